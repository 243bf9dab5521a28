/*
 * Declares the selection screen's contract. The presenter runs paged brand, company full-name and
 * customer queries plus one parameterless ocean query. The view gets each result, with the refresh
 * flag passed back for the paged ones, or an error through one shared callback.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.BrandChoose;
import com.example.boleme.model.customer.ChildCompany;
import com.example.boleme.model.customer.CustomerList;

public interface BrandChooseContract {

    interface BrandChooseView extends BaseView {

        void onBrandSuccess(BrandChoose companyList, boolean isRefresh);

        void onError(String errorCode, String errorMsg);

        void onFullNameSuccess(BrandChoose companyList, boolean isRefresh);

        void onCustomerRefresh(CustomerList customerList, boolean isRefresh);

        void onOceanSuccess(ChildCompany childCompany);
    }

    interface BrandChoosePresenter {

        void queryFullCustomerName(String companyName, String pageNum, boolean isRefresh);

        void queryBrand(boolean flag, String... data);

        void queryCustomer(boolean flag, String... data);

        void queryOcean();
    }
}
