/*
 * Carries a list of AudioExercise items; the list starts out null.
 */
package com.calsazo.education.event;

import com.calsazo.education.model.AudioExerciseModel.AudioExercise;

import java.util.ArrayList;

public final class ExerciseListHolder {
	public ArrayList<AudioExercise> exercises;
}
