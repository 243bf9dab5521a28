/*
 * Collects a customer form in three steps into one shared AddCustomer request and sends it to one
 * of several CRM endpoints. checkCompany validates and stores the company fields and the form
 * type, then asks the view for the action step. checkAction stores the follow-up flags and asks
 * for contacts. checkContact attaches contacts and actions, then picks the request by the stored
 * type, so the steps must run in that order. Keys fetched ahead of time are cached for the add and
 * report-update paths. The other methods load lookup data, check permissions and upload images,
 * answering through view callbacks.
 */
package com.example.boleme.presenter.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.ImagesListBean;
import com.example.boleme.model.customer.KeyEntity;
import com.example.boleme.model.customer.LevelData;
import com.example.boleme.model.customer.SignBody;
import com.example.boleme.model.request.AddCustomer;
import com.example.boleme.model.request.DealRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.ApiTransformer;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.OssService;
import com.example.utils.PreferencesUtils;
import com.example.utils.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddCustomerPresenterImpl extends BasePresenter<AddCustomerContract.AddCustomerView>
                            implements AddCustomerContract.AddCustomerPresenter{

    /**
     * Filled by checkAction, and only attached to addCustomer inside checkContact. The same
     * instance is reused for every submission.
     */
    private AddCustomer.ActionBean action = new AddCustomer.ActionBean();
    /**
     * A single request object shared by all steps and all submit paths. Each call overwrites only
     * the setters it reaches, so a field skipped on a later call keeps its earlier value. For
     * example, headquarters is not touched when type is 5.
     */
    private AddCustomer addCustomer = new AddCustomer();
    /**
     * Set asynchronously by getPreCustomerAddKey and null until that response arrives. It is
     * copied into the request only for types 1 and 7.
     */
    private String addKey;
    /**
     * Set asynchronously by getPreCustomerUpdateKey and sent only on the type 6 path.
     */
    private String updateKey;
    /**
     * Recorded by checkContact's predecessor checkCompany and read by checkContact to choose the
     * endpoint.
     */
    private int type;
    public AddCustomerPresenterImpl(AddCustomerContract.AddCustomerView mView) {
        super(mView);
    }

    /**
     * 获取新增预客户的key
     */
    @Override
    public void getPreCustomerAddKey() {
        // Runs without a loading indicator. The error handler is empty, so a failed call leaves
        // addKey at its previous value, which is null on first use.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getPreCustomerAddKey()
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<KeyEntity>transform())
                .subscribeWith(new ApiSubscriber<KeyEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(KeyEntity entity) {
                        // Cached here for checkContact rather than passed to the view.
                        addKey=entity.getKey();
                    }
                });
    }

    @Override
    public void getPreCustomerUpdateKey() {
        // Mirrors getPreCustomerAddKey, but fills updateKey. A failure leaves updateKey unchanged.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getPreCustomerUpdateKey()
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<KeyEntity>transform())
                .subscribeWith(new ApiSubscriber<KeyEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNext(KeyEntity entity) {
                        updateKey=entity.getKey();
                    }
                });
    }

    /**
     * Uses the same child-company request as queryCompany, but without a loading indicator. The
     * tag is handed back unchanged so the view can tell which caller the result belongs to.
     */
    public void queryChildCompany(final String tag) {
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getChildCompany()
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<ChildCompany>transform())
                .subscribeWith(new ApiSubscriber<ChildCompany>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(ChildCompany company) {
                        mView.onChildCompanySuccess(company,tag);
                    }
                });
    }

    @Override
    public void queryCompany() {
        // Loading is dismissed on both outcomes before anything else happens.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getChildCompany()
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<ChildCompany>transform())
                .subscribeWith(new ApiSubscriber<ChildCompany>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(ChildCompany company) {
                        mView.dismissLoading();
                        // The result is delivered only while a view is still attached, but
                        // dismissLoading above runs regardless.
                        if(isViewAttached()){
                            mView.onCompanyResult(company);
                        }
                    }
                });
    }

    @Override
    public void checkCompany(Integer brandSource, Integer companySource, int type, String status, String id, String brand, String area, String province,
                             final String attribute, int isHead, String fullName,
                             String industry, String describe, String address,
                             String source, String level, String money, String followStatus,String childCompany,
                             String tel,String attitude,String dutyUserId,String dutyDepartmentId,String imgUrl, List<ImagesListBean> attachImg, final SignBody signBody) {
        // Stored before validation, so even a rejected submission changes the type that a later
        // checkContact will use.
        this.type = type;
        // Required fields are checked one by one. The first empty field shows the shared
        // required-field toast and returns before anything is written into addCustomer.
        if(StringUtils.isEmpty(brand)){
            mView.showToast("\"*\"为必填项");
            return;
        }
        if(StringUtils.isEmpty(area)){
            mView.showToast("\"*\"为必填项");
            return;
        }
        if(StringUtils.isEmpty(attribute)){
            mView.showToast("\"*\"为必填项");
            return;
        }
        if(StringUtils.isEmpty(fullName)){
            mView.showToast("\"*\"为必填项");
            return;
        }
        if(StringUtils.isEmpty(industry)){
            mView.showToast("\"*\"为必填项");
            return;
        }
        // Type 5 skips the child company, responsible user and responsible department checks.
        if(type!=5){
            if (StringUtils.isEmpty(childCompany)) {
                mView.showToast("\"*\"为必填项");
                return;
            }
        }
        if(type!=5){
            if(StringUtils.isEmpty(dutyUserId)){
                mView.showToast("\"*\"为必填项");
                return;
            }
            if(StringUtils.isEmpty(dutyDepartmentId)){
                mView.showToast("\"*\"为必填项");
                return;
            }
        }
        // When the attribute equals this literal, a signing body is required. It must be non-null,
        // have a non-empty name, and have at least one contract image.
        if (attribute.equals("代理")) {
            if (signBody == null || TextUtils.isEmpty(signBody.getName())) {
                mView.showToast("\"*\"为必填项");
                return;
            } else {
                if (signBody.getContracts().size() == 0) {
                    mView.showToast("签约主体图片未上传");
                    return;
                }
            }
        }
        // Attachment images are copied only for these types. For any other type, such as 2 or 5,
        // the images list keeps whatever it held before.
        if (type == 1 || type == 3 || type == 4||type==6||type==7||type==8){
            addCustomer.setImagesList(attachImg);
        }

        // imgUrl is a ';'-separated list, and each piece becomes one UrlListsBean. For example,
        // "a.jpg;b.jpg" gives two entries. String.split drops trailing empties, so "a;b;" also
        // gives two, while "a;;b" gives three, one of them empty. An empty imgUrl leaves the
        // previous list in place.
        if (!TextUtils.isEmpty(imgUrl)) {
            List<AddCustomer.UrlListsBean> list = new ArrayList<>();
            List<String> imgList = Arrays.asList(imgUrl.split(";"));
            for (int i = 0; i < imgList.size(); i++) {
                AddCustomer.UrlListsBean img = new AddCustomer.UrlListsBean();
                img.setImg(imgList.get(i));
                list.add(img);
            }
            addCustomer.setUrlListsBeans(list);
        }
        addCustomer.setStatus(status);
        addCustomer.setId(id);
        addCustomer.setBrand(brand);
        addCustomer.setArea(area);
        addCustomer.setProvince(province);
        addCustomer.setAttribute(attribute);
        // Headquarters is written only when type is not 5 and isHead is exactly 1 or 0. Any other
        // isHead value leaves it unchanged.
        if(type!=5){
            if(isHead==1){
                addCustomer.setHeadquarters("是");
            }else if(isHead==0){
                addCustomer.setHeadquarters("否");
            }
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
        // The selected child company is sent as the organization id.
        addCustomer.setOrganizationId(childCompany);
        addCustomer.setPhone(tel);
        addCustomer.setAttitude(attitude);
        addCustomer.setUserId(dutyUserId);
        addCustomer.setDepartmentId(dutyDepartmentId);
        addCustomer.setSignBody(signBody);
        // Moves the view to the action step. The next expected call is checkAction.
        mView.addAction();
    }

    @Override
    public void checkAction(String id,String meet, String weChat, String dinner, String gift, String office, String home, String advertise, String submitPlan, String deal, String introduce) {
        // Copies every flag as given, with no validation, then moves the view to the contact step.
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
        mView.addContact();
    }

    @Override
    public void checkContact(List<ContactsBean> contact) {
        // Contacts and actions are attached only now, just before sending.
        addCustomer.setContacts(contact);
        addCustomer.setAction(action);
        // The dispatch works as follows. Type 1 uses addKey and calls addPreCustomer. Type 7 uses
        // addKey and calls addLocalCustomer. Type 6 uses updateKey and calls updateReportCustomer.
        // Types 3 and 4 call infoToPreCustomer, type 8 calls localToCustomer, and type 5 calls
        // updateOceanCustomer. Any other value, for example 2, falls through to updateCustomer.
        // Only the first three branches set the key; the others send whatever key the request
        // already holds.
        if (type==1){
            addCustomer.setKey(addKey);
            addPreCustomer();
        }else if (type==7){
            addCustomer.setKey(addKey);
            addLocalCustomer();
        }else if(type==6){
            addCustomer.setKey(updateKey);
            updateReportCustomer();
        }else{
            if(type==3||type==4){
                infoToPreCustomer();
            }else if(type==8){
                localToCustomer();
            }else if(type==5){
                updateOceanCustomer();
            }else{
                updateCustomer();
            }
        }
    }


    /**
     * 新增本地人到客户
     */
    public void localToCustomer(){
        // Reports through onEditResult, unlike addLocalCustomer, which reports through
        // onAddResult.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .localToCustomer(addCustomer)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onEditResult(baseEntity);
                    }
                });
    }

    /**
     * 新增本地人
     */
    public void addLocalCustomer(){
        // Reached from checkContact when type is 7.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .addLocalCustomer(addCustomer)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        // The saved preference under "localCustomer" is removed only after
                        // success, so a failed attempt keeps it.
                        PreferencesUtils.remove(AppManager.appContext(),"localCustomer");
                        mView.onAddResult(baseEntity);
                    }
                });
    }

    /**
     * 新增预客户
     */
    @Override
    public void addPreCustomer() {
        // Reached from checkContact when type is 1, with addKey already copied into the request.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .addCustomer(addCustomer)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        // As with the local path, the "customer" preference entry is cleared only
                        // on success.
                        PreferencesUtils.remove(AppManager.appContext(),"customer");
                        mView.onAddResult(baseEntity);
                    }
                });
    }

    @Override
    public void updateCustomer() {
        // The fallback path for any type that checkContact does not route elsewhere.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .updateCustomer(addCustomer)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onEditResult(baseEntity);
                    }
                });
    }

    @Override
    public void updateOceanCustomer() {
        // Reached only for type 5, whose validation skipped the company and responsible-person
        // checks.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .updateOceanCustomer(addCustomer)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onEditResult(baseEntity);
                    }
                });
    }

    @Override
    public void updateReportCustomer() {
        // Reached for type 6, and the only path that sends updateKey. It reports through
        // onUpdateCustomerResult.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .updateReportCustomer(addCustomer)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onUpdateCustomerResult(baseEntity);
                    }
                });
    }

    @Override
    public void getLevel() {
        // The whole response entity goes to initArrays, which builds the view's selection data
        // from it.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getLevelData()
                .compose(mView.<BaseEntity<LevelData>>bindToLife())
                .compose(ApiTransformer.<BaseEntity<LevelData>>create())
                .subscribe(new ApiSubscriber<BaseEntity<LevelData>>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity<LevelData> levelDataBaseEntity) {
                        mView.dismissLoading();
                        mView.initArrays(levelDataBaseEntity);
                    }
                });
    }

    /**
     * 客户变成预客户
     */
    @Override
    public void infoToPreCustomer() {
        // Reached for types 3 and 4. The key is not set on this path.
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .infoToPreCustomer(addCustomer)
                .compose(mView.<BaseEntity>bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onToPreCustomerResult(baseEntity);
                    }
                });
    }

    /**
     *  申请读写存储的权限
     */
    @Override
    public void checkPermission(Activity context) {
        // requestEachCombined emits one Permission for both storage permissions, and it is granted
        // only when both are.
        RxPermissions rxPermissions =new RxPermissions(context);
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // When the user denies with "don't ask again",
                        // shouldShowRequestPermissionRationale is false, and the toast points them
                        // to settings. A plain denial produces no feedback.
                        if (permission.granted) {
                            mView.onPermissionResult();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            mView.showToast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });
    }

    /**
     * 查询对该客户的权限
     * @param customerId 客户id
     */
    @Override
    public void getDealPermission(String customerId) {
        // The request carries only the customer id.
        DealRequest request = new DealRequest();
        request.setCustomerId(customerId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getDealPermission(request)
                .compose(((AddCustomerContract.AddCustomerView)mView).bindToLife())
                .compose(ApiTransformer.<BaseEntity>create())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    // Unlike the other requests, a failure is shown as a toast with the message
                    // instead of going to onError.
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.showToast(errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        mView.dismissLoading();
                        mView.onDealPermissionResult(entity);
                    }
                });
    }

    /**
     * 上传图片到OSS
     */
    @Override
    public void upLoadImg(final Context context, List<String> imgList, int count) {
        // Progress callbacks are ignored. On success only the ImagesListBean list is forwarded,
        // and the plain value list is dropped.
        OssService.getInstance().upload(context, count, imgList, new OssService.OnUploadListener() {
            @Override
            public void onProgress(int index, int progress) {

            }

            @Override
            public void onSuccess(List<String> values, List<ImagesListBean> imageUrl) {
                mView.onUpLoadResult(imageUrl);
            }

            @Override
            public void onFailure(String message) {
                mView.onOSSError(message);
            }

        });
    }
}
