/*
 * Shows an order's details and lets the user send an early car-return request for it. The caller
 * packs the order into an OrderBean through start(), and onCreate binds the views, evens out two
 * title widths and fills the order panel from that bean. The user sets a return time with the
 * picker, a refund type from a bottom list and a reason in the text field. commitServer checks
 * those three inputs, builds a MERCHANT_ORDER_EBACKCAR request from them and orderId, and sends
 * it. Once the response is accepted, the screen finishes with RESULT_OK so the caller can react.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.OrderBean;
import com.velvelin.data.bean.requestbean.BackCarEarlyRequestBean;
import com.velvelin.dialog.bottomlistdialog.BottomListDialog;
import com.velvelin.util.CarStatus;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 提前还车界面
 */
public class BackCarEarlyActivity extends BaseActivity {

    @BindView(R.id.tv_backTypeTitle_backCarEarlyActivity)
    TextView backTypeTitleTv;
    @BindView(R.id.tv_timeTitle_backCarEarlyActivity)
    TextView timeTitleTv;
    @BindView(R.id.tv_backType_backCarEarlyActivity)
    TextView backTypeTv;
    @BindView(R.id.tv_time_backCarEarlyActivity)
    TextView timeTv;
    @BindView(R.id.et_backCarEarlyActivity)
    EditText et;
    @BindView(R.id.tv_commit_backCarEarlyActivity)
    TextView commitTv;

    //---------------------- 订单信息 --------------------//
    @BindView(R.id.tv_takeDate_RentCatTimeIncludeLayout)
    BaseTextView takeDateTv;
    @BindView(R.id.tv_takeTime_RentCatTimeIncludeLayout)
    BaseTextView takeTimeTv;
    @BindView(R.id.tv_intervalDate_RentCatTimeIncludeLayout)
    BaseTextView intervalDateTv;
    @BindView(R.id.tv_backDate_RentCatTimeIncludeLayout)
    BaseTextView backDateTv;
    @BindView(R.id.tv_backTime_RentCatTimeIncludeLayout)
    BaseTextView backTimeTv;
    @BindView(R.id.tv_takeAddress_AddressOrderInfoIncludeLayout)
    BaseTextView takeAddressTv;
    @BindView(R.id.tv_backAddress_AddressOrderInfoIncludeLayout)
    BaseTextView backAddressTv;
    @BindView(R.id.tv_orderStatus_shopCommentActivity)
    BaseTextView orderStatusTv;
    @BindView(R.id.tv_carPrice_shopCommentActivity)
    BaseTextView carPriceTv;
    @BindView(R.id.tv_time_shopCommentActivity)
    TextView orderTimeTv;
    @BindView(R.id.tv_orderId_shopCommentActivity)
    TextView orderIdTv;
    @BindView(R.id.iv_shopCommentActivity)
    ImageView carImgIv;
    @BindView(R.id.tv_carName_shopCommentActivity)
    TextView carNameTv;
    @BindView(R.id.tv_carInfo_shopCommentActivity)
    TextView carInfoTv;

    /**
     * Created on the first tap of the refund-type field and then reused; the item listener is set
     * again before each show.
     */
    private BottomListDialog bottomListDialog; // 选择退款类型弹框
    /**
     * Copied from the intent's OrderBean in showOrder and sent as the order key in the
     * early-return request.
     */
    private String orderId; // 订单ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_back_car_early);
        // Binding must happen before observeTitleWidth and showOrder, because both use the
        // bound views.
        ButterKnife.bind(this);
        observeTitleWidth();
        showOrder();
    }

    @OnClick(R.id.iv_time_backCarEarlyActivity)
    public void pickTime() {
        // Six flags are passed and the last is false; commitServer later appends ":00" to whatever
        // text this picker writes into timeTv.
        DateUtils.showPicker(this, new TimeSelectListener(),
                new boolean[]{true, true, true, true, true, false}, "选择时间");
    }

    private class TimeSelectListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
        @Override
        public void onTimeSelect(Date date, View v) {
            // The formatted time text is what commitServer reads back, so timeTv acts as the only
            // store of the chosen return time.
            timeTv.setText(DateUtils.formatDateTime(date.getTime()));
        }
    }

    @OnClick(R.id.tv_backType_backCarEarlyActivity)
    public void selectBackType() {
        // Stays -1 when the field's text matches neither entry, for example before any choice is
        // made, so the list opens with no preselected row.
        int defSelect = -1;
        List<String> datas = new ArrayList<>();
        datas.add("原价退款");
        datas.add("扣除违约金");
        // Matching the current text against the same two strings that fill the list re-highlights
        // the last choice: text equal to the second entry gives defSelect 1.
        switch (backTypeTv.getText().toString()) {
            case "原价退款":
                defSelect = 0;
                break;
            case "扣除违约金":
                defSelect = 1;
                break;
        }

        if (bottomListDialog == null)
            bottomListDialog = new BottomListDialog(this);
        bottomListDialog.setItemListener(new BackTypeSelectListener());
        bottomListDialog.showItems(datas, defSelect);
    }

    private class BackTypeSelectListener implements BottomListDialog.OnItemSelectedListener {
        @Override
        public void onItemSelected(int which, String item) {
            // The chosen item's text becomes the field's text, which is what both the next
            // selectBackType call and commitServer read.
            backTypeTv.setText(item);
            bottomListDialog.cancelDialog();
        }
    }

    @OnClick(R.id.tv_commit_backCarEarlyActivity)
    public void commitServer() {
        // An empty time field gives ":00", length 3, which the next check treats as no time
        // chosen; any picked text of n characters gives length n + 3 and passes.
        String backTime = timeTv.getText().toString() + ":00";
        if (backTime.length() == 3) {
            App.showShortToast(R.string.please_check_back_car_time);
            return;
        }

        String reason = et.getText().toString().trim();
        if (TextUtils.isEmpty(reason))
            App.showShortToast("请输入提前还车原因");
        else {
            String returnMoney = backTypeTv.getText().toString();
            if (TextUtils.isEmpty(returnMoney))
                App.showShortToast("请选择退款类型");
            else {
                // 开始提交
                String eBackcar;
                // The first list entry maps to "0"; any other non-empty text, in practice the
                // second entry, maps to "1".
                if (TextUtils.equals("原价退款", returnMoney))
                    eBackcar = "0";
                else
                    eBackcar = "1";

                String requestJson = RequestUtils.buildRequestJson("MERCHANT_ORDER_EBACKCAR",
                        new BackCarEarlyRequestBean(orderId, backTime, reason, eBackcar));
                Logger.warn("提前还车请求报文：" + requestJson);
                // The progress dialog shown next is dismissed in both onSuccess and onError.
                request(requestJson, new ServerResponseCallback());
                showProgressDialog(R.string.connecting_server);
            }
        }
    }

    private class ServerResponseCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("提前还车请求结果：" + response);
            // Only an accepted response shows the server message and closes the screen with
            // RESULT_OK; otherwise the screen stays open and the user can submit again.
            if (HttpClient2.handleResponseWithLogin(response, self())) {
                App.showResponseMessage(response);
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    private void showOrder() {
        // Requires the "ORDER_BEAN" extra that start() puts in; without it orderBean is null and
        // the next line throws.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("ORDER_BEAN");
        orderId = orderBean.orderId;
        orderIdTv.setText("订单号：" + orderBean.orderId);
        if (TextUtils.isEmpty(orderBean.carImgUrl))
            carImgIv.setImageResource(R.mipmap.no_img);
        else
            ImageLoadUtils.loadImageFromActivity(this, orderBean.carImgUrl, carImgIv);
        carNameTv.setText(orderBean.carName);
        // The three spec fields are joined with "|"; by Java string rules a null field shows as
        // the text "null".
        carInfoTv.setText(orderBean.carSndcap1 + "|" + orderBean.carSndcap2 + "|" + orderBean.carSndcap3);
        orderTimeTv.setText(orderBean.date);
        // ---------------------------------------------------  订单信息
        takeDateTv.setText(DateUtils.formatMonthDay(orderBean.startTime));
        takeTimeTv.setText(DateUtils.formatWeekAndTime(orderBean.startTime));
        // Already carries the unit text, because start() appended it to the number.
        intervalDateTv.setText(orderBean.betweeenTime);
        backDateTv.setText(DateUtils.formatMonthDay(orderBean.endTime));
        backTimeTv.setText(DateUtils.formatWeekAndTime(orderBean.endTime));
        takeAddressTv.setText(orderBean.takeAddress);
        backAddressTv.setText(orderBean.backAddress);
        carPriceTv.setText("￥" + orderBean.price);
        orderStatusTv.setText(CarStatus.orderStatusText(orderBean.status));
    }

    /**
     * Builds the OrderBean from loose strings, so callers need not hold one. It opens the screen
     * for a result with request code 1010, and the caller gets RESULT_OK after a successful
     * submit.
     */
    public static void start(Activity from, String orderId, String orderTime, String carImgUrl, String carName,
                             String carCapBoxConfig, String carCapEnergyConfig, String carDriveConfig,
                             String startTime, String endTime, String betweeenTime, String betweeenTimeUnit,
                             String takeCarAddress, String backCarAddress, String orderStatusCode, String carPrice) {
        OrderBean orderBean = new OrderBean(
                orderId, orderTime, carImgUrl, carName, carCapBoxConfig, carCapEnergyConfig, carDriveConfig);
        orderBean.startTime = startTime;
        orderBean.endTime = endTime;
        // Number and unit are merged into one display string here, e.g. "3" plus the text rentUnit
        // returns for the unit code.
        orderBean.betweeenTime = betweeenTime + CarStatus.rentUnit(betweeenTimeUnit);
        orderBean.takeAddress = takeCarAddress;
        orderBean.backAddress = backCarAddress;
        orderBean.status = orderStatusCode;
        orderBean.price = carPrice;

        Intent intent = new Intent(from, BackCarEarlyActivity.class);
        intent.putExtra("ORDER_BEAN", orderBean);
        from.startActivityForResult(intent, 1010);
    }

    /**
     * 测量还车信息和时间的标题长度，让他们长度一样
     */
    private void observeTitleWidth() {
        timeTitleTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the width copy runs once per
                // onCreate rather than on every layout pass.
                timeTitleTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Gives the refund-type title the measured width of the time title so both rows
                // line up; it does not check for a zero width.
                backTypeTitleTv.getLayoutParams().width = timeTitleTv.getWidth();
                backTypeTitleTv.requestLayout();
            }
        });
    }
}
