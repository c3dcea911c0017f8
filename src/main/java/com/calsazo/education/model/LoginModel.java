package com.calsazo.education.model;

/**
 * Reply of login and logout: { "status": 0, "msg": "...", "result": { "token": "..." } }
 */
public class LoginModel {
    // status: 状态码, 0 为成功
    public int status;
    // msg: 状态码说明
    public String msg;
    // result: 登录信息
    public LoginResult result;

    /**
     * Only the token is mapped from result.
     */
    public static class LoginResult {
        // token: http接口认证token
        public String token;
    }
}
