package com.calsazo.education.event;

/**
 * Posted after a friend is removed, so screens holding friend lists can refresh. Carries nothing.
 */
public final class FriendRemovedEvent {
}
