/*
 * Weibo SDK authorization listener tied to a ShareManager. Given a result bundle, it builds a
 * value through com.sina.weibo.sdk.a.b.a. If that value's a() is true, the value is kept on the
 * ShareManager and in the static ShareManager.weiboApi, and its fields are written to the
 * com_weibo_sdk_android preferences; otherwise a failure toast shows any code found in the bundle.
 * The other two callbacks only show toasts.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

final class WeiboAuthCallback implements com.sina.weibo.sdk.a.c {

    final ShareManager shareManager;

    WeiboAuthCallback(ShareManager sm) {
        shareManager = sm;
    }

    @Override
    public void a(Bundle WeiboBundle) {
        shareManager.weiboShareApi = com.sina.weibo.sdk.a.b.a(WeiboBundle);
        if (shareManager.weiboShareApi.a()) {
            // save to SharedPreferences
            ShareManager.weiboApi = shareManager.weiboShareApi;
            Context context = shareManager.appContext;
            com.sina.weibo.sdk.a.b token = shareManager.weiboShareApi;
            if (context != null && token != null) {
                // b(), c(), d() and e() are stored under uid, access_token, refresh_token and
                // expires_in; commit writes them synchronously.
                SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
                editor.putString("uid", token.b());
                editor.putString("access_token", token.c());
                editor.putString("refresh_token", token.d());
                editor.putLong("expires_in", token.e());
                editor.commit();
            }

        } else {
            String code = WeiboBundle.getString("code");
            String message = "授权失败";
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            CommonUtils.showToast((Activity)shareManager.appContext, message);
        }
    }

    @Override
    public void a() {
        CommonUtils.showToast((Activity)shareManager.appContext, "取消授权");
    }

    @Override
    public void a(com.sina.weibo.sdk.c.c arg0) {
        CommonUtils.showToast((Activity)shareManager.appContext, "Auth exception : " + arg0.getMessage());
    }
}
