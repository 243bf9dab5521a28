/*
 * Defines the two sides of a customer record list: a presenter that loads pages of records
 * filtered by person ids, recorder ids and a begin/end time, deletes a record, and drives the
 * person, time and type pop-up filters, and a view that receives the loaded records, error codes
 * and messages, delete results and follow-person data.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.CustomerRecord;
import com.example.boleme.model.customer.FollowPerson;
import com.example.boleme.model.customer.PopMenuItem;

import java.util.List;

public interface RecordContract {
    interface RecordView extends BaseView {
        void refreshData(CustomerRecord data, boolean isRefresh);

        void onError(String errorCode, String errorMsg);

        void onDelSuccess(BaseEntity data);

        void onFollowResult(FollowPerson data);
    }

    interface RecordPresenter {
        void refresh(String personIds, String recorderIds, String beginTime, String endTime,
                     int page, int pageSize, boolean isRefresh);

        void delRecord(String id);

        void getChooseData();

        void setPopData(List<PopMenuItem> dataPerson, List<PopMenuItem> dataTime);

        void popPersonEventClick(String str);

        void popTimeEventClick(String str);

        void popTypeEventClick(String str);

        void selectContent(List<FollowPerson.ListBean.ChildBean> childItem,
                           List<FollowPerson.ListBean> person,
                           String flag, int position);
    }
}
