package com.calsazo.education.e;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calsazo.education.account.AppPreferences;

/**
 * Session values of the VIP screens (names as that build calls them): the user's account and the
 * parent contact details kept in the default preferences for prefilling the forms.
 */
public final class SessionManager {

	/** 用户账号 */
	public static String c(Context context) {
		return AppPreferences.getUserMobile(context);
	}

	/** 保存家长邮箱 */
	public static void g(Context context, String email) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("parent_email", email).commit();
	}

	/** 保存家长电话 */
	public static void h(Context context, String phone) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("parent_phone", phone).commit();
	}

	/** 家长电话, as saved by h */
	public static String q(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("parent_phone", "");
	}

	/** 家长姓名 */
	public static String r(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("parent_name", "");
	}

	/** 家长邮箱 */
	public static String s(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("parent_email", "");
	}

	/** 家长电话 */
	public static String t(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("parent_phone", "");
	}
}
