/*
 * Shows a contract page in a WebView. start passes the URL as an extra and launches for result;
 * onCreate binds views and calls showContract, which sets zoom, layout and mixed-content options
 * and loads the URL. The title's back icon and the system back key both open a confirmation popup
 * instead of closing, and the window stays dimmed until the popup is dismissed. onDestroy empties
 * and detaches the WebView before destroying it.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.TitleLayout;
import com.velvelin.dialog.ExitPw;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;

/**
 * 查看合同
 */
public class ViewContractActivity extends BaseActivity {
    @BindView(R.id.wv_viewContractActivity)
    WebView webView;
    @BindView(R.id.ll_contentView_viewContractActivity)
    View contentView;
    /**
     * Supplies the left icon whose click goes to onBackPressed, so the title back button and the
     * hardware back key behave the same.
     */
    @BindView(R.id.tl_ViewContractActivity)
    TitleLayout tl;
    /**
     * Created on the first showExitPopup and reused afterwards, so its dismiss listener is
     * attached only once.
     */
    private ExitPw exitPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar( this, true );
        setContentView(R.layout.activity_view_contract);
        ButterKnife.bind(this);
        tl.getLeftIv().setOnClickListener(new BackClickListener());
        showContract();
    }

    @Override
    protected void onDestroy() {
        // The null check skips the cleanup once the field has already been cleared below.
        if (webView != null) {
            // Replaces the current page with an empty document and clears history, then detaches
            // the view from its parent, so destroy runs on a view no longer in the layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /***
     * 点击返回
     */
    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    private void showContract() {
        Intent intent = getIntent();
        // The key must match the one start writes; a missing extra yields null here.
        final String contractUrl = intent.getStringExtra("CONTRACT_URL");
        Logger.warn(contractUrl);
        webView.setVerticalScrollbarOverlay(true);// 滚动条
        webView.getSettings().setJavaScriptEnabled(true);// 支持js
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);// 设置支持缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕
        webView.getSettings().setUseWideViewPort(true);// 将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setDisplayZoomControls(false);// 除默认的缩放工具
        webView.loadUrl(contractUrl);
        webView.setWebViewClient(new ContractWebViewClient()); // 使WebView可以接收处理网页的各种通知、请求事件;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false); // 打开WEB页面时，默认图片都会打开，
        // setMixedContentMode exists only from API 21, hence the version check; ALWAYS_ALLOW lets
        // an https page load http resources.
        if (Build.VERSION.SDK_INT >= 21) { // 兼容https和http
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Keeps link navigation inside this WebView.
     */
    class ContractWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

    }

    public static void start(Activity activity, String contractUrl, int requestCode) {
        Intent intent = new Intent(activity, ViewContractActivity.class);
        intent.putExtra("CONTRACT_URL", contractUrl);
        activity.startActivityForResult(intent, requestCode);
    }


    /***
     * 点击呼出系统返回上页面的弹窗
     */
    private void showExitPopup() {
        if (exitPopup == null) {
            exitPopup = new ExitPw(this);
            exitPopup.setOnDismissListener(new PopupDismissListener());
        }
        // Shown centered over contentView; the window alpha of 0.7 dims the activity behind the
        // popup.
        exitPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
    }

    /***
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; leaving depends on what the popup does.
        showExitPopup();
    }

    private class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity however the popup closes, undoing the dim set in
            // showExitPopup.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 1f;
            getWindow().setAttributes(attributes);
        }
    }
}
