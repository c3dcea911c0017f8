package com.calsazo.education.event;

/**
 * Posted when a loaded city has no districts. Carries nothing.
 */
public final class NoDistrictEvent {
}
