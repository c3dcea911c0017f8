/*
 * Sizes the video area to the aspect ratio of its preview image once the image loads, then shows
 * the play button and refreshes the web layout. Cancelled, failed and started events do nothing.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

final class ImageLoadListener4 implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final SpotQuestionDetailActivity activity;

    ImageLoadListener4(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        activity.whiteboardPlayButton.setVisibility(View.VISIBLE);
        // height-to-width ratio of the loaded image
        activity.playbackSpeed = (float)bitmap.getHeight() / bitmap.getWidth();
        // The width is the screen width less 40 pixels and the height keeps the image ratio: a
        // 640x360 image on a 1080-wide screen gives 1040 by 0.5625 times 1040, which is 585.
        int i = (int)((activity.screenWidth - 40) * activity.playbackSpeed);
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)activity.videoLayout.getLayoutParams();
        layoutparams.width = activity.screenWidth - 40;
        layoutparams.height = i;
        activity.videoLayout.setLayoutParams(layoutparams);
        // updateWebLayout runs after the new layout params are set, so it sees the new video size.
        activity.updateWebLayout();
    }

    @Override
    public final void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failreason) {
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
    }
}
