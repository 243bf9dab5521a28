/*
 * Pairs a detail view, which shows a DetailList or an error code and message, with a presenter
 * that loads it by customer id.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.DetailList;

public interface DetailContract {
    interface DetailView extends BaseView {
        void refreshData(DetailList homeEntity);

        void onError(String errorCode, String errorMsg);

    }

    interface DetailPresenter {
        void refresh(String customerId);


    }
}
