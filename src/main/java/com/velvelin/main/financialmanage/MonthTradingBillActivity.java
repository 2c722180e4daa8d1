/*
 * Shows one monthly bill identified by the BILL_ID extra. On creation it requests the bill, and an
 * accepted result fills the amount and cycle texts, the order list and the confirm button's
 * visibility. LoadLayout shows loading, success or a failed state, and tapping retry in the failed
 * state requests again; tapping an order opens its detail by order code. The confirm button asks
 * in a dialog, sends a confirm request for the same billId, and on an accepted response shows the
 * server message and reloads the bill, so the new status decides the button again.
 */
package com.velvelin.main.financialmanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.StatusBarView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.MonthBillAdapter;
import com.velvelin.data.bean.requestbean.IdRequestBean;
import com.velvelin.data.bean.responsebean.MonthBillResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MonthTradingBillActivity extends BaseActivity {

    @BindView(R.id.sbv_MonthTradingBillActivity) StatusBarView sbv;
    @BindView(R.id.rv_MonthTradingBillActivity) RecyclerView rv;
    @BindView(R.id.tl_MonthTradingBillActivity) TitleLayout tl;
    @BindView(R.id.loadLayout_MonthTradingBillActivity) LoadLayout loadLayout;
    @BindView(R.id.tv_confirm_MonthTradingBillActivity) BaseTextView confirmTv;
    private MonthBillAdapter billAdapter;
    /**
     * Set from the intent in initViews and reused by every list and confirm request; it stays null
     * if the starter left out the extra.
     */
    private String billId;

    /**
     * Must run before requestBillList, which reads billId, and it creates the adapter that the
     * list callback fills.
     */
    private void initViews() {
        ButterKnife.bind(this);
        sbv.applyStatusBarHeight(this);
        billId = getIntent().getStringExtra("BILL_ID");
        String billTitle = getIntent().getStringExtra("BILL_TITLE");
        tl.setTitleText(billTitle);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryClickListener());
        initRecyclerView();
    }

    /**
     * The extra keys must match the ones read in initViews.
     */
    public static void start(Context context, String billId, String billTitle) {
        Intent intent = new Intent(context, MonthTradingBillActivity.class);
        intent.putExtra("BILL_ID", billId);
        intent.putExtra("BILL_TITLE", billTitle);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new MonthBillAdapter(R.layout.item_month_trading_bill_list);
        rv.setAdapter(billAdapter);
        billAdapter.setOnItemClickListener(new OrderItemClickListener());
    }

    /**
     * Shows the loading state before sending, so a retry from the failed state also goes back to
     * loading.
     */
    private void requestBillList() {
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_FINANCE_DETAIL", new IdRequestBean(billId));
        Logger.warn("月份订单列表报文：" + requestJson);
        loadLayout.showLoading(null);
        request(requestJson, new BillListCallback());
    }

    private class OrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's current data, which is the orderList set by the last
            // successful load.
            MonthBillResponseBean.RESPONSEBean.BODYBean.OrderListBean item = (MonthBillResponseBean.RESPONSEBean.BODYBean.OrderListBean) billAdapter.getData().get(position);
            String orderCode = item.orderCode;
            TradingDetailActivity.start(self(), orderCode);
        }
    }

    private class BillListCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("月份订单列表数据：" + response);
            // A response rejected by the handler is routed to onError, so the failed state and
            // its retry option are shown.
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                loadLayout.showSuccess();
                MonthBillResponseBean.RESPONSEBean.BODYBean data = JsonUtils.fromJson(response, MonthBillResponseBean.class).RESPONSE.BODY;
                setTextById(R.id.tv_amount_MonthTradingBillActivity, data.amount);
                setTextById(R.id.tv_cycle_MonthTradingBillActivity, "账单周期      " + data.cycle);
                // setNewData replaces the previous list, so a reload after confirming shows the
                // fresh orders rather than adding to the old ones.
                billAdapter.setNewData(data.orderList);
                // The confirm button is visible only while status equals this literal; any other
                // value, null included, hides it.
                if (TextUtils.equals("未确认", data.status)) {
                    confirmTv.setVisibility(View.VISIBLE);
                } else {
                    confirmTv.setVisibility(View.GONE);
                }
            } else {
                onError(null);
            }
        }

        /**
         * Also called with null from onSuccess; t is never read, so that is harmless here.
         */
        @Override
        public void onError(Throwable t) {
            loadLayout.showFailed(null);
        }
    }

    private class RetryClickListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            requestBillList();
        }
    }

    @OnClick(R.id.tv_confirm_MonthTradingBillActivity)
    public void confirm() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(R.string.is_confirm_deal_order)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The confirm request uses IdRequestBean.getConfirmTypeBean for the same
                        // billId, unlike the plain id bean that requestBillList sends.
                        String requestJson = RequestUtils.buildRequestJson("MERCHANT_FINANCE_CONFIRM", IdRequestBean.getConfirmTypeBean(billId));
                        Logger.warn("确认账单报文：" + requestJson);
                        request(requestJson, new ConfirmCallback());
                        // ConfirmCallback dismisses this dialog on both the success and the error
                        // path.
                        showProgressDialog(R.string.connecting_server);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private class ConfirmCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("确认结果：" + response);
            dismissProgressDialog();
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                // Reloading fetches the new status, which hides the confirm button once the bill
                // no longer carries the unconfirmed value; this reload reports progress through
                // LoadLayout, not the dialog.
                requestBillList();
            }
        }

        @Override
        public void onError(Throwable t) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_month_trading_bill);
        // initViews comes before requestBillList because the request reads billId and the callback
        // needs the bound views and the adapter.
        initViews();
        requestBillList();
    }
}
