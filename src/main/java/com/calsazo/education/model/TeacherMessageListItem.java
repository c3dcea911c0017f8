/*
 * One message in a teacher's message list, holding both student and teacher names, genders and
 * images, floor and reply floor numbers, times as raw longs alongside two preformatted strings, a
 * reply count, a delete flag and a nested parent of the same type.
 */
package com.calsazo.education.model;

/**
 * 老师的留言实体类
 * type : 1 是老师，type : 添加留言时自己用，点击更多的条目则不需要，暂时用 2 代表
 *
 */
public class TeacherMessageListItem {
    public String id;
    public String teacherId;
    public String replyId;

    public int studentGender;

    public int teacherGender;
    public int floor;
    public int replyFloor;

    public String studentName;
    public String teacherName;

    public long createTime;
    public long updateTime;
    public String createTimeDetailStr;
    public String createTimeListStr;

    public String studentImageUrl;
    public String teacherImageUrl;
    public String emojiContent;
    public String studentId;

    public int type;
    public int replyCount;

    public TeacherMessageListItem parentMessage; // 父级评论，都是老师

    public boolean canDelete;
}
