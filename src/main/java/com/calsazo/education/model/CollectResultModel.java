/*
 * Wraps one CollectModel with a status code and a message.
 */
package com.calsazo.education.model;

/**
 * 收藏返回数据模型.
 */
public class CollectResultModel {
    public int status;
    public String msg;
    public CollectModel result;
}
