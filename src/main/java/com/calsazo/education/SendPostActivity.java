/*
 * Composes a help request for one image. It shows the image preview, collects a grade and subject
 * through a picker screen, and sends the text and the image through PostRequest. onCreate clears
 * the selection keys in the "grade_subject" preferences, so every post starts unselected. The
 * result for request code 0 reads the chosen keys back and turns them into display names through
 * the application's gradeMap and subjectMap. On success, the image's row in the image cache
 * provider is flagged as asked and the keys are cleared again. MyAskListActivity is then started
 * with code 2, and its return finishes this screen with result code 90.
 */
package com.calsazo.education;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.util.AppUtils;
import com.calsazo.education.callback.PayCallback;
import com.calsazo.education.data.ImageCacheDao;
import com.calsazo.education.model.ImageCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 发帖
 *
 * @ClassName: SendPostActivity
 */
public class SendPostActivity extends BaseFragmentActivity implements PayCallback {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private Intent intent;
    String imageUrl = null;
    String imageId = null;

    EditText contentEdit;
    String content;

    /**
     * Picks the upload path from hasLocalImage, which onCreate sets: a locally stored file is sent
     * by path, otherwise the remote imageUrl is sent. Both calls pass imageId and the grade and
     * subject keys, which stay null until a picker result has arrived.
     */
    static void sendPost(SendPostActivity activity) {
        if (activity.hasLocalImage) {
            activity.postPresenter.sendWithLocalImage(activity.content, activity.localImagePath,
                    activity.imageId, activity.gradeKey, activity.subjectKey);
        } else {
            activity.postPresenter.sendWithImageUrl(activity.content, activity.imageUrl,
                    activity.imageId, activity.gradeKey, activity.subjectKey);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // 标记该图片已求助
        if (this != null) {
            // Single quotes are stripped from the id before it is used as the image_uuid selection
            // argument.
            String uuid = imageId.replaceAll("\'", "");
            ContentValues cv = new ContentValues();
            cv.put("is_ask", 1);
            String[] args = {String.valueOf(uuid)};
            // Sets is_ask to 1 on every cached-image row whose image_uuid matches.
            this.getContentResolver().update(
                    ImageCache.Columns.URI, cv,
                    "image_uuid = ?", args);
        }
        // The same event name is reported to both analytics agents.
        MobclickAgent.onEvent(this, "Sub_Help_ReqSent");
        TCAgent.onEvent(this, "Sub_Help_ReqSent");
        // Removes the four selection keys; commit writes them synchronously, before the list
        // screen opens.
        prefsEditor = prefs.edit();
        prefsEditor.remove("gradePosition");
        prefsEditor.remove("subjectPosition");
        prefsEditor.remove("grade");
        prefsEditor.remove("subject");
        prefsEditor.commit();

        AppUtils.showToast(SendPostActivity.this, "求助成功", 1);

        Intent toListIntent = new Intent(SendPostActivity.this, MyAskListActivity.class);
        // Request code 2 is handled in onActivityResult, which finishes this screen whatever the
        // list screen's result code is.
        startActivityForResult(toListIntent, 2);
    }

    @Override
    public final void onFailure(Object obj) {

    }

    @Override
    public boolean isBackBtnShow() {
        return true;
    }

    @Override
    public int leftBtnRes() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 0:// 年级和学科
                // The picker's choice is read from the "grade" and "subject" keys. Submit is
                // enabled when at least one of the two lookups returns a name, and is reset to
                // disabled when both return null.
                if (resultCode == RESULT_OK) {
                    prefs = this.getSharedPreferences("grade_subject",
                            Context.MODE_APPEND);
                    gradeKey = prefs.getString("grade", "");
                    subjectKey = prefs.getString("subject", "");
                    EDUApplication app = EDUApplication.getInstance();
                    String gradeValue = app.gradeMap.get(gradeKey);
                    app = EDUApplication.getInstance();
                    String subjectValue = app.subjectMap.get(subjectKey);

                    if (gradeValue == null && subjectValue == null) {
                        gradeSubjectHint.setTextColor(Color.parseColor("#000000"));
                        gradeSubjectHint.setText("选择年级学科");
                        submitButton.setClickable(false);
                        submitButton.setBackgroundResource(R.drawable.bg_btn_nonfocused);
                    } else {
                        submitButton.setClickable(true);
                        submitButton
                                .setBackgroundResource(R.drawable.bg_btn);
                        gradeSubjectText.setText(gradeValue + " " + subjectValue);
                    }

                }
                break;
            case 2://成功
                // Hands the image id back to the caller with result code 90, without checking
                // resultCode.
                Intent i = new Intent();
                i.putExtra("image_id", imageId);
                setResult(90, i);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    String gradeKey;
    String subjectKey;

    Button submitButton;

    String localImagePath;

    com.calsazo.education.request.PostRequest postPresenter;

    boolean hasLocalImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendpost);
        intent = this.getIntent();
        EDUApplication app = EDUApplication.getInstance();
        // The lookup maps are static on the application and are built here on first use, so they
        // exist before onActivityResult queries them.
        if (EDUApplication.gradeMap == null) {
            app.initGradeMap();
        }
        if (EDUApplication.subjectMap == null) {
            app.initSubjectMap();
        }
        if (null != intent) {
            imageUrl = intent.getStringExtra("image_url");
            imageId = intent.getStringExtra("image_id");
        }

        contentEdit = (EditText) this.findViewById(R.id.ask_more_content);
        imageView = (ImageView) this.findViewById(R.id.image_preview);
        // A local path recorded in the image cache for this id takes priority over the URL.
        localImagePath = ImageCacheDao.getLocalPath(
                SendPostActivity.this, imageId);
        if (!TextUtils.isEmpty(localImagePath)) {
            Uri uri = Uri.parse("file://" + localImagePath);
            imageView.setImageURI(uri);
            hasLocalImage = true;
        } else {
            hasLocalImage = false;
            // Without a local file, the image loader's disk cache is checked first so that a
            // cached copy shows at once. Only on a miss is an asynchronous load started with
            // SendPostImageLoadListener.
            File cacheFile = DiskCacheUtils.findInCache(imageUrl,
                    ImageLoader.getInstance().getDiskCache());
            if (cacheFile != null && cacheFile.exists()) {
                imageView.setImageURI(Uri.fromFile(cacheFile));
            } else {
                ImageLoader
                        .getInstance()
                        .displayImage(
                                imageUrl,
                                imageView,
                                EDUApplication.imageOptions,
                                new SendPostImageLoadListener(this));
            }
        }

        prefs = this.getSharedPreferences("grade_subject",
                Context.MODE_PRIVATE);

        postPresenter = new com.calsazo.education.request.PostRequest(this, this);
        submitButton = (Button) this
                .findViewById(R.id.post_button);
        // Submit starts disabled and becomes clickable only after the picker returns a grade or a
        // subject.
        submitButton.setClickable(false);
        submitButton.setOnClickListener(new SendPostSubmitClickListener(this));

        gradeSubjectText = (TextView) this
                .findViewById(R.id.id_content_gradesub);

        gradeSubjectHint = (TextView) this
                .findViewById(R.id.text_ask_header);

        gradeSubjectHint.setOnClickListener(new SendPostGradeClickListener(this));

        // Clears any selection left from an earlier post. Exceptions are swallowed, so the screen
        // still opens if this fails.
        try {
            prefs = this.getSharedPreferences("grade_subject",
                    Context.MODE_APPEND);
            prefsEditor = prefs.edit();
            prefsEditor.remove("gradePosition");
            prefsEditor.remove("subjectPosition");
            prefsEditor.remove("grade");
            prefsEditor.remove("subject");
            prefsEditor.commit();
        } catch (Exception e) {
        }

        // Puts the hint back to its unselected prompt and keeps submit disabled until a choice
        // comes back.
        gradeSubjectHint.setText("选择年级学科");
        gradeSubjectHint.setTextColor(Color.parseColor("#000000"));
        submitButton.setClickable(false);
        submitButton
                .setBackgroundResource(R.drawable.bg_btn_nonfocused);
    }


    private TextView gradeSubjectText;
    private TextView gradeSubjectHint;
    ImageView imageView;

    @Override
    public void onLeftClicked() {

    }

    @Override
    public void onRightClicked() {
        finish();
    }

    @Override
    public int rightBtnClickRes() {
        return R.drawable.btn_title_back_click;
    }

    /**
     * 布局右边按钮的图标
     *
     * @return 右边按钮的ID
     */
    @Override
    public int rightBtnRes() {
        return R.drawable.btn_title_back;
    }

    @Override
    public int titleRes() {
        return R.string.activity_title_sendpost;
    }

}
