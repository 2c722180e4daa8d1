// Stand-in for the Baidu Map SDK's cloud.CloudRgcResult, a cloud reverse geocoding result (SDK not served to this build): only its status is read.
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRgcResult {

    public int status;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
