package com.calsazo.education.event;

/**
 * Posted when the provinces of a restored area selection have loaded. Carries nothing.
 */
public final class ProvinceLoadedEvent {
}
