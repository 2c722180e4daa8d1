/*
 * Lets the merchant rate and comment on an order. start packs the order's details into a
 * serializable OrderBean, initData shows them, and commit sends three star ratings plus the
 * comment text as a MERCHANT_ORDER_EVALUATE request. All three star bars start at five and are
 * changed through one shared listener. On a successful reply the activity sets RESULT_OK and
 * finishes; it is started with request code 1010, which OrderManagerActivity uses to reload its
 * current list page.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.customview.StarBar;
import com.velvelin.data.bean.OrderBean;
import com.velvelin.data.bean.requestbean.ShopCommentRequestBean;
import com.velvelin.util.CarStatus;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;

/**
 * 商家评论界面
 */
public class ShopCommentActivity extends BaseActivity {

    @BindView(R.id.iv_shopCommentActivity) ImageView carImgIv;
    @BindView(R.id.tv_carName_shopCommentActivity) TextView carNameTv;
    @BindView(R.id.tv_carInfo_shopCommentActivity) TextView carInfoTv;
    @BindView(R.id.tv_takeDate_RentCatTimeIncludeLayout) BaseTextView takeDateTv;
    @BindView(R.id.tv_takeTime_RentCatTimeIncludeLayout) BaseTextView takeTimeTv;
    @BindView(R.id.tv_intervalDate_RentCatTimeIncludeLayout) BaseTextView intervalDateTv;
    @BindView(R.id.tv_backDate_RentCatTimeIncludeLayout) BaseTextView backDateTv;
    @BindView(R.id.tv_backTime_RentCatTimeIncludeLayout) BaseTextView backTimeTv;
    @BindView(R.id.tv_takeAddress_AddressOrderInfoIncludeLayout) BaseTextView takeAddressTv;
    @BindView(R.id.tv_backAddress_AddressOrderInfoIncludeLayout) BaseTextView backAddressTv;
    @BindView(R.id.tv_carPrice_shopCommentActivity) BaseTextView carPriceTv;
    @BindView(R.id.tv_time_shopCommentActivity) TextView timeTv;
    @BindView(R.id.tv_orderStatus_shopCommentActivity) BaseTextView orderStatusTv;
    @BindView(R.id.et_comment_shopCommentActivity) BaseEditText et;
    @BindView(R.id.tv_orderId_shopCommentActivity) TextView orderIdTv;
    @BindView(R.id.sb_serviceManner_shopCommentActivity) StarBar serviceMannerSb;
    @BindView(R.id.sb_carClean_shopCommentActivity) StarBar carCleanSb;
    @BindView(R.id.sb_carStatus_shopCommentActivity) StarBar carStatusSb;

    /**
     * Taken from the passed OrderBean in initData and sent with the comment in commit.
     */
    private String orderId;

    public static void start(Activity activity, String orderId, String carImgUrl, String carName,
            String carBrand, String carSndcap2, String carTransmission, String carSndcap3,
            String startTime, String endTime, String intervalNumber,
            String intervalUnit, String takeAddress, String backAddress, String orderStatus,
            String price) {
        OrderBean order = new OrderBean(orderId, carImgUrl, carName, carBrand, carSndcap2,
                carTransmission, carSndcap3);
        order.startTime = startTime;
        order.endTime = endTime;
        // The duration text joins the number with the unit text from CarStatus.rentUnit.
        order.betweeenTime = intervalNumber + CarStatus.rentUnit(intervalUnit);
        order.takeAddress = takeAddress;
        order.backAddress = backAddress;
        order.status = orderStatus;
        order.price = price;

        Intent intent = new Intent(activity, ShopCommentActivity.class);
        intent.putExtra("ORDER_BEAN", order);
        // Started for a result with code 1010, the code OrderManagerActivity.onActivityResult
        // checks before reloading.
        activity.startActivityForResult(intent, 1010);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_shop_comment);
        // Views must be bound before initView and initData, which both use them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick(R.id.tv_commit_shopCommentActivity) public void commit() {
        // Each rating is sent as its star count in text form, e.g. 4 becomes "4".
        String serviceManner = serviceMannerSb.getSelectedStarCount() + "";
        String carClean = carCleanSb.getSelectedStarCount() + "";
        String carStatus = carStatusSb.getSelectedStarCount() + "";
        String content = et.getText().toString().trim();
        // An empty or whitespace-only comment stops the submission with a prompt, so ratings alone
        // are never sent.
        if (TextUtils.isEmpty(content)) {
            App.showShortToast(R.string.please_input_shop_comment);
            return;
        }
        ShopCommentRequestBean bean = new ShopCommentRequestBean(orderId, serviceManner, carClean,
                carStatus, content);
        String request = RequestUtils.buildRequestJson("MERCHANT_ORDER_EVALUATE", bean);
        Logger.warn("提交评论报文：" + request);
        request(request, new CommentCallback());
        // CommentCallback dismisses this dialog on both paths.
        showProgressDialog(R.string.connecting_server);
    }

    private void initData() {
        // The ORDER_BEAN extra is required here, and start is what supplies it.
        OrderBean order = (OrderBean) getIntent().getSerializableExtra("ORDER_BEAN");
        orderId = order.orderId;
        orderIdTv.setText("订单号：" + order.orderId);
        // Without an image URL, a local placeholder is shown instead of loading an image.
        if (TextUtils.isEmpty(order.carImgUrl)) {
            carImgIv.setImageResource(R.mipmap.no_img);
        } else {
            ImageLoadUtils.loadImageFromActivity(this, order.carImgUrl, carImgIv);
        }
        carNameTv.setText(order.carName);
        // The three car fields are joined with "|" separators.
        carInfoTv.setText(order.carSndcap1 + "|" + order.carSndcap2 + "|" + order.carSndcap3);
        timeTv.setText(order.date);

        takeDateTv.setText(DateUtils.formatMonthDay(order.startTime));
        takeTimeTv.setText(DateUtils.formatWeekAndTime(order.startTime));
        intervalDateTv.setText(order.betweeenTime);
        backDateTv.setText(DateUtils.formatMonthDay(order.endTime));
        backTimeTv.setText(DateUtils.formatWeekAndTime(order.endTime));
        takeAddressTv.setText(order.takeAddress);
        backAddressTv.setText(order.backAddress);
        carPriceTv.setText("￥" + order.price);

        orderStatusTv.setText(CarStatus.orderStatusText(order.status));
    }

    private void initView() {
        et.setBackground(ShapeUtils.createStrokedRoundedDrawable(getResources().getColor(R.color.gray_8a96a5), 10, 3));
        StarClickListener clickListener = new StarClickListener();
        serviceMannerSb.setOnStarClickListener(clickListener);
        carCleanSb.setOnStarClickListener(clickListener);
        carStatusSb.setOnStarClickListener(clickListener);

        // Each rating starts at five stars.
        serviceMannerSb.setSelectedStarCount(5);
        carCleanSb.setSelectedStarCount(5);
        carStatusSb.setSelectedStarCount(5);
    }

    private class StarClickListener implements StarBar.OnStarClickListener {
        @Override public void onStarClick(StarBar starBar, int star, View view) {
            // Adds one to the reported star index, so an index of 2 selects three stars.
            starBar.setSelectedStarCount(star + 1);
        }
    }

    private class CommentCallback implements StringCallback {
        @Override public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("提交评论结果:" + response);
            if (!HttpClient2.handleResponseWithLogin(response, self())) {
                return;
            }
            App.showResponseMessage(response);
            // RESULT_OK lets the caller reload; OrderManagerActivity does this for request code
            // 1010.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override public void onError(Throwable t) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }
}
