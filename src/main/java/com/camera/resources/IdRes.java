package com.camera.resources;

/**
 * View IDs for findViewById. A value must match the ID assigned to the view in the inflated
 * layout, or the lookup returns null. Names repeated in other classes, such as left, right and
 * crop_activity, are separate IDs of a different resource type and cannot be swapped.
 */
public final class IdRes {

    public static final int auto_focus_al = 2131429309;
    public static final int camera = 2131428566;
    public static final int camera_left = 2131429310;
    public static final int camera_loading_iv = 2131429303;
    public static final int camera_right = 2131429304;
    public static final int camera_view = 2131428378;
    public static final int confirm_only = 2131429043;
    /**
     * This has the same name as LayoutRes.crop_activity but a different number. Using the layout
     * constant in findViewById would not find this view.
     */
    public static final int crop_activity = 2131428058;
    public static final int crop_image_find_answer = 2131428061;
    public static final int crop_image_retake = 2131428060;
    public static final int crop_image_rotate = 2131428062;
    public static final int flash_toggle_iv = 2131429313;
    public static final int guideriv = 2131429314;
    public static final int img_crop = 2131427502;
    public static final int left = 2131429042;
    public static final int open_album_iv = 2131429307;
    public static final int open_album_iv_donghua = 2131429308;
    public static final int right = 2131428059;
    public static final int right_confirm = 2131429044;
    public static final int rl_take_finish = 2131429302;
    public static final int take_photo_iv = 2131428074;
    public static final int take_photo_loading = 2131429306;
    public static final int take_pic_cancel = 2131429305;
    public static final int tishiiv = 2131429312;
    public static final int title = 2131427744;
    public static final int vShutter = 2131429311;
    public static final int yes_no = 2131429041;
}
