/*
 * Wraps an ExerciseList result with a string status and a message.
 */
package com.calsazo.education.model;

public class FriendExerciseModel {
	public ExerciseList result;
	public String status;
	public String msg;
}
