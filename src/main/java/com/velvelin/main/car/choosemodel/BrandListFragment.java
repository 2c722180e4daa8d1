/*
 * Shows a scrolling list of car brands fetched from the server, with a side letter bar that jumps
 * the list to a letter's first entry. onCreateView inflates the layout, binds views, sets up the
 * list, side bar and load layout, then starts the request. loadBrands puts the load layout in its
 * loading state, and BrandListCallback moves it to success or failure. The adapter created in
 * initRecyclerView is the shared state: the callback fills it and the letter listener reads it.
 */
package com.velvelin.main.car.choosemodel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.BrandListAdapter;
import com.velvelin.data.bean.responsebean.CarBrandsResponseBean;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

public class BrandListFragment extends BaseFragment {
    @BindView(R.id.sb_BrandListFragment)
    SideBar sb;
    @BindView(R.id.tv_pressedChar_BrandListFragment)
    BaseTextView pressedCharTv;
    @BindView(R.id.rv_BrandListFragment)
    RecyclerView rv;
    @BindView(R.id.loadLayout_BrandListFragment)
    LoadLayout loadLayout;

    private View rootView;
    private BrandListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes of the root that depend on a parent
        // are not applied; rootView must be set before initViews, which binds against it.
        rootView = inflater.inflate(R.layout.fragment_brand_list, null);
        initViews();
        // Starts the request only after initViews has created the adapter and load layout that the
        // callback writes to.
        loadBrands();
        return rootView;
    }

    private void initViews() {
        ButterKnife.bind(this, rootView);
       sb.setTextView(pressedCharTv);
       sb.setOnTouchingLetterChangedListener(new LetterChangeListener());

       initRecyclerView();
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new LoadRetryListener());
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        rv.setLayoutManager(layoutManager);
        adapter = new BrandListAdapter();
        rv.setAdapter(adapter);

    }

    private void loadBrands() {
        String json = RequestUtils.buildRequestJson("MERCHANT_LIBRARY_BRAND", null);
        loadLayout.showLoading(null);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", json, new BrandListCallback());
    }

    private class LetterChangeListener implements SideBar.OnLetterChangedListener {
        @Override
        public void onLetterChanged(String letter) {
            // A negative index means no brand starts with that letter, and the list is left where
            // it is.
            int index = adapter.getPositionForLetter(letter);
            if (index >= 0) {
                Logger.warn("选中字母：" + letter + ";index:" + index);
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // Offset 0 puts the matching item at the top edge of the list instead of merely
                // scrolling it into view.
                manager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    private class LoadRetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
          loadBrands();
        }
    }

    private class BrandListCallback implements StringCallback{
        @Override
        public void onSuccess(String result) {
            Logger.logLong("品牌数据：" + result);
            // Rejected responses are never parsed; the layout shows its failure state instead.
            boolean accepted = HttpClient2.handleResponseWithLogin(result, getBaseActivity());
            if (!accepted) {
                loadLayout.showFailed(null);
            } else {
                loadLayout.showSuccess();
                // The raw response string is parsed into the brand bean only after the shared
                // handler has accepted it.
                CarBrandsResponseBean brandsBean = new Gson().fromJson(result, CarBrandsResponseBean.class);
                adapter.setBrands(brandsBean);
            }
        }

        @Override
        public void onError(Throwable ex) {
           // Network errors end the same way as rejected responses, leaving the adapter's current
           // brands untouched.
           loadLayout.showFailed(null);
        }
    }
}
