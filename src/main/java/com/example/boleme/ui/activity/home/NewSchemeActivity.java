/*
 * Drives a form for creating or editing an advertising scheme that belongs to an order, then
 * submits it. init reads the order from the intent: in create mode it fills in default start and
 * end times, and in edit mode it asks the presenter for the saved plan, which comes back through
 * refreshData to fill the form. Choices arrive three ways: from bottom pickers through
 * onInfoClick, from child screens through onActivityResult, and from the calendar popup. All three
 * write into the shared index, code and time fields. sendAddSheme checks the labels with
 * isMustSelect and builds an AddSchemeRequest from those fields. The presenter answers with
 * addSchemeSuccess, which posts a sticky event and moves to the next screen.
 */
package com.example.boleme.ui.activity.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.boleme.R;
import com.example.boleme.base.BaseActivity;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.base.MsgEvent;
import com.example.boleme.constant.Constant;
import com.example.boleme.constant.MsgConstant;
import com.example.boleme.model.home.AddSchemeSuccessModel;
import com.example.boleme.model.home.IndustryModel;
import com.example.boleme.model.home.SchemeInfoModel;
import com.example.boleme.model.home.ScreenConditionModel;
import com.example.boleme.model.home.TimeLongModel;
import com.example.boleme.model.request.AddSchemeRequest;
import com.example.boleme.presenter.home.NewSchemeContract;
import com.example.boleme.presenter.home.NewSchemeImpl;
import com.example.boleme.presenter.home.uilayer.PopuSecCell;
import com.example.boleme.ui.widget.CustomPopupWindow;
import com.example.boleme.ui.widget.timeselect.MNCalendarVertical;
import com.example.boleme.ui.widget.timeselect.MNCalendarVerticalConfig;
import com.example.boleme.ui.widget.timeselect.OnCalendarRangeChooseListener;
import com.example.boleme.utils.ACache;
import com.example.boleme.utils.AppManager;
import com.example.boleme.utils.Utils;
import com.example.utils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the pick callback for PopuSecCell, so presenter results
 * and picker selections both land in this class's fields.
 */
public class NewSchemeActivity extends BaseActivity<NewSchemeImpl> implements NewSchemeContract.NewSchemeView, PopuSecCell.PickCallback {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_other)
    TextView btnOther;
    @BindView(R.id.ll_advertisementname)
    LinearLayout llAdvertisementname;
    @BindView(R.id.ll_salestype)
    LinearLayout llSalestype;
    @BindView(R.id.ll_deliverymode)
    LinearLayout llDeliverymode;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_deliverymode)
    TextView tvDeliverymode;
    @BindView(R.id.tv_salestype)
    TextView tvSalestype;
    @BindView(R.id.tv_advertisementname)
    TextView tvAdvertisementname;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_screentype)
    LinearLayout llScreentype;
    @BindView(R.id.view_layer)
    View viewLayer;
    @BindView(R.id.tv_screentype)
    TextView tvScreentype;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.ll_industry)
    LinearLayout llIndustry;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.rl_timestart)
    RelativeLayout rltimestart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.ll_timelong)
    LinearLayout llTimelong;
    @BindView(R.id.ll_deliveryfrequency)
    LinearLayout llDeliveryfrequency;
    @BindView(R.id.tv_timelong)
    TextView tvTimelong;
    @BindView(R.id.tv_deliveryfrequency)
    TextView tvDeliveryfrequency;
    @BindView(R.id.tv_gopoint)
    TextView tvGopoint;
    @BindView(R.id.ll_ordername)
    TextView llOrdername;
    @BindView(R.id.ll_ordernumber)
    TextView llOrdernumber;
    @BindView(R.id.ll_ordertime)
    TextView llOrdertime;
    /**
     * Coordinates are set only by the city picker result and are forwarded to the map screen after
     * a save; they stay 0 if no city is picked in this session.
     */
    private double lat;
    private double lng;
    /**
     * Built once in initViewsStart and reused by both the start-date picker and the end-date
     * picker.
     */
    private MNCalendarVertical mnCalendarVertical;
    private int orderid;
    /**
     * Set only in edit mode by refreshData. sendAddSheme falls back to its seconds and frequency
     * codes when no option index has been picked.
     */
    private SchemeInfoModel schemeInfoModel;
    /**
     * Option lists for ad seconds and delivery frequency. timelongindex and deliverfreindex are
     * positions in these lists.
     */
    private TimeLongModel timeLongModel, timeLongModelfre;
    /**
     * Popup content for the date picker, inflated once and reattached to each new popup window.
     */
    private View view;
    @BindView(R.id.rl_timeend)
    RelativeLayout rlTimeend;
    @BindView(R.id.tv_starttimeweek)
    TextView tv_starttimeweek;
    @BindView(R.id.tv_endtimeweek)
    TextView tv_endtimeweek;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.ed_productionprice)
    EditText edProductionprice;
    @BindView(R.id.ed_singleprice)
    EditText edSingleprice;
    @BindView(R.id.tv_alldata)
    TextView tv_alldata;
    @BindView(R.id.ed_remarks)
    EditText ed_remarks;  //备注信息

    /**
     * Request codes passed to AppManager.jumpForResult and matched again in onActivityResult.
     */
    private int INDUSTRY_RUST = 1001;
    private int CITY_RUST = 1002;
    private int SCHEME_RUST = 1003;
    private int SCREEN_RUST = 1004;

    /**
     * Shows the bottom list pickers; each selection comes back through onInfoClick with a position
     * and a TYPE.
     */
    private PopuSecCell popuSecCell = new PopuSecCell();
    /**
     * Index fields: -1 means nothing has been picked. delivermodeindex starts at 0, so the first
     * delivery mode is used unless another one is chosen.
     */
    private int delivermodeindex = 0, salestypeindex = -1, timelongindex = -1, deliverfreindex = -1;
    /**
     * Last positions chosen in the industry picker, passed back so it reopens at the same place.
     */
    private int leftindex = 0, rightindex = 0;
    /**
     * Server-side codes sent in the request; the visible names are held only in the TextViews.
     */
    private String industrycode = "", citycode = "";
    /**
     * Times are epoch milliseconds, and 0 means unset. They are divided by 1000 for display and
     * for the request.
     */
    private long timestart = 0, timeend = 0;
    private String screentypeid = "";
    private boolean isedit = false;
    /**
     * Plan being edited, read from the "planId" extra; it is sent as planId only when isedit is
     * true.
     */
    private int planid = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newscheme;
    }

    @Override
    protected NewSchemeImpl createPresenter() {
        return new NewSchemeImpl(this);
    }

    @Override
    protected void init() {
        btnOther.setVisibility(View.GONE);
        // Missing extras fall back to 0 for the order id and the creation time; createtime is
        // passed to TimeUtils.getTime as it was received.
        orderid = getIntent().getIntExtra("orderid", 0);
        int createtime = getIntent().getIntExtra("createtime", 0);
        String name = getIntent().getStringExtra("name");
        String ordernum = getIntent().getStringExtra("ordernum");
        isedit = getIntent().getBooleanExtra("isedit", false);
        llOrdername.setText(name);
        llOrdernumber.setText("订单编号：" + ordernum);
        llOrdertime.setText(TimeUtils.getTime(createtime, TimeUtils.DATE_FORMAT_DATE_TIME));
        btnOther.setText("保存");
        if (!isedit) {
            tvTitle.setText("新建方案");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // On a fresh activity timestart is still 0 here, so the start defaults to
            // Utils.getDate(true).
            if (timestart == 0) {
                timestart = Utils.getDate(true).getTime();
            }
            // The caller may supply an end time in milliseconds; if it doesn't,
            // Utils.getDate(false) is used.
            timeend = getIntent().getLongExtra("timeend", 0);
            if (timeend == 0) {
                timeend = Utils.getDate(false).getTime();
            }
            setTimeUI();
        } else {
            // The loading indicator stays up until refreshData or onError dismisses it.
            showLoading();
            tvTitle.setText("编辑方案");
            planid = getIntent().getIntExtra("planId", 0);
            mPresenter.getData(planid + "");
        }
        // Prepares the calendar popup in both modes, so it exists before any date row can be
        // tapped.
        initViewsStart();
    }

    /**
     * Receives the saved plan in edit mode and fills every field from it, keeping the entity for
     * the fallback codes used in sendAddSheme.
     */
    @Override
    public void refreshData(SchemeInfoModel entity) {
        Log.e("jsong", "json" + entity.toString());
        dismissLoading();
        // The city code is turned into a string, because citycode is sent as a String and compared
        // as one elsewhere.
        citycode = entity.getCityCode() + "";
        schemeInfoModel = entity;
        mPresenter.setShemeInfo(entity, this);
        tvTimelong.setText(entity.getSeconds());
        tvDeliveryfrequency.setText(entity.getNumbers());
        tvIndustry.setText(entity.getTrade());
        tvScreentype.setText(entity.getType());
        tvCity.setText(entity.getCity());
        tvAdvertisementname.setText(entity.getName());

        edSingleprice.setText(entity.getSinglePrice()+"");
        edProductionprice.setText(entity.getProductPrice()+"");

        timestart = entity.getBeginTime();
        timeend = entity.getEndTime();
        screentypeid = entity.getTypeCode();
        // Times given in seconds are converted to milliseconds
        if ((timestart + "").length() == 10) {
            // For example, a 10-digit value such as 1500000000 becomes 1500000000000, while a
            // 13-digit millisecond value is left unchanged.
            timestart = timestart * 1000;
        }
        if ((timeend + "").length() == 10) {
            timeend = timeend * 1000;
        }
        industrycode = entity.getTradeCode();
        ed_remarks.setText(entity.getRemark());
        // Must run after the conversion above, because setTimeUI divides both times by 1000 and
        // formats them as seconds.
        setTimeUI();
        // Restored fields get the filled-in colour, so they look like user choices rather than
        // placeholders.
        setTextColor(tvIndustry);
        setTextColor(tvCity);
        setTextColor(tvTimelong);
        setTextColor(tvDeliveryfrequency);
        setTextColor(tvScreentype);
    }

    /**
     * Called when the presenter has fetched option lists after a cache miss. It stores the list
     * and opens the matching picker.
     */
    @Override
    public void refreshTimeLongData(TimeLongModel entity, Constant.TYPE type) {

        dismissLoading();
        switch (type) {
            case TIMELONG:
                timeLongModel = entity;
                if (isedit) {
                    // In edit mode it searches for the option whose name equals the saved seconds
                    // label and preselects it. If no name matches, no popup opens and
                    // timelongindex keeps its old value.
                    for (int i = 0; i < entity.getValues().size(); i++) {
                        if (entity.getValues().get(i).getName().equals(schemeInfoModel.getSeconds())) {
                            timelongindex = i;
                            popuSecCell.showTimeLong(this, NewSchemeActivity.this, timelongindex, "广告秒数", entity, Constant.TYPE.TIMELONG);
                            break;
                        }
                    }
                } else {
                    popuSecCell.showTimeLong(this, NewSchemeActivity.this, timelongindex, "广告秒数", entity, Constant.TYPE.TIMELONG);
                }
                break;
            case DELIVERFRE:
                timeLongModelfre = entity;

                if (isedit) {
                    // Same lookup for frequency, matched against the saved numbers label.
                    for (int i = 0; i < entity.getValues().size(); i++) {
                        if (entity.getValues().get(i).getName().equals(schemeInfoModel.getNumbers())) {
                            deliverfreindex = i;
                            popuSecCell.showTimeLong(this, NewSchemeActivity.this, deliverfreindex, "投放频次", entity, Constant.TYPE.DELIVERFRE);
                            break;
                        }
                    }
                } else {
                    popuSecCell.showTimeLong(this, NewSchemeActivity.this, deliverfreindex, "投放频次", entity, Constant.TYPE.DELIVERFRE);
                }
                break;
        }
    }

    /**
     * Runs after the presenter's save succeeds; the toast and event text depend on whether a plan
     * was edited or created.
     */
    @Override
    public void addSchemeSuccess(AddSchemeSuccessModel msg, boolean isSave) {
        dismissLoading();
        String event_msg;
        if (isedit) {
            event_msg = "编辑方案成功";
            showToast("编辑方案成功");
        } else {
            event_msg = "新建方案成功";
            showToast("新建方案成功");
        }
        MsgEvent<String> msgEvent = new MsgEvent<String>(4, MsgConstant.TYPE_SCHEME_ADD, event_msg);
        // Posted sticky, so a subscriber registered later still receives the scheme-added event.
        EventBus.getDefault().postSticky(msgEvent);
        // When isSave is true it opens the plan details screen with the returned planId; otherwise
        // it opens the map screen with the city code, coordinates and plan id.
        if (isSave) {
            AppManager.jumpAndFinish(ProgramDetailsActivity.class, "planId", msg.getPlanId());
            finish();
        } else {
            Map<String, Serializable> map = new HashMap<>(5);
            map.put("citycode", citycode);
            map.put("lat", lat);
            map.put("lng", lng);
            map.put("planid", msg.getPlanId());
            AppManager.jumpAndFinish(SchemeMapViewActivity.class, map);
        }
    }

    @Override
    public void onError(String code, String msg) {
        // Only clears the loading state; the error code and message are not shown here.
        dismissLoading();
    }

    @Override
    public void onIndustryResult(IndustryModel industryModel) {

    }

    @Override
    public void onScreenConditionResult(ScreenConditionModel screenConditionModel) {

    }

    /**
     * Accepts a result only when it is RESULT_OK and carries data. Each branch stores the returned
     * code, shows the returned name and switches the label to the filled-in colour.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == INDUSTRY_RUST && data != null) {
                // Industry positions are kept so the next visit to the industry picker starts from
                // this selection.
                leftindex = data.getIntExtra("leftindex", 0);
                rightindex = data.getIntExtra("rightindex", 0);
                industrycode = data.getStringExtra("code");
                tvIndustry.setText(data.getStringExtra("name"));
                setTextColor(tvIndustry);
            } else if (requestCode == CITY_RUST && data != null) {
                // Coordinates default to 0 when absent; they are used only for the map screen
                // after a save.
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                citycode = data.getStringExtra("citycode");
                tvCity.setText(data.getStringExtra("cityname"));
                setTextColor(tvCity);
            } else if (requestCode == SCREEN_RUST && data != null) {
                screentypeid = data.getStringExtra("screentypeid");
                tvScreentype.setText(data.getStringExtra("screentypename"));
                setTextColor(tvScreentype);
            }
        }
    }

    /**
     * Routes taps on the header, each form row and the submit button to the matching picker, child
     * screen or submit action.
     */
    @OnClick({R.id.btn_back, R.id.btn_other, 2131296828, R.id.ll_advertisementname, R.id.ll_deliverymode, R.id.ll_industry, R.id.ll_screentype, R.id.ll_salestype, R.id.ll_city, R.id.rl_timestart, R.id.rl_timeend, R.id.ll_timelong, R.id.ll_deliveryfrequency, R.id.tv_gopoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_city:
                AppManager.jumpForResult(MapCityActivity.class, CITY_RUST);
                break;
            case R.id.ll_deliveryfrequency:
                // Frequency options are read first from ACache. On a miss the presenter fetches
                // them, and refreshTimeLongData opens the picker once they arrive.
                timeLongModelfre = (TimeLongModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cachedeliverfre");
                if (timeLongModelfre == null) {
                    showLoading();
                    mPresenter.getDeliveryFre();
                } else
                    popuSecCell.showTimeLong(this, NewSchemeActivity.this, deliverfreindex, "投放频次", timeLongModelfre, Constant.TYPE.DELIVERFRE);
                break;
            case R.id.ll_deliverymode:
                // Delivery mode and sales type options come from static Constant arrays, so no
                // fetch is needed; the current index preselects the list entry.
                popuSecCell.showScreenType(this, NewSchemeActivity.this, delivermodeindex, "投放方式", Constant.deliverymodename, Constant.TYPE.DELIVERMODE);
                break;
            case R.id.ll_industry:
                // Sends the remembered industry positions so the picker can restore them.
                Map<String, Serializable> map = new HashMap<>();
                map.put("leftindex", leftindex);
                map.put("rightindex", rightindex);
                AppManager.jumpForResult(IndustryActivity.class, map, INDUSTRY_RUST);
                break;
            case R.id.ll_salestype:
                popuSecCell.showScreenType(this, NewSchemeActivity.this, salestypeindex, "销售类型", Constant.salestypename, Constant.TYPE.SALESTYPE);
                break;
            case R.id.ll_screentype:

                // Passes the current screen type id so the child screen can show it as selected.
                AppManager.jumpForResult(UpDownScreenActivity.class, "screentypeid", screentypeid, SCREEN_RUST);
                break;
            case R.id.ll_timelong:
                // Same cache-then-fetch path as frequency, using the seconds cache key.
                timeLongModel = (TimeLongModel) ACache.get(BoLeMeApp.AppContext).getAsObject("cacheintimelong");
                if (timeLongModel == null) {
                    showLoading();
                    mPresenter.getTimeLong();
                } else
                    popuSecCell.showTimeLong(this, NewSchemeActivity.this, timelongindex, "广告秒数", timeLongModel, Constant.TYPE.TIMELONG);
                break;
            case R.id.rl_timeend:
                // Each date picker opens on the current value; the boolean tells the picker which
                // bound is being edited.
                showDatePickerView("选择结束时间", new Date(timeend), false);
                break;
            case R.id.rl_timestart:
                showDatePickerView("选择开始时间", new Date(timestart), true);
                break;
            case R.id.tv_gopoint:
                // Submits with issave true, which leads to the details screen on success.
                sendAddSheme(true);
                break;
        }
    }

    /**
     * Stops a second popup from opening while one is showing; the dismiss listener resets it.
     */
    private boolean isDatePickerShow = false;

    /**
     * Inflates the popup layout and sets up the calendar once: twelve months, no lunar dates, and
     * the colours and title format given here.
     */
    private void initViewsStart() {
        view = LayoutInflater.from(this).inflate(R.layout.popu_scheme_starttime, null);
        mnCalendarVertical = (MNCalendarVertical) view.findViewById(R.id.mnCalendarVertical);
        MNCalendarVerticalConfig mnCalendarVerticalConfig3 = new MNCalendarVerticalConfig.Builder()
                .setMnCalendar_showLunar(false)
                .setMnCalendar_colorWeek("#333333")
                .setMnCalendar_titleFormat("yyyy年MM月")
                .setMnCalendar_colorTitle("#333333")
                .setMnCalendar_colorSolar("#333333")
                .setMnCalendar_colorStartAndEndBg("#fc7f1a")
                .setMnCalendar_colorBeforeToday("#BBBBBB")
                .setMnCalendar_issingine(true)
                .setMnCalendar_countMonth(12).build();
        mnCalendarVertical.setConfig(mnCalendarVerticalConfig3);
    }

    /**
     * Opens a new popup window around the shared view each time. All listeners are set again on
     * each call, so they capture the current isstart and popup instance.
     */
    private void showDatePickerView(String title, Date date, boolean isstart) {
        if (!isDatePickerShow) {
            isDatePickerShow = true;
            TextView popu_canle = (TextView) view.findViewById(R.id.popu_canle);
            TextView popu_title = (TextView) view.findViewById(R.id.popu_title);
            TextView popu_yes = (TextView) view.findViewById(R.id.popu_yes);
            // Tells the calendar whether it is choosing the start bound before it is given the
            // current date.
            mnCalendarVertical.getMnCalendarVerticalConfig().setStartTime(isstart);
            mnCalendarVertical.setStartDate(date);
            CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(this)
                    .setOutsideTouchable(true)    //设置外部是否可以点击
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAnimationStyle(R.style.AnimUp)
                    .setView(view)
                    .setBackGroundLevel(0.5f)
                    .create();
            popu_title.setText(title);
            customPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isDatePickerShow = false;
                }
            });
            // Cancel and a tap on the backdrop layout both close without changing either time.
            popu_canle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customPopupWindow.dismiss();
                }
            });
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customPopupWindow.dismiss();
                }
            });
            // Confirm rejects a start later than the end, or an end earlier than the start; equal
            // times pass. On rejection a toast shows and the popup stays open.
            popu_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isstart) {
                        // A bound of 0 means unset, so the check is skipped when the other time
                        // has not been chosen.
                        if (timeend != 0 && mnCalendarVertical.getStartDate().getTime() > timeend) {
                            showToast("开始时间必须小于结束时间");
                            return;
                        }
                        timestart = mnCalendarVertical.getStartDate().getTime();
                    } else {
                        if (timestart != 0 && mnCalendarVertical.getStartDate().getTime() < timestart) {
                            showToast("结束时间必须大于开始时间");
                            return;
                        }
                        timeend = mnCalendarVertical.getStartDate().getTime();
                    }
                    setTimeUI();
                    customPopupWindow.dismiss();
                }
            });
            // Picking a date in the calendar commits it at once, with the same validation as
            // Confirm, then closes the popup.
            mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
                @Override
                public void onRangeDate(Date startDate, Date endDate) {

                    if (isstart) {
                        if (timeend != 0 && mnCalendarVertical.getStartDate().getTime() > timeend) {
                            showToast("开始时间必须小于结束时间");
                            return;
                        }
                        timestart = mnCalendarVertical.getStartDate().getTime();
                    } else {
                        if (timestart != 0 && mnCalendarVertical.getStartDate().getTime() < timestart) {
                            showToast("结束时间必须大于开始时间");
                            return;
                        }
                        timeend = mnCalendarVertical.getStartDate().getTime();
                    }
                    setTimeUI();
                    customPopupWindow.dismiss();
                }
            });
            customPopupWindow.showAtLocation(tvGopoint, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Renders both dates, their weekdays and the span. getTime receives seconds, while getWeek and
     * daysBetween receive the millisecond values.
     */
    private void setTimeUI() {
        tvTimeStart.setText(TimeUtils.getTime(timestart / 1000, TimeUtils.DATE_FORMAT_DATE_DAY));
        tvTimeEnd.setText(TimeUtils.getTime(timeend / 1000, TimeUtils.DATE_FORMAT_DATE_DAY));
        tv_starttimeweek.setText(TimeUtils.getWeek(timestart));
        tv_endtimeweek.setText(TimeUtils.getWeek(timeend));

        int days = TimeUtils.daysBetween(new Date(timestart), new Date(timeend));
        // A negative span, from an end before the start, is shown as 0 days.
        tv_days.setText("共" + (days < 0 ? 0 : days) + "天");

        // Splits the span into weeks and leftover days, leaving out zero parts: 17 days gives
        // "共2周3天", 14 gives "共2周", and 0 or a negative span gives just "共".
        tv_alldata.setText("共" + (TimeUtils.daysBetween(new Date(timestart), new Date(timeend)) / 7 <= 0 ? "" : (TimeUtils.daysBetween(new Date(timestart), new Date(timeend)) / 7 + "周")) + (TimeUtils.daysBetween(new Date(timestart), new Date(timeend)) % 7 <= 0 ? "" : (TimeUtils.daysBetween(new Date(timestart), new Date(timeend)) % 7 + "天")));
    }

    /**
     * Builds and sends the request only when isMustSelect passes. With no network it shows a toast
     * and sends nothing.
     */
    private void sendAddSheme(boolean issave) {
        if (isMustSelect()) {
            AddSchemeRequest addSchemeRequest = new AddSchemeRequest();
            if (isedit) {
                addSchemeRequest.planId = planid;
            }
            addSchemeRequest.orderId = orderid;
            addSchemeRequest.type = screentypeid;
            // salestypeindex must be a valid position here; onInfoClick sets it when a sales type
            // is picked.
            addSchemeRequest.saleType = Constant.salestypeid[salestypeindex];
            addSchemeRequest.city = citycode;
            // An index of -1 with a filled label happens in edit mode when refreshData restored
            // the label but no option was chosen, so the saved plan's code is sent instead.
            if (timelongindex == -1) {
                addSchemeRequest.seconds = schemeInfoModel.getSecondsCode();
            } else {
                addSchemeRequest.seconds = timeLongModel.getValues().get(timelongindex).getCode();
            }
            if (deliverfreindex == -1) {
                addSchemeRequest.numbers = schemeInfoModel.getNumbersCode();
            } else {
                addSchemeRequest.numbers = timeLongModelfre.getValues().get(deliverfreindex).getCode();
            }
            addSchemeRequest.deliveryMode = Constant.deliverymodeid[delivermodeindex];
            addSchemeRequest.singlePrice = TextUtils.isEmpty(edSingleprice.getText().toString()) ? "" : edSingleprice.getText().toString();
            addSchemeRequest.productPrice = TextUtils.isEmpty(edProductionprice.getText().toString()) ? "" : edProductionprice.getText().toString();
            addSchemeRequest.trade = industrycode;
            // The server receives epoch seconds, so the millisecond times are divided by 1000.
            addSchemeRequest.beginTime = timestart / 1000;
            addSchemeRequest.endTime = timeend / 1000;
            addSchemeRequest.remark = ed_remarks.getText().toString().trim();
            if (!Utils.isNetworkAvailable(this)) {
                showToast("网络不可用,请检查!");
            } else {
                // The loading indicator is cleared by addSchemeSuccess or onError.
                showLoading();
                mPresenter.sendAddScheme(addSchemeRequest, issave);
            }
        }
    }

    /**
     * Checks the labels in a fixed order against the "请选择" placeholder and stops at the first one
     * still unset, showing a toast for that field.
     */
    private boolean isMustSelect() {
        boolean result = true;
        if (tvCity.getText().toString().equals("请选择")) {
            showToast("请选择投放城市");
            return false;
        }
        if (tvScreentype.getText().toString().equals("请选择")) {
            showToast("请选择屏幕类型");
            return false;
        }
        if (tvSalestype.getText().toString().equals("请选择")) {
            showToast("请选择销售类型");
            return false;
        }

        if (tvIndustry.getText().toString().equals("请选择")) {
            showToast("请选择投放行业");
            return false;
        }
        if (tvTimeStart.getText().toString().equals("请选择")) {
            showToast("请选择开始时间");
            return false;
        }
        if (tvTimeEnd.getText().toString().equals("请选择")) {
            showToast("请选择结束时间");
            return false;
        }
        if (tvTimelong.getText().toString().equals("请选择")) {
            showToast("请选择广告秒数");
            return false;
        }
        if (tvDeliveryfrequency.getText().toString().equals("请选择")) {
            showToast("请选择投放频次");
            return false;
        }
        if (tvDeliverymode.getText().toString().equals("请选择")) {

        }
        // Final order check: the end may equal the start but not come before it.
        if (timeend < timestart) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return result;
    }

    /**
     * Picker callback: stores the chosen label and position for the given type and switches the
     * label to the filled-in colour.
     */
    @Override
    public void onInfoClick(String info, int position, Constant.TYPE type) {
        switch (type) {
            case TIMELONG:
                tvTimelong.setText(info);
                timelongindex = position;
                setTextColor(tvTimelong);
                // Each change to seconds or frequency re-checks their combined total against the
                // limit.
                checkMaxPlayTimes();
                break;
            case DELIVERFRE:
                tvDeliveryfrequency.setText(info);
                deliverfreindex = position;
                setTextColor(tvDeliveryfrequency);
                checkMaxPlayTimes();
                break;
            case SCREENTYPE:
                tvScreentype.setText(info);
                screentypeid = Constant.salestypeid[position];
                setTextColor(tvScreentype);
                break;
            case SALESTYPE:
                tvSalestype.setText(info);
                salestypeindex = position;
                setTextColor(tvSalestype);
                break;
            case DELIVERMODE:
                tvDeliverymode.setText(info);
                delivermodeindex = position;
                setTextColor(tvDeliverymode);
                break;
        }
    }

    // Resets ad seconds and frequency when their product exceeds the allowed total
    private void checkMaxPlayTimes() {
        // The check needs both values, so it returns until both have been picked in this session.
        if (timelongindex == -1 || deliverfreindex == -1)
            return;
        String time = tvTimelong.getText().toString().trim();
        String numbers = tvDeliveryfrequency.getText().toString().trim();
        // Numbers are parsed from the label text with Utils.getIntfrom.
        int times = Utils.getIntfrom(time);
        int numbs = Utils.getIntfrom(numbers);
        // For example, 15 × 3000 = 45000 is kept, while 30 × 2000 = 60000 is over 54000 and resets
        // both choices.
        if (times * numbs > 54000) {
            showToast("投放频次不规范!");
            tvTimelong.setText("");
            tvDeliveryfrequency.setText("");
            timelongindex = -1;
            deliverfreindex = -1;
            // Restoring the placeholder makes isMustSelect ask for both choices again, and the
            // grey colour marks them as unset.
            tvTimelong.setText("请选择");
            tvDeliveryfrequency.setText("请选择");
            tvTimelong.setTextColor(ContextCompat.getColor(this, R.color.c_bbb));
            tvDeliveryfrequency.setTextColor(ContextCompat.getColor(this, R.color.c_bbb));
        }
    }

    /**
     * Applies the filled-in colour; unset placeholders use c_bbb instead.
     */
    private void setTextColor(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
    }
}
