/*
 * Pairs a presenter and a view for a paged reminder list; the presenter takes positional string
 * arguments and returns each page with its refresh flag.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.RemindEntity;

public interface RemindContract {

    interface RemindPresenter{
        void getRemindInfo(boolean isRefresh,String... values);
    }

    interface RemindView extends BaseView{
        void onRemindResult(RemindEntity entity,boolean isRefresh);
        void onError(String errorCode,String errorMessage);
    }
}
