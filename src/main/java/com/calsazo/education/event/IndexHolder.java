/*
 * Mutable box holding one int index that is zero by default.
 */
package com.calsazo.education.event;

public final class IndexHolder  {
	public int index;
}
