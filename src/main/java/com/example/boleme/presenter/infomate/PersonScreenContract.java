/*
 * Declares the contract for the personal home screen. It has four presenter requests, each taking
 * year, month, org_id, u_level, sn and a data type, with two also taking an is_all flag. The view
 * side has one callback per result list plus a shared error callback. PersonScreenImpl implements
 * the presenter side.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.infomate.CustomManageBean;
import com.example.boleme.model.infomate.PersonScreenBean;
import com.example.boleme.model.infomate.SaleManageBean;
import com.example.boleme.model.infomate.StatisticsPersonelBean;

import java.util.List;

/**
 * 个人主页的
 *
 */
public class PersonScreenContract {

    public interface PersonScreenPresenter{
        void getPersonScreentData(String year, String month, String org_id, String u_level, String sn,String dataType);
        /**
         * In PersonScreenImpl the is_all passed here comes back both on each returned item and as
         * the second argument of onCustomManageResult.
         */
        void getCustomManageData(String year, String month, String is_all, String org_id, String u_level,
                                 String sn, String data_type);
        void getSaleManageData(String year, String month, String is_all, String org_id, String u_level,
                                    String sn, String data_type);
        void getStatiscPersonnelData(String year, String month, String org_id, String u_level, String sn,
                                     String data_type);
    }
    public interface PersonBaseView extends BaseView{
        /**
         * 个人昨日今日数据
         * @param personScreenBeans
         */
        void onPersonScreenDataReslut(List<PersonScreenBean> personScreenBeans);

        /**
         * 个人本月数据概览
         */
        void onStaitcDataResult(List<StatisticsPersonelBean> personelBeans);

        /**
         * 销售管家
         * @param saleManageBeans
         */
        void onSaleManageDataResult(List<SaleManageBean> saleManageBeans);

        /**
         * 客户管家
         * @param customManageBeans
         * @param isAll
         */
        void onCustomManageResult(List<CustomManageBean> customManageBeans, String  isAll);

        /**
         * Shared by all four requests, so this call alone does not say which request failed.
         */
        void onError(String code,String errorMsg);
    }
}
