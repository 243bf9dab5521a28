/*
 * Fetches one SaleDataPerformanBean for the given period and organization through
 * HomeApiService.getTargetInfo and hands it to the view. The call shows loading and passes the
 * stream through the view's bindToLife and then DefaultTransformer. It dismisses loading before
 * either onSalePerformanceResult or onError.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.infomate.SaleDataPerformanBean;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;

import java.util.HashMap;

public class SalePerformanceImpl extends BasePresenter<SalePerformanceContract.SalePerformanceView>
        implements SalePerformanceContract.SalePerformancePresnter{

    public SalePerformanceImpl(SalePerformanceContract.SalePerformanceView View) {
        super(View);
    }


    /**
     * Sends all six arguments under their own names; unlike the management requests there is no
     * is_all flag, and the result is one bean, not a list.
     */
    @Override
    public void getSalePerformanceBean(String year, String month, String org_id, String u_level, String sn, String data_type) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>(5);
        map.put("year",year);
        map.put("month",month);
        map.put("org_id",org_id);
        map.put("u_level",u_level);
        map.put("data_type",data_type);
        map.put("sn",sn);
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getTargetInfo(map)
                .compose(mView.<SaleDataPerformanBean>bindToLife())
                .compose(DefaultTransformer.<SaleDataPerformanBean>transform())
                .subscribeWith(new ApiSubscriber<SaleDataPerformanBean>() {
                    @Override
                    public void onNext(SaleDataPerformanBean saleDataPerformanBean) {
                        // Loading is dismissed on both paths, matching the showLoading at the
                        // start.
                        mView.dismissLoading();
                        mView.onSalePerformanceResult(saleDataPerformanBean);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
}
