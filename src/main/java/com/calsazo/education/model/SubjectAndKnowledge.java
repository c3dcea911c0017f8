/*
 * Each level, grade, subject and knowledge point, pairs an int code with a display name.
 */
package com.calsazo.education.model;

/**
 * 所有科目的知识点数
 */
public class SubjectAndKnowledge {
    public int grade;
    public String gradeName;
    public int subject;
    public String subjectName;
    public int knowledge;
    public String knowledgeName;
}
