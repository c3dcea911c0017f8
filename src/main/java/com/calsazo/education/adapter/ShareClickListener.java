/*
 * Click handler that opens the stored URL as an image or GIF via UiUtils.showImageOrGif.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

final class ShareClickListener implements View.OnClickListener {
    final String url;
    final CircleAdapter owner;

    ShareClickListener(CircleAdapter adapter, String url2) {
        owner = adapter;
        this.url = url2;
    }

    @Override
    public final void onClick(View v) {
        // The context check comes first, so isFastClick is consulted only when the adapter's
        // context is an Activity.
        if (owner.mContext instanceof Activity) {
            Activity activity = (Activity) owner.mContext;

            if (!CommonUtils.isFastClick())
                UiUtils.showImageOrGif(activity, url);
        }
    }
}
