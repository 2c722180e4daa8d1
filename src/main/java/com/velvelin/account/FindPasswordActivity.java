/*
 * Resets a forgotten password in two steps. getVerify() checks the phone number and asks a fixed
 * server URL to send a verification code; on success SendCodeCallback disables the send button and
 * starts a 60-second CountDown whose listener relabels the button each tick and re-enables it at
 * the end. confirm() then checks five fields and that the two new passwords match, encrypts the
 * new password under a key cut from the request timestamp, and submits it with shop number, phone
 * and code. Each request shows a progress dialog that its callback dismisses on both success and
 * error.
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
import com.velvelin.data.bean.requestbean.FindPasswordRequestBean;
import com.velvelin.data.bean.requestbean.GetVerifyRequestBean;
import com.velvelin.timer.CountDown;
import com.velvelin.timer.CountDownListener;
import com.velvelin.util.AesUtils;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.et_shopNumber_FindPasswordActivity)
    BaseEditText shopNumberEt;
    @BindView(R.id.et_phone_FindPasswordActivity)
    BaseEditText phoneEt;
    @BindView(R.id.et_verify_FindPasswordActivity)
    BaseEditText verifyEt;
    @BindView(R.id.et_newPassword_FindPasswordActivity)
    BaseEditText newPasswordEt;
    @BindView(R.id.et_confirmPassword_FindPasswordActivity)
    BaseEditText confirmPasswordEt;
    @BindView(R.id.tv_getVerify_FindPasswordActivity)
    BaseTextView sendCodeBtn;

    /**
     * Called only from SendCodeCallback after the button has been disabled; a new CountDown is
     * created on each call.
     */
    private void startCountDown() {
        CountDown countDown = new CountDown();
        countDown.setListener(new CountdownCallbackImpl());
        // 60 * 1000 = 60000 milliseconds, a one-minute wait before another code can be requested.
        countDown.start(60 * 1000);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FindPasswordActivity.class));
    }

    @OnClick(R.id.tv_confirm_FindPasswordActivity)
    public void confirm() {
        String shopNumber = shopNumberEt.getTrimText();
        String phoneNumber = phoneEt.getTrimText();
        String verify = verifyEt.getTrimText();
        String newPassword = newPasswordEt.getTrimText();
        String confirmPassword = confirmPasswordEt.getTrimText();

        // Each check stops at the first failure and shows a single toast, so this order is the
        // order in which the user is prompted.
        if (TextUtils.isEmpty(shopNumber)) {
            App.showShortToast(R.string.shop_number_hint);
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            App.showShortToast(R.string.please_input_phone_number);
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            App.showShortToast(R.string.please_input_verify);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            App.showShortToast(R.string.please_input_new_password);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            App.showShortToast(R.string.please_input_confirm_password);
            return;
        }
        // Runs only after both are non-empty; TextUtils.equals compares the trimmed strings
        // exactly, case included.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            App.showShortToast("确认密码错误，请重新输入");
            return;
        }

        String date = DateUtils.now();
        // The date needs at least 17 characters; for a 20-character date the key is indices 3 to
        // 18, 16 characters with the last one excluded.
        int length = date.length();
        // The encryption key is cut from the request timestamp
        String tempKey = date.substring(length - 17, length - 1);
        String newPasswordEncoded = AesUtils.encryptAes(newPassword, tempKey);

        FindPasswordRequestBean requestBean = new FindPasswordRequestBean(phoneNumber, shopNumber, verify, newPasswordEncoded);
        // Only the new password is encrypted; shop number, phone and code go in as typed, and the
        // date used for the key is passed along.
        String json = RequestUtils.buildRequestJsonWithDate("MERCHANT_MODIFY_PASSWORD", requestBean, date);

        showProgressDialog(R.string.finding_password);
        request(json, new ResetPasswordCallback());
    }

    @OnClick(R.id.tv_getVerify_FindPasswordActivity)
    public void getVerify() {
        // Only the phone field is read here, so a code can be requested before the other fields
        // are filled in.
        String phone = phoneEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            App.showShortToast(R.string.please_input_phone_number);
            return;
        }
        // Empty input gets its own message before this format check runs.
        if (!StringUtils.isPhoneNumber(phone)) {
            App.showShortToast(R.string.please_input_right_phone);
            return;
        }

        // The second argument is passed through unchanged as "2002".
        GetVerifyRequestBean requestBean = new GetVerifyRequestBean(phone, "2002");
        // Unlike confirm(), this uses buildRequestJson without a date, and no value here is
        // encrypted.
        String json = RequestUtils.buildRequestJson("OTHER_VERIFY_CODE", requestBean);

        // Sent to this explicit URL through requestWithJson, not through request() as confirm()
        // does.
        requestWithJson("http://merchant.example/server/client/merchantInterface/", json, new SendCodeCallback());
        self().showProgressDialog(R.string.sending_msm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
    }

    private class ResetPasswordCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            Logger.warn("找回密码结果：" + response);
            // On a response that fails isSuccessResponse nothing is shown here and the screen
            // stays open for another attempt.
            if (HttpClient2.isSuccessResponse(response)) {
                App.showResponseMessage(response);
                finish();
            }
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }

    }

    private class SendCodeCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            self().dismissProgressDialog();
            if (HttpClient2.isSuccessResponse(response)) {
                App.showShortToast(R.string.verify_code_send_success);
                // Stays disabled until CountdownCallbackImpl.onFinish re-enables it, so no second
                // code can be requested during the wait; after a failed send the button remains
                // enabled.
                sendCodeBtn.setEnabled(false);
                startCountDown();
            }
        }

        @Override
        public void onError(Throwable e) {
            self().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    /**
     * Drives the send button's label and enabled state during the wait.
     */
    private class CountdownCallbackImpl implements CountDownListener {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value, for example 45900 ms shows as 45.
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒重新发送");
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setText(R.string.get_verify_code);
        }
    }

}
