// Stand-in for the Weibo SDK (request listener, obfuscated name): result of an API request.
package com.sina.weibo.sdk.net;

public interface h {
    /** onComplete */
    void a(String response);

    /** onWeiboException */
    void a(com.sina.weibo.sdk.c.c e);
}
