/*
 * Request body for adding or removing a collect entry, with the id placed according to the
 * direction.
 */
package com.velvelin.data.bean.requestbean;

public class ChangeCollectRequestBean {
    public String type;
    public String id;
    public String resourceId;
    
    public ChangeCollectRequestBean(String carId, boolean isCollect) {
        // true sets type "0" and puts the id in resourceId. false sets type "1" and puts it in id.
        // The other field stays null.
        if (isCollect) {
            this.type = "0";
            this.resourceId = carId;
        } else {
            this.type = "1";
            this.id = carId;
        }
    }
}
