/*
 * Sizes the video area to the loaded cover image: on completion it shows the play button and gives
 * the area the image's aspect ratio at screenWidth minus 40. The other callbacks are empty, so a
 * failed load leaves the button as it was.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ExerciseBookImageListener implements ImageLoadingListener{
    
    final ExerciseBookDetailActivity activity;
    
    ExerciseBookImageListener(ExerciseBookDetailActivity activity) {
        this.activity = activity;
    }
    

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.playToggleButton.setVisibility(View.VISIBLE);
        activity.scaleRatio = (float) loadedImage.getHeight() / loadedImage.getWidth();
        int imgWidth = activity.screenWidth - 40;
        // An 800x450 image gives scaleRatio 0.5625; with screenWidth 1080 the area becomes 1040 by
        // 585, the int cast dropping any fraction.
        int imgHeight = (int) (imgWidth * activity.scaleRatio);
        // videoAreaLayout's parent must be a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.videoAreaLayout.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        activity.videoAreaLayout.setLayoutParams(layoutParams);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    
    }
}
