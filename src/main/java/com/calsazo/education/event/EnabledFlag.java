/*
 * Mutable boolean flag that starts as true until it is reassigned.
 */
package com.calsazo.education.event;

public final class EnabledFlag {
	public boolean enabled = true;
}
