/*
 * Supplies month pages to the calendar pager from a pool of reused views, each a loading wrapper
 * around a month grid. When a page is instantiated, the adapter takes a pooled or factory-made
 * view, loads the month for that position, applies the stored selected and today dates, shows the
 * loading state and asks the pager's load listener for data. Destroyed pages are untagged and
 * returned to the pool. Data or failure results that arrive later go to whichever attached page
 * currently shows the matching month.
 */
package com.velvelin.customview.calendarview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.customview.loadlayout.LoadLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarPagerAdapter extends PagerAdapter {

    private ViewFactory viewFactory;
    /**
     * Pool of detached page views: destroyItem appends to it and obtainView takes from its front,
     * creating a new view only when it is empty.
     */
    private List<View> recycledViews;
    private CalendarVp calendarVp;
    private OnDateCheckListener dateCheckListener;

    /**
     * Selected and today dates are kept here so that pages built later get the same highlighting
     * as the pages already on screen.
     */
    private Date selectedDate;
    private Date todayDate;

    public CalendarPagerAdapter(ViewFactory viewFactory,
                                CalendarVp calendarVp) {
        this.viewFactory = viewFactory;
        this.recycledViews = new ArrayList<View>();
        this.calendarVp = calendarVp;
    }

    private View createNewView() {
        return viewFactory.createView();
    }

    private void notifyDateRange(Date start, Date end) {
        calendarVp.notifyLoadData(start, end);
    }

    public View obtainView() {
        return recycledViews.size() == 0 ? createNewView() : recycledViews
                .remove(0);
    }

    public void setDateCheckListener(OnDateCheckListener listener) {
        this.dateCheckListener = listener;
    }

    /**
     * Pages are matched by exact Date equality with the grid's current date, so the date passed in
     * must be the same instant reported when the month was loaded. If no attached page matches,
     * the data is dropped.
     */
    public void setMonthData(String json, Date date) {
        LoadLayout loadLayout;
        for (int i = 0; i < calendarVp.getChildCount(); i++) {
            loadLayout = (LoadLayout) calendarVp.getChildAt(i);
            MonthView monthView = (MonthView) loadLayout
                    .getSuccessLayout();
            Date loadDate = monthView.getCurrentDate();
            if (!date.equals(loadDate)) {
                continue;
            }
            loadLayout.showSuccess();
            monthView.bindShortRentJson(json);
            break;

        }
    }

    /**
     * Uses the same exact-date matching as setMonthData; a page that has since been recycled to
     * another month is left alone.
     */
    public void setLoadFailed(Date date) {
        LoadLayout loadLayout;
        for (int i = 0; i < calendarVp.getChildCount(); i++) {
            loadLayout = (LoadLayout) calendarVp.getChildAt(i);
            MonthView monthView = (MonthView) loadLayout
                    .getSuccessLayout();
            Date loadDate = monthView.getCurrentDate();
            if (!date.equals(loadDate)) {
                continue;
            }
            loadLayout.showFailed("数据加载失败");
            break;
        }

    }

    public void setSelectedRange(Date selectedDate, Date todayDate) {
        this.selectedDate = selectedDate;
        this.todayDate = todayDate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The tag set in instantiateItem is the position, which is how this page's view is found
        // again here.
        View view = container.findViewWithTag(position);
        container.removeView(view);
        // Clears the tag so a pooled view cannot be found by findViewWithTag under its old
        // position.
        view.setTag(null);
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        // Effectively unbounded page count; position 120 stands for the current month, lower
        // positions are earlier months and higher ones later.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LoadLayout loadLayout = (LoadLayout) obtainView();
        MonthView monthView = (MonthView) loadLayout.getSuccessLayout();
        monthView.setOnDateCheckListener(dateCheckListener);
        loadLayout.showLoading(null);

        loadLayout.setTag(position);

        Date startDate = monthView.getCurrentDate();

        // The month's first day is returned and becomes the page's identity for later data
        // delivery.
        Date date = monthView.loadMonth(position);

        // Applied on every instantiation because a recycled view still carries the highlighting of
        // its previous month.
        monthView.updateCellModes(selectedDate, todayDate);

        notifyDateRange(date, startDate);

        container.addView(loadLayout);
        return loadLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public static interface ViewFactory {
        public View createView();
    }


}
