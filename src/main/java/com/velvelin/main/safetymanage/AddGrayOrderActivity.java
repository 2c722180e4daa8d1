/*
 * Collects a name, phone, ID card number and reason for a gray-list entry and sends them to the
 * server as a MERCHANT_BLACK_UPDATE request. Callers open the form with start for a new entry or
 * with startEdit for an existing one. startEdit passes the entry's id and fields as intent extras,
 * and initViews switches to edit mode when that id extra is non-empty. confirm validates the
 * input, builds the request and shows a progress dialog. AddGrayOrderCallback then closes the
 * dialog and returns RESULT_OK to the caller once the server accepts the change.
 */
package com.velvelin.main.safetymanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.data.bean.requestbean.GrayOrderChangeRequestBean;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

public class AddGrayOrderActivity extends BaseActivity {
    @BindView(R.id.tl_AddGrayOrderActivity)
    TitleLayout tl;

    @BindView(R.id.item_name_AddGrayOrderActivity)
    InputTextLayout nameItem;

    @BindView(R.id.item_phone_AddGrayOrderActivity)
    InputTextLayout phoneItem;

    @BindView(R.id.item_idCard_AddGrayOrderActivity)
    InputTextLayout idCardItem;

    @BindView(R.id.et_reason_AddGrayOrderActivity)
    BaseEditText reasonEt;

    /**
     * Non-empty only in edit mode. It is read once in initViews and checked again in confirm to
     * decide whether the request carries an id.
     */
    private String orderId;

    private void initViews() {
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // 当gray_order_id不为空，是修改灰名单
        orderId = getIntent().getStringExtra("GRAY_ORDER_ID");
        if (!TextUtils.isEmpty(orderId)) {
            tl.setTitleText("修改灰名单");
            nameItem.setContentText(getIntent().getStringExtra("GRAY_ORDER_NAME"));
            phoneItem.setContentText(getIntent().getStringExtra("GRAY_ORDER_PHONE"));
            idCardItem.setContentText(getIntent().getStringExtra("GRAY_ORDER_IDCARD"));
            reasonEt.setText(getIntent().getStringExtra("GRAY_ORDER_REASON"));
        }
    }

    /**
     * Opens an empty form. With no GRAY_ORDER_ID extra, initViews stays in add mode, and request
     * code 1022 matches startEdit.
     */
    public static void start(Activity activity) {

        activity.startActivityForResult(new Intent(activity, AddGrayOrderActivity.class), 1022);

    }

    public static void startEdit(Activity activity, String orderId,
                                 String name, String phone, String idCard, String reason) {

        Intent intent = new Intent(activity, AddGrayOrderActivity.class);
        intent.putExtra("GRAY_ORDER_ID", orderId);
        intent.putExtra("GRAY_ORDER_NAME", name);
        intent.putExtra("GRAY_ORDER_PHONE", phone);
        intent.putExtra("GRAY_ORDER_IDCARD", idCard);
        intent.putExtra("GRAY_ORDER_REASON", reason);
        activity.startActivityForResult(intent, 1022);

    }

    /**
     * Checks the fields in the order name, phone, ID card, reason. The first empty one shows its
     * hint toast and nothing is sent.
     */
    @OnClick(R.id.tv_confirm_AddGrayOrderActivity)
    public void confirm() {
        String name = nameItem.getContentText();
        String phone = phoneItem.getContentText();
        String idCard = idCardItem.getContentText();
        String reason = reasonEt.getTrimText();

        if (TextUtils.isEmpty(name)) {
            App.showShortToast(R.string.name_hint);
        } else if (TextUtils.isEmpty(phone)) {
            App.showShortToast(R.string.contact_method_hint);
        } else if (TextUtils.isEmpty(idCard)) {
            App.showShortToast(R.string.id_card_number_hint);
        } else if (TextUtils.isEmpty(reason)) {
            App.showShortToast(R.string.reason_hint);
        } else {
            GrayOrderChangeRequestBean requestBean =
                    GrayOrderChangeRequestBean.getAddGrayOrderBean(
                            name, phone, idCard, reason
                    );
            // 修改时带上id和类型
            if (!TextUtils.isEmpty(orderId)) {
                // The id plus type "1" turn the same request action into an edit; for a new entry
                // neither is set here.
                requestBean.id = orderId;
                requestBean.type = "1";
            }
            String json = RequestUtils.buildRequestJson("MERCHANT_BLACK_UPDATE", requestBean);
            Logger.warn("添加报文：" + json);
            request(json, new AddGrayOrderCallback());
            showProgressDialog(R.string.connecting_server);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_add_gray_order);
        initViews();
    }

    private class AddGrayOrderCallback implements StringCallback {
        @Override
        public void onSuccess(String responseStr) {
            Logger.warn("添加灰名单结果：" + responseStr);
            dismissProgressDialog();
            // Only a response accepted by handleResponseWithLogin closes the screen. Otherwise the
            // dialog is gone but the form stays filled, so the user can resubmit.
            if (HttpClient2.handleResponseWithLogin(responseStr, self())) {
                App.showResponseMessage(responseStr);
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            // A network failure keeps the activity open with its input intact for another try.
            App.showShortToast(R.string.network_error);
        }
    }
}
