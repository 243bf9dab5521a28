/*
 * Declares the sales-performance contract: one presenter request keyed by year, month, org_id,
 * u_level, sn and data_type, answered on the view side by a single SaleDataPerformanBean or an
 * error.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.infomate.SaleDataPerformanBean;

/**
 * 个人主页 销售业绩
 */
public class SalePerformanceContract {
    public interface SalePerformancePresnter{

        void getSalePerformanceBean(String year,
        String month,String org_id,String u_level,String sn,String data_type);
    }

    public interface SalePerformanceView extends BaseView{
        void onSalePerformanceResult(SaleDataPerformanBean saleDataPerformanBean);

        void onError(String errorCode,String errorMsg);
    }
}
