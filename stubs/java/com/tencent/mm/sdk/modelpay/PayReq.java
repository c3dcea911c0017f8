// Stand-in for the WeChat open SDK (pay request, obfuscated fields): the order handed to the client's cashier.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    /** app id */
    public String c;
    /** partner id */
    public String d;
    /** prepay id */
    public String e;
    /** nonce */
    public String f;
    /** time stamp */
    public String g;
    /** package value */
    public String h;
    /** sign */
    public String i;
}
