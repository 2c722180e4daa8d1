/*
 * Flat upload result with no RESPONSE wrapper; id is an int, so it reads 0 when unset.
 */
package com.velvelin.data.bean.responsebean;

public class UploadLogResponseBean {

    public int id;
    public String info;
    public String filename;
    public String status;
}
