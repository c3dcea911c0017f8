/*
 * Outcome of an access-token request: the token and its lifetime, or the server's error code and
 * message; status starts as PayStatus.UNINIT.
 */
package com.calsazo.education.wxapi;

final class AccessTokenResult {
    public String accessToken;
    public int expiresIn;
    public int status;
    public int errCode;
    public String errMsg;

    private AccessTokenResult() {
        status = PayStatus.UNINIT;
    }

    AccessTokenResult(byte b) {
        this();
    }
}
