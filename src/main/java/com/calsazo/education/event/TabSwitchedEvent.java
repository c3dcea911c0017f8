package com.calsazo.education.event;

/**
 * Posted after the circle screen has switched tabs. Carries nothing.
 */
public final class TabSwitchedEvent {
}
