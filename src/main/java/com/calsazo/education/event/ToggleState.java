/*
 * The constructor stores its visible argument as the checked flag.
 */
package com.calsazo.education.event;

public final class ToggleState {
	public boolean checked;
	
	public ToggleState(boolean visible) {
		this.checked = visible;
	}
}
