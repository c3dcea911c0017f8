/*
 * Topic post with visit, collect and reply counts as ints, plus author id, title, content and
 * timestamps held as strings.
 */
package com.calsazo.education.model;

import com.google.gson.annotations.SerializedName;

/**
 * 主题下的问的内容
 *
 */
public class Topic {
    @SerializedName("visit_count")
    public int visit_count;
    @SerializedName("_id")
    public String _id;
    @SerializedName("last_reply")
    public String last_reply;
    @SerializedName("update_at")
    public String update_at;
    @SerializedName("content")
    public String content;
    @SerializedName("collect_count")
    public int collect_count;
    @SerializedName("title")
    public String title;
    @SerializedName("last_reply_at")
    public String last_reply_at;
    @SerializedName("reply_count")
    public int reply_count;
    @SerializedName("author_id")
    public String author_id;
    @SerializedName("create_at")
    public String create_at;

}
