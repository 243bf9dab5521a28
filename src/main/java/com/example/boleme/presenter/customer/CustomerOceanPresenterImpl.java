/*
 * Presenter for the customer open-sea screen, linking the view contract to the CRM and message
 * backends through Retrofit and RxJava. Each network method builds a request object, composes the
 * stream with the view's bindToLife transformer, and passes results or errors back to the view.
 * The filter popup works on shared, mutable lists of titles and children: selectContent toggles
 * checked flags in place, and setRequestChooseData later reads those flags to fill the customer
 * and action request beans that refresh then sends. Filter clicks are also reported as analytics
 * events.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.PreMoneyBean;
import com.example.boleme.model.home.MessageModel;
import com.example.boleme.model.request.BaseRequest;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.HomeMapParameter;
import com.example.boleme.rx.RetrofitUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

/**
 * All view calls go through the inherited mView, and several callbacks first check isViewAttached,
 * because replies can arrive after the screen is gone.
 */
public class CustomerOceanPresenterImpl extends BasePresenter<CustomerOceanContract.CustomerOceanView> implements CustomerOceanContract.CustomerOceanPresenter {
    /**
     * The view is handed to BasePresenter, which holds it as mView for every method below.
     */
    public CustomerOceanPresenterImpl(CustomerOceanContract.CustomerOceanView view) {
        super(view);
    }

    /**
     * Loads one page of open-sea customers using the filter beans that setRequestChooseData has
     * filled in.
     */
    @Override
    public void refresh(CustomerListRequest.CustomerBean customerChooseData, CustomerListRequest.ActionBean action, int pageSize, int currentPage, String key, boolean isRefresh) {
        final CustomerListRequest request = new CustomerListRequest();
        request.setCustomer(customerChooseData);
        request.setAction(action);
        // The request carries paging as strings, so currentPage 2 and pageSize 20 become "2" and
        // "20". currentPage maps to pageNum.
        request.setPageNum(currentPage + "");
        request.setPageSize(pageSize + "");
        request.setSort(key);
        // Threading is left to DefaultTransformer here, unlike robCustomer, which sets its
        // schedulers itself.
        new RetrofitUtils("http://zuul.app.example/crm/api/").createService(ApiService.class).getOceanData(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<CustomerOcean>transform())
                .subscribeWith(new ApiSubscriber<CustomerOcean>() {
                    @Override
                    public void onNext(CustomerOcean model) {
                        // The result is delivered only while a view is attached; isRefresh passes
                        // unchanged to refreshData.
                        if(isViewAttached()){
                            mView.refreshData(model, isRefresh);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errMsg) {
                        // Error callbacks do not check isViewAttached before calling the view.
                        mView.onError(errorCode, errMsg);
                    }
                });

    }

    /**
     * Claims an open-sea customer by id and shows a loading state for the duration of the call.
     */
    @Override
    public void robCustomer(String id){
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(id);
        mView.showLoading();
        // Schedulers are set explicitly: the call runs on the io scheduler and results come back
        // on the Android main thread, so the view callbacks touch the UI thread.
        new RetrofitUtils("http://zuul.app.example/crm/api/").createService(ApiService.class).robCustomer(request)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errMsg) {

                        // Loading is dismissed on both the error and success paths, so the spinner
                        // from showLoading never stays up after a reply.
                        mView.dismissLoading();
                        mView.onError(errorCode,errMsg);
                    }

                    @Override
                    public void onNext(BaseEntity model) {
                        mView.dismissLoading();
                        mView.robCustomerResult(model);
                    }
                });
    }

    /**
     * Marks one message as read on the message service, which uses a different base address and
     * service interface from the CRM calls.
     */
    @Override
    public void clear(String messageId) {
        new RetrofitUtils("http://bapp.app.example/blm/").createService(HomeApiService.class)
                .markMessageRead(HomeMapParameter.getRederMessage(messageId))
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<MessageModel>transform())
                .subscribeWith(new ApiSubscriber<MessageModel>() {
                    // Both callbacks are empty, so success and failure are ignored and nothing in
                    // the view changes.
                    @Override
                    protected void onError(String errorCode, String errMsg) { }

                    @Override
                    public void onNext(MessageModel model) { }
                });
    }


    /**
     * First fetch of the filter options; isOcean "1" asks for the open-sea variant of the choose
     * data.
     */
    @Override
    public void getChoose(){
        // Loading is shown before the request and dismissed in both callbacks. On success it is
        // dismissed even when the view is no longer attached.
        mView.showLoading();
        BaseRequest request=new BaseRequest();
        request.setIsOcean("1");
        new RetrofitUtils("http://zuul.app.example/crm/api/").createService(ApiService.class).getChooseData(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<CustomerChoose>transform())
                .subscribeWith(new ApiSubscriber<CustomerChoose>() {
                    @Override
                    public void onNext(CustomerChoose model) {
                        mView.dismissLoading();
                        if(isViewAttached()){
                            mView.setChooseData(model);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errMsg);
                    }
                });
    }

    /**
     * Sends the same request as getChoose but shows no loading, and it hands the result to
     * resetChooseData instead of setChooseData.
     */
    @Override
    public void reGetChooseData() {
        BaseRequest request=new BaseRequest();
        request.setIsOcean("1");
        new RetrofitUtils("http://zuul.app.example/crm/api/").createService(ApiService.class).getChooseData(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<CustomerChoose>transform())
                .subscribeWith(new ApiSubscriber<CustomerChoose>() {
                    @Override
                    public void onNext(CustomerChoose model) {
                        if(isViewAttached()){
                            mView.resetChooseData(model);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errMsg) {
                        mView.onError(errorCode, errMsg);
                    }
                });
    }

    /**
     * Sends an analytics event through MobclickAgent with the app context when a filter title is
     * tapped in the popup.
     */
    @Override
    public void popChooseEventClick(String title) {
        // Each known title maps to a fixed event id and label. Titles not listed, such as 负责人,
        // 所属部门, 报备类型 and 全国投放, fall through and send no event.
        switch (title){
            case "所属行业":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_sshy","客户公海_筛选_所属行业");
                break;
            case "客户属性":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_khsx","客户公海_筛选_客户属性");
                break;
            case "客户来源":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_khly","客户公海_筛选_客户来源");
                break;
            case "客户级别":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_khjb","客户公海_筛选_客户级别");
                break;
            case "跟进状态":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_gjzt","客户公海_筛选_跟进状态");
                break;
            case "新潮子公司":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_zgs","客户公海_筛选_新潮子公司");
                break;
            case "区域":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_qy","客户公海_筛选_区域");
                break;
            case "所属公海":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_ssgh","客户公海_筛选_所属公海");
                break;
            case "对我媒体态度":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_dwmttd","客户公海_筛选_对我媒体态度");
                break;
            case "实际跟进时间":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_sjgjsj","客户公海_筛选_实际跟进时间");
                break;
            case "附件":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_fj","客户公海_筛选_附件");
                break;
            case "见面":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_jm","客户公海_筛选_见面");
                break;
            case "加微信":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_jwx","客户公海_筛选_加微信");
                break;
            case "吃饭":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_cf","客户公海_筛选_吃饭");
                break;
            case "送花":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_sh","客户公海_筛选_送花");
                break;
            case "办公室安屏":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_bgsap","客户公海_筛选_办公室安屏");
                break;
            case "家安屏":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_jap","客户公海_筛选_家安屏");
                break;
            case "提交方案":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_tjfa","客户公海_筛选_提交方案");
                break;
            case "成交":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_cj","客户公海_筛选_成交");
                break;
            case "转介绍":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_zjs","客户公海_筛选_转介绍");
                break;
            case "送广告":
                MobclickAgent.onEvent(BoLeMeApp.AppContext,"opensea_sgg","客户公海_筛选_送广告");
                break;
        }
    }

    /**
     * Fetches the open-sea detail for one customer and wraps the call in the same showLoading and
     * dismissLoading pair as getChoose.
     */
    @Override
    public void getDetail(String customerId) {
        RobCustomerRequest request=new RobCustomerRequest();
        request.setCustomersId(customerId);
        mView.showLoading();
        new RetrofitUtils("http://zuul.app.example/crm/api/").createService(ApiService.class).robOceanDetail(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<DetailList>transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    public void onNext(DetailList model) {
                        mView.dismissLoading();
                        mView.onDetailResult(model);
                    }

                    @Override
                    protected void onError(String errorCode, String errMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errMsg);
                    }
                });

    }

    /**
     * 筛选弹窗中选择内容项
     */
    @Override
    public void selectContent(List<CustomerChoose.ListBean.ChildBean> contentList,
                              List<CustomerChoose.ListBean> titleList, String currentTitle, int position){
        // isFirst records whether the tapped item ended up selected; content holds its name so the
        // item can be matched in titleList.
        boolean isFirst = false;
        String content = "";
        // Single choice with toggle: tapping a checked item unchecks it, and tapping an unchecked
        // one checks it and unchecks all others. With three items, position 1 and item 1
        // unchecked, item 1 becomes checked, items 0 and 2 are cleared, content is item 1's name
        // and isFirst is true.
        for (int i = 0; i < contentList.size(); i++) { //遍历当前的列表
            if (i == position) { //判断当前筛选的是第几个
                if (contentList.get(i).isChecked()) { //判断当前项是否被选定了 如果选了改成没选
                    contentList.get(i).setChecked(false);
                    content = "";
                    isFirst = false;
                } else {
                    contentList.get(i).setChecked(true); //如果没选, 就选上
                    content = contentList.get(i).getName();
                    isFirst = true;
                }
            } else {
                // Every item other than position is always unchecked, so at most one item in
                // contentList stays checked.
                contentList.get(i).setChecked(false);
            }
        }

        // Every title whose name equals currentTitle is updated, so duplicate titles all get the
        // same state.
        for (int i = 0; i < titleList.size(); i++) {
            if (titleList.get(i).getName().equals(currentTitle)) {
                if (isFirst) { //判断选中了没
                    titleList.get(i).setChildSelected(true); //标记当前项被选中
                }else {
                    titleList.get(i).setChildSelected(false); //标记当前项未被选中
                }
                // Children are matched by name, not by index, so the title's own child list
                // mirrors the selection even when it is a different list object from contentList.
                // Two children with the same name would both become checked.
                for (int j=0; j < titleList.get(i).getChild().size(); j++) { //遍历标记子item是否被选中
                    if (titleList.get(i).getChild().get(j).getName().equals(content)) {
                        titleList.get(i).getChild().get(j).setChecked(true); //选中子item
                    } else {
                        titleList.get(i).getChild().get(j).setChecked(false); //未选中子item
                    }
                }
            }
        }

    }

    /**
     * Copies the popup state into the request beans. For each title it takes the first checked
     * child's code, and when no child is checked it writes null, clearing any earlier filter for
     * that field.
     */
    @Override
    public void setRequestChooseData(CustomerListRequest.CustomerBean customerChooseData,
                                     CustomerListRequest.ActionBean action,
                                     List<CustomerChoose.ListBean> chooseTitleList) {
        for (int i = 0; i < chooseTitleList.size(); i++) {

            CustomerChoose.ListBean listBean = chooseTitleList.get(i);
            // getCheckChild returns null when nothing is checked, which the ternaries below turn
            // into a null field value.
            CustomerChoose.ListBean.ChildBean childBean = getCheckChild(listBean.getChild());

            // Customer-attribute titles go into customerChooseData, and titles from 见面 through 送广告
            // go into action. Titles not listed leave both beans unchanged.
            switch (listBean.getName()) {
                case "所属行业":
                    customerChooseData.setIndustry(null == childBean ? null : childBean.getCode());
                    break;
                case "客户属性":
                    customerChooseData.setAttribute(null == childBean ? null : childBean.getCode());
                    break;
                case "客户来源":
                    customerChooseData.setSource(null == childBean ? null : childBean.getCode());
                    break;
                case "客户级别":
                    customerChooseData.setLevel(null == childBean ? null : childBean.getCode());
                    break;
                case "跟进状态":
                    customerChooseData.setFollowStatus(null == childBean ? null : childBean.getCode());
                    break;
                case "新潮子公司":
                    customerChooseData.setOrganizationId(null == childBean ? null : childBean.getCode());
                    break;
                case "区域":
                    customerChooseData.setArea(null == childBean ? null : childBean.getCode());
                    break;
                case "负责人":
                    customerChooseData.setChargeId(null == childBean ? null : childBean.getCode());
                    break;
                case "所属部门":
                    customerChooseData.setDepartmentId(null == childBean ? null : childBean.getCode());
                    break;
                case "所属公海":
                    customerChooseData.setBelong(null == childBean ? null : childBean.getCode());
                    break;
                case "对我媒体态度":
                    customerChooseData.setAttitude(null == childBean ? null : childBean.getCode());
                    break;
                case "实际跟进时间":
                    customerChooseData.setDateType(null == childBean ? null : childBean.getCode());
                    break;
                case "附件":
                    customerChooseData.setIsAttachment(null == childBean ? null : childBean.getCode());
                    break;
                case "报备类型":
                    customerChooseData.setType(null == childBean ? null : childBean.getCode());
                    break;
                // Titles from here down to 送广告 describe follow-up actions and fill the ActionBean
                // rather than the customer bean.
                case "见面":
                    action.setMeet(null == childBean ? null : childBean.getCode());
                    break;
                case "加微信":
                    action.setWechat(null == childBean ? null : childBean.getCode());
                    break;
                case "吃饭":
                    action.setDinner(null == childBean ? null : childBean.getCode());
                    break;
                case "送花":
                    action.setGifts(null == childBean ? null : childBean.getCode());
                    break;
                case "办公室安屏":
                    action.setOffice(null == childBean ? null : childBean.getCode());
                    break;
                case "家安屏":
                    action.setHome(null == childBean ? null : childBean.getCode());
                    break;
                case "提交方案":
                    action.setSubmitPlan(null == childBean ? null : childBean.getCode());
                    break;
                case "成交":
                    action.setDeal(null == childBean ? null : childBean.getCode());
                    break;
                case "转介绍":
                    action.setIntroduce(null == childBean ? null : childBean.getCode());
                    break;
                case "送广告":
                    action.setAdvertisement(null == childBean ? null : childBean.getCode());
                    break;
                case "全国投放":
                    // 全国投放 is a customer-level field even though it comes after the action titles.
                    customerChooseData.setHeadquarters(null == childBean ? null : childBean.getCode());
                    break;
            }
        }



    }

    /**
     * Linear scan that returns the first checked child. It returns null for an empty list or when
     * nothing is checked; selectContent normally leaves at most one checked.
     */
    public CustomerChoose.ListBean.ChildBean getCheckChild(List<CustomerChoose.ListBean.ChildBean> contentList) {
        for (CustomerChoose.ListBean.ChildBean childBean : contentList) {
            if (childBean.isChecked()) {
                return childBean;
            }
        }
        return null;
    }
    /**
     * Refills the caller's list in place with four fixed amount options, each pairing a display
     * label with a code, in ascending order 10, 20, 50 and 100.
     */
    public void setPreMoney(List<PreMoneyBean> items) {
        // The list is cleared first, so calling this again replaces the options instead of
        // appending duplicates.
        items.clear();
        PreMoneyBean A = new PreMoneyBean("10万以上","10");
        PreMoneyBean B = new PreMoneyBean("20万以上","20");
        PreMoneyBean C = new PreMoneyBean("50万以上","50");
        PreMoneyBean D = new PreMoneyBean("100万以上","100");
        items.add(A);
        items.add(B);
        items.add(C);
        items.add(D);
    }


}
