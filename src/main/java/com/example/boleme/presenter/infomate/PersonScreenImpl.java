/*
 * Presents the personal home screen through four independent requests, one per screen section,
 * each built the same way. It shows loading, copies the arguments into a parameter map, and calls
 * a freshly created HomeApiService. The stream passes through the view's bindToLife and then
 * DefaultTransformer, and on result or error loading is dismissed before the view is called. The
 * presenter keeps no state between calls. The two management requests also write the caller's
 * is_all flag into every returned item.
 */
package com.example.boleme.presenter.infomate;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.infomate.CustomManageBean;
import com.example.boleme.model.infomate.PersonScreenBean;
import com.example.boleme.model.infomate.SaleManageBean;
import com.example.boleme.model.infomate.StatisticsPersonelBean;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;

import java.util.HashMap;
import java.util.List;

public class PersonScreenImpl extends BasePresenter<PersonScreenContract.PersonBaseView>
implements PersonScreenContract.PersonScreenPresenter{
    public PersonScreenImpl(PersonScreenContract.PersonBaseView baseView) {
        super(baseView);
    }

    /**
     * Sends dataType under the key data_type, the same key the other three requests use.
     */
    @Override
    public void getPersonScreentData(String year, String month, String org_id, String u_level, String sn,String dataType) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("year",year);
        map.put("month",month);
        map.put("org_id",org_id);
        map.put("u_level",u_level);
        map.put("sn",sn);
        map.put("data_type",dataType);
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getdPersonScreenData(map)
                .compose(mView.<List<PersonScreenBean>>bindToLife())
                .compose(DefaultTransformer.<List<PersonScreenBean>>transform())
                .subscribeWith(new ApiSubscriber<List<PersonScreenBean>>() {
                    @Override
                    public void onNext(List<PersonScreenBean> personScreenBeans) {
                        // Loading is dismissed before the list is handed over, and the error path
                        // does the same, so each showLoading is matched.
                        mView.dismissLoading();
                        mView.onPersonScreenDataReslut(personScreenBeans);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });

    }

    /**
     * Same parameter set as getPersonScreentData, sent to the personnel statistics endpoint and
     * delivered through onStaitcDataResult.
     */
    @Override
    public void getStatiscPersonnelData(String year, String month, String org_id, String u_level, String sn, String data_type) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("year",year);
        map.put("month",month);
        map.put("org_id",org_id);
        map.put("u_level",u_level);
        map.put("sn",sn);
        map.put("data_type",data_type);
        // A new service instance is created on each call, as in the other three requests.
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getStaticsPersonelData(map)
                .compose(mView.<List<StatisticsPersonelBean>>bindToLife())
                .compose(DefaultTransformer.<List<StatisticsPersonelBean>>transform())
                .subscribeWith(new ApiSubscriber<List<StatisticsPersonelBean>>() {
                    @Override
                    public void onNext(List<StatisticsPersonelBean> personelBeans) {
                        mView.dismissLoading();
                        mView.onStaitcDataResult(personelBeans);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });

    }

    /**
     * is_all is final so the anonymous subscriber below can capture it.
     */
    @Override
    public void getSaleManageData(String year, String month, final String is_all, String org_id, String u_level,
                                  String sn, String data_type) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("year",year);
        map.put("month",month);
        map.put("org_id",org_id);
        map.put("u_level",u_level);
        // is_all is sent to the server and also kept for tagging the response items.
        map.put("is_all",is_all);
        map.put("sn",sn);
        map.put("data_type",data_type);
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getSaleManage(map)
                .compose(mView.<List<SaleManageBean>>bindToLife())
                .compose(DefaultTransformer.<List<SaleManageBean>>transform())
                .subscribeWith(new ApiSubscriber<List<SaleManageBean>>() {
                    @Override
                    public void onNext(List<SaleManageBean> saleManageBeans) {
                        mView.dismissLoading();
                        // Stamps the request's is_all on every item so each bean carries the mode
                        // it was fetched with; the list is changed in place and then passed on.
                        for (SaleManageBean bean : saleManageBeans) {
                            bean.setIs_all(is_all);
                        }
                        mView.onSaleManageDataResult(saleManageBeans);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });
    }

    /**
     * Works like getSaleManageData against the customer-management endpoint, but also passes
     * is_all to the view alongside the list.
     */
    @Override
    public void getCustomManageData(String year, String month, final String is_all, String org_id,
                                    String u_level, String sn,String data_type) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>(5);
        map.put("year",year);
        map.put("month",month);
        map.put("org_id",org_id);
        map.put("u_level",u_level);
        map.put("is_all",is_all);
        map.put("sn",sn);
        map.put("data_type",data_type);
        HomeApiService accountApi = new RetrofitUtils("https://dashboard-api.example/dashboard/api/").createService(HomeApiService.class);
        accountApi.getCustomManage(map)
                .compose(mView.<List<CustomManageBean>>bindToLife())
                .compose(DefaultTransformer.<List<CustomManageBean>>transform())
                .subscribeWith(new ApiSubscriber<List<CustomManageBean>>() {
                    @Override
                    public void onNext(List<CustomManageBean> saleManageBeans) {
                        mView.dismissLoading();
                        // Each item receives the request's is_all before the list and the same
                        // flag go to onCustomManageResult.
                        for (CustomManageBean bean : saleManageBeans) {
                            bean.setIs_all(is_all);
                        }
                        mView.onCustomManageResult(saleManageBeans, is_all);

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        mView.dismissLoading();
                        mView.onError(errorCode,errorMsg);
                    }
                });

    }
}
