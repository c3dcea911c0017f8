/*
 * Loads, on the loader's background thread, the friend table's rows with the fifteen listed
 * columns and no selection. Rows are ordered by sort_key using the localized collation, so names
 * sort by the device locale.
 */
package com.calsazo.education.loader;

import android.database.Cursor;
import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.calsazo.education.model.Friend;

public final class FriendCursorLoader extends CursorLoader
{
	public static String[] columns = {"_id", "status", "display_name", "number", "invite_type",
		"contact_id", "photo_thumbnail_uri", "account_name", "sort_letters", "simple_spell",
		"ch_name", "whole_spell", "sort_key", "invite_sms_time_stamp", "merge_type"};
	private Context context;
	
	public FriendCursorLoader(Context context)
	{
		super(context);
		this.context = context;
	}
	
	@Override
	protected final Cursor onLoadInBackground()
	{
		return context.getContentResolver().query(Friend.Columns.URI, columns,
				null, null, "sort_key COLLATE LOCALIZED ASC");
	}
}
