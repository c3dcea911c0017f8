/*
 * Status and message kept as strings, with no result payload.
 */
package com.calsazo.education.model;

/**
 *  发送评论返回
 */
public class StudentSendMessageWhole {
    public String status;
    public String msg;
}
