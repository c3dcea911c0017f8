/*
 * Pairs the host student with the friend, both as DynamicStudent.
 */
package com.calsazo.education.model;

/**
 * 学生添加好友
 */
public class StudentAddFriend {
    public DynamicStudent host;
    public DynamicStudent friend;
}
