/*
 * Loads and saves a customer field-layout configuration for a view. refresh fetches a DefineList
 * for a given isOcean value and passes it to the view; save collects two lists of name/choice
 * beans into one DefineRequest and posts it. The beans are mapped by matching each bean's display
 * name against a fixed set of 25 label strings, and each label goes to one request setter. Both
 * requests compose the view's bindToLife transformer and report failures through the view's
 * onError, clearing the loading indicator first.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DefineList;
import com.example.boleme.model.request.BaseRequest;
import com.example.boleme.model.request.DefineRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DefinePresenterImpl extends BasePresenter<DefineContract.DefineView> implements DefineContract.DefinePresenter {

    public DefinePresenterImpl(DefineContract.DefineView v) {
        super(v);
    }

    @Override
    public void refresh(String isOcean) {
        // The request carries only the isOcean value; it picks which configuration the server
        // returns.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setIsOcean(isOcean);
        // The loading indicator goes up before the call, and both callbacks below take it down, so
        // it is cleared whether the request succeeds or fails.
        mView.showLoading();
        // A new RetrofitUtils and service instance is built on every call against this base URL.
        // Threading comes from DefaultTransformer here, unlike save, which sets its schedulers
        // explicitly.
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getDefineData(baseRequest)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<DefineList>() {
                    @Override
                    public void onNext(DefineList defineList) {
                        // dismissLoading runs before the attachment check, so the indicator is
                        // cleared even when the data is then dropped.
                        mView.dismissLoading();
                        // The data is delivered only while the view is still attached; the error
                        // path below has no such check.
                        if (isViewAttached()) {
                            mView.refreshData(defineList);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }

    @Override
    public void save(List<DefineList.UnChosedListBean> unUseList,
                     List<DefineList.ChoseListBean> useList,
                     String isOcean) {
        DefineRequest request = new DefineRequest();
        request.setIsOcean(isOcean);
        // The order matters: the unchosen list is applied first and the chosen list second, so a
        // label present in both ends with the chosen list's value. For example, if "区域" appears in
        // both lists, setArea is called twice and the value from useList is the one sent.
        setData(unUseList, request);

        setUseData(useList, request);
        // Unlike refresh, this chain sets the schedulers directly: the request is subscribed on
        // the IO scheduler and its callbacks run on the Android main thread.
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .saveDefineData(request)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onSaveResult(baseEntity);
                    }
                });
    }

    /**
     * Walks the chosen beans in order and copies each bean's chose value into the request field
     * selected by its name. A name matching none of the 25 labels is skipped, and if two beans
     * share a name the later one overwrites the earlier. An empty list leaves the request
     * unchanged.
     */
    private void setUseData(List<DefineList.ChoseListBean> useList, DefineRequest request) {
        for (int i = 0; i < useList.size(); i++) {
            // A switch on a String compares with equals, so labels must match exactly, character
            // for character. If getName returns null, the switch throws a NullPointerException and
            // the save request is never sent.
            switch (useList.get(i).getName()) {
                case "报备类型":
                    request.setType(useList.get(i).getChose());
                    break;
                case "跟进状态":
                    request.setFollowStatus(useList.get(i).getChose());
                    break;
                case "客户级别":
                    request.setLevel(useList.get(i).getChose());
                    break;
                case "所属部门":
                    // The department label goes to the id setter, so the bean's chose value is
                    // sent as the department id.
                    request.setDepartmentId(useList.get(i).getChose());
                    break;
                case "送广告":
                    request.setAdvertisement(useList.get(i).getChose());
                    break;
                case "负责人":
                    // The person-in-charge label is stored as the charger id, not as a name.
                    request.setChargerId(useList.get(i).getChose());
                    break;
                case "区域":
                    request.setArea(useList.get(i).getChose());
                    break;
                case "客户来源":
                    request.setSource(useList.get(i).getChose());
                    break;
                case "所属行业":
                    request.setIndustry(useList.get(i).getChose());
                    break;
                case "客户属性":
                    request.setAttribute(useList.get(i).getChose());
                    break;
                case "新潮子公司":
                    // This label is sent as the organization id.
                    request.setOrganizationId(useList.get(i).getChose());
                    break;
                case "见面":
                    request.setMeet(useList.get(i).getChose());
                    break;
                case "加微信":
                    request.setWechat(useList.get(i).getChose());
                    break;
                case "吃饭":
                    request.setDinner(useList.get(i).getChose());
                    break;
                case "送花":
                    request.setGifts(useList.get(i).getChose());
                    break;
                case "办公室安屏":
                    request.setOffice(useList.get(i).getChose());
                    break;
                case "家安屏":
                    request.setHome(useList.get(i).getChose());
                    break;
                case "提交方案":
                    request.setSubmitPlan(useList.get(i).getChose());
                    break;
                case "成交":
                    request.setDeal(useList.get(i).getChose());
                    break;
                case "转介绍":
                    request.setIntroduce(useList.get(i).getChose());
                    break;
                case "实际跟进时间":
                    request.setReallyTime(useList.get(i).getChose());
                    break;
                case "附件":
                    request.setAttachment(useList.get(i).getChose());
                    break;
                case "所属公海":
                    request.setOceanBelong(useList.get(i).getChose());
                    break;
                case "对我媒体态度":
                    request.setAttitude(useList.get(i).getChose());
                    break;
                case "全国投放":
                    request.setHeadquarters(useList.get(i).getChose());
                    break;
            }
        }
    }

    /**
     * Same label-to-setter table as setUseData, applied to the unchosen beans. The two switches
     * must stay in step: a label added or renamed in one but not the other is then copied from
     * only one list.
     */
    private void setData(List<DefineList.UnChosedListBean> unUseList, DefineRequest request) {
        for (int i = 0; i < unUseList.size(); i++) {
            switch (unUseList.get(i).getName()) {
                case "报备类型":
                    request.setType(unUseList.get(i).getChose());
                    break;
                case "跟进状态":
                    request.setFollowStatus(unUseList.get(i).getChose());
                    break;
                case "客户级别":
                    request.setLevel(unUseList.get(i).getChose());
                    break;
                case "所属部门":
                    request.setDepartmentId(unUseList.get(i).getChose());
                    break;
                case "送广告":
                    request.setAdvertisement(unUseList.get(i).getChose());
                    break;
                case "负责人":
                    request.setChargerId(unUseList.get(i).getChose());
                    break;
                case "区域":
                    request.setArea(unUseList.get(i).getChose());
                    break;
                case "客户来源":
                    request.setSource(unUseList.get(i).getChose());
                    break;
                case "所属行业":
                    request.setIndustry(unUseList.get(i).getChose());
                    break;
                case "客户属性":
                    request.setAttribute(unUseList.get(i).getChose());
                    break;
                case "新潮子公司":
                    request.setOrganizationId(unUseList.get(i).getChose());
                    break;
                case "见面":
                    request.setMeet(unUseList.get(i).getChose());
                    break;
                case "加微信":
                    request.setWechat(unUseList.get(i).getChose());
                    break;
                case "吃饭":
                    request.setDinner(unUseList.get(i).getChose());
                    break;
                case "送花":
                    request.setGifts(unUseList.get(i).getChose());
                    break;
                case "办公室安屏":
                    request.setOffice(unUseList.get(i).getChose());
                    break;
                case "家安屏":
                    request.setHome(unUseList.get(i).getChose());
                    break;
                case "提交方案":
                    request.setSubmitPlan(unUseList.get(i).getChose());
                    break;
                case "成交":
                    request.setDeal(unUseList.get(i).getChose());
                    break;
                case "转介绍":
                    request.setIntroduce(unUseList.get(i).getChose());
                    break;
                case "实际跟进时间":
                    request.setReallyTime(unUseList.get(i).getChose());
                    break;
                case "附件":
                    request.setAttachment(unUseList.get(i).getChose());
                    break;
                case "所属公海":
                    request.setOceanBelong(unUseList.get(i).getChose());
                    break;
                case "对我媒体态度":
                    request.setAttitude(unUseList.get(i).getChose());
                    break;
                case "全国投放":
                    request.setHeadquarters(unUseList.get(i).getChose());
                    break;
            }
        }
    }
}
