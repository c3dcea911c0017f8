package com.calsazo.education.model;

/**
 * Posted when a message on a teacher's board was added or removed.
 */
public class MessageAddRemoveEvent {
    // Whether the change was made from the teacher page.
    public final boolean fromDetail;
    // true for an added message, false for a removed one.
    public final boolean added;
    /**
     * All three fields are fixed at construction; tag is passed through unchanged.
     */
    public final String tag;

    public MessageAddRemoveEvent(boolean fromDetail, boolean added, String tag) {
        this.fromDetail = fromDetail;
        this.added = added;
        this.tag = tag;
    }
}
