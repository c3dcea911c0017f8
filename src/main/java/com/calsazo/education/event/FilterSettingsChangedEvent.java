package com.calsazo.education.event;

/**
 * Posted when the saved subject and knowledge point filter has changed, so the list rereads it.
 * Carries nothing.
 */
public final class FilterSettingsChangedEvent {
}
