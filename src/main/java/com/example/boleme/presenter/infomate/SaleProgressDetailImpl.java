/*
 * Fetches the progress-detail list through HomeApiService.getProgressmanage, tags every returned
 * item with the caller's is_all flag, and hands the list to the view. The request follows the same
 * sequence as the other presenters here. It shows loading, builds the parameter map, and passes
 * the stream through bindToLife and DefaultTransformer. It then dismisses loading before the
 * result or error callback.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.infomate.SaleProgressManageBean;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;

import java.util.HashMap;
import java.util.List;

public class SaleProgressDetailImpl extends BasePresenter<SaleProgressDetailContract.SaleProgressView>
        implements SaleProgressDetailContract.SaleProgressPresnter{
    public SaleProgressDetailImpl(SaleProgressDetailContract.SaleProgressView View) {
        super(View);
    }

    /**
     * is_all is final so the anonymous subscriber can read it when the response arrives; it is
     * also sent in the request map.
     */
    @Override
    public void getSaleManageData(String year, String month, final String is_all, String org_id,
                                  String u_level, String sn, String data_type) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("year",year);
        map.put("month",month);
        map.put("org_id",org_id);
        map.put("u_level",u_level);
        map.put("is_all",is_all);
        map.put("sn",sn);
        map.put("data_type",data_type);
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getProgressmanage(map)
                .compose(mView.<List<SaleProgressManageBean>>bindToLife())
                .compose(DefaultTransformer.<List<SaleProgressManageBean>>transform())
                .subscribeWith(new ApiSubscriber<List<SaleProgressManageBean>>() {
                    @Override
                    public void onNext(List<SaleProgressManageBean> saleManageBeans) {
                        mView.dismissLoading();
                        // Each bean is stamped in place with the is_all the request used, so the
                        // view can read the mode from the items themselves.
                        for (SaleProgressManageBean bean : saleManageBeans) {
                            bean.setIs_all(is_all);
                        }
                        mView.onSaleProgressManage(saleManageBeans);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }
}
