/*
 * One comment: the poster's image, login name, int gender, reply time and text.
 */
package com.calsazo.education.model;

/**
 * 专题评论单条
 */
public class SpecialCommentItem {

    public String profileImageUrl;
    public String loginname;
    public int gender;
    public String replyTime;
    public String content;
}
