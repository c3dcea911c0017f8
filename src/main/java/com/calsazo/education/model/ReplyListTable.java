package com.calsazo.education.model;

/**
 * Table name for cached replies; matches the path in REPLYLISTURI.
 */
public class ReplyListTable {

    public static final String TABLE_NAME = "replylist";

}
