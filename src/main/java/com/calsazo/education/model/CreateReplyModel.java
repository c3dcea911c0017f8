/*
 * Holds a status code and a message, and the result carries the new reply's id as a string.
 */
package com.calsazo.education.model;

public class CreateReplyModel {
    public int status;
    public String msg;

    public class NewReplyResult{
        public String reply_id;
    }
    public NewReplyResult result;

}
