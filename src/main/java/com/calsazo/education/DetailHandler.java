/*
 * Dispatches QuestionDetailActivity messages on this handler's thread. Message 3 requests the
 * answer for the order id in obj. Message 5 starts an image upload. Message 6 stops loading and
 * swaps the loading view for the retry view. All other codes are ignored.
 */
package com.calsazo.education;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DetailHandler extends Handler {
	final QuestionDetailActivity activity;

	DetailHandler(QuestionDetailActivity activity) {

		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			// For message 3, obj must hold the order id as a String.
			String orderId = (String) message.obj;
			activity.requestAnswer(orderId);
			break;

		case 5:
			// The file is decoded only while no bitmap is held, so a retry reuses the earlier one.
			// If decodeFile cannot read the file it returns null, and uploadImage then gets null.
			if (activity.bitmap == null) {
				activity.bitmap = BitmapFactory.decodeFile(activity.imagePath);
			}

			activity.startLoading();
			activity.progressBar.setProgress(10);
			activity.uploadImage(activity.bitmap, activity.imagePath, activity.imageType);
			break;

		case 6:
            activity.stopLoading();
			QuestionDetailActivity.access$5700(activity);
			activity.retryView.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
}
