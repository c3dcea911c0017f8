/*
 * Response envelope whose result lists VideoModel entries, alongside status and message.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class VideoListModel {
    public int status; // 状态码
    public ArrayList<VideoModel> result; // 返回数据
    public String msg; // 状态码说明
}
