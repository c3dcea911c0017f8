/*
 * Int status and message with a list of Item results.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * TeacherGrade
 */
public class TeacherGrade {
    public int status;
    public String msg;

    /**
     * 返回结果
     */
    public ArrayList<Item> result;
}
