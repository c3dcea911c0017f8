/*
 * Both counts are held as strings, not numbers.
 */
package com.calsazo.education.model;

public class SupportUserCount {
    public String supports_count;
    public String friends_count;
}
