/*
 * Handles sign-in by phone number and SMS code inside LoginActivity. Requesting a code checks that
 * the number is not empty and posts it; on an accepted reply the send button is locked for a
 * 60-second countdown. Logging in posts the number and code. On an accepted reply it stores the
 * raw response as login info, opens MainActivity and finishes the host. A link switches the host
 * back to the shop login form.
 */
package com.velvelin.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.requestbean.GetVerifyRequestBean;
import com.velvelin.data.bean.requestbean.SmsLoginRequestBean;
import com.velvelin.main.MainActivity;
import com.velvelin.util.Logger;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.timer.CountDown;
import com.velvelin.timer.CountDownListener;

public class PhoneLoginFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.et_phone_PhoneLoginFragment)
    BaseEditText phoneEt;
    @BindView(R.id.et_smsVerify_PhoneLoginFragment)
    BaseEditText smsVerifyEt;
    @BindView(R.id.tv_getVerify_PhoneLoginFragment)
    BaseTextView sendCodeBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent, so no container layout parameters are applied,
        // and it is bound before initView runs.
        rootView = inflater.inflate(R.layout.fragment_phone_login, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
    }

    @OnClick(R.id.tv_shopLogin_PhoneLoginFragment)
    public void showShopLogin() {
        // The host activity must be a LoginActivity; any other host throws ClassCastException
        // here.
        LoginActivity loginActivity = (LoginActivity) getActivity();
        loginActivity.showShopLogin();
    }

    private void startCountdown() {
        CountDown countDown = new CountDown();
        countDown.setListener(new CountdownCallback());
        // 60000 ms locks the send button for 60 seconds until onFinish enables it again.
        countDown.start(60000L);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_getVerify_PhoneLoginFragment)
    public void getVerify() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            App.showShortToast(R.string.please_input_phone_number);
        } else {
            // The fixed code "2005" is sent with the number; PhoneBindActivity sends "2007" with
            // the same request type.
            GetVerifyRequestBean verifyRequestBean = new GetVerifyRequestBean(phone, "2005");
            String json = RequestUtils.buildRequestJson("OTHER_VERIFY_CODE", verifyRequestBean);
            requestWithJson("http://shop-api.example/server/client/merchantInterface/", json, new SendCodeCallback());
            getBaseActivity().showProgressDialog(R.string.sending_msm);
        }
    }

    /**
     * 登录按钮
     */
    @OnClick(R.id.tv_login_PhoneLoginFragment)
    public void login() {
        String phone = phoneEt.getText().toString().trim();
        String smsCode = smsVerifyEt.getText().toString().trim();
        // The checks run in order, so an empty number is reported before an empty code and only
        // one toast appears.
        if (TextUtils.isEmpty(phone)) {
            App.showShortToast(R.string.please_input_phone_number);
        } else if (TextUtils.isEmpty(smsCode)) {
            App.showShortToast(R.string.please_input_validCode);
        } else {
            SmsLoginRequestBean smsLoginRequestBean = new SmsLoginRequestBean(phone, smsCode);
            String json = RequestUtils.buildRequestJson("AUTH_FAST_LOGIN", smsLoginRequestBean);
            requestWithJson("http://shop-api.example/server/client/merchantInterface/", json, new SmsLoginCallback());
            getBaseActivity().showProgressDialog(R.string.connecting_server);
        }
    }

    /**
     * The whole response string is stored unparsed; PhoneBindActivity later parses this same saved
     * text as a LoginResponseBean to read and rewrite the phone.
     */
    private void handleLoginSuccess(String data) {
        LoginPrefs.saveLoginInfo(data); // 保存登录成功响应数据
        MainActivity.startMainActivity(getActivity());
        App.showShortToast(R.string.login_success);
        // Finishing the host after starting MainActivity takes the login screen off the back
        // stack.
        getBaseActivity().finish();
    }

    private class SendCodeCallback implements StringCallback {
        @Override
        public void onError(Throwable ex) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }

        @Override
        public void onSuccess(String data) {
            getBaseActivity().dismissProgressDialog();
            // Without an accepted reply the dialog closes but the button stays enabled and no
            // countdown starts.
            if (HttpClient2.isSuccessResponse(data)) {
                App.showShortToast(R.string.verify_code_send_success);
                sendCodeBtn.setEnabled(false);
                startCountdown();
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
            // Shows whole seconds, truncated: 59999 ms shows as 59.
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒重新发送");
        }
    }

    private class SmsLoginCallback implements StringCallback {
        @Override
        public void onError(Throwable e) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }

        @Override
        public void onSuccess(String data) {
            getBaseActivity().dismissProgressDialog();
            Logger.warn("短信登录结果：" + data);
            // A rejected reply only dismisses the dialog, and no login info is written.
            if (HttpClient2.isSuccessResponse(data)) {
                handleLoginSuccess(data);
            }
        }
    }
}
