/*
 * Writes question posts of one list type into the post table and removes them by type. savePosts
 * flattens each post's topic and author into one row and inserts the whole batch in a single bulk
 * call. deletePostsByType removes rows whose type column matches. Rows are tagged with the type
 * passed to savePosts, which is the value PostListLoader later filters on.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;

import com.calsazo.education.model.PostItemNew;
import com.calsazo.education.model.PostTable;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.ContentValuesUtils;

import java.util.ArrayList;

/**
 * 操作{@link PostTable}的类
 * */
public final class PostDao {

	public static int deletePostsByType(Context context, String type) {
		String where = "type = ?";
		String[] args = { type };

		// Returns the number of rows deleted. Saving does not remove older rows, so rows of a type
		// stay until this is called.
		int delete = context.getContentResolver().delete(PostTable.PostColumns.POSTLISTURI, where, args);
		return delete;
	}

	public static void savePosts(Context context, ArrayList<PostItemNew> posts, String type) {
		if (posts != null) {

			// Exactly one ContentValues is made per list entry, so a null post still adds an empty
			// row to the batch.
			ContentValues cv[] = new ContentValues[posts.size()];
			for (int i = 0; i < cv.length; i++) {
				cv[i] = new ContentValues();
				ContentValues values = cv[i];
				PostItemNew post = posts.get(i);
				if (post != null) {
					// The type column is written only inside this block, so a post without a topic
					// is stored without a type and never matches a type-filtered query.
					if (post.topic != null) {
						ContentValuesUtils.put(values, "score", post.topic.score);
						ContentValuesUtils.put(values, "isself", post.topic.isself);
						ContentValuesUtils.put(values, "createtime", post.topic.createtime);
						ContentValuesUtils.put(values, "lastmodify", post.topic.lastmodify);
						ContentValuesUtils.put(values, "grade", post.topic.grade);
						ContentValuesUtils.put(values, "image_url", post.topic.image_url);
						ContentValuesUtils.put(values, "url", post.topic.url);
						ContentValuesUtils.put(values, "subject", post.topic.subject);
						ContentValuesUtils.put(values, "content", post.topic.content);
						ContentValuesUtils.put(values, "best_reply_userid", post.topic.best_reply_userid);
						ContentValuesUtils.put(values, "_id", post.topic._id);
						ContentValuesUtils.put(values, "outtime", post.topic.outtime);
						ContentValuesUtils.put(values, "is_accept", post.topic.is_accept);
						ContentValuesUtils.put(values, "reply_count", post.topic.reply_count);
						ContentValuesUtils.put(values, "reply_user_count", post.topic.reply_user_count);
						ContentValuesUtils.put(values, "top_type", post.topic.top_type);
						ContentValuesUtils.put(values, "type", type);
					}
					// Author fields get an author_ prefix so they can sit in the same row as the
					// topic's own columns.
					if (post.author != null) {
						ContentValuesUtils.put(values, "author_edu_grade", post.author.edu_grade);
						ContentValuesUtils.put(values, "author_gender", post.author.gender);
						ContentValuesUtils.put(values, "author_login_name", post.author.loginname);
						ContentValuesUtils.put(values, "author_profile_image_url", post.author.profile_image_url);
						ContentValuesUtils.put(values, "author_id", post.author._id);
					}
				}
			}
			// A null list skips the insert entirely, while an empty list sends an empty batch.
			context.getContentResolver().bulkInsert(AppConstants.postListUri, cv);
		}
	}
}
