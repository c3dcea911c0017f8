package com.calsazo.education.model;

/**
 * Used for dynamic news list and dynamic news detail, host info is required for
 * inner layout only
 *
 */
public class DynamicHost {

    /**
     * Author of the item; usually only one of student or teacher is set.
     */
    private DynamicStudent student; // student mode
    private DynamicTeacher teacher; // teacher mode

    public DynamicStudent getDynamicStudent() {
        return student;
    }

    public void setStudent(DynamicStudent student) {
        this.student = student;
    }

    /**
     * getDynamicTeacher pairs with setTeacher.
     */
    public DynamicTeacher getDynamicTeacher() {
        return teacher;
    }

    public void setTeacher(DynamicTeacher teacher) {
        this.teacher = teacher;
    }

}
