// Stand-in for the Alipay SDK (pay result, obfuscated name): the status and memo parsed from a result string.
package com.alipay.android.app.a;

public class b {
    /** resultStatus */
    public String a;
    /** memo */
    public String c;
}
