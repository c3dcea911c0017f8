/*
 * Int status, message, a support flag defaulting to 0, and post_id.
 */
package com.calsazo.education.model;

public class UpModel {
    public int status;
    public String msg;
    /**
     * 1支持，0不支持
     */
    public int isSupport = 0;
    public String post_id;// 返回值为点赞人数
}
