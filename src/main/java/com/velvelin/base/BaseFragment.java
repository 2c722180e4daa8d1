/*
 * Base fragment that mirrors BaseActivity's lifecycle-bound requests for fragments and exposes its
 * lifecycle as an FragmentLifecycleProvider. Each lifecycle callback pushes its event into a
 * BehaviorSubject: attach, create, view creation, view destruction, destroy and detach.
 * bindToLifecycle ends a request at the matching closing event, for example at DESTROY_VIEW for
 * one started after CREATE_VIEW. Requests run on an IO thread with the client built in onCreate,
 * and results arrive on the main thread through a StringCallback.
 */
package com.velvelin.base;

import okhttp3.OkHttpClient;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.StringCallback;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment implements FragmentLifecycleProvider {
    private final rx.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Built in onCreate, so requests may only be sent from then until the fragment is destroyed.
     */
    private OkHttpClient httpClient;

    private void initHttpClient() {
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Same endpoint and "json"/"postJson" wrapping as BaseActivity.request.
     */
    protected Subscription request(String param, StringCallback callback) {
        return requestWithJson("http://shop.example/server/client/merchantInterface/", param, callback);
    }

    protected Subscription requestWithJson(String url, String json, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("json", json);
        return requestWithParams(url, "postJson", params, callback);
    }

    protected Subscription requestWithParams(String url, String methodName, Map<String, String> params, StringCallback callback) {
        // Runs the call on an IO thread, cuts it off by this fragment's lifecycle and delivers the
        // result on the main thread.
        return rx.Observable.create(new FragmentRequestSubscriber(url, methodName, params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FragmentResponseObserver(callback));
    }

    private class FragmentRequestSubscriber implements rx.Observable.OnSubscribe<String> {
        private String url;
        private String method;
        private Map<String, String> params;

        public FragmentRequestSubscriber(String url, String method, Map<String, String> params) {
            this.url = url;
            this.params = params;
            this.method = method;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {
            try {
                // Blocks the IO thread until the reply arrives; any exception is passed on as
                // onError.
                String response = HttpClient2.sendRequest(httpClient, url, method, params);
                subscriber.onNext(response);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }

    private class FragmentResponseObserver implements Observer<String> {
        private StringCallback callback;

        public FragmentResponseObserver(StringCallback callback) {
            this.callback = callback;
        }

        /**
         * Empty, so a request ended by the lifecycle reaches neither callback method.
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

    /**
     * Only valid while the fragment is attached to a BaseActivity; another host makes the cast
     * throw.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    /**
     * Lets a caller choose the event that ends a stream, such as DESTROY instead of the default
     * pairing.
     */
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final rx.Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onDestroyView() {
        // Emitted before super so requests bound to the view stop before the view is torn down.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        initHttpClient();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted after super, so the view already exists when requests bound to CREATE_VIEW
        // begin.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
