/*
 * Int constants for view identifier names, all public static final literals that javac inlines
 * into any referencing class. Declaration order is unsorted. Some names repeat names used among
 * the drawables but have their own values.
 */
package com.teldalor.whiteboard;

public final class R$id {

	public R$id() {

	}

	public static final int container = 2131427499;

	public static final int cancelBtn = 2131427871;

	public static final int yfpen = 2131428142;

	/**
	 * canvasView and canvas are two distinct fields with different values, so pick the name that
	 * matches the intended view.
	 */
	public static final int canvasView = 2131428156;

	public static final int eraser = 2131428127;

	public static final int playerLayout = 2131427815;

	public static final int action_lv = 2131428789;

	public static final int playSound = 2131429470;

	public static final int pagetxt = 2131428146;

	/**
	 * rarrow and larrow share their names with drawable constants but hold different values. An id
	 * constant cannot stand in for the drawable one.
	 */
	public static final int rarrow = 2131428145;

	public static final int gap2 = 2131427869;

	public static final int start = 2131429475;

	public static final int rightGray = 2131428135;

	public static final int ble_status = 2131428141;

	public static final int page = 2131428144;

	public static final int back = 2131427813;

	/**
	 * blackPen, bluePen and redPen are camel case here, unlike the snake-case pen names among the
	 * drawables.
	 */
	public static final int blackPen = 2131428124;

	public static final int filterMask = 2131428940;

	public static final int relativeLayout1 = 2131429468;

	public static final int devicename_edittext = 2131428088;

	public static final int title = 2131427744;

	public static final int colorItem = 2131429478;

	public static final int confirmButton = 2131427873;

	public static final int ble = 2131428140;

	public static final int zoomLayout = 2131428157;

	public static final int tip = 2131428148;

	public static final int content = 2131427965;

	public static final int upload = 2131428129;

	public static final int preview = 2131427911;

	public static final int addImage = 2131429477;

	public static final int leftTv = 2131427817;

	public static final int previewIcon = 2131428154;

	public static final int canvas = 2131428122;

	public static final int penColorChoose = 2131428151;

	public static final int play = 2131429476;

	public static final int timerLayout = 2131428130;

	public static final int uploadIcon = 2131428153;

	public static final int clock = 2131428132;

	/**
	 * guide1 to guide4 again take consecutive values, though they differ from the drawable guide
	 * values.
	 */
	public static final int guide1 = 2131428136;

	public static final int toolBar = 2131428123;

	public static final int controller = 2131427820;

	public static final int guide3 = 2131428138;

	public static final int guide4 = 2131428139;

	public static final int clockImg = 2131428131;

	public static final int label = 2131427816;

	public static final int leftBlack = 2131428134;

	public static final int playerProgress = 2131427821;

	public static final int controlPad = 2131428128;

	public static final int giveupIcon = 2131428155;

	public static final int control_rl = 2131427819;

	public static final int eraserChoose = 2131428152;

	public static final int guide2 = 2131428137;

	public static final int help = 2131428133;

	public static final int bg = 2131427874;

	public static final int rightTv = 2131427818;

	/**
	 * startWB, viewWB, startWB2 and playWB2 are separate entries with neighbouring values.
	 */
	public static final int playWB2 = 2131429474;

	public static final int redPen = 2131428126;

	public static final int listview = 2131427435;

	public static final int control = 2131427870;

	public static final int stop = 2131427814;

	public static final int editPic = 2131428143;

	public static final int recSound = 2131429469;

	public static final int gap = 2131427872;

	public static final int viewWB = 2131429472;

	public static final int startWB = 2131429471;

	public static final int larrow = 2131428147;

	public static final int textname = 2131427875;

	public static final int startWB2 = 2131429473;

	public static final int progress = 2131427868;

	public static final int root = 2131427811;

	public static final int status = 2131427876;

	public static final int topLayout = 2131427812;

	public static final int bluePen = 2131428125;

	public static final int controllerIcon = 2131428149;

	public static final int penWidthChoose = 2131428150;

	public static final int playerPause = 2131428941;
}
