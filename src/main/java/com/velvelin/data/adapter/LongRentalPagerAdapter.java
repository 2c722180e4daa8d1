/*
 * Position 10 is the current year, and each page is tagged with its year offset, position - 10.
 * instantiateItem takes a recycled page or inflates one, shows it loading and asks
 * RentSettingActivity to load that year. The activity answers through updatePrices or
 * showLoadFailed, which find attached pages by their tag. destroyItem returns pages for reuse, and
 * tapping a month reports the year, the zero-based month and the shown price back to the activity.
 */
package com.velvelin.data.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.data.bean.responsebean.LongRentalResponseBean;
import com.velvelin.main.car.RentSettingActivity;
import com.velvelin.util.ScreenUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 按年份分页显示每月长租价格，页面视图回收复用
 */
public class LongRentalPagerAdapter extends PagerAdapter {

    /**
     * Detached pages waiting for reuse; obtainPage takes from the front and destroyItem appends.
     */
    private List<View> recycledViews;
    private Context context;
    private Resources resources;
    private int columnWidth;
    private int cellWidth;
    /**
     * Captured once at construction; every year offset is relative to this year.
     */
    private Calendar today;
    private final DayClickListener dayClickListener;
    private ViewPager viewPager;

    public LongRentalPagerAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        resources = context.getResources();
        recycledViews = new ArrayList<>();
        columnWidth = ScreenUtils.getScreenWidth(resources) / 4;
        cellWidth = columnWidth + resources.getDimensionPixelSize(R.dimen.x1);
        today = Calendar.getInstance();
        dayClickListener = new DayClickListener();
        this.viewPager = viewPager;
    }

    public Calendar getToday() {
        return today;
    }

    public void updatePrices(String list, Calendar guaranteedTime) {
        int year;
        // Only pages currently attached to the pager are searched, so data for a year whose page
        // has been destroyed is dropped.
        for (int i = 0; i < viewPager.getChildCount(); ++i) {
            LoadLayout page = (LoadLayout) viewPager.getChildAt(i);
            year = today.get(Calendar.YEAR) + ((Integer) page.getTag());
            if (year == guaranteedTime.get(Calendar.YEAR)) {
                fillPrices(year, page, list);
            }
        }
    }

    public void showLoadFailed(Calendar guaranteedTime) {
        int year;
        for (int i = 0; i < viewPager.getChildCount(); ++i) {
            LoadLayout page = (LoadLayout) viewPager.getChildAt(i);
            year = today.get(Calendar.YEAR) + ((Integer) page.getTag());
            if (year == guaranteedTime.get(Calendar.YEAR)) {
                page.showFailedRes(R.string.data_load_failed);
            }
        }
    }

    private void fillPrices(int year, LoadLayout page, String list) {
        page.showSuccess();
        ViewGroup prices = (GridLayout) page.getSuccessLayout();

        List<LongRentalResponseBean.RESPONSEBean.BODYBean.LongListBean> longRentals =
                new Gson().fromJson(list, LongRentalResponseBean.class).RESPONSE.BODY.longList;
        int month;
        for (int i = 0; i < longRentals.size(); ++i) {
            LongRentalResponseBean.RESPONSEBean.BODYBean.LongListBean longRental = longRentals.get(i);
            // The month is parsed from index 5 of the date onward; a date whose tail is "03" gives
            // 3 and fills grid cell 2.
            month = Integer.parseInt(longRental.date.substring(5)); // 取年份之后的月份
            ViewGroup views = (ViewGroup) prices.getChildAt(month - 1);
            // Child 0 of each cell is the month label set in createPage; child 1 holds the price.
            BaseTextView priceView = (BaseTextView) views.getChildAt(1);
            priceView.setText(longRental.price);
        }
    }

    public View obtainPage() {
        // Reuses a recycled page before inflating a new one.
        return recycledViews.size() == 0 ? createPage() : recycledViews.remove(0);
    }

    private View createPage() {
        LoadLayout newPage = (LoadLayout) View.inflate(context, R.layout.item_long_rent_vp, null);
        newPage.hideHintIcons();
        ViewPager.LayoutParams vpLayoutParams = new ViewPager.LayoutParams();
        vpLayoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        vpLayoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
        newPage.setLayoutParams(vpLayoutParams);

        ViewGroup prices = (GridLayout) newPage.getSuccessLayout();
        // Labels cell i as month i + 1 and attaches the shared month listener. This is needed only
        // once per page, because recycling keeps both.
        for (int i = 0; i < prices.getChildCount(); ++i) {
            ViewGroup monthPrices = (ViewGroup) prices.getChildAt(i);
            ((BaseTextView) monthPrices.getChildAt(0)).setText(i + 1 + "月");
            monthPrices.setOnClickListener(dayClickListener);
        }
        return newPage;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 10 maps to offset 0 and position 0 to offset -10, so the earliest reachable
        // year is ten years back.
        position -= 10; // 第10页为今年，标签记录相对今年的年份偏移
        LoadLayout instance = (LoadLayout) obtainPage();
        Calendar quarter = Calendar.getInstance();
        quarter.set(Calendar.YEAR, today.get(Calendar.YEAR) + position);
        instance.setTag(position);
        instance.showLoading(null);
        // Requests data for the page's year. The page stays in its loading state until
        // updatePrices or showLoadFailed finds it by tag.
        showSelectedDate(quarter);
        container.addView(instance);
        return instance;
    }

    private void showSelectedDate(Calendar quarter) {
        ((RentSettingActivity) context).requestLongRentData(quarter);
    }

    @Override
    public int getCount() {
        // Effectively unbounded, so pages can be swiped forward without limit.
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Finds the page by the same offset tag set in instantiateItem. Clearing the tag
        // afterwards keeps the recycled page from matching later tag lookups.
        View removed = container.findViewWithTag(position - 10);
        container.removeView(removed);
        removed.setTag(null);
        recycledViews.add(removed);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private class DayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            GridLayout prices = (GridLayout) v.getParent();
            // GridLayout的父视图是带年份偏移标签的LoadLayout
            int afterCurrentYear = (Integer) ((View) prices.getParent()).getTag();
            int year = today.get(Calendar.YEAR) + afterCurrentYear;
            // This is the zero-based cell index, so the first month's cell reports 0.
            int month = prices.indexOfChild(v);

            ViewGroup priceBinder = (ViewGroup) v;
            BaseTextView priceView = (BaseTextView) priceBinder.getChildAt(1);
            RentSettingActivity _activity = (RentSettingActivity) v.getContext();
            _activity.onLongRentMonthSet(year, month, priceView.getText().toString());
        }
    }
}
