/*
 * Finds MapPointActivity's back button and search field by id, assigns them to the activity's
 * fields, and sets both fields back to null on unbind.
 */
package com.example.boleme.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class MapPointActivity_ViewBinding implements Unbinder {
  private MapPointActivity target;

  @UiThread
  public MapPointActivity_ViewBinding(MapPointActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapPointActivity_ViewBinding(MapPointActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception whose message names the field if the id is missing or the
    // view has a different type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.editSerch = Utils.findRequiredViewAsType(source, R.id.editSerch, "field 'editSerch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPointActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.editSerch = null;
  }
}
