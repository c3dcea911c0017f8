/*
 * Holds only an int status code and a message string.
 */
package com.calsazo.education.model;

public class SimpleResp {

    public int status;
    public String msg;

}
