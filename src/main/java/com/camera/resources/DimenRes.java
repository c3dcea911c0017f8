package com.camera.resources;

/**
 * Dimension IDs for Resources.getDimension and related calls. Every field is a compile-time
 * constant, so javac copies the number into each class that reads it. A changed value only reaches
 * callers that are recompiled. A value that matches no dimension in the packaged table makes the
 * lookup throw Resources.NotFoundException at runtime.
 */
public final class DimenRes {

    public static final int activity_horizontal_margin = 2131361844;
    public static final int activity_vertical_margin = 2131361845;
    public static final int answer_count_font_size = 2131361847;
    public static final int answer_detail_description_font_size = 2131361848;
    public static final int answer_detail_post_first_picture_height = 2131361849;
    public static final int answer_detail_post_first_picture_width = 2131361850;
    public static final int area_lv_diver_height = 2131361851;
    public static final int author_name_font_height = 2131361852;
    public static final int b1 = 2131361853;
    public static final int b1a = 2131361854;
    public static final int b1b = 2131361855;
    public static final int b1c = 2131361856;
    public static final int b1e = 2131361857;
    public static final int btn_hight_1 = 2131361865;
    public static final int btn_margin_left = 2131361866;
    public static final int btn_margin_right = 2131361867;
    public static final int common_post_height = 2131361875;
    /**
     * The parentheses do not change the value, and the field stays a constant expression that can
     * still be inlined.
     */
    public static final int crop_image_select_radius = ((2131361878));
    public static final int defauleBottomBarHeight = 2131361879;
    public static final int defauleTitleHeight = 2131361880;
    public static final int font_big_size = 2131361895;
    public static final int font_little_size = 2131361896;
    public static final int font_size = 2131361897;
    public static final int font_size_s = 2131361900;
    public static final int grade_subject_font_size = 2131361901;
    /**
     * Declaration order carries no meaning. These single-letter groups sort below the lower-case
     * names numerically, so a new entry needs its value copied from the resource table, not
     * guessed from its neighbours or from its position in the file.
     */
    public static final int G1 = 2131361792;
    public static final int G1a = 2131361793;
    public static final int G1b = 2131361794;
    public static final int G1d = 2131361795;
    public static final int G1e = 2131361796;
    public static final int G1f = 2131361797;
    public static final int G2 = 2131361799;
    public static final int G2a = 2131361800;
    public static final int G2b = 2131361801;
    public static final int G2c = 2131361802;
    public static final int G2d = 2131361803;
    public static final int G3 = 2131361804;
    public static final int G3a = 2131361805;
    public static final int G3b = 2131361806;
    public static final int G3c = 2131361807;
    public static final int G3d = 2131361808;
    public static final int G3e = 2131361809;
    public static final int G3f = 2131361810;
    public static final int head_tv_font_size = 2131361902;
    public static final int hight_1 = 2131361905;
    public static final int hight_2 = 2131361906;
    public static final int hongbao = 2131361907;
    public static final int libs_listview_def_footer_height = 2131361912;
    public static final int libs_toast_min_height = 2131361913;
    public static final int list_padding = 2131361914;
    public static final int margen_left = 2131361916;
    public static final int margin = 2131361917;
    public static final int margin_right = 2131361918;
    public static final int margin_top = 2131361919;
    public static final int my_ask_content_font_size = 2131361920;
    public static final int personal_bar_margin_top = 2131361921;
    public static final int personal_detail_bar_height = 2131361922;
    public static final int personal_text_padding_left = 2131361923;
    public static final int post_content_picture_height = 2131361926;
    public static final int post_content_picture_margin = 2131361927;
    public static final int post_content_picture_width = 2131361928;
    public static final int post_description_font_size = 2131361929;
    public static final int post_horizontal_big_margin = 2131361930;
    public static final int post_horizontal_margin = 2131361931;
    public static final int post_ower_font_size = 2131361932;
    public static final int post_time_font_size = 2131361933;
    public static final int post_vertical_big_margin = 2131361934;
    public static final int post_vertical_margin = 2131361935;
    public static final int R1 = 2131361811;
    public static final int R1G = 2131361812;
    public static final int R1a = 2131361813;
    public static final int R1b = 2131361814;
    public static final int R1c = 2131361815;
    public static final int R1e = 2131361816;
    public static final int R1f = 2131361817;
    /**
     * This sits after the R1 group only by position. Its number still follows
     * post_vertical_margin, which shows that values come from the resource table rather than from
     * the order of fields.
     */
    public static final int post_vertical_small_margin = 2131361936;
    public static final int red_cicle_font_size = 2131361938;
    public static final int red_cicle_radius_size = 2131361939;
    public static final int report_post_font_size = 2131361940;

    public static final int shadow_width = 2131361943;
    public static final int slidingmenu_offset = 2131361944;

    public static final int special_post_font_height = 2131361946;
    public static final int special_post_height = 2131361947;
    public static final int subject_detail_com_post_item_height = 2131361948;
    public static final int titleFontSize = 2131361949;
    public static final int W1 = 2131361818;
    public static final int W1a = 2131361819;
    public static final int W1b = 2131361820;
    public static final int W1c = 2131361821;
    public static final int W1d = 2131361822;
    public static final int W1e = 2131361823;
    public static final int W1f = 2131361824;
    public static final int W1g = 2131361825;
    public static final int W1h = 2131361826;
}
