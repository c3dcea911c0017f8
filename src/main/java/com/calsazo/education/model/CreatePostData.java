/*
 * Holds a message and a status, with the status stored as a String rather than an int.
 */
package com.calsazo.education.model;

public class CreatePostData {
    public String msg;
    public String status;
}
