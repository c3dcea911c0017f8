/*
 * Loads the native library pubshare when the class is first used and exposes one static native
 * string method.
 */
package com.calsazo.education;

public class GetKeyNative {
    static {
        System.loadLibrary("pubshare");
    }

    /**
     * 调用c函数加密字符串
     */
    public static native String encryptForContent(String string);

}
