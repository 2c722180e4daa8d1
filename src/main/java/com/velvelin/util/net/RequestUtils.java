/*
 * Builds the JSON envelope the server expects: a REQUEST object with a HEAD of device, app and
 * session fields and a BODY holding the caller's data. Also builds the parameter maps that
 * sendRequest reads. Header values come from the App's CommonParams, the current time and, when
 * present, the login JSON stored by LoginPrefs.
 */
package com.velvelin.util.net;

import android.text.TextUtils;

import com.velvelin.base.App;
import com.velvelin.data.bean.base.RequestBaseBean;
import com.velvelin.data.bean.responsebean.LoginResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.LoginPrefs;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RequestUtils {
    /**
     * 构建请求数据，包含请求头和请求体
     *
     * @param SERVICEID   请求号
     * @param requestBody 请求体数据
     * @return 请求头和数据封装后的json字符串
     */
    public static String buildRequestJson(String SERVICEID, Object requestBody) {

        CommonParams commonParams = App.getInstance().getCommonParams();

        //1 构建请求头，
        RequestBaseBean requestBaseBean = new RequestBaseBean();
        requestBaseBean.REQUEST = new RequestBaseBean.RequestBean();
        requestBaseBean.REQUEST.HEAD = new RequestBaseBean.RequestBean.HeadBean();
        requestBaseBean.REQUEST.HEAD.SERVICEID = SERVICEID;
        requestBaseBean.REQUEST.HEAD.APPVERSION = commonParams.appVersion;
        requestBaseBean.REQUEST.HEAD.CHANNELID = commonParams.channelId;
        // DATE is set on each call, so two builds of the same body differ here.
        requestBaseBean.REQUEST.HEAD.DATE = DateUtils.now();
        requestBaseBean.REQUEST.HEAD.DEVICEPIXELS = commonParams.devicePixels;
        requestBaseBean.REQUEST.HEAD.DEVICETYPE = commonParams.deviceType;
        requestBaseBean.REQUEST.HEAD.OSTYPE = commonParams.osType;
        requestBaseBean.REQUEST.HEAD.OSVERSION = commonParams.osVersion;
        requestBaseBean.REQUEST.HEAD.UUID = commonParams.uuid;
        requestBaseBean.REQUEST.HEAD.TYPE = commonParams.type;

        String loginJson = LoginPrefs.getLoginInfo();

        // Without stored login JSON, USERID and TOKEN are not set.
        if (!TextUtils.isEmpty(loginJson)) {
            // The stored JSON must parse with RESPONSE.BODY present, or the next line throws
            // NullPointerException.
            LoginResponseBean responseBean = new Gson().fromJson(loginJson, LoginResponseBean.class);
            requestBaseBean.REQUEST.HEAD.USERID = responseBean.RESPONSE.BODY.userid;
            requestBaseBean.REQUEST.HEAD.TOKEN = responseBean.RESPONSE.BODY.TOKEN;
        }

        //2  向Request传递数据实体
        requestBaseBean.REQUEST.BODY = requestBody;


        //3  生成json数据
        return new Gson().toJson(requestBaseBean);
    }


    /**
     * 构建请求数据，包含请求头和自定义的时间戳
     *
     * @param SERVICEID   请求号
     * @param requestBody 请求体数据
     * @param date        已知的后台时间戳
     * @return 请求头和数据封装后的json字符串
     */

    public static String buildRequestJsonWithDate(String SERVICEID, Object requestBody, String date) {
        // Builds the normal envelope, parses it back, then overwrites DATE with the given server
        // time.
        String json = buildRequest(SERVICEID, requestBody);
        RequestBaseBean requestBaseBean = new Gson().fromJson(json,
                RequestBaseBean.class);

        requestBaseBean.REQUEST.HEAD.DATE = date;
        // The caller's original body object is put back in place of the parsed-back copy, so the
        // output serializes that object itself.
        requestBaseBean.REQUEST.BODY = requestBody;
        Gson gson = new Gson();
        return gson.toJson(requestBaseBean);
    }

    /**
     * 构建文件请求参数的 map
     *
     * @param filePath 文件路径
     */
    public static HashMap<String, String> buildImageParams(String filePath) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The "imagePath" key is read by sendRequest's default upload mode.
        params.put("imagePath", filePath);
        return params;
    }

    public static Map<String, String> buildJsonParams(Object requestBody) {

        String json;
        // A String is taken as ready JSON, because serializing it again with Gson would wrap it in
        // quotes as a JSON string literal.
        if (requestBody instanceof String) {
            json = (String) requestBody;
        } else {
            Gson gson = new Gson();
            json = gson.toJson(requestBody);
        }

        Map<String, String> params = new HashMap<String, String>();
        // The "json" key is read by sendRequest's postJson modes.
        params.put("json", json);

        return params;
    }

    /**
     * Gives the same result as buildRequestJson.
     */
    public static String buildRequest(String requestId, Object json) {
        return buildRequestJson(requestId, json);
    }
}
