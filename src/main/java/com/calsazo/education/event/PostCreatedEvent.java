package com.calsazo.education.event;

/**
 * Posted after a new post has been created, so other screens can refresh. Carries nothing.
 */
public final class PostCreatedEvent {
}
