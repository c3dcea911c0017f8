package com.calsazo.education.model;

/**
 * A subject kind as the lists show it: its name and its icon.
 */
public class ClassModel {
    private String className;
    /**
     * A drawable resource id, not an image. Both fields are fixed at construction and have no
     * setters.
     */
    private int classDrawable;

    public ClassModel(String className, int classDrawable) {
        this.className = className;
        this.classDrawable = classDrawable;
    }

    public String getClassName() {
        return className;
    }

    public int getClassDrawable() {
        return classDrawable;
    }
}
