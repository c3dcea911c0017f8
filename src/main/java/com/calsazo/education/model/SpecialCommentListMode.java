/*
 * Wraps a list of comment items with a status and message, both kept as strings.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 专题评论列表
 */
public class SpecialCommentListMode {

    public String status;
    public ArrayList<SpecialCommentItem> result;
    public String msg;

}
