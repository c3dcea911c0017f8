/*
 * List of TeacherItem with status, message, type, an update flag and a nearby count.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class TeacherListModel {
    public int status;
    public String msg;
    public int type;
    public boolean isUpdate;
    public ArrayList<TeacherItem> result;
    public int nearbyTeacherCount;
}
