/*
 * Maps each animation resource name to a fixed int ID through public static final fields, so Java
 * code can refer to an animation by symbol instead of by number. The 45 values run consecutively
 * from 2130968576 to 2130968620, rising by one with each field in declaration order.
 */
package com.calsazo.education;

public final class R$anim {
    /**
     * Each initializer is a constant expression, so the Java compiler copies the number into any
     * class that reads the field. Editing a value here does not reach classes compiled earlier,
     * and the fields can serve as switch case labels.
     */
    public static final int activity_ani_enter = 2130968576;
    public static final int activity_ani_exist = 2130968577;
    public static final int alpha = 2130968578;
    public static final int anim_home_ring = 2130968579;
    public static final int animation_after_take_pic = 2130968580;
    public static final int animation_loading_down_res = 2130968581;
    public static final int animation_loading_up_res = 2130968582;
    public static final int animation_releasing_up_res = 2130968583;
    public static final int fade = 2130968584;
    public static final int fade_out = 2130968585;
    public static final int hold = 2130968586;
    public static final int left_in_half = 2130968587;
    public static final int left_out_half = 2130968588;
    public static final int loading_anim = 2130968589;
    public static final int loading_animation = 2130968590;
    public static final int loading_camera = 2130968591;
    public static final int my_alpha_action = 2130968592;
    public static final int my_scale_action = 2130968593;
    public static final int popup_enter = 2130968594;
    public static final int popup_enter_from_bottom = 2130968595;
    public static final int popup_exit = 2130968596;
    public static final int push_bottom_in = 2130968597;
    public static final int push_bottom_out = 2130968598;
    public static final int push_left_in = 2130968599;
    public static final int push_left_out = 2130968600;
    public static final int push_left_slow_in = 2130968601;
    public static final int right_in = 2130968602;
    public static final int right_in_half = 2130968603;
    public static final int right_out = 2130968604;
    public static final int right_out_half = 2130968605;
    public static final int rotate_90 = 2130968606;
    public static final int slide_in_from_bottom = 2130968607;
    public static final int slide_in_from_top = 2130968608;
    public static final int slide_in_right = 2130968609;
    public static final int slide_out_right = 2130968610;
    public static final int slide_out_to_bottom = 2130968611;
    public static final int slide_out_to_top = 2130968612;
    public static final int slide_out_to_top_zn = 2130968613;
    public static final int translate = 2130968614;
    /**
     * The last six fields share one prefix and continue the same run, 2130968615 through
     * 2130968620, directly after translate.
     */
    public static final int umeng_socialize_fade_in = 2130968615;
    public static final int umeng_socialize_fade_out = 2130968616;
    public static final int umeng_socialize_shareboard_animation_in = 2130968617;
    public static final int umeng_socialize_shareboard_animation_out = 2130968618;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968619;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968620;

    /**
     * Has an empty body; every member is static, so an instance holds no data.
     */
    public R$anim() {
    }
}
