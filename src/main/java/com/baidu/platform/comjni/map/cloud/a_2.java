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

public class a_2 implements ICloudCenter {
    /**
     * 结果回调处理，必须在主线程中调用回调onGetXXXResult
     */
    Handler g;
    /**
     * 云检索请求异步请求HttpClient
     */
    private AsyncHttpClient f;
    private CloudListener c;
    // 当前检索类型：10001 云检索，10002 详情检索，10003 逆地理编码
    private int b;
    // 请求中是否附带token
    private boolean d = true;
    // 请求中是否附带签名
    private boolean e = true;
    // 最近一次请求返回的内容
    String h;
    protected final Lock a = new ReentrantLock();

    public a_2() {
        f = new AsyncHttpClient();
        g = new Handler(Looper.getMainLooper());
    }

    void a(int error) {
        switch (b) {
            case 10001:
                CloudSearchResult cloudResult = new CloudSearchResult();
                a.lock();
                try {
                    c.onGetSearchResult(cloudResult, error);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult detailResult = new DetailSearchResult();
                a.lock();
                try {
                    c.onGetDetailSearchResult(detailResult, error);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult rgcResult = new CloudRgcResult();
                a.lock();
                try {
                    c.onGetCloudRgcResult(rgcResult, error);
                } finally {
                    a.unlock();
                }
                break;
        }

    }

    final boolean a() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    private boolean d(String response) {
        if (response == null) {
            return false;
        }
        f.get(response, new b_2(this));
        return true;
    }

    private String e(String response) {
        if (response == null || response.equals("")) {
            return null;
        }
        String newUrl = response;
        String token = HttpClient.getAuthToken();
        if (token == null) {
            a(-4);
            return null;
        }
        if (d) {
            newUrl += "&token=" + AppMD5.encodeUrlParamsValue(token);
        }
        newUrl += HttpClient.getPhoneInfo();
        if (e) {
            Uri uri = Uri.parse(newUrl);
            uri = uri.buildUpon().build();
            // 对编码后的查询参数计算签名
            String param = uri.getEncodedQuery();
            newUrl += "&sign=" + AppMD5.getSignMD5String(param);
        }
        return newUrl;
    }

    /**
     * 解析返回的JSONObject 对象
     */
    final void f(String jsonObject) {
        final JSONObject json;
        try {
            json = new JSONObject(jsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
            a(1);
            return;
        }
        switch (b) {
            case 10001:
                final CloudSearchResult cloudResult = new CloudSearchResult();
                try {
                    cloudResult.parseFromJSON(json);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetSearchResult(cloudResult, cloudResult.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                final DetailSearchResult detailResult = new DetailSearchResult();
                try {
                    detailResult.parseFromJSON(json);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetDetailSearchResult(detailResult, detailResult.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                final CloudRgcResult rgcResult = new CloudRgcResult();
                try {
                    rgcResult.parseFromJSON(json);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetCloudRgcResult(rgcResult, rgcResult.status);
                } finally {
                    a.unlock();
                }
                break;
        }

    }

    @Override
    public void a(CloudListener cloudListener) {
        a.lock();
        c = cloudListener;
        a.unlock();
    }

    /**
     * 云数据检索
     */
    @Override
    public boolean a(String cloudSearchOptions) {
        b = 10001;
        d = false;
        return d(e(cloudSearchOptions));
    }

    /**
     * 云检索详情数据检索
     */
    @Override
    public boolean b(String detailSearchOptions) {
        b = 10002;
        d = false;
        return d(e(detailSearchOptions));
    }

    /**
     * 云检索逆地理编码
     */
    @Override
    public boolean c(String rgcSearchOptions) {
        b = 10003;
        d = true;
        return d(e(rgcSearchOptions));
    }
}
