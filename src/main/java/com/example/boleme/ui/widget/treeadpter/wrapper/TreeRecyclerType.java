/*
 * Enumerates three modes that select which tree nodes a list shows.
 */
package com.example.boleme.ui.widget.treeadpter.wrapper;

public enum TreeRecyclerType {

    //所有可以展示的
    SHOW_ALL,
    //所有展开
    SHOW_EXPAND,
    //默认缩略
    SHOW_DEFAULT
}
