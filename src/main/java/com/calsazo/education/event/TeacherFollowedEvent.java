package com.calsazo.education.event;

/**
 * Posted when the teacher is followed elsewhere, so the detail page shows the followed icon.
 * Carries nothing.
 */
public final class TeacherFollowedEvent {
}
