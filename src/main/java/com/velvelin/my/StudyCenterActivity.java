/*
 * The course list screen fetches MERCHANT_STUDY_LIST into a two-column grid, and a tap opens
 * StudyDetailActivity for that course's id. onCreate binds the views and calls refresh, which
 * shows full-page loading. Pull-to-refresh calls loadStudyList directly, so only the swipe spinner
 * shows and the old list stays. LoadStudyListCallback stops the spinner and then shows the list,
 * the empty page, or the failure page.
 */
package com.velvelin.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.StudyListAdapter;
import com.velvelin.data.bean.requestbean.StudyListRequestBean;
import com.velvelin.data.bean.responsebean.StudyListResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 学习中心：课程列表，点击进入课程详情。
 */
public class StudyCenterActivity extends BaseActivity {
    @BindView(R.id.rv_StudyCenterActivity)
    RecyclerView rv;
    @BindView(R.id.loadLayout_StudyCenterActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_StudyCenterActivity)
    SwipeRefreshLayout srl;

    private StudyListAdapter adapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, StudyCenterActivity.class));
    }

    private void initViews() {
        // Must run after setContentView, which onCreate does first, because binding looks the
        // views up in the content.
        ButterKnife.bind(this);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());
        srl.setOnRefreshListener(new RefreshListener());
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new StudyListAdapter(R.layout.item_study_center_grid);
        adapter.setOnItemClickListener(new ItemClickListener());
        rv.setAdapter(adapter);
    }

    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Uses the activity's adapter field, which shadows the listener's parameter of the
            // same name.
            StudyListResponseBean.RESPONSEBean.BODYBean.LearnListBean item =
                    StudyCenterActivity.this.adapter.getData().get(position);
            StudyDetailActivity.launch(self(), item.id);
        }
    }

    private class RetryListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            refresh();
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            loadStudyList();
        }
    }

    /**
     * Full-page loading state; pull-to-refresh calls loadStudyList directly.
     */
    private void refresh() {
        loadLayout.showLoading(null);
        loadStudyList();
    }

    private void loadStudyList() {
        // An empty title asks for every course.
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_STUDY_LIST", new StudyListRequestBean(""));
        Logger.warn("课程列表报文：" + requestJson);
        request(requestJson, new LoadStudyListCallback());
    }

    private class LoadStudyListCallback implements StringCallback {
        @Override
        public void onSuccess(String result) {
            // Stops the spinner on both result paths, whether or not a swipe started it.
            srl.setRefreshing(false);
            Logger.warn("课程列表结果：" + result);
            // An answer that handleResponseWithLogin rejects takes the same path as a network
            // failure.
            if (HttpClient2.handleResponseWithLogin(result, self())) {
                StudyListResponseBean bean = JsonUtils.fromJson(result, StudyListResponseBean.class);
                // showSuccess comes first so an empty list can then override it with the empty
                // page.
                loadLayout.showSuccess();
                adapter.setNewData(bean.RESPONSE.BODY.learnList);
                if (adapter.getData().isEmpty()) {
                    loadLayout.showEmpty(null);
                }
            } else {
                showFailed();
            }
        }

        @Override
        public void onError(Throwable e) {
            srl.setRefreshing(false);
            App.showShortToast(R.string.network_error);
            showFailed();
        }

        /**
         * The failure page only when there is nothing to show; otherwise the old list stays.
         */
        private void showFailed() {
            // The failure page offers retry, which goes through refresh and its full-page loading.
            if (adapter.getData().isEmpty()) {
                loadLayout.showFailed(null);
            } else {
                loadLayout.showSuccess();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_study_center);
        initViews();
        // The first load uses the full-page loading state, since the list starts empty.
        refresh();
    }
}
