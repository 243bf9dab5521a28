/*
 * Callback for taps and long presses on a calendar day's date.
 */
package com.example.boleme.ui.widget.timeselect;

import java.util.Date;

public interface OnCalendarItemClickListener {

    void onClick(Date date);


    void onLongClick(Date date);
}
