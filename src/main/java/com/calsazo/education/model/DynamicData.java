/*
 * Bundles the optional parts of one dynamic news entry behind private fields: a student, a
 * teacher, a post, an audio set and a special collection. Each getter returns whatever its setter
 * last stored, or null if it was never set, so callers must check for null. Getter and setter
 * names differ: getDynamicStudent pairs with setStudent, getDynamicTeacher with setTeacher and
 * getDynamicPost with setPost.
 */
package com.calsazo.education.model;

/**
 * Used for dynamic news list and dynamic news detail
 *
 */
public class DynamicData {

    private DynamicStudent student; // student mode
    private DynamicTeacher teacher; // teacher mode
    private DynamicPost post; // post data
    private AudioSet audioSet; // audio mode
    private DynamicSpecialCollection specialCollection; // 收藏专辑字段

    public DynamicStudent getDynamicStudent() {
        return student;
    }

    public void setStudent(DynamicStudent student) {
        this.student = student;
    }

    public DynamicTeacher getDynamicTeacher() {
        return teacher;
    }

    public void setTeacher(DynamicTeacher teacher) {
        this.teacher = teacher;
    }

    public AudioSet getAudioSet() {
        return audioSet;
    }

    public void setAudioSet(AudioSet audioSet) {
        this.audioSet = audioSet;
    }

    public DynamicPost getDynamicPost() {
        return post;
    }

    public void setPost(DynamicPost post) {
        this.post = post;
    }

    public DynamicSpecialCollection getSpecialCollection() {
        return specialCollection;
    }

    public void setSpecialCollection(DynamicSpecialCollection specialCollection) {
        this.specialCollection = specialCollection;
    }
}
