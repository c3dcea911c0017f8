/*
 * Handles the reply to StudyTopicRequest.uploadImage and moves on to topic creation. It keeps the
 * topic text, image id, grade and subject from the original call. When the reply parses into a
 * BindModel with status 0 and a non-null result url, it calls owner.createTopic with those values
 * and that url. Otherwise it shows a toast instead.
 */
package com.calsazo.education.api;

import com.calsazo.education.HomeActivity;
import com.calsazo.education.R;
import com.calsazo.education.model.BindModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 上传文件网络请求主体。
 */
final class ImageUploadHandler extends AsyncHttpResponseHandler {
    final String imageId, content,grade,subject;
    final StudyTopicRequest owner;

    ImageUploadHandler(StudyTopicRequest studyTopicRequest, String content, String tag_id, String grade, String subject) {
        this.owner = studyTopicRequest;
        this.content = content;
        this.imageId = tag_id;
        this.grade = grade;
        this.subject = subject;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {

        String content = responseBody == null ? "" : new String(responseBody);
            BindModel rBean = AccountApi.parseJson(content, BindModel.class);
            // When parseJson yields null, the generic uncaught-exception string is shown and no
            // topic is created.
            if (rBean == null) {
                UiUtils.showToast(owner.context, owner.context.getString(R.string.uncaught_exception));
                return;
            }
            if (rBean.status != 0 || rBean.result == null || rBean.result.url == null) {
                // This toast shows the server's msg and uses HomeActivity.getInstance() as its
                // context instead of the owner's context.
                UiUtils.showToast(HomeActivity.getInstance(), rBean.msg);
            } else {
                // The local content variable hides the field, so this.content below is the topic
                // text and not the reply body.
                String url = rBean.result.url;
                // The uploaded image URL is used to create the topic.
                owner.createTopic(this.content, url, imageId, grade, subject);
            }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        UiUtils.showToast(owner.context, owner.context.getString(R.string.uncaught_exception));
    }
}
