/*
 * Holds a status code and a message, and the result carries the new topic's id as a string.
 */
package com.calsazo.education.model;

public class CreatePostModel {
    public int status;
    public String msg;

    public class NewPostResult{
        public String topic_id;
    }
    public NewPostResult result;

}
