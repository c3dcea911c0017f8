/*
 * Carries one message count, set through the constructor.
 */
package com.calsazo.education.model;

public class TeacherMessageCountEvent {

    public int messageCount;

    public TeacherMessageCountEvent(int messageCount) {
        this.messageCount = messageCount;
    }
}
