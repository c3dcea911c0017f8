/*
 * Message, int status, refresh flag and one TopicList result.
 */
package com.calsazo.education.model;

public class TopicListModel {
    public String msg;
    public int status;
    public boolean isRefresh;
    public TopicList result;
}
