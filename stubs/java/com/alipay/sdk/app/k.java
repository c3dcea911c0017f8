// Stand-in for the Alipay SDK (pay task, obfuscated name): the payment is not made; the result string says
// the user cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

public class k {
    private static final String STATUS_CANCELLED = "6001";

    public k(Activity activity) {
    }

    /** pay: orderInfo is the signed order string; answers in the form com.alipay.android.app.a.c parses. */
    public String a(String orderInfo) {
        // orderInfo is ignored.
        return "resultStatus={" + STATUS_CANCELLED + "};memo={用户取消};result={}";
    }
}
