/*
 * Pages a ViewPager through a fixed list of LoadLayout views, where each page is its own key
 * object: it is added on instantiate, removed on destroy, and matched by identity.
 */
package com.velvelin.data.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.customview.loadlayout.LoadLayout;

import java.util.List;

public class LoadLayoutPagerAdapter extends PagerAdapter {

    List<LoadLayout> pages;

    public LoadLayoutPagerAdapter(List<LoadLayout> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LoadLayout page = pages.get(position);
        // A view can have only one parent, so the page must have been removed by destroyItem
        // before it is added again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
