/*
 * Wraps a list of choices, each with an int gold, an id and media text.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * 继续提问学生选择老师列表
 */
public class TeacherChoiceModel {
    public ArrayList<TeacherChoice> list;

    public class TeacherChoice {

        public int gold;
        public String id;
        public String media_text;
    }
}
