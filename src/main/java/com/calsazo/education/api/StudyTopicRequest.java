/*
 * Sends the study-topic posts: the grade and subject lists, topic acceptance and a two-step topic
 * creation. uploadImage posts a local file, and its ImageUploadHandler then calls createTopic with
 * the returned url, so a topic with an image starts from uploadImage and not from createTopic.
 * Each post gets a response handler bound to this instance. Those handlers report through the
 * inherited listener and use appContext for their toasts.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

public class StudyTopicRequest extends BaseApiClient {
    /**
     * Log tag that AcceptTopicHandler uses when a request fails.
     */
    final String TAG = StudyTopicRequest.class.getName();
    /**
     * The same object passed to the constructor; handlers in this package use it to show toasts.
     */
    Context appContext;
    public StudyTopicRequest(Context context) {
        super(context);
        this.appContext = context;
    }

    /**type: 1 loads the tag grade list, 0 the user's grade list*/
    public final void loadGradeList(int type) {
        RequestParams params = new RequestParams();
        GradeListHandler responseHandler = new GradeListHandler(this,type);
        // Only type 1 and type 0 are handled; any other value sends nothing, so no callback
        // follows.
        if(type==1){
            HttpUtil.post(context, false, "http://webapi.service.example/api/tag/gradelist", params,
                    responseHandler);
        }else if(type==0){
            HttpUtil.post(context, false, "http://webapi.service.example/api/user/getUserGradeList", params,
                    responseHandler);
        }
    }

    public final void loadSubjects() {
        RequestParams params = new RequestParams();
        SubjectListHandler2 responseHandler = new SubjectListHandler2(this);
        HttpUtil.post(context, false, "http://webapi.service.example/api/dic/getSubjects", params, responseHandler);

    }

    public final void acceptTopic(String user_id, String topic_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("topic_id", topic_id);
        AcceptTopicHandler responseHandler = new AcceptTopicHandler(this);
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/accept", params,
                responseHandler);

    }

    public final void createTopic(String content, String imageUrl, String imageID, String grade, String subject) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("image_url", imageUrl);
        params.put("grade",grade);
        params.put("subject",subject);
        params.put("image_id",imageID);
        CreateTopicHandler responseHandler = new CreateTopicHandler(this);
        HttpUtil.post(context, false, "http://webapi.service.example/api/studytopic/create", params,
                responseHandler);

    }

    public final void uploadImage(String content, String localPath, String tag_id, String grade, String subject) {
        RequestParams params;
        try {
            params = new RequestParams();
            // Creating the File does not check that it exists. RequestParams.put throws
            // FileNotFoundException for a missing file, and that is caught below and shown as a
            // toast.
            File localFile = new File(localPath);
            params.put("userfile", localFile);
            params.put("buz", 2);
            ImageUploadHandler handler = new ImageUploadHandler(this, content, tag_id, grade, subject);
            XXBHttpResponseHandler responseHandler = new XXBHttpResponseHandler(context,handler);
            // When no network is reported, the upload is skipped with no toast and no callback.
            boolean network = NetworkUtils.isNetworkConnected(context);
            if(network) {
                HttpUtil.post(context, false, "http://webapi.service.example/api/file/uploadupy_v2", params,
                        responseHandler);
            }
        } catch (FileNotFoundException fileEx) {
            UiUtils.showToast(context, "无法找到本地文件");
        }

    }
}
