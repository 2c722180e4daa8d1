/*
 * Lets a signed-in user change their password. confirm() checks both fields, encrypts the old and
 * new password with AES under a key sliced from the current timestamp, and sends them with that
 * same timestamp in the request JSON. ChangePwdResultCallback then closes the progress dialog and,
 * on an accepted response, closes the screen; a network failure shows an error toast instead.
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
import com.velvelin.data.bean.requestbean.ChangePwdRequestBean;
import com.velvelin.util.AesUtils;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.et_oldPwd_ChangePwdActivity)
    BaseEditText oldPwdEt;
    @BindView(R.id.et_newPwd_ChangePwdActivity)
    BaseEditText newPwdEt;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePwdActivity.class));
    }

    @OnClick(R.id.tv_confirm_ChangePwdActivity)
    public void confirm() {
        String oldPwd = oldPwdEt.getTrimText();
        String newPwd = newPwdEt.getTrimText();

        // Fields are checked in order and only the first empty one is reported; input made only of
        // spaces counts as empty because it was trimmed.
        if (TextUtils.isEmpty(oldPwd)) {
            App.showShortToast(R.string.please_input_old_pwd);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            App.showShortToast(R.string.please_input_new_pwd);
            return;
        }

        String date = DateUtils.now();
        // The date needs at least 17 characters or substring throws; for a 20-character date the
        // slice is indices 3 to 18, which is 16 characters, leaving off the final one.
        int length = date.length();
        // The encryption key is cut from the request timestamp
        String tempKey = date.substring(length - 17, length - 1);
        String oldPwdEncoded = AesUtils.encryptAes(oldPwd, tempKey);
        String newPwdEncoded = AesUtils.encryptAes(newPwd, tempKey);

        ChangePwdRequestBean requestBean = new ChangePwdRequestBean(oldPwdEncoded, newPwdEncoded);
        // The same date string used for the key is passed in, so the key and the request carry one
        // timestamp.
        String json = RequestUtils.buildRequestJsonWithDate("MERCHANT_MODIFY_PASSWORD3", requestBean, date);

        // Both callback paths dismiss this dialog.
        showProgressDialog(R.string.connecting_server);
        request(json, new ChangePwdResultCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
    }

    private class ChangePwdResultCallback implements StringCallback {

        @Override
        public void onSuccess(String response) {
            Logger.warn("修改密码结果：" + response);
            dismissProgressDialog();
            // The server message is shown and the screen closed only when this check returns true;
            // otherwise the activity stays open with the fields as typed.
            if (HttpClient2.handleResponseWithLogin(response, self())) {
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

}
