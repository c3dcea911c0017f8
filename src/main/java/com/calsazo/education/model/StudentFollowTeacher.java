/*
 * Links the following student (host) to the followed DynamicTeacher.
 */
package com.calsazo.education.model;

/**
 *  学生关注老师
 */
public class StudentFollowTeacher {
    public DynamicStudent host;
    public DynamicTeacher teacher;
}
