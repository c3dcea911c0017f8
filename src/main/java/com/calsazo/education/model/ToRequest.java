/*
 * Holds a single string field, has_quest, kept as text.
 */
package com.calsazo.education.model;

/**
 * 同意关注
 */
public class ToRequest {
    public String has_quest;
}
