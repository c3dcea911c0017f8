/*
 * Six int identifier constants for color names. Being static final literals, their values are
 * inlined at compile time into any class that reads them.
 */
package com.teldalor.whiteboard;

public final class R$color {

	public R$color() {

	}

	public static final int ble_bg_color = 2131296313;

	public static final int black50 = 2131296300;

	public static final int icon_select = 2131296429;

	public static final int toolbar_bg = 2131296542;

	public static final int ble_fg_color = 2131296314;

	public static final int black30 = 2131296299;
}
