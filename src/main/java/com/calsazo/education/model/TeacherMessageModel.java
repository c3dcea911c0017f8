/*
 * Int status and message with a MessageInfo as result.
 */
package com.calsazo.education.model;

/**
 * 老师给学生留言
 */
public class TeacherMessageModel {
    public int status;
    public String msg;
    public MessageInfo result;
}
