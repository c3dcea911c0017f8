package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 消息列表（/api/message/list 的应答）；每条消息按 messagelist 表的列存入本地。
 */
public class MessageListModel {
    /**
     * 0 表示成功
     */
    public int status;
    public ArrayList<MessageListItem> messages;

    /**
     * Every field is text, including score, createtime and status.
     */
    public static class MessageListItem {
        public String _id;
        public String tag_id;
        public String reply_text;
        public String text;
        public String image_url;
        public String score;
        public String loginname;
        public String profile_image_url;
        public String from_user_id;
        public String createtime;
        public String type;
        public String contentid;
        public String contenttype;
        /**
         * This is the message's own status, apart from the reply's int status above.
         */
        public String status;
    }
}
