/*
 * String status and message with a WhoAddAmount as result.
 */
package com.calsazo.education.model;

/**
 * 关注我的人，总数的model
 */
public class SupportMeAmountModel {
    public String status;
    public String msg;
    public WhoAddAmount result;

}
