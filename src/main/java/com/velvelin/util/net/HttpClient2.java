package com.velvelin.util.net;

import a.aa;
import a.ab;
import a.p;
import a.u;
import a.v;
import a.w;
import a.z;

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
import java.util.Map;

public class HttpClient2 {

    private static final u JSON_MEDIA_TYPE = u.a("application/json; charset=utf-8");
    private static final u PNG_MEDIA_TYPE = u.a("image/png");
    private static final u LOG_MEDIA_TYPE = u.a("text/log");

    private static p buildFormBody(Map<String, String> map) {
        p.a_2 formBody = new p.a_2();

        if (map == null || map.size() == 0) {
            return formBody.a();
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            formBody.a(entry.getKey(), entry.getValue());
        }

        return formBody.a();
    }

    public static CookieBitmap fetchBitmapWithCookie(String url, String json) {
        Bitmap bitmap;
        w client = new w
                .a_2()
                .a();

        z.a_2 builder = new z
                .a_2();
        builder.a("Cookie", "");
        aa body = aa.a(JSON_MEDIA_TYPE, json);

        z request = builder
                .a(url)
                .a(body)
                .b();
        try {

            ab response = client.a(request).a();
            if (response.b() != 200) {
                return null;
            }
            bitmap = BitmapFactory.decodeStream(response.e().c());

            String cookie = response.d().c("Set-Cookie").get(0);
            cookie = cookie.substring(0, cookie.indexOf(";"));

            CookieBitmap cookieBitmap = new CookieBitmap(cookie, bitmap);

            return cookieBitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String sendRequest(w client, String url, String mode,
                                     Map<String, String> params) throws IOException {
        String response;

        z.a_2 builder = new z
                .a_2();
        z request = null;

        if (TextUtils.equals(mode, "get")) {

            url = appendQueryParams(url, params);

            request = builder
                    .a(url)
                    .a()
                    .b();

        } else if (TextUtils.equals(mode, "post")) {
            p formBody = buildFormBody(params);
            request = builder
                    .a(url)
                    .a(formBody)
                    .b();

        } else if (TextUtils.equals(mode, "postJson")) {
            String json = params.get("json");

            aa body = aa.a(JSON_MEDIA_TYPE, json);
            request = builder
                    .a(url)
                    .a(body)
                    .b();
        } else if (TextUtils.equals(mode, "postJsonWithCookie")) {
            String json = params.get("json");
            String cookie = params.get("cookie");
            aa body = aa.a(JSON_MEDIA_TYPE, json);

            request = builder
                    .a(url)
                    .b("cookie", cookie)
                    .a(body)
                    .b();
        } else if (TextUtils.equals(mode, "postLog")) {
            String logPath = params.get("logPath");
            File file = new File(logPath);

            v requestBody = new v
                    .a_2()
                    .a(v.e)
                    .a("fileImg", file.getName(),
                            aa.a(LOG_MEDIA_TYPE, file))
                    .a();

            request = builder
                    .a(url)
                    .a(requestBody)
                    .b();
        } else if (TextUtils.equals(mode, "downloadFile")) {

            return HttpClient2.downloadFile(client, url, false);

        } else {
            String filePath = params.get("imagePath");
            File file = new File(filePath);

            v requestBody = new v
                    .a_2()
                    .a(v.e)
                    .a("fileImg", file.getName(),
                            aa.a(PNG_MEDIA_TYPE, file))
                    .a();

            request = builder
                    .a(url)
                    .a(requestBody)
                    .b();
        }

        ab r = client
                .a(request)
                .a();
        if (r.b() != 200) {
            String message = null;
            if (r.e() != null)
                message = r.e().f();

            throw new HttpException(r.b(), message);
        }

        response = r.e().f();

        return response;
    }

    private static String downloadFile(w client, String url, boolean isGet) {

        Logger.warn("文件下载地址：" + url);

        z.a_2 builder = new z
                .a_2();
        z request = null;

        if (isGet) {
            request = builder
                    .a(url)
                    .a()
                    .b();
        } else {
            p formBody = buildFormBody(null);

            request = builder
                    .a(url)
                    .a(formBody)
                    .b();
        }

        String filePath = null;

        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            ab r = client
                    .a(request)
                    .a();
            if (r.b() != 200) {
                Logger.warn("状态码：" + r.b());
                return "";
            }

            is = r.e().c();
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
            query.append(entry.getKey()).append("=").append(entry.getValue());
        }

        return url + query;
    }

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
