/*
 * Names the content provider URI and the column names of the local user-info table, and supplies
 * the projection that UserInfoStore queries with. The order of getColumns matters: fromCursor
 * reads columns 1 through 16 by position and looks up the later columns by name. Inserting or
 * reordering entries before profile_image_url would shift those positional reads.
 */
package com.calsazo.userinfo;

import android.net.Uri;

public final class UserInfoContract {
	/**
	 * Every query, insert and update of user rows in UserInfoStore goes through this URI.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.calsazo.education/user_info_2");

	/**
	 * Builds a new array of 41 names on each call. For example, index 5 is user_nickname and index
	 * 16 is profile_image_url, and fromCursor reads them by those numbers.
	 */
	public static String[] getColumns() {

		return new String[] { _ID, U_USER_ID, U_DEVICE_ID, U_USER_STATUS,
				U_TYPE, U_NICKNAME, U_PROVINCE, U_GRADE, U_CLASS, U_CITY,
				U_AREA, U_SCHOOL, U_CREATE_TIME, U_PRIVILEGE, U_MOBILE,
				U_GENDER, U_PROFILE_IMAGE_URL, U_NAME, U_IS_MOBILEBIND,
				U_IS_BIND, U_PROVINCE_ID, U_CITY_ID, U_AREA_ID, U_GRADE_ID,
				U_INVITATION_CODE, U_TOPIC_COUNT, U_ACCEPT_COUNT,
				U_QUESTION_COUNT, U_INVITED_CODE,
				U_SCORE_PUSH_CONFIG,U_QUESTION_ANSWER_VOICE_CONFIG,U_OPERATION_PUSH_CONFIG,U_HOTTOPIC_PUSH_CONFIG,U_MY_ENTERTOPIC_MSG_CONFIG,U_MY_ANSWER_MSG_CONFIG,U_MY_ASK_MSG_CONFIG, U_COMMUNICATION_MSG_CONFIG,U_VIP_TYPE,U_SCHOOL_ID,U_IS_INFO_COMPLETE,U_HOTSPECIAL_PUSH_CONFIG,
		};

	}
	/**
	 * 本地用户表
	 */
	public static final String _ID = "_id";
	public static final String U_USER_ID = "user_id";
	public static final String U_DEVICE_ID = "device_id";
	public static final String U_USER_STATUS = "user_status";
	public static final String U_TYPE = "type";
	/**
	 * Holds the value of getLoginname rather than a separate nickname field.
	 */
	public static final String U_NICKNAME = "user_nickname";
	public static final String U_PROVINCE = "user_province";
	public static final String U_GRADE = "user_grade";
	public static final String U_CLASS = "user_class";
	public static final String U_CITY = "user_city";
	public static final String U_AREA = "user_area";
	public static final String U_SCHOOL = "user_school";
	/**
	 * Overwritten with the current time on every insert and update.
	 */
	public static final String U_CREATE_TIME = "user_createtime";// long
	public static final String U_PRIVILEGE = "user_privilege";
	public static final String U_MOBILE = "mobile";// String
	public static final String U_GENDER = "user_gender";
	public static final String U_PROFILE_IMAGE_URL = "profile_image_url";// String
	public static final String U_NAME = "name";// String
	/**
	 * UserInfoStore stores this inverted: 0 when bound, 1 when not.
	 */
	public static final String U_IS_MOBILEBIND = "is_mobilebind";// boolean
	/**
	 * Also stored inverted: 0 when bound, 1 when not.
	 */
	public static final String U_IS_BIND = "is_bind";// boolean

	public static final String U_PROVINCE_ID = "province_id";
	public static final String U_CITY_ID = "city_id";
	public static final String U_AREA_ID = "area_id";
	public static final String U_GRADE_ID = "edu_grade_id";
	public static final String U_INVITATION_CODE = "invite_code";// String
	public static final String U_TOPIC_COUNT = "topic_count";
	public static final String U_ACCEPT_COUNT = "accept_count";
	public static final String U_QUESTION_COUNT = "question_count";
	public static final String U_INVITED_CODE = "invited_code";// String
	public static final String U_VIP_TYPE = "vip_type";
	
	/**
	 * The *_config flags are stored as 1 for on and 0 for off.
	 */
	public static final String U_SCORE_PUSH_CONFIG = "score_push_config";
	public static final String U_QUESTION_ANSWER_VOICE_CONFIG = "question_answer_voice_config";

	public static final String U_OPERATION_PUSH_CONFIG = "operation_push_config";
	public static final String U_HOTTOPIC_PUSH_CONFIG = "hottopic_push_config";
	
	public static final String U_MY_ENTERTOPIC_MSG_CONFIG = "my_entertopic_msg_config";	// boolean
	public static final String U_MY_ANSWER_MSG_CONFIG = "my_answer_msg_config";	// boolean
	public static final String U_MY_ASK_MSG_CONFIG = "my_ask_msg_config";	// boolean
	public static final String U_COMMUNICATION_MSG_CONFIG = "communication_msg_config";	// boolean
	public static final String U_SCHOOL_ID = "edu_school_id";	// schoolid
	/**
	 * Stored inverted like the bind flags, so a complete profile stores 0.
	 */
	public static final String U_IS_INFO_COMPLETE = "is_info_complete";

	public static final String U_HOTSPECIAL_PUSH_CONFIG = "hotspecial_push_config"; // 热门专题推送开关配置
	
}
