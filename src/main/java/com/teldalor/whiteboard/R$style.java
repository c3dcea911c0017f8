/*
 * Holds one int constant, wb_progress, grouped under the style name.
 */
package com.teldalor.whiteboard;

public final class R$style {

	public R$style() {

	}

	public static final int wb_progress = 2131624111;
}
