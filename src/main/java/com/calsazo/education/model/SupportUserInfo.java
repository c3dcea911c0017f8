/*
 * User profile fields, all strings, including gender and grade.
 */
package com.calsazo.education.model;

public class SupportUserInfo {
    public String profile_image_url;
    public String loginname;
    public String edu_school;
    public String user_id;
    public String gender;
    public String edu_grade;
}
