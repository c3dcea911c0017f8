/*
 * Reads and writes contact-derived friend rows through the content resolver at Friend.Columns.URI.
 * saveFriend inserts a row or updates one in place, keyed on the pair of number and display name.
 * queryFriends turns cursor rows back into Friend objects. markInvitedByNumber and hasFriend act
 * on the same columns, so the column names here must match across all methods.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.Friend;

import java.util.ArrayList;

public final class FriendDao {

	/**
	 * Returns the number of friend rows, or -1 when the provider gives no cursor or the query
	 * throws, so callers can tell a failure apart from an empty table (0).
	 */
	public static int getFriendCount(Context context) {
		Cursor cursor = null;
		// Only the number column is fetched, since just the row count is needed.
		String[] str = { "number" };
		try {
			cursor = context.getContentResolver().query(Friend.Columns.URI, str, null, null, null);
			if (cursor != null) {
				return cursor.getCount();
			} else {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	public static void saveFriend(Context context, Friend friend) {
		// A friend without a number or a display name cannot be matched for update later, so it is
		// never stored.
		if (friend == null || friend.number == null || friend.displayName == null) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put("status", friend.status);
		values.put("number", friend.number);
		values.put("display_name", friend.displayName);
		values.put("photo_thumbnail_uri", friend.photoUri);
		values.put("account_name", friend.accountName);
		values.put("invite_type", friend.inviteType);
		values.put("contact_id", friend.contactId);
		values.put("sort_key", friend.sortKey);
		values.put("sort_letters", friend.sortLetters);
		values.put("simple_spell", friend.simpleSpell);
		values.put("whole_spell", friend.wholeSpell);
		values.put("ch_name", friend.chName);
		values.put("merge_type", friend.mergeType);
		values.put("invite_sms_time_stamp", friend.inviteSendSmsTimeStamp);

		// The match key is the exact pair: saving number "123" as "Ann" and then as "Anne" leaves
		// two rows, while saving "Ann" twice updates the first row.
		String[] str = { String.valueOf(friend.number), friend.displayName };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(Friend.Columns.URI, null, "number = ? and display_name = ?", str, null);
			// An existing matching row is updated with every column, so fields left null on the
			// friend overwrite stored values.
			if (cursor.getCount() > 0) {
				context.getContentResolver().update(Friend.Columns.URI, values, "number = ? and display_name = ?", str);
			} else {
				context.getContentResolver().insert(Friend.Columns.URI, values);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 输入数据库操作参数， 返回查询到的Friend 数组。
	 */
	public static ArrayList<Friend> queryFriends(Context context, String query, String[] args) {
		ArrayList<Friend> friends = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Rows come back ordered by sort_key using the device's localized collation, which
			// puts names in the locale's alphabetical order.
			cursor = context.getContentResolver().query(Friend.Columns.URI, null, query, args, "sort_key COLLATE LOCALIZED ASC");
			// moveToFirst fails on an empty result, and the method then returns the empty list
			// instead of null.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Friend f = new Friend();
					f.accountName = cursor.getString(cursor.getColumnIndex("account_name"));
					f.chName = cursor.getString(cursor.getColumnIndex("ch_name"));
					f.contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
					f.displayName = cursor.getString(cursor.getColumnIndex("display_name"));
					f.inviteType = cursor.getInt(cursor.getColumnIndex("invite_type"));
					f.number = cursor.getString(cursor.getColumnIndex("number"));
					f.photoUri = cursor.getString(cursor.getColumnIndex("photo_thumbnail_uri"));
					f.simpleSpell = cursor.getString(cursor.getColumnIndex("simple_spell"));
					f.sortKey = cursor.getString(cursor.getColumnIndex("sort_key"));
					f.sortLetters = cursor.getString(cursor.getColumnIndex("sort_letters"));
					f.status = cursor.getInt(cursor.getColumnIndex("status"));
					f.wholeSpell = cursor.getString(cursor.getColumnIndex("whole_spell"));
					f.mergeType = cursor.getInt(cursor.getColumnIndex("merge_type"));
					f.inviteSendSmsTimeStamp = cursor.getLong(cursor.getColumnIndex("invite_sms_time_stamp"));
					friends.add(f);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return friends;
	}

	/**
	 * Sets invite_type to 2 on every row with this number, whatever its display name, and returns
	 * how many rows changed.
	 */
	public static int markInvitedByNumber(Context context, String number) {
		String where = "number = ?";
		// String.valueOf turns a null number into the text "null", which is then matched
		// literally.
		String[] str = { String.valueOf(number) };
		ContentValues values = new ContentValues();
		values.put("invite_type", 2);
		int update = context.getContentResolver().update(Friend.Columns.URI, values, where, str);
		return update;
	}

	/**
	 * Returns true only when at least one row matches both the display name and the number.
	 */
	public static boolean hasFriend(Context context, String number, String displayName) {
		String where = "display_name = ? and number = ? ";
		// The arguments are bound in the order displayName, number to match the where clause.
		String[] args = new String[] { String.valueOf(displayName), String.valueOf(number) };
		Cursor c = null;
		try {
			c = context.getContentResolver().query(Friend.Columns.URI, new String[] { "contact_id" }, where, args, null);
			if (c != null && c.getCount() > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {

		} finally {
			if (c != null)
				c.close();
		}
		// Reached only after an exception, which is reported as "no such friend".
		return false;
	}
}
