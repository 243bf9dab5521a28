/*
 * Shows a tree of rows in a RecyclerView as one flat list of visible items. The item manager,
 * created on first use, owns that flat list. replaceAllItem clears it, flattens the tree according
 * to mType, hands the manager to each top-level item and notifies the adapter. Each row supplies
 * its own layout and binding. A tap on a group flips its expanded flag and then passes the click
 * to the base adapter.
 */
package com.example.boleme.ui.adapter.infomate;

import android.support.annotation.NonNull;

import com.example.boleme.ui.widget.treeadpter.base.BaseRecyclerAdapter;
import com.example.boleme.ui.widget.treeadpter.base.ViewHolder;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;
import com.example.boleme.ui.widget.treeadpter.manager.ItemManager;
import com.example.boleme.ui.widget.treeadpter.wrapper.TreeRecyclerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree list of the dashboard tables. Each row binds itself (TreeItem.getLayoutId/onBindViewHolder);
 * a tap on a group row opens or closes it.
 * <p>
 * replaceAllItem lays the rows out by the type: SHOW_ALL opens every group, SHOW_EXPAND shows the
 * children of the groups flagged expanded, SHOW_DEFAULT (the no-argument constructor) shows the
 * top level only, all groups closed.
 */
public class TreeListAdpter extends BaseRecyclerAdapter<TreeItem> {

    /**
     * Fixed at construction and read by getShowItems each time the rows are replaced.
     */
    private TreeRecyclerType mType;
    private ItemManager<TreeItem> mTreeItemManager;

    public TreeListAdpter() {
        this(TreeRecyclerType.SHOW_DEFAULT);
    }

    public TreeListAdpter(TreeRecyclerType type) {
        mType = type;
    }

    @Override
    public ItemManager<TreeItem> getItemManager() {
        // Created lazily and then reused, so every item receives the same manager instance.
        if (mTreeItemManager == null) {
            mTreeItemManager = new ItemManager<TreeItem>(this) {
                @Override
                public void replaceAllItem(List<TreeItem> items) {
                    // Cleared first, so an item already shown here cannot insert its children
                    // into the old rows while the new layout is worked out.
                    getDatas().clear();
                    List<TreeItem> showItems = new ArrayList<>();
                    if (items != null) {
                        showItems = getShowItems(items);
                        for (TreeItem item : items) {
                            // Only top-level items receive the manager here; children get it only
                            // if their groups pass it on.
                            item.setItemManager(this);
                        }
                    }
                    getDatas().addAll(showItems);
                    notifyDataChanged();
                }

                @Override
                public TreeItem getItem(int position) {
                    // Positions index the visible rows, not the full tree.
                    return getDatas().get(position);
                }

                @Override
                public int getItemPosition(TreeItem item) {
                    // Returns -1 when the item is not currently visible, for example a child of a
                    // closed group.
                    return getDatas().indexOf(item);
                }

                @Override
                public void notifyDataChanged() {
                    getAdapter().notifyDataSetChanged();
                }
            };
        }
        return mTreeItemManager;
    }

    /**
     * The rows to show for items, in order, according to mType.
     */
    private List<TreeItem> getShowItems(List<TreeItem> items) {
        // Example: for items [A, B], where group A has children a1 and a2, SHOW_ALL gives A, a1,
        // a2, B and SHOW_DEFAULT gives A, B.
        List<TreeItem> showItems = new ArrayList<>();
        for (TreeItem item : items) {
            showItems.add(item);
            if (!(item instanceof TreeItemGroup)) {
                continue;
            }
            TreeItemGroup group = (TreeItemGroup) item;
            switch (mType) {
                case SHOW_ALL:
                    // SHOW_ALL sets the flag and recurses, so every nested group opens and its
                    // children are listed after it, depth first.
                    group.setExpand(true);
                    showItems.addAll(getShowItems(group.getChild()));
                    break;
                case SHOW_EXPAND:
                    if (group.isExpand()) {
                        // Uses the group's own list of expanded children, with no recursion from
                        // this method.
                        showItems.addAll(group.getExpandChild());
                    }
                    break;
                case SHOW_DEFAULT:
                default:
                    // Closing the flag keeps the state of each group consistent with its hidden
                    // children.
                    group.setExpand(false);
                    break;
            }
        }
        return showItems;
    }

    @Override
    public int getLayoutId(int position) {
        // The row layout comes from the item itself, so different rows can use different layouts.
        return getDatas().get(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, TreeItem item, int position) {
        item.onBindViewHolder(holder);
    }

    @Override
    protected void onItemClick(@NonNull ViewHolder holder, int position) {
        TreeItem item = getDatas().get(position);
        if (item instanceof TreeItemGroup) {
            TreeItemGroup group = (TreeItemGroup) item;
            // The flag is flipped before super.onItemClick runs, so that call already sees the
            // group's new state.
            group.setExpand(!group.isExpand());
        }
        super.onItemClick(holder, position);
    }
}
