/*
 * Holds a single new-trend count as a string.
 */
package com.calsazo.education.model;

public class LearnCircleNewsCount {
    public LearnCircleNewsCount() {
    }

    public String newTrendCount;
}
