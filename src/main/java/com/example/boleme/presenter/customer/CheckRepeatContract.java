/*
 * Declares the duplicate-check screen's contract. The presenter offers a paged refresh and three
 * lookups by id, and the view receives a CheckRepeat list with its refresh flag, a DetailList, or
 * an error.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.CheckRepeat;
import com.example.boleme.model.customer.DetailList;

public interface CheckRepeatContract {

    interface CheckRepeatView extends BaseView {

        void refreshData(CheckRepeat companyList, boolean isRefresh);

        void onError(String errorCode, String errorMsg);

        void onDetailResult(DetailList detailList);
    }

    interface CheckRepeatPresenter {

        void refresh(boolean flag, String... data);

        void getDetail(String id);

        void robCustomerInfo(String customerId);

        void getInfoDetail(String customerId);
    }
}
