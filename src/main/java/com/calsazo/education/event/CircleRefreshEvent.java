package com.calsazo.education.event;

/**
 * Asks the circle list to reload; the hot tab goes back to page 1. Carries nothing.
 */
public final class CircleRefreshEvent {
}
