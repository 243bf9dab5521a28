/*
 * Drives the customer list screen. It fills the sort and scope pop-up menus, loads the filter
 * options, and fetches customer pages built from the view's filter beans. Filter selection happens
 * in two steps: selectContent toggles one child and mirrors the choice into the matching parent
 * entry, then setRequestChooseData reads each parent's checked child back into the customer or
 * action bean before refresh sends them. Each network call is bound to the view's lifecycle
 * through bindToLife and unwrapped by DefaultTransformer, and results reach mView only while the
 * view is attached. The remaining methods open other activities or log MobclickAgent events keyed
 * by the tapped menu label.
 */
package com.example.boleme.presenter.customer;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.PopMenuItem;
import com.example.boleme.model.customer.PreMoneyBean;
import com.example.boleme.model.request.BaseRequest;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.AddCustomerActivity;
import com.example.boleme.ui.activity.customer.CustomerDetailActivity;
import com.example.boleme.ui.activity.customer.CustomerSearchActivity;
import com.example.boleme.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; mView and isViewAttached are inherited from BasePresenter, and every
 * callback below reads the view through them.
 */
public class CustomerPresenterImpl extends BasePresenter<CustomerContract.CustomerView> implements CustomerContract.CustomerPresenter {

    public CustomerPresenterImpl(CustomerContract.CustomerView view) {
        super(view);
    }

    @Override
    public void setPopData(List<PopMenuItem> sortData, List<PopMenuItem> customerData) {
        // Appends rather than replaces, so a second call on the same lists duplicates every entry;
        // only the first item of each list is created checked.
        sortData.add(new PopMenuItem("不限", true, null));
        sortData.add(new PopMenuItem("实际跟进时间倒序", false, " follow_time desc"));
        sortData.add(new PopMenuItem("预计成交金额", false, " expect_money desc"));
        // Scope codes are the strings "0" to "3" in menu order; the same labels are matched again
        // in popAllEventClick.
        customerData.add(new PopMenuItem("全部客户", true, "0"));
        customerData.add(new PopMenuItem("我的客户", false, "1"));
        customerData.add(new PopMenuItem("我协作的客户", false, "2"));
        customerData.add(new PopMenuItem("超过七天没跟进的客户", false, "3"));
    }

    @Override
    public void refresh(CustomerListRequest.CustomerBean customerBean,
                        CustomerListRequest.ActionBean actionBean,
                        final String customerType,
                        int pageSize, int pageNum, String sort, final boolean isRefresh, String permission) {
        CustomerListRequest request = new CustomerListRequest();
        // A non-empty permission overrides the bean's user id type and must parse as an int,
        // otherwise Integer.parseInt throws NumberFormatException before any request is sent; a
        // null or empty permission leaves the value the caller set.
        if (!TextUtils.isEmpty(permission)){
            customerBean.setUserIdType( Integer.parseInt(permission));
        }
        // The beans are attached by reference, so fields written earlier by setRequestChooseData
        // go out with this request.
        request.setCustomer(customerBean);
        request.setAction(actionBean);
        // Paging values are sent as strings, e.g. pageNum 2 and pageSize 20 become "2" and "20".
        request.setPageNum(Integer.toString(pageNum));
        request.setPageSize(Integer.toString(pageSize));
        request.setSort(sort);
        request.setType(customerType);
        // A new service is created on each call; after DefaultTransformer the stream carries
        // CustomerList itself, so onNext never sees the BaseEntity wrapper.
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getCustomerList(request)
                .compose(mView.<BaseEntity<CustomerList>>bindToLife())
                .compose(DefaultTransformer.<CustomerList>transform())
                .subscribeWith(new ApiSubscriber<CustomerList>() {
                    @Override
                    public void onNext(CustomerList customerList) {
                        // The page is dropped if the view has detached; isRefresh is passed
                        // unchanged to refreshData, which receives the final flag captured when
                        // the call was made.
                        if (isViewAttached()) {
                            mView.refreshData(customerList, isRefresh);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Failures reach the view as a code string and a message string.
                        mView.onError(errorCode, errorMsg);
                    }
                });

    }

    @Override
    public void getChooseData() {
        // Shows the loading indicator that both callbacks below dismiss; isOcean "0" is the only
        // field set on the request.
        mView.showLoading();
        BaseRequest request = new BaseRequest();
        request.setIsOcean("0");
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getChooseData(request)
                .compose(mView.<BaseEntity<CustomerChoose>>bindToLife())
                .compose(DefaultTransformer.<CustomerChoose>transform())
                .subscribeWith(new ApiSubscriber<CustomerChoose>() {
                    @Override
                    public void onNext(CustomerChoose customerChoose) {
                        // dismissLoading runs before the attachment check, so the indicator is
                        // cleared on any successful response.
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.setChooseData(customerChoose);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void reGetChooseData() {
        // Same request as getChooseData but quiet: no loading indicator, and the result goes to
        // resetChooseData instead of setChooseData.
        BaseRequest request = new BaseRequest();
        request.setIsOcean("0");
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getChooseData(request)
                .compose(mView.<BaseEntity<CustomerChoose>>bindToLife())
                .compose(DefaultTransformer.<CustomerChoose>transform())
                .subscribeWith(new ApiSubscriber<CustomerChoose>() {
                    @Override
                    public void onNext(CustomerChoose customerChoose) {
                        if (isViewAttached()) {
                            mView.resetChooseData(customerChoose);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void toAddCustomerActivity() {
        // Opens the add screen with the extra "type" set to 1.
        AppManager.jump(AddCustomerActivity.class, "type", 1);
    }

    @Override
    public void toDetailActivity(String customerId) {
        AppManager.jump(CustomerDetailActivity.class, "customerId", customerId);
    }

    @Override
    public void toSearchActivity(String customerType) {
        // The search screen receives the current customer scope under key_customer_permission and
        // a tag of 1; both values go in as Serializable extras.
        Map<String,Serializable> map=new ArrayMap<>();
        map.put("key_customer_permission",customerType);
        map.put("tag",1);
        AppManager.jump(CustomerSearchActivity.class,map);
    }

    @Override
    public void popAllEventClick(String title) {
        // Compares against the exact scope labels from setPopData; the first label, for all
        // customers, has no branch and logs nothing, and any other title is ignored.
        if (title.equals("我的客户")) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_myreturn", "客户_我的客户");
        } else if (title.equals("我协作的客户")) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_xzkh", "客户_我协作的客户");
        } else if (title.equals("超过七天没跟进的客户")) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_7tmgj", "客户_7天没跟进的客户");
        }
    }

    @Override
    public void popSortEventClick(String title) {
        // Each of the three sort labels from setPopData has its own event; unmatched titles log
        // nothing.
        if (title.equals("不限")) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sort_unlimited", "客户_排序_不限");
        } else if (title.equals("实际跟进时间倒序")) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sort_sjgj", "客户_排序_实际跟进时间");
        } else if (title.equals("预计成交金额")) {
            MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sort_yjcj", "客户_排序_预计成交金额");
        }
    }

    @Override
    public void popChooseEventClick(String title) {
        // A String switch compares with equals; parent labels that setRequestChooseData handles
        // but that are not listed here log no event.
        switch (title) {
            case "新潮子公司":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_zgs", "客户_筛选_新潮子公司");
                break;
            case "区域":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_qy", "客户_筛选_区域");
                break;
            case "负责人":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_fzr", "客户_筛选_负责人");
                break;
            case "所属部门":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_bm", "客户_筛选_所属部门");
                break;
            case "所属行业":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sshy", "客户_筛选_所属行业");
                break;
            case "客户级别":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_khjb", "客户_筛选_客户级别");
                break;
            case "客户来源":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_khly", "客户_筛选_客户来源");
                break;
            case "客户属性":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_khsx", "客户_筛选_客户属性");
                break;
            case "对我媒体态度":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_dwmttd", "客户_筛选_对我媒体态度");
                break;
            case "跟进状态":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_gjzt", "客户_筛选_跟进状态");
                break;
            case "实际跟进时间":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sjgjsj", "客户_筛选_实际跟进时间");
                break;
            case "见面":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_jm", "客户_筛选_见面");
                break;
            case "加微信":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_jwx", "客户_筛选_加微信");
                break;
            case "吃饭":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_cf", "客户_筛选_吃饭");
                break;
            case "送花":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sh", "客户_筛选_送花");
                break;
            case "办公室安屏":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_bgsap", "客户_筛选_办公室安屏");
                break;
            case "家安屏":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_jap", "客户_筛选_家安屏");
                break;
            case "提交方案":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_tjfa", "客户_筛选_提交方案");
                break;
            case "成交":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_cj", "客户_筛选_成交");
                break;
            case "转介绍":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_zjs", "客户_筛选_转介绍");
                break;
            case "送广告":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_sgg", "客户_筛选_送广告");
                break;
            case "附件":
                MobclickAgent.onEvent(BoLeMeApp.AppContext, "customer_fj", "客户_筛选_附件");
                break;
        }
    }

    @Override
    public void selectContent(List<CustomerChoose.ListBean.ChildBean> childList, List<CustomerChoose.ListBean> parentList, String parentTitle, int childPosition) {
        // title stays empty when the tap unchecks, so the mirror loop below unchecks every child
        // of the parent.
        String title = "";
        boolean currentClick=false;
        // Radio-style toggle: the tapped child flips and every other child is cleared, so at most
        // one child stays checked. For example, with children [A checked, B] and a tap on B, the
        // result is [A off, B on] and title is "B"; a second tap on B leaves both off and title
        // empty.
        for (int i = 0; i < childList.size(); i++) {
            if (i == childPosition) {
                if (childList.get(i).isChecked()) {
                    childList.get(i).setChecked(false);
                    currentClick=false;
                } else {
                    childList.get(i).setChecked(true);
                    title = childList.get(i).getName();
                    currentClick=true;
                }
            } else {
                childList.get(i).setChecked(false);
            }
        }
        // Finds the parent whose name equals parentTitle and mirrors the choice into it; children
        // are matched by name, so even a parent holding a separate copy of childList ends up with
        // the same single checked entry.
        for (int i = 0; i < parentList.size(); i++) {
            if (parentList.get(i).getName().equals(parentTitle)) {
                // childSelected follows whether the tap left a child checked, so the parent shows
                // whether its group has an active filter.
                if (currentClick) {
                    //选择了筛选条件
                    parentList.get(i).setChildSelected(true);
                } else {
                    parentList.get(i).setChildSelected(false);
                }
                for (int j = 0; j < parentList.get(i).getChild().size(); j++) {
                    // Children that share the tapped name would all be checked here.
                    if (parentList.get(i).getChild().get(j).getName().equals(title)) {
                        parentList.get(i).getChild().get(j).setChecked(true);
                    } else {
                        parentList.get(i).getChild().get(j).setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    public void setRequestChooseData(CustomerListRequest.CustomerBean customerBean, CustomerListRequest.ActionBean actionBean, List<CustomerChoose.ListBean> list) {
        // Translates each parent's checked child code into one request field chosen by the
        // parent's label. A parent with no checked child writes null, which clears any value left
        // by an earlier call, while labels with no case leave both beans untouched.
        for (int i = 0; i < list.size(); i++) {
            CustomerChoose.ListBean parent = list.get(i);
            CustomerChoose.ListBean.ChildBean child = getCheckChild(parent.getChild());
            // Most labels set fields on customerBean; the labels mapped to setMeet through
            // setAdvertisement go to actionBean, which refresh sends alongside it.
            switch (parent.getName()) {
                case "所属行业":
                    customerBean.setIndustry(child == null ? null : child.getCode());
                    break;
                case "客户属性":
                    customerBean.setAttribute(child == null ? null : child.getCode());
                    break;
                case "客户来源":
                    customerBean.setSource(child == null ? null : child.getCode());
                    break;
                case "客户级别":
                    customerBean.setLevel(child == null ? null : child.getCode());
                    break;
                case "跟进状态":
                    customerBean.setFollowStatus(child == null ? null : child.getCode());
                    break;
                case "新潮子公司":
                    customerBean.setOrganizationId(child == null ? null : child.getCode());
                    break;
                case "区域":
                    customerBean.setArea(child == null ? null : child.getCode());
                    break;
                case "负责人":
                    customerBean.setChargeId(child == null ? null : child.getCode());
                    break;
                case "所属部门":
                    customerBean.setDepartmentId(child == null ? null : child.getCode());
                    break;
                case "所属公海":
                    customerBean.setBelong(child == null ? null : child.getCode());
                    break;
                case "对我媒体态度":
                    customerBean.setAttitude(child == null ? null : child.getCode());
                    break;
                case "实际跟进时间":
                    customerBean.setDateType(child == null ? null : child.getCode());
                    break;
                case "附件":
                    customerBean.setIsAttachment(child == null ? null : child.getCode());
                    break;
                case "报备类型":
                    customerBean.setType(child == null ? null : child.getCode());
                    break;
                case "见面":
                    actionBean.setMeet(child == null ? null : child.getCode());
                    break;
                case "加微信":
                    actionBean.setWechat(child == null ? null : child.getCode());
                    break;
                case "吃饭":
                    actionBean.setDinner(child == null ? null : child.getCode());
                    break;
                case "送花":
                    actionBean.setGifts(child == null ? null : child.getCode());
                    break;
                case "办公室安屏":
                    actionBean.setOffice(child == null ? null : child.getCode());
                    break;
                case "家安屏":
                    actionBean.setHome(child == null ? null : child.getCode());
                    break;
                case "提交方案":
                    actionBean.setSubmitPlan(child == null ? null : child.getCode());
                    break;
                case "成交":
                    actionBean.setDeal(child == null ? null : child.getCode());
                    break;
                case "转介绍":
                    actionBean.setIntroduce(child == null ? null : child.getCode());
                    break;
                case "送广告":
                    actionBean.setAdvertisement(child == null ? null : child.getCode());
                    break;
                case "全国投放":
                    customerBean.setHeadquarters(child == null ? null : child.getCode());
                    break;
            }
        }
    }

    /**
     * Returns the first checked child or null, and null for an empty list; with selectContent's
     * rule there is at most one checked child.
     */
    public CustomerChoose.ListBean.ChildBean getCheckChild(List<CustomerChoose.ListBean.ChildBean> list) {
        for (CustomerChoose.ListBean.ChildBean childBean : list) {
            if (childBean.isChecked()) {
                return childBean;
            }
        }
        return null;
    }

    public void setPreMoney(List<PreMoneyBean> list) {
        // Clears and then refills, so repeated calls always leave exactly four thresholds, with
        // codes "10", "20", "50" and "100" in ascending order.
        list.clear();
        PreMoneyBean tenThousand = new PreMoneyBean("10万以上", "10");
        PreMoneyBean twentyThousand = new PreMoneyBean("20万以上", "20");
        PreMoneyBean fiftyThousand = new PreMoneyBean("50万以上", "50");
        PreMoneyBean hundredThousand = new PreMoneyBean("100万以上", "100");
        list.add(tenThousand);
        list.add(twentyThousand);
        list.add(fiftyThousand);
        list.add(hundredThousand);
    }


}
