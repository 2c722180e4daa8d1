/*
 * Receives a clicked calendar day's date and that day's price string.
 */
package com.velvelin.customview.calendarview;

import java.util.Date;

public interface OnDateCheckListener {
	public void onDateChecked(Date date, String price);
}
