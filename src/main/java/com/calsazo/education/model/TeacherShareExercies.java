package com.calsazo.education.model;

/**
 * 老师分享一套练习
 */
public class TeacherShareExercies {
}
