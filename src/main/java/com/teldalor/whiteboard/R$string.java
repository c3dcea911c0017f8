/*
 * Int constants for seven string names. As compile-time literals they are copied into any class
 * that reads them.
 */
package com.teldalor.whiteboard;

public final class R$string {

	public R$string() {

	}

	public static final int app_name = 2131558450;

	public static final int settings = 2131558772;

	public static final int control_style_prompt = 2131558496;

	public static final int control_style = 2131558495;

	public static final int exit = 2131558544;

	public static final int save = 2131558743;

	public static final int load = 2131558596;
}
