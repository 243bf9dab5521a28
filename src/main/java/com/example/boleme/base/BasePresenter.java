/*
 * Keeps a reference to the view it serves until the page or fragment calls detachView, after which
 * mView is null.
 */
package com.example.boleme.base;

/**
 * Holds the view until the page goes away (the base page calls detachView on destroy).
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public BasePresenter(V view) {
        // The view is given at construction; there is no attach method, so a detached presenter
        // stays detached.
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        // Work that finishes late should check this before touching mView.
        return mView != null;
    }
}
