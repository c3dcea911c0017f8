/*
 * Same status and message strings, but the result is a WhoAddItem.
 */
package com.calsazo.education.model;

public class SupportDetailV2 {
    public String status;
    public String msg;
    public WhoAddItem result;
}
