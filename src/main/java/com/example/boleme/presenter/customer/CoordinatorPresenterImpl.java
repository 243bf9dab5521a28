/*
 * Presenter for the cooperator list shown for a customer. refresh queries one page and hands it to
 * refreshData only while the view is attached. del removes one cooperator entry and passes the
 * server's BaseEntity to onDelResult, between showLoading and dismissLoading.
 * toAddCooperatorActivity opens AddCooperatorActivity with the customer id and the given count.
 */
package com.example.boleme.presenter.customer;

import android.support.v4.util.ArrayMap;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CooperatorList;
import com.example.boleme.model.request.AttachmentRequest;
import com.example.boleme.model.request.CustomerQuery;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.AddCooperatorActivity;
import com.example.boleme.utils.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Map;

public class CoordinatorPresenterImpl extends BasePresenter<CoordinatorContract.CoordinatorView> implements CoordinatorContract.CoordinatorPresenter {

    public CoordinatorPresenterImpl(CoordinatorContract.CoordinatorView view) {
        super(view);
    }

    /**
     * The ints become strings by concatenation because CustomerQuery's paging setters take
     * strings, so pageNum 2 is sent as "2". pageSize is the third parameter and pageNum the
     * fourth.
     */
    @Override
    public void refresh(String customerId, String userName, int pageSize, int pageNum, final boolean isRefresh) {
        CustomerQuery customerQuery = new CustomerQuery();
        customerQuery.setCustomersId(customerId);
        customerQuery.setUserName(userName);
        customerQuery.setPageNum("" + pageNum);
        customerQuery.setPageSize("" + pageSize);
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .customerQuery(customerQuery)
                .compose(mView.<CooperatorList>bindToLife())
                .compose(DefaultTransformer.<CooperatorList>transform())
                .subscribeWith(new ApiSubscriber<CooperatorList>() {

                    @Override
                    public void onNext(CooperatorList ocean) {
                        // A page that arrives after the view detaches is dropped; errors are
                        // forwarded without that check.
                        if (isViewAttached())
                            mView.refreshData(ocean, isRefresh);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void del(String id, String customerId, String cooperateId) {
        // The three ids travel together in an AttachmentRequest: the entry id, the cooperator id
        // and the owning customer id.
        AttachmentRequest attachmentRequest = new AttachmentRequest();
        attachmentRequest.setId(id);
        attachmentRequest.setCooperateId(cooperateId);
        attachmentRequest.setCustomersId(customerId);
        mView.showLoading();
        // This chain sets its own threads: io for the request, and the main thread for the
        // callbacks that touch the view.
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .delCooperator(attachmentRequest)
                .compose(mView.<BaseEntity>bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseEntity>() {

                    @Override
                    protected void onError(String code, String msg) {
                        mView.dismissLoading();
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.dismissLoading();
                        mView.onDelResult(baseEntity);
                    }
                });
    }

    @Override
    public void toAddCooperatorActivity(final String customerId, int num) {
        // The extras are keyed by name; the ints 3 and num are autoboxed to Integer so they fit
        // the map's Serializable values.
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("customerId", customerId);
        map.put("type", 3);
        map.put("num", num);
        AppManager.jump(AddCooperatorActivity.class, map);
    }
}
