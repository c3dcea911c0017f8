/*
 * Holds only an int status and a message string.
 */
package com.calsazo.education.model;

/**
 *
 * 主题推送，更新主题下知识点
 *
 */
public class SubjectKnowledgeMode {
    public int status;
    public String msg;
}
