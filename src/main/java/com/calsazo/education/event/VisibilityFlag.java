/*
 * A single mutable visible flag that is false by default.
 */
package com.calsazo.education.event;

public final class VisibilityFlag {
	public boolean visible;
}
