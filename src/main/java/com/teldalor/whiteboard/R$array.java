/*
 * Holds one int identifier constant, control_style_options, grouped under the array name.
 */
package com.teldalor.whiteboard;

public final class R$array {

	public R$array() {

	}

	public static final int control_style_options = 2131165184;
}
