/*
 * Pairs a one-key point presenter, which takes a map of request parameters, with a view that gets
 * the SucessModel result or an error.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.SucessModel;

import java.util.Map;

/**
 * @description 一键取点
 */

public class AKeyPointContract {
    interface AKeyPointPresenter {
        void getData( Map<String, String> map);
    }

    public interface AKeyPointView extends BaseView {
        void refreshData(SucessModel sucessModel);
        void onError(String code, String msg);
    }
}
