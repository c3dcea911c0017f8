package com.calsazo.education.event;

/**
 * Asks the teacher list to refresh. Carries nothing.
 */
public final class RefreshTeachersEvent {
}
