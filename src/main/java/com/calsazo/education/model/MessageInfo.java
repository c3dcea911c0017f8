package com.calsazo.education.model;

/**
 * The result object of summaryTeacherMessageForStudent. No screen reads its fields, so none are
 * mapped.
 */
public class MessageInfo {
}
