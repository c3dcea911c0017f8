/*
 * Handles the HTTP reply to a question image upload. The body is parsed as JSON. An empty or
 * absent image_id shows the server's msg, or a fixed fallback, as a toast. A present id marks the
 * local file as uploaded, sets progress to 50, queues message 6 on the activity handler for 30
 * seconds later and passes the id to onImageUploaded. Transport failures and bodies that are not
 * JSON only show a toast.
 */
package com.calsazo.education;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calsazo.education.data.UploadFilesDao;
import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ImageUploadHandler extends AsyncHttpResponseHandler {
    final QuestionDetailActivity owner;
    /**
     * Local file path, passed to markUploaded together with the returned id and the current time.
     */
    final String path;

    ImageUploadHandler(QuestionDetailActivity activity, String str) {
        this.owner = activity;
        this.path = str;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body becomes empty text, which JSONObject rejects, so that case ends in the
        // parse-error toast.
        String result = responseBody == null ? "" : new String(responseBody);

        try {
            JSONObject jSONObject = new JSONObject(result);
            // Starts empty so that a reply without image_id falls into the error branch.
            String jsonImageId = "";
            if (jSONObject.has("image_id")) {
                jsonImageId = jSONObject.getString("image_id");
            }

            if (TextUtils.isEmpty(jsonImageId)) {
                String msg = "上传题目出错,请重拍";
                if (jSONObject.has("msg")) {
                    msg = jSONObject.getString("msg");
                }

                UiUtils.showToast((Context) this.owner.activity, msg);
            } else {
                Logger.logError("UploadService uploadImage", "上传答案成功进行 imageId:" + jsonImageId);

                // Without an activity the local record and the progress update are skipped, but
                // onImageUploaded still runs.
                if (this.owner.activity != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    UploadFilesDao.markUploaded(this.owner.activity, this.path, jsonImageId, currentTimeMillis);

                    if (!TextUtils.isEmpty(jsonImageId)) {
                        (this.owner.progressBar).setProgress(50);
                        this.owner.uploading = true;
                        Message message = Message.obtain();
                        message.what = 6;
                        // Delayed by 30000 ms; the activity's handler decides what message 6 does.
                        this.owner.handler.sendMessageDelayed(message, 30000L);
                    }
                }

                QuestionDetailActivity.onImageUploaded(this.owner, jsonImageId);
            }
        } catch (JSONException e) {
            UiUtils.showToast((Context) this.owner.activity, "解析格式出现问题");
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.logError("UploadService uploadImage", "上传失败 statusCode:" + statusCode);
        UiUtils.showToast((Context) this.owner.activity, "上传题目出错,请重拍");
    }
}
