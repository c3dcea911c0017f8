/*
 * Public holder for a dynamic item's people (a student, a teacher and an author), its audio set
 * and its post. The post field is named topic.
 */
package com.calsazo.education.model;

public class DynamicItemData {
    /**
     *  student,teacher info.
     */
    public DynamicStudent student;
    public DynamicTeacher teacher;
    public Author author;

    /**
     *  audio data.
     */
    public AudioSet audioSet;

    /**
     *  post data.
     */
    public DynamicPost topic;
}
