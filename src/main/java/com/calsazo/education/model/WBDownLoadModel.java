/*
 * Response envelope whose result lists DownLoad entries, alongside status and message.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 微吧课件列表
 */
public class WBDownLoadModel {
    public int status; // 状态码
    public ArrayList<DownLoad> result; // 返回数据
    public String msg; // 状态码说明
}
