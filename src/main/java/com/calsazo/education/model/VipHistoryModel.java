package com.calsazo.education.model;

import java.util.ArrayList;

public class VipHistoryModel {

    // status：状态码
    public int status;

    // result: 记录列表
    public VipResult result;

    // msg：状态码说明
    public String msg;

    /**
     * Non-static inner class; each instance refers to its outer model. pageno and totalcount
     * support paging.
     */
    public class VipResult {
        // totalcount: 记录条数
        public int totalcount;

        public int pageno;

        public ArrayList<VipItem> data;
    }

    // time：消费日期
    // pay： 消费金额
    // goldType： 充值方式(调取接口支付成功，通知服务器异步返回)
    // payType：1、充值2、消费
    // salesName：销售姓名
    // salesMobile：销售热线
    // teacherName： 老师
    // teacherMobile：老师手机号
    // durationDesc：时长描述
    // description：描述
    public class VipItem {
        /**
         * Every field is a String, including pay and payType (1 for a top-up, 2 for a purchase).
         */
        public String time;
        public String pay;
        public String goldType;
        public String payType;
        public String salesName;
        public String salesMobile;
        public String teacherName;
        public String teacherMobile;
        public String durationDesc;
        public String feePerHourDesc; // 钱每小时
        public String description;
    }

}
