/*
 * Sends three kinds of cloud query (search, detail search and reverse geocoding) over an
 * asynchronous HTTP GET, and hands each answer or error to the single registered CloudListener.
 * Each query method first sets searchType and withToken. signedUrl then builds the final URL,
 * sendRequest starts the request with a CloudSearchCallback, and that callback later calls
 * deliverResult or deliverError on the main thread. searchType is read when the answer arrives,
 * not when the request was sent, so it decides which listener method gets the answer. The listener
 * must be set through a(CloudListener) before any query, because both delivery methods call it
 * directly.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudCenter implements ICloudCenter {
    /**
     * 结果回调处理，必须在主线程中调用回调onGetXXXResult
     */
    Handler mainHandler;
    /**
     * 云检索请求异步请求HttpClient
     */
    private AsyncHttpClient httpClient;
    private CloudListener listener;
    // 当前检索类型：10001 云检索，10002 详情检索，10003 逆地理编码
    private int searchType;
    // 请求中是否附带token
    private boolean withToken = true;
    // 请求中是否附带签名
    private boolean withSign = true;
    // 最近一次请求返回的内容
    String lastResponse;
    /**
     * Taken around every listener call and around replacing the listener, so a(CloudListener)
     * waits until a callback that is running has returned.
     */
    protected final Lock listenerLock = new ReentrantLock();

    public CloudCenter() {
        httpClient = new AsyncHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds an empty result of the type that searchType selects and passes only the code to the
     * listener. The codes used here are -4 when there is no auth token, -3 for a network failure
     * and 1 for other failures or unparseable JSON.
     */
    void deliverError(int error) {
        switch (searchType) {
            case 10001:
                CloudSearchResult cloudResult = new CloudSearchResult();
                listenerLock.lock();
                try {
                    listener.onGetSearchResult(cloudResult, error);
                } finally {
                    listenerLock.unlock();
                }
                break;
            case 10002:
                DetailSearchResult detailResult = new DetailSearchResult();
                listenerLock.lock();
                try {
                    listener.onGetDetailSearchResult(detailResult, error);
                } finally {
                    listenerLock.unlock();
                }
                break;
            case 10003:
                CloudRgcResult rgcResult = new CloudRgcResult();
                listenerLock.lock();
                try {
                    listener.onGetCloudRgcResult(rgcResult, error);
                } finally {
                    listenerLock.unlock();
                }
                break;
        }

    }

    final boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * A null URL means signedUrl refused it; that returns false and sends nothing. Otherwise it
     * returns true at once, and the outcome arrives later through the callback.
     */
    private boolean sendRequest(String url) {
        if (url == null) {
            return false;
        }
        httpClient.get(url, new CloudSearchCallback(this));
        return true;
    }

    /**
     * Returns null for null or empty input, and also when there is no auth token; only the token
     * case reports an error (-4), synchronously on the caller's thread. The order matters: the
     * token, then the phone info, then the sign, which is computed over the whole encoded query
     * built so far.
     */
    private String signedUrl(String url) {
        if (url == null || url.equals("")) {
            return null;
        }
        String newUrl = url;
        String token = HttpClient.getAuthToken();
        // This check runs even when withToken is false, so search and detail queries also fail
        // with -4 when no token is available.
        if (token == null) {
            deliverError(-4);
            return null;
        }
        if (withToken) {
            newUrl += "&token=" + AppMD5.encodeUrlParamsValue(token);
        }
        newUrl += HttpClient.getPhoneInfo();
        if (withSign) {
            Uri uri = Uri.parse(newUrl);
            uri = uri.buildUpon().build();
            // 对编码后的查询参数计算签名
            String param = uri.getEncodedQuery();
            // The sign covers every parameter appended before it; anything appended after this
            // line would fall outside the signature.
            newUrl += "&sign=" + AppMD5.getSignMD5String(param);
        }
        return newUrl;
    }

    /**
     * 解析返回的JSONObject 对象
     */
    final void deliverResult(String response) {
        final JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (final JSONException e) {
            e.printStackTrace();
            deliverError(1);
            return;
        }
        switch (searchType) {
            case 10001:
                final CloudSearchResult cloudResult = new CloudSearchResult();
                try {
                    cloudResult.parseFromJSON(json);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                listenerLock.lock();
                try {
                    listener.onGetSearchResult(cloudResult, cloudResult.status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            case 10002:
                final DetailSearchResult detailResult = new DetailSearchResult();
                try {
                    detailResult.parseFromJSON(json);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                listenerLock.lock();
                try {
                    listener.onGetDetailSearchResult(detailResult, detailResult.status);
                } finally {
                    listenerLock.unlock();
                }
                break;
            case 10003:
                final CloudRgcResult rgcResult = new CloudRgcResult();
                try {
                    rgcResult.parseFromJSON(json);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                listenerLock.lock();
                try {
                    listener.onGetCloudRgcResult(rgcResult, rgcResult.status);
                } finally {
                    listenerLock.unlock();
                }
                break;
        }

    }

    @Override
    public void a(CloudListener cloudListener) {
        listenerLock.lock();
        listener = cloudListener;
        listenerLock.unlock();
    }

    /**
     * 云数据检索
     */
    @Override
    public boolean a(String cloudSearchOptions) {
        searchType = 10001;
        // Search and detail queries send no token parameter; only reverse geocoding (c) sets
        // withToken to true.
        withToken = false;
        return sendRequest(signedUrl(cloudSearchOptions));
    }

    /**
     * 云检索详情数据检索
     */
    @Override
    public boolean b(String detailSearchOptions) {
        searchType = 10002;
        withToken = false;
        return sendRequest(signedUrl(detailSearchOptions));
    }

    /**
     * 云检索逆地理编码
     */
    @Override
    public boolean c(String rgcSearchOptions) {
        searchType = 10003;
        withToken = true;
        return sendRequest(signedUrl(rgcSearchOptions));
    }
}
