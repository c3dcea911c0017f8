package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * A following page of a teacher's message board (nextPageTeacherMessageForStudent).
 */
public class MessageListNextPage {
    public int status;
    public String msg;
    /**
     * The first item's id here becomes the key for asking the page after it.
     */
    public ArrayList<TeacherMessageListItem> result;
}
