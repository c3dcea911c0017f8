/*
 * Holds a user's school, grade, ids, names, friend flag, avatar URL and integer gender.
 */
package com.calsazo.education.model;

public class Author {
    public	String edu_school;
    public String edu_grade;
    public String _id;
    public String loginname;
    public String name;
    public String is_friend;
    public String profile_image_url;
    public int gender;
	
}
