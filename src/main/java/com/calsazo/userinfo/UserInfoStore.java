/*
 * Saves and loads one user's profile row through the content provider at
 * UserInfoContract.CONTENT_URI, keyed by the user_id column. saveUserInfo first calls findUserInfo
 * to choose between an insert and an update, and both paths use toContentValues to turn a UserInfo
 * into column values. fromCursor does the reverse, reading the first columns by their position in
 * the getColumns projection and the rest by name, so the two mappings and that projection must
 * change together. Booleans use two encodings: the bind and info-complete flags are stored
 * inverted, while the config flags store 1 for on.
 */
package com.calsazo.userinfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.Logger;

public final class UserInfoStore {
	/**
	 * Returns null on both paths; the caller learns the outcome only from the provider's side
	 * effects.
	 */
	public static Uri saveUserInfo(Context context, UserInfo userInfo) {
		// The lookup matches on user_id only, so saving again with the same id replaces the stored
		// values instead of adding a row.
		UserInfo existing = findUserInfo(context, userInfo.getUser_id());
		if (existing == null) {
			ContentValues values = toContentValues(userInfo);
			Uri resultUri = context.getContentResolver().insert(
					UserInfoContract.CONTENT_URI, values);
			// Logs "null" for the uri if the provider's insert returned null.
			Logger.logDebug("insert", String.valueOf(resultUri) + "contentValues ="
					+ values);
			return null;
		} else {
			ContentValues values = toContentValues(userInfo);
			// Updates every row whose user_id equals the given id, using the same values an insert
			// would write.
			String selection = UserInfoContract.U_USER_ID + " = ?";
			String[] selectionArgs = new String[] { String.valueOf(userInfo.getUser_id()) };
			context.getContentResolver().update(UserInfoContract.CONTENT_URI, values, selection,
					selectionArgs);
			return null;
		}
	}

	/**
	 * Leaves out _id, device_id and user_privilege, so an update keeps whatever the row already
	 * holds in those columns.
	 */
	private static ContentValues toContentValues(UserInfo userInfo) {
		ContentValues values = new ContentValues();
		values.put(UserInfoContract.U_NICKNAME, userInfo.getLoginname());
		values.put(UserInfoContract.U_USER_ID, userInfo.getUser_id());
		values.put(UserInfoContract.U_USER_STATUS, userInfo.getUser_status());
		values.put(UserInfoContract.U_TYPE, userInfo.getUser_status());
		values.put(UserInfoContract.U_PROVINCE, userInfo.getEdu_province());
		values.put(UserInfoContract.U_GRADE, userInfo.getEdu_grade());
		values.put(UserInfoContract.U_CLASS, userInfo.getEdu_class());
		values.put(UserInfoContract.U_CITY, userInfo.getEdu_city());
		values.put(UserInfoContract.U_AREA, userInfo.getEdu_area());
		values.put(UserInfoContract.U_SCHOOL, userInfo.getEdu_school());
		values.put(UserInfoContract.U_MOBILE, userInfo.getMobile());
		// Stamped at save time, so after an update this is the time of the latest save, not of
		// first creation.
		values.put(UserInfoContract.U_CREATE_TIME, System.currentTimeMillis());
		values.put(UserInfoContract.U_GENDER, userInfo.getGender());
		values.put(UserInfoContract.U_PROFILE_IMAGE_URL, userInfo.getProfile_image_url());
		values.put(UserInfoContract.U_NAME, userInfo.getName());
		// Inverted: true becomes 0 and false becomes 1, and fromCursor undoes this.
		values.put(UserInfoContract.U_IS_MOBILEBIND, userInfo.isIs_mobilebind() ? 0 : 1);
		values.put(UserInfoContract.U_IS_BIND, userInfo.isIs_bind() ? 0 : 1);
		values.put(UserInfoContract.U_PROVINCE_ID, userInfo.getProvince_id());
		values.put(UserInfoContract.U_CITY_ID, userInfo.getCity_id());
		values.put(UserInfoContract.U_AREA_ID, userInfo.getArea_id());
		values.put(UserInfoContract.U_GRADE_ID, userInfo.getEdu_grade_id());
		values.put(UserInfoContract.U_INVITATION_CODE, userInfo.getInvite_code());
		values.put(UserInfoContract.U_TOPIC_COUNT, userInfo.getTopic_count());
		values.put(UserInfoContract.U_ACCEPT_COUNT, userInfo.getAccept_count());
		values.put(UserInfoContract.U_QUESTION_COUNT, userInfo.getQuestion_count());
		values.put(UserInfoContract.U_INVITED_CODE, userInfo.getInvitedCode());
		values.put(UserInfoContract.U_VIP_TYPE, userInfo.getVipType());
		// Same inverted encoding, so a complete profile stores 0.
		values.put(UserInfoContract.U_IS_INFO_COMPLETE, userInfo.isIs_info_complete() ? 0 : 1);
		// Config flags use the plain encoding, with true stored as 1.
		values.put(UserInfoContract.U_SCORE_PUSH_CONFIG, userInfo.isScore_push_config() ? 1 : 0);
		values.put(UserInfoContract.U_QUESTION_ANSWER_VOICE_CONFIG, userInfo.isQuestion_answer_voice_config() ? 1: 0);
		values.put(UserInfoContract.U_OPERATION_PUSH_CONFIG, userInfo.isOperation_push_config() ? 1 : 0);
		values.put(UserInfoContract.U_HOTTOPIC_PUSH_CONFIG, userInfo.isHottopic_push_config() ? 1 : 0);
		values.put(UserInfoContract.U_MY_ENTERTOPIC_MSG_CONFIG, userInfo.isMy_entertopic_msg_config() ? 1 : 0);
		values.put(UserInfoContract.U_MY_ANSWER_MSG_CONFIG, userInfo.isMy_answer_msg_config() ? 1 : 0);
		values.put(UserInfoContract.U_MY_ASK_MSG_CONFIG, userInfo.isMy_ask_msg_config() ? 1 : 0);
		values.put(UserInfoContract.U_COMMUNICATION_MSG_CONFIG, userInfo.isCommunication_msg_config() ? 1 : 0);
		values.put(UserInfoContract.U_HOTSPECIAL_PUSH_CONFIG, userInfo.isHotspecial_push_config() ? 1 : 0);
		values.put(UserInfoContract.U_SCHOOL_ID, userInfo.getEdu_school_id());

		return values;
	}

	/**
	 * Returns null for a null context, a null cursor or no matching row; otherwise it returns the
	 * first matching row.
	 */
	public static UserInfo findUserInfo(Context context, String userId) {
		UserInfo userInfo = null;
		if (context == null) {
			return userInfo;
		}

		Cursor cursor = null;
		try {
			// String.valueOf turns a null userId into the text "null", so the query then matches
			// only a row whose user_id is that text.
			cursor = context.getContentResolver().query(UserInfoContract.CONTENT_URI,
					UserInfoContract.getColumns(), UserInfoContract.U_USER_ID + " = ?",
					new String[] { String.valueOf(userId) }, null);
			// On a fresh cursor, moveToNext moves to the first row; any further matches are
			// ignored.
			if (cursor == null || !cursor.moveToNext()) {
				return null;
			}
			userInfo = fromCursor(cursor);
		} finally {
			// The finally block also closes the cursor on the early return and when an exception
			// is thrown.
			if (null != cursor) {
				cursor.close();
			}
		}
		return userInfo;
	}

	/**
	 * Reads only the cursor's current row and does not move it.
	 */
	private synchronized static UserInfo fromCursor(Cursor cursor) {
		if (cursor == null)
			return null;

		UserInfo userInfo = new UserInfo();
		// These fixed indexes follow getColumns: 1 is user_id, 2 device_id, 3 user_status, 5
		// through 11 user_nickname to user_school, 14 mobile, 15 user_gender and 16
		// profile_image_url; 4, 12 and 13 are not read.
		userInfo.setUser_id(cursor.getString(1));
		userInfo.setDeviceid(cursor.getString(2));
		userInfo.setUser_status(cursor.getString(3));
		userInfo.setLoginname(cursor.getString(5));
		userInfo.setEdu_province(cursor.getString(6));
		userInfo.setEdu_grade(cursor.getString(7));
		userInfo.setEdu_class(cursor.getString(8));
		userInfo.setEdu_city(cursor.getString(9));
		userInfo.setEdu_area(cursor.getString(10));
		userInfo.setEdu_school(cursor.getString(11));
		userInfo.setMobile(cursor.getString(14));
		userInfo.setGender(cursor.getInt(15));
		userInfo.setProfile_image_url(cursor.getString(16));
		// From here on, columns are found by name, so their place in the projection does not
		// matter.
		userInfo.setName(cursor.getString(cursor.getColumnIndex(UserInfoContract.U_NAME)));
		// stored inverted (0 = bound), as written by toContentValues
		userInfo.setIs_mobilebind(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_IS_MOBILEBIND)) == 1 ? false : true);
		userInfo.setIs_bind(cursor.getInt(cursor.getColumnIndex(UserInfoContract.U_IS_BIND)) == 1 ? false
				: true);
		userInfo.setProvince_id(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_PROVINCE_ID)));
		userInfo.setCity_id(cursor.getInt(cursor.getColumnIndex(UserInfoContract.U_CITY_ID)));
		userInfo.setArea_id(cursor.getInt(cursor.getColumnIndex(UserInfoContract.U_AREA_ID)));
		userInfo.setEdu_grade_id(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_GRADE_ID)));
		userInfo.setInvite_code(cursor.getString(cursor
				.getColumnIndex(UserInfoContract.U_INVITATION_CODE)));
		userInfo.setTopic_count(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_TOPIC_COUNT)));
		userInfo.setAccept_count(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_ACCEPT_COUNT)));
		userInfo.setQuestion_count(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_QUESTION_COUNT)));
		userInfo.setInvitedCode(cursor.getString(cursor
				.getColumnIndex(UserInfoContract.U_INVITED_CODE)));
		// setIsvip sets vip_type, the field that getVipType wrote into the column.
		userInfo.setIsvip(cursor.getString(cursor.getColumnIndex(UserInfoContract.U_VIP_TYPE)));
		// Only a stored 1 gives true; 0 or any other value gives false.
		userInfo.setScore_push_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_SCORE_PUSH_CONFIG)) == 1 ? true : false);
		userInfo.setQuestion_answer_voice_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_QUESTION_ANSWER_VOICE_CONFIG)) == 1 ? true : false);
		userInfo.setOperation_push_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_OPERATION_PUSH_CONFIG)) == 1 ? true : false);
		userInfo.setHottopic_push_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_HOTTOPIC_PUSH_CONFIG)) == 1 ? true : false);
		userInfo.setMy_entertopic_msg_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_MY_ENTERTOPIC_MSG_CONFIG)) == 1 ? true : false);
		userInfo.setHotspecial_push_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_HOTSPECIAL_PUSH_CONFIG)) == 1 ? true : false);
		userInfo.setMy_answer_msg_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_MY_ANSWER_MSG_CONFIG)) == 1 ? true : false);
		userInfo.setMy_ask_msg_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_MY_ASK_MSG_CONFIG)) == 1 ? true : false);
		userInfo.setCommunication_msg_config(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_COMMUNICATION_MSG_CONFIG)) == 1 ? true : false);
		// Read back inverted like the bind flags: a stored 0 gives true and a stored 1 gives
		// false.
		userInfo.setIs_info_complete(cursor.getInt(cursor
				.getColumnIndex(UserInfoContract.U_IS_INFO_COMPLETE)) == 1 ? false : true);

		return userInfo;
	}

}
