package com.velvelin.data.adapter;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.r;

import com.velvelin.base.BaseFragment;

import java.util.List;

/**
 * Pages are the given fragments in list order. The list is stored by reference, and its size is
 * the page count.
 */
public class FragmentListPagerAdapter extends r {

    private List<BaseFragment> fragments;
    
    public FragmentListPagerAdapter(n fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public i a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
