/*
 * Shows one group per string title, each with a three-column nested grid of tag options taken from
 * the shared PeopleTag model. The row position picks the tag list: 0 gender, 1 marriage, 2
 * education, 3 age, 4 private car, 5 consumption, 6 income. Tapping an option flips its checked
 * flag and redraws that grid, so several options in a group can be checked at once. setPeopleTag
 * swaps the model and redraws every group.
 */
package com.example.boleme.ui.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.BaiduSortLabelModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.ui.widget.FullyGridLayoutManager;

import java.util.List;

/**
 * 人群标签分组，每组内的标签可多选
 */
public class BaiduSortPeopleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Source of every group's options; while it is null, convert returns before binding anything.
     */
    BaiduSortLabelModel.LableValues.PeopleTag mPeopleTag;

    public BaiduSortPeopleAdapter(int layoutResId, @Nullable List<String> data, Context mContext, BaiduSortLabelModel.LableValues.PeopleTag mPeopleTag) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.mPeopleTag = mPeopleTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (mPeopleTag == null) {
            return;
        }
        helper.setText(R.id.titleinfo, item);
        // A new layout manager and nested adapter are built on every bind, so nothing from a
        // recycled row's previous grid is reused.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, 3);
        ((RecyclerView) helper.getView(R.id.recycleview)).setLayoutManager(fullyGridLayoutManager);
        MapMoreSecAdapter mapMoreSecAdapter = new MapMoreSecAdapter(R.layout.item_mapmoresec, null);
        // A position above 6 matches no case and leaves the nested grid with no data.
        switch (helper.getPosition()) {
            case 0:
                //性别
                mapMoreSecAdapter.setNewData(mPeopleTag.getGender());
                break;
            case 1:
                //婚姻状况
                mapMoreSecAdapter.setNewData(mPeopleTag.getMarriage());
                break;
            case 2:
                //学历
                mapMoreSecAdapter.setNewData(mPeopleTag.getEducation());
                break;
            case 3:
                //年龄
                mapMoreSecAdapter.setNewData(mPeopleTag.getAge());
                break;
            case 4:
                //私家车
                mapMoreSecAdapter.setNewData(mPeopleTag.getPrivate_car());
                break;
            case 5:
                //消费
                mapMoreSecAdapter.setNewData(mPeopleTag.getConsumption());
                break;
            case 6:
                //收入
                mapMoreSecAdapter.setNewData(mPeopleTag.getIncome());
                break;

        }

        ((RecyclerView) helper.getView(R.id.recycleview)).setAdapter(mapMoreSecAdapter);
        // A tap flips that option's checked flag, then redraws only this group's grid.
        mapMoreSecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setMoreChoose(mapMoreSecAdapter, position);
                mapMoreSecAdapter.notifyDataSetChanged();
            }
        });
    }


    public void setPeopleTag(BaiduSortLabelModel.LableValues.PeopleTag peopleTag) {
        mPeopleTag = peopleTag;
        notifyDataSetChanged();
    }


    /**
     * Toggles rather than sets, so a second tap unchecks; the cast expects every nested item to be
     * a MapMoreChilde.
     */
    private void setMoreChoose(MapMoreSecAdapter mMoreSeAdapter, int position) {
        if (((MapMoreChilde) mMoreSeAdapter.getData().get(position)).isChecked()) {
            ((MapMoreChilde) mMoreSeAdapter.getData().get(position)).setChecked(false);

        } else {
            ((MapMoreChilde) mMoreSeAdapter.getData().get(position)).setChecked(true);
        }
    }


}
