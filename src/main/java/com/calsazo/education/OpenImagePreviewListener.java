/*
 * Opens ShowImageActivity to preview SendHelpActivity's attached image. The image is passed either
 * as a local file path or as a remote URL.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.util.AppConstants;

final class OpenImagePreviewListener implements View.OnClickListener {
    final SendHelpActivity activity;

    OpenImagePreviewListener(SendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity,
                ShowImageActivity.class);
        // A local image goes in under AppConstants.bitmapPath with "zhaopian" set to "2". A remote
        // one goes in under "bitmap_url" with "zhaopian" set to "0".
        if (activity.isLocalImage) {
            intent.putExtra(AppConstants.bitmapPath, activity.imagePath);
            intent.putExtra("zhaopian", "2");
        } else {
            intent.putExtra("bitmap_url", activity.imageUrl);
            intent.putExtra("zhaopian", "0");
        }
        activity.startActivity(intent);
    }
}
