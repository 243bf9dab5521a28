/*
 * Pairs the reminder screen's result and error callbacks with a presenter that takes all form
 * values as one variable-length argument list.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;

public interface AddRemindContract {

    interface AddRemindView extends BaseView {

        void onError(String errorCode, String errorMsg);

        void onRemindResult(BaseEntity baseEntity);
    }

    interface AddRemindPresenter{

        void submitRemindInfo(String... data);
    }
}
