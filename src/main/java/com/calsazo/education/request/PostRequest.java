package com.calsazo.education.request;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.StudyTopicRequest;
import com.calsazo.education.callback.PayCallback;

/**
 * SendPostActivity's presenter: asks other students for help with a question's photo
 * (/api/studytopic/create with the text, the photo's address, its image id, grade and subject); a
 * photo on this device is uploaded first. The screen hears back through its callback: onSuccess once
 * the help topic is made, onFailure when the request failed.
 */
public final class PostRequest {

    private final StudyTopicRequest request;

    /**
     * The screen's callback gets exactly what StudyTopicRequest reports, unchanged.
     */
    public PostRequest(Context context, final PayCallback callback) {
        request = new StudyTopicRequest(context);
        request.setListener(new ApiListener() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Object error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * For a photo on this device: StudyTopicRequest uploads it before the topic is made.
     */
    public void sendWithLocalImage(String content, String localPath, String imageId, String grade, String subject) {
        request.uploadImage(content, localPath, imageId, grade, subject);
    }

    /**
     * For a photo the server already has: the topic is made straight from its address.
     */
    public void sendWithImageUrl(String content, String imageUrl, String imageId, String grade, String subject) {
        request.createTopic(content, imageUrl, imageId, grade, subject);
    }
}
