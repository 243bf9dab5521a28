/*
 * Holds the filter form for a map search: screen type, industry, ad length, delivery frequency and
 * a start/end date range, each shown as a label and picked from another screen, a popup list or a
 * calendar popup. The host passes saved choices in through initData before the view is set up,
 * then supplies option lists through loadData. Picker results land in onActivityResult and
 * onInfoClick, which update both the fields and the labels. The host reads the result from yse,
 * which builds a JSON model plus the raw choices, or from other, which resets everything.
 */
package com.example.boleme.ui.fragment.home

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.example.boleme.R
import com.example.boleme.base.BaseFragment
import com.example.boleme.base.BasePresenter
import com.example.boleme.callbacks.CustomDialogListener
import com.example.boleme.constant.Constant.TYPE
import com.example.boleme.model.home.MapConditionModel
import com.example.boleme.model.home.ScreenConditionModel
import com.example.boleme.presenter.home.uilayer.PopuSecCell
import com.example.boleme.ui.activity.home.IndustryActivity
import com.example.boleme.ui.activity.home.MapConditionsActivity
import com.example.boleme.ui.activity.home.UpDownScreenActivity
import com.example.boleme.ui.widget.CustomPopupWindow
import com.example.boleme.ui.widget.timeselect.MNCalendarVertical
import com.example.boleme.ui.widget.timeselect.MNCalendarVerticalConfig
import com.example.boleme.ui.widget.timeselect.OnCalendarRangeChooseListener
import com.example.boleme.utils.Utils
import com.example.utils.TimeUtils
import com.google.gson.Gson
import android.support.v4.content.ContextCompat
import kotlinx.android.synthetic.main.fragment_map_conditions.*
import java.io.Serializable
import java.util.Date

/**
 * Fragment with no presenter; it also serves as the PopuSecCell callback for the ad-length and
 * frequency lists.
 */
class MapConditionsFragment : BaseFragment<BasePresenter<*>>(), PopuSecCell.PickCallback {

    override fun getLayoutId(): Int {
        return R.layout.fragment_map_conditions
    }

    override fun createPresenter(): BasePresenter<*>? {
        return null
    }

    /**
     * Missing dates are filled from Utils.getDate before any UI work. The order of calls matters:
     * setTimeUI reads the filled times, and initViewsStart must run before the date row is tapped,
     * because showDatePickerView uses popupView and mnCalendarVertical without a null check.
     */
    override fun init() {
        if (timestart == 0L) {
            timestart = Utils.getDate(true).time
        }
        if (timeend == 0L) {
            timeend = Utils.getDate(false).time
        }
        Log.e("time", timestart.toString() + ":" + timeend)
        initView()
        initListener()
        setTimeUI()
        initViewsStart()
    }

    /**
     * Restores choices from the same extra keys that yse and other write, so a previous result
     * intent can be passed back in. Missing numeric extras fall back to 0, except timelongindex,
     * which falls back to 2 to match the field's default. It must run before init for initView to
     * see the screen type and industry name.
     */
    fun initData(args: Intent) {
        timestart = args.getLongExtra("timestart", 0)
        timeend = args.getLongExtra("timeend", 0)
        leftindex = args.getIntExtra("leftindex", 0)
        rightindex = args.getIntExtra("rightindex", 0)

        timelongindex = args.getIntExtra("timelongindex", 2)
        deliverfreindex = args.getIntExtra("deliverfreindex", 0)
        screentypeid = args.getStringExtra("screentypeid")
        industryname = args.getStringExtra("industryname")
        industrycode = args.getStringExtra("industrycode")
    }

    /**
     * Option lists for ad length and delivery frequency. They stay null until loadData runs, and
     * both the popups and yse dereference them.
     */
    private var timeLongModel: List<ScreenConditionModel.SecondsBean>? = null
    private var timeLongModelfre: List<ScreenConditionModel.SecondsBean>? = null

    /**
     * The type chooses the inner or outer pair of lists from the model. The saved indices then
     * pick the labels shown, so each index must fall inside its list. For example, timelongindex 2
     * needs at least three entries. The industry code and name are also re-derived from
     * trade[leftindex].child[rightindex], which overwrites any values restored by initData.
     */
    fun loadData(model: ScreenConditionModel, type: Int) {
        this.currentType = type
        if (currentType === TYPE_INNER) {
            this.timeLongModel = model.insideSeconds
            this.timeLongModelfre = model.insideNumbers
        } else {
            this.timeLongModel = model.outsideSeconds
            this.timeLongModelfre = model.outsideNumbers
        }
        view!!.findViewById<TextView>(R.id.tv_timelong).text = this.timeLongModel!![this.timelongindex].name
        setTextColor( view!!.findViewById(R.id.tv_timelong))
        view!!.findViewById<TextView>(R.id.tv_deliveryfrequency).text = this.timeLongModelfre!![this.deliverfreindex].name
        setTextColor( view!!.findViewById(R.id.tv_deliveryfrequency))
        this.industrycode = model.trade[this.leftindex].child[this.rightindex].code
        this.industryname = model.trade[this.leftindex].child[this.rightindex].name
        view!!.findViewById<TextView>(R.id.tv_industry).text = this.industryname
        setTextColor( view!!.findViewById(R.id.tv_industry))
    }

    /**
     * 选中的开始时间
     */
    private var timestart: Long = 0
    /**
     * 选中的结束时间
     */
    private var timeend: Long = 0
    /**
     * Request codes that onActivityResult uses to tell the industry picker from the screen-type
     * picker.
     */
    private val INDUSTRY_RUST = 1001
    private val SCREEN_RUST = 1004
    //内圈
    private val TYPE_INNER = 0
    //外圈
    private val TYPE_OUTER = 1
    /**
     * Holds TYPE_INNER or TYPE_OUTER after loadData, and -1 after other. yse maps it to
     * chooseType.
     */
    private var currentType: Int = 0
    /**
     * 记住右侧规格位置
     */
    private var rightindex: Int = 0
    /**
     * 记住左侧行业分类位置
     */
    private var leftindex: Int = 0
    /**
     * 记住广告时长位置
     */
    private var timelongindex = 2
    /**
     * 记住投放频次位置
     */
    private var deliverfreindex: Int = 0
    /**
     * 记住行业分类code
     */
    private var industrycode = ""
    /**
     * 记住行业名称
     */
    private var industryname = ""
    /**
     * 记住屏幕类型code
     */
    private var screentypeid = ""


    /**
     * An empty screen type defaults to code "001". Each of the three known codes sets its fixed
     * label, and any other code leaves the layout's text as it is while still applying the
     * selected color.
     */
    private fun initView() {

        if (TextUtils.isEmpty(screentypeid)) {
            screentypeid = "001"
        }
        if (screentypeid.isNotEmpty()) {
            when (screentypeid) {
                "001" ->   view!!.findViewById<TextView>(R.id.tv_screentype).text = "上屏"
                "002" ->   view!!.findViewById<TextView>(R.id.tv_screentype).text = "下屏"
                "003" ->   view!!.findViewById<TextView>(R.id.tv_screentype).text = "上下屏联动"
            }
            setTextColor( view!!.findViewById(R.id.tv_screentype))
        }

        if (industryname.isNotEmpty()) {
           view!!.findViewById<TextView>(R.id.tv_industry).text = industryname
            setTextColor( view!!.findViewById(R.id.tv_industry))
        }
    }

    /**
     * Each row opens its own picker. Screen type and industry open activities for a result and
     * pass the current choice so it can be preselected. Ad length and frequency open PopuSecCell
     * lists with the remembered index, so loadData must have run before these rows are tapped.
     */
    private fun initListener() {

        ll_selectTime.setOnClickListener { showDatePickerView("选择时间", Date(timestart), Date(timeend)) }

        ll_screentype.setOnClickListener {
            val intent = Intent(activity, UpDownScreenActivity::class.java)
            intent.putExtra("screentypeid", screentypeid)
            startActivityForResult(intent, SCREEN_RUST)
        }


        ll_industry.setOnClickListener {
            val dataMap = HashMap<String, Any>()
            dataMap.put("leftindex", leftindex)
            dataMap.put("rightindex", rightindex)
            val intent = Intent(activity, IndustryActivity::class.java)
            // Every value in dataMap is an Int, so the cast to Serializable holds for each entry.
            dataMap.forEach { intent.putExtra(it.key, it.value as Serializable) }
            startActivityForResult(intent, INDUSTRY_RUST)
        }

        ll_timelong.setOnClickListener {
            popuSecCell.showTimeLong(activity, this@MapConditionsFragment, timelongindex, "广告秒数", timeLongModel!!, TYPE.TIMELONG)
        }

        ll_deliveryfrequency.setOnClickListener {
            popuSecCell.showTimeLong(activity, this@MapConditionsFragment, deliverfreindex, "投放频次", timeLongModelfre!!, TYPE.DELIVERFRE)

        }
    }

    /**
     * Returns false at the first row still showing the placeholder text, or at the first time
     * still at 0, and shows a toast for only that one item. The checks run in the order the rows
     * are displayed.
     */
    private fun isMustSelect(): Boolean {
        if (view!!.findViewById<TextView>(R.id.tv_screentype).text.toString() == "请选择") {
            showToast("请选择屏幕类型")
            return false
        }
        if (view!!.findViewById<TextView>(R.id.tv_industry).text.toString() == "请选择") {
            showToast("请选择行业")
            return false
        }

        if (view!!.findViewById<TextView>(R.id.tv_timelong).text.toString() == "请选择") {
            showToast("请选择广告时长")
            return false
        }
        if (view!!.findViewById<TextView>(R.id.tv_deliveryfrequency).text.toString() == "请选择") {
            showToast("请选择投放频次")
            return false
        }

        if (timestart == 0L) {
            showToast("请选择开始时间")
            return false
        }

        if (timeend == 0L) {
            showToast("请选择结束时间")
            return false
        }
        return true
    }


    /**
     * Results are used only with RESULT_OK and non-null data; a cancelled picker leaves the state
     * unchanged. The industry result brings back both indices and the code, so the next launch
     * preselects the same entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INDUSTRY_RUST && data != null) { //选中了分类规格
                leftindex = data.getIntExtra("leftindex", 0)
                rightindex = data.getIntExtra("rightindex", 0)
                industrycode = data.getStringExtra("code")
                view!!.findViewById<TextView>(R.id.tv_industry)?.text = data.getStringExtra("name")
                setTextColor( view!!.findViewById(R.id.tv_industry))

            } else if (requestCode == SCREEN_RUST && data != null) { //选中了屏幕类型
                screentypeid = data.getStringExtra("screentypeid")
                view!!.findViewById<TextView>(R.id.tv_screentype).text = data.getStringExtra("screentypename")
                setTextColor( view!!.findViewById(R.id.tv_screentype))
            }


        }
    }

    //重置筛选条件
    fun other(): Intent {
        // Clears every choice back to its initial default and sets currentType to -1. It returns
        // an intent with an empty json string and the reset values under the same keys as yse.
        val intent = Intent()
        this@MapConditionsFragment.timestart = 0
        this@MapConditionsFragment.timeend = 0
        this@MapConditionsFragment.leftindex = 0
        this@MapConditionsFragment.rightindex = 0

        this@MapConditionsFragment.timelongindex = 2
        this@MapConditionsFragment.deliverfreindex = 0
        industrycode = ""
        industryname = ""
        screentypeid = ""
        currentType = -1
        intent.putExtra("json", "")
        intent.putExtra("timestart", timestart)
        intent.putExtra("type", currentType)
        intent.putExtra("timeend", timeend)
        intent.putExtra("leftindex", leftindex)
        intent.putExtra("rightindex", rightindex)

        intent.putExtra("timelongindex", timelongindex)
        intent.putExtra("deliverfreindex", deliverfreindex)
        intent.putExtra("screentypeid", screentypeid)
        intent.putExtra("industryname", industryname)
        intent.putExtra("industrycode", industrycode)
        return intent
    }


    //确认筛选条件, 未选择完整时返回null
    fun yse(): Intent? {
        // Returns null when isMustSelect fails, so the caller has to handle that case. The times
        // are sent in seconds by integer division: 86,400,500 ms becomes "86400". The seconds and
        // numbers codes are looked up from the lists with the remembered indices. chooseType is 1
        // only for TYPE_INNER and 2 otherwise, which includes -1 after a reset.
        var intent: Intent? = null
        if (isMustSelect()) {
            intent = Intent()
            val map = MapConditionModel()
            map.beginTime = "" + (timestart / 1000).toString()
            map.endTime = "" + (timeend / 1000).toString()
            map.type = screentypeid
            map.trade = industrycode
            map.seconds = timeLongModel!![timelongindex].code
            map.numbers = timeLongModelfre!![deliverfreindex].code
            map.chooseType = if (currentType === TYPE_INNER) 1 else 2
            intent.putExtra("json", Gson().toJson(map))

            intent.putExtra("timestart", timestart)
            intent.putExtra("type", currentType)
            intent.putExtra("timeend", timeend)
            intent.putExtra("leftindex", leftindex)
            intent.putExtra("rightindex", rightindex)

            intent.putExtra("timelongindex", timelongindex)
            intent.putExtra("deliverfreindex", deliverfreindex)
            intent.putExtra("screentypeid", screentypeid)
            intent.putExtra("industryname", industryname)
            intent.putExtra("industrycode", industrycode)
        }
        return intent
    }


    private val popuSecCell = PopuSecCell()

    /**
     * Called by PopuSecCell with the picked label and its position. The type tells which row to
     * update, and a null type is ignored. The position is stored so that yse looks up the matching
     * code.
     */
    override fun onInfoClick(popuSecModel: String?, position: Int, type: TYPE?) {
        type?.let {
            when (it) {
                TYPE.TIMELONG -> {
                    view!!.findViewById<TextView>(R.id.tv_timelong).text = popuSecModel
                    this@MapConditionsFragment.timelongindex = position
                    setTextColor( view!!.findViewById(R.id.tv_timelong))
                }
                TYPE.DELIVERFRE -> {
                    view!!.findViewById<TextView>(R.id.tv_deliveryfrequency).text = popuSecModel
                    this@MapConditionsFragment.deliverfreindex = position
                    setTextColor( view!!.findViewById(R.id.tv_deliveryfrequency))
                }
            }
        }
    }

    /**
     * Created once by initViewsStart and reused each time the date picker opens.
     */
    private var mnCalendarVertical: MNCalendarVertical? = null
    /**
     * 用来控制 timePicker 只显示一个，避免重复显示(因为按钮可以重复点击)
     */
    private var mIsTimePickerShow: Boolean = false
    private var popupView: View? = null
    /**
     * The calendar is seeded with the current range before showing. The popup is two thirds of the
     * display height, so a 1920 px display gives 1280. The flag is cleared only in the dismiss
     * listener, so every close path unblocks the next open. The anchor is the host's btnYse, which
     * requires the host to be a MapConditionsActivity.
     */
    private fun showDatePickerView(title: String, startDate: Date, endDate: Date) {
        if (!mIsTimePickerShow) {
            mIsTimePickerShow = true
            val popu_canle = popupView!!.findViewById<TextView>(R.id.popu_canle)
            val popu_title = popupView!!.findViewById<TextView>(R.id.popu_title)
            val popu_yes = popupView!!.findViewById<TextView>(R.id.popu_yes)
            val wm = activity.windowManager
            val height = wm.defaultDisplay.height
            mnCalendarVertical!!.setStartDate(startDate)
            mnCalendarVertical!!.setEndDate(endDate)
            val customPopupWindow = CustomPopupWindow.Builder(activity)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height * 2 / 3)
                    .setAnimationStyle(R.style.AnimUp)
                    .setView(popupView)
                    .setBackGroundLevel(0.5f)
                    .create()
            popu_title.text = title
            popu_canle.setOnClickListener {
                // Cancel calls setPreSelectTime on the calendar before closing.
                mnCalendarVertical!!.setPreSelectTime()
                customPopupWindow!!.dismiss()
            }
            popupView!!.findViewById<LinearLayout>(R.id.layout).setOnClickListener { customPopupWindow!!.dismiss() }

            popu_yes.setOnClickListener {
                // The fields change only when the calendar's listener confirms, so closing the
                // popup any other way leaves timestart and timeend untouched.
                mnCalendarVertical!!.setSelectTime(object :CustomDialogListener{
                    override fun onPositiveClick() {
                        this@MapConditionsFragment.timestart = mnCalendarVertical!!.startDate.time
                        this@MapConditionsFragment.timeend = mnCalendarVertical!!.endDate.time
                        setTimeUI()
                        customPopupWindow!!.dismiss()
                    }
                })

            }

            customPopupWindow!!.setOnDismissListener { mIsTimePickerShow = false }

            mnCalendarVertical!!.setOnCalendarRangeChooseListener( object :   OnCalendarRangeChooseListener{
                override fun onRangeDate(startDate: Date?, endDate: Date?) {

                }

            })
            customPopupWindow!!.showAtLocation((activity as MapConditionsActivity).btnYse, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)

        }
    }

    /**
     * Inflates the date popup once and configures the calendar for range selection over 12 months,
     * without lunar dates.
     */
    private fun initViewsStart() {
        popupView = LayoutInflater.from(activity).inflate(R.layout.popu_scheme_starttime, null)
        mnCalendarVertical = popupView!!.findViewById<MNCalendarVertical>(R.id.mnCalendarVertical)

        // 配置日历
        val mnCalendarVerticalConfig3 = MNCalendarVerticalConfig.Builder()
                .setMnCalendar_showLunar(false)
                .setMnCalendar_colorWeek("#333333")
                .setMnCalendar_titleFormat("yyyy年MM月")
                .setMnCalendar_colorTitle("#333333")
                .setMnCalendar_colorSolar("#333333")
                .setMnCalendar_colorStartAndEndBg("#fc7f1a")
                .setMnCalendar_colorBeforeToday("#BBBBBB")
                .setMnCalendar_issingine(false)
                .setMnCalendar_countMonth(12)
                .build()
        //配置
        mnCalendarVertical!!.setConfig(mnCalendarVerticalConfig3)
    }

    /**
     * A zero time shows the placeholder, or "无" for the weekday. Dates are formatted from seconds
     * while the weekday takes milliseconds. The day count appears only when both times are set and
     * TimeUtils.daysBetween is above 0; otherwise the text is empty.
     */
    private fun setTimeUI() {
        view!!.findViewById<TextView>(R.id.tv_timestart).text = if (timestart == 0L) "请选择" else TimeUtils.getTime(timestart / 1000, TimeUtils.DATE_FORMAT_DATE_DAY)
        view!!.findViewById<TextView>(R.id.tv_timeend).text = if (timeend == 0L) "请选择" else TimeUtils.getTime(timeend / 1000, TimeUtils.DATE_FORMAT_DATE_DAY)
        view!!.findViewById<TextView>(R.id.tv_starttimeweek).text = if (timestart == 0L) "无" else TimeUtils.getWeek(timestart)
        view!!.findViewById<TextView>(R.id.tv_endtimeweek).text = if (timeend == 0L) "无" else TimeUtils.getWeek(timeend)
        view!!.findViewById<TextView>(R.id.tv_days).text = if (timestart == 0L || timeend == 0L)
            ""
        else
            if (TimeUtils.daysBetween(Date(timestart), Date(timeend)) > 0)
                TimeUtils.daysBetween(Date(timestart), Date(timeend)).toString() + "天"
            else ""
    }


    /**
     * Recolors a label with the given color resource.
     */
    private fun setTextColor(textView: TextView, id: Int) {
        textView.setTextColor(ContextCompat.getColor(mContext, id))
    }

    /**
     * Switches a label to the c_333 color once a value has been chosen.
     */
    private fun setTextColor(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_333))
    }
}
