/*
 * Holds a tree row's data, its parent group and the ItemManager that lets a group edit the
 * adapter's rows. Subclasses supply the layout id and the binding; getItemManager walks up parent
 * links, so only top-level rows need a manager of their own.
 */
package com.example.boleme.ui.widget.treeadpter.item;

import android.support.annotation.NonNull;

import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.manager.ItemManager;

/**
 * One row of a tree list, bound to a data object of type D. The adapter showing the row gives it
 * its ItemManager; a row without one asks its parent group.
 */
public abstract class TreeItem<D> {

    protected D data;
    private TreeItemGroup mParentItem;
    /**
     * Null until setItemManager is called; getItemManager then falls back to the parent.
     */
    private ItemManager<TreeItem> mItemManager;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ViewHolder holder);

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return mParentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        mParentItem = parentItem;
    }

    /**
     * The manager of the adapter that shows this row, or null while it is not in one.
     */
    public ItemManager<TreeItem> getItemManager() {
        // Recursive: a row with no manager of its own returns the first manager found going up its
        // ancestors, or null if none has one.
        if (mItemManager == null && mParentItem != null) {
            return mParentItem.getItemManager();
        }
        return mItemManager;
    }

    public void setItemManager(ItemManager<TreeItem> itemManager) {
        mItemManager = itemManager;
    }
}
