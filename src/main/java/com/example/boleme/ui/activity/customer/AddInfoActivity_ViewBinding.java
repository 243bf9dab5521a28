/*
 * Connects AddInfoActivity to its layout: starting from a root view, it finds each required widget
 * by id, checks its type and stores it in the activity's fields. Clickable widgets get a
 * debouncing listener that forwards the click to one of three handlers. Brand, area, attribute,
 * full-name, industry, source, national-launch and location go to onViewClicked; the gender, duty
 * and birth views of both contact blocks go to onContactClicked; the save button goes to
 * onBtnClicked. The constructor must run after the content view is set, and unbind reverses
 * everything it did and may run only once.
 */
package com.example.boleme.ui.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boleme.R;

public class AddInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private AddInfoActivity target;

  /**
   * Each viewNNN field keeps a view that received a click listener, so unbind can detach exactly
   * those listeners. A view bound only as a field, with no listener, gets no such entry.
   */
  private View view2131297362;

  private View view2131297331;

  private View view2131297340;

  private View view2131297496;

  private View view2131297521;

  private View view2131297741;

  private View view2131297499;

  private View view2131297466;

  private View view2131297352;

  private View view2131297500;

  private View view2131297467;

  private View view2131297353;

  private View view2131297310;

  private View view2131296524;

  private View view2131296364;

  @UiThread
  public AddInfoActivity_ViewBinding(AddInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInfoActivity_ViewBinding(final AddInfoActivity target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable widget is found once, then both cast into its field
    // and kept in its viewNNN slot.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws if the layout uses an
    // incompatible type, so the field type and the layout must change together.
    target.tvBrandName = Utils.castView(view, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    view2131297362 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been posted back through the main thread. A fast double tap therefore calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single onViewClicked handler can tell the widgets
        // apart, presumably by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute' and method 'onViewClicked'");
    target.tvAttribute = Utils.castView(view, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_name, "field 'tvFullName' and method 'onViewClicked'");
    target.tvFullName = Utils.castView(view, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields have no listener and are bound only by type, so they get no viewNNN slot.
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etContact1 = Utils.findRequiredViewAsType(source, R.id.et_contact1, "field 'etContact1'", EditText.class);
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'etPhone1'", EditText.class);
    // From here the first contact block's pickers (gender, duty, birth) route to onContactClicked
    // rather than onViewClicked; the second block at tv_gender2, tv_duty2 and tv_birth2 does the
    // same.
    view = Utils.findRequiredView(source, R.id.tv_gender1, "field 'tvGender1' and method 'onContactClicked'");
    target.tvGender1 = Utils.castView(view, R.id.tv_gender1, "field 'tvGender1'", TextView.class);
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked(p0);
      }
    });
    target.etDepartment1 = Utils.findRequiredViewAsType(source, R.id.et_department1, "field 'etDepartment1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_duty1, "field 'tvDuty1' and method 'onContactClicked'");
    target.tvDuty1 = Utils.castView(view, R.id.tv_duty1, "field 'tvDuty1'", TextView.class);
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked(p0);
      }
    });
    target.etWeChat1 = Utils.findRequiredViewAsType(source, R.id.et_wechat1, "field 'etWeChat1'", EditText.class);
    target.etMail1 = Utils.findRequiredViewAsType(source, R.id.et_mail1, "field 'etMail1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birth1, "field 'tvBirth1' and method 'onContactClicked'");
    target.tvBirth1 = Utils.castView(view, R.id.tv_birth1, "field 'tvBirth1'", TextView.class);
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked(p0);
      }
    });
    target.etInteresting1 = Utils.findRequiredViewAsType(source, R.id.et_interesting1, "field 'etInteresting1'", EditText.class);
    target.etHomeAddress1 = Utils.findRequiredViewAsType(source, R.id.et_home_address1, "field 'etHomeAddress1'", EditText.class);
    target.etContact2 = Utils.findRequiredViewAsType(source, R.id.et_contact2, "field 'etContact2'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'etPhone2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender2, "field 'tvGender2' and method 'onContactClicked'");
    target.tvGender2 = Utils.castView(view, R.id.tv_gender2, "field 'tvGender2'", TextView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked(p0);
      }
    });
    target.etDepartment2 = Utils.findRequiredViewAsType(source, R.id.et_department2, "field 'etDepartment2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_duty2, "field 'tvDuty2' and method 'onContactClicked'");
    target.tvDuty2 = Utils.castView(view, R.id.tv_duty2, "field 'tvDuty2'", TextView.class);
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked(p0);
      }
    });
    target.etWeChat2 = Utils.findRequiredViewAsType(source, R.id.et_wechat2, "field 'etWeChat2'", EditText.class);
    target.etMail2 = Utils.findRequiredViewAsType(source, R.id.et_mail2, "field 'etMail2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birth2, "field 'tvBirth2' and method 'onContactClicked'");
    target.tvBirth2 = Utils.castView(view, R.id.tv_birth2, "field 'tvBirth2'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked(p0);
      }
    });
    target.etInteresting2 = Utils.findRequiredViewAsType(source, R.id.et_interesting2, "field 'etInteresting2'", EditText.class);
    target.etHomeAddress2 = Utils.findRequiredViewAsType(source, R.id.et_home_address2, "field 'etHomeAddress2'", EditText.class);
    // tv_NationalLaunch returns to the onViewClicked handler used by the company-level fields
    // above.
    view = Utils.findRequiredView(source, R.id.tv_NationalLaunch, "field 'tvNationalLaunch' and method 'onViewClicked'");
    target.tvNationalLaunch = Utils.castView(view, R.id.tv_NationalLaunch, "field 'tvNationalLaunch'", TextView.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label views and star views are only looked up and stored; nothing here makes them
    // clickable.
    target.tvBrandNameText = Utils.findRequiredViewAsType(source, R.id.tv_brandNameText, "field 'tvBrandNameText'", TextView.class);
    target.tvAreaText = Utils.findRequiredViewAsType(source, R.id.tv_areaText, "field 'tvAreaText'", TextView.class);
    target.tvAttributeText = Utils.findRequiredViewAsType(source, R.id.tv_attributeText, "field 'tvAttributeText'", TextView.class);
    target.tvNationalLaunchText = Utils.findRequiredViewAsType(source, R.id.tv_NationalLaunchText, "field 'tvNationalLaunchText'", TextView.class);
    target.tvFullNameText = Utils.findRequiredViewAsType(source, R.id.tv_fullNameText, "field 'tvFullNameText'", TextView.class);
    target.tvIndustryText = Utils.findRequiredViewAsType(source, R.id.tv_industryText, "field 'tvIndustryText'", TextView.class);
    target.tvDescribeText = Utils.findRequiredViewAsType(source, R.id.tv_describeText, "field 'tvDescribeText'", TextView.class);
    target.tvAddressText = Utils.findRequiredViewAsType(source, R.id.tv_addressText, "field 'tvAddressText'", TextView.class);
    target.tvSourceText = Utils.findRequiredViewAsType(source, R.id.tv_sourceText, "field 'tvSourceText'", TextView.class);
    target.tvBrandNameStar = Utils.findRequiredViewAsType(source, R.id.tv_brandNameStar, "field 'tvBrandNameStar'", TextView.class);
    target.tvAreaStar = Utils.findRequiredViewAsType(source, R.id.tv_areaStar, "field 'tvAreaStar'", TextView.class);
    target.tvAttributeStar = Utils.findRequiredViewAsType(source, R.id.tv_attributeStar, "field 'tvAttributeStar'", TextView.class);
    target.tvNationalLaunchStar = Utils.findRequiredViewAsType(source, R.id.tv_NationalLaunchStar, "field 'tvNationalLaunchStar'", TextView.class);
    target.tvFullNameStar = Utils.findRequiredViewAsType(source, R.id.tv_fullNameStar, "field 'tvFullNameStar'", TextView.class);
    target.tvIndustryStar = Utils.findRequiredViewAsType(source, R.id.tv_industryStar, "field 'tvIndustryStar'", TextView.class);
    target.tvSourceStar = Utils.findRequiredViewAsType(source, R.id.tv_sourceStar, "field 'tvSourceStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_location, "field 'flLocation' and method 'onViewClicked'");
    // The location entry is a FrameLayout, not a TextView, so the cast here checks against
    // FrameLayout.
    target.flLocation = Utils.castView(view, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound only for its click method: no activity field receives it, so unbind
    // only detaches its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onBtnClicked'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a repeat call is detected even if a later step
    // fails.
    this.target = null;

    // Nulling the view fields stops the activity from holding its old views after unbinding.
    target.tvBrandName = null;
    target.tvArea = null;
    target.tvAttribute = null;
    target.tvFullName = null;
    target.tvIndustry = null;
    target.etDescribe = null;
    target.etAddress = null;
    target.tvSource = null;
    target.etTel = null;
    target.etContact1 = null;
    target.etPhone1 = null;
    target.tvGender1 = null;
    target.etDepartment1 = null;
    target.tvDuty1 = null;
    target.etWeChat1 = null;
    target.etMail1 = null;
    target.tvBirth1 = null;
    target.etInteresting1 = null;
    target.etHomeAddress1 = null;
    target.etContact2 = null;
    target.etPhone2 = null;
    target.tvGender2 = null;
    target.etDepartment2 = null;
    target.tvDuty2 = null;
    target.etWeChat2 = null;
    target.etMail2 = null;
    target.tvBirth2 = null;
    target.etInteresting2 = null;
    target.etHomeAddress2 = null;
    target.tvNationalLaunch = null;
    target.tvBrandNameText = null;
    target.tvAreaText = null;
    target.tvAttributeText = null;
    target.tvNationalLaunchText = null;
    target.tvFullNameText = null;
    target.tvIndustryText = null;
    target.tvDescribeText = null;
    target.tvAddressText = null;
    target.tvSourceText = null;
    target.tvBrandNameStar = null;
    target.tvAreaStar = null;
    target.tvAttributeStar = null;
    target.tvNationalLaunchStar = null;
    target.tvFullNameStar = null;
    target.tvIndustryStar = null;
    target.tvSourceStar = null;
    target.flLocation = null;

    // Removing each listener drops the anonymous listener objects, which capture the activity.
    // Nulling the slot then releases the view itself.
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
