package com.example.boleme.ui.widget.treeadpter.factory;

import android.support.annotation.Nullable;

import com.example.boleme.ui.widget.treeadpter.annotation.TreeDataType;
import com.example.boleme.ui.widget.treeadpter.item.TreeItem;
import com.example.boleme.ui.widget.treeadpter.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns lists of beans into tree rows, one row per bean and in the same order. Each row is made
 * with its class's no-argument constructor, gets the given parent and then its bean; a group
 * builds its children from the bean at that point.
 */
public class ItemHelperFactory {

    /**
     * Every bean becomes a row of itemClass. A null list gives an empty list.
     */
    public static List<TreeItem> createTreeItemList(@Nullable List<?> data, Class<? extends TreeItem> itemClass, @Nullable TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        for (Object bean : data) {
            items.add(createItem(bean, itemClass, parent));
        }
        return items;
    }

    /**
     * Every bean becomes a row of the class named by the @TreeDataType(iClass = ...) on the
     * bean's class. A null list gives an empty list.
     */
    public static List<TreeItem> createItems(@Nullable List<?> data, @Nullable TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        for (Object bean : data) {
            TreeDataType type = bean.getClass().getAnnotation(TreeDataType.class);
            if (type == null || !TreeItem.class.isAssignableFrom(type.iClass())) {
                throw new IllegalArgumentException(bean.getClass().getName() + " has no @TreeDataType(iClass = a TreeItem class)");
            }
            items.add(createItem(bean, (Class<? extends TreeItem>) type.iClass(), parent));
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    private static TreeItem createItem(Object bean, Class<? extends TreeItem> itemClass, @Nullable TreeItemGroup parent) {
        TreeItem item;
        try {
            item = itemClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + itemClass.getName(), e);
        }
        item.setParentItem(parent);
        item.setData(bean);
        return item;
    }
}
