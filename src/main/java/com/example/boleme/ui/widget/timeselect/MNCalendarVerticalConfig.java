package com.example.boleme.ui.widget.timeselect;

/**
 * Look and behaviour of an MNCalendarVertical, made through Builder. Colours are "#RRGGBB"
 * strings. issingine true picks a single day, false a start and end day. startTime tells, in
 * single mode, whether the day picked is a start or an end, which is how the picked day is
 * labelled.
 */
public class MNCalendarVerticalConfig {

    private boolean mnCalendar_showLunar;
    private String mnCalendar_colorWeek = "#333333";
    private String mnCalendar_titleFormat = "yyyy-MM";
    private String mnCalendar_colorTitle = "#333333";
    private String mnCalendar_colorSolar = "#333333";
    private String mnCalendar_colorStartAndEndBg = "#fc7f1a";
    private String mnCalendar_colorBeforeToday = "#BBBBBB";
    private boolean mnCalendar_issingine;
    private int mnCalendar_countMonth = 6;
    private boolean startTime = true;

    private MNCalendarVerticalConfig() {
    }

    public boolean isMnCalendar_showLunar() {
        return mnCalendar_showLunar;
    }

    public String getMnCalendar_colorWeek() {
        return mnCalendar_colorWeek;
    }

    public String getMnCalendar_titleFormat() {
        return mnCalendar_titleFormat;
    }

    public String getMnCalendar_colorTitle() {
        return mnCalendar_colorTitle;
    }

    public String getMnCalendar_colorSolar() {
        return mnCalendar_colorSolar;
    }

    public String getMnCalendar_colorStartAndEndBg() {
        return mnCalendar_colorStartAndEndBg;
    }

    public String getMnCalendar_colorBeforeToday() {
        return mnCalendar_colorBeforeToday;
    }

    public boolean isMnCalendar_issingine() {
        return mnCalendar_issingine;
    }

    public int getMnCalendar_countMonth() {
        return mnCalendar_countMonth;
    }

    public boolean isStartTime() {
        return startTime;
    }

    public void setStartTime(boolean startTime) {
        this.startTime = startTime;
    }

    public static class Builder {

        private MNCalendarVerticalConfig mConfig = new MNCalendarVerticalConfig();

        public Builder() {
        }

        public Builder setMnCalendar_showLunar(boolean showLunar) {
            mConfig.mnCalendar_showLunar = showLunar;
            return this;
        }

        public Builder setMnCalendar_colorWeek(String colorWeek) {
            mConfig.mnCalendar_colorWeek = colorWeek;
            return this;
        }

        /**
         * SimpleDateFormat pattern of the month titles, e.g. "yyyy年MM月".
         */
        public Builder setMnCalendar_titleFormat(String titleFormat) {
            mConfig.mnCalendar_titleFormat = titleFormat;
            return this;
        }

        public Builder setMnCalendar_colorTitle(String colorTitle) {
            mConfig.mnCalendar_colorTitle = colorTitle;
            return this;
        }

        public Builder setMnCalendar_colorSolar(String colorSolar) {
            mConfig.mnCalendar_colorSolar = colorSolar;
            return this;
        }

        public Builder setMnCalendar_colorStartAndEndBg(String colorStartAndEndBg) {
            mConfig.mnCalendar_colorStartAndEndBg = colorStartAndEndBg;
            return this;
        }

        public Builder setMnCalendar_colorBeforeToday(String colorBeforeToday) {
            mConfig.mnCalendar_colorBeforeToday = colorBeforeToday;
            return this;
        }

        /**
         * true: one day is picked; false: a start and an end day.
         */
        public Builder setMnCalendar_issingine(boolean issingine) {
            mConfig.mnCalendar_issingine = issingine;
            return this;
        }

        /**
         * Number of months listed, starting with the current one.
         */
        public Builder setMnCalendar_countMonth(int countMonth) {
            mConfig.mnCalendar_countMonth = countMonth;
            return this;
        }

        public MNCalendarVerticalConfig build() {
            return mConfig;
        }
    }
}
