/*
 * Presenter for the user screen that hands its view to the base presenter and implements the user
 * contract's data call.
 */
package com.example.boleme.presenter.user;

import com.example.boleme.base.BasePresenter;

public class UserPresenterImpl extends BasePresenter<UserContract.UserView> implements UserContract.UserPresenter {
    public UserPresenterImpl(UserContract.UserView mView) {
        super(mView);
    }

    @Override
    public void getData() {
    }
}
