/*
 * A single mutable selected flag that is false by default.
 */
package com.calsazo.education.event;

public final class SelectionFlag {
	public boolean selected;
}
