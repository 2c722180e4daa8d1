/*
 * Hosts three statistics pages, for car, order and income data, in a ViewPager with a row of title
 * tabs and a sliding underline. Tapping a tab selects the page whose index matches the tab's child
 * index. Any page selection, by swipe or by tab, moves the underline through updateIndicator.
 * Because of this, the order of the tabs in titleGroupLl must match the order in which the
 * fragments are added.
 */
package com.velvelin.main.data;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.base.BaseFragment;
import com.velvelin.data.adapter.FragmentListPagerAdapter;
import com.velvelin.util.Logger;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;

import java.util.ArrayList;

public class DataStatisticsActivity extends BaseActivity {
    @BindView(R.id.ll_titleGroup_DataStatisticsActivity)
    LinearLayout titleGroupLl;
    @BindView(R.id.view_titleLine_DataStatisticsActivity)
    View titleLineView;
    @BindView(R.id.vp_fragmentGroup_OrderManagerActivity)
    ViewPager vp;

    private ArrayList<BaseFragment> fragments;

    public static void start(Activity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, DataStatisticsActivity.class));
    }

    private void initViews() {
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        fragments.add(CarDataFragment.newInstance());
        fragments.add(OrderDataFragment.newInstance());
        fragments.add(IncomeDataFragment.newInstance());

        // The fragment order set above fixes the page indexes 0, 1 and 2 that the tabs and
        // updateIndicator rely on.
        vp.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        vp.addOnPageChangeListener(new PageChangeListener());
        // The underline is placed for page 0 here, because the page listener only reacts to
        // selection changes.
        updateIndicator(0);
        TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0, count = titleGroupLl.getChildCount(); i < count; i ++)
            titleGroupLl.getChildAt(i).setOnClickListener(tabClickListener);
    }

    /**
     * Centres the underline under the selected tab: the tab centre, minus half the line width,
     * plus one tab width per position, using integer division. With w=1080, three pages and a
     * 100px line: 180-50=130, then 490 and 850. The step uses a fixed 3, so it lines up only with
     * three pages.
     */
    private void updateIndicator(int position) {
        Resources res = getResources();
        int w = ScreenUtils.getScreenWidth(res);
        titleLineView.setTranslationX(w / vp.getAdapter().getCount() / 2
                - res.getDimensionPixelSize(R.dimen.x100) / 2
                + w / 3 * position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_data_statistics);
        initViews();
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The child index of the tapped tab is the page index, so tabs and fragments must be
            // in the same order.
            int index = titleGroupLl.indexOfChild(v);
            Logger.warn("index:"+index);
            vp.setCurrentItem(index);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the underline in step with swipes as well as tab taps.
            updateIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
