package com.calsazo.education.model;

/**
 *         { "status": 1,	//状态码
 *         "result": { "is_init_passwd": true // 普通学生用户是否初始化密码 }
 *         "msg": "成功" }
 */
public class UserLoginModel {
    // status: 状态码
    public int           status;
    // result: 登录信息
    public LoginModel    result;
    // msg：状态码说明
    public String        msg;

    /**
     * Non-static inner class, so every instance holds a reference to an outer UserLoginModel.
     */
    public class LoginModel{
        // is_init_passwd: 是否初始化密码
        public boolean is_init_passwd;
    }
}
