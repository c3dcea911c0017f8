/*
 * Holds a course's integer id, teacher id, name and introduction. status and price are stored as
 * strings.
 */
package com.calsazo.education.model;

/**
 * 辅导课程.
 */
public class CourseItem {

    public int id;
    public String teacherId;
    public String name;
    public String status;
    public String price;
    public String introduce;

}
