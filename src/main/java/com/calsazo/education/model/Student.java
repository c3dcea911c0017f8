/*
 * Student id, name and image URL, set together through the only constructor, which takes all
 * three.
 */
package com.calsazo.education.model;

public class Student {
    public String studentId;
    public String studentName;
    public String studentImgUrl;

    public Student(String studentId, String studentName, String studentImgUrl) {
        this.studentId = studentId;
        this.studentName = studentName;
        this.studentImgUrl = studentImgUrl;
    }
}
