/*
 * Binds ViewContractActivity's three fields from the inflated layout and clears them on unbind.
 * Any missing required id raises an error. No click listeners are set here; the back icon's
 * handler is attached in the activity.
 */
package com.velvelin.main.order;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.TitleLayout;

public class ViewContractActivity_ViewBinding implements Unbinder {
    private ViewContractActivity target;

    public ViewContractActivity_ViewBinding(ViewContractActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_viewContractActivity, "field 'webView'", WebView.class);
        target.contentView = Utils.findRequiredView(source, R.id.ll_contentView_viewContractActivity, "field 'contentView'");
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ViewContractActivity, "field 'tl'", TitleLayout.class);
    }

    @Override
    public void unbind() {
        final ViewContractActivity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity with no view references after unbinding.
        target.webView = null;
        target.contentView = null;
        target.tl = null;
    }
}
