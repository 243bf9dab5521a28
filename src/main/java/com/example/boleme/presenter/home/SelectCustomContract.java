/*
 * Contract for picking a customer: the presenter loads one page of the user's customers, and the
 * view receives the list or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.CustomerList;

public interface SelectCustomContract {
    interface SelectCustomPresenter{
        void getData(int page,int number,String token,String uid);

    }

    interface SelectCustomView extends BaseView{

        void refreshData(CustomerList customerList);
        void onError(String errorCode, String msg);
    }

}
