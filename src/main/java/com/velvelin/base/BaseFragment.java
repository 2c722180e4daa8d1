package com.velvelin.base;

import a.w;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.i;
import android.view.View;

import c.d_2;
import c.i_2;
import c.j_2;

import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends i implements FragmentLifecycleProvider {
    private final c.i.a_2<FragmentEvent> lifecycleSubject = c.i.a_2.g();
    private w httpClient;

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

    protected j_2 requestWithParams(String url, String methodName, Map<String, String> params, StringCallback callback) {
        return c.c_2.a(new FragmentRequestSubscriber(url, methodName, params))
                .b(c.h.a_2.a())
                .a(bindToLifecycle())
                .a(c.a.b.a_2.a())
                .a(new FragmentResponseObserver(callback));
    }

    private class FragmentRequestSubscriber implements c.c_2.a_2<String> {
        private String url;
        private String method;
        private Map<String, String> params;

        public FragmentRequestSubscriber(String url, String method, Map<String, String> params) {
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

    private class FragmentResponseObserver implements d_2<String> {
        private StringCallback callback;

        public FragmentResponseObserver(StringCallback callback) {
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

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final c.c_2<FragmentEvent> lifecycle() {
        return lifecycleSubject.d();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.a(FragmentEvent.ATTACH);
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.a(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.a(FragmentEvent.CREATE);
        initHttpClient();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.a(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.a(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.a(FragmentEvent.CREATE_VIEW);
    }
}
