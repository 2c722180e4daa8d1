/*
 * Builds and runs blocking OkHttp calls for the app's server API. Every public request first
 * passes its URL through serverUrl, so a system property can redirect traffic to another host.
 * sendRequest picks the body shape from a mode string and reads named entries from the params map
 * that RequestUtils builds; the response JSON is then checked with isSuccessResponse or
 * handleResponseWithLogin. fetchBitmapWithCookie returns an image together with a cookie that can
 * later be sent again through the "postJsonWithCookie" mode.
 */
package com.velvelin.util.net;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.velvelin.account.LoginActivity;
import com.velvelin.base.App;
import com.velvelin.data.bean.base.NullBodyResponseBean;
import com.velvelin.util.FileUtils;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.Logger;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpClient2 {

    /**
     * The JSON body type used by fetchBitmapWithCookie and the postJson modes.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType PNG_MEDIA_TYPE = MediaType.parse("image/png");
    private static final MediaType LOG_MEDIA_TYPE = MediaType.parse("text/log");

    private static FormBody buildFormBody(Map<String, String> map) {
        FormBody.Builder formBody = new FormBody.Builder();

        // A null or empty map yields an empty form body, which downloadFile relies on when posting
        // with no fields.
        if (map == null || map.size() == 0) {
            return formBody.build();
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            formBody.add(entry.getKey(), entry.getValue());
        }

        return formBody.build();
    }

    /**
     * The server setting: when the system property velvelin.server (e.g. http://127.0.0.1:8088) is set,
     * it replaces the scheme, host and port of the request URL.
     */
    static String serverUrl(String url) {
        String server = System.getProperty("velvelin.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    public static CookieBitmap fetchBitmapWithCookie(String url, String json) {
        url = serverUrl(url);
        Bitmap bitmap;
        // A new client is built per call, so no connection pool is shared with the client passed
        // to sendRequest.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .build();

        Request.Builder builder = new Request
                .Builder();
        // Sends an empty Cookie header; the cookie this method returns is read from the reply's
        // Set-Cookie instead.
        builder.header("Cookie", "");
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        Request request = builder
                .url(url)
                .post(body)
                .build();
        try {

            Response response = client.newCall(request).execute();
            // Any status other than 200 gives null without reading the body.
            if (response.code() != 200) {
                response.close();
                return null;
            }
            // decodeStream returns null for undecodable data, so the result can carry a null
            // bitmap alongside a valid cookie.
            bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            response.close();

            // Headers stay readable after close, because closing releases only the body.
            List<String> cookies = response.headers().values("Set-Cookie");
            if (cookies.isEmpty()) {
                return null;
            }
            // Only the first Set-Cookie is kept, cut at the first semicolon, so "SID=abc; Path=/"
            // becomes "SID=abc".
            String cookie = cookies.get(0);
            int end = cookie.indexOf(";");
            if (end >= 0) {
                cookie = cookie.substring(0, end);
            }

            return new CookieBitmap(cookie, bitmap);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Modes work as follows. "get" appends params as a query and "post" sends them as a form.
     * "postJson" sends params "json", and "postJsonWithCookie" also adds params "cookie" as a
     * header. "postLog" uploads the file at "logPath", "downloadFile" saves the reply to disk and
     * returns the path, and any other mode, null included, uploads the image at "imagePath". The
     * call runs on the calling thread, so it must not run on the Android main thread.
     */
    public static String sendRequest(OkHttpClient client, String url, String mode,
                                     Map<String, String> params) throws IOException {
        url = serverUrl(url);
        String response;

        Request.Builder builder = new Request
                .Builder();
        Request request = null;

        if (TextUtils.equals(mode, "get")) {

            url = appendQueryParams(url, params);

            request = builder
                    .url(url)
                    .get()
                    .build();

        } else if (TextUtils.equals(mode, "post")) {
            FormBody formBody = buildFormBody(params);
            request = builder
                    .url(url)
                    .post(formBody)
                    .build();

        } else if (TextUtils.equals(mode, "postJson")) {
            // Null params throws NullPointerException here.
            String json = params.get("json");

            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
            request = builder
                    .url(url)
                    .post(body)
                    .build();
        } else if (TextUtils.equals(mode, "postJsonWithCookie")) {
            String json = params.get("json");
            String cookie = params.get("cookie");
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

            request = builder
                    .url(url)
                    .addHeader("cookie", cookie)
                    .post(body)
                    .build();
        } else if (TextUtils.equals(mode, "postLog")) {
            String logPath = params.get("logPath");
            File file = new File(logPath);

            MultipartBody requestBody = new MultipartBody
                    .Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileImg", file.getName(),
                            RequestBody.create(LOG_MEDIA_TYPE, file))
                    .build();

            request = builder
                    .url(url)
                    .post(requestBody)
                    .build();
        } else if (TextUtils.equals(mode, "downloadFile")) {

            // The params are ignored and the file is fetched by POST with an empty form. The
            // return value is a local path rather than the response body: "" on a non-200 status,
            // or null on failure.
            return HttpClient2.downloadFile(client, url, false);

        } else {
            String filePath = params.get("imagePath");
            File file = new File(filePath);

            MultipartBody requestBody = new MultipartBody
                    .Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fileImg", file.getName(),
                            RequestBody.create(PNG_MEDIA_TYPE, file))
                    .build();

            request = builder
                    .url(url)
                    .post(requestBody)
                    .build();
        }

        Response r = client
                .newCall(request)
                .execute();
        // A non-200 status throws HttpException with the status and body text, which callers
        // receive as an IOException.
        if (r.code() != 200) {
            String message = null;
            if (r.body() != null)
                message = r.body().string();

            throw new HttpException(r.code(), message);
        }

        // string() reads the whole body into memory and closes it.
        response = r.body().string();

        return response;
    }

    private static String downloadFile(OkHttpClient client, String url, boolean isGet) {

        Logger.warn("文件下载地址：" + url);

        Request.Builder builder = new Request
                .Builder();
        Request request = null;

        if (isGet) {
            request = builder
                    .url(url)
                    .get()
                    .build();
        } else {
            FormBody formBody = buildFormBody(null);

            request = builder
                    .url(url)
                    .post(formBody)
                    .build();
        }

        String filePath = null;

        InputStream is = null;
        // Copies the response stream to the file in 2 KB chunks.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            Response r = client
                    .newCall(request)
                    .execute();
            if (r.code() != 200) {
                Logger.warn("状态码：" + r.code());
                r.close();
                return "";
            }

            is = r.body().byteStream();
            // Any existing file at the target path is deleted and then recreated empty, after its
            // parent folders are created.
            File file = FileUtils.getDownloadFile(url);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();

            filePath = file.getPath();

            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on any failure, while the finally block still closes both streams.
            return null;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }


    private static String appendQueryParams(String url, Map<String, String> params) {

        // Null or empty params leave the URL unchanged.
        if (params == null || params.size() == 0) {
            return url;
        }

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        StringBuffer query = new StringBuffer();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (query.length() == 0) {
                query.append("?");
            } else {
                query.append("&");
            }
            // Keys and values are appended without URL encoding, so {a=1, b=2} gives "?a=1&b=2",
            // in the map's iteration order.
            query.append(entry.getKey()).append("=").append(entry.getValue());
        }

        return url + query;
    }

    /**
     * Parses the body as NullBodyResponseBean and treats only HEAD.CODE "1" as success; any other
     * code shows HEAD.MSG in a short toast and returns false.
     */
    public static boolean isSuccessResponse(String response) {
        NullBodyResponseBean responseBean = new Gson().fromJson(
                response, NullBodyResponseBean.class);

        String code = responseBean.RESPONSE.HEAD.CODE;

        if (TextUtils.equals(code, "1")) {
            return true;
        } else {
            App.showShortToast(responseBean.RESPONSE.HEAD.MSG);
            return false;
        }
    }

    public static boolean handleResponseWithLogin(String response, Activity activity) {
        NullBodyResponseBean responseBean = new Gson().fromJson(
                response, NullBodyResponseBean.class);

        String code = responseBean.RESPONSE.HEAD.CODE;

        if (TextUtils.equals(code, "1")) {
            return true;
        } else if (TextUtils.equals(code, "2") || TextUtils.equals(code, "1899")) {
            LoginPrefs.clearLoginInfo();
            LoginActivity.startNewTask();
            return false;
        }
        else {
            App.showShortToast(responseBean.RESPONSE.HEAD.MSG);
            return false;
        }
    }
}
