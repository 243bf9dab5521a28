package com.example.boleme.ui.widget.treeadpter.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.boleme.ui.widget.treeadpter.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items of type T. The view type of a row is its layout id, so every
 * layout gets its own holders. A tap on a row goes through onItemClick, which subclasses may
 * extend, to the OnItemClickListener.
 * <p>
 * getItemManager() gives the default manager, which works on getDatas() directly; subclasses that
 * keep their rows differently return their own.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private ItemManager<T> mItemManager;

    /**
     * The live list of rows; changing it needs a notify call afterwards.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public ItemManager<T> getItemManager() {
        if (mItemManager == null) {
            mItemManager = new ItemManager<T>(this) {
                @Override
                public void replaceAllItem(List<T> items) {
                    getDatas().clear();
                    if (items != null) {
                        getDatas().addAll(items);
                    }
                    notifyDataChanged();
                }

                @Override
                public T getItem(int position) {
                    return getDatas().get(position);
                }

                @Override
                public int getItemPosition(T item) {
                    return getDatas().indexOf(item);
                }

                @Override
                public void notifyDataChanged() {
                    getAdapter().notifyDataSetChanged();
                }
            };
        }
        return mItemManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Layout id of the row at position; it is also the row's view type.
     */
    public abstract int getLayoutId(int position);

    public abstract void onBindViewHolder(@NonNull ViewHolder holder, T item, int position);

    /**
     * Called for a tap on the row at position; hands it to the OnItemClickListener.
     */
    protected void onItemClick(@NonNull ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindViewHolder(holder, mDatas.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull ViewHolder holder, int position);
    }
}
