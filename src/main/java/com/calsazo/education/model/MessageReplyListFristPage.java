package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * First page of the replies under one message (firstPageReplyMessageForStudent).
 */
public class MessageReplyListFristPage {
    public int status;
    public String msg;
    /**
     * Replies use the same item type as board messages.
     */
    public ArrayList<TeacherMessageListItem> result;

    /**
     * Set by the handler, not the server: whether the request came from the screen that posts
     * messages.
     */
    public boolean isPostMessageInThisActivity;
}
