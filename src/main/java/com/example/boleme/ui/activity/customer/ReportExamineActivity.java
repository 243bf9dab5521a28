/*
 * Shows reports for review in four tabs (all, pending, refused, passed), each backed by its own
 * fragment. Users whose permissions include "precustomer_status_examine" also get an industry
 * filter in a right-side popup that is built once. Its two lists, categories in mTitleList and the
 * selected category's options in mContentList, feed adapters that are refreshed after every
 * change. Each time the popup opens, rememberChoose snapshots the checked options; confirming
 * sends the chosen values to every tab fragment, while any other dismissal calls recover to
 * restore the snapshot.
 */
package com.example.boleme.ui.activity.customer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.customer.FollowPerson;
import com.example.boleme.ui.adapter.customer.PopRecordAdapter;
import com.example.boleme.ui.adapter.customer.RecordPopContentAdapter;
import com.example.boleme.ui.fragment.customer.AdoptFragment;
import com.example.boleme.ui.fragment.customer.RefusedFragment;
import com.example.boleme.ui.fragment.customer.ReportAllFragment;
import com.example.boleme.ui.fragment.customer.StayExamineFragment;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.utils.AppManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户-报备审核界面
 */

public class ReportExamineActivity extends BaseActivity{
    @BindView(R.id.tl_report)
    SlidingTabLayout tlReport;
    @BindView(R.id.vp_report)
    ViewPager vpReport;
    private int tabPosition=0;
    private ArrayList<Fragment> mFragments;
    private List<FollowPerson.ListBean> mTitleList = new ArrayList<>();  //头部分类数据
    /**
     * Holds the options of the selected category, copied from mTitleList.get(position).getChild(),
     * so tapping a category swaps its whole contents.
     */
    private List<FollowPerson.ListBean.ChildBean> mContentList = new ArrayList<>();  //内容数据
    /**
     * pop按钮筛选功能
     */
    private PopRecordAdapter mTitleAdapter; //头部类型数据适配器
    private RecordPopContentAdapter mContentAdapter;  //内容适配器
    private CustomPopupWindow mPopChoose; //筛选列表
    /**
     * 筛选条件
     */
    private String currentType="部门";  //当前点击的类型
    private List<String> mLastChooseTitle = new ArrayList<>();  //记录上一次被选中的选项
    /**
     * Parallel to mLastChooseTitle: entry i is the name, not the index, of the option checked in
     * category mLastChooseTitle.get(i), filled by rememberChoose.
     */
    private List<String> mLastChoosePosition = new ArrayList<>();
    /**
     * Cleared once initChooseData has built the options, so later filter taps go straight to
     * showRightPop and keep the user's current checks.
     */
    private boolean mbLoadChoose=true; //是否需要初始化筛选数据 初始为true
    /**
     * Reset to false each time the popup opens and set true only by the confirm button; the
     * dismiss listener reads it to decide whether to roll back.
     */
    private boolean mbClickSure=false; //是否点击的确定
    /**
     * Both values are last set by the confirm button and passed to every tab fragment; mPreType
     * comes from the checked option's id, mIndustry from its name, and each becomes null when its
     * category has nothing checked.
     */
    private String mPreType; //  报备类型
    private String mIndustry; // 行业
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_examine;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        //设置标题
        setTitle(getString(R.string.report_check), false);
        String[] mTabTitle = {
                getString(R.string.title_all),
                getString(R.string.check_pending),
                getString(R.string.have_refused),
                getString(R.string.have_passed)};
        // The filter button is added only when the permission data is non-null and contains
        // "precustomer_status_examine"; otherwise the title bar has no filter entry point.
        if(BoLeMeApp.getUser_2().getPermission()!=null && BoLeMeApp.getUser_2().getPermission().contains("precustomer_status_examine")){
            setTitleImageBtn(R.mipmap.icon_classify, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(BoLeMeApp.AppContext,"bbsh_hy","报备审核_行业");
                    // The first tap builds the options and opens the popup through initChooseData;
                    // later taps only reopen it.
                    if(mbLoadChoose){
                        initChooseData();
                    }else {
                        //筛选按钮显示pop
                        showRightPop();
                    }
                }
            });
        }

        Fragment reportAllFragment = new ReportAllFragment();
        Fragment reportExamineFragment = new StayExamineFragment();
        Fragment reportRefusedFragment = new RefusedFragment();
        Fragment reportAdoptFragment = new AdoptFragment();
        // One Bundle is shared by all four fragments, so each receives FRAGMENT_PARENT_TYPE 0.
        Bundle bundle = new Bundle();
        bundle.putInt("FRAGMENT_PARENT_TYPE", 0);   //tab0-tab3
        reportAllFragment.setArguments(bundle);   //tab0
        reportExamineFragment.setArguments(bundle); //tab1
        reportRefusedFragment.setArguments(bundle); //tab2
        reportAdoptFragment.setArguments(bundle); //tab3

        // List order must match mTabTitle (0 all, 1 pending, 2 refused, 3 passed), which
        // tabClickEvent also assumes.
        mFragments = new ArrayList<>();
        mFragments.add(reportAllFragment);            // TAB0
        mFragments.add(reportExamineFragment);        // TAB1
        mFragments.add(reportRefusedFragment);        // TAB2
        mFragments.add(reportAdoptFragment);        // TAB3

        // A limit equal to the page count (4) keeps every tab page attached, so the confirm button
        // can reach all four fragments through the fragment manager.
        vpReport.setOffscreenPageLimit(mFragments.size());  //加载4个fragment
        // Tab titles and fragments are paired by index in this single call.
        tlReport.setViewPager(vpReport, mTabTitle, this, mFragments);
        tlReport.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                tabClickEvent(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.fl_search)
    public void clickToSearch() {
        // Only "search_type" = "report" is passed to SearchExamineActivity through
        // AppManager.jump.
        Map<String, Serializable> pamars =new ArrayMap<>();
        pamars.put("search_type", "report");
        AppManager.jump(SearchExamineActivity.class,pamars);
    }

    /**
     * 返回键
     */
    @OnClick(R.id.iv_back_btn)
    public void back() {
        MobclickAgent.onEvent(BoLeMeApp.AppContext,"bbsh_return","报备审核_返回");
        finish();
    }

    /**
     * Only logs an analytics event for the chosen tab; positions outside 0–3 fall to the empty
     * default and log nothing.
     */
    public void tabClickEvent(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"bbsh_qb","报备审核_全部");
                break;
            case 1:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"bbsh_dsh","报备审核_待审核");
                break;
            case 2:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"bbsh_yjj","报备审核_已拒绝");
                break;
            case 3:
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"bbsh_ytg","报备审核_已通过");
                break;
            default:
        }
    }

    /**
     * 右上角分类
     */

    private void initChooseData() {
        // Builds one category, named by R.string.industry, holding 21 options that all start
        // unchecked.
        List<FollowPerson.ListBean> tempChooseList = new ArrayList<>();
        List<FollowPerson.ListBean.ChildBean> requestChildList = new ArrayList<>();
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_medical_service), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_medicine_equipment), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_food), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_drink), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_education), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_commerce_services), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_commodities), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_personal_goods), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_furnishing), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_real_estate), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_computer_office), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_electric_appliances), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_digital_communication), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_online_retailer), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_game), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_internet), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_traffic), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_tour), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_entertainment_leisure), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_finance), false));
        requestChildList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_others), false));
        tempChooseList.add(new FollowPerson.ListBean(getString(R.string.industry), requestChildList));
        // Cleared before the popup opens so a second filter tap skips this rebuild.
        mbLoadChoose=false;
        // Runs before the lists are filled and the adapters notified below; the adapters are
        // created in the popup's view callback in showRightPop, which must have run before those
        // notify calls. Because showRightPop snapshots while the lists are still empty, cancelling
        // this first popup clears every check.
        showRightPop();
        mTitleList.clear();
        mTitleList.addAll(tempChooseList);
        initTitleChecked();
        mContentList.clear();
        // The content list starts with the first category's options to match initTitleChecked
        // marking that category selected.
        mContentList.addAll(mTitleList.get(0).getChild());
        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }

    /**
     * 设置一级列表的初始选中项
     * 筛选时使用，选中状态，将一级的第一个设为true
     */
    private void initTitleChecked() {
        // Assumes mTitleList is non-empty; get(0) throws IndexOutOfBoundsException otherwise.
        mTitleList.get(0).setCheck(true);
        currentType = mTitleList.get(0).getName();
    }
    /**
     * 显示右侧分类列表——pop形式
     * 筛选时使用
     */
    public void showRightPop() {
        // Does nothing while the popup is already visible, so a repeated tap neither dims again
        // nor retakes the snapshot.
        if (mPopChoose != null && mPopChoose.isShowing()) {
        } else {
            // The popup and its adapters are built only on the first call; later calls only dim,
            // re-register the dismiss listener, snapshot and show.
            if (mPopChoose == null) {
                mPopChoose = new CustomPopupWindow.Builder(this)
                        .setView(R.layout.pop_choose_customer)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setAnimationStyle(R.style.AnimToLeft)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                RecyclerView rvTitle = (RecyclerView) view.findViewById(R.id.rv_title);
                                Button btnSet = (Button) view.findViewById(R.id.btn_set);
                                LinearLayout ll_search=(LinearLayout)view.findViewById(R.id.ll_search);
                                // The search bar in the popup layout is hidden for this screen.
                                ll_search.setVisibility(View.GONE);
                                rvTitle.setLayoutManager(new LinearLayoutManager(ReportExamineActivity.this));
                                // The adapters receive the mTitleList and mContentList fields
                                // themselves, which is why the other methods refill those lists
                                // instead of assigning new ones.
                                mTitleAdapter = new PopRecordAdapter(R.layout.item_customer_all_choose_title, mTitleList);
                                rvTitle.setAdapter(mTitleAdapter);
                                // The left button is relabelled as cancel; its handler only
                                // dismisses, and the dismiss listener then restores the snapshot
                                // because mbClickSure is still false.
                                btnSet.setText(getString(R.string.cancel));
                                RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
                                rvContent.setLayoutManager(new LinearLayoutManager(ReportExamineActivity.this));
                                mContentAdapter = new RecordPopContentAdapter(R.layout.item_popup_menu, mContentList);
                                rvContent.setAdapter(mContentAdapter);
                                mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Tapping a category swaps the content list to its options
                                        // and leaves only that category marked as checked.
                                        mContentList.clear();
                                        mContentList.addAll(mTitleList.get(position).getChild());
                                        for (int i = 0; i < mTitleList.size(); i++) {
                                            if (i == position) {
                                                mTitleList.get(i).setCheck(true);
                                                // currentType changes only when the tapped
                                                // category's name equals the report-type or industry
                                                // string; for any other name it keeps its previous
                                                // value.
                                                if (getString(R.string.filter_report_type).equals(mTitleList.get(i).getName())) {
                                                    currentType =  mTitleList.get(i).getName();
                                                } else if (getString(R.string.industry).equals(mTitleList.get(i).getName())) {
                                                    currentType =  mTitleList.get(i).getName();
                                                }
                                            } else {
                                                mTitleList.get(i).setCheck(false);
                                            }
                                        }
                                        mContentAdapter.notifyDataSetChanged();
                                        mTitleAdapter.notifyDataSetChanged();
                                    }
                                });

                                mContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Toggles the tapped option and mirrors the result into
                                        // the currentType category's options; see selectContent.
                                        selectContent(mContentList, mTitleList, currentType, position);
                                        mContentAdapter.notifyDataSetChanged();
                                        mTitleAdapter.notifyDataSetChanged();
                                    }
                                });

                                btnSet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //取消，关闭后恢复到原状态
                                        if (mPopChoose != null) {
                                            mPopChoose.dismiss();
                                        }
                                    }
                                });
                                View btnSure = view.findViewById(R.id.btn_sure);
                                btnSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // For each category, the first checked option, or null,
                                        // becomes the filter value; categories are matched by
                                        // their literal names, and names other than the two cases
                                        // are ignored. Example: with the third industry option
                                        // checked, mIndustry becomes that option's name.
                                        for (int i = 0; i < mTitleList.size(); i++) {
                                            FollowPerson.ListBean titleList = mTitleList.get(i);
                                            List<FollowPerson.ListBean.ChildBean> childList = titleList.getChild();
                                            FollowPerson.ListBean.ChildBean listBean = getCheckChild(childList);
                                            switch (titleList.getName()) {
                                                case "报备类型":
                                                    mPreType = listBean == null ? null : listBean.getId();  //type
                                                    break;
                                                case "行业":
                                                    mIndustry = listBean == null ? null : listBean.getName();  //industry
                                                    break;
                                                default:
                                            }
                                        }
                                        // Set before dismiss so the dismiss listener keeps these
                                        // checks instead of rolling back.
                                        mbClickSure=true;
                                        //获取了筛选条件从外部调用方法刷新fragment数据
                                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                            // Every attached fragment of the four tab types
                                            // receives the same industry and report type;
                                            // fragments of other types are skipped.
                                            if (fragment instanceof ReportAllFragment) {
                                                ((ReportAllFragment) fragment).getIndustryAndType(mIndustry,mPreType);
                                            } else if (fragment instanceof StayExamineFragment) {
                                                ((StayExamineFragment) fragment).getIndustryAndType(mIndustry,mPreType);
                                            } else if (fragment instanceof RefusedFragment) {
                                                ((RefusedFragment) fragment).getIndustryAndType(mIndustry,mPreType);
                                            } else if (fragment instanceof AdoptFragment) {
                                                ((AdoptFragment) fragment).getIndustryAndType(mIndustry,mPreType);
                                            }
                                        }

                                        if (mPopChoose != null) {
                                            mPopChoose.dismiss();
                                        }
                                    }
                                });
                            }
                        })
                        //设置外部是否可以点击
                        .setOutsideTouchable(true)
                        .create();
            }
            //设置pop透明度
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Halving the window alpha dims the activity behind the popup; the dismiss listener
            // sets it back to 1.
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            // Set again on every show, replacing the earlier listener; it runs for cancel, outside
            // taps and confirm alike.
            mPopChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //设置pop透明度
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    if(!mbClickSure){   //如果没有点击确定 需要恢复列表选项 还原上次
                        recover();
                    }
                }
            });
            // Cleared on each show so a confirm from an earlier opening cannot stop this opening's
            // rollback.
            mbClickSure=false;
            // Taken just before showing, so recover restores exactly what was checked when this
            // popup opened.
            rememberChoose(); //显示pop总记录选项
            // Anchored to ll_root at the right edge with no offset.
            mPopChoose.showAtLocation((View) findViewById(R.id.ll_root), Gravity.RIGHT, 0, 0);
        }
    }

    //拿到child中被选中的bean
    private FollowPerson.ListBean.ChildBean getCheckChild(List<FollowPerson.ListBean.ChildBean> child) {
        // Returns the first checked option in list order, or null when none is checked or the list
        // is empty.
        for (FollowPerson.ListBean.ChildBean bean : child) {
            if (bean.isCheck()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Records a category-name and option-name pair for each checked option whose name is not the
     * unlimited string. For example, one category with its third option checked yields one entry
     * in each list, while an unlimited pick records nothing, so recover clears it.
     */
    private void rememberChoose() {
        mLastChooseTitle.clear();
        mLastChoosePosition.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            for (int j = 0; j < mTitleList.get(i).getChild().size(); j++) {
                if (mTitleList.get(i).getChild().get(j).isCheck() && !getString(R.string.unlimited).equals(mTitleList.get(i).getChild().get(j).getName())) {
                    mLastChooseTitle.add(mTitleList.get(i).getName());
                    mLastChoosePosition.add(mTitleList.get(i).getChild().get(j).getName());
                }
            }
        }
    }

    /**
     * Rolls the checks back to the last snapshot; with an empty snapshot every category is marked
     * unselected and every option unchecked.
     */
    private void recover() {
        if (mLastChooseTitle.isEmpty()) {
            for (int i = 0; i < mTitleList.size(); i++) {
                FollowPerson.ListBean listBean = mTitleList.get(i);
                listBean.setChildSelected(false);
                List<FollowPerson.ListBean.ChildBean> child = listBean.getChild();
                for (int j = 0; j < child.size(); j++) {
                    child.get(j).setCheck(false);
                }
            }
        } else {
            // For each remembered pair, the matching category is marked selected with only the
            // remembered option checked, and categories absent from the snapshot are cleared. A
            // category remembered under a different pair is left alone on that pass. Options are
            // matched by name, so two options sharing a name would both be checked.
            for (int i = 0; i < mLastChooseTitle.size(); i++) {
                for (int j = 0; j < mTitleList.size(); j++) {
                    FollowPerson.ListBean listBean = mTitleList.get(j);
                    List<FollowPerson.ListBean.ChildBean> child = listBean.getChild();
                    if (mLastChooseTitle.get(i).equals(listBean.getName())) {
                        listBean.setChildSelected(true);
                        for (int k = 0; k < child.size(); k++) {
                            if (mLastChoosePosition.get(i).equals(child.get(k).getName())) {
                                child.get(k).setCheck(true);
                            } else {
                                child.get(k).setCheck(false);
                            }
                        }
                    } else if (!mLastChooseTitle.contains(listBean.getName())) {
                        listBean.setChildSelected(false);
                        for (int k = 0; k < child.size(); k++) {
                            child.get(k).setCheck(false);
                        }
                    }
                }
            }
        }
        // Both adapters must already exist; this runs from the dismiss listener, which is set only
        // after the popup has been built.
        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }
    /**
     * Makes the tapped option the only checked one, or unchecks it if it was already checked, then
     * copies that state into the category named currentType. Example: tapping an unchecked option
     * 2 checks it, sets typeName to its name and marks the category selected; tapping it again
     * unchecks all options, leaves typeName empty and marks the category unselected.
     */
    public void selectContent(List<FollowPerson.ListBean.ChildBean> contentList,
                              List<FollowPerson.ListBean> titleList, String currentType, int position) {
        boolean typeSelected = false;
        //二级列表中此选项状态的切换
        String typeName = "";
        for (int i = 0; i < contentList.size(); i++) {
            if (i == position) {
                if (contentList.get(i).isCheck()) {
                    contentList.get(i).setCheck(false);
                } else {
                    contentList.get(i).setCheck(true);
                    typeName = contentList.get(i).getName();
                    typeSelected = true;
                }
            } else {
                contentList.get(i).setCheck(false);
            }
        }

        //一级列表对应child的改变
        for (int i = 0; i < titleList.size(); i++) {
            // Options of the matching category are compared by name with typeName, so after an
            // uncheck (typeName empty) every option there is cleared unless one has an empty name.
            if (titleList.get(i).getName().equals(currentType)) {
                if (typeSelected) {
                    titleList.get(i).setChildSelected(true);
                } else {
                    titleList.get(i).setChildSelected(false);
                }
                for (int j = 0; j < titleList.get(i).getChild().size(); j++) {
                    if (titleList.get(i).getChild().get(j).getName().equals(typeName)) {
                        titleList.get(i).getChild().get(j).setCheck(true);
                    } else {
                        titleList.get(i).getChild().get(j).setCheck(false);
                    }
                }
            }
        }
    }
}
