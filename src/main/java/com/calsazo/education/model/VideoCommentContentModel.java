package com.calsazo.education.model;

/**
 * Comment body; createtime is a long so it can carry a timestamp.
 */
public class VideoCommentContentModel {
    // _id: 评论id
    public String _id;

    // content: 评论内容
    public String content;

    // createtime: 创建时间
    public long createtime;

    // user_id: 用户id
    public String user_id;
}
