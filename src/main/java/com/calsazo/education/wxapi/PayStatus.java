package com.calsazo.education.wxapi;

/**
 * States of the WeChat Pay access-token and prepay requests.
 */
final class PayStatus {
    /** Not asked yet. */
    static final int UNINIT = 0;
    /**
     * The request returned the expected value.
     */
    static final int OK = 1;
    /** The server answered without the expected value. */
    static final int ERROR = 2;
    /** No answer came back. */
    static final int NETWORK_ERROR = 3;
}
