/*
 * Callback that receives the start and end dates of a chosen range.
 */
package com.example.boleme.ui.widget.timeselect;

import java.util.Date;

public interface OnCalendarRangeChooseListener {

    void onRangeDate(Date startDate, Date endDate);
}
