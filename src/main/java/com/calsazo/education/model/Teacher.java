/*
 * Teacher id, name and image URL, set by the only constructor; its UserId argument is stored as
 * teacherId.
 */
package com.calsazo.education.model;

public class Teacher {
    public String teacherId;
    public String teacherName;
    public String teacherImgUrl;

    public Teacher(String UserId, String teacherName, String teacherImgUrl) {
        this.teacherId = UserId;
        this.teacherName = teacherName;
        this.teacherImgUrl = teacherImgUrl;
    }
}
