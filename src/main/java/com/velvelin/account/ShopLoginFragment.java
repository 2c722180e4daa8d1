/*
 * Runs merchant sign-in with an id, a password and an image captcha. Opening the form, or tapping
 * the image or its status text, fetches a captcha bitmap on an IO thread. The cookie that comes
 * back with the bitmap is kept in verifyIv's tag, and login requires it. Login encrypts the
 * password with a key cut from the request timestamp and posts it with the captcha cookie. On an
 * accepted reply it saves the response and opens MainActivity; any failure fetches a new captcha.
 * A layout listener gives the input rows' titles the same width once they have been measured.
 */
package com.velvelin.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.LoginInputLayout;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.data.bean.requestbean.ShopLoginRequestBean;
import com.velvelin.data.bean.requestbean.VerifyCodeRequestBean;
import com.velvelin.main.MainActivity;
import com.velvelin.util.AesUtils;
import com.velvelin.util.DateUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.net.BitmapCallback;
import com.velvelin.util.net.CookieBitmap;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class ShopLoginFragment extends BaseFragment {

    private View rootView;
    @BindView(R.id.item_id_shopLoginFragment)
    LoginInputLayout idItem;
    @BindView(R.id.item_pwd_shopLoginFragment)
    LoginInputLayout pwdItem;
    @BindView(R.id.item_number_shopLoginFragment)
    LoginInputLayout numberItem;
    @BindView(R.id.iv_verify_shopLoginFragment)
    ImageView verifyIv;
    @BindView(R.id.tv_verifyCode_shopLoginFragment)
    BaseTextView verifyCodeTitleTv;
    @BindView(R.id.et_verifyCode_shopLoginFragment)
    BaseEditText verifyCodeEt;
    @BindView(R.id.tv_verify_shopLoginFragment)
    TextView verifyResultTv;
    @BindView(R.id.tv_login_shopLoginFragment)
    View loginBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_login, null);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        pwdItem.setPasswordMode();
        numberItem.setNumberInputType();
        idItem.setNumberInputType();
        // Widths are known only after layout, so the title alignment waits for a global layout
        // pass.
        numberItem.getViewTreeObserver().addOnGlobalLayoutListener(new TitleWidthSyncer());
        loginBtn.setBackground(ShapeUtils.createRoundedDrawable(getResources().getColor(R.color.black_343c60),
                getResources().getDimensionPixelSize(R.dimen.x5)));
    }

    /**
     * 点击验证码图片或者“加载失败，请点击重新加载”就重新请求验证码。
     */
    @OnClick({R.id.tv_verify_shopLoginFragment, R.id.iv_verify_shopLoginFragment})
    public void initData() {
        // While the status text reads as loading, a fetch is already running, so a repeat tap
        // returns here instead of starting a second request.
        String verifyCodeHint = verifyResultTv.getText().toString();
        if (TextUtils.equals(verifyCodeHint, getString(R.string.verify_code_loading))) {
            return;
        }
        // Showing the loading state also clears the old cookie, so login is refused until the new
        // image arrives.
        showVerifyLoading();
        VerifyCodeRequestBean requestBean = new VerifyCodeRequestBean();
        String json = RequestUtils.buildRequestJson("OTHER_IMAGE_CODE", requestBean);
        Logger.warn("开始获取图片");
        requestVerify("http://shop-api.example/server/client/merchantInterface/", json, new BitmapCallback() {
            @Override
            public void onError(Throwable ex) {
                Logger.warn("获取图片失败");
                App.showShortToast(R.string.get_image_failed);
                showVerifyFailed();
            }

            @Override
            public void onSuccess(CookieBitmap cookieBitmap) {
                Logger.warn("获取图片成功");
                // A null result is routed to onError, which shows the failure text and leaves the
                // tag null.
                if (cookieBitmap == null) {
                    this.onError(new NullPointerException("VerifyDataBean为null"));
                } else {
                    showVerifyImage(cookieBitmap.bitmap);
                    // The cookie stored here pairs the shown image with the login request, and
                    // login reads it back from this tag.
                    verifyIv.setTag(cookieBitmap.cookie);
                }
            }
        });
    }

    /**
     * 请求登录
     */
    @OnClick(R.id.tv_login_shopLoginFragment)
    public void login() {
        String id = idItem.getInputText();
        String password = pwdItem.getInputText();
        String verifyCode = verifyCodeEt.getText().toString().trim();
        // The checks run in order: id, password, typed captcha, then the captcha cookie. The first
        // failure shows its toast and nothing is sent.
        if (TextUtils.isEmpty(id)) {
            App.showShortToast(R.string.phone_hint);
        } else if (TextUtils.isEmpty(password)) {
            App.showShortToast(R.string.please_input_password);
        } else if (TextUtils.isEmpty(verifyCode)) {
            App.showShortToast(R.string.please_input_verify);
        } else if (verifyIv.getTag() == null) {
            App.showShortToast(R.string.verify_code_failure);
        } else {
            String requestTime = DateUtils.now();
            int length = requestTime.length();
            // Takes the 16 characters that end one before the last character; for a 20-character
            // timestamp these are indexes 3 to 18. The timestamp must be at least 17 characters
            // long, or substring throws.
            String aesKey = requestTime.substring(length - 17, length - 1);
            String encryptPwd = AesUtils.encryptAes(password, aesKey);
            ShopLoginRequestBean request = new ShopLoginRequestBean(id, encryptPwd, null, verifyCode);
            // The same timestamp that supplied the key is passed to the JSON builder, so the key
            // and the request time stay paired.
            String json = RequestUtils.buildRequestJsonWithDate("AUTH_COMMON_LOGIN2", request, requestTime);
            Map<String, String> params = new HashMap<>();
            params.put("json", json);
            // The cookie from the captcha fetch travels with the JSON, so the typed code is sent
            // together with the image it belongs to.
            params.put("cookie", (String) verifyIv.getTag());
            requestWithParams("http://shop-api.example/server/client/merchantInterface/", "postJsonWithCookie", params,
                    new ShopLoginCallback());
            getBaseActivity().showProgressDialog(R.string.network_loading);
        }
    }

    /**
     * 忘记密码
     */
    @OnClick(2131297091)
    public void changePw() {
        FindPasswordActivity.start(getBaseActivity());
    }

    @OnClick(2131296854)
    public void smsLogin() {
        ((LoginActivity) getBaseActivity()).showPhoneLogin();
    }

    private void handleLoginSuccess(String data) {
        LoginPrefs.saveLoginInfo(data); // 保存登录成功响应数据
        MainActivity.startMainActivity(getActivity());
        App.showShortToast(R.string.login_success);
        getBaseActivity().finish();
    }

    private void showVerifyImage(Bitmap bitmap) {
        verifyResultTv.setVisibility(View.GONE);
        verifyIv.setVisibility(View.VISIBLE);
        verifyIv.setImageBitmap(bitmap);
        // The status text moves off the loading string even while it is hidden, which lets the
        // next initData call get past the loading guard.
        verifyResultTv.setText(R.string.verify_code_loadcomplete);
    }

    private void showVerifyFailed() {
        verifyResultTv.setVisibility(View.VISIBLE);
        verifyIv.setVisibility(View.GONE);
        // Clearing the tag blocks login until a new captcha loads.
        verifyIv.setTag(null);
        verifyResultTv.setText(R.string.get_image_failed);
    }

    private void showVerifyLoading() {
        verifyResultTv.setVisibility(View.VISIBLE);
        verifyIv.setVisibility(View.GONE);
        verifyIv.setTag(null);
        verifyResultTv.setText(R.string.verify_code_loading);
    }

    /**
     * The fetch runs on the IO scheduler and its result is delivered on the main thread, where the
     * callback updates views.
     */
    public Subscription requestVerify(String url, String json, BitmapCallback callback) {
        return Observable.create(new VerifyCodeSource(url, json))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ObserverWrapper(callback));
    }

    private class VerifyCodeSource implements Observable.OnSubscribe<CookieBitmap> {
        private String url;
        private String json;

        public VerifyCodeSource(String url, String json) {
            this.url = url;
            this.json = json;
        }

        @Override
        public void call(Subscriber<? super CookieBitmap> subscriber) {
            // Emits exactly one value, which may be null, then completes.
            subscriber.onNext(HttpClient2.fetchBitmapWithCookie(url, json));
            subscriber.onCompleted();
        }
    }

    private class ShopLoginCallback implements StringCallback {
        @Override
        public void onSuccess(String data) {
            getBaseActivity().dismissProgressDialog();
            Logger.warn("商户登录返回结果：" + data);
            // On a rejected reply a new captcha is fetched, so the next attempt uses a fresh image
            // and cookie.
            if (!HttpClient2.isSuccessResponse(data)) {
                initData();
            } else {
                handleLoginSuccess(data);
            }
        }

        @Override
        public void onError(Throwable ex) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.login_failed);
            initData();
        }
    }

    /**
     * 把 BitmapCallback 包装成观察者
     */
    private class ObserverWrapper implements Observer<CookieBitmap> {

        private BitmapCallback callback;

        public ObserverWrapper(BitmapCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable e) {
            // The error goes to the callback's onError, which shows the failed state and clears
            // the cookie.
            callback.onError(e);
            e.printStackTrace();
        }

        @Override
        public void onNext(CookieBitmap s) {
            callback.onSuccess(s);
        }

        /**
         * Nothing is done on completion; the single value was already handled in onNext.
         */
        @Override
        public void onCompleted() {
        }
    }

    /**
     * 使idItem、pwdItem和验证码标题的左侧文字区域的宽度保持一致。
     */
    private class TitleWidthSyncer implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            int width = idItem.getTitleTv().getWidth();
            // Zero means idItem's title has not been measured yet, so the listener stays
            // registered and tries again on the next layout pass.
            if (width != 0) {
                // The listener removes itself first so the widths are copied only once; it is
                // removed from numberItem's observer, where it was added.
                numberItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                idItem.getTitleTv().getLayoutParams().width = width;
                idItem.getTitleTv().requestLayout();
                pwdItem.getTitleTv().getLayoutParams().width = width;
                pwdItem.getTitleTv().requestLayout();
                verifyCodeTitleTv.getLayoutParams().width = width;
                verifyCodeTitleTv.requestLayout();
            }
        }
    }
}
