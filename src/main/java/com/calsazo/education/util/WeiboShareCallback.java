/*
 * Listener passed in ShareManager.handleActivityResult. On a String reply it queues
 * WeiboShareCompleteTask on the static activity's UI thread, and the other overload ignores its
 * call.
 */
package com.calsazo.education.util;

final class WeiboShareCallback implements com.sina.weibo.sdk.net.h {
    final ShareManager owner;

    WeiboShareCallback(ShareManager sharemanager) {
        super();
        owner = sharemanager;
    }

    @Override
    public void a(String response) {
        ShareManager.activity.runOnUiThread(new WeiboShareCompleteTask(this));
    }

    @Override
    public void a(com.sina.weibo.sdk.c.c weiboexception) {
    }
}
