/*
 * The constructor copies its visible argument into the checked field.
 */
package com.calsazo.education.event;

public final class SwitchState {
	public boolean checked;
	
	public SwitchState(boolean visible) {
		this.checked = visible;
	}
}
