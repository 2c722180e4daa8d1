/*
 * Shows the details of one order. start puts the order id into the intent as "orderId". loadData
 * reads it back and sends a MERCHANT_FINANCE_ORDERDETAIL request. When DetailResultCallback gets a
 * reply that passes HttpClient2.handleResponseWithLogin, showDetail writes the body's fields into
 * labelled text views. A failed reply or a failed request shows the failed state, and its retry
 * button calls loadData again.
 */
package com.velvelin.main.financialmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.bean.requestbean.OrderCodeRequestBean;
import com.velvelin.data.bean.responsebean.TradingDetailResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

/**
 * 账单详情
 */
public class TradingDetailActivity extends BaseActivity {

    @BindView(R.id.loadLayout_TradingDetailActivity)
    LoadLayout loadLayout;
    /**
     * Reassigned from the intent on every load, so a retry asks again for the same order.
     */
    private String orderId;

    private void initViews() {
        ButterKnife.bind(this);
        loadLayout.setDefaultImages();
        loadLayout.setOnRefreshClickListener(new RetryListener());
    }

    /**
     * The extra key "orderId" must match the one read in loadData. If the extra is missing, the
     * request is built with a null id.
     */
    public static void start(Activity activity, String orderId) {
        Intent starter = new Intent(activity, TradingDetailActivity.class);
        starter.putExtra("orderId", orderId);
        activity.startActivity(starter);
    }

    private void loadData() {
        loadLayout.showLoading(null);
        // getStringExtra returns null when the extra is absent, and that null is passed into the
        // request bean unchanged.
        orderId = getIntent().getStringExtra("orderId");
        OrderCodeRequestBean orderCodeRequestBean = new OrderCodeRequestBean(orderId);
        String json = RequestUtils.buildRequestJson("MERCHANT_FINANCE_ORDERDETAIL", orderCodeRequestBean);
        Logger.warn("账单详情订单信息报文：" + json);
        request(json, new DetailResultCallback());
    }

    /**
     * Parses the whole response a second time into a typed bean. Each value goes into its view
     * behind a fixed label and four spaces. For example, a payTime of v is shown as "交易时间    v",
     * and a totalPrice of 120.00 is shown as "￥120.00".
     */
    private void showDetail(String json) {
        TradingDetailResponseBean response = JsonUtils.fromJson(json, TradingDetailResponseBean.class);
        TradingDetailResponseBean.RESPONSEBean.BODYBean body = response.RESPONSE.BODY;

        setTextById(R.id.tv_name_TradingDetailActivity, body.carName);
        setTextById(R.id.tv_money_TradingDetailActivity, "￥" + body.totalPrice);
        setTextById(R.id.tv_time_TradingDetailActivity, "交易时间    " + body.payTime);
        setTextById(R.id.tv_number_TradingDetailActivity, "订单编号    " + body.orderCode);
        setTextById(R.id.tv_rentDayCount_TradingDetailActivity, "租赁天数    " + body.totalDay);
        setTextById(R.id.tv_rentCycle_TradingDetailActivity, "租赁时间    " + body.rentCycle);
        setTextById(R.id.tv_payMethod_TradingDetailActivity, "支付方式    " + body.payType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up before the content view, matching the other screens in this
        // package.
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_trading_detail);
        initViews();
        loadData();
    }

    private class RetryListener implements OnRefreshClickListener {
        @Override
        public void onRefresh() {
            loadData();
        }
    }

    private class DetailResultCallback implements StringCallback {
        @Override
        public void onSuccess(String response) {
            Logger.warn("账单详情订单信息结果：" + response);
            // A rejected reply is sent to onError(null), so it ends in the same failed view as a
            // network error.
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                onError(null);
            } else {
                loadLayout.showSuccess();
                showDetail(response);
            }
        }

        @Override
        public void onError(Throwable e) {
            loadLayout.showFailed(null);
        }
    }
}
