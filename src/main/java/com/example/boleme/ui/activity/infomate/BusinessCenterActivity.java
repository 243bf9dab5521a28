/*
 * Shows a business dashboard for a chosen year, month and organisation. The year comes from a
 * wheel dialog, the month from a horizontal calendar strip, and the organisation from a
 * three-level picker. init reads the role passed in the intent and sets the starting filter
 * (org_id, ulevel, data_type). It then asks the presenter for dashboard data and for the
 * organisation tree. The presenter answers through businessResult, which fills the text panels and
 * both ViewPager fragments, and through onBusinessOrgsResult, which builds the picker lists. Every
 * filter change resends the same six-argument request with the current year, month and filter
 * fields, and the click handlers pass that filter on to detail screens.
 */
package com.example.boleme.ui.activity.infomate;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.model.infomate.BusinessCenterBean;
import com.example.boleme.model.infomate.OrgaNaztionData1;
import com.example.boleme.model.infomate.OrgsBeanPicker;
import com.example.boleme.model.infomate.RoleBean;
import com.example.boleme.presenter.infomate.BusinessCenterContract;
import com.example.boleme.presenter.infomate.BusinessCenterImpl;
import com.example.boleme.ui.adapter.infomate.CalendarAdpter;
import com.example.boleme.ui.adapter.infomate.ChangeDataLisener;
import com.example.boleme.ui.adapter.infomate.DashFragmentAdpter;
import com.example.boleme.ui.fragment.informate.DashBoardMonthFragment;
import com.example.boleme.ui.fragment.informate.DashBoardYearFragment;
import com.example.boleme.ui.widget.WheelView;
import com.example.boleme.ui.widget.treeadpter.SelectDialog;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.SelectDialogUtil;
import com.example.boleme.utils.StatusBarUtils;
import com.example.boleme.utils.UseTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for the business-center presenter and as the change listener handed to both
 * dashboard fragments. Its fields hold the current query filter and the picker state shared by the
 * click handlers and the presenter callbacks.
 */
public class BusinessCenterActivity extends BaseActivity<BusinessCenterImpl> implements BusinessCenterContract.BusinessView, ChangeDataLisener {

    @BindView(R.id.rl_calender)
    RecyclerView rlCalender;
    @BindView(R.id.vp_dashboard)
    ViewPager viewPager;
    @BindView(R.id.vp_center_left)
    View viewLeft;
    @BindView(R.id.vp_center_right)
    View viewRight;
    @BindView(R.id.ll_transit)
    LinearLayout llCustom;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.tv_sale_points_num)
    TextView tvSalePointsNum;
    @BindView(R.id.tv_person_target)
    TextView tvPersonTarget;
    @BindView(R.id.tv_real_target)
    TextView tvRealTarget;
    @BindView(R.id.tv_evalte_target)
    TextView tvEvalteTarget;
    @BindView(R.id.tv_real_evalte)
    TextView tvRealEvalte;
    @BindView(R.id.tv_cash_percent)
    TextView tvCashPercent;
    @BindView(R.id.tv_sale_all)
    TextView tvSaleAll;
    @BindView(R.id.rl_sale_all)
    RelativeLayout rlSaleAll;
    @BindView(R.id.tv_sale_all_line)
    View tvSaleAllLine;
    @BindView(R.id.tv_ten_more)
    TextView tvTenMore;
    @BindView(R.id.rl_ten_more)
    RelativeLayout rlTemMore;
    @BindView(R.id.tv_ten_more_line)
    View tvTenMoreLine;
    @BindView(R.id.tv_install_key)
    TextView tvInstallKey;
    @BindView(R.id.tv_install_value)
    TextView tvInstallValue;
    @BindView(R.id.tv_pilot_key)
    TextView tvPilotKey;
    @BindView(R.id.tv_pilot_value)
    TextView tvPilotValue;
    @BindView(R.id.tv_policy_key)
    TextView tvPolicyKey;
    @BindView(R.id.tv_policy_value)
    TextView tvPolicyValue;
    @BindView(R.id.tv_visit_key)
    TextView tvVisitKey;
    @BindView(R.id.tv_visit_value)
    TextView tvVisitValue;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.tv_sale_detail)
    TextView tvsaledetail;
    @BindView(R.id.tv_report_key)
    TextView tvReportKey;
    @BindView(R.id.tv_report_value)
    TextView tvReportValue;
    @BindView(R.id.tv_trans_key)
    TextView tvTransKey;
    @BindView(R.id.tv_trans_value)
    TextView tvTransValue;
    @BindView(R.id.tv_down_unit_price)
    TextView tvDownUnitPrice;
    @BindView(R.id.tv_up_unit_price)
    TextView tvUpUnitPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_custom_all)
    TextView tvCustomAll;
    @BindView(R.id.rl_custom_all)
    RelativeLayout rlCustomAll;
    @BindView(R.id.tv_custom_more)
    TextView tvCustomMore;
    @BindView(R.id.rl_custom_more)
    RelativeLayout rlCustomMore;
    @BindView(R.id.tv_custome_all_line)
    View tvCustomeAllLine;
    @BindView(R.id.tv_custom_more_line)
    View tvCustomMoreLine;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_report_cash_key)
    TextView tvReportCashKey;
    @BindView(R.id.tv_report_cash_value)
    TextView tvReportCashValue;
    @BindView(R.id.tv_trans_cash_key)
    TextView tvTransCashKey;
    @BindView(R.id.tv_trans_cash_value)
    TextView tvTransCashValue;


    /**
     * Holds the calendar strip's month data and the selected month. Both the initial request and
     * the month clicks read the month from this adapter.
     */
    private CalendarAdpter calendarAdpter;
    private DashBoardMonthFragment boardMonthFragment;
    private DashBoardYearFragment boardYearFragment;
    /**
     * The most recent response, replaced on each businessResult call. Its org list supplies the
     * first label on btnOther.
     */
    private BusinessCenterBean mBusinessBean;
    private BusinessCenterBean.SalesProcessManagementBean management;//销售过程管理
    private BusinessCenterBean.CustomerManagementBean custom;//客户管理
    /**
     * Comes from the "role" intent extra. It supplies the account that is sent with every request
     * and the initial filter values.
     */
    private RoleBean role;
    private SelectDialog mSelectCityDialog;
    private OptionsPickerView pickerView;
    private SelectDialog selectDialog;
    /**
     * colorred marks the active tab of each toggle pair. color99 marks the inactive one; despite
     * its name, it is loaded from c_4ec3f9.
     */
    private int colorred, color99;
    /**
     * The month (1-based) sent with the year and month requests. Calendar clicks update it; the
     * year dialog reuses its current value.
     */
    private int mSelectMonth;
    private String mSelectyear = "";
    private String data_type;
    /**
     * False until the first businessResult arrives. That call labels btnOther with the first
     * returned org, so later responses don't overwrite a name the user picked.
     */
    private boolean hasEnter = false;
    /**
     * ulevel, org_id and data_type form the current organisation filter sent with each request.
     * init seeds them from the role, and a picker selection replaces them.
     */
    private String ulevel = "0";
    private String org_id = "0";
    /**
     * Parallel picker data: options2Items.get(i) lists the children of options1Items.get(i), and
     * options3Items.get(i).get(j) lists the children of options2Items.get(i).get(j).
     */
    private ArrayList<OrgsBeanPicker> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<OrgsBeanPicker>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<OrgsBeanPicker>>> options3Items = new ArrayList<>();
    /**
     * The last indices confirmed in the picker; -1 until the user picks. reset() reads the first
     * index, and showPickerView uses all three to restore the wheels.
     */
    private int mlselectoption1 = -1;
    private int mlselectoption2 = -1;
    private int mlselectoption3 = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected BusinessCenterImpl createPresenter() {
        return new BusinessCenterImpl(this);
    }

    @Override
    protected void init() {
        // The activity requires this extra. role is dereferenced on the following lines and in
        // every request, with no null check outside iniRole.
        role = (RoleBean) getIntent().getSerializableExtra("role");
        colorred = ContextCompat.getColor(this, R.color.c_ee4844);
        color99 = ContextCompat.getColor(this, R.color.c_4ec3f9);
        initTitle();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置 recyclerview 布局方式为横向布局
        // The adapter's data comes from the presenter's calendar dates, so the strip is filled
        // before any network call.
        calendarAdpter = new CalendarAdpter(mPresenter.getCalendardates());
        rlCalender.setLayoutManager(manager);
        rlCalender.setAdapter(calendarAdpter);
        // These fields must be set before the first getBusinessCenterData call below, because that
        // call sends them as the initial organisation filter.
        data_type = role.getUser_type();
        org_id = role.getOrg_id();
        ulevel = "" + role.getLevel();
        tvYear.setText(mPresenter.getCurrentYear());
        iniRole(role);
        initFragment();
        // When the preselected month is past June, the strip scrolls to its last item so the
        // selected month is likely to be visible. For example, month 9 scrolls to the end, while
        // month 3 leaves the strip at the start.
        if (calendarAdpter.getmSelectMonth() > 6) {
            manager.scrollToPosition(calendarAdpter.getData().size() - 1);// 切换到指定日期
        }
        calendarAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                calendarAdpter.getmSelectMonth();
                // Maps the clicked item index to a 1-based month, so position 0 becomes month 1
                // and position 11 becomes month 12. The new value is then read back into
                // mSelectMonth.
                calendarAdpter.setmSelectMonth(position + 1);
                mSelectMonth = calendarAdpter.getmSelectMonth();
                // Returns to the month page before reloading, so the month just picked is the page
                // on show.
                viewPager.setCurrentItem(0, true);
                // Sends the year from the year dialog (or the current year), the clicked month and
                // the current organisation filter. The result arrives in businessResult.
                mPresenter.getBusinessCenterData("" + mSelectyear, "" + mSelectMonth, org_id, role.getAccount(), data_type, ulevel);

            }
        });
        tvYear.setText(mPresenter.getCurrentYear());
        // mSelectyear must be set before the first request, or the request would send the initial
        // empty string as the year.
        mSelectyear = mPresenter.getCurrentYear();
        mSelectMonth = calendarAdpter.getmSelectMonth();
        mPresenter.getBusinessCenterData("" + mSelectyear, "" + mSelectMonth, org_id, role.getAccount(), data_type, ulevel);
        // Loads the organisation tree for this account. Until onBusinessOrgsResult fills the three
        // lists, showPickerView only shows a toast.
        mPresenter.getBsinessOrgs(role.getAccount());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop record a start and end timestamp (epoch milliseconds as a string) in
        // the usage-time singleton on every visible period. onDestroy then reports the collected
        // pairs.
        UseTimeUtils.getInstance().addStartTime("" + System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        UseTimeUtils.getInstance().addEndTime("" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Posts the gathered usage-time data as a sticky event with codes 7 and 701 before
        // super.onDestroy. Being sticky, the event stays available to subscribers that register
        // after this screen is gone.
        MsgEvent msgEvent = new MsgEvent(7, 701, UseTimeUtils.getInstance().getUseTimeData());
        EventBus.getDefault().postSticky(msgEvent);
        super.onDestroy();
    }

    /**
     * For user type "2", hides the "20万+" tabs of both the sales and the customer panel. Other
     * types keep the layout's default visibility. reset() may later show or hide these tabs again,
     * based on the picker selection.
     */
    private void iniRole(RoleBean role) {
        if (null != role) {
            if (role.getUser_type().equals("2")) {
                rlTemMore.setVisibility(View.INVISIBLE);
                rlCustomMore.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.c_red), 0);
    }

    private void initTitle() {
        // The title call's second argument and the right-hand icon turn btnOther into the
        // organisation selector that opens showPickerView.
        setTitle(getString(R.string.business), true);
        btnOther.setVisibility(View.VISIBLE);
        Drawable img_off = getResources().getDrawable(R.mipmap.icon_select_city);
        // A drawable needs bounds before setCompoundDrawables will draw it. Its minimum size is
        // used so the icon keeps its natural dimensions.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        btnOther.setCompoundDrawables(null, null, img_off, null);
    }

    private void initFragment() {
        // Page 0 holds the month dashboard and page 1 the year dashboard. onPageSelected and every
        // reload that calls setCurrentItem(0) rely on this order.
        boardMonthFragment = new DashBoardMonthFragment();
        boardYearFragment = new DashBoardYearFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(boardMonthFragment);
        fragments.add(boardYearFragment);
        boardMonthFragment.setDataLisener(this);
        boardYearFragment.setDataLisener(this);
        DashFragmentAdpter fragmentAdpter = new DashFragmentAdpter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdpter);
        viewPager.setCurrentItem(0, true);
        // Sizes the pager to page 0 right away, so it doesn't keep a default height before the
        // first scroll.
        resetViewPagerHeight(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs many times during a drag. It resizes the pager to the child at the page's
                // position, so the height follows the page being left.
                resetViewPagerHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the indicator of the selected page in c_4ec3f9 and greys the other.
                // The detail link is shown only on the month page, because its click goes to the
                // month fragment.
                if (position == 0) {
                    viewLeft.setBackgroundColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
                    viewRight.setBackgroundColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_999));
                    tvDetail.setVisibility(View.VISIBLE);
                } else {
                    tvDetail.setVisibility(View.GONE);
                    viewRight.setBackgroundColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_4ec3f9));
                    viewLeft.setBackgroundColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.c_999));
                }
                resetViewPagerHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * ViewPager has no wrap_content height of its own. This method measures one child and sets the
     * pager's height to that child's height.
     */
    public void resetViewPagerHeight(int position) {
        // Takes the child by index, which assumes the children are attached in page order. If no
        // child exists at that index, nothing changes.
        View child = viewPager.getChildAt(position);
        if (null != child) {
            // 通知一下子View去调用onMeasure
            // 这一步很重要，否则拿到的高度将不正确
            child.measure(0, 0);
            // MeasureSpec value 0 means UNSPECIFIED with size 0, so the measured height is the
            // child's full content height and is not limited by the pager's current height.
            int h = child.getMeasuredHeight();
            // The cast requires the pager's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager
                    .getLayoutParams();
            params.height = h;
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Fills the screen from one response. Summary texts are set first and the toggle tabs are
     * reset to "all". Then both panels are filled, and the values are pushed to both fragments.
     */
    @Override
    public void businessResult(BusinessCenterBean centerBean) {
        mBusinessBean = centerBean;
        //首页数据
        BusinessCenterBean.SalesGoalBean sales_goal = mBusinessBean.getSales_goal();
        // Called before the panels are filled, so a new response always appears under the "all"
        // tabs, whichever tab was active before.
        reset();
        BusinessCenterBean.UserScreenEffectBean user = centerBean.getUser_screen_effect();
        // The response values are inserted into string resources with unit suffixes added here.
        // For example, a target value of 12 becomes "12万/年" inside the target_person_value text.
        tvPersonTarget.setText(getString(R.string.target_person_value, user.getTarget_user_effect() + "万/年"));
        tvRealTarget.setText(getString(R.string.real_person_value, user.getYear_real_user_effect() + "万/年"));
        tvEvalteTarget.setText(getString(R.string.real_evalue_target, user.getTarget_screen_effect() + "元/年"));
        tvRealEvalte.setText(getString(R.string.real_evalte_value, user.getYear_real_screen_effect() + "元/年"));
        tvCashPercent.setText(user.getCash_rate());
        tvSalePointsNum.setText(user.getAvailable_point() + "台");
        tvPersonNum.setText(user.getTotal_user() + "人");
        tvUpUnitPrice.setText(user.getUpper_screen_price() + "元");
        tvDownUnitPrice.setText(user.getLower_screen_price() + "元");
        //第二页表
        management = centerBean.getSales_process_management();
        custom = centerBean.getCustomer_management();
        // Passing false shows the overall figures. This matches the "all" tabs that reset() just
        // highlighted.
        saleManager(false);
        customManger(false);
        // The sales-detail link belongs to the "20万+" tab only, so it is hidden while the overall
        // figures are shown.
        tvsaledetail.setVisibility(View.GONE);
        if (!hasEnter) {
            // Assumes the response holds at least one org. get(0) throws on an empty list, but
            // only on the first response.
            btnOther.setText(mBusinessBean.getOrgs().get(0).getOrg_name());
            hasEnter = true;
        }
        //动图控制
        boardMonthFragment.setDashBoardValue(sales_goal.getMonth_goal(), sales_goal.getMonth_completed(), sales_goal.getMonth_realization_rate());
        // The paid figures get a "万" suffix here. The goal, completed and rate values are passed
        // through as the response gives them.
        boardMonthFragment.setReturnValue(sales_goal.getMonth_paid_goal() + "万", sales_goal.getMonth_paid() + "万", sales_goal.getMonth_paid_completion_rate());
        boardMonthFragment.setAreaValue(sales_goal.getArea_month_determined() + "万", sales_goal.getArea_month_undetermined() + "万", sales_goal.getBig_month_determined() + "万", sales_goal.getBig_month_undetermined() + "万");
        //第二页 动图控制
        boardYearFragment.setDashBoardValue(sales_goal.getAnnual_goal(), sales_goal.getAnnual_completed(), sales_goal.getAnnual_realization_rate());
        boardYearFragment.setTextValue(sales_goal.getAnnual_account_due() + "万", sales_goal.getAnnual_paid() + "万");
    }


    /**
     * Puts both toggle pairs back to the "all" state: red text and visible underline on "all", the
     * other colour and an invisible underline on "20万+".
     */
    private void reset() {
        tvTenMore.setTextColor(color99);
        tvSaleAll.setTextColor(colorred);//text color
        tvSaleAllLine.setVisibility(View.VISIBLE);
        tvTenMoreLine.setVisibility(View.INVISIBLE);

        tvCustomAll.setTextColor(colorred);
        tvCustomeAllLine.setVisibility(View.VISIBLE);
        tvCustomMore.setTextColor(color99);
        tvCustomMoreLine.setVisibility(View.INVISIBLE);
        // Shows the "20万+" labels again, in case user type "2" or an earlier selection had hidden
        // them.
        tvCustomMore.setVisibility(View.VISIBLE);
        tvTenMore.setVisibility(View.VISIBLE);

        // Runs only once the tree is loaded and a top-level index above 0 has been picked. Index 0
        // and the initial -1 skip this check, so the row visibility stays as it was.
        if (options1Items.size() > 0 && mlselectoption1 > 0) {
            if (options1Items.get(mlselectoption1) != null) {
                // For a top-level org named "大客", both "20万+" rows are hidden; for any other
                // top-level org, both are shown.
                if (options1Items.get(mlselectoption1).getOrg_name().equals("大客")) {
                    rlTemMore.setVisibility(View.INVISIBLE);
                    rlCustomMore.setVisibility(View.INVISIBLE);
                } else {
                    rlTemMore.setVisibility(View.VISIBLE);
                    rlCustomMore.setVisibility(View.VISIBLE);
                }
            }
        }


    }


    @Override
    public void onError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Turns the nested response into the picker's three parallel lists. Each top-level org adds
     * one entry to options1Items, one child list to options2Items and one list of grandchild lists
     * to options3Items, so the indices stay aligned. For example, two regions, the first with 3
     * cities of 4 areas each, give options1Items size 2, options2Items.get(0) size 3 and
     * options3Items.get(0).get(2) size 4.
     */
    @Override
    public void onBusinessOrgsResult(List<OrgaNaztionData1> orgs) {
        // Each call appends and never clears, so the lists only hold a single tree when the method
        // is called once, as init does.
        for (int i = 0; i < orgs.size(); i++) {
            OrgaNaztionData1 naztionBean = orgs.get(i);
            OrgsBeanPicker beanPicker1 = new OrgsBeanPicker();
            beanPicker1.setOrg_id(naztionBean.getOrg_id());
            // data_type and org_level are turned into strings here, because the picker beans store
            // them as text and the request sends them as text.
            beanPicker1.setData_type("" + naztionBean.getData_type());
            beanPicker1.setOrg_level(naztionBean.getOrg_level() + "");
            beanPicker1.setOrg_name(naztionBean.getOrg_name());
            beanPicker1.setParent_org_id(naztionBean.getParent_org_id());
            beanPicker1.setParent_org_name(naztionBean.getParent_org_name());
            options1Items.add(beanPicker1);
            ArrayList<OrgsBeanPicker> citys = new ArrayList<>();
            ArrayList<ArrayList<OrgsBeanPicker>> proVinceAreaList = new ArrayList<>();
            List<OrgaNaztionData1.OrgaNaztionData2> sub = naztionBean.getSub();
            // Each level's sub list is iterated directly. An empty sub list gives an empty child
            // list, which still keeps the index alignment.
            for (int j = 0; j < sub.size(); j++) {
                OrgaNaztionData1.OrgaNaztionData2 naztionData2 = sub.get(j);
                OrgsBeanPicker beanPicker2 = new OrgsBeanPicker();
                beanPicker2.setOrg_id(naztionData2.getOrg_id());
                beanPicker2.setData_type("" + naztionData2.getData_type());
                beanPicker2.setOrg_level(naztionData2.getOrg_level() + "");
                beanPicker2.setOrg_name(naztionData2.getOrg_name());
                beanPicker2.setParent_org_id(naztionData2.getParent_org_id());
                beanPicker2.setParent_org_name(naztionData2.getParent_org_name());
                citys.add(beanPicker2);
                ArrayList<OrgsBeanPicker> city_AreaLIst = new ArrayList<>();
                List<OrgaNaztionData1.OrgaNaztionData2.OrgaNaztionData3> sub1 = naztionData2.getSub();
                for (int k = 0; k < sub1.size(); k++) {
                    OrgaNaztionData1.OrgaNaztionData2.OrgaNaztionData3 orgaNaztionData3 = sub1.get(k);
                    OrgsBeanPicker beanPicker3 = new OrgsBeanPicker();
                    beanPicker3.setOrg_id(orgaNaztionData3.getOrg_id());
                    beanPicker3.setData_type("" + orgaNaztionData3.getData_type());
                    beanPicker3.setOrg_level(orgaNaztionData3.getOrg_level() + "");
                    beanPicker3.setOrg_name(orgaNaztionData3.getOrg_name());
                    beanPicker3.setParent_org_id(orgaNaztionData3.getParent_org_id());
                    beanPicker3.setParent_org_name(orgaNaztionData3.getParent_org_name());
                    city_AreaLIst.add(beanPicker3);
                }
                proVinceAreaList.add(city_AreaLIst);
            }
            options2Items.add(citys);
            options3Items.add(proVinceAreaList);
        }
    }

    /**
     * Part of the listener given to both fragments. It ignores every call, so fragment height
     * changes don't affect the pager here.
     */
    @Override
    public void onChange(int position, int height) {


    }


    /**
     * Fills the sales-process rows. false shows the overall counts; true shows the "20万+" counts
     * read from the hunth getters. Nothing changes while management is null.
     */
    private void saleManager(boolean isOver) {
        if (null != management) {
            if (!isOver) {
                tvInstallKey.setText("安屏客户数");
                tvPilotKey.setText("试播客户数");
                tvPolicyKey.setText("关键决策人见面");
                // The daily-visit goal is built into the label. For example, a goal of 3 gives
                // "人日均拜访(3个)", and the row value is the actual daily visit count.
                tvVisitKey.setText("人日均拜访(" + management.getDaily_visit_goal() + "个)");
                tvInstallValue.setText(management.getInstalled_screen_customers() + "个");
                tvPilotValue.setText(management.getTrial_seeding_customers() + "个");
                tvPolicyValue.setText(management.getDecision_maker_meet() + "个");
                tvVisitValue.setText(management.getDaily_visit() + "个");
            } else {
                tvInstallKey.setText("20万+安屏客户数");
                tvPilotKey.setText("20万+试播客户数");
                tvPolicyKey.setText("20万+关键决策人见面");
                tvVisitKey.setText("20万+人日均拜访(" + management.getHunth_daily_visit_goal() + "个)");
                tvInstallValue.setText(management.getHunth_installed_screen_customers() + "个");
                tvPilotValue.setText(management.getHunth_trial_seeding_customers() + "个");
                tvPolicyValue.setText(management.getHunth_decision_maker_meet() + "个");
                tvVisitValue.setText(management.getHunth_daily_visit() + "个");
            }
            // llSale is visible only in the overall view and is gone in the "20万+" view.
            llSale.setVisibility(isOver ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does for the customer panel what saleManager does for the sales panel: overall counts for
     * false, "20万+" counts for true, and nothing while custom is null.
     */
    private void customManger(boolean isOver) {
        if (null != custom) {
            if (!isOver) {
                tvReportKey.setText("报备客户数");
                tvTransKey.setText("成交客户数");
                tvReportCashKey.setText("报备金额");
                tvTransCashKey.setText("成交金额");
                tvReportValue.setText(custom.getReport_customers() + "个");
                tvTransValue.setText(custom.getDealed_customers() + "个");
                // The units differ by row: report amounts get "亿", dealt amounts "万". These
                // suffixes are added here and don't come from the response.
                tvReportCashValue.setText(custom.getReport_amount() + "亿");
                tvTransCashValue.setText(custom.getDealed_amount() + "万");
            } else {
                tvReportKey.setText("20万+报备客户数");
                tvTransKey.setText("20万+成交客户数");
                tvReportCashKey.setText("20万+报备金额");
                tvTransCashKey.setText("20万+成交金额");
                tvReportValue.setText(custom.getHunth_report_customers() + "个");
                tvTransValue.setText(custom.getHunth_dealed_customers() + "个");
                tvReportCashValue.setText(custom.getHunth_report_amount() + "亿");
                tvTransCashValue.setText(custom.getHunth_dealed_amount() + "万");
            }
            // llCustom, like llSale, is shown only in the overall view.
            llCustom.setVisibility(isOver ? View.GONE : View.VISIBLE);

        }
    }

    @OnClick({R.id.ll_sale_manage, R.id.ll_person, R.id.tv_sale_detail, R.id.rl_sale_all,
            R.id.tv_custom_detail, R.id.tv_year, R.id.rl_ten_more, R.id.tv_person_detail, R.id.tv_detail,
            R.id.rl_custom_all, R.id.rl_custom_more, R.id.btn_other})
    public void onViewClicked(View view) {
        // The HashMap capacities are only hints; each map grows to hold the eight or so entries
        // put into it.
        Map<String, Serializable> params;
        switch (view.getId()) {
            // The sales-management chart receives is_all "0" when the "20万+" tab is active and "1"
            // otherwise. The tab state is read from whether the underline is visible.
            case R.id.ll_sale_manage:
                // 跳转更多
                params = new HashMap<>(5);
                // The detail screens take the year from the presenter. The year dialog updates it
                // together with mSelectyear, so the two stay in step.
                params.put(getString(R.string.key_year), "" + mPresenter.getCurrentYear());
                params.put(getString(R.string.key_month), "" + calendarAdpter.getmSelectMonth());
                params.put(getString(R.string.key_orig_id), org_id);
                params.put(getString(R.string.key_u_level), ulevel);
                params.put(getString(R.string.key_is_all), tvTenMoreLine.getVisibility() == View.VISIBLE ? "0" : "1");
                params.put(getString(R.string.chart_type), "sales_manage");
                params.put(getString(R.string.key_sn), role.getAccount());
                params.put(getString(R.string.key_data_type), data_type);
                AppManager.jump(TableChartActivity.class, params);
                break;
            case R.id.ll_person:
                // 更多人数统计
                params = new HashMap<>(5);
                params.put(getString(R.string.key_year), "" + mPresenter.getCurrentYear());
                params.put(getString(R.string.key_month), "" + calendarAdpter.getmSelectMonth());
                params.put(getString(R.string.key_orig_id), org_id);
                params.put(getString(R.string.key_u_level), ulevel);
                params.put(getString(R.string.chart_type), "statics_personel");
                params.put(getString(R.string.key_sn), role.getAccount());
                params.put(getString(R.string.key_data_type), data_type);
                AppManager.jump(TableChartActivity.class, params);
                break;
            // The two tab cases per panel only switch highlight and figures. The data already
            // loaded is re-rendered, and no new request is sent.
            case R.id.rl_custom_all:
                tvCustomAll.setTextColor(colorred);
                tvCustomeAllLine.setVisibility(View.VISIBLE);
                tvCustomMore.setTextColor(color99);
                tvCustomMoreLine.setVisibility(View.INVISIBLE);
                customManger(false);
                break;
            case R.id.rl_sale_all:
                tvTenMore.setTextColor(color99);
                tvSaleAll.setTextColor(colorred);//text color
                tvSaleAllLine.setVisibility(View.VISIBLE);
                tvTenMoreLine.setVisibility(View.INVISIBLE);
                saleManager(false);
                tvsaledetail.setVisibility(View.GONE);
                break;
            case R.id.tv_detail:
                // The detail link is visible only on page 0, so the click is always passed to the
                // month fragment.
                boardMonthFragment.setClickJump();
                break;
            case R.id.tv_person_detail:
                //跳转更多人数统计
                params = new HashMap<>(3);
                params.put(getString(R.string.key_year), "" + mPresenter.getCurrentYear());
                params.put(getString(R.string.key_month), "" + calendarAdpter.getmSelectMonth());
                params.put(getString(R.string.key_orig_id), org_id);
                params.put(getString(R.string.key_u_level), ulevel);
                params.put(getString(R.string.chart_type), "person_screen");
                params.put(getString(R.string.key_sn), role.getAccount());
                params.put(getString(R.string.key_data_type), data_type);
                AppManager.jump(TableChartActivity.class, params);
                break;
            case R.id.tv_sale_detail:
                //跳转销售过程更多统计
                params = new HashMap<>(5);
                params.put(getString(R.string.key_year), "" + mPresenter.getCurrentYear());
                params.put(getString(R.string.key_month), "" + calendarAdpter.getmSelectMonth());
                params.put(getString(R.string.key_orig_id), org_id);
                params.put(getString(R.string.key_u_level), ulevel);
                // The sales-progress screen always gets is_all "2", whichever tab is active. It
                // can only be reached while the "20万+" tab is showing.
                params.put(getString(R.string.key_is_all), "2");
                params.put(getString(R.string.chart_type), "sales_manage");
                params.put(getString(R.string.key_sn), role.getAccount());
                params.put(getString(R.string.key_data_type), data_type);
                AppManager.jump(SaleManageProgressActivity.class, params);
                break;
            case R.id.rl_ten_more:
                tvTenMore.setTextColor(colorred);
                tvSaleAll.setTextColor(color99);//text color
                tvSaleAllLine.setVisibility(View.INVISIBLE);
                tvTenMoreLine.setVisibility(View.VISIBLE);
                saleManager(true);
                tvsaledetail.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_year:
                //年控制
                List<WheelView.WheelBean> years = mPresenter.getYears();
                // The dialog is created once and reused. On later clicks, the years list fetched
                // here is not passed to it, so it keeps the list from the first click.
                if (selectDialog == null)
                    selectDialog = SelectDialogUtil.showSelectPop(this, new SelectDialog.onSelectCallBack() {
                        @Override
                        public void onSure(WheelView.WheelBean wheelBean) {
                            // The wheel bean's org_id holds the year value sent to the server, and
                            // getmItemName is the text shown. The month selection stays unchanged
                            // across year changes.
                            mPresenter.setCurrentYear(wheelBean.getOrg_id());
                            mSelectyear = wheelBean.getOrg_id();
                            tvYear.setText(wheelBean.getmItemName());
                            mPresenter.getBusinessCenterData("" + mSelectyear, "" + mSelectMonth, org_id, role.getAccount(), data_type, ulevel);
                            viewPager.setCurrentItem(0);//切换第一页
                        }
                    }, years);
                selectDialog.show();
                break;
            case R.id.btn_other:
                // 直接进入城市筛选
                showPickerView();
                break;
            case R.id.tv_custom_detail:
                //更多客户管理
                params = new HashMap<>(5);
                params.put(getString(R.string.key_year), "" + mPresenter.getCurrentYear());
                params.put(getString(R.string.key_month), "" + calendarAdpter.getmSelectMonth());
                params.put(getString(R.string.key_orig_id), org_id);
                params.put(getString(R.string.key_u_level), ulevel);
                // Follows the same rule as the sales chart: "0" when the customer "20万+" underline
                // is visible, "1" otherwise.
                params.put(getString(R.string.key_is_all), tvCustomMoreLine.getVisibility() == View.VISIBLE ? "0" : "1");
                params.put(getString(R.string.key_sn), role.getAccount());
                params.put(getString(R.string.chart_type), "custom_manage");
                params.put(getString(R.string.key_data_type), data_type);
                AppManager.jump(TableChartActivity.class, params);
                break;
            case R.id.rl_custom_more:
                tvCustomAll.setTextColor(color99);
                tvCustomeAllLine.setVisibility(View.INVISIBLE);
                tvCustomMore.setTextColor(colorred);
                tvCustomMoreLine.setVisibility(View.VISIBLE);
                customManger(true);
                break;
        }
    }


    /**
     * 展示地址选择器
     */
    private void showPickerView() {

        // A second tap on btnOther closes an open picker instead of building a new one.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            return;
        }
        // Until onBusinessOrgsResult has filled the lists there is nothing to pick, so the user
        // only sees a toast.
        if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
            showToast("权限没有准备好!");
            return;
        }

        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mlselectoption1 = options1;
                mlselectoption2 = options2;
                mlselectoption3 = options3;
                // The deepest level whose name isn't "bg_map_filter" becomes the new filter. For
                // example, for (1,2,0): if area [1][2][0] carries that name, city [1][2] is
                // checked next, and if that carries it too, region [1] is used.
                if (!options3Items.get(options1).get(options2)
                        .get(options3).getOrg_name().equals("bg_map_filter")) {
                    OrgsBeanPicker beanPicker = options3Items.get(options1).get(options2).get(options3);
                    btnOther.setText(beanPicker.getOrg_name());
                    ulevel = beanPicker.getOrg_level() + "";
                    data_type = beanPicker.getData_type() + "";
                    // ulevel, data_type and org_id are replaced together, so every later request
                    // and detail jump sends a consistent filter.
                    org_id = beanPicker.getOrg_id();
                } else if (!options2Items.get(options1).get(options2).getOrg_name().equals("bg_map_filter")) {
                    OrgsBeanPicker beanPicker = options2Items.get(options1).get(options2);
                    btnOther.setText(beanPicker.getOrg_name());
                    ulevel = beanPicker.getOrg_level() + "";
                    data_type = beanPicker.getData_type() + "";
                    org_id = beanPicker.getOrg_id();
                } else {
                    OrgsBeanPicker beanPicker = options1Items.get(options1);
                    btnOther.setText(beanPicker.getOrg_name());
                    ulevel = beanPicker.getOrg_level() + "";
                    data_type = beanPicker.getData_type() + "";
                    org_id = beanPicker.getOrg_id();
                }
                // Returns to the month page and reloads with the kept year and month and the new
                // organisation filter.
                viewPager.setCurrentItem(0, true);
                mPresenter.getBusinessCenterData("" + mSelectyear, "" + mSelectMonth, org_id, role.getAccount(), data_type, ulevel);
            }
        })
                .setTitleSize(14)
                .setCancelColor(ContextCompat.getColor(this, R.color.c_999))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_4ec3f9))//确定按钮文字颜色
                .setOutSideCancelable(true)//点击外部dismiss default true
                .setTextColorCenter(ContextCompat.getColor(this, R.color.c_4ec3f9))
                .setTextColorOut(ContextCompat.getColor(this, R.color.c_333))
                .setDividerColor(ContextCompat.getColor(this, R.color.white))
                .setSubCalSize(14)
                .isCenterLabel(true)
                .isDialog(false)//是否让picker变的像dialog一样
                .build();
        // The lists are handed to the picker on every open. The picker is rebuilt each time, so no
        // selection state is carried in the view itself.
        if (options1Items.size() != 0 && options2Items.size() != 0 && options3Items.size() != 0) {
            pickerView.setPicker(options1Items, options2Items, options3Items);
            // Restores the previous choice only when all three indices are above 0. A past choice
            // with any 0 index, or no choice (-1), opens at (0,0,0).
            if (mlselectoption1 > 0 && mlselectoption2 > 0 && mlselectoption3 > 0) {
                pickerView.setSelectOptions(mlselectoption1, mlselectoption2, mlselectoption3);
            } else {
                pickerView.setSelectOptions(0, 0, 0);
            }
            pickerView.show();
        } else {
            showToast("权限没准备好");
        }

    }



    /**
     * Returns the shared filter (year, month, org id, level, account and data type) without the
     * is_all and chart_type keys. It follows the same rules as the click handlers: the year from
     * the presenter, the month from the calendar adapter.
     */
    public Map<String, Serializable> getParament() {
        Map<String, Serializable> params;
        params = new HashMap<String, Serializable>(5);
        params.put(getString(R.string.key_year), "" + mPresenter.getCurrentYear());
        params.put(getString(R.string.key_month), "" + calendarAdpter.getmSelectMonth());
        params.put(getString(R.string.key_orig_id), org_id);
        params.put(getString(R.string.key_u_level), ulevel);
        params.put(getString(R.string.key_sn), role.getAccount());
        params.put(getString(R.string.key_data_type), data_type);
        return params;
    }


}
