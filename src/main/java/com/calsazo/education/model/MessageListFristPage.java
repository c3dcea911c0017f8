package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * First page of a teacher's message board (firstPageTeacherMessageForStudent), newest first.
 */
public class MessageListFristPage {
    public int status;
    public String msg;
    /**
     * This is the same item type as the next pages. On the teacher page a null or empty result
     * adds nothing.
     */
    public ArrayList<TeacherMessageListItem> result;

    /**
     * Set by the handler, not the server: whether the request came from the screen that posts
     * messages.
     */
    public boolean isPostMessageInThisActivity;
}
