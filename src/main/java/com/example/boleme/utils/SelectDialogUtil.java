/*
 * Factory for SelectDialog instances built from wheel items and a selection callback.
 */
package com.example.boleme.utils;

import android.content.Context;

import com.example.boleme.ui.widget.WheelView;
import com.example.boleme.ui.widget.treeadpter.SelectDialog;

import java.util.List;

/**
 * @描述 选择对话框辅助类
 */

public class SelectDialogUtil {

    /**
     * 创建标准选择对话框
     */
    public static SelectDialog showSelectPop(Context mContext, SelectDialog.onSelectCallBack callBack, List<WheelView.WheelBean> strings) {
        // Only constructs the dialog and returns it; nothing here shows it, so the caller must
        // display it.
        SelectDialog selectDialog = new SelectDialog(mContext, strings, callBack);
        return selectDialog;
    }

}
