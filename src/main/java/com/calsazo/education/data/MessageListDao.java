/*
 * Stores message list items in the table at MessageListTable.Columns.URI, one row per
 * insertMessage call, and clears that table with deleteAllMessages. Each inserted column is named
 * after the model field it copies, so the loader's projection must use the same names.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;

import com.calsazo.education.model.MessageListModel;
import com.calsazo.education.model.MessageListTable;

public class MessageListDao {
	private static final String TAG = MessageListDao.class.getSimpleName();
	
	public static void insertMessage(Context context, MessageListModel.MessageListItem messageListItem) {
		ContentValues values = new ContentValues();
		// The item's own _id is written explicitly, so it comes from the message rather than being
		// assigned by the provider.
		values.put("_id", messageListItem._id);
		values.put("tag_id", messageListItem.tag_id);
		values.put("reply_text", messageListItem.reply_text);
		values.put("text", messageListItem.text);
		values.put("image_url", messageListItem.image_url);
		values.put("score", messageListItem.score);
		values.put("loginname", messageListItem.loginname);
		values.put("profile_image_url", messageListItem.profile_image_url);
		values.put("from_user_id", messageListItem.from_user_id);
		values.put("createtime", messageListItem.createtime);
		values.put("type", messageListItem.type);
		values.put("contentid", messageListItem.contentid);
		values.put("contenttype", messageListItem.contenttype);
		values.put("status", messageListItem.status);
		// Each call is a separate provider insert, with no check for an existing row that has the
		// same _id.
		context.getContentResolver().insert(MessageListTable.Columns.URI, values);
	}
	
	/**
	 * Removes every message row and returns how many were deleted.
	 */
	public static int deleteAllMessages(Context context) {
		int delete = context.getContentResolver().delete(MessageListTable.Columns.URI, null, null);
		return delete;
	}

}
