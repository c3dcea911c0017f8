/*
 * Response wrapper whose result starts as an empty PushServerResult instead of null.
 */
package com.calsazo.education.model;

public class PushServerModel {
    public int status;
    public String msg;
    public PushServerResult result = new PushServerResult();		
}
