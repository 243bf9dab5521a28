/*
 * Connects MyMessageActivity's annotated fields to views found under a root view, and gives the
 * back button and the three rows click listeners that all call target.onViewClicked. The
 * constructor must run after the activity's layout is in place, because each lookup searches the
 * given view tree. unbind undoes all of it exactly once: it nulls the activity's view fields and
 * removes the four listeners, and a second call throws.
 */
package com.example.boleme.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as already cleared.
   */
  private MyMessageActivity target;

  /**
   * One field is kept for each clickable view so that unbind can detach its listener later.
   */
  private View view2131296332;

  private View view2131297121;

  private View view2131297142;

  private View view2131297106;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from the tree. The description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton before assigning it.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131296332 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick, which forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgMessge = Utils.findRequiredViewAsType(source, R.id.img_messge, "field 'imgMessge'", ImageView.class);
    target.tvMessagetitle = Utils.findRequiredViewAsType(source, R.id.tv_messagetitle, "field 'tvMessagetitle'", TextView.class);
    target.tvMessagetime = Utils.findRequiredViewAsType(source, R.id.tv_messagetime, "field 'tvMessagetime'", TextView.class);
    target.tvMesscontent = Utils.findRequiredViewAsType(source, R.id.tv_messcontent, "field 'tvMesscontent'", TextView.class);
    target.tvMessagenumber = Utils.findRequiredViewAsType(source, R.id.tv_messagenumber, "field 'tvMessagenumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgWork = Utils.findRequiredViewAsType(source, R.id.img_work, "field 'imgWork'", ImageView.class);
    target.tvWorktitle = Utils.findRequiredViewAsType(source, R.id.tv_worktitle, "field 'tvWorktitle'", TextView.class);
    target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tvWorktime'", TextView.class);
    target.tvWorkcontent = Utils.findRequiredViewAsType(source, R.id.tv_workcontent, "field 'tvWorkcontent'", TextView.class);
    target.tvWorknumber = Utils.findRequiredViewAsType(source, R.id.tv_worknumber, "field 'tvWorknumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDaily = Utils.findRequiredViewAsType(source, R.id.img_daily, "field 'imgDaily'", ImageView.class);
    target.tvDailytitle = Utils.findRequiredViewAsType(source, R.id.tv_dailytitle, "field 'tvDailytitle'", TextView.class);
    target.tvDailytime = Utils.findRequiredViewAsType(source, R.id.tv_dailytime, "field 'tvDailytime'", TextView.class);
    target.tvDailycontent = Utils.findRequiredViewAsType(source, R.id.tv_dailycontent, "field 'tvDailycontent'", TextView.class);
    target.tvDailynumber = Utils.findRequiredViewAsType(source, R.id.tv_dailynumber, "field 'tvDailynumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_daily, "field 'rlDaily' and method 'onViewClicked'");
    target.rlDaily = Utils.castView(view, R.id.rl_daily, "field 'rlDaily'", RelativeLayout.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding references to its views after
    // unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.imgMessge = null;
    target.tvMessagetitle = null;
    target.tvMessagetime = null;
    target.tvMesscontent = null;
    target.tvMessagenumber = null;
    target.rlMessage = null;
    target.imgWork = null;
    target.tvWorktitle = null;
    target.tvWorktime = null;
    target.tvWorkcontent = null;
    target.tvWorknumber = null;
    target.rlWork = null;
    target.imgDaily = null;
    target.tvDailytitle = null;
    target.tvDailytime = null;
    target.tvDailycontent = null;
    target.tvDailynumber = null;
    target.rlDaily = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
  }
}
