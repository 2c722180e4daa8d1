/*
 * Asked by the calendar pager to fetch price data between two dates.
 */
package com.velvelin.customview.calendarview;

import java.util.Date;

public interface OnLoadDataListener {
	public void onLoadData(Date start, Date end);
}
