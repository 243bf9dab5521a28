/*
 * Declares the progress-detail contract: one presenter request that adds an is_all flag to the
 * usual period and organization parameters, and a view that receives a list of
 * SaleProgressManageBean or an error.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.infomate.SaleProgressManageBean;

import java.util.List;

/**
 * 业务进度 明细
 */
public class SaleProgressDetailContract {
    public interface SaleProgressPresnter{
        void getSaleManageData(String year, String month,
                               final String is_all, String org_id, String u_level, String sn,
                               String data_type);
    }

    public interface SaleProgressView extends BaseView{
        void onSaleProgressManage(List<SaleProgressManageBean> saleProgressManageBeans);

        void onError(String errorCode,String errorMsg);
    }
}
