/*
 * Int status and message with the result as one string.
 */
package com.calsazo.education.model;

// 可用的产品
public class UseProductModel {
    public int status;
    public String msg;
    public String result;
}
