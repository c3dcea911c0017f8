package com.calsazo.education.helper;

/**
 * App-wide flags that outlive a screen.
 */
public final class AppFlags {

    /** A share was started whose result (QQ, Weibo) comes back through onActivityResult. */
    public static boolean sharePending;
}
