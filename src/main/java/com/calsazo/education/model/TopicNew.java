/*
 * Every field is a String, including counts such as reply_count, flags such as is_accept and
 * isself, and times, so callers parse them before numeric or boolean use.
 */
package com.calsazo.education.model;

/**
 * 推广页求助列表
 */
public class TopicNew {

    public String url;
    public String lastmodify;
    public String score;
    public String createtime;
    public String top_type;
    public String _id;
    public String reply_count;
    public String image_url;
    public String reply_user_count;
    public String author_id;
    public String is_accept;
    public String accept_time;
    public String subject;
    public String best_reply_userid;
    public String outtime;
    public String content;
    public String grade;
    public String isself;
}
