/*
 * Base activity that gives subclasses HTTP requests tied to the activity's lifecycle, together
 * with small view and dialog helpers. A request is posted on an IO thread through HttpClient2 with
 * the client built in onCreate. The result is delivered on the main thread to a StringCallback.
 * The lifecycle subject receives CREATE and DESTROY, and bindToLifecycle uses it to cut off any
 * request still pending when the activity is destroyed. Screens are locked to portrait.
 */
package com.velvelin.base;

import okhttp3.OkHttpClient;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    /**
     * A BehaviorSubject replays the latest event, so a request subscribed after onCreate still
     * knows it started at CREATE.
     */
    private final rx.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Built in onCreate, so requests may only be sent from onCreate onward.
     */
    private OkHttpClient httpClient;
    private ProgressDialog progressDialog;

    private void initHttpClient() {
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Wraps the payload under the key "json" and posts it with method "postJson" to the fixed
     * merchant endpoint.
     */
    protected Subscription request(String param, StringCallback callback) {
        return requestWithJson("http://shop.example/server/client/merchantInterface/", param, callback);
    }

    protected Subscription requestWithJson(String url, String json, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        return requestWithParams(url, "postJson", params, callback);
    }

    public Subscription requestWithParams(String url, String methodName, Map<String, String> params, StringCallback callback) {
        // The request runs on an IO thread, the stream stops at the lifecycle event matching the
        // one it was subscribed in, and results are handed over on the main thread, so callbacks
        // may touch views.
        return rx.Observable.create(new ActivityRequestSubscriber(url, methodName, params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActivityResponseObserver(callback));
    }

    private class ActivityRequestSubscriber implements rx.Observable.OnSubscribe<String> {
        private String url;
        private String method;
        private Map<String, String> params;

        public ActivityRequestSubscriber(String url, String method, Map<String, String> params) {
            this.url = url;
            this.params = params;
            this.method = method;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            try {
                // Synchronous call; any exception, including parse or network failure, becomes
                // onError and so reaches callback.onError.
                String response = HttpClient2.sendRequest(httpClient, url, method, params);
                subscriber.onNext(response);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }

    private class ActivityResponseObserver implements Observer<String> {
        private StringCallback callback;

        public ActivityResponseObserver(StringCallback callback) {
            this.callback = callback;
        }

        /**
         * Completion does nothing, so a request cut off by the lifecycle ends without calling the
         * callback.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(String response) {
            callback.onSuccess(response);
        }

        @Override
        public void onError(Throwable e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    public String getTextById(int resId) {
        View view = findViewById(resId);
        // Returns null for an id that is absent or not a TextView.
        if (view != null && view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else {
            return null;
        }
    }

    /**
     * The id must resolve to a TextView in the current layout; otherwise the cast or the call
     * fails.
     */
    public void setTextById(int resId, String text) {
        ((TextView) findViewById(resId)).setText(text);
    }

    protected boolean hasPermission(String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public ProgressDialog showProgressDialog(int messageId) {
        // One dialog is created lazily and reused; it cannot be dismissed by the user, so callers
        // must call dismissProgressDialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(getString(messageId));
        progressDialog.show();
        return progressDialog;
    }

    protected FragmentTransaction newFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    protected BaseActivity self() {
        return this;
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindActivity(lifecycleSubject);
    }

    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // CREATE is emitted before the client exists, so a subclass must not send requests until
        // super.onCreate has returned.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        initHttpClient();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before the framework teardown, so pending requests stop first.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
