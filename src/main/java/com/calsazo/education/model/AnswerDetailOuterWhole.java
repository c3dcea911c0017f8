package com.calsazo.education.model;

/**
 * 收听详情的实体
 */

public class AnswerDetailOuterWhole {
    /**
     * 状态
     */
    public String status;
    /**
     * 信息
     */
    public String msg;
    /**
     * 回帖列表实体等所有内容
     */
    public AnswerDetailDataWhole result;
}
