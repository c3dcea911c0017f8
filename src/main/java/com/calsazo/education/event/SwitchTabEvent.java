package com.calsazo.education.event;

/**
 * Asks the circle screen to switch to its second tab. Carries nothing.
 */
public final class SwitchTabEvent {
}
