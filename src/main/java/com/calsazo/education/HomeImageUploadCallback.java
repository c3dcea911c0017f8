/*
 * Uploads a post's images one at a time and builds the post's image list as it goes. Each success
 * appends the returned url to the payload's message and increments its position. If more images
 * remain it adds a comma and asks HomeActivity to upload the next one; after the last image it
 * submits the post. With imageCount 3, the message grows to "u1,", then "u1,u2,", then "u1,u2,u3",
 * and then the post is sent.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.event.ListPayload;
import com.calsazo.education.model.BindModel;

// 上传图片完成后的回调
final class HomeImageUploadCallback implements ApiListener {
    final HomeActivity homeActivity;
    final ListPayload uploadTask;
    final int imageCount;
    final Context context;
	HomeImageUploadCallback(HomeActivity activity, ListPayload payload, int imageCount, Context context) {
		this.homeActivity = activity;
        this.uploadTask = payload;
        this.imageCount = imageCount;
        this.context = context;
	}

    @Override
    public final void onSuccess(Object obj) {
        if (obj instanceof BindModel) {
            BindModel bindModel = (BindModel) obj;

            // A reply without a result or url stops the chain: the position does not advance, and
            // no further upload or submit is started.
            if (bindModel.result != null && bindModel.result.url != null) {
            	uploadTask.message += bindModel.result.url;
            	uploadTask.position++;
            	
            	// The check is for equality, so imageCount must be at least 1. With 0, the
            	// position jumps past it and the chain keeps uploading.
            	if (uploadTask.position == imageCount) {
                    homeActivity.submitPost(context, uploadTask);
            	} else {
            		uploadTask.message += ",";
                    homeActivity.uploadImage(imageCount, uploadTask);
                }
            }
        }
    }
    
    /**
     * A failed upload also ends the chain silently, so the post is never submitted.
     */
    @Override
    public final void onFailure(Object obj) {
    }
}
