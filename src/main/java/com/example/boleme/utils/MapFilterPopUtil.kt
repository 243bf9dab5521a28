/*
 * Drives a map filter control: a button that shows or hides a menu of three options, with the
 * current choice marked by a tick and by the button's icon. A button click notifies the listener
 * and toggles the menu. An option click goes through select, which updates the icon and ticks,
 * notifies the listener and hides the menu.
 */
package com.example.boleme.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.example.boleme.R

class MapFilterPopUtil(view: View, private val listener: MapFilterPopListener) {
    private val button = view.findViewById<ImageView>(R.id.iv_map_filter_btn)
    private val menu = view.findViewById<LinearLayout>(R.id.rl_map_filter_menu)
    private val all = view.findViewById<LinearLayout>(R.id.ll_map_filter_all_btn)
    private val inner = view.findViewById<LinearLayout>(R.id.ll_map_filter_inner_btn)
    private val outer = view.findViewById<LinearLayout>(R.id.ll_map_filter_outer_btn)
    /**
     * The order fixes the positions: all is 0, inner is 1 and outer is 2.
     */
    private val itemList = listOf<ViewGroup>(all,inner,outer)

    init {
        // A missing view id makes construction fail here, before any listener is attached.
        if (button == null || menu == null || all == null || inner == null || outer == null){
            throw IllegalArgumentException("错误的控件参数")
        }
        initView()
        initListener()



    }

    private fun initView(){
        // Starts on all without notifying the listener.
        select(0,needCall = false)

    }

    private fun initListener(){
        //按钮点击监听
        button.setOnClickListener {
            listener.onBtnClick()
            menu.visibility = if (menu.visibility == View.VISIBLE){ View.INVISIBLE } else { View.VISIBLE }
        }

        all.setOnClickListener {
            // The clicked view's index in itemList is the position passed on.
            select(itemList.indexOf(it))
        }
        inner.setOnClickListener {
            select(itemList.indexOf(it))
        }
        outer.setOnClickListener {
            select(itemList.indexOf(it))
        }

    }

    /**
     * 根据当前选择更改按钮图标以及选项的勾选标记
     */
    fun select(position: Int, needCall:Boolean = true){
        itemList.forEachIndexed { getIndex, viewGroup ->
            val tick = viewGroup.getChildAt(2)
            if (position == getIndex) {
                when (getIndex) {
                    0 -> button.setImageResource(R.mipmap.ic_map_filter_btn_all)
                    1 -> button.setImageResource(R.mipmap.ic_map_filter_btn_inner)
                    2 -> button.setImageResource(R.mipmap.ic_map_filter_btn_outer)
                }

                if (needCall){
                    listener.onSelect(getIndex)
                }
                tick.visibility = View.VISIBLE
            }else{
                tick.visibility = View.INVISIBLE
            }
        }
        // Runs after every selection, so choosing an option also closes the menu.
        menu.visibility = View.INVISIBLE
    }

    /**
     * 筛选按钮点击及选项选择回调
     */
    interface MapFilterPopListener {
        fun onBtnClick()
        fun onSelect(position:Int)
    }
}
