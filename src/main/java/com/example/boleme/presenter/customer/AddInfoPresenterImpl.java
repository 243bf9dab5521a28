/*
 * Collects the customer form, checks it, and saves the customer with one of two server calls.
 * checkCompany stops at the first empty required field with a toast; otherwise it copies every
 * field into the presenter's single AddCustomer and calls the view's addContact. checkContact then
 * attaches the contacts and chooses create or update based on the stored id. Because both steps
 * fill the same object, checkCompany must succeed before checkContact, or the request goes out
 * without the company fields.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.request.AddCustomer;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.RetrofitUtils;
import com.example.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddInfoPresenterImpl extends BasePresenter<AddInfoContract.AddInfoView> implements AddInfoContract.AddInfoPresenter{

    private String id;
    /**
     * Request body that is built across checkCompany and checkContact and sent by addInfo or
     * updateInfo. It is created once in the constructor, so each later call overwrites fields on
     * the same object.
     */
    private AddCustomer addCustomer;

    public AddInfoPresenterImpl(AddInfoContract.AddInfoView view) {
        super(view);
        addCustomer = new AddCustomer();
    }

    @Override
    public void checkCompany(String id, String brand, String area, String province, String attribute, boolean isHead, String fullName, String industry, String describe, String address, String source, String tel) {
        // Fields are checked in this order, and only the first empty one gets a toast. Province,
        // describe, address and tel are never checked and may be empty.
        if (StringUtils.isEmpty(brand)) {
            mView.showToast("\"*\"为必填项");
        } else if (StringUtils.isEmpty(area)) {
            mView.showToast("请选择地区");
        } else if (StringUtils.isEmpty(attribute)) {
            mView.showToast("请选择客户属性");
        } else if (StringUtils.isEmpty(fullName)) {
            mView.showToast("请选择客户全称");
        } else if (StringUtils.isEmpty(industry)) {
            mView.showToast("请选择所属行业");
        } else if (StringUtils.isEmpty(source)) {
            mView.showToast("请选择来源");
        } else {
            addCustomer.setId(id);
            addCustomer.setBrand(brand);
            addCustomer.setArea(area);
            addCustomer.setProvince(province);
            addCustomer.setAttribute(attribute);

            // The boolean is stored as one of two fixed text values, not as a flag.
            if (isHead) {
                addCustomer.setHeadquarters("是");
            } else {
                addCustomer.setHeadquarters("否");
            }

            addCustomer.setCustomerCompany(fullName);
            addCustomer.setIndustry(industry);
            addCustomer.setCustomerSummary(describe);
            addCustomer.setCompanyAddress(address);
            addCustomer.setSource(source);
            addCustomer.setPhone(tel);

            // Reached only when every required field is present. Nothing is sent to the server at
            // this point.
            mView.addContact();
        }
    }

    @Override
    public void checkContact(List<ContactsBean> contact) {
        addCustomer.setContacts(contact);

        // The id stored by checkCompany picks the call: a null or empty id goes to addInfo, and
        // any other value goes to updateInfo. For example, "" leads to addInfo and "42" leads to
        // updateInfo.
        if (StringUtils.isEmpty(addCustomer.getId())) {
            addInfo();
        } else {
            updateInfo();
        }
    }

    @Override
    public void addInfo() {
        mView.showLoading();
        // The request runs on the io scheduler and results arrive on the main thread. bindToLife
        // ties the subscription to the view's lifecycle.
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .addInfo(addCustomer)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Loading is dismissed in both callbacks, so the indicator is cleared
                        // whichever way the call ends.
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
    public void updateInfo() {
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .updateInfo(addCustomer)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onUpdateResult(baseEntity);
                    }
                });
    }
}
