/*
 * Connects WebViewActivity to its layout by finding the WebView, status bar view and title bar by
 * id, casting them and storing them in the activity's fields. Each lookup throws if its view is
 * missing or of another type. unbind nulls those fields and throws if called twice.
 */
package com.velvelin.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.StatusBarView;
import com.velvelin.customview.TitleLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.wv = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wv'", WebView.class);
        target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_WebViewActivity, "field 'sbv'", StatusBarView.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_WebViewActivity, "field 'tl'", TitleLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv = null;
        target.sbv = null;
        target.tl = null;
    }
}
