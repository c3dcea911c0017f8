package com.calsazo.education.event;

/**
 * Posted when the user confirms that a lesson is offline. Carries nothing.
 */
public final class LessonOfflineEvent {
}
