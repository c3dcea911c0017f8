package com.calsazo.education.widget;

/**
 * Marker interface without members.
 */
public interface MarkerInterface {
}
