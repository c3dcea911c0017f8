/*
 * Hosts SubjectDetailFragment and handles the screen results that change it: camera capture (2),
 * gallery pick (666), acceptance (999) and image deletion (222). A camera or gallery image is
 * written to "realimg.jpg" on external storage when it is mounted, otherwise in the app's files
 * directory. Either image result shows the bitmap, enables the fragment's send button and sets
 * imageAttached. author and recordId come from the intent extras "author" and "_id". The static
 * isEditMode flag chooses the title.
 */
package com.calsazo.education;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.callback.PayCallback;
import com.calsazo.education.util.AnswerJsonBuilder;
import com.calsazo.education.fragment.SubjectDetailFragment;

import java.io.File;

/**
 * 问题详情界面
 *
 * @ClassName: SubjectDetailActivity
 */
public class SubjectDetailActivity extends BaseFragmentActivity implements PayCallback {

    public SubjectDetailFragment detailFragment;

    public String author = "false";

    /**
     * Static, so it is shared by every instance in the process and decides which title titleRes
     * returns.
     */
    public static boolean isEditMode = false;

    /**
     * The camera is told to write to a fixed file, and request code 2 later decodes that same
     * imagePath.
     */
    public final void launchCamera() {

        Intent cameraIntent = new Intent();
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
        //save image file
        if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) {
            imagePath = Environment.getExternalStorageDirectory() + "/realimg.jpg";
        } else {
            imagePath = this.getFilesDir() + "/realimg.jpg";
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        startActivityForResult(cameraIntent, 2);
    }

    public boolean imageAttached = false;

    public String imagePath;
    public boolean hasImage = false;

    public String recordId;

    @Override
    public final void onSuccess(Object obj) {

    }

    @Override
    public final void onFailure(Object obj) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (999 == requestCode) {
            // On RESULT_OK with an "accept" extra of "true", the status becomes 1 and is passed to
            // the fragment's updateStatus together with recordId.
            if ((RESULT_OK == resultCode)
                    && "true".equals(data.getExtras().getString("accept"))) {
                detailFragment.status = 1;
                detailFragment.updateStatus(1, detailFragment.status, recordId);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Bitmap bmp = AnswerJsonBuilder
                        .decodeBitmap(imagePath);
                detailFragment.attachImage.setImageBitmap(bmp);
                detailFragment.sendButton.setClickable(true);
                detailFragment.sendButton.setEnabled(true);
                detailFragment.sendButton
                        .setBackgroundResource(R.drawable.bg_btn);
                imageAttached = true;
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled capture clears imagePath but leaves the preview and imageAttached as
                // they were.
                imagePath = "";
            }
        } else if (requestCode == 666) {
            // The gallery result ignores resultCode and acts whenever a URI comes back. loadBitmap
            // receives the fixed file path, and imagePath is then replaced by the path resolved
            // from the URI.
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                //save image file
                if ( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) {
                    imagePath = Environment.getExternalStorageDirectory() + "/realimg.jpg";
                } else {
                    imagePath = this.getFilesDir() + "/realimg.jpg";
                }
                Bitmap bmp = AnswerJsonBuilder
                        .loadBitmap(this, uri, imagePath);
                imagePath = AnswerJsonBuilder
                        .getPath(this, uri);
                detailFragment.attachImage.setImageBitmap(bmp);
                detailFragment.sendButton.setClickable(true);
                detailFragment.sendButton.setEnabled(true);
                detailFragment.sendButton
                        .setBackgroundResource(R.drawable.bg_btn);
                imageAttached = true;
            }
        } else if (222 == requestCode) {
            if ((RESULT_OK == resultCode)
                    && "delete".equals(data.getExtras().getString("result"))) {
                imagePath = "";
                imageAttached = false;
                // The send button is disabled only if the text box is also empty, so text alone
                // still allows sending.
                if (detailFragment.contentEdit.getText().toString()
                        .length() == 0) {
                    detailFragment.sendButton.setEnabled(false);
                    detailFragment.sendButton.setClickable(false);
                    detailFragment.sendButton
                            .setBackgroundResource(R.drawable.bg_btn_nonfocused);
                }
                detailFragment.attachImage
                        .setImageResource(R.drawable.btn_adt_addimage);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_details);
        // The fragment is added with commitAllowingStateLoss before the intent extras are read;
        // result handling uses its fields later.
        detailFragment = new SubjectDetailFragment();
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.details_fragment_container, detailFragment)
                .commitAllowingStateLoss();

        Intent intent = this.getIntent();
        // Replaces the "false" default with the extra, which is null when the extra is absent.
        author = intent.getStringExtra("author");
        recordId = intent.getStringExtra("_id");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置界面标题
     *
     * @return 设置界面标题
     */
    @Override
    public int titleRes() {
        if (isEditMode) {
            return R.string.title_answer_guide;
        }
        return R.string.title_answer_detail;
    }

}
