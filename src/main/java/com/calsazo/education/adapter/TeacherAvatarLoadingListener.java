/*
 * Universal Image Loader callback passed with each teacher avatar in the interaction study list.
 * All four hooks are empty, so the avatar's appearance depends only on the display options given
 * to displayImage.
 */
package com.calsazo.education.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class TeacherAvatarLoadingListener implements ImageLoadingListener {

    TeacherAvatarLoadingListener(InteractionStudyListAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    final InteractionStudyListAdapter outerAdapter;
}
