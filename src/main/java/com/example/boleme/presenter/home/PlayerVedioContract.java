/*
 * Declares the callbacks the video player screen receives for play counts, share counts and
 * errors.
 */
package com.example.boleme.presenter.home;

import com.example.boleme.base.BaseView;
import com.example.boleme.model.home.PlayNumModel;
import com.example.boleme.model.home.ShareNumModel;

public class PlayerVedioContract {
   /**
    * Declares nothing; the play and share methods exist only on PlayeVedioImpl.
    */
   public interface PlayerVedioPresenter {
    }

    public interface PlayerView extends BaseView {
        void refreshData(PlayNumModel customPlayModelList);
        void refreshShareNum(ShareNumModel shareNumModel);
        void onError(String code, String msg);
    }
}
