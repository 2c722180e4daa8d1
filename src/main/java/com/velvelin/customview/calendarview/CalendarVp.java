/*
 * Month-by-month calendar pager that owns its adapter and acts as the facade the host screen talks
 * to. It starts on page 120, which stands for the current month, forwards page load requests to an
 * OnLoadDataListener, and takes the results back through setMonthData or setDataLoadFailed, which
 * the adapter routes to the page showing that month. Page selection is turned into a year and a
 * 1-based month for an OnMonthChangeListener. setCheckedDate updates selection highlighting both
 * in stored state and on every attached page.
 */
package com.velvelin.customview.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class CalendarVp extends ViewPager {

    private Context context;
    private Resources resources;
    private OnLoadDataListener loadDataListener;
    private OnMonthChangeListener monthChangeListener;
    private CalendarPagerAdapter pagerAdapter;

    public CalendarVp(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = context.getResources();
        addOnPageChangeListener(new PageChangeListener());
        initAdapter();
    }

    private void initAdapter() {
        pagerAdapter = new CalendarPagerAdapter(new PageViewFactory(), this);

        Date date = DateUtils.currentDate();
        // Selection and today both start as the current date, so the current day is drawn as
        // selected until setCheckedDate changes it.
        pagerAdapter.setSelectedRange(date, date);
        setAdapter(pagerAdapter);
        // 第120页对应当前月份
        setCurrentItem(120);
    }

    /**
     * Puts every attached page back into the loading state and requests its month again, using the
     * month's first day as both start and end. The results must come back through setMonthData or
     * setDataLoadFailed.
     */
    public void refreshPages() {
        LoadLayout loadLayout;
        for (int i = 0; i < getChildCount(); i++) {
            loadLayout = (LoadLayout) getChildAt(i);
            loadLayout.showLoading(null);

            MonthView monthView = (MonthView) loadLayout.getSuccessLayout();
            Date date = monthView.getCurrentDate();
            notifyLoadData(date, date);
        }
    }

    public void setMonthData(String json, Date date) {
        pagerAdapter.setMonthData(json, date);
    }

    /**
     * Requests are silently dropped when no load listener has been set.
     */
    public void notifyLoadData(Date start, Date end) {
        if (loadDataListener != null) {
            loadDataListener.onLoadData(start, end);
        }
    }

    /**
     * Today is read from the clock here. The adapter's copy covers pages created later, and the
     * loop covers pages already attached.
     */
    public void setCheckedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        Date today = c.getTime();

        pagerAdapter.setSelectedRange(date, today);

        LoadLayout loadLayout;
        for (int i = 0; i < getChildCount(); i++) {
            loadLayout = (LoadLayout) getChildAt(i);
            MonthView monthView = (MonthView) loadLayout.getSuccessLayout();
            monthView.updateCellModes(date, today);
        }
    }

    public void setDataLoadFailed(Date date) {
        pagerAdapter.setLoadFailed(date);
    }

    public void setOnDateCheckListener(OnDateCheckListener listener) {
        pagerAdapter.setDateCheckListener(listener);
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        this.loadDataListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public static interface OnMonthChangeListener {
        public void onMonthChanged(int year, int month);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (monthChangeListener != null) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                // The day is moved to the 1st before shifting months so that, for example, 31
                // January plus one month becomes 1 February instead of rolling into March.
                c.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar is lenient, so a month outside 0 to 11 rolls into a neighbouring year.
                // With today in November (10), position 123 sets month 13, which gives January of
                // the next year.
                c.set(Calendar.MONTH, (position - 120)
                        + c.get(Calendar.MONTH));
                int year = c.get(Calendar.YEAR);
                // Calendar months are 0-based, so one is added before reporting to the listener.
                int month = c.get(Calendar.MONTH) + 1;
                monthChangeListener.onMonthChanged(year, month);
            }
        }
    }

    private class PageViewFactory implements CalendarPagerAdapter.ViewFactory {

        public PageViewFactory() {
        }

        @Override
        public View createView() {
            // The adapter casts each page to LoadLayout and its success layout to MonthView, so
            // the factory must build exactly this nesting.
            LoadLayout loadLayout = new LoadLayout(context);
            loadLayout.hideHintIcons();
            MonthView monthView = new MonthView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            monthView.setLayoutParams(lp);
            loadLayout.addSuccessView(monthView);

            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            loadLayout.setLayoutParams(layoutParams);

            return loadLayout;
        }
    }
}
