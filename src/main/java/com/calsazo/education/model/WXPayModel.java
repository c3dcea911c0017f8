package com.calsazo.education.model;

/**
 * { "status ": 1, "result ":{ "arg ":" 商户号 &应用 id ... &sign=****************** &sign_type=RSA", "orderNo ":"ld001" }, "msg ":"成功" }
 *
 */
public class WXPayModel {
    // status: 状态码
    public int status;
    // result: 商户号 &应用 id ... &sign=****************** &sign_type=RSA
    public WXPayInner result;
    // msg：状态码说明
    public String msg;

    /**
     * arg is a signed parameter string; alter it and its signature no longer matches. Keep orderNo
     * to confirm payment afterwards.
     */
    public class WXPayInner {
        // orderNo: 校验是否支付成功所需
        public String orderNo;

        // 签名字符串
        public String arg;
    }

}
