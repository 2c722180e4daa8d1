/*
 * One calendar cell showing a day number, an optional price and a holiday badge, stacked
 * vertically. The owning month grid sets its date, text and visibility. The cell works out whether
 * it is the selected day, today or neither, stores that as a show mode, and repaints only when the
 * mode changes. A click on a visible day that is not in the past goes to the parent month grid,
 * which passes the date and price to its check listener.
 */
package com.velvelin.customview.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DayView extends LinearLayout {

	private final Resources resources;

	Context context;
	private TextView dayText;
	/**
	 * The badge shares a frame with the day number and is overlaid at the frame's right edge.
	 */
	private BaseTextView holidayText;
	private TextView priceText;
	/**
	 * Raw price without the currency sign, passed along unchanged when the cell is clicked.
	 */
	private String price;
	private Paint paint;

	/**
	 * The month is 0-based as Calendar uses it and may fall outside 0 to 11; getTime relies on
	 * Calendar rollover to resolve it.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * 0 is plain, 1 is the last checked day, 2 is today.
	 */
	private int showMode;

	public DayView(Context context) {
		super(context);
		this.context = context;

		resources = this.context.getResources();

		init();
	}

	private void init() {
		// 让自己调用onDraw方法
		this.setWillNotDraw(false);
		paint = new Paint();
		paint.setColor(resources.getColor(R.color.yellow_f6ac19));
		paint.setAlpha(255);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		int padding = (int) resources.getDimension(R.dimen.x15);
		this.setPadding(padding, padding, padding, padding);

		// 初始化显示日期的TextView
		initDayViews();

		// 初始化显示价格的TextView
		initPriceView();

		this.setOnClickListener(new DayClickListener());
	}

	private void initDayViews() {
		dayText = new TextView(context);
		dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
				.getDimension(R.dimen.x45));
		dayText.setTextColor(resources.getColor(R.color.black_343c60));

		FrameLayout topLayout = new FrameLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		FrameLayout.LayoutParams textLp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLp.gravity = Gravity.CENTER;
		topLayout.addView(dayText, textLp);
		addView(topLayout, layoutParams);

		holidayText = new BaseTextView(context);
		holidayText.setText("假");
		holidayText.setTextColorRes(R.color.red_ed5875);

		holidayText.setTextSizeRes(R.dimen.x20);
		FrameLayout.LayoutParams holidayLp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		holidayLp.gravity = Gravity.RIGHT;
		topLayout.addView(holidayText, holidayLp);

		holidayText.setVisibility(View.INVISIBLE);
	}

	private void initPriceView() {
		priceText = new TextView(context);
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
				.getDimension(R.dimen.x30));
		priceText.setTextColor(resources.getColor(R.color.black_343c60));
		priceText.setSingleLine();
		priceText.setGravity(Gravity.CENTER);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(priceText, lp);
	}

	public void hideText() {
		dayText.setVisibility(View.INVISIBLE);
		priceText.setVisibility(View.INVISIBLE);
	}

	/**
	 * Resets the show mode against the current date, so selection highlighting must be reapplied
	 * through updateShowMode after a new date is set.
	 */
	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;

		Date date = DateUtils.currentDate();
		updateShowMode(date, date);
	}

	public void setDayAndPrice(int day, String price) {
		// Day 0 marks a cell outside the month: its number is blanked and its badge hidden.
		if (day == 0) {
			dayText.setText(null);
			holidayText.setVisibility(View.INVISIBLE);
		} else {
			dayText.setText(String.valueOf(day));
		}

		this.price = price;
		// A price of "120" shows as "￥120"; a null or empty price clears the text.
		if (TextUtils.isEmpty(price)) {
			priceText.setText(null);
		} else {
			priceText.setText("￥" + price);
		}
	}

	public void setDayPriceHoliday(int day, String price, boolean isHoliday) {
		setDayAndPrice(day, price);

		if (isHoliday) {
			holidayText.setVisibility(View.VISIBLE);
		} else {
			holidayText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * @param lastDate
	 *            点击的日期
	 * @param todayDate
	 *            今天的日期
	 */
	public void updateShowMode(Date lastDate, Date todayDate) {
		Date thisDate = getTime();
		int showMode;
		// Selection takes precedence: if the checked day is also today, the mode is 1, not 2.
		if (DateUtils.isSameDay(thisDate, lastDate)) {
			showMode = 1;
		} else if (DateUtils.isSameDay(thisDate, todayDate)) {
			showMode = 2;
		} else {
			showMode = 0;
		}

		setShowMode(showMode);
	}

	public void showText() {
		dayText.setVisibility(View.VISIBLE);
		priceText.setVisibility(View.VISIBLE);
	}

	public Date getTime() {
		// Only year, month and day are set, so the time of day stays at the moment of the call.
		// Two calls give different instants, which is why comparisons go through DateUtils day
		// checks.
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, day);
		return cal.getTime();
	}

	public void setShowMode(int showMode) {
		// Invalidates only on an actual change, so sweeping all cells with the same mode causes no
		// redraw.
		if (this.showMode != showMode) {
			this.showMode = showMode;
			invalidate();
		}
	}

	private class DayClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Date date = getTime();
			// Hidden text marks blank leading or trailing cells, which ignore clicks.
			boolean isShowing = dayText.getVisibility() == View.VISIBLE;
			// 不在今天之前，且正常显示日期和价格时点击有效
			if (isShowing && !DateUtils.isBeforeToday(date)) {
				// The cell must be a direct child of MonthView, or this cast fails.
				MonthView monthView = (MonthView) getParent();
				monthView.notifyDateChecked(date, price);
			}
		}
	}
}
