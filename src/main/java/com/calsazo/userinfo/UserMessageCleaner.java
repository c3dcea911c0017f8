/*
 * Deletes every row at UserMessage.Columns.URI, because the selection is null, and returns the
 * provider's count of deleted rows.
 */
package com.calsazo.userinfo;

import android.content.Context;

import com.calsazo.education.model.UserMessage;

public final class UserMessageCleaner {
	public static int deleteAll(Context context) {
		return context.getContentResolver().delete(
				UserMessage.Columns.URI,
				null, null);
	}
}
