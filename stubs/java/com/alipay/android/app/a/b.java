// Stand-in for the Alipay SDK (pay result, obfuscated name): the status and memo parsed from a result string.
package com.alipay.android.app.a;

import android.os.Handler;

public class b {
    /** Handler field the wallet screen passes on to its pay request; nothing sets it. */
    public static Handler b;

    /** resultStatus */
    public String a;
    /** memo */
    public String c;
}
