/*
 * Defines the contract for the preview-detail screen: loading a customer's details, passing that
 * customer, and marking a message read.
 */
package com.example.boleme.presenter.customer;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.BaseEntity;
import com.example.boleme.model.customer.DetailList;

public interface PreviewDetailContract {
    interface PreviewDetailPresenter{
        void onRefresh(String customerId);
        void customerPass(String id);
        /**
         * Takes a message id, not a customer id.
         */
        void clear(String messageId);
    }
    interface PreviewDetailView extends BaseView{
        void onRefreshData(DetailList previewDetail);

        void onError(String errorCode, String errorMsg);

        void onResult(BaseEntity entity);
    }
}
