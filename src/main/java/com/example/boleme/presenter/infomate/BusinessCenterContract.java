/*
 * Declares the two-sided contract for the business-center screen. The presenter side builds month
 * and year picker lists. The view side receives the center data, its organization list, or an
 * error code and message.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.infomate.BusinessCenterBean;
import com.example.boleme.model.infomate.CalendarBean;
import com.example.boleme.model.infomate.OrgaNaztionData1;
import com.example.boleme.ui.widget.WheelView;

import java.util.List;

/**
 * 事业部
 */
public class BusinessCenterContract {

    /**
     * BusinessCenterImpl implements these by building lists in memory from a calendar, with no
     * network call.
     */
    public interface BusinessPresenter{

        /**
         * 获取月份数据, 目前所有情况都是12个月
         * @return
         */
        List<CalendarBean> getCalendardates();

        /**
         * 获取年份，从去年开始共四年
         * @return
         */
        List<WheelView.WheelBean> getYears();

    }

    /**
     * In BusinessCenterImpl, success calls a result method here and failure calls onError, after
     * loading is dismissed in both cases.
     */
    public interface BusinessView extends BaseView{

        /**
         * 事业部数据返回
         * @param businessCenterBean
         */
        void businessResult(BusinessCenterBean businessCenterBean);

        /**
         * 事业部机构
         */
        void onBusinessOrgsResult(List<OrgaNaztionData1> orgaNizations);
        /**
         * 错误信息
         * @param errorCode
         * @param errorMsg
         */
        void onError(String errorCode, String errorMsg);
    }
}
