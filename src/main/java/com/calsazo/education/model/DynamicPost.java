/*
 * Holds one post's text, image URLs, vote, comment, reply and support counts, and its creation
 * time as strings. Only some of the fields have accessors.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Used for dynamic news list and dynamic news detail
 * 
 */
public class DynamicPost {

    public String id;
    /**
     * 内容
     */
    public String content;
    /**
     * Starts as an empty list, so addStringItemToList works without any setup. Assigning null to
     * this public field would break that.
     */
    public ArrayList<String> image_urls = new ArrayList<String>();
    public int countUpVote;// 赞同的数量
    public boolean canUpVote;// 是否可以赞同
    public int reply_count; // 回复数量
    public int support_count; // 赞的数量
    public int countComment;
    public String createTime;
    public String createTimeDetailStr;

    public void setId(String id){
        this.id=id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing items through it changes this
     * post.
     */
    public ArrayList<String> getImageUrls(){
        return image_urls;
    }

    /**
     * Appends with no checks, so duplicates and null entries are kept in order.
     */
    public void addStringItemToList(String item){
        image_urls.add(item);
    }

    public void setReplyCount(int count){
        this.reply_count=count;
    }

    public int getReplyCount(){
        return reply_count;
    }

    public void setSupportCount(int count){
        this.support_count=count;
    }

    public int getSupportCount(){
        return support_count;
    }

}
