/*
 * Runs the order home screen. On creation it colours the status bar, sets and binds the layout,
 * then posts one request and fills the screen from the JSON reply. The reply flows through
 * OrderResponseListener to showData, which writes three statistics tiles, two management rows and
 * up to two new-order cards. The tiles and rows open OrderManagerActivity, and the three nav
 * buttons open other screens or show a toast. A tapped order card opens its detail screen, using
 * the bean stored in the card's tag.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.customview.ITLayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.data.bean.responsebean.OrderMainResponseBean;
import com.velvelin.main.safetymanage.CarPositionActivity;
import com.velvelin.main.safetymanage.IllegalQueryActivity;
import com.velvelin.util.CarStatus;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.item_1_OrderActivity)
    DoubleLineTextLayout title1Item;
    @BindView(R.id.item_2_OrderActivity)
    DoubleLineTextLayout title2Item;
    @BindView(R.id.item_3_OrderActivity)
    DoubleLineTextLayout title3Item;
    @BindView(R.id.it_orderManage_OrderActivity)
    ITLayout orderManageIt;
    @BindView(R.id.it_commentsManage_OrderActivity)
    ITLayout commentsManageIt;
    @BindView(R.id.ll_newOrder_OrderActivity)
    LinearLayout newOrderLl;
    @BindView(R.id.tl_OrderActivity)
    TitleLayout tl;

    /**
     * The three statistics tiles and the order-management row all open the same screen with
     * argument 1.
     */
    @OnClick({R.id.it_orderManage_OrderActivity, R.id.item_1_OrderActivity,
            R.id.item_2_OrderActivity, R.id.item_3_OrderActivity})
    public void orderManager() {
        OrderManagerActivity.start(self(), 1);
    }

    /**
     * Opens the same screen as orderManager, but with argument 2.
     */
    @OnClick(R.id.it_commentsManage_OrderActivity)
    public void commentsManager() {
        OrderManagerActivity.start(self(), 2);
    }

    @OnClick(R.id.nb_illegal_OrderActivity)
    public void illegal() {
        IllegalQueryActivity.start(self());
    }

    @OnClick(R.id.nb_riskControl_OrderActivity)
    public void riskControl() {
        // Only shows a toast; no screen is opened.
        App.showShortToast(R.string.function_development_please_wait);
    }

    @OnClick(R.id.nb_carGps_OrderActivity)
    public void carGps() {
        CarPositionActivity.start(self());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black_343c60));
        // The layout must be set before initViews, because binding looks up views in it.
        setContentView(R.layout.activity_order);
        // initViews runs before requestData, so the bound fields exist before any reply can be
        // shown.
        initViews();
        requestData();
    }

    private void initViews() {
        ButterKnife.bind(this);
        tl.setBackClickListener();
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, OrderActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Fills one order card. The sub-views are looked up inside child0 itself, so both cards can
     * reuse the same ids without clashing.
     */
    private void bindOrderItem(View child0, OrderMainResponseBean.RESPONSEBean.BODYBean.OrderListBean item) {
        BaseTextView timeTv = child0.findViewById(R.id.tv_time_OrderListItem);
        timeTv.setText(item.createTime);

        BaseTextView numberTv = child0.findViewById(R.id.tv_number_OrderListItem);
        numberTv.setText(item.orderId);

        BaseTextView statusTv = child0.findViewById(R.id.tv_status_OrderListItem);
        String statusText = CarStatus.orderStatusText(item.status);
        statusTv.setText(statusText);

        ImageView carImageIv = child0.findViewById(R.id.iv_carImg_OrderListItem);
        ImageLoadUtils.loadImageFromActivity(this, item.carImgId, carImageIv);

        // OrderItemClickListener reads this tag back and casts it, so it must hold an
        // OrderListBean before any tap.
        child0.setTag(item);
        child0.setOnClickListener(new OrderItemClickListener());

        BaseTextView nameTv = child0.findViewById(R.id.tv_name_OrderListItem);
        nameTv.setText(item.carName);

        BaseTextView rentTimeTv = child0.findViewById(R.id.tv_rentTime_OrderListItem);
        // Example: take time T, back time B, cycle 3 and a unit string U from rentUnit give "T 至 B
        // 3U".
        String rentalText = item.takeTime + " 至 " + item.backTime + " "
                + item.cycle + CarStatus.rentUnit(item.orderType);
        rentTimeTv.setText(rentalText);
    }

    private void setManageItem(OrderMainResponseBean.RESPONSEBean.BODYBean.ManageListBean item, ITLayout itl) {
        // Example: caption "X" with count 5 gives "X(5)".
        String title = item.caption + "(" + item.count + ")";
        itl.setTitle(title);
    }

    private void setStatisticsItem(OrderMainResponseBean.RESPONSEBean.BODYBean.StatisticsBean item,
                                   DoubleLineTextLayout dltl) {
        // The count goes into the content line and the caption into the title line.
        dltl.setContent(item.count);
        dltl.setTitle(item.caption);
    }

    // Child 4 is shown when there are no new orders; children 1 and 3 hold the first two orders.
    private void showNewOrders(List<OrderMainResponseBean.RESPONSEBean.BODYBean.OrderListBean> orderList) {
        // Empty list: only the child at index 4 is shown. This method only turns views visible and
        // never hides them, so it relies on the layout's starting state.
        if (orderList.size() == 0) {
            newOrderLl.getChildAt(4).setVisibility(View.VISIBLE);
        } else {
            View child0 = newOrderLl.getChildAt(1);
            child0.setVisibility(View.VISIBLE);
            bindOrderItem(child0, orderList.get(0));
            // Two or more orders: the child at index 2 and the second card at index 3 are also
            // shown. Orders past the second are not displayed.
            if (orderList.size() != 1) {
                newOrderLl.getChildAt(2).setVisibility(View.VISIBLE);
                View child1 = newOrderLl.getChildAt(3);
                child1.setVisibility(View.VISIBLE);
                bindOrderItem(child1, orderList.get(1));
            }
        }
    }

    private void requestData() {
        // Builds the request from the command name, with null as the second argument.
        String requestJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_HOME", null);
        Logger.warn("订单首页报文：" + requestJson);
        // The progress dialog shown here is dismissed in both OrderResponseListener callbacks.
        showProgressDialog(R.string.data_loading);
        requestWithJson("https://merchant.rental.example/api-server/client/merchantInterface/", requestJson,
                new OrderResponseListener());
    }

    private void showData(String jsonData) {
        // Gson parses the whole reply into OrderMainResponseBean, and only its RESPONSE part is
        // used. Malformed JSON makes fromJson throw.
        OrderMainResponseBean.RESPONSEBean response = new Gson().fromJson(jsonData, OrderMainResponseBean.class).RESPONSE;

        List<OrderMainResponseBean.RESPONSEBean.BODYBean.StatisticsBean> statisticsList = response.BODY.statistics;
        // Entries map by position: indexes 0, 1 and 2 fill tiles one to three. The list must hold
        // at least three entries, or get throws IndexOutOfBoundsException.
        OrderMainResponseBean.RESPONSEBean.BODYBean.StatisticsBean statisticsBean1 = statisticsList.get(0);
        setStatisticsItem(statisticsBean1, title1Item);
        OrderMainResponseBean.RESPONSEBean.BODYBean.StatisticsBean statisticsBean2 = statisticsList.get(1);
        setStatisticsItem(statisticsBean2, title2Item);
        OrderMainResponseBean.RESPONSEBean.BODYBean.StatisticsBean statisticsBean3 = statisticsList.get(2);
        setStatisticsItem(statisticsBean3, title3Item);

        List<OrderMainResponseBean.RESPONSEBean.BODYBean.ManageListBean> manageList = response.BODY.manageList;
        // Index 0 feeds the order-management row and index 1 the comments row, so at least two
        // entries are required.
        OrderMainResponseBean.RESPONSEBean.BODYBean.ManageListBean orderManage = manageList.get(0);
        setManageItem(orderManage, orderManageIt);
        OrderMainResponseBean.RESPONSEBean.BODYBean.ManageListBean commentsManage = manageList.get(1);
        setManageItem(commentsManage, commentsManageIt);

        List<OrderMainResponseBean.RESPONSEBean.BODYBean.OrderListBean> orderList = response.BODY.orderList;
        showNewOrders(orderList);
    }

    /**
     * Reads back the bean bound in bindOrderItem and opens its detail screen by orderId.
     */
    private class OrderItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            OrderMainResponseBean.RESPONSEBean.BODYBean.OrderListBean item =
                    (OrderMainResponseBean.RESPONSEBean.BODYBean.OrderListBean) v.getTag();
            OrderDetailActivity.start(self(), item.orderId);
        }
    }

    private class OrderResponseListener implements StringCallback {

        @Override
        public void onSuccess(String s) {
            Logger.warn("订单首页结果：" + s);
            dismissProgressDialog();
            // The dialog is dismissed before this check, so it closes even when the reply is not
            // shown. showData runs only when handleResponseWithLogin returns true.
            if (HttpClient2.handleResponseWithLogin(s, self())) {
                showData(s);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure the dialog closes and a toast appears; none of the screen's views are
            // updated.
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }
}
