package com.velvelin.base;

import a.w;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.t;
import android.support.v7.app.d;
import android.view.View;
import android.widget.TextView;

import c.d_2;
import c.i_2;
import c.j_2;

import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends d {
    private final c.i.a_2<ActivityEvent> lifecycleSubject = c.i.a_2.g();
    private w httpClient;
    private ProgressDialog progressDialog;

    private void initHttpClient() {
        httpClient = new w.a_2().a();
    }

    protected j_2 request(String param, StringCallback callback) {
        return requestWithJson("http://shop.example/server/client/merchantInterface/", param, callback);
    }

    protected j_2 requestWithJson(String url, String json, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        return requestWithParams(url, "postJson", params, callback);
    }

    public j_2 requestWithParams(String url, String methodName, Map<String, String> params, StringCallback callback) {
        return c.c_2.a(new ActivityRequestSubscriber(url, methodName, params))
                .b(c.h.a_2.a())
                .a(bindToLifecycle())
                .a(c.a.b.a_2.a())
                .a(new ActivityResponseObserver(callback));
    }

    private class ActivityRequestSubscriber implements c.c_2.a_2<String> {
        private String url;
        private String method;
        private Map<String, String> params;

        public ActivityRequestSubscriber(String url, String method, Map<String, String> params) {
            this.url = url;
            this.params = params;
            this.method = method;
        }

        @Override
        public void a(i_2<? super String> subscriber) {
            try {
                String response = HttpClient2.sendRequest(httpClient, url, method, params);
                subscriber.a(response);
                subscriber.h_();
            } catch (Exception e) {
                subscriber.a(e);
            }
        }
    }

    private class ActivityResponseObserver implements d_2<String> {
        private StringCallback callback;

        public ActivityResponseObserver(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void h_() {

        }

        @Override
        public void a(String response) {
            callback.onSuccess(response);
        }

        @Override
        public void a(Throwable e) {
            callback.onError2(e);
            e.printStackTrace();
        }
    }

    public String getTextById(int resId) {
        View view = findViewById(resId);
        if (view != null && view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else {
            return null;
        }
    }

    public void setTextById(int resId, String text) {
        ((TextView) findViewById(resId)).setText(text);
    }

    protected boolean hasPermission(String permission) {
        return android.support.v4.content.c_2.b(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public ProgressDialog showProgressDialog(int messageId) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(getString(messageId));
        progressDialog.show();
        return progressDialog;
    }

    protected t newFragmentTransaction() {
        return getSupportFragmentManager().a();
    }

    protected BaseActivity self() {
        return this;
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindActivity(lifecycleSubject);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        lifecycleSubject.a(ActivityEvent.CREATE);
        initHttpClient();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.a(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
