/*
 * Pairs a success string with a list of TeacherDetailModel entries.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class TeacherDetailWhole {
    public String success;
    public ArrayList<TeacherDetailModel> data;
}
