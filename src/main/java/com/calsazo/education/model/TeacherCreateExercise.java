package com.calsazo.education.model;

/**
 * 老师创建一套练习
 */
public class TeacherCreateExercise {
}
