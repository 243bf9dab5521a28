/*
 * Callbacks through which the version check reports its result to a view.
 */
package com.example.boleme.base;

import com.example.boleme.model.home.VersionModel;

/**
 * View of the app version check (Utils.checkVersion / UpdateManager).
 */
public interface BaseVersionCheck extends BaseView {

    /**
     * isNeedUpdate tells whether data describes a version the user should update to.
     */
    void checkSuccessful(VersionModel data, boolean isNeedUpdate);

    void checkFailed(String errorCode, String errorMsg);
}
