/*
 * Int constants, one per layout name, declared as public static final literals so their values are
 * inlined into callers at compile time.
 */
package com.teldalor.whiteboard;

public final class R$layout {

	public R$layout() {

	}

	public static final int page = 2130903418;

	public static final int audio = 2130903134;

	public static final int textitem = 2130903558;

	public static final int result_popup_list = 2130903458;

	/**
	 * draw_board, draw_board20_landscape and draw_board20_vertical are three distinct constants
	 * with consecutive values.
	 */
	public static final int draw_board20_landscape = 2130903213;

	public static final int draw_board20_vertical = 2130903214;

	public static final int ble_layout = 2130903145;

	public static final int player_board = 2130903427;

	public static final int timer = 2130903560;

	public static final int xxb_wb_main = 2130903582;

	public static final int whiteboard = 2130903579;

	public static final int draw_board = 2130903212;

	public static final int play_board2 = 2130903426;

	public static final int ble_listitem = 2130903146;

	public static final int devicename = 2130903204;

	public static final int test_main = 2130903557;
}
