/*
 * Receives a cropped image from the camera screen, logs an analytics event, saves the bitmap as a
 * JPEG in a new upload file named by a random UUID, then opens QuestionDetailActivity with the
 * UUID, file path and crop rectangle, first starting HistoryActivity when it has no instance. An
 * IOException while writing ends the method before any screen is opened. The stream is closed in
 * finally whichever way the write ends.
 */
package com.calsazo.education;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.evmera.education.ImageCropCallback;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

final class CropResultHandler implements ImageCropCallback {
    final CWACCameraActivity activity;

    CropResultHandler(CWACCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageCropped(Bitmap croppedImage, String filePath, Rect rect) {
        // report the event
        if (this.activity != null) {
            MobclickAgent.onEvent(this.activity, "Sub_Edit_OK");
        }

        // save the rect as array
        int[] rScreen = null;
        // Packed as left, top, right, bottom so the rectangle can travel as an int[] intent extra
        // under "rScreen".
        rScreen = new int[4];
        rScreen[0] = rect.left;
        rScreen[1] = rect.top;
        rScreen[2] = rect.right;
        rScreen[3] = rect.bottom;

        // save the cropped image to upload directory
        String uuid = UUID.randomUUID().toString();
        OutputStream os = null;
        File uploadFile = null;
        try {
            // The file name is the UUID plus "_normal", while the plain UUID is what goes into the
            // "uuid" extra.
            uploadFile = FileUtils.createUploadFile(uuid + "_normal");
            Uri outputUri = Uri.fromFile(uploadFile);
            os = this.activity.getContentResolver().openOutputStream(outputUri);
            if (os != null) {
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, os);
                // Closed before the size check so the file length covers the whole JPEG.
                os.close();
                // If the written file is over 100 KB, it is rewritten from the start as a JPEG at
                // quality 70.
                if (new File(uploadFile.getAbsolutePath()).length() / 1024 > 100) {
                    // Mode "wt" truncates the file, so the quality-70 data replaces the old bytes
                    // instead of writing over part of them; finally closes this second stream.
                    os = this.activity.getContentResolver().openOutputStream(outputUri, "wt");
                    if (os != null) {
                        croppedImage.compress(Bitmap.CompressFormat.JPEG, 70, os);
                    }
                }
            }
        } catch (IOException e) {
            return;
        } finally {
            CommonUtils.closeQuietly(os);
        }

        // open the history screen if it is not running yet
        if (HistoryActivity.getInstance() == null) {
            Intent intent2 = new Intent(this.activity, HistoryActivity.class);
            intent2.setFlags(0x4000000);
            this.activity.startActivity(intent2);
        }
        Intent intent = new Intent(this.activity, QuestionDetailActivity.class);
        intent.setFlags(0x4000000);
        intent.putExtra("from", 5);

        // request upload file
        intent.putExtra("uuid", uuid);
        intent.putExtra("string", uploadFile.getPath());
        intent.putExtra("rScreen", rScreen);

        this.activity.startActivity(intent);
    }
}
