/*
 * Mutable box around a single int count that starts at zero.
 */
package com.calsazo.education.event;

public final class CounterHolder {
	public int count;
} // CounterHolder
