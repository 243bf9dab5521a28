/*
 * Loads customer lists for selection from the CRM gateway, whose base URL differs from the other
 * home presenters. getData sends a HomeCustomListRequest with numeric paging to HomeApiService.
 * searchMyCustomer sends a CustomerListRequest to ApiService, with paging as strings plus a
 * condition and a type. Both deliver a CustomerList through refreshData.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.model.request.HomeCustomListRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;

public class SelectCustomImpl extends BasePresenter<SelectCustomContract.SelectCustomView>
        implements SelectCustomContract.SelectCustomPresenter {

    public SelectCustomImpl(SelectCustomContract.SelectCustomView view) {
        super(view);
    }

    @Override
    public void getData(int page, int number, String token, String uid) {
        // The user id goes on the nested CustomerBean, not on the request itself. page and number
        // become pageNum and pageSize.
        HomeCustomListRequest homeCustomListRequest=new HomeCustomListRequest();
        HomeCustomListRequest.CustomerBean customerBean=new HomeCustomListRequest.CustomerBean();
        customerBean.setUserId(uid);
        homeCustomListRequest.setCustomer(customerBean);
        homeCustomListRequest.setToken(token);
        homeCustomListRequest.setPageNum(page);
        homeCustomListRequest.setPageSize(number);
        new RetrofitUtils("http://gateway.service.example/crm/api/").createService(HomeApiService.class)
                .getMyCustomData(homeCustomListRequest)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribe(new ApiSubscriber<CustomerList>() {
                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(CustomerList customerList) {

                        mView.refreshData(customerList);
                    }
                });

    }
    //查询客户列表
    public void searchMyCustomer(String condition, int pageSize, int pageNum, boolean isLoad, String diggingLabelName,
                                 String userId, String token) {
        // userId is set both on the CustomerBean and on the request. The integers become strings
        // by concatenation, so pageNum 2 is sent as "2".
        CustomerListRequest request =new CustomerListRequest();
        CustomerListRequest.CustomerBean customerBean=new CustomerListRequest.CustomerBean();
        customerBean.setUserId(userId);
        request.setCustomer(customerBean);
        request.setPageNum(pageNum+"");
        request.setType(diggingLabelName);
        request.setToken(token);
        request.setUserId(userId);
        request.setPageSize(pageSize+"");
        request.setCondition(condition);
        //网路加载
        if(isLoad)
            mView.showLoading();
        new RetrofitUtils("http://gateway.service.example/crm/api/").createService(ApiService.class)
                .getCustomerList(request).compose(mView.<CustomerList>bindToLife())
                .compose(DefaultTransformer.<CustomerList>transform())
                .subscribeWith(new ApiSubscriber<CustomerList>() {
                    @Override
                    public void onNext(CustomerList list) {

                        // dismissLoading runs before the attach check, so once the view has
                        // detached only the list delivery is skipped.
                        mView.dismissLoading();
                        if(isViewAttached())//必须要有不然调用detach后的view会崩溃
                            mView.refreshData(list);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
}
