/*
 * Holds a status code and a message, and the result is one VideoCommentModel.
 */
package com.calsazo.education.model;

/**
 * 创建视频观看评论返回数据模型.
 */
public class CreateVideoCommentModel {
    public String msg;
    public int status;
    public VideoCommentModel result;
}
