package com.camera.resources;

/**
 * Layout IDs for setContentView or LayoutInflater.inflate. They are inlined, so callers keep
 * whatever value they were compiled with.
 */
public final class LayoutRes {

    public static final int crop_activity = 2130903193;
    public static final int crop_image = 2130903194;
    public  static final int evaluate_activity = 2130903223;
    public static final  int fragment_qr = 2130903267;
    public static final int take_pic = 2130903525;
    public static final int yes_or_no_dialog = 2130903583;
}
