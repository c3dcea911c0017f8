/*
 * Status, message and result, all three kept as strings.
 */
package com.calsazo.education.model;

/**
 * 求助页全部老师是否关注
 */
public class TotalFollowedTeacherModel {
    public String status;
    public String msg;
    public String result;
}
