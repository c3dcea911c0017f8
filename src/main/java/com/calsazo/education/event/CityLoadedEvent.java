package com.calsazo.education.event;

/**
 * Posted when the cities of a restored area selection have loaded. Carries nothing.
 */
public final class CityLoadedEvent {
}
