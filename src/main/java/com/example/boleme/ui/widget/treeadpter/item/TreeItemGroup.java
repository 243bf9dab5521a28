/*
 * Adds child rows and an open/closed flag to a tree row, and keeps the adapter's flat row list in
 * step with that flag. setData rebuilds the children through initChildList. setExpand flips the
 * flag and calls onExpand or onCollapse, which find this group's position through the inherited
 * getItemManager and splice its visible descendants in or out. A nested group keeps its own flag
 * while its parent is closed, so reopening the parent brings back that nested group's open subtree
 * too.
 */
package com.example.boleme.ui.widget.treeadpter.item;

import android.support.annotation.Nullable;

import com.example.boleme.ui.widget.treeadpter.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree row with children. The children are built once, from the data, when the data is set.
 * setExpand(true) runs onExpand(), which by default puts getExpandChild() into the adapter's rows
 * right after this one; setExpand(false) takes them out again. Without an ItemManager (not yet in
 * an adapter) only the flag changes, and the adapter lays the rows out from it.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    /**
     * Starts empty so getChild and getExpandChild work before setData, and setData keeps it
     * non-null afterwards.
     */
    private List<TreeItem> mChild = new ArrayList<>();
    private boolean mIsExpand;

    /**
     * Builds the child rows for data; null means none.
     */
    @Nullable
    protected abstract List<TreeItem> initChildList(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> child = initChildList(data);
        mChild = child == null ? new ArrayList<TreeItem>() : child;
    }

    /**
     * The direct child rows, expanded or not.
     */
    public List<TreeItem> getChild() {
        return mChild;
    }

    /**
     * The rows shown under this group while it is open: each child, followed by the rows of any
     * child group that is itself expanded. Empty only when the group has no children.
     */
    public List<TreeItem> getExpandChild() {
        List<TreeItem> list = new ArrayList<>();
        for (TreeItem item : mChild) {
            list.add(item);
            // Example: with child A open holding A1 and A2, and child B closed, the result is A,
            // A1, A2, B.
            if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                list.addAll(((TreeItemGroup) item).getExpandChild());
            }
        }
        return list;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public void setExpand(boolean expand) {
        // Setting the current value does nothing, so rows are never inserted twice and an already
        // closed group removes nothing.
        if (mIsExpand == expand) {
            return;
        }
        // The flag is stored before onExpand or onCollapse runs, and it stays changed even when
        // those return early for lack of a manager or a position.
        mIsExpand = expand;
        if (expand) {
            onExpand();
        } else {
            onCollapse();
        }
    }

    /**
     * Inserts getExpandChild() into the adapter's rows after this group.
     */
    @SuppressWarnings("unchecked")
    protected void onExpand() {
        ItemManager manager = getItemManager();
        if (manager == null) {
            return;
        }
        // A negative position means this group is not among the adapter's rows, so there is
        // nowhere to insert.
        int position = manager.getItemPosition(this);
        if (position < 0) {
            return;
        }
        List<TreeItem> expandChild = getExpandChild();
        List<TreeItem> datas = manager.getAdapter().getDatas();
        // Example: a group at position 3 with two visible descendants puts them at 4 and 5, then
        // notifies two inserted rows starting at 4.
        datas.addAll(position + 1, expandChild);
        manager.getAdapter().notifyItemRangeInserted(position + 1, expandChild.size());
    }

    /**
     * Removes the rows shown under this group from the adapter's rows.
     */
    @SuppressWarnings("unchecked")
    protected void onCollapse() {
        ItemManager manager = getItemManager();
        if (manager == null) {
            return;
        }
        int position = manager.getItemPosition(this);
        if (position < 0) {
            return;
        }
        List<TreeItem> datas = manager.getAdapter().getDatas();
        int count = 0;
        // Counts only the consecutive rows right after the group that are the very objects
        // getExpandChild returns. The first mismatch or the end of the list stops the count, so
        // rows that are not this group's descendants are left in place.
        for (TreeItem item : getExpandChild()) {
            int index = position + 1 + count;
            if (index < datas.size() && datas.get(index) == item) {
                count++;
            } else {
                break;
            }
        }
        // subList(...).clear() removes the range from the adapter's list in one step. With count
        // 0, both the removal and the notification cover an empty range.
        datas.subList(position + 1, position + 1 + count).clear();
        manager.getAdapter().notifyItemRangeRemoved(position + 1, count);
    }
}
