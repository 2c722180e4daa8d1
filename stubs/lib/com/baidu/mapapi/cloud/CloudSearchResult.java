// Stand-in for the Baidu Map SDK's cloud.CloudSearchResult, a cloud search result (SDK not served to this build): only its status is read.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearchResult {

    public int status;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
