/*
 * Status and message, both strings, with no result payload.
 */
package com.calsazo.education.model;

public class SupportAction {
    public String status;
    public String msg;
}
