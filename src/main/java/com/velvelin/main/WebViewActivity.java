/*
 * Shows a web page in a WebView under a title bar, with the URL and title passed by start as the
 * "url" and "title" extras. A loading dialog follows the page's progress and is also hidden once
 * after a fixed delay. The back key walks the WebView's history before closing the screen, and
 * onDestroy tears the WebView down.
 */
package com.velvelin.main;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.StatusBarView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.util.StatusBarUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView wv;

    @BindView(R.id.sbv_WebViewActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_WebViewActivity)
    TitleLayout tl;

    private String url;

    /**
     * Links load inside this WebView; JavaScript, zoom and single-column layout are on, and
     * caching is off.
     */
    private void loadPage() {
        wv.loadUrl(url);
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings webSettings = wv.getSettings();
            // Lets an HTTPS page load some HTTP content on API 21 and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading in the same view keeps navigation inside the
                // WebView rather than handing the link to another app.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails.
                handler.cancel();
            }
        });

        WebSettings settings = wv.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is shown on every progress update below 100 and hidden at 100.
                if (newProgress == 100) {
                    hideLoading();
                } else {
                    showLoading();
                }
            }
        });
    }

    public static void start(Activity activity, String url,String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Hides the loading dialog 500 ms after onCreate, whatever the progress; the Handler is bound
     * to the thread that calls this, here the main thread.
     */
    private void scheduleLoadFinish() {
        Handler handler = new Handler();
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoading() {
        showProgressDialog(R.string.data_loading);
    }

    private void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Click handler that closes the screen.
     */
    public void goBack(View view){
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // The status bar view takes the system bar height, and the title bar gets its back style.
        sbv.applyStatusBarHeight(this);
        tl.applyBackStyle();

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        tl.addTitle(title, getResources().getColor(R.color.black_343c60));

        // The timer is set before loading starts.
        scheduleLoadFinish();
        loadPage();
    }

    @Override
    protected void onDestroy() {
        if (wv != null) {
            // Loads an empty document and clears history, then removes the WebView from its parent
            // before calling destroy().
            wv.loadDataWithBaseURL(null, "", "textml", "utf-8", null);
            wv.clearHistory();

            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back steps through page history first and is consumed. With no history, the activity
            // finishes and the key still goes to super.
            if (this.wv.canGoBack()) {
                this.wv.goBack();
                return true;
            }
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
