// Stand-in for the Baidu Map SDK's internal cloud search interface, implemented by the SDK piece CloudCenter in src/main/java (SDK not served to this build).
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    void a(CloudListener listener);

    boolean a(String cloudSearchUrl);

    boolean b(String detailSearchUrl);

    boolean c(String rgcSearchUrl);
}
