/*
 * Abstract link between tree rows and one BaseRecyclerAdapter. Subclasses look rows up by position
 * and by object and rebuild the list, while groups reach the adapter's data list through
 * getAdapter to splice rows in place.
 */
package com.example.boleme.ui.widget.treeadpter.manager;

import com.example.boleme.ui.widget.treeadpter.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Changes the rows of one BaseRecyclerAdapter and tells it about the change.
 */
public abstract class ItemManager<T> {

    /**
     * Fixed at construction; groups change this adapter's getDatas() list directly.
     */
    private BaseRecyclerAdapter<T> mAdapter;

    public ItemManager(BaseRecyclerAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return mAdapter;
    }

    /**
     * Replaces every row with the given items and refreshes the list.
     */
    public abstract void replaceAllItem(List<T> items);

    public abstract T getItem(int position);

    /**
     * Position of the item among the adapter's rows, or -1 when it is not shown.
     */
    public abstract int getItemPosition(T item);

    public abstract void notifyDataChanged();
}
