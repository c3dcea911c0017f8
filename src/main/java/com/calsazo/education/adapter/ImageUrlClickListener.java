/*
 * Click handler that opens the stored URL as an image or GIF via UiUtils.showImageOrGif.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

final class ImageUrlClickListener implements View.OnClickListener {
    final CircleAdapter owner;
    final String url;

    ImageUrlClickListener(CircleAdapter circleAdapter, String url2) {
        owner = circleAdapter;
        url = url2;
    }

    @Override
    public final void onClick(View v) {
        // Fast repeat clicks are dropped, and the viewer opens only when the adapter's context is
        // an Activity.
        if (!CommonUtils.isFastClick() && (owner.mContext instanceof Activity)) {
            UiUtils.showImageOrGif((Activity) owner.mContext, url);
        }
    }
}
