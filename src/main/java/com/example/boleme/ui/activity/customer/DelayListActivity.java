/*
 * Shows delay applications as four tab pages (all, pending, refused, passed), each given the same
 * FRAGMENT_PARENT_TYPE 1 argument. Users whose permission string contains "protection_admin" also
 * get a title button that opens a right-side filter popup. In that popup the left list shows
 * filter titles (mTitleList) and the right list shows the children of the selected title
 * (mContentList). Each opening snapshots the current choices. Confirming pushes the checked
 * industry and report type to every attached list fragment, while any other dismissal restores the
 * snapshot. The adapters exist only after the popup's view callback has run, so the popup must be
 * created before the lists are refreshed.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 延期申请 列表
 */

public class DelayListActivity extends BaseActivity {
    @BindView(R.id.tl_delay)
    SlidingTabLayout mDelayTabLayout;
    @BindView(R.id.vp_delay)
    ViewPager mDelayViewPager;

    /**
     * Index of the tab last chosen, written only by the tab select listener.
     */
    private int mTabPosition = 0;
    /**
     * Built on the first showRightPop call and reused afterward, so the adapters and listeners
     * inside it are created once.
     */
    private CustomPopupWindow mPopChoose;
    private RecordPopContentAdapter mContentAdapter;
    private PopRecordAdapter mTitleAdapter;
    /**
     * Name of the title currently selected in the left list; selectContent uses it to find which
     * title's children to keep in step.
     */
    private String mCurrentType = "";
    private List<FollowPerson.ListBean> mTitleList = new ArrayList<>();
    /**
     * Backs the right-hand adapter; addAll copies references, so it holds the same ChildBean
     * objects as the selected title's child list and check changes show up in mTitleList too.
     */
    private List<FollowPerson.ListBean.ChildBean> mContentList = new ArrayList<>();
    /**
     * Set true only by the confirm button and reset to false each time the popup opens; the
     * dismiss listener reads it to choose between keeping the choices and calling recover.
     */
    private boolean mbClickSure = false;
    /**
     * True until initChooseData has filled the filter lists once; after that the title button only
     * reopens the popup.
     */
    private boolean mbLoadChoose = true;
    /**
     * Parallel to mLastChoosePosition: entry i here is a title name and entry i there is the name
     * (not an index) of the child that was checked under it.
     */
    private List<String> mLastChooseTitle = new ArrayList<>();
    private List<String> mLastChoosePosition = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    /**
     * Id of the checked child under the report-type title, or null when none is checked; passed to
     * each list on confirm.
     */
    private String mPreType;
    /**
     * Name of the checked industry child, or null when none is checked.
     */
    private String mIndustry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delay_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.delay_apply), true);
        // The filter button is added only when the permission string exists and contains
        // "protection_admin"; other users get no filter.
        if (BoLeMeApp.getUser_2().getPermission() != null  && BoLeMeApp.getUser_2().getPermission().contains("protection_admin"))
            setTitleImageBtn(R.mipmap.icon_classify, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap builds the filter data, which also opens the popup; later taps
                    // only reopen it with the existing state.
                    if (mbLoadChoose)
                        initChooseData();
                    else showRightPop();
                }
            });
        // A single Bundle instance is set as the arguments of all four pages.
        Bundle bundle = new Bundle();
        bundle.putInt("FRAGMENT_PARENT_TYPE", 1);
        ReportAllFragment f1 = new ReportAllFragment();
        StayExamineFragment f2 = new StayExamineFragment();
        RefusedFragment f3 = new RefusedFragment();
        AdoptFragment f4 = new AdoptFragment();
        f1.setArguments(bundle);
        f2.setArguments(bundle);
        f3.setArguments(bundle);
        f4.setArguments(bundle);
        mFragments = new ArrayList<>();
        mFragments.add(f1);
        mFragments.add(f2);
        mFragments.add(f3);
        mFragments.add(f4);
        // The limit equals the page count, so no page is torn down by the pager; the confirm
        // handler reaches the lists only through the fragment manager's current fragments.
        mDelayViewPager.setOffscreenPageLimit(mFragments.size());
        // Title order must match the order of mFragments, since tab i is paired with fragment i.
        String[] mTitles = {getString(R.string.title_all), getString(R.string.check_pending), getString(R.string.have_refused), getString(R.string.have_passed)};
        mDelayTabLayout.setViewPager(mDelayViewPager, mTitles, this, mFragments);
        mDelayTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTabPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.fl_search)
    public void clickToSearch() {
        // Opens SearchExamineActivity with search_type "delay".
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("search_type", "delay");
        AppManager.jump(SearchExamineActivity.class, map);
    }

    /**
     * 加载右侧SlidingMenu数据
     */
    private void initChooseData() {
        // Builds a single filter title, industry, with 21 unchecked children. No report-type title
        // is added, so the confirm handler leaves mPreType as it was.
        List<FollowPerson.ListBean> listBeans = new ArrayList<>();
        //行业
        List<FollowPerson.ListBean.ChildBean> industryList = new ArrayList<>();
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_medical_service), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_medicine_equipment), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_food), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_drink), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_education), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_commerce_services), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_commodities), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_personal_goods), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_furnishing), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_real_estate), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_computer_office), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_electric_appliances), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_digital_communication), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_online_retailer), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_game), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_internet), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_traffic), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_tour), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_entertainment_leisure), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_finance), false));
        industryList.add(new FollowPerson.ListBean.ChildBean(getString(R.string.filter_others), false));
        // The confirm switch matches the literal case label "行业", so this resource string must
        // equal it for mIndustry to be set.
        listBeans.add(new FollowPerson.ListBean(getString(R.string.industry), industryList));

        // Cleared before showRightPop so the next tap on the title button skips this rebuild.
        mbLoadChoose = false;
        // Called before the notify calls below because mTitleAdapter and mContentAdapter are
        // assigned in the popup's view callback.
        showRightPop();
        mTitleList.clear();
        mTitleList.addAll(listBeans);
        initTitleChecked();
        mContentList.clear();
        // The right list starts with the children of the first title, the one initTitleChecked
        // just marked.
        mContentList.addAll(mTitleList.get(0).getChild());
        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }

    private void initTitleChecked() {
        // Requires a non-empty mTitleList; get(0) throws on an empty list.
        mTitleList.get(0).setCheck(true);
        mCurrentType = mTitleList.get(0).getName();
    }


    /**
     * 显示右侧SlidingMenu 客户筛选
     */
    public void showRightPop() {
        // Does nothing while the popup is already showing.
        if (mPopChoose == null || !mPopChoose.isShowing()) {
            if (mPopChoose == null) {
                mPopChoose = new CustomPopupWindow.Builder(DelayListActivity.this)
                        .setView(R.layout.pop_choose_customer)
                        .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
                        .setAnimationStyle(R.style.AnimToLeft)
                        .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {

                            @Override
                            public void getChildView(View view, int layoutResId) {

                                RecyclerView rvTitle = view.findViewById(R.id.rv_title);
                                Button btCancel = view.findViewById(R.id.btn_set);
                                LinearLayout llSearchContainer = view.findViewById(R.id.ll_search);
                                // The search box in the shared popup layout is hidden for this
                                // screen.
                                llSearchContainer.setVisibility(View.GONE);
                                rvTitle.setLayoutManager(new LinearLayoutManager(DelayListActivity.this));
                                // Both adapters are bound to the shared field lists, so later
                                // clear, addAll and notify calls on those lists refresh the popup.
                                mTitleAdapter = new PopRecordAdapter(R.layout.item_customer_all_choose_title, mTitleList);
                                rvTitle.setAdapter(mTitleAdapter);
                                // The btn_set button is relabelled and serves as cancel.
                                btCancel.setText(getString(R.string.cancel));

                                RecyclerView rvContent = view.findViewById(R.id.rv_content);
                                rvContent.setLayoutManager(new LinearLayoutManager(DelayListActivity.this));
                                mContentAdapter = new RecordPopContentAdapter(R.layout.item_popup_menu, mContentList);
                                rvContent.setAdapter(mContentAdapter);

                                mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Tapping a title swaps the right list to that title's
                                        // children and marks only the tapped title as checked.
                                        // mCurrentType changes only when the name equals the
                                        // report-type or industry string; any other title leaves
                                        // it as it was.
                                        mContentList.clear();
                                        mContentList.addAll(mTitleList.get(position).getChild());
                                        for (int i = 0; i < mTitleList.size(); i++) {
                                            if (i == position) {
                                                mTitleList.get(i).setCheck(true);
                                                if (getString(R.string.filter_report_type).equals(mTitleList.get(i).getName())) {
                                                    mCurrentType = mTitleList.get(i).getName();

                                                } else if (getString(R.string.industry).equals(mTitleList.get(i).getName())) {
                                                    mCurrentType = mTitleList.get(i).getName();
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
                                        // Selection is a single-choice toggle per title; see
                                        // selectContent.
                                        selectContent(mContentList, mTitleList, mCurrentType, position);
                                        mContentAdapter.notifyDataSetChanged();
                                        mTitleAdapter.notifyDataSetChanged();
                                    }
                                });

                                btCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismissing here leaves mbClickSure false, so the dismiss
                                        // listener calls recover and rolls back this session's
                                        // taps.
                                        if (mPopChoose != null)
                                            mPopChoose.dismiss();
                                    }
                                });

                                view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the first checked child of each title. A
                                        // report-type title contributes the child's id and an
                                        // industry title contributes the child's name; titles with
                                        // other names are ignored. For example, if food is checked
                                        // under industry, mIndustry becomes the food string and
                                        // mPreType stays null.
                                        for (int i = 0; i < mTitleList.size(); i++) {
                                            FollowPerson.ListBean bean = mTitleList.get(i);
                                            FollowPerson.ListBean.ChildBean checkChild = getCheckChild(bean.getChild());
                                            switch (bean.getName()){
                                                case "报备类型":
                                                    mPreType = checkChild == null ? null :checkChild.getId();
                                                    break;
                                                case "行业":
                                                    mIndustry = checkChild == null ? null :checkChild.getName();
                                                    break;
                                            }
                                        }
                                        //1.标记已经点击了确定按钮
                                        mbClickSure = true;
                                        //2.把筛选条件传给各列表
                                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                            // Only the four list fragment types receive the
                                            // filter, and only while they are held by the fragment
                                            // manager; any other fragment is skipped.
                                            if (fragment instanceof ReportAllFragment) {
                                                ((ReportAllFragment) fragment).getIndustryAndType(mIndustry, mPreType);
                                            } else if (fragment instanceof StayExamineFragment) {
                                                ((StayExamineFragment) fragment).getIndustryAndType(mIndustry, mPreType);
                                            } else if (fragment instanceof RefusedFragment) {
                                                ((RefusedFragment) fragment).getIndustryAndType(mIndustry, mPreType);
                                            } else if (fragment instanceof AdoptFragment) {
                                                ((AdoptFragment) fragment).getIndustryAndType(mIndustry, mPreType);
                                            }
                                        }
                                        // Dismiss comes last, after mbClickSure is set, so the
                                        // dismiss listener keeps the confirmed choices instead of
                                        // calling recover.
                                        if (mPopChoose != null)
                                            mPopChoose.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
            }
            // Dims the activity window to half opacity while the popup shows; the dismiss listener
            // puts it back to 1.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
            // Re-registered on every opening; the listener reads the fields at dismiss time, not
            // at registration time.
            mPopChoose.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    // Any dismissal without confirm, including a touch outside the popup, rolls
                    // the choices back to the snapshot.
                    if (!mbClickSure)
                        recover();
                }
            });
            // Each opening starts unconfirmed, so a confirm from an earlier session does not stop
            // recover this time.
            mbClickSure = false;
            // Snapshots the checks before showing, so cancel returns to the state the popup opened
            // with rather than to a blank state.
            rememberChoose();
            // Anchored to ll_root and placed against the right edge.
            mPopChoose.showAtLocation((View) findViewById(R.id.ll_root), Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * 找到被选中的选项<br />
     *
     * @param childBeans 备选列表
     * @return 返回选择的选项
     */
    private FollowPerson.ListBean.ChildBean getCheckChild(List<FollowPerson.ListBean.ChildBean> childBeans) {
        // Returns the first checked child, or null when the list is empty or nothing is checked.
        FollowPerson.ListBean.ChildBean childBean = null;
        for (FollowPerson.ListBean.ChildBean bean : childBeans) {
            if (bean.isCheck()) {
                childBean = bean;
                break;
            }
        }
        return childBean;
    }


    /**
     * 记录上次的选择
     */
    private void rememberChoose() {
        // Records every checked child except one named by the unlimited string. A title with two
        // checked children yields two entries. For example, industry with food checked gives
        // mLastChooseTitle [industry name] and mLastChoosePosition [food name].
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
     * 恢复初始状态
     */
    private void recover() {
        // With no snapshot entries, every title and child is cleared. Otherwise each title named
        // in the snapshot gets its remembered child checked and all its other children unchecked,
        // and every title not named is fully cleared.
        if (mLastChooseTitle.isEmpty()) {//恢复到不限
            for (int i = 0; i < mTitleList.size(); i++) {
                FollowPerson.ListBean listBean = mTitleList.get(i);
                listBean.setChildSelected(false);
                List<FollowPerson.ListBean.ChildBean> child = listBean.getChild();
                for (int j = 0; j < child.size(); j++) {
                    child.get(j).setCheck(false);
                }
            }
        } else {//恢复上次选择
            for (int i = 0; i < mLastChooseTitle.size(); i++) {
                for (int j = 0; j < mTitleList.size(); j++) {
                    FollowPerson.ListBean titleBean = mTitleList.get(j);
                    List<FollowPerson.ListBean.ChildBean> child = titleBean.getChild();
                    // Within one title, children are matched by name, so two children with the
                    // same name would both be checked.
                    if (mLastChooseTitle.get(i).equals(mTitleList.get(j).getName())) {//该标题有上次的选择
                        titleBean.setChildSelected(true);
                        for (int k = 0; k < child.size(); k++) {
                            if (mLastChoosePosition.get(i).equals(child.get(k).getName())) {
                                child.get(k).setCheck(true);
                            } else
                                child.get(k).setCheck(false);
                        }
                    } else if (!mLastChooseTitle.contains(mTitleList.get(j).getName())) {
                        titleBean.setChildSelected(false);
                        for (int k = 0; k < child.size(); k++) {
                            child.get(k).setCheck(false);
                        }
                    }
                }
            }
        }
        // The adapters are non-null here because recover is reached only from the popup's dismiss
        // listener.
        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }


    /**
     * 设置右侧内容的选择及title上的选择
     *
     * @param contentList 右侧列表
     * @param titleList   左侧列表
     * @param currentType 当前标题的类型
     * @param position    item的position
     */
    public void selectContent(List<FollowPerson.ListBean.ChildBean> contentList, List<FollowPerson.ListBean> titleList, String currentType, int position) {
        //数据处理
        boolean select = false;
        // Stays "" when the tapped item was already checked, so the title loop below unchecks
        // every child of that title.
        String currentChildType = "";
        // Toggles the tapped item and unchecks all others. For example, tapping unchecked item 2
        // checks it, sets select to true and records its name; tapping it again unchecks it and
        // leaves select false.
        for (int i = 0; i < contentList.size(); i++) {
            if (i == position) {
                if (contentList.get(i).isCheck()) {
                    contentList.get(i).setCheck(false);
                    currentChildType = "";
                } else {
                    contentList.get(i).setCheck(true);
                    currentChildType = contentList.get(i).getName();
                    select = true;
                }
            } else {
                contentList.get(i).setCheck(false);
            }
        }

        // Applies the result to the title named currentType: childSelected follows select, and its
        // children are checked by name match. Because contentList shares objects with that title's
        // children, this repeats the same states on the same beans.
        for (int i = 0; i < titleList.size(); i++) {
            if (titleList.get(i).getName().equals(currentType)) {
                if (select) {
                    titleList.get(i).setChildSelected(true);
                } else titleList.get(i).setChildSelected(false);
                for (int j = 0; j < titleList.get(i).getChild().size(); j++) {
                    if (titleList.get(i).getChild().get(j).getName().equals(currentChildType))
                        titleList.get(i).getChild().get(j).setCheck(true);
                    else titleList.get(i).getChild().get(j).setCheck(false);
                }
            }
        }
    }
}
