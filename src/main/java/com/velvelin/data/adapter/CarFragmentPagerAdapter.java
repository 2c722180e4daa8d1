/*
 * Serves a ViewPager the ChooseCarFragment pages of the given list, with the page count and order
 * taken straight from that list.
 */
package com.velvelin.data.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velvelin.main.car.ChooseCarFragment;

import java.util.List;

public class CarFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference; index i is page i.
     */
    private List<ChooseCarFragment> fragments;

    public CarFragmentPagerAdapter(FragmentManager fm, List<ChooseCarFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
