package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Response of getNearTeacherList; TeacherApi copies it into a TeacherListModel of type 5.
 */
public class NearbyTeacherListModel {
    public int status;
    public String msg;
    public NearbyTeachers result;

    public class NearbyTeachers {
        /**
         * The teachers of this reply; totalNum is the count the server reports.
         */
        public ArrayList<TeacherItem> data;
        public int totalNum;
    }
}
