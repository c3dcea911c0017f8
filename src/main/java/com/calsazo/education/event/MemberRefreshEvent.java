package com.calsazo.education.event;

/**
 * Asks the membership screen to refresh. Carries nothing.
 */
public final class MemberRefreshEvent {
}
