/*
 * Label paired with a selected flag that starts out false.
 */
package com.calsazo.education.event;

public final class SelectableItem {
	public String label;
	public boolean selected = false;
}
