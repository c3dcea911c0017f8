/*
 * String status and message wrapping one SupportBody as result.
 */
package com.calsazo.education.model;

public class SupportDetail {
    public String status;
    public String msg;
    public SupportBody result;
}
