/*
 * Table of int constants, one per drawable name, used by identifier rather than by value. Each
 * field is public static final with a literal value, so javac copies the number into every class
 * that uses it. Editing a value here without recompiling those classes leaves them with the old
 * number. Declarations follow no grouping, so related names are scattered.
 */
package com.teldalor.whiteboard;

public final class R$drawable {

	/**
	 * The class holds only static constants, so an instance carries no state.
	 */
	public R$drawable() {

	}

	/**
	 * Each of the black_pen, blue_pen and red_pen stems also has a 20-suffixed form with its own
	 * value.
	 */
	public static final int blue_pen = 2130837685;

	/**
	 * guide1 to guide4 hold consecutive values in numeric order.
	 */
	public static final int guide4 = 2130837914;

	/**
	 * pen_color entries come in normal and press forms, bare or ending in _red or _blue. There are
	 * also pen_color_choose, pen_color_red and pen_color_blue.
	 */
	public static final int pen_color_press_red = 2130838380;

	public static final int pen_color_normal_red = 2130838377;

	public static final int black_press20 = 2130837680;

	public static final int blue_normal = 2130837684;

	public static final int dialog_bottom = 2130837825;

	public static final int red_normal = 2130838481;

	public static final int guide2 = 2130837912;

	public static final int red = 2130838480;

	public static final int preview = 2130838420;

	/**
	 * The close stem is the largest family: close, close20, close_normal, close_press,
	 * close_normal20 and close_press20.
	 */
	public static final int close20 = 2130837779;

	/**
	 * The volumn_ stem is spelled as it stands and also covers volumn_bg and volumn_primary, so
	 * references must use this spelling.
	 */
	public static final int volumn_front = 2130838778;

	public static final int red_pen20 = 2130838483;

	public static final int blue_pen20 = 2130837686;

	public static final int blue = 2130837681;

	public static final int setting_bright_seekbar_progress = 2130838624;

	public static final int ic_back = 2130837965;

	public static final int progress_holo_light = 2130838427;

	public static final int pen_color_press = 2130838378;

	public static final int volumn_primary = 2130838779;

	public static final int rarrow = 2130838449;

	public static final int black = 2130837675;

	public static final int close_normal = 2130837783;

	public static final int pen_color_choose = 2130838374;

	public static final int scale = 2130838527;

	public static final int red_press = 2130838484;

	public static final int guide3 = 2130837913;

	public static final int close_press = 2130837785;

	public static final int progress_loading = 2130838428;

	public static final int red_pen = 2130838482;

	public static final int pen_color_red = 2130838381;

	public static final int red_press20 = 2130838485;

	public static final int pen_width_choose = 2130838382;

	public static final int pen_color_normal_blue = 2130838376;

	public static final int play = 2130838401;

	public static final int preview20 = 2130838421;

	public static final int control_normal = 2130837796;

	/**
	 * loading and loading1 to loading8 form a series whose values rise with the number, though the
	 * fields are declared in mixed order.
	 */
	public static final int loading = 2130838268;

	public static final int larrow_disable = 2130838237;

	public static final int control_normal2 = 2130837797;

	public static final int clock = 2130837777;

	public static final int blue_press = 2130837687;

	public static final int larrow = 2130838236;

	public static final int control_press20 = 2130837799;

	public static final int whiteball = 2130838796;

	public static final int eraser_normal = 2130837860;

	public static final int loading8 = 2130838282;

	public static final int player_settings_bright_thumb = 2130838404;

	public static final int eraser_normal20 = 2130837861;

	public static final int preview_normal20 = 2130838424;

	public static final int close = 2130837778;

	public static final int preview_press20 = 2130838426;

	public static final int control_press = 2130837798;

	public static final int play_normal = 2130838402;

	public static final int pen_color_normal = 2130838375;

	public static final int loading6 = 2130838279;

	public static final int upload_normal20 = 2130838761;

	public static final int loading7 = 2130838281;

	public static final int eraser_press20 = 2130837863;

	public static final int player_setting_bright_progressbar = 2130838403;

	public static final int giveup_normal20 = 2130837897;

	public static final int loading5 = 2130838277;

	public static final int loading2 = 2130838271;

	public static final int dialog_top = 2130837835;

	public static final int close_press20 = 2130837786;

	public static final int guide1 = 2130837911;

	public static final int black_normal = 2130837676;

	public static final int close_normal20 = 2130837784;

	public static final int pause = 2130838372;

	public static final int upload_press20 = 2130838763;

	public static final int upload = 2130838757;

	public static final int black_press = 2130837679;

	public static final int blue_press20 = 2130837688;

	public static final int pen_color_press_blue = 2130838379;

	public static final int loading3 = 2130838273;

	public static final int pen_width_press = 2130838384;

	public static final int rarrow_disable = 2130838450;

	public static final int loading1 = 2130838269;

	public static final int giveup_press20 = 2130837898;

	public static final int black_pen20 = 2130837678;

	public static final int preview_press = 2130838425;

	/**
	 * upload20x and preview20x are separate constants from upload20 and preview20, each with its
	 * own value.
	 */
	public static final int upload20x = 2130838759;

	public static final int loading4 = 2130838275;

	public static final int pen_color_blue = 2130838373;

	public static final int upload_press = 2130838762;

	public static final int black_pen = 2130837677;

	public static final int upload20 = 2130838758;

	public static final int volumn_bg = 2130838777;

	public static final int giveup = 2130837896;

	public static final int pen_width_normal = 2130838383;

	public static final int eraser20 = 2130837859;

	public static final int po_seekbar = 2130838405;

	public static final int preview20x = 2130838422;

	public static final int preview_normal = 2130838423;

	/**
	 * Note the two spellings: the seekbar entries use setting_, while player_settings_bright_thumb
	 * uses settings, so copy names exactly.
	 */
	public static final int setting_bright_seekbar_background = 2130838623;
}
