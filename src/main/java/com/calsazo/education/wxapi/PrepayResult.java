/*
 * Outcome of a prepay request: the prepay id, or the server's error code and message; status
 * starts as PayStatus.UNINIT.
 */
package com.calsazo.education.wxapi;

final class PrepayResult {
    public String prepayId;
    public int status;
    public int errCode;
    public String errMsg;

    private PrepayResult() {
        status = PayStatus.UNINIT;
    }

    PrepayResult(byte b) {
        this();
    }
}
