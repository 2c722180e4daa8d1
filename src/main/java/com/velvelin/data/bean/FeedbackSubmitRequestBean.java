/*
 * Request body holding feedback text and an image id.
 */
package com.velvelin.data.bean;

public class FeedbackSubmitRequestBean {
    public String content;
    public String imgId;
}
