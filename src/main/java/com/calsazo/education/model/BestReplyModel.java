/*
 * Carries only a message and an integer status.
 */
package com.calsazo.education.model;

public class BestReplyModel {
    public String msg;
    public int status;

}
