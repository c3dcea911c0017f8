/*
 * Links the buying student (host) to the AudioSet that was bought.
 */
package com.calsazo.education.model;

/**
 *  学生购买专辑
 */
public class StudentBuyExercise {
    public DynamicStudent host;
    public AudioSet audioSet;
}
