/*
 * Runs the lookups behind brand, company-name and customer selection, plus one query that returns
 * a ChildCompany. Each method builds its request and sends it through a new RetrofitUtils service
 * that is bound to the view's lifecycle and threaded by DefaultTransformer. Results are forwarded
 * only while the view is attached, but errors are always forwarded. The paged queries fix the page
 * size at 20 and hand the caller's flag back with the result, and only queryOcean shows a loading
 * indicator.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.customer.BrandChoose;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.request.BrandChooseRequest;
import com.example.boleme.model.request.CompanyRequest;
import com.example.boleme.model.request.CustomerListRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.RetrofitUtils;

public class BrandChoosePresenterImpl extends BasePresenter<BrandChooseContract.BrandChooseView>implements BrandChooseContract.BrandChoosePresenter {

    public BrandChoosePresenterImpl(BrandChooseContract.BrandChooseView view) {
        super(view);
    }

    @Override
    public void queryBrand(boolean isRefresh, String... data) {
        // data must hold at least three values, in the order name, industry, page number; fewer
        // throws ArrayIndexOutOfBoundsException.
        BrandChooseRequest request = new BrandChooseRequest();
        request.setName(data[0]);
        request.setIndustry(data[1]);
        request.setPageNum(data[2]);
        // The page size is fixed at 20 for all three paged queries here and is not taken from the
        // caller.
        request.setPageSize("20");

        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getBrandData(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<BrandChoose>() {
                    @Override
                    public void onNext(BrandChoose companyList) {
                        // A result is dropped if the view has detached before the response
                        // arrives, while onError below forwards without that check.
                        if (isViewAttached()) {
                            mView.onBrandSuccess(companyList, isRefresh);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void queryFullCustomerName(String companyName, String pageNum, boolean isRefresh) {
        // Searches companies by name. pageNum already arrives as a string and is passed through
        // unchanged.
        CompanyRequest request = new CompanyRequest();
        request.setName(companyName);
        request.setPageNum(pageNum);
        request.setPageSize("20");

        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getCompanyInfo(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<BrandChoose>() {
                    @Override
                    public void onNext(BrandChoose companyList) {
                        if (isViewAttached()) {
                            mView.onFullNameSuccess(companyList, isRefresh);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void queryCustomer(boolean flag, String... data) {
        // data[0] is the page number and data[1] the record condition. The customer filter is an
        // empty CustomerBean, and type is fixed to "0".
        CustomerListRequest customerListRequest = new CustomerListRequest();
        CustomerListRequest.CustomerBean customer = new CustomerListRequest.CustomerBean();
        customerListRequest.setCustomer(customer);
        customerListRequest.setPageNum(data[0]);
        customerListRequest.setType("0");
        customerListRequest.setPageSize("20");
        customerListRequest.setRecordCondition(data[1]);

        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getCustomerList(customerListRequest)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<CustomerList>() {
                    @Override
                    public void onNext(CustomerList customerList) {
                        if (isViewAttached()) {
                            // The parameter named flag plays the same role as isRefresh in the
                            // other queries and is returned untouched.
                            mView.onCustomerRefresh(customerList, flag);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void queryOcean() {
        // Sent as an empty CompanyRequest, so no name or paging is set.
        CompanyRequest request = new CompanyRequest();

        mView.showLoading();
        new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class)
                .getOcean(request)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<ChildCompany>() {
                    @Override
                    public void onNext(ChildCompany childCompany) {
                        // Loading is dismissed before the attachment check, so it is cleared even
                        // when the result itself is dropped.
                        mView.dismissLoading();
                        if (isViewAttached()) {
                            mView.onOceanSuccess(childCompany);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode, errorMsg);
                    }
                });
    }
}
