/*
 * Holds the upload endpoint URL in a public mutable static field, which callers may reassign at
 * runtime.
 */
package com.velvelin.util.net;

public class UploadConfig {

    public static String uploadUrl = "http://shop.example/rental-server/uploadImg/doUploadMerchant";

}
