package com.camera.resources;

/**
 * Drawable IDs passed to calls such as setImageResource. They must stay in step with the compiled
 * resource table. Because the fields are inlined constants, a renumbered entry needs every user
 * rebuilt.
 */
public final class DrawableRes {

    public static final int bg_camera_hava = 2130837658;
    public static final int bg_camera_new = 2130837659;
    public static final int btn_bottom_left_radius = 2130837703;
    public static final int btn_bottom_radius = 2130837704;
    public static final int btn_bottom_right_radius = 2130837706;
    /**
     * Despite the name, this is a drawable ID, not a width. Passing it where a pixel size is
     * expected would compile but give a meaningless size.
     */
    public static final int camera_crop_width = (2130837754);
    public static final int camera_loading = 2130837757;
    public static final int camera_tranfer = 2130837763;
    public static final int dialog_btn_selector = 2130837826;
    public static final int ic_album_nor = 2130837954;
    public static final int ic_album_nor_90 = 2130837955;
    public static final int ic_album_pressed = 2130837956;
    public static final int ic_camera_focus_fail = 2130837973;
    public static final int ic_camera_nor = 2130837974;
    public static final int ic_camera_nor_90 = 2130837975;
    public static final int ic_camera_pressed = 2130837976;
    public static final int ic_cancle_nor = 2130837979;
    public static final int ic_cancle_pressed = 2130837980;
    public static final int ic_finish_nor = 2130838023;
    public static final int ic_finish_pressed = 2130838024;
    public static final int ic_flash_auto = 2130838025;
    public static final int ic_flash_auto_pressed = 2130838026;
    public static final int ic_flash_off = 2130838027;
    public static final int ic_flash_off_pressed = 2130838028;
    public static final int ic_flash_on = 2130838029;
    public static final int ic_flash_on_pressed = 2130838030;
    public static final int ic_guider_nor = 2130838043;
    public static final int ic_guider_pressed = 2130838044;
    public static final int ic_launcher = 2130838059;
    public static final int ic_tishi = 2130838135;
    public static final int ic_tishi_focus = 2130838136;
    public static final int ic_xuanzhuan_nor = 2130838153;
    public static final int ic_xuanzhuan_pressed = 2130838154;
    public static final int round_menu_bg = 2130838520;
    public static final int selector_album = 2130838542;
    public static final int selector_btn_cancel = 2130838549;
    public static final int selector_camera = 2130838557;
    public static final int selector_finish = 2130838577;
    public static final int selector_guider = 2130838583;
    public static final int selector_xuanzhuan = 2130838620;
    public static final int touch_focus_x = 2130838719;
    public static final int touch_focus_x_fail = 2130838720;
    public static final int touch_focus_x_sucess = 2130838721;
}
