/*
 * Holds a status code, a message and a topicId, the same field set as DeletePostModel.
 */
package com.calsazo.education.model;

public class DeleteReplyModel {
    public int status;
    public String msg;
    public String topicId;
}
