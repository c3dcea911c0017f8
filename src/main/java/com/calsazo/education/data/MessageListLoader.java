package com.calsazo.education.data;

import android.database.Cursor;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import com.calsazo.education.model.MessageListTable;

/**
 * Loads every message row with a fixed projection; no filter and no sort order are applied.
 */
public final class MessageListLoader extends CursorLoader {

	private Context context;

	/** Made with the loader, on the thread that creates it, to hear of changes to the loaded rows. */
	private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

	/**
	 * Column order matters: callers may read columns by position in this array.
	 */
	public static String[] PROJECTION = { "_cid", "_id", "tag_id", "reply_text", "text",
			"image_url", "score", "loginname", "profile_image_url", "from_user_id",
			"createtime", "type", "contentid", "contenttype", "status" };

	public MessageListLoader(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final Cursor onLoadInBackground() {

		String where = null;
		String[] selectionArgs = null;

		ContentResolver contentResolver = context.getContentResolver();
		Uri uri = MessageListTable.Columns.URI;
		// The returned cursor belongs to the loader framework, which closes it; a change to the
		// rows loads them again.
		Cursor cursor = contentResolver.query(uri, PROJECTION, where, selectionArgs, null);
		if (cursor != null) {
			cursor.registerContentObserver(observer);
		}
		return cursor;
	}
}
