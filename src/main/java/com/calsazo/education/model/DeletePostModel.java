/*
 * Holds a status code, a message and a topicId string.
 */
package com.calsazo.education.model;

public class DeletePostModel {
    public int status;
    public String msg;
    public String topicId;
}
