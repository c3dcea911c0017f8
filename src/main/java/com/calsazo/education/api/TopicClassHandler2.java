/*
 * Replaces the locally stored tags with those from a TopicClassModel: it deletes every row under
 * the tag content URI, then inserts the top tags followed by the other tags.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.data.TagDao;
import com.calsazo.education.model.TagModel;
import com.calsazo.education.model.TopicClassModel;

final class TopicClassHandler2 implements ApiListener {

	final Context context;

	TopicClassHandler2(Context c) {
		context = c;
	}

	@Override
	public void onSuccess(Object t) {
		// Results of any other type are ignored and leave the stored tags unchanged.
		if (t instanceof TopicClassModel) {
			TopicClassModel model = (TopicClassModel) t;
			context.getContentResolver().delete(
					TagModel.Columns.URI, null, null);
			TagDao.insertTags(context, model.result.toptags);
			TagDao.insertTags(context, model.result.tags);
		}
	}

	@Override
	public void onFailure(Object error) {

	}
}
