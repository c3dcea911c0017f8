/*
 * Shared constants for the whiteboard: command and event codes, drawing modes, list positions for
 * colours, erasers and pen widths, activity request and result codes, ARGB and RGBA colours,
 * stroke sizes, page and time limits, and recording and playback states. Numbers repeat across
 * groups: 999 is both EVENT_READ and ACT_RESULT_TIMEOUT, and 1 is both WB_PLAY and STATE_PAUSE. So
 * a value identifies a constant only within its own group and must be compared only against that
 * group.
 */
package com.melravan.utils;

public class Constants {
    /**
     * Command types run contiguously from 0 to 6. The matching EVENT_ codes use unrelated numbers,
     * so a command type and an event code cannot be exchanged.
     */
    public static final int CMD_TYPE_POINT = 0;
    public static final int CMD_TYPE_IMAGE = 1;
    public static final int CMD_TYPE_CG_PEN = 2;
    public static final int CMD_TYPE_CG_STYLE = 3;
    public static final int CMD_TYPE_CG_PAGE = 4;
    public static final int CMD_TYPE_CLEAN = 5;
    public static final int CMD_TYPE_CLEAN_ALL = 6;


    public static final int FreehandMode = 0;
    public static final int RecognitionMode =1;
    public static final int MathMode =2;
    public static final int EraseMode=3;

    /**
     * These match the row positions drawn by ColorPopupView: 0 black, 1 red, 2 blue.
     */
    public static final int POS_BLACK = 0;
    public static final int POS_RED = 1;
    public static final int POS_BLUE = 2;

    public static final int POS_ERASER_THIN = 0 ;
    public static final int POS_ERASER_THICK = 1 ;
    public static final int POS_ERASER_CLEAR = 2 ;

    public static final int POS_PEN_WIDTH_THIN = 0 ;
    public static final int POS_PEN_WIDTH_MID = 1 ;
    public static final int POS_PEN_WIDTH_THICK = 2 ;
    /**
     * A value of -1 lies outside the 0 to 2 position range, so it matches no list row.
     */
    public static final int POS_CLEAR = -1;

    public  static final int EVENT_CONFIG = 1000;
    public  static final int EVENT_READ =999;
    public  static final int EVENT_READ_ARRAY =920;
    public  static final int EVENT_GEN =958;
    public  static final int EVENT_IMAGE =960;
    public  static final int EVENT_CG_PAGE =962;
    public  static final int EVENT_CG_STYLE =964;
    public  static final int EVENT_CG_PEN =965;
    public  static final int EVENT_SC_SHOT =966;

    public  static final int EVENT_CLEAN =1001;
    public  static final int EVENT_CLEAN_ALL =1002;

    public  static final int EVENT_STATE =996;
    public  static final int EVENT_TIMER =998;
    public  static final int EVENT_BEGIN_REC =988;

    public static final int REQUEST_CODE_TAKE_PHOTO=666;
    public static final int REQUEST_CODE_PICK_ALBUM=888;
    public static final int RESULT_CODE_TAKE_PHOTO=668;
    public static final int RESULT_CODE_PICK_ALBUM=886;
    
	/**
	 * These are Android ARGB ints with alpha in the top byte.
	 */
	public static final int ERASER_COLOR = 0xFFF7F7F7;
	public static final int BLACK = 0xFF333333;
	public static final int RED = 0xFFFC6363;
	public static final int BLUE = 0xFF73C2FE;
	public static final int TRANSPARENT =0;
	/**
	 * The page size is in abstract units, with a width to height ratio of 10000:13333, about 3:4.
	 */
	public static final float A4_WIDTH =10000f;
	public static final float A4_HEIGHT =13333f;

	public static final float DEFAULT_STROKE_WIDTH = 6f;
	public static final float MIN_STROKE_WIDTH = 4f;
	/**
	 * The eraser's default width of 48 is eight times the pen default of 6, and its minimum of 8
	 * is twice the pen minimum of 4.
	 */
	public static final float DEFAULT_STROKE_WIDTH_ERASER = 48f;
	public static final float MIN_STROKE_WIDTH_ERASER = 8f;
	public static final float simplifyTolerance =4f;
	public static final float ERASER_COLOR_20 =0f;

	/**
	 * These hold the same RGB as BLACK, RED and BLUE, but in RGBA order with alpha in the low
	 * byte, the int form used by libGDX Color.
	 */
	public static final int GDX_BLACK =0x333333FF;
	public static final int GDX_RED =0xFC6363FF;
	public static final int GDX_BLUE =0x73C2FEFF;

	public static final float TOOLBAR_HEIGHT =100;


	public static final long MAX_END_TIME_DURATION =360000;
	public static final long AUDIO_TIME_TOTAL =3600000;

	/**
	 * 60, 120 and 300 equal the named 1, 2 and 5 minutes counted in seconds.
	 */
	public static final int FINISH_WARN_1MIN =60;
	public static final int FINISH_WARN_2MIN =120;
	public static final int FINISH_WARN_5MIN =300;

	public static final int IMG_SIDE_MARGIN=28;
	public static final int IMG_TOP_MARGIN=6;

	public static final float DEBUG_TIMES =1;

	public static final int IMG_POS_MODE_NONE=0;
	public static final int IMG_POS_MODE_TOP=1;
	public static final int IMG_POS_MODE_FREE=2;

	public static final int MAX_PAGE_NUM=5;
	public static final int TIME_HEAD_OFFSET=80;



	/*
	渲染版本为V3
 */

	public static final int RENDER_VER =3;
	public static final int DEBUG_STROKE_WIDTH=2;
	//实时音频播放和录制
	public static final int WB_REC =0;

	/**
	 * Mode codes: -1 initial, 0 and 4 for recording, 1 and 5 for playback.
	 */
	public static final int STATE_INIT = -1;
	public static final int WB_PLAY = 1;
	//暂停是实时录制
	public static final int WB_REC2=4;
	//暂停是实时播放
	public static final int WB_PLAY2 =5;

	/**
	 * Player states run from 0 to 5 and overlap numerically with the mode codes above.
	 */
	public static final int STATE_START=0;
	public static final int STATE_PAUSE=1;
	public static final int STATE_STOP=2;
	public static final int STATE_PLAY=3;
	public static final int STATE_LOADING =4;
	public static final int STATE_SEEK =5;
	public static final int ACT_RESULT_TIMEOUT=999;
	/**
	 * These equal STATE_STOP and STATE_PLAY numerically, so they must not be mixed with the STATE_
	 * values.
	 */
	public static final int AUDIO_REC=2;
	public static final int AUDIO_PLAY =3;

}
