// Stand-in for the WeChat open SDK (media message): title, description, thumbnail and the shared object.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    Bitmap thumbImage;

    public final void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
