package com.calsazo.education.model;

/**
 * Reply of /api/message/unread_count: how many messages are unread, and whether there are any.
 */
public class NewMsgStatusModel {
    public int status;
    public String msg;
    public NewMsgStatus result;

    public static class NewMsgStatus {
        public int count;
        /**
         * hasNew comes from the server beside count; it is not worked out from count here.
         */
        public boolean hasNew;
    }
}
