/*
 * Request body holding a single message id, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class MessageDetailRequestBean {
    public String messageId;
    
    public MessageDetailRequestBean(String messageId) {
        this.messageId = messageId;
    }
}
