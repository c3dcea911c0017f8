/*
 * Paged charge-history response: status and message wrap a result that gives the total count, the
 * page number and a list of charge items.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class XxbMemberHistoryModel {

    //status：状态码
    public int status;

    //result: 充值记录列表
    public ChargeListResult result;

    //msg：状态码说明
    public String msg;

    public class ChargeListResult{
        //totalcount: 记录条数
        public int totalcount;

        public int pageno;

        public ArrayList<ChargeHistoryItem> data;
    }

    // id：流水id
    // phoneNum：充值手机号
    // startDate：开通日期，timestamps(ms)
    // endDate：到期日期，timestamps(ms)
    public class ChargeHistoryItem{
        public String id;
        public String phoneNum;
        /**
         * Start and end dates are longs because millisecond timestamps exceed the int range.
         */
        public long startDate;
        public long endDate;
    }

}
