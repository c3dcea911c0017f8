package com.calsazo.education.model;

/**
 * Reply to leaving a message (addTeacherMessageForStudent), carrying the stored message.
 */
public class MessageAddModel {
    public int status;
    public String msg;
    /**
     * The stored message comes back in the same item type that the board pages use.
     */
    public TeacherMessageListItem result;
}
