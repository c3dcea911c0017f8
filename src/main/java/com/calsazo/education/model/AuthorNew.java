/*
 * A smaller author record whose gender is a string rather than an integer.
 */
package com.calsazo.education.model;

public class AuthorNew {

    public  String _id;
    public  String loginname;
    public  String name;
    public  String edu_grade;
    public String gender;
    public String profile_image_url;
}
