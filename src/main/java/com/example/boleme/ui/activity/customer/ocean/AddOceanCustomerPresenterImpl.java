/*
 * Collects one customer submission in three view-driven steps and then sends it. checkCompany
 * validates the company fields, copies them into the shared addCustomer and asks the view for the
 * action step; checkAction fills the shared action bean and asks for contacts; checkContact
 * attaches the contacts and submits at once. Because addCustomer and action live across calls,
 * these steps must run in that order for the request to carry every section. The remaining methods
 * load child companies and level data, request storage permissions and upload images through
 * OssService, each answering through a view callback.
 */
package com.example.boleme.ui.activity.customer.ocean;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.LevelData;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.model.request.AddCustomer;
import com.example.boleme.presenter.customer.ContactsBean;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.OssService;
import com.example.utils.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddOceanCustomerPresenterImpl extends BasePresenter<AddOceanCustomerContract.AddOceanCustomerView>
        implements AddOceanCustomerContract.AddOceanCustomerPresenter {

    /**
     * Single action bean reused for every checkAction call, so a later call overwrites its fields
     * rather than starting fresh.
     */
    private AddCustomer.ActionBean action = new AddCustomer.ActionBean();
    /**
     * Request body built up by the three check steps and sent by submitOceanPreCustomer; it is
     * never recreated, so a field a later call skips keeps its earlier value, such as the URL list
     * when imgUrl is empty.
     */
    private AddCustomer addCustomer = new AddCustomer();

    public AddOceanCustomerPresenterImpl(AddOceanCustomerContract.AddOceanCustomerView model) {
        super(model);
    }

    @Override
    public void getPreCustomerAddKey() {

    }

    @Override
    public void getPreCustomerUpdateKey() {

    }

    @Override
    public void queryCompany() {
        mView.showLoading();
        // A new service is created per request; loading is cleared in both onNext and onError so
        // either outcome ends the indicator.
        ApiService service = new RetrofitUtils("https://gateway.example/crm/api/").createService(ApiService.class);
        service.getChildCompany()
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<ChildCompany>() {
                    @Override
                    public void onNext(ChildCompany childCompany) {
                        mView.dismissLoading();
                        // The company result is delivered only while the view is still attached.
                        if (isViewAttached()) {
                            mView.onCompanyResult(childCompany);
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
    public void checkCompany(Integer brandSource, Integer companySource, String status, String id, String brand, String area,
                             String province, String attribute, int isHead, String fullName, String industry, String describe, String address,
                             String source, String level, String money, String followStatus, String childCompany, String tel,
                             String attitude, String dutyUserId, String dutyDepartmentId, String imgUrl, List<ImagesListBean> attachImg, SignBody signBody) {
        // Required fields are checked in order brand, area, attribute, fullName, industry,
        // childCompany; the first empty one shows the same required-field toast and returns before
        // anything is written to addCustomer.
        if (StringUtils.isEmpty(brand)) {
            mView.showToast("\"*\"为必填项");
            return;
        }
        if (StringUtils.isEmpty(area)) {
            mView.showToast("\"*\"为必填项");
            return;
        }
        if (StringUtils.isEmpty(attribute)) {
            mView.showToast("\"*\"为必填项");
            return;
        }
        if (StringUtils.isEmpty(fullName)) {
            mView.showToast("\"*\"为必填项");
            return;
        }
        if (StringUtils.isEmpty(industry)) {
            mView.showToast("\"*\"为必填项");
            return;
        }
        if (StringUtils.isEmpty(childCompany)) {
            mView.showToast("\"*\"为必填项");
            return;
        }
        // 如果客户属性为代理
        if (attribute.equals("代理")) {
            if (signBody == null || TextUtils.isEmpty(signBody.getName())) {
                mView.showToast("\"*\"为必填项");
                return;
            }
            // 代理客户 需已上传签约主体图片
            if (signBody.getContracts().size() == 0) {
                mView.showToast("签约主体图片未上传");
                return;
            }
        }
        // The attachment list is stored exactly as passed, including null.
        addCustomer.setImagesList(attachImg);
        if (!TextUtils.isEmpty(imgUrl)) {
            List<AddCustomer.UrlListsBean> urlListsBeans = new ArrayList<>();
            // A semicolon-separated string such as "a.jpg;b.jpg" yields two beans with img "a.jpg"
            // and "b.jpg"; split drops trailing empty parts, so "a.jpg;" yields one.
            List<String> urlLists = Arrays.asList(imgUrl.split(";"));
            for (int i = 0; i < urlLists.size(); i++) {
                AddCustomer.UrlListsBean bean = new AddCustomer.UrlListsBean();
                bean.setImg(urlLists.get(i));
                urlListsBeans.add(bean);
            }
            addCustomer.setUrlListsBeans(urlListsBeans);
        }

        addCustomer.setStatus(status);
        addCustomer.setId(id);
        addCustomer.setBrand(brand);
        addCustomer.setArea(area);
        addCustomer.setProvince(province);
        addCustomer.setAttribute(attribute);
        // isHead 1 maps to "是" and 0 to "否"; any other value leaves the headquarters field as it
        // was.
        if (isHead == 1) {
            addCustomer.setHeadquarters("是");
        } else if (isHead == 0) {
            addCustomer.setHeadquarters("否");
        }
        addCustomer.setBrandSource(brandSource);
        addCustomer.setCompanySource(companySource);
        addCustomer.setCustomerCompany(fullName);
        addCustomer.setIndustry(industry);
        addCustomer.setCustomerSummary(describe);
        addCustomer.setCompanyAddress(address);
        addCustomer.setSource(source);
        addCustomer.setLevel(level);
        addCustomer.setExpectMoney(money);
        addCustomer.setFollowStatus(followStatus);
        // The chosen child company value is sent as the organization id.
        addCustomer.setOrganizationId(childCompany);
        addCustomer.setPhone(tel);
        addCustomer.setAttitude(attitude);
        addCustomer.setUserId(dutyUserId);
        addCustomer.setDepartmentId(dutyDepartmentId);
        addCustomer.setSignBody(signBody);

        // Reached only after every check passes, moving the view to the action step.
        mView.addAction();
    }

    @Override
    public void checkAction(String id, String meet, String weChat, String dinner, String gift, String office,
                            String home, String advertise, String submitPlan, String deal, String introduce) {
        action.setId(id);
        action.setMeet(meet);
        action.setWechat(weChat);
        action.setDinner(dinner);
        action.setGifts(gift);
        action.setOffice(office);
        action.setHome(home);
        action.setAdvertisement(advertise);
        action.setSubmitPlan(submitPlan);
        action.setDeal(deal);
        action.setIntroduce(introduce);
        // Attaching the filled bean here means the action section is included only once this step
        // has run.
        addCustomer.setAction(action);

        mView.addContact();
    }

    @Override
    public void checkContact(List<ContactsBean> contactsBeanList) {

        // The contact list is taken without any checks and the submission starts right away.
        addCustomer.setContacts(contactsBeanList);

        submitOceanPreCustomer();
    }

    @Override
    public void submitOceanPreCustomer() {
        mView.showLoading();
        ApiService service = new RetrofitUtils("https://gateway.example/crm/api/").createService(ApiService.class);
        // Sends the accumulated addCustomer through ApiTransformer and hands the raw BaseEntity to
        // onAddResult.
        service.submitOceanPreCustomer(addCustomer)
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onAddResult(baseEntity);
                    }
                });
    }

    @Override
    public void checkPermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEachCombined emits once for both permissions, so onPermissionResult fires once.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // Granted calls back to the view; denied with no rationale to show points the user
                // to settings; denied while a rationale may still be shown does nothing.
                if (permission.granted) {
                    mView.onPermissionResult();
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    mView.showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                }
            }
        });
    }

    @Override
    public void upLoadImg(Context context, List<String> uriList, int requestCode) {
        // requestCode is handed to OssService unchanged; progress is ignored, no loading indicator
        // is shown, and only the ImagesListBean list from a success reaches the view.
        OssService.getInstance().upload(context, requestCode, uriList, new OssService.OnUploadListener() {
            @Override
            public void onProgress(int index, int progress) {

            }

            @Override
            public void onSuccess(List<String> data, List<ImagesListBean> imagesListBeans) {
                mView.onUpLoadResult(imagesListBeans);
            }

            @Override
            public void onFailure(String errorMsg) {
                mView.onOSSError(errorMsg);
            }
        });
    }

    /*
     * 获取分级策略
     * */
    @Override
    public void getLevel() {
        mView.showLoading();
        ApiService service = new RetrofitUtils("https://gateway.example/crm/api/").createService(ApiService.class);
        // The level strategy response goes to initArrays whole, BaseEntity wrapper included.
        service.getLevelData()
                .compose(mView.bindToLife())
                .compose(ApiTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<LevelData>>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity<LevelData> baseEntity) {
                        mView.dismissLoading();
                        mView.initArrays(baseEntity);
                    }
                });
    }
}
