/*
 * Holds only an int status and a message string.
 */
package com.calsazo.education.model;

/**
 * 批量关注model
 */
public class TeacherBatchFollowModel {
    public int status;
    public String msg;
}
