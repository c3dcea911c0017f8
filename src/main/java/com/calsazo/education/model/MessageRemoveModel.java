package com.calsazo.education.model;

/**
 * Reply to removing a message (removeStudentMessage); messageId is set by the handler to the id
 * that was asked to be removed.
 */
public class MessageRemoveModel {
    public int status;
    public String msg;
    /**
     * This is not from the server; it ties the reply to the message it removes.
     */
    public String messageId;
}
