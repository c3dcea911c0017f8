package com.calsazo.education.event;

/**
 * Posted when a friend is added, so friend lists refetch. Carries nothing.
 */
public final class FriendAddedEvent {
}
