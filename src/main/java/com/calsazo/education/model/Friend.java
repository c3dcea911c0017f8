/*
 * Represents a contact in the friends list, combining address-book data (names, number and the
 * spellings used for sorting) with in-app user data, and is passed between components as a
 * Parcelable. writeToParcel and CREATOR copy the twenty-two instance fields in one matching order.
 * Columns supplies the content URI, the sort order and the column names, and each in-app user
 * field has both a current column and an older column name. equals(Friend) counts two friends as
 * matching when any one of display name, number or account name agrees.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Friend implements Parcelable {

	/**
	 * Values for inviteType. These and the state and merge constants are plain ints with nothing
	 * enforcing them, so a field can hold any int.
	 */
	public static final int TYPE_NOT_INVITED = 0;
	public static final int TYPE_INVITED = 1;
	public static final int TYPE_INSTALLED = 2;

	/**
	 * Values for status, as the STATUS column comment lists.
	 */
	public static final int STATE_INIT = 1;
	public static final int STATE_SYCHRONIZED = 2;

	/**
	 * Values for mergeType.
	 */
	public static final int MERGE_TYPE_DELETE = 0;
	public static final int MERGE_TYPE_NOT_NEED_DELETED = 1;

	public int status; //STATE_INIT and STATE_SYCHRONIZED

	/** 联系人昵称(联系人姓名???) --来自通讯录的数据*/
	public String displayName;

	public long contactId;

	/** 联系人账号---来自通讯录的数据中提取的手机号或者邮箱*/
	public String number;

	/** 联系人汉语拼音--合并字段 --来自通讯录的数据*/
	public String sortKey;

	/** 是否已邀请好友  TYPE_NOT_INVITED = 0 TYPE_INVITED = 1 TYPE_INSTALLED = 2*/
	public int inviteType;

	/** 联系人帐户名称(应用内注册用户帐户名称)---来自通讯录的数据*/
	public String accountName;

	/** 联系人头像 --来自通讯录的数据*/
	public String photoUri;

	/** 来自联系人的显示名的拼音*/
	public String sortLetters;

	/** 来自联系人的显示名的简拼,由无声调阅读字母的首字母构成*/
	public String simpleSpell;

	/** 来自联系人的显示名的全拼*/
	public String wholeSpell;

	/** 来自联系人的显示名的中文*/
	public String chName;

	/** 好友合并需删除的数据--合并后数据的合并类别 MERGE_TYPE_DELETE 0 MERGE_TYPE_NOT_NEED_DELETED 1*/
	public int mergeType;

	/** 好友邀请短信发送时戳*/
	public long inviteSendSmsTimeStamp;

	/**
	 * In-app user fields; each maps to a *_new column in Columns, which also defines the older
	 * column name.
	 */
	public String user_id;
	public String profile_image_url;
	public String loginname;
	public int gender;
	public String edu_school;
	public String edu_grade;
	public int is_friend;
	public int is_quested;


	/**
	 * Table name; Columns.URI ends with the same segment.
	 */
	public static final String TABLE_NAME = "friend";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(displayName);
		dest.writeLong(contactId);
		dest.writeString(number);
		dest.writeString(sortKey);
		dest.writeInt(inviteType);
		dest.writeString(accountName);
		dest.writeString(photoUri);
		dest.writeString(sortLetters);
		dest.writeString(simpleSpell);
		dest.writeString(wholeSpell);
		dest.writeString(chName);
		dest.writeInt(mergeType);
		dest.writeLong(inviteSendSmsTimeStamp);
		dest.writeString(user_id);
		dest.writeString(profile_image_url);
		dest.writeString(loginname);
		dest.writeInt(gender);
		dest.writeString(edu_school);
		dest.writeString(edu_grade);
		dest.writeInt(is_friend);
		dest.writeInt(is_quested);
	}

	/**
	 * Typed creator, which Android finds through the static field name CREATOR.
	 */
	public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {

		@Override
		public Friend createFromParcel(Parcel source) {
			// Starts from the default constructor, then fills every field in the order they were
			// written.
			Friend friend = new Friend();
			friend.status = source.readInt();
			friend.displayName = source.readString();
			friend.contactId = source.readLong();
			friend.number = source.readString();
			friend.sortKey = source.readString();
			friend.inviteType = source.readInt();
			friend.accountName = source.readString();
			friend.photoUri = source.readString();
			friend.sortLetters = source.readString();
			friend.simpleSpell = source.readString();
			friend.wholeSpell = source.readString();
			friend.chName = source.readString();
			friend.mergeType = source.readInt();
			friend.inviteSendSmsTimeStamp = source.readLong();
			friend.user_id = source.readString();
			friend.profile_image_url = source.readString();
			friend.loginname = source.readString();
			friend.gender = source.readInt();
			friend.edu_school = source.readString();
			friend.edu_grade = source.readString();
			friend.is_friend = source.readInt();
			friend.is_quested = source.readInt();
			
			return friend;
		}

		@Override
		public Friend[] newArray(int size) {
			// Returns an array of nulls for the framework to fill.
			return new Friend[size];
		}
	};

	//需要merge的字段
	public static final class Columns {

		public static final String _ID = "_id";

		public static final Uri URI = Uri.parse("content://com.calsazo.education/friend");

		/**
		 * COLLATE LOCALIZED is Android SQLite's collation for the device locale, so sort_key
		 * values sort ascending the way the user's language orders them.
		 */
		public static final String SORT_ORDER = Columns.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC";

		/** 联系人昵称(联系人姓名???) --来自通讯录的数据*/
		public static final String DISPLAY_NAME = "display_name";

		/** 联系人账号---来自通讯录的数据中提取的手机号或者邮箱*/
		public static final String NUMBER = "number";

		/** 联系人汉语拼音--合并字段 --来自通讯录的数据*/
		public static final String SORT_KEY_PRIMARY = "sort_key";

		/** 是否已邀请好友  TYPE_NOT_INVITED = 0 TYPE_INVITED = 1 TYPE_INSTALLED = 2*/
		public static final String INVITE_TYPE = "invite_type";

		/** 来自联系人的显示名的拼音*/
		public static final String SORT_LETTERS = "sort_letters";

		/** 来自联系人的显示名的简拼,由无声调阅读字母的首字母构成*/
		public static final String SIMPLE_SPELL = "simple_spell";

		/** 来自联系人的显示名的全拼*/
		public static final String WHOLE_SPELL = "whole_spell";

		/** 来自联系人的显示名的中文*/
		public static final String CH_NAME = "ch_name";

		//需要根据比较规则合并的字段
		/** 联系人帐户名称(应用内注册用户帐户名称)---来自通讯录的数据*/
		public static final String ACCOUNT_NAME = "account_name";

		//需要合并字段---需要取最新数据合并
		/** 联系人头像 --来自通讯录的数据*/
		public static final String PHOTO_THUMBNAIL_URI = "photo_thumbnail_uri";

		//需要合并字段，保持不变合并
		/** 联系人ID特指数据库中的 _id字段--来自通讯录的数据 */
		public static final String CONTACT_ID = "contact_id";


		//需要合并字段，总取最新数据
		/** 联系人数据初入数据库状态 STATE_INIT = 1 STATE_SYCHRONIZED = 2 */
		public static final String STATUS = "status";

		/**
		 * Column for mergeType, which holds MERGE_TYPE_DELETE or MERGE_TYPE_NOT_NEED_DELETED.
		 */
		public static final String MERGE_TYPE = "merge_type";

		/**
		 * 用于好友邀请短信开关，只操作这个短信开关字段即可
		 */
		public static final String NEED_INVITE = "need_invite";

		/**
		 * 好友邀请短信发送时戳
		 */
		public static final String INVITE_SMS_TIME_STAMP = "invite_sms_time_stamp";

		/**
		 * Current column for user_id, while USER_ID_DEPRECATED keeps the older name. Image URL,
		 * login name, gender, school, grade, is_friend and is_quested are paired the same way.
		 */
		public static final String USER_ID = "user_id_new";

		public static final String USER_ID_DEPRECATED = "user_id";

		public static final String IMAGE_URL = "profile_image_url_new";

		public static final String IMAGE_URL_DEPRECATED = "profile_image_url";

		public static final String LOGIN_NAME = "login_name_new";

		public static final String LOGIN_NAME_DEPRECATED = "login_name";

		public static final String GENDER = "gender_new";

		public static final String GENDER_DEPRECATED = "gender";

		public static final String EDU_SCHOOL = "edu_school_new";

		public static final String EDU_SCHOOL_DEPRECATED = "edu_school";

		public static final String EDU_GRADE = "edu_grade_new";

		public static final String EDU_GRADE_DEPRECATED = "edu_grade";

		public static final String IS_FRIEND = "is_friend_new";
		public static final String IS_QUESTED = "is_quested_new";

		public static final String IS_FRIEND_DEPRECATED = "is_friend";

		public static final String IS_QUESTED_DEPRECATED = "is_quested";

	}

	/**
	 * Overloads equals(Object) rather than overriding it, so it runs only when the argument is
	 * typed as Friend. A null f throws NullPointerException.
	 */
	public boolean equals(Friend f) {
		// The non-short-circuit | runs all three tests and returns true if any one matches, and
		// two nulls count as a match. For example, the same number with different names gives
		// false | true | false, which is true.
		return (f.displayName == null ? displayName == null : f.displayName.equals(displayName))
				| (f.number == null ? number == null : f.number.equals(number))
				| (f.accountName == null ? accountName == null : f.accountName.equals(accountName));
	}

}
