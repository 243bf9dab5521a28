/*
 * Loads customer case videos. getIndustryData fetches the industry list and marks the initial
 * selection, and getData searches cases by keyword and industry one page at a time. Both use the
 * cases API base URL and pass failures to onError.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.VedioCaseModel;
import com.example.boleme.model.home.VedioInduStryModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomPlayImpl extends BasePresenter<CustomPlayContract.CustomPlayView>
        implements CustomPlayContract.CustomPlayPresenter {

    public CustomPlayImpl(CustomPlayContract.CustomPlayView customPlayView) {
        super(customPlayView);
    }

    @Override
    public void getData(String keywords , String industryId, int page, int pageSize, int show) {
        // A null industryId sends no request and calls no view method.
        if(industryId!=null){
            // Every map value is a String, and numbers are turned into text by concatenation, so
            // page 2 and pageSize 20 become "2" and "20".
            Map<String, String> map = new HashMap<>();
            map.put("keywords", keywords);
            map.put("industryId", industryId);
            map.put("pageSize", ""+pageSize);
            map.put("page", ""+page);
            new RetrofitUtils("https://cases.app.example/api/")
                    .createService(HomeApiService.class)
                    .searchCasesByConditionForBlm(map)
                    .compose(mView.<VedioCaseModel>bindToLife())
                    .compose(DefaultTransformer.<VedioCaseModel>transform())
                    .subscribeWith(new ApiSubscriber<VedioCaseModel>() {
                        @Override
                        protected void onError(String code, String msg) {
                            mView.onError(code, msg);
                        }

                        @Override
                        public void onNext(VedioCaseModel sucessModel) {
                            // show is returned unchanged alongside the page.
                            mView.refreshData(sucessModel, show);
                        }
                    });
        }
    }

    /**
     * 获取行业列表
     */
    public void getIndustryData() {
        // The loading indicator is shown before the request goes out.
        mView.showLoading();
        new RetrofitUtils("https://cases.app.example/api/")
                .createService(HomeApiService.class)
                .getTradeSet()
                .compose(mView.<List<VedioInduStryModel>>bindToLife())
                .compose(DefaultTransformer.<List<VedioInduStryModel>>transform())
                .subscribeWith(new ApiSubscriber<List<VedioInduStryModel>>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(List<VedioInduStryModel> tradeModels) {
                        // Every entry is reset in place: an empty tid becomes checked and the rest
                        // unchecked. For example, tids "", "3" and "7" give checked, unchecked,
                        // unchecked.
                        for (int i = 0; i < tradeModels.size(); i++) {
                            if (tradeModels.get(i).getTid().equals("")) {
                                tradeModels.get(i).setChecked(true);
                            } else {
                                tradeModels.get(i).setChecked(false);
                            }
                        }
                        mView.refreshIndustryData(tradeModels);
                    }
                });
    }

}
