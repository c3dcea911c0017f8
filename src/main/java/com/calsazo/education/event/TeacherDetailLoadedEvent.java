package com.calsazo.education.event;

/**
 * Posted after the teacher detail is stored on the activity. Carries nothing.
 */
public final class TeacherDetailLoadedEvent {
}
