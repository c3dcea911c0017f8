package com.calsazo.education;

/**
 * "My exercise sets" under the name the purchase dialog opens it by; the screen is MyExerciseActivity
 * (bought sets, or the sets used as a member).
 */
public class MySubjectBookActivity extends MyExerciseActivity {
}
