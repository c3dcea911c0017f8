/*
 * Named state record whose constructor sets both the dirty and visible flags to false.
 */
package com.calsazo.education.event;

public final class NamedState {
	public String  name;
	public boolean dirty;
	public boolean visible;
	
	public NamedState(String name) {
		this.visible = false;
		this.name    = name;
		this.dirty   = false;
	}
}
