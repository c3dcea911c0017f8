/*
 * Loads, on a background thread, the post rows of one list type from AppConstants.postListUri.
 * Only the columns in PROJECTION are fetched. PostListAdapter reads these columns by their index
 * in that array.
 */
package com.calsazo.education.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.Logger;

public final class PostListLoader extends CursorLoader {

	/**
	 * Order matters: PostListAdapter reads columns by index, for example 13 for top_type and 7 for
	 * content, so inserting or reordering entries shifts what each row shows.
	 */
	public static String[] PROJECTION = { "score", "createtime", "lastmodify", "grade", "image_url", "url",
			"subject", "content", "_id", "outtime", "is_accept", "reply_count", "reply_user_count",
			"top_type", "isself", "best_reply_userid", "author_gender", "author_login_name", "author_profile_image_url",
			"author_id" };
	private Context context;
	private String type;

	public PostListLoader(Context context, String type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	protected final Cursor onLoadInBackground() {
		Logger.logError("", " onLoadInBackground");
		// Only rows whose type column equals the type given to the constructor are returned.
		String selection = "( type=?)";
		// A null sort order leaves the row order to the provider's default.
		String sortOrder = null;
		String[] selectionArgs = { String.valueOf(type) };

		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(AppConstants.postListUri, PROJECTION, selection, selectionArgs, sortOrder);

		// No content observer is registered on this cursor here, so changes to the rows do not
		// start a reload on their own.
		return cursor;
	}
}
