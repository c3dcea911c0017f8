/*
 * Acts on the image-source choice: index 0 calls takePhoto, index 1 opens
 * MultiImageSelectorActivity for the gallery, and any other index does nothing.
 */
package com.calsazo.education;

import android.content.Intent;

import com.calsazo.education.widget.ChoiceListener;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * 图片选择回调
 */
final class EnterCircleNewChooseListener implements ChoiceListener {
    final EnterCircleActivityNew activity;

    EnterCircleNewChooseListener(EnterCircleActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemPicked(int index) {
        if (index == 0) {
            activity.takePhoto();
        } else if (index == 1) {
            // 相册
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            // The picker gets show_camera and show_text false, max_select_count 4 and
            // select_count_mode 0, plus the current imagePaths as default_list when not null; its
            // result returns under request code 1000.
            intent.putExtra("show_camera", false);
            intent.putExtra("show_text", false);
            intent.putExtra("max_select_count", 4);
            intent.putExtra("select_count_mode", 0);
            if (activity.imagePaths != null) {
                intent.putStringArrayListExtra("default_list", activity.imagePaths);
            }
            activity.startActivityForResult(intent, 1000);
        }
    }

}
