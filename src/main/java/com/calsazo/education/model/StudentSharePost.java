/*
 * Pairs the sharing student (author) with the shared DynamicPost topic.
 */
package com.calsazo.education.model;

/**
 *  学生分享动态
 */
public class StudentSharePost {
    public DynamicStudent author;
    public DynamicPost topic;
}
