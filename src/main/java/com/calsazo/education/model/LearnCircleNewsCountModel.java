/*
 * Wraps a LearnCircleNewsCount result with a string status and a message.
 */
package com.calsazo.education.model;

public class LearnCircleNewsCountModel {
    public LearnCircleNewsCountModel() {
    }

    public String status;
	public LearnCircleNewsCount result;
	public String msg;
}
