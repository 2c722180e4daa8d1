/*
 * Lets a signed-in user replace the phone number held in the saved login data. The screen shows
 * the current number, read from LoginPrefs. A verification code is requested for that current
 * number, and once the server accepts the request a 60-second countdown locks the send button.
 * Confirming posts the old number, the new number and the code. On an accepted reply the stored
 * login JSON is rewritten with the new number and the activity finishes with RESULT_OK.
 */
package com.velvelin.account;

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
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.requestbean.GetVerifyRequestBean;
import com.velvelin.data.bean.requestbean.PhoneBindRequestBean;
import com.velvelin.data.bean.responsebean.LoginResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.timer.CountDown;
import com.velvelin.timer.CountDownListener;

public class PhoneBindActivity extends BaseActivity {

    @BindView(R.id.et_phone_PhoneBindActivity)
    BaseEditText phoneEt;
    @BindView(R.id.tv_verify_PhoneBindActivity)
    BaseTextView sendCodeBtn;
    @BindView(R.id.et_verify_PhoneBindActivity)
    BaseEditText verifyEt;
    @BindView(R.id.tv_oldPhone_PhoneBindActivity)
    BaseTextView oldPhoneTv;

    /**
     * Opens the screen for a result with request code 1028, so the caller's onActivityResult sees
     * RESULT_OK for that code only after saveBoundPhone has run.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        activity.startActivityForResult(intent, 1028);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_phone_bind);
        // Views must be bound before initView reads and fills oldPhoneTv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        // The saved login text must parse into a LoginResponseBean with a non-null RESPONSE.BODY,
        // otherwise the phone lookup below throws a NullPointerException.
        String data = LoginPrefs.getLoginInfo();
        LoginResponseBean loginResponseBean = JsonUtils.fromJson(data, LoginResponseBean.class);
        String oldPhone = loginResponseBean.RESPONSE.BODY.phone;
        oldPhoneTv.setText(oldPhone);
    }

    @OnClick(R.id.tv_confirm_PhoneBindActivity)
    public void confirm() {
        // Only the verification code is checked for emptiness; the new number is sent as typed,
        // trimmed, and the old number is read back from the label that initView filled.
        String newPhone = phoneEt.getText().toString().trim();
        String verify = verifyEt.getTrimText();
        if (TextUtils.isEmpty(verify)) {
            App.showShortToast(R.string.please_input_verify);
        } else {
            String oldPhone = oldPhoneTv.getTrimText();
            PhoneBindRequestBean requestBean = new PhoneBindRequestBean(oldPhone, newPhone, verify);
            String json = RequestUtils.buildRequestJson("MERCHANT_CHANGE_TELEPHONE", requestBean);
            Logger.warn("绑定手机号报文：" + json);
            // The progress dialog is shown after the request is started and is dismissed in both
            // BindResultCallback branches.
            request(json, new BindResultCallback());
            showProgressDialog(R.string.connecting_server);
        }
    }

    /**
     * Rewrites only the phone field of the stored login JSON and keeps the rest of the response,
     * then returns RESULT_OK to whoever called start().
     */
    private void saveBoundPhone() {
        String data = LoginPrefs.getLoginInfo();
        LoginResponseBean loginResponseBean = JsonUtils.fromJson(data, LoginResponseBean.class);
        String newPhone = phoneEt.getTrimText();
        loginResponseBean.RESPONSE.BODY.phone = newPhone;
        LoginPrefs.saveLoginInfo(JsonUtils.toJson(loginResponseBean));
        setResult(RESULT_OK);
        finish();
    }

    private void startCountdown() {
        CountDown countDown = new CountDown();
        countDown.setListener(new CountdownCallback());
        // 60000 ms gives a 60-second lock; the button stays disabled until
        // CountdownCallback.onFinish enables it again.
        countDown.start(60000L);
    }

    @OnClick(R.id.tv_verify_PhoneBindActivity)
    public void getVerify() {
        // The code is requested for the currently bound number shown in oldPhoneTv, not for the
        // new number typed into phoneEt.
        String phoneNumber = oldPhoneTv.getText().toString().trim();
        GetVerifyRequestBean verifyRequestBean = new GetVerifyRequestBean(phoneNumber, "2007");
        String json = RequestUtils.buildRequestJson("OTHER_VERIFY_CODE", verifyRequestBean);
        requestWithJson("http://shop-api.example/server/client/merchantInterface/", json, new SendCodeCallback());
        self().showProgressDialog(R.string.sending_msm);
    }

    private class SendCodeCallback implements StringCallback {

        @Override
        public void onError(Throwable ex) {
            self().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }

        @Override
        public void onSuccess(String data) {
            self().dismissProgressDialog();
            // The button is locked and the countdown started only for an accepted reply; a
            // rejected reply leaves the button usable.
            if (HttpClient2.handleResponseWithLogin(data, self())) {
                App.showShortToast(R.string.verify_code_send_success);
                sendCodeBtn.setEnabled(false);
                startCountdown();
            }
        }
    }

    private class BindResultCallback implements StringCallback {
        @Override
        public void onError(Throwable ex) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }

        @Override
        public void onSuccess(String data) {
            Logger.warn("绑定结果：" + data);
            dismissProgressDialog();
            // saveBoundPhone runs only for an accepted reply; otherwise the screen stays open with
            // the input intact.
            if (HttpClient2.handleResponseWithLogin(data, self())) {
                App.showResponseMessage(data);
                saveBoundPhone();
            }
        }
    }

    private class CountdownCallback implements CountDownListener {

        @Override
        public void onFinish() {
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setText(R.string.get_verify_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45300 ms left shows as 45 followed by the resend
            // suffix.
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒重新发送");
        }
    }
}
