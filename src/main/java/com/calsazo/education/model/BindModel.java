package com.calsazo.education.model;

/**
 * Reply of a file upload or bind request: { "status": 0, "msg": "...", "result": { "url": "..." } }
 */
public class BindModel {
    // status: 状态码, 0 为成功
    public int status;
    // msg: 状态码说明
    public String msg;
    // result: 上传后的地址
    public BindResult result;

    /**
     * Only the returned address is mapped from result.
     */
    public static class BindResult {
        public String url;
    }
}
