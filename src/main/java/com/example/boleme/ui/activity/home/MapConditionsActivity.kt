/*
 * Shows a two-tab screen-condition picker and returns the visible tab's choice to the caller as
 * the activity result. init sets the title, builds two MapConditionsFragment pages in a ViewPager,
 * then asks the presenter for conditions, and onScreenConditionResult passes that model to every
 * page. currentSelect is kept in step by onPageSelected and decides whose other() or yse()
 * supplies the result Intent.
 */
package com.example.boleme.ui.activity.home

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.example.boleme.R
import com.example.boleme.base.BaseActivity
import com.example.boleme.constant.Constant
import com.example.boleme.model.home.AddSchemeSuccessModel
import com.example.boleme.model.home.IndustryModel
import com.example.boleme.model.home.SchemeInfoModel
import com.example.boleme.model.home.ScreenConditionModel
import com.example.boleme.model.home.TimeLongModel
import com.example.boleme.presenter.home.NewSchemeContract
import com.example.boleme.presenter.home.NewSchemeImpl
import com.example.boleme.ui.adapter.home.MapConditionPagerAdapter
import com.example.boleme.ui.fragment.home.MapConditionsFragment
import com.example.boleme.ui.widget.MeasureViewpager

/**
 * 筛选条件页面，返回当前页签所选的条件。
 * */
class MapConditionsActivity : BaseActivity<NewSchemeImpl>(), NewSchemeContract.NewSchemeView, ViewPager.OnPageChangeListener {

    override fun getLayoutId() = R.layout.activity_mapconditions
    override fun createPresenter() = NewSchemeImpl(this)
    internal val btnYse by lazy { findViewById<Button>(R.id.btn_yes) }
    /**
     * Two pages in tab order, built in initFragment before the presenter request or any click can
     * read it.
     */
    private lateinit var fragmentList: List<MapConditionsFragment>
    /**
     * Index of the visible page; stays 0 until onPageSelected reports a change.
     */
    private var currentSelect: Int = 0

    /**
     * initFragment must run before initData, since onScreenConditionResult iterates fragmentList.
     */
    override fun init() {
        initTitle()
        initFragment()
        initData()

        onViewClicked()
    }

    private fun initData() {
        // The loading view is dismissed in onScreenConditionResult on success or in onError on
        // failure.
        showLoading()
        mPresenter.getScreenCondition()
    }

    private fun initFragment() {
        // The caller's "type" extra picks the starting tab; negative values fall back to the first
        // tab.
        var defaultPosition = intent.getIntExtra("type", 0)
        if (defaultPosition < 0)
            defaultPosition = 0
        fragmentList = listOf(MapConditionsFragment(), MapConditionsFragment()).apply {
            get(defaultPosition).initData(intent)
        }
        val supportFragmentManager = supportFragmentManager
        val adapter = MapConditionPagerAdapter(supportFragmentManager, fragmentList)
        findViewById<MeasureViewpager>(R.id.vp_screen_condition).adapter = adapter
        findViewById<TabLayout>(R.id.tl_screen_condition).setupWithViewPager(findViewById<MeasureViewpager>(R.id.vp_screen_condition))
        // The listener is added before currentItem is set, so moving to a non-zero default tab
        // also updates currentSelect.
        findViewById<MeasureViewpager>(R.id.vp_screen_condition).addOnPageChangeListener(this)

        findViewById<MeasureViewpager>(R.id.vp_screen_condition).currentItem = defaultPosition
    }

    private fun initTitle() {
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.btnOther).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btnOther).text = "清空"

    }

    fun onViewClicked() {
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnOther).setOnClickListener {
            // The clear button also returns RESULT_OK, with whatever Intent the current page's
            // other() builds.
            setResult(Activity.RESULT_OK, fragmentList[currentSelect].other())
            finish()
        }
        findViewById<Button>(R.id.btn_yes).setOnClickListener {
            // A null from yse() leaves the screen open with no result set.
            fragmentList[currentSelect].yse()?.let {
                setResult(Activity.RESULT_OK, it)
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs on every exit path (back and both result buttons), so the exit animation is the
        // same for all.
        overridePendingTransition(R.anim.push_ani_no, R.anim.push_right_out_all)
    }

    override fun onScreenConditionResult(screenConditionModel: ScreenConditionModel) {
        // Both pages get the same model plus their own index.
        fragmentList.forEachIndexed { index, mapConditionsFragment ->
            mapConditionsFragment.loadData(screenConditionModel, index)
        }
        dismissLoading()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        currentSelect = position
    }

    override fun onError(errorCode: String, errorBody: String) {
        dismissLoading()
        showToast(errorBody)
    }

    //以下无用
    override fun refreshData(entity: SchemeInfoModel) {}

    override fun refreshTimeLongData(timeLongModel: TimeLongModel, type: Constant.TYPE) {}

    override fun addSchemeSuccess(addSchemeSuccessModel: AddSchemeSuccessModel, isSave: Boolean) {
    }

    override fun onIndustryResult(industryModel: IndustryModel?) {
    }
}
