/*
 * Receives the result of the TopicApi replies request that PostCursorAdapter.onItemClick starts in
 * mode 3 for one post. A successful TopicListModel with status 0 opens CircleDetailActivity with a
 * CircleModel that carries only this post id. A failed TopicListModel shows its msg as a toast.
 * Other result types are ignored in both callbacks.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.calsazo.education.CircleDetailActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.CircleModel;
import com.calsazo.education.model.TopicListModel;
import com.calsazo.util.UiUtils;

final class PostActionCallback implements ApiListener {
	final PostCursorAdapter adapter;
	final String postId;

	PostActionCallback(PostCursorAdapter adapter, String postId) {
		this.adapter = adapter;
		this.postId = postId;
	}

	@Override
	public final void onSuccess(Object o) {
		TopicListModel topicModel;
		if (o instanceof TopicListModel) {
			topicModel = (TopicListModel) o;

			// Only status 0 navigates; a success reply with any other status does nothing visible.
			if (topicModel.status == 0) {
				Bundle data = new Bundle();
				CircleModel circleModel = new CircleModel();
				circleModel.postId = postId;

				Intent intent = new Intent(this.adapter.context, CircleDetailActivity.class);
				data.putParcelable("object", circleModel);
				intent.putExtras(data);
				this.adapter.context.startActivity(intent);
			}
		}

	}

	@Override
	public final void onFailure(Object o) {
		if (o instanceof TopicListModel) {
			TopicListModel topicModel = (TopicListModel) o;

			UiUtils.showToast(this.adapter.context, topicModel.msg);
		}
	}
}
