/*
 * Pairs a presenter and a view for DefineList data per customer type. refresh loads the data for
 * refreshData, save submits the unchosen and chosen lists, and the view gets the save result or an
 * error code and message.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DefineList;

import java.util.List;

public interface DefineContract {
    interface DefinePresenter{
        void refresh(String customerType);
        void save(List<DefineList.UnChosedListBean> unchosedList, List<DefineList.ChoseListBean> chosedList,String customerType);
    }

    interface DefineView extends BaseView{
        void refreshData(DefineList customerList);
        void onSaveResult(BaseEntity result);
        void onError(String errorCode,String errorMsg);
    }
}
