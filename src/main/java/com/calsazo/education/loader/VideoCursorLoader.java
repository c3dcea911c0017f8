/*
 * Loads, on the loader's background thread, the video rows whose type column equals the type given
 * at construction, with the nine listed columns. The type is bound as a string argument, so 3
 * becomes "3". No sort order is passed, so row order is left to the provider.
 */
package com.calsazo.education.loader;

import android.database.Cursor;
import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.calsazo.education.model.VideoDbModel;

public final class VideoCursorLoader extends CursorLoader
{
	public static String[] columns = {
		"_id",
		"description",
		"videoCommentNum",
		"videoId",
		"videoName",
		"videoPhoto",
		"videoTime",
		"videoUrl",
		"type"
	};
	private Context context;
	private int type;

	public VideoCursorLoader(Context context, int type)
	{
		super(context);
		this.context = context;
		this.type = type;
	}
    
	@Override
	protected final Cursor onLoadInBackground()
	{
		final String selection = "type = ?"; 
        final String[] selectionArgs = new String[] {String.valueOf(type)};
		return context.getContentResolver().query(VideoDbModel.Columns.URI, columns, selection,
				selectionArgs, null);
	}
}
