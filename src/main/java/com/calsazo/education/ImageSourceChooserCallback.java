/*
 * Acts on the choice from the image-source dialog. Index 0 calls takePhoto, index 1 opens
 * MultiImageSelectorActivity for result with request code 1000, and any other index does nothing.
 */
package com.calsazo.education;

import android.content.Intent;

import com.calsazo.education.widget.ChoiceListener;
import me.nereo.imagechoose.MultiImageSelectorActivity;

final class ImageSourceChooserCallback implements ChoiceListener {
    final NewPostActivity activity;

    ImageSourceChooserCallback(NewPostActivity newPostActivity) {
        this.activity = newPostActivity;
    }

    @Override
    public void onItemPicked(int index) {
        if (index == 0) {
            this.activity.takePhoto();
        } else if (index == 1) {
            Intent intent = new Intent(this.activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", false);
            intent.putExtra("show_text", false);
            // A cap of 4 matches the four-image limit that ImageGridItemClickListener applies to
            // the grid.
            intent.putExtra("max_select_count", 4);
            intent.putExtra("select_count_mode", 0);
            // The current paths are passed as default_list only when a list exists; otherwise the
            // extra is left out.
            if (this.activity.imagePaths != null) {
                intent.putStringArrayListExtra("default_list", this.activity.imagePaths);
            }
            this.activity.startActivityForResult(intent, 1000);
        }
    }
}
