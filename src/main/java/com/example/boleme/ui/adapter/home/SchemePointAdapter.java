/*
 * Binds each scheme point to a swipeable row that shows its name, its sellable count and the sum
 * of its two chosen counts. Plus and minus buttons change the item's current count in place and
 * then rebind the row. A display-only flag, set at construction, hides the controls and locks
 * swiping. A delete flag shows a per-row check image. Open swipe rows are kept in a map keyed by
 * pid, so opening one row closes the others and rebinding restores which rows are open. Delete
 * taps and check toggles go to the Onclick callback by position.
 */
package com.example.boleme.ui.adapter.home;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.boleme.R;
import com.example.boleme.model.home.SchemePointModel;
import com.example.boleme.ui.widget.SwipeItemLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchemePointAdapter extends BaseQuickAdapter<SchemePointModel.ValuesBean, BaseViewHolder> {

    /**
     * Receives delete taps and check toggles. It is called without a null check, so it must be set
     * whenever those controls can be clicked.
     */
    private Onclick onclick;
    /**
     * Delete mode, read only inside convert. Changing it through setIsdelet affects rows only when
     * they are next bound.
     */
    private boolean isdelet = false;
    /**
     * Display-only mode, fixed by the constructor.
     */
    private boolean isshow = false;

    public SchemePointAdapter(int layoutResId, @Nullable List<SchemePointModel.ValuesBean> data, Onclick onclick, boolean isshow) {
        super(layoutResId, data);
        this.onclick = onclick;
        this.isshow = isshow;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SchemePointModel.ValuesBean item) {
        helper.setText(R.id.tv_title, item.getPname());
        helper.setText(R.id.tv_salepoint, "可售:" + item.getSalePointNum());
        // Ints are added left to right before the trailing "" makes the result text, so counts of
        // 3 and 2 show "5" rather than "32".
        helper.setText(R.id.tv_number, item.getChoosePointNum() + item.getChooseNowNum() + "");
        //设置的滑动的控件

        SwipeItemLayout layoutview = helper.getView(R.id.rl_swipeitem);
        if (isshow) {
            helper.setVisible(R.id.tv_number, true);
            helper.setVisible(R.id.img_numberjian, false);
            helper.setVisible(R.id.img_numberjia, false);
            helper.setVisible(R.id.tv_salepoint, false);
            helper.setVisible(R.id.img_choose, false);
            layoutview.setSwipeAble(false);
        } else {
            //是否是删除模式
            if (isdelet) {
                // setGone with true makes the check image visible. Outside delete mode it is
                // removed from the layout.
                helper.setGone(R.id.img_choose, true);
                if (item.isIschoose()) {
                    helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_choose);
                } else {
                    helper.setImageResource(R.id.img_choose, R.mipmap.icon_mappopu_nochoose);

                }

            } else {
                helper.setGone(R.id.img_choose, false);
            }
            // With nothing chosen, the count and the minus button are hidden. setVisible leaves
            // them INVISIBLE, so the row keeps its layout.
            if (item.getChoosePointNum() + item.getChooseNowNum() <= 0) {
                helper.setVisible(R.id.tv_number, false);
                helper.setVisible(R.id.img_numberjian, false);
            } else {
                helper.setVisible(R.id.tv_number, true);
                helper.setVisible(R.id.img_numberjian, true);
            }

            // The plus button is greyed and stops taking clicks only when the total exactly equals
            // the sellable count. For example, 3 + 2 chosen with 5 sellable disables it.
            if (item.getChoosePointNum() + item.getChooseNowNum() == item.getSalePointNum()) {
                helper.setImageResource(R.id.img_numberjia, R.mipmap.shoppingcart_btn_increase_dis);
                helper.getView(R.id.img_numberjia).setEnabled(false);
            } else {
                helper.setImageResource(R.id.img_numberjia, R.mipmap.shoppingcart_btn_increase);
                helper.getView(R.id.img_numberjia).setEnabled(true);
            }

            helper.setOnClickListener(R.id.img_numberjia, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked again at click time because the item can change after
                    // binding. Only the current count is increased.
                    if ((item.getChooseNowNum() + item.getChoosePointNum()) < item.getSalePointNum()) {
                        item.setChooseNowNum(item.getChooseNowNum() + 1);
                        // Rebinding redraws the count, the visibility of the minus button and the
                        // state of the plus button from the updated item.
                        notifyItemChanged(helper.getPosition());
                    }
                }
            });
            helper.setOnClickListener(R.id.img_numberjian, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrements only while the combined total is above zero.
                    if ((item.getChooseNowNum() + item.getChoosePointNum()) > 0) {
                        item.setChooseNowNum(item.getChooseNowNum() - 1);
                        notifyItemChanged(helper.getPosition());
                    }
                }
            });


            // Flips the item's check flag and rebinds to swap the image, then reports the position
            // to the owner.
            helper.setOnClickListener(R.id.img_choose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isIschoose()) {
                        item.setIschoose(false);
                    } else {
                        item.setIschoose(true);
                    }
                    notifyItemChanged(helper.getPosition());
                    onclick.onChoose(helper.getPosition());
                }
            });


            // Closes every tracked open row with animation and clears the map before passing the
            // position to the delete callback.
            helper.setOnClickListener(R.id.item_contact_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    closeOpenedSwipeItemLayoutWithAnim(null);
                    onclick.onClick(helper.getPosition());
                }
            });


            // Keeps mOpenedSil in step with this row's swipe state. The key is the item's pid
            // rather than its position, so the open state follows the item.
            layoutview.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {

                @Override
                public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                    mOpenedSil.put(item.getPid(), swipeItemLayout);
                }

                @Override
                public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(item.getPid());
                }

                // Starting to open any row closes every recorded open row without animation and
                // empties the map. The row being opened is then recorded again when it finishes
                // opening.
                @Override
                public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                    for (Map.Entry<String, SwipeItemLayout> entry : mOpenedSil.entrySet()) {
                        entry.getValue().close();
                    }
                    mOpenedSil.clear();
                }
            });
            // Row views are recycled across items, so each bind sets the open or closed state from
            // the map and not from what the view last showed.
            if (mOpenedSil.get(item.getPid()) != null) {
                layoutview.open();
            } else {
                layoutview.close();
            }
        }

    }

    public interface CloseOverListner {
        void OnCloseOver();
    }

    /**
     * Closes every tracked open row with animation and empties the map. If a listener is given, it
     * is called right after the close calls are issued.
     */
    public void closeOpenedSwipeItemLayoutWithAnim(CloseOverListner listner) {
        for (Map.Entry<String, SwipeItemLayout> entry : mOpenedSil.entrySet()) {
            entry.getValue().closeWithAnim();
        }
        mOpenedSil.clear();
        if (listner != null)
            listner.OnCloseOver();
    }

    /**
     * Open swipe rows keyed by item pid. Every row's delegate and
     * closeOpenedSwipeItemLayoutWithAnim share this map.
     */
    private HashMap<String, SwipeItemLayout> mOpenedSil = new HashMap<>();

    /**
     * Both methods receive the adapter position: onClick for the delete button, and onChoose after
     * a check toggle.
     */
    public interface Onclick {
        void onClick(int postions);

        void onChoose(int postions);
    }

    public boolean isIsdelet() {
        return isdelet;
    }

    public void setIsdelet(boolean isdelet) {
        this.isdelet = isdelet;
    }
}
