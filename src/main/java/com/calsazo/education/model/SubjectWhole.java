/*
 * Status and message as strings with a list of top-level SubjectItem rows.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class SubjectWhole {
    public String status;
    public ArrayList<SubjectItem> result;
    public String msg;
}
