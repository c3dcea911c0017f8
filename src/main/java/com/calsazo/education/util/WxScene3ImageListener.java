/*
 * Completes a type 3 WeChat web-page share whose image URL differs from the fixed default; the
 * default case is sent directly by shareWebpage instead. On load it fills the thumbnail, title and
 * description and sends the request with the captured scene. A failed or cancelled load sends
 * nothing, since those callbacks are empty.
 */
package com.calsazo.education.util;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

final class WxScene3ImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ShareManager shareManager;
    final WXMediaMessage message;
	final String title;
	final String description;
	final int scene;
    WxScene3ImageListener(ShareManager shareManager, WXMediaMessage message, String title, String description, int scene) {
        super();
        this.shareManager = shareManager;
        this.message = message;
		this.title = title;
		this.description = description;
		this.scene = scene;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        message.setThumbImage(bitmap);
        message.title = title;
        message.description = description;
        com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
        req.a = ShareManager.uniqueId("text");
        req.c = message;
        req.d = scene;
        // Uses whatever wxApi the ShareManager holds when the image arrives, then calls
        // wxTimelineApi.a() when it is non-null, the same order as the synchronous default-image
        // path.
        shareManager.wxApi.a(req);

        if (shareManager.wxTimelineApi != null) {
            shareManager.wxTimelineApi.a();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failreason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
