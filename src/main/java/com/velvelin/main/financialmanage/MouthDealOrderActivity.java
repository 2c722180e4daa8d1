/*
 * Loads the current month's merchant bill list and lets the user confirm that bill. onCreate binds
 * the views, then loadData sends a MERCHANT_FINANCE_LIST request for the current year and month.
 * BillListCallback either shows the failed state or fills in the total amount and the list, and
 * stores the bill id. Tapping a row opens MonthTradingBillActivity for that row. The confirm view
 * sends MERCHANT_FINANCE_CONFIRM with the stored id and closes the screen when
 * HttpClient2.handleResponseWithLogin accepts the reply. The load layout's refresh button reruns
 * loadData, which replaces the list and the stored id.
 */
package com.velvelin.main.financialmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.MonthDealAdapter;
import com.velvelin.data.bean.requestbean.ConfirmDealOrderBean;
import com.velvelin.data.bean.requestbean.DateRequestBean;
import com.velvelin.data.bean.responsebean.MonthBillResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;

public class MouthDealOrderActivity extends BaseActivity {

    /**
     * Set only after a successful list response, from that response's body id; confirm() sends
     * nothing while this is null.
     */
    private String billId;
    /**
     * Created in initRecyclerView; ItemClickListener reads rows back from this adapter's data by
     * position, so it must hold the list that is on screen.
     */
    private MonthDealAdapter adapter;
    @BindView(R.id.loadLayout_MouthDealOrderActivity)
    LoadLayout loadLayout;
    @BindView(R.id.rv_MouthDealOrderActivity)
    RecyclerView rv;
    @BindView(R.id.tv_confirm_MouthDealOrderActivity)
    BaseTextView confirmTv;

    /**
     * ButterKnife.bind has to run after setContentView has inflated the layout. Every bound field
     * is null until then, which is why onCreate calls this before loadData.
     */
    private void initViews() {
        ButterKnife.bind(this);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RefreshListener());
        initRecyclerView();
    }

    /**
     * Starts the screen with no extras, because the month is worked out inside loadData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MouthDealOrderActivity.class);
        context.startActivity(starter);
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MonthDealAdapter(R.layout.item_month_trading_bill_list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * The month is read from the clock on every call, so a refresh made after the month changes
     * asks for the new month rather than the one first shown.
     */
    private void loadData() {
        long time = Calendar.getInstance().getTimeInMillis();
        DateRequestBean bean = new DateRequestBean(DateUtils.formatYearMonth(time));
        String json = RequestUtils.buildRequestJson("MERCHANT_FINANCE_LIST", bean);
        Logger.warn("月份订单列表报文：" + json);
        // The loading state is set before the request is sent, so that the callback's showSuccess
        // or showFailed replaces it.
        loadLayout.showLoading(null);
        request(json, new BillListCallback());
    }

    @OnClick({R.id.tv_confirm_MouthDealOrderActivity})
    public void confirm() {
        if (billId == null) {
            return;
        }
        ConfirmDealOrderBean confirmDealOrderBean = new ConfirmDealOrderBean(billId);
        String json = RequestUtils.buildRequestJson("MERCHANT_FINANCE_CONFIRM", confirmDealOrderBean);
        Logger.warn("确认账单请求json：" + json);
        request(json, new ConfirmResultCallback());
        // The toast is shown after the request is handed to request(), so it appears whatever the
        // outcome of the call.
        App.showShortToast(R.string.connecting_server);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_mouth_deal_order);
        // initViews must come first: loadData calls loadLayout.showLoading, which needs the bound
        // view.
        initViews();
        loadData();
    }

    private class RefreshListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadData();
        }
    }

    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads from the activity's adapter field, not the adapter parameter. This cast holds
            // only while the adapter's rows are FinanceListBean items, as set by BillListCallback.
            MonthBillResponseBean.RESPONSEBean.BODYBean.FinanceListBean bean = (MonthBillResponseBean.RESPONSEBean.BODYBean.FinanceListBean) MouthDealOrderActivity.this.adapter.getData().get(position);
            String id = bean.id;
            String time = bean.cycle;
            // Passes the row's id and its cycle value as the time argument to the month detail
            // screen.
            MonthTradingBillActivity.start(self(), id, time);
        }
    }

    /**
     * The screen finishes only when the response check returns true. Otherwise the user stays
     * here, and the only visible effect is the dialog being dismissed.
     */
    private class ConfirmResultCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("确认账单请求结果：" + response);
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                finish();
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
        }
    }

    private class BillListCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("月份订单列表数据：" + response);
            // A reply that fails the check goes to the same failed view as a network error,
            // through onError with a null throwable.
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                onError(null);
            } else {
                loadLayout.showSuccess();
                MonthBillResponseBean bean = JsonUtils.fromJson(response, MonthBillResponseBean.class);
                MonthBillResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
                setTextById(R.id.tv_amount_MouthDealOrderActivity, body.totalAmount);
                adapter.setNewData(body.financeList);
                // billId is stored last, after the amount and list are shown. From then on
                // confirm() will send this bill's id.
                billId = body.id;
            }
        }

        @Override
        public void onError(Throwable e) {
            // The throwable is ignored, and it is null when called from onSuccess, so both paths
            // show the same failed state.
            loadLayout.showFailed(null);
        }
    }
}
