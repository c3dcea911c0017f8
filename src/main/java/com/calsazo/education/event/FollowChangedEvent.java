package com.calsazo.education.event;

/**
 * Posted when a follow request succeeds. Carries nothing.
 */
public final class FollowChangedEvent {
}
