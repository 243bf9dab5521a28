/*
 * Contract for the main customer list. The presenter pages customers under filter, sort and
 * keyword settings, fills the choose and sort pop-up menus, loads the filter options and opens the
 * add, detail and search screens. The view receives pages, filter data, a reset of that data, and
 * errors.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.customer.CustomerChoose;
import com.example.boleme.model.customer.CustomerList;
import com.example.boleme.model.customer.PopMenuItem;
import com.example.boleme.model.request.CustomerListRequest;

import java.util.List;

public interface CustomerContract {

    interface CustomerView extends BaseView{

        void onError(String code, String msg);

        void refreshData(CustomerList oceanData, boolean isRefresh);

        void setChooseData(CustomerChoose data);

        void resetChooseData(CustomerChoose data);
    }

    interface CustomerPresenter {

        /**
         * One call carries every list setting: the filter beans, user name, paging as ints, sort
         * order and keyword, with isRefresh for refreshData.
         */
        void refresh(CustomerListRequest.CustomerBean customer, CustomerListRequest.ActionBean action,
                     String userName, int pageNum, int pageSize, String orderBy,
                     boolean isRefresh, String keyword);

        void setPopData(List<PopMenuItem> choose, List<PopMenuItem> sort);

        void setRequestChooseData(CustomerListRequest.CustomerBean customer,
                                  CustomerListRequest.ActionBean action,
                                  List<CustomerChoose.ListBean> listBeans);

        void popAllEventClick(String text);

        void popChooseEventClick(String text);

        void popSortEventClick(String text);

        void getChooseData();

        void reGetChooseData();

        /**
         * Takes the child options, the full option list, the chosen text and an int level.
         */
        void selectContent(List<CustomerChoose.ListBean.ChildBean> child,
                           List<CustomerChoose.ListBean> listBeans,
                           String content, int level);

        void toAddCustomerActivity();

        void toDetailActivity(String id);

        void toSearchActivity(String keyword);
    }
}
