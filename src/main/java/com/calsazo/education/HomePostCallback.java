/*
 * Reports the outcome of creating a post. On success it shows a toast and posts a PostCreatedEvent
 * on the default EventBus, so subscribers can refresh. On failure with a CreatePostModel, status 1
 * gets a fixed message and any other status shows the server's msg.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.event.PostCreatedEvent;
import com.calsazo.education.model.CreatePostModel;
import com.calsazo.util.UiUtils;

import de.greenrobot.event.EventBus;

// 发帖的回调
final class HomePostCallback implements ApiListener {
    final HomeActivity homeActivity;
    final Context context;
	HomePostCallback(HomeActivity activity, Context context) {
		this.homeActivity = activity;
		this.context = context;
	}

    @Override
    public final void onSuccess(Object obj) {
        UiUtils.showToast(context, "发帖成功");
        PostCreatedEvent refreshEvent = new PostCreatedEvent();
        // The event carries no data; subscribers only learn that a post was created.
        EventBus.getDefault().post(refreshEvent);
    }
    
    @Override
    public final void onFailure(Object obj) {
        // A failure that is not a CreatePostModel, such as a transport error, shows no toast at
        // all.
        if (obj instanceof CreatePostModel) {
            CreatePostModel errorModel = (CreatePostModel) obj;

            if (errorModel.status == 1) {
            	UiUtils.showToast(context, "萌图秀发帖必须有图片哦~");
            } else {
            	UiUtils.showToast(context, errorModel.msg);
            }
        }
    }
}
