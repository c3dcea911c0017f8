package com.calsazo.education.e;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calsazo.education.account.AppPreferences;

/**
 * Session values of the VIP screens: the user's account and the
 * parent contact details kept in the default preferences for prefilling the forms.
 */
public final class SessionManager {

	/** 用户账号 */
	public static String getUserAccount(Context context) {
		// The account is the stored mobile number.
		return AppPreferences.getUserMobile(context);
	}

	/** 保存家长邮箱 */
	public static void saveParentEmail(Context context, String email) {
		// commit writes before returning, so a read right after sees the new value; the calling
		// thread waits while it writes.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("parent_email", email).commit();
	}

	/** 保存家长电话 */
	public static void saveParentPhone(Context context, String phone) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("parent_phone", phone).commit();
	}

	/** 家长电话, as saved by saveParentPhone */
	public static String getParentPhone(Context context) {
		// "" rather than null when nothing is saved, so a form can prefill without a check.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("parent_phone", "");
	}

	/** 家长姓名 */
	public static String getParentName(Context context) {
		// Nothing in this class writes parent_name; it reads "" until something stores it.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("parent_name", "");
	}

	/** 家长邮箱 */
	public static String getParentEmail(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("parent_email", "");
	}
}
