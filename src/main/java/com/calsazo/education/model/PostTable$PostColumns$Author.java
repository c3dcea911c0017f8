/*
 * Column-name strings for a post author's id, login name, gender, profile image URL and grade,
 * each starting with author_.
 */
package com.calsazo.education.model;

public class PostTable$PostColumns$Author {
	public static final String AUTHOR_ID = "author_id";
	public static final String AUTHOR_LOGINNAME = "author_login_name";
	public static final String AUTHOR_GENDER = "author_gender";
	public static final String AUTHOR_PROFILE_IMAGE_URL = "author_profile_image_url";
	public static final String AUTHOR_EDU_GRADE = "author_edu_grade";
}
