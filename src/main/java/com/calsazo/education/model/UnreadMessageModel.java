package com.calsazo.education.model;

/**
 * 消息未读数（/api/message/unread_count 的应答）
 */
public class UnreadMessageModel {
    /**
     * The counts of this reply sit under data, not under a result field.
     */
    public Data data;

    public static class Data {
        /**
         * 该分区的未读消息条数
         */
        public int unread_count;
    }
}
