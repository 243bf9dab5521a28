/*
 * Declares the customer-case contract: the presenter searches cases by keyword and industry with
 * paging, and the view gets a page of cases, the industry list, or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.model.home.VedioInduStryModel;

import java.util.List;

/**
 * @description  客户案例
 */

public class CustomPlayContract {
    interface CustomPlayPresenter {
        /**
         * show is not sent to the server; the implementation hands it back unchanged with the page
         * in refreshData.
         */
        void getData(String keywords, String industryId, int page , int pageSize, int show);
    }


    public interface CustomPlayView extends BaseView {
        void refreshData(VedioCaseModel sucessModel, int show);
        void refreshIndustryData(List<VedioInduStryModel> tradeModels);
        void onError(String code, String msg);
    }

}
