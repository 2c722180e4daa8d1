/*
 * Six-by-seven grid of day cells for a single month. The cells are built once and reused.
 * loadMonth positions a month from a pager position, fills days after the weekday offset, greys
 * past days and records the month's first day as the grid's identity. bindShortRentJson then
 * parses the server response and writes price and holiday flag into each day cell, so it depends
 * on the offset and day count left by loadMonth.
 */
package com.velvelin.customview.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;

import com.velvelin.R;
import com.velvelin.data.bean.responsebean.ShortRentResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.ScreenUtils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthView extends GridLayout {

	/**
	 * Six weeks of seven days, enough for any month whatever weekday it starts on.
	 */
	private static final int TOTAL_CELL_COUNT = 42;

	private Resources resources;
	private Context context;

	private OnDateCheckListener dateCheckListener;
	private Date currentDate;
	private int firstDayOffset;
	private int dayCount;

	public MonthView(Context context) {
		super(context);
		this.context = context;
		this.resources = context.getResources();

		initCells();
	}

	/**
	 * Indexes entries by their date string. When entries share a date, the last one wins; a null
	 * list yields an empty map.
	 */
	public static Map<String, ShortRentResponseBean.RESPONSEBean.BODYBean.ShortList> toDateMap(
			List<ShortRentResponseBean.RESPONSEBean.BODYBean.ShortList> shortList) {
		Map<String, ShortRentResponseBean.RESPONSEBean.BODYBean.ShortList> map = new HashMap<>();

		if (shortList != null) {
			for (ShortRentResponseBean.RESPONSEBean.BODYBean.ShortList item : shortList) {
				map.put(item.date, item);
			}
		}
		return map;
	}

	private void initCells() {
		this.setBackgroundResource(R.color.black_343c60);
		this.setColumnCount(7);
		this.setRowCount(6);
		// Square cells a seventh of the screen width: a 1080 px screen gives 154 px cells.
		int spacing = ScreenUtils.getScreenWidth(resources) / 7;
		int bottom = (int) resources.getDimension(R.dimen.x1);

		DayView dayView;
		GridLayout.LayoutParams rlp;
		for (int i = 0; i < TOTAL_CELL_COUNT; i++) {
			dayView = new DayView(context);
			dayView.setBackgroundResource(R.color.white);
			// Placeholder numbers 1 to 42 and price "0" are shown until loadMonth positions a real
			// month.
			dayView.setDayAndPrice(i + 1, "0");

			rlp = new GridLayout.LayoutParams();
			// The bottom margin lets the dark grid background show as a line under each row.
			rlp.setMargins(0, 0, 0, bottom);
			rlp.width = spacing;
			rlp.height = spacing;
			addView(dayView, rlp);
		}
	}

	public Date loadMonth(int offset) {
		// 第120页对应当前月份
		int center = 120;

		int monthOffset = offset - center;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int curYear = calendar.get(Calendar.YEAR);
		// Integer division truncates toward zero, so offsets under twelve months leave the year
		// unchanged and the month field takes the rest. With today in March (2), position 110
		// gives offset -10 and month -8, which Calendar rolls to May of the previous year.
		int year = curYear + monthOffset / 12;
		int monthOfYear = calendar.get(Calendar.MONTH) + (monthOffset % 12);
		calendar.set(year, monthOfYear, 1);

		DayView dayView;
		// Number of leading blank cells. Days fill cells firstDayOffset to
		// firstDayOffset+dayCount-1: an offset of 3 with 31 days uses cells 3 to 33.
		firstDayOffset = DateUtils.weekdayIndex(calendar);
		dayCount = DateUtils.daysInMonth(calendar);
		for (int i = 0; i < TOTAL_CELL_COUNT; i++) {
			dayView = (DayView) getChildAt(i);
			if (i < firstDayOffset) {
				dayView.hideText();
				dayView.setBackgroundResource(R.color.white);
			} else if (i >= firstDayOffset + dayCount) {
				dayView.hideText();
				dayView.setBackgroundResource(R.color.white);
			} else {
				int day = i - firstDayOffset + 1;
				dayView.setDayAndPrice(day, "0");
				dayView.showText();
				dayView.setDate(year, monthOfYear, day);

				if (DateUtils.isBeforeToday(dayView.getTime())) {
					dayView.setBackgroundResource(R.color.gray_f5f4f9);
				} else {
					dayView.setBackgroundResource(R.color.white);
				}
			}
		}

		// The returned instant is the page's identity key, which setMonthData and setLoadFailed
		// compare with equals.
		currentDate = calendar.getTime();
		return currentDate;
	}

	public void bindShortRentJson(String json) {
		Gson gson = new Gson();
		ShortRentResponseBean bean = gson.fromJson(json,
				ShortRentResponseBean.class);
		Map<String, ShortRentResponseBean.RESPONSEBean.BODYBean.ShortList> map = toDateMap(bean.RESPONSE.BODY.shortList);
		DateUtils.formatDate(DateUtils.currentDate().getTime());

		DayView dayView;
		for (int i = 0; i < TOTAL_CELL_COUNT; i++) {
			dayView = (DayView) getChildAt(i);
			if (i < firstDayOffset) {
				dayView.setDayAndPrice(0, null);
			} else if (i >= firstDayOffset + dayCount) {
				dayView.setDayAndPrice(0, null);
			} else {
				Date d = dayView.getTime();
				// Response keys must use the same format as DateUtils.formatDate for a price to be
				// found. Days without an entry show no price and no badge.
				String dateStr = DateUtils.formatDate(d.getTime());
				String price = null;
				boolean isHoilday = false;

				ShortRentResponseBean.RESPONSEBean.BODYBean.ShortList list = map
						.get(dateStr);
				if (list != null) {
					price = list.price;
					// An entry type of "1" marks a holiday.
					isHoilday = TextUtils.equals("1", list.type);
				}
				dayView.setDayPriceHoliday(i - firstDayOffset + 1, price,
						isHoilday);
			}
		}
	}

	/**
	 * Clicks are ignored when no check listener has been set.
	 */
	public void notifyDateChecked(Date date, String price) {
		if (dateCheckListener != null) {
			dateCheckListener.onDateChecked(date, price);
		}
	}

	/**
	 * @param date
	 *            最后一次点击的日期
	 * @param todayDate
	 *            今天的日期
	 */
	public void updateCellModes(Date date, Date todayDate) {
		DayView dayView;
		for (int i = 0; i < TOTAL_CELL_COUNT; i++) {
			dayView = (DayView) getChildAt(i);
			dayView.updateShowMode(date, todayDate);
		}
	}

	public Date getCurrentDate() {
		return currentDate;
	}

	public void setOnDateCheckListener(OnDateCheckListener listener) {
		this.dateCheckListener = listener;
	}
}
