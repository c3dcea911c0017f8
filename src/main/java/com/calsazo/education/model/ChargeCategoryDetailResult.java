/*
 * Holds a message, a status code and a result with the start time and end time as longs and an
 * integer price.
 */
package com.calsazo.education.model;

/**
 * 金币充值首页数据模型.
 */
public class ChargeCategoryDetailResult {
    public String msg; // 提示信息
    public ChargeCategoryDetailModel result; // vip信息
    public int status;

    public class ChargeCategoryDetailModel {
        public long endTime; // 结束时间
        public long startTime; // 开始时间
        public int price;
    }
}
