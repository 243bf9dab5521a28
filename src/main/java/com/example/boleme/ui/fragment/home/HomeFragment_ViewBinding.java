/*
 * Binds the home fragment's views and click handlers: the constructor finds each required view by
 * id in the source layout, casts it and assigns it to the matching fragment field. The five tile
 * views also get a debouncing click listener that forwards to onViewClicked, and are kept in
 * private fields so their listeners can be removed later. unbind reverses all of this; the order
 * is construct on the UI thread, then unbind exactly once, since a second unbind throws.
 */
package com.example.boleme.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.boleme.R;
import com.example.boleme.ui.widget.NumberRollingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the bindings are gone.
   */
  private HomeFragment target;

  /**
   * Holds the point tile so unbind can detach its listener; the four fields below do the same for
   * the other tiles.
   */
  private View view2131296842;

  private View view2131297119;

  private View view2131297120;

  private View view2131297132;

  private View view2131297128;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the field, remembered and given a
    // listener before moving to the next.
    View view;
    // The string names the field in the error raised if the layout lacks this id, so a missing
    // view fails here instead of later as a null field.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvElevatorTV = Utils.findRequiredViewAsType(source, R.id.tv_ElevatorTV, "field 'tvElevatorTV'", NumberRollingView.class);
    target.tvElevatorAdvertising = Utils.findRequiredViewAsType(source, R.id.tv_ElevatorAdvertising, "field 'tvElevatorAdvertising'", NumberRollingView.class);
    view = Utils.findRequiredView(source, R.id.ll_point, "field 'llPoint' and method 'onViewClicked'");
    target.llPoint = Utils.castView(view, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    view2131296842 = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked with the
    // tapped view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_media, "field 'media' and method 'onViewClicked'");
    target.media = Utils.castView(view, R.id.rl_media, "field 'media'", RelativeLayout.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mediainfo, "field 'custom' and method 'onViewClicked'");
    target.custom = Utils.castView(view, R.id.rl_mediainfo, "field 'custom'", RelativeLayout.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_source, "field 'delivery' and method 'onViewClicked'");
    target.delivery = Utils.castView(view, R.id.rl_source, "field 'delivery'", RelativeLayout.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.rl_price, "field 'help'", RelativeLayout.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handler, so they are only found and cast.
    target.ll_adverNumber = Utils.findRequiredViewAsType(source, R.id.ll_advernumber, "field 'll_adverNumber'", LinearLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvOverCity = Utils.findRequiredViewAsType(source, R.id.tv_OverCity, "field 'tvOverCity'", NumberRollingView.class);
    target.tvOvercrowd = Utils.findRequiredViewAsType(source, R.id.tv_overcrowd, "field 'tvOvercrowd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.convenientBanner = null;
    target.tvElevatorTV = null;
    target.tvElevatorAdvertising = null;
    target.llPoint = null;
    target.media = null;
    target.custom = null;
    target.delivery = null;
    target.help = null;
    target.ll_adverNumber = null;
    target.llNumber = null;
    target.smartRefreshLayout = null;
    target.tvOverCity = null;
    target.tvOvercrowd = null;

    // Listeners are removed so the views no longer hold references back to the fragment through
    // their handlers.
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
  }
}
