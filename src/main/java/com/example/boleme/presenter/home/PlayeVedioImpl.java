/*
 * Reports video plays and shares to a media service at its own base URL, separate from the planner
 * backend. Each method builds its form map directly instead of through HomeMapParameter and sends
 * one request. The returned count model goes to that method's own view callback, and errors go to
 * the shared onError.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.home.PlayNumModel;
import com.example.boleme.model.home.ShareNumModel;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.DefaultTransformer;
import com.example.boleme.rx.HomeApiService;
import com.example.boleme.rx.RetrofitUtils;

import java.util.HashMap;

public class PlayeVedioImpl extends BasePresenter<PlayerVedioContract.PlayerView> implements
        PlayerVedioContract.PlayerVedioPresenter {
    public PlayeVedioImpl(PlayerVedioContract.PlayerView mView) {
        super(mView);
    }

    /**
     * This method is not declared on PlayerVedioPresenter, which is empty, so callers need the
     * concrete PlayeVedioImpl type.
     */
    public void PlayerVedioAddNums(String caseId) {
        HashMap<String, String> parame = new HashMap<String, String>();
        // The key is lowercase "caseid" here but "caseId" in ShareVedioAddNums. Both are sent
        // exactly as written.
        parame.put("caseid", caseId);
        new RetrofitUtils("https://webadmin.media.example/api/").createService(HomeApiService.class).addPlayNums(parame)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<PlayNumModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(PlayNumModel customPlayModelList) {
                        mView.refreshData(customPlayModelList);

                    }


                });
    }

    /**
     * The share count comes back as ShareNumModel and goes to refreshShareNum, not refreshData.
     */
    public void ShareVedioAddNums(String caseId, String userId) {
        HashMap<String, String> parame = new HashMap<String, String>();
        parame.put("caseId", caseId);
        // The user id is sent under "fromVisitor", not "userId".
        parame.put("fromVisitor", userId);
        new RetrofitUtils("https://webadmin.media.example/api/").createService(HomeApiService.class).putShareAddNums(parame)
                .compose(mView.bindToLife())
                .compose(DefaultTransformer.transform())
                .subscribeWith(new ApiSubscriber<ShareNumModel>() {
                    @Override
                    protected void onError(String code, String msg) {
                        mView.onError(code, msg);
                    }

                    @Override
                    public void onNext(ShareNumModel customPlayModelList) {
                        mView.refreshShareNum(customPlayModelList);

                    }


                });
    }
}
