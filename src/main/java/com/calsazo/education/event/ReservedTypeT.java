package com.calsazo.education.event;

/**
 * Posted when logout has been confirmed by the server; the settings screen logs out and closes.
 * Carries nothing.
 */
public final class ReservedTypeT {
}
