/*
 * Int status and message with a list of album images.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

// 老师的相册墙 model
public class TeacherImagesModel {
    public int status;
    public String msg;
    public ArrayList<TeacherImage> result;

    /**
     * Non-static inner class, so new needs an enclosing TeacherImagesModel instance.
     */
    public class TeacherImage {
        public String id;
        public String imgUrl;
        public String createTime;
        public String updateTime;
        public String teacherId;
    }
}
