package com.example.boleme.ui.widget.timeselect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.boleme.callbacks.CustomDialogListener;
import com.example.boleme.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Vertical list of months, from the current month on, under a fixed week-day header. Days before
 * today are greyed out and cannot be picked.
 * <p>
 * In single mode a tap picks that day as the start date and reports it as both start and end. In
 * range mode the first tap picks the start, a later day the end (an earlier one moves the start),
 * and a tap after a full range starts a new one; a full range is reported to the
 * OnCalendarRangeChooseListener.
 * <p>
 * setStartDate/setEndDate also remember the dates as the confirmed choice; setSelectTime confirms
 * the current choice, and setPreSelectTime goes back to the last confirmed one.
 */
public class MNCalendarVertical extends LinearLayout {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private MNCalendarVerticalConfig mConfig = new MNCalendarVerticalConfig.Builder().build();
    private LinearLayout mWeekView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MonthAdapter mAdapter;
    private List<Date> mMonths = new ArrayList<>();

    private Date mStartDate;
    private Date mEndDate;
    private Date mPreStartDate;
    private Date mPreEndDate;
    private OnCalendarRangeChooseListener mOnCalendarRangeChooseListener;

    private OnCalendarItemClickListener mItemClickListener = new OnCalendarItemClickListener() {
        @Override
        public void onClick(Date date) {
            chooseDate(date);
        }

        @Override
        public void onLongClick(Date date) {
            // A long press picks nothing.
        }
    };

    public MNCalendarVertical(Context context) {
        super(context);
        init(context);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mWeekView = new LinearLayout(context);
        mWeekView.setOrientation(HORIZONTAL);
        addView(mWeekView, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(context, 36)));

        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MonthAdapter();
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        applyConfig();
    }

    public void setConfig(MNCalendarVerticalConfig config) {
        mConfig = config;
        applyConfig();
    }

    public MNCalendarVerticalConfig getMnCalendarVerticalConfig() {
        return mConfig;
    }

    private void applyConfig() {
        mWeekView.removeAllViews();
        for (String week : WEEKS) {
            TextView textView = new TextView(getContext());
            textView.setText(week);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor(mConfig.getMnCalendar_colorWeek()));
            mWeekView.addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mMonths.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dayOf(new Date()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < mConfig.getMnCalendar_countMonth(); i++) {
            mMonths.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    /**
     * Picks the day of date as the start, remembers it as confirmed and scrolls to its month.
     */
    public void setStartDate(Date date) {
        mStartDate = dayOf(date);
        mPreStartDate = mStartDate;
        mAdapter.notifyDataSetChanged();
        scrollToMonth(mStartDate);
    }

    /**
     * Picks the day of date as the end and remembers it as confirmed.
     */
    public void setEndDate(Date date) {
        mEndDate = dayOf(date);
        mPreEndDate = mEndDate;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the current choice and shows the last confirmed one again.
     */
    public void setPreSelectTime() {
        mStartDate = mPreStartDate;
        mEndDate = mPreEndDate;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Confirms the current choice and calls listener.onPositiveClick(). With the start, or in
     * range mode the end, still missing, a toast asks for it and nothing is confirmed.
     */
    public void setSelectTime(CustomDialogListener listener) {
        if (mStartDate == null) {
            Toast.makeText(getContext(), "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mConfig.isMnCalendar_issingine() && mEndDate == null) {
            Toast.makeText(getContext(), "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        mPreStartDate = mStartDate;
        mPreEndDate = mEndDate;
        listener.onPositiveClick();
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        mOnCalendarRangeChooseListener = listener;
    }

    private void chooseDate(Date date) {
        if (mConfig.isMnCalendar_issingine()) {
            mStartDate = date;
            mAdapter.notifyDataSetChanged();
            if (mOnCalendarRangeChooseListener != null) {
                mOnCalendarRangeChooseListener.onRangeDate(mStartDate, mStartDate);
            }
            return;
        }
        if (mStartDate == null || mEndDate != null || date.before(mStartDate)) {
            mStartDate = date;
            mEndDate = null;
            mAdapter.notifyDataSetChanged();
            return;
        }
        mEndDate = date;
        mAdapter.notifyDataSetChanged();
        if (mOnCalendarRangeChooseListener != null) {
            mOnCalendarRangeChooseListener.onRangeDate(mStartDate, mEndDate);
        }
    }

    private void scrollToMonth(Date date) {
        String month = MNConst.sdf_yyyy_MM.format(date);
        for (int i = 0; i < mMonths.size(); i++) {
            if (MNConst.sdf_yyyy_MM.format(mMonths.get(i)).equals(month)) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * The start (00:00) of the day date falls on.
     */
    private static Date dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout monthView = new LinearLayout(parent.getContext());
            monthView.setOrientation(VERTICAL);
            monthView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            monthView.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(parent.getContext(), 40)));
            LinearLayout days = new LinearLayout(parent.getContext());
            days.setOrientation(VERTICAL);
            monthView.addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new MonthHolder(monthView, title, days);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            Date month = mMonths.get(position);
            holder.title.setText(new SimpleDateFormat(mConfig.getMnCalendar_titleFormat(), Locale.getDefault()).format(month));
            holder.title.setTextColor(Color.parseColor(mConfig.getMnCalendar_colorTitle()));
            bindDays(holder.days, month);
        }

        @Override
        public int getItemCount() {
            return mMonths.size();
        }

        private void bindDays(LinearLayout days, Date month) {
            Context context = days.getContext();
            days.removeAllViews();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(month);
            int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int cellCount = (firstWeekDay + dayCount + 6) / 7 * 7;
            String today = MNConst.sdf_yyy_MM_dd.format(new Date());
            String start = mStartDate == null ? null : MNConst.sdf_yyy_MM_dd.format(mStartDate);
            String end = mEndDate == null ? null : MNConst.sdf_yyy_MM_dd.format(mEndDate);
            int selectedColor = Color.parseColor(mConfig.getMnCalendar_colorStartAndEndBg());
            int solarColor = Color.parseColor(mConfig.getMnCalendar_colorSolar());
            int beforeTodayColor = Color.parseColor(mConfig.getMnCalendar_colorBeforeToday());
            int cellHeight = Utils.dp2px(context, 48);

            LinearLayout row = null;
            for (int i = 0; i < cellCount; i++) {
                if (i % 7 == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(HORIZONTAL);
                    days.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
                }
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                int day = i - firstWeekDay + 1;
                if (day < 1 || day > dayCount) {
                    continue;
                }
                calendar.set(Calendar.DAY_OF_MONTH, day);
                final Date date = calendar.getTime();
                String key = MNConst.sdf_yyy_MM_dd.format(date);
                boolean isStart = key.equals(start);
                boolean isEnd = !mConfig.isMnCalendar_issingine() && key.equals(end);
                String label = String.valueOf(day);
                if (isStart && isEnd) {
                    label += "\n起止";
                } else if (isStart) {
                    label += mConfig.isMnCalendar_issingine() && !mConfig.isStartTime() ? "\n结束" : "\n开始";
                } else if (isEnd) {
                    label += "\n结束";
                }
                cell.setText(label);
                if (key.compareTo(today) < 0) {
                    cell.setTextColor(beforeTodayColor);
                    continue;
                }
                if (isStart || isEnd) {
                    cell.setTextColor(Color.WHITE);
                    cell.setBackground(cellBackground(selectedColor, context));
                } else if (start != null && end != null && !mConfig.isMnCalendar_issingine()
                        && key.compareTo(start) > 0 && key.compareTo(end) < 0) {
                    cell.setTextColor(solarColor);
                    cell.setBackgroundColor(Color.argb(0x33, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor)));
                } else {
                    cell.setTextColor(solarColor);
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onClick(date);
                    }
                });
            }
        }

        private GradientDrawable cellBackground(int color, Context context) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(Utils.dp2px(context, 4));
            return drawable;
        }
    }

    private static class MonthHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private LinearLayout days;

        MonthHolder(View itemView, TextView title, LinearLayout days) {
            super(itemView);
            this.title = title;
            this.days = days;
        }
    }
}
