/*
 * Checks reminder input and submits it to the server, then reports the outcome to the view.
 * submitRemindInfo reads fixed positions in its argument array and checks the third and fourth
 * values. Only when both pass does it show loading and send the request on the io scheduler, with
 * results delivered on the main thread.
 */
package com.example.boleme.presenter.customer;

import android.text.TextUtils;

import com.example.boleme.base.BasePresenter;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.request.RemindRequest;
import com.example.boleme.rx.ApiService;
import com.example.boleme.rx.ApiSubscriber;
import com.example.boleme.rx.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddRemindPresenterImpl extends BasePresenter<AddRemindContract.AddRemindView> implements AddRemindContract.AddRemindPresenter {

    public AddRemindPresenterImpl(AddRemindContract.AddRemindView view) {
        super(view);
    }

    @Override
    public void submitRemindInfo(String... data) {
        // data must hold at least four values, or this throws ArrayIndexOutOfBoundsException.
        // data[2] is checked before data[3], and a null or empty value stops with a toast and
        // sends nothing.
        if (TextUtils.isEmpty(data[2])) {
            mView.showToast("请输入提醒内容");
        } else if(TextUtils.isEmpty(data[3])) {
            mView.showToast("请选择提醒时间");
        } else {
            // The constructor receives data[1] before data[0], followed by data[2] and data[3].
            RemindRequest request = new RemindRequest(data[1],data[0], data[2], data[3]);
            mView.showLoading();
            new RetrofitUtils("http://gateway.example/crm/api/").createService(ApiService.class).addRemind(request)
                    .compose(mView.bindToLife())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiSubscriber<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            mView.dismissLoading();
                            // The result reaches the view only while it is still attached, but
                            // loading is dismissed before that check either way.
                            if (isViewAttached()) {
                                mView.onRemindResult(baseEntity);
                            }
                        }

                        @Override
                        protected void onError(String errorCode, String errorMsg) {
                            mView.dismissLoading();
                            mView.onError(errorCode, errorMsg);
                        }
                    });
        }
    }
}
