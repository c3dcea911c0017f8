package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * A following page of the replies under one message (nextPageReplyMessageForStudent).
 */
public class MessageReplyListNextPage {
    public int status;
    public String msg;
    /**
     * This is the same item type as the first page of replies.
     */
    public ArrayList<TeacherMessageListItem> result;
}
