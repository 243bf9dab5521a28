/*
 * Customer search presenter: each public method builds a request object from its arguments, sends
 * it through a freshly created ApiService bound to the view's lifecycle, and reports the outcome
 * back to SearchContract.SearchView. The three paged list methods (customers, ocean, info) pass
 * isRefresh straight through so the view can tell which kind of load answered. The single-customer
 * actions (rob, detail) wrap the call in showLoading and dismissLoading. Most success paths check
 * isViewAttached before touching the view, while error paths call mView.onError directly.
 * getInfoDetail is the exception: on success it opens AddCustomerActivity through toAddCustomerAty
 * instead of calling back into the view.
 */
package com.example.boleme.presenter.customer;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerInfo;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.CustomerOcean;
import com.example.boleme.model.customer.DetailList;
import com.example.boleme.model.customer.InfoDetail;
import com.example.boleme.model.request.CustomerInfoRequest;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.model.request.RobCustomerRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;
import com.example.boleme.ui.activity.customer.AddCustomerActivity;
import com.example.boleme.utils.AppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Map;

public class SearchPresenterImpl extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {


    public SearchPresenterImpl(SearchContract.SearchView mView) {
        super(mView);
    }

    /**
     * Pages through the customer list without showing a loading indicator; saleStatus is sent as
     * the request type and key as the search condition.
     */
    @Override
    public void refreshCustomer(String key, int pageSize, int pageNum, final boolean isRefresh, String saleStatus, String userIdType) {
        CustomerListRequest request = new CustomerListRequest();
        CustomerListRequest.CustomerBean customerBean = new CustomerListRequest.CustomerBean();
        // An empty or null userIdType skips the setter entirely; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException before any request is sent.
        if (!TextUtils.isEmpty(userIdType)) {
            customerBean.setUserIdType(Integer.parseInt(userIdType));
        }
        request.setCustomer(customerBean);
        // Paging values go out as strings, e.g. pageNum 3 becomes "3" and pageSize 20 becomes
        // "20".
        request.setPageNum(pageNum + "");
        request.setType(saleStatus);
        request.setPageSize(pageSize + "");
        request.setCondition(key);
        // A new RetrofitUtils and service are built on every call, so nothing is reused between
        // requests.
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getCustomerList(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<CustomerList>transform())
                .subscribeWith(new ApiSubscriber<CustomerList>() {
                    // Errors reach the view without an isViewAttached check, unlike the success
                    // path below.
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CustomerList customerInfo) {
                        // The result is dropped if the view has detached; isRefresh is echoed back
                        // unchanged with it.
                        if (isViewAttached())
                            mView.onCustomerRefresh(customerInfo, isRefresh);
                    }
                });
    }

    /**
     * Same list call as refreshCustomer, but scoped to userId, which is set on both the customer
     * bean and the request, and carrying the token.
     */
    @Override
    public void searchMyCustomer(String key, int pageSize, int pageNum, final boolean isRefresh, String saleStatus, String userId, String token) {
        CustomerListRequest request = new CustomerListRequest();
        CustomerListRequest.CustomerBean customerBean = new CustomerListRequest.CustomerBean();
        customerBean.setUserId(userId);
        request.setCustomer(customerBean);
        request.setPageNum(pageNum + "");
        request.setType(saleStatus);
        request.setUserId(userId);
        request.setToken(token);
        request.setPageSize(pageSize + "");
        request.setCondition(key);
        // Loading is shown only for refreshes, yet both callbacks dismiss it, so a next-page load
        // also calls dismissLoading.
        if (isRefresh) {
            mView.showLoading();
        }
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getCustomerList(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<CustomerList>transform())
                .subscribeWith(new ApiSubscriber<CustomerList>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CustomerList customerList) {
                        // dismissLoading runs before the attachment check, so it is called even
                        // when the result itself is dropped.
                        mView.dismissLoading();
                        if (isViewAttached())
                            mView.onCustomerRefresh(customerList, isRefresh);
                    }
                });
    }

    /**
     * Loads a page of ocean customers via getOceanData with an empty customer bean; no sale
     * status, user filter or loading indicator is involved.
     */
    @Override
    public void refreshOcean(String key, int pageSize, int pageNum, final boolean isRefresh) {
        CustomerListRequest request = new CustomerListRequest();
        CustomerListRequest.CustomerBean customerBean = new CustomerListRequest.CustomerBean();
        request.setCustomer(customerBean);
        request.setPageNum(pageNum + "");
        request.setPageSize(pageSize + "");
        request.setCondition(key);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getOceanData(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<CustomerOcean>transform())
                .subscribeWith(new ApiSubscriber<CustomerOcean>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CustomerOcean customerInfo) {
                        if (isViewAttached())
                            mView.onOceanRefresh(customerInfo, isRefresh);
                    }
                });
    }

    /**
     * Claims the given customer; the view receives the raw BaseEntity through onRobResult, with no
     * DefaultTransformer step applied.
     */
    @Override
    public void robCustomer(String customersId) {
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customersId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .robCustomer(request)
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
                        mView.onRobResult(baseEntity);
                    }
                });
    }

    /**
     * Fetches one customer's detail with robOceanDetail, reusing RobCustomerRequest only to carry
     * the id; loading is dismissed on either outcome.
     */
    @Override
    public void getDetail(String customerId) {
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customerId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .robOceanDetail(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<DetailList>transform())
                .subscribeWith(new ApiSubscriber<DetailList>() {
                    @Override
                    public void onNext(DetailList detailList) {
                        mView.dismissLoading();
                        mView.onDetailResult(detailList);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Pages through customer info with CustomerInfoRequest, which carries only page size, page
     * number and the search condition, with no loading indicator.
     */
    @Override
    public void refreshInfo(String key, int pageSize, int pageNum, final boolean isRefresh) {
        CustomerInfoRequest request = new CustomerInfoRequest();
        request.setPageSize(pageSize + "");
        request.setPageNum(pageNum + "");
        request.setCondition(key);
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getCustomerInfo(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<CustomerInfo>transform())
                .subscribeWith(new ApiSubscriber<CustomerInfo>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CustomerInfo customerInfo) {
                        if (isViewAttached())
                            mView.onInfoRefresh(customerInfo, isRefresh);
                    }
                });
    }

    /**
     * Claims a customer from the info list via robCustomerInfo, with the same explicit
     * io/main-thread scheduling as robCustomer, but the result is delivered only while the view is
     * attached.
     */
    @Override
    public void robCustomerInfo(String customersId) {
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customersId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .robCustomerInfo(request)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity customerOcean) {
                        mView.dismissLoading();
                        if (isViewAttached())
                            mView.onInfoRobResult(customerOcean);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Loads full info for one customer and, on success with the view still attached, opens the
     * add-customer screen with it rather than reporting to the view.
     */
    @Override
    public void getInfoDetail(String customersId) {
        RobCustomerRequest request = new RobCustomerRequest();
        request.setCustomersId(customersId);
        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/")
                .createService(ApiService.class)
                .getInfoDetail(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.<InfoDetail>transform())
                .subscribeWith(new ApiSubscriber<InfoDetail>() {
                    @Override
                    public void onNext(InfoDetail customerInfo) {
                        mView.dismissLoading();
                        if (isViewAttached())
                            toAddCustomerAty(customerInfo);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Packs the arguments for AppManager.jump: "type" holds the boxed Integer 4 and "customer" the
     * InfoDetail, which must be Serializable for this put to compile against the map's value type.
     */
    private void toAddCustomerAty(InfoDetail infoDetail) {
        Map<String, Serializable> map = new ArrayMap<>();
        map.put("type", 4);
        map.put("customer", infoDetail);
        AppManager.jump(AddCustomerActivity.class, map);
    }
}
