/*
 * Binds SaleManageProgressActivity's recyclerView field to the view with id rcy_sale_detail, and
 * clears that field again in unbind. If the view is missing or is not a RecyclerView, the lookup
 * throws an IllegalStateException. unbind may be called only once, because the target is nulled on
 * the first call.
 */
package com.example.boleme.ui.activity.infomate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class SaleManageProgressActivity_ViewBinding implements Unbinder {
    private SaleManageProgressActivity target;

    @UiThread
    public SaleManageProgressActivity_ViewBinding(SaleManageProgressActivity target) {
        // The decor view is the search root, so the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaleManageProgressActivity_ViewBinding(SaleManageProgressActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_sale_detail, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaleManageProgressActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
