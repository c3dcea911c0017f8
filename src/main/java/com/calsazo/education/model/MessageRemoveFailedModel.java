package com.calsazo.education.model;

/**
 * Passed to ApiListener.onFailure when removing a teacher message fails, so the listener can tell
 * this failure from the others by its type.
 */
public class MessageRemoveFailedModel {
}
