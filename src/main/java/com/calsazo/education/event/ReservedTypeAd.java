package com.calsazo.education.event;

/**
 * Posted when a share has completed. Carries nothing.
 */
public final class ReservedTypeAd {
}
