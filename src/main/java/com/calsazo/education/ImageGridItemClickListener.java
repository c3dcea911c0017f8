/*
 * Handles taps on the new-post image grid. While there is no path list, or while fewer than four
 * images are picked and the tap lands on the slot just past the last image, a two-item chooser
 * opens and hands its pick to ImageSourceChooserCallback. A tap on a picked image opens a viewer
 * for it with request code 222: ShowGifActivity when TopicApi reports a GIF path,
 * ShowImageActivity otherwise.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.api.TopicApi;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.widget.ChoiceDialog;

final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final NewPostActivity activity;

    ImageGridItemClickListener(NewPostActivity newPostActivity) {
        this.activity = newPostActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedIndex = position;
        // Example: with three paths, position 3 is the add slot and opens the chooser; with four
        // paths no slot qualifies, so position 3 opens the fourth image.
        if ((this.activity.imagePaths == null) || ((this.activity.imagePaths.size() < 4) && (position == this.activity.imagePaths.size()))) {
            NewPostActivity newPostActivity = this.activity;
            String[] items = new String[]{"拍照", "从相册选择"};

            ChoiceDialog dialog = new ChoiceDialog(newPostActivity, "选择图片", items, new ImageSourceChooserCallback(newPostActivity));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            // Here position must index imagePaths, otherwise get throws; the path is kept on the
            // activity before the viewer starts.
            this.activity.photoPath = this.activity.imagePaths.get(position);
            if (TopicApi.isGifUrl(this.activity.photoPath)) {
                Intent intent = new Intent(this.activity, ShowGifActivity.class);
                intent.putExtra(AppConstants.bitmapPath, this.activity.photoPath);
                intent.putExtra("zhaopian", "1");
                this.activity.startActivityForResult(intent, 222);
            } else {
                Intent intent = new Intent(this.activity, ShowImageActivity.class);
                intent.putExtra(AppConstants.bitmapPath, this.activity.photoPath);
                intent.putExtra("zhaopian", "1");
                this.activity.startActivityForResult(intent, 222);
            }
        }
    }
}
