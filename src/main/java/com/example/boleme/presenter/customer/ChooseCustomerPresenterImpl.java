/*
 * Presenter for choosing cooperators for a customer. refresh pages through the candidates and
 * gives each page to refreshData with the caller's refresh flag. addRequestData joins the checked
 * entries into one comma-separated id string for the view's onRequest. add posts cooperators for a
 * customer and reports the server's BaseEntity through onAddResult, with a loading indicator
 * around the call.
 */
package com.example.boleme.presenter.customer;

import android.text.TextUtils;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.TotalCooperate;
import com.example.boleme.model.request.AddCooperatorRequest;
import com.example.boleme.model.request.CustomerQuery;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseCustomerPresenterImpl extends BasePresenter<ChooseCustomerContract.ChooseCustomerView> implements ChooseCustomerContract.ChooseCustomerPresenter {

    public ChooseCustomerPresenterImpl(ChooseCustomerContract.ChooseCustomerView view) {
        super(view);
    }

    @Override
    public void refresh(String customerId, String userName, String pageNum, String pageSize, final boolean isRefresh) {
        CustomerQuery customerQuery = new CustomerQuery();
        customerQuery.setCustomersId(customerId);
        customerQuery.setUserName(userName);
        customerQuery.setPageNum(pageNum);
        customerQuery.setPageSize(pageSize);
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .getCooperator(customerQuery)
                .compose(mView.<TotalCooperate>bindToLife())
                .compose(DefaultTransformer.<TotalCooperate>transform())
                .subscribeWith(new ApiSubscriber<TotalCooperate>() {

                    @Override
                    public void onNext(TotalCooperate ocean) {
                        // A page is delivered only while the view is attached, so a response that
                        // arrives after detach is dropped; errors are still sent to the view.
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
    public void add(String customerId, String cooperates) {
        AddCooperatorRequest addCooperatorRequest = new AddCooperatorRequest();
        addCooperatorRequest.setCooperates(cooperates);
        addCooperatorRequest.setCustomersId(customerId);
        // Loading is shown first and cleared in both onError and onNext, so a failed add never
        // leaves the indicator up.
        mView.showLoading();
        // Threads are set explicitly: the call runs on the io scheduler and its callbacks come
        // back on the main thread.
        new RetrofitUtils("http://crm-gateway.example/crm/api/").createService(ApiService.class)
                .addCooperator(addCooperatorRequest)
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
                        mView.onAddResult(baseEntity);
                    }
                });
    }

    @Override
    public void addRequestData(List<TotalCooperate.ListBean> data) {
        // Ids are joined in list order with a comma only between entries. For example, entries
        // with ids 5, 9 and 12, where 5 and 12 are checked, give "5,12".
        StringBuilder sbId = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                if (sbId.length() > 0)
                    sbId.append(",");
                sbId.append(data.get(i).getId());
            }
        }
        // An empty list, or one with nothing checked, leaves the builder empty, so the view shows
        // a toast asking the user to pick a cooperator instead of calling onRequest. A null list
        // throws on size().
        if (!TextUtils.isEmpty(sbId.toString())) {
            mView.onRequest(sbId.toString());
        } else {
            mView.showToast("请选择协作人");
        }
    }
}
