/*
 * Response envelope whose result lists author-and-comment pairs, alongside status and message.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class VideoCommentListModel {
    public int status; // 状态码
    public ArrayList<VideoCommentModel> result; // 返回数据
    public String msg; // 状态码说明
}
