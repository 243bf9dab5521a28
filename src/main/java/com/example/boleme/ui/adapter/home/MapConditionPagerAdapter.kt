/*
 * Feeds the given fragment list to a ViewPager and labels pages by position from a fixed two-title
 * list.
 */
package com.example.boleme.ui.adapter.home

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.example.boleme.ui.fragment.home.MapConditionsFragment

class MapConditionPagerAdapter(fm: FragmentManager, private val list: List<MapConditionsFragment>) : FragmentPagerAdapter(fm) {
    /**
     * Titles match list order: index 0 gets the first title.
     */
    private val titleList = listOf("梯内屏", "梯外屏")
    override fun getItem(i: Int) = list[i]
    override fun getCount() = list.size
    override fun getPageTitle(position: Int) = titleList[position]
}
