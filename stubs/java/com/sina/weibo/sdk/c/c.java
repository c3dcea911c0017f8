// Stand-in for the Weibo SDK (exception, obfuscated name): an error reported to a listener.
package com.sina.weibo.sdk.c;

public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
