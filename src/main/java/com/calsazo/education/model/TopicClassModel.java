/*
 * Message and int status wrapping one TopicClassResult.
 */
package com.calsazo.education.model;

public class TopicClassModel {
    public String msg;
    public int status;
    public TopicClassResult result;
}
