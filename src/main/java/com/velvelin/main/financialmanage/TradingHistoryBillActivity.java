/*
 * Lists the merchant's billing history, with pull-to-refresh and a retry button. initViews sizes
 * the status bar view, sets up the list and attaches both refresh listeners. reload shows the
 * full-screen loading state before loadData, and it is used on create and on retry. A swipe calls
 * loadData directly, so only the swipe spinner shows progress. HistoryResultCallback always stops
 * that spinner, then shows the failed state, or binds the data and switches to the empty state
 * when the adapter has no items.
 */
package com.velvelin.main.financialmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.StatusBarView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.TradingHistoryAdapter;
import com.velvelin.data.bean.responsebean.TradingHistoryResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

public class TradingHistoryBillActivity extends BaseActivity {

    private TradingHistoryAdapter adapter;
    @BindView(R.id.sbv_TradingHistoryBillActivity)
    StatusBarView sbv;
    @BindView(R.id.rv_TradingHistoryBillActivity)
    RecyclerView rv;
    @BindView(R.id.loadLayout_TradingHistoryBillActivity)
    LoadLayout loadLayout;
    @BindView(R.id.srl_TradingHistoryBillActivity)
    SwipeRefreshLayout srl;

    private void initViews() {
        ButterKnife.bind(this);
        // Gives the placeholder view the status bar's height, so the content starts below the
        // status bar.
        sbv.applyStatusBarHeight(this);
        initRecyclerView();
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());
        srl.setOnRefreshListener(new SwipeRefreshListener());
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, TradingHistoryBillActivity.class);
        activity.startActivity(starter);
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with no item layout. Its contents come only from setHistory in
        // bindData.
        adapter = new TradingHistoryAdapter();
        rv.setAdapter(adapter);
    }

    /**
     * The whole parsed response is passed to the adapter. The empty check in the callback relies
     * on getItemCount being up to date right after this call.
     */
    private void bindData(String json) {
        TradingHistoryResponseBean bean = JsonUtils.fromJson(json, TradingHistoryResponseBean.class);
        adapter.setHistory(bean);
    }

    /**
     * Differs from loadData only by showing the full-screen loading state first. The swipe path
     * skips that, so the list stays visible while it refreshes.
     */
    private void reload() {
        loadLayout.showLoading(null);
        loadData();
    }

    private void loadData() {
        // The history request carries a null body, because no parameters are sent.
        String json = RequestUtils.buildRequestJson("MERCHANT_FINANCE_HISTORYLIST", null);
        Logger.warn("历史账单报文：" + json);
        request(json, new HistoryResultCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_trading_history_bill);
        initViews();
        reload();
    }

    private class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            loadData();
        }
    }

    private class RetryListener implements OnRefreshClickListener {

        @Override
        public void onRefresh() {
            reload();
        }
    }

    private class HistoryResultCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("历史账单数据：" + response);
            // The spinner is stopped before any branch runs. On a request started by reload, this
            // call finds nothing refreshing.
            srl.setRefreshing(false);
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                loadLayout.showFailed(null);
            } else {
                loadLayout.showSuccess();
                bindData(response);
                // showSuccess runs first, and the empty state then replaces it when the bound data
                // produced zero rows.
                if (adapter.getItemCount() == 0) {
                    loadLayout.showEmpty((CharSequence) null);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // The spinner is cleared on errors too; without this line, a failed swipe refresh
            // would keep spinning.
            srl.setRefreshing(false);
            loadLayout.showFailed(null);
        }
    }
}
