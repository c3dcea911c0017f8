package com.camera.resources;

/**
 * String IDs for getString and setText(int). Since these are int constants, passing one to
 * setText(CharSequence) by mistake is impossible, but passing it to an int-typed method that
 * expects a different resource kind compiles without error. Each value must match the packaged
 * string table. A number with no entry behind it throws Resources.NotFoundException when looked
 * up. Because javac inlines static final ints, any renumbering needs every referencing class
 * recompiled, not just this file.
 */
public final class StringRes {

    public static final int about = 2131558414;
    public static final int action_settings = 2131558429;
    public static final int activity_second_text = 2131558430;
    public static final int adopt = 2131558433;
    public static final int alert_adopt = 2131558434;
    public static final int alert_delete = 2131558435;
    public static final int already_report = 2131558439;
    public static final int anim_fold = 2131558440;
    public static final int anim_scale = 2131558441;
    public static final int anim_slide = 2131558442;
    public static final int anim_zoom = 2131558443;
    public static final int animations = 2131558444;
    public static final int answer_be_accept = 2131558445;
    public static final int answer_count = 2131558446;
    public static final int answer_detail = 2131558447;
    public static final int answer_earn_score = 2131558448;
    public static final int answer_message = 2131558449;
    public static final int app_name = 2131558450;
    public static final int area_title = 2131558451;
    public static final int ask_detail = 2131558452;
    public static final int ask_good_student = 2131558453;
    public static final int ask_message = 2131558454;
    public static final int attach = 2131558455;
    public static final int attend_count = 2131558456;
    public static final int bind_rightnow = 2131558460;
    public static final int bind_step1 = 2131558461;
    public static final int bind_step2 = 2131558462;
    public static final int bind_to_post = 2131558463;
    public static final int bind_to_proceed = 2131558464;
    public static final int button_continue = 2131558465;
    public static final int button_longTest = 2131558466;
    public static final int button_test = 2131558467;
    public static final int cancel = 2131558474;
    public static final int cancel_dialog = 2131558475;
    public static final int cancel_request = 2131558478;
    public static final int changepwd = 2131558479;
    public static final int changing_fragments = 2131558480;
    public static final int circle_detail = 2131558481;
    public static final int clear_log = 2131558482;
    public static final int confirm = 2131558491;
    public static final int copyright = 2131558497;
    public static final int custom_text_hint = 2131558502;
    public static final int delete = 2131558504;
    public static final int email = 2131558515;
    public static final int emptyview_tips = 2131558516;
    public static final int enter = 2131558520;
    public static final int env_dev = 2131558521;
    public static final int env_key = 2131558522;
    public static final int env_prod = 2131558523;
    public static final int env_qa = 2131558524;
    public static final int evaluate_audio_hint = 2131558525;
    public static final int evaluate_bad = 2131558526;
    public static final int evaluate_bad_label = 2131558527;
    public static final int evaluate_good = 2131558530;
    public static final int evaluate_good_label = 2131558531;
    public static final int evaluate_hint = 2131558532;
    public static final int evaluate_soso = 2131558534;
    public static final int evaluate_soso_label = 2131558535;
    public static final int evaluate_title = 2131558536;
    public static final int exit = 2131558544;
    public static final int feedback = 2131558545;
    public static final int filter = 2131558546;
    public static final int forgetPass = 2131558549;
    public static final int forgotpwd = 2131558550;
    public static final int function_introduce = 2131558553;
    public static final int gaokaoti = 2131558554;
    public static final int general = 2131558555;
    public static final int get_access_token_error = 2131558556;
    public static final int get_orderno_fail = 2131558557;
    public static final int get_payid_error = 2131558558;
    public static final int github = 2131558559;
    public static final int github_label = 2131558560;
    public static final int goumai_s = 2131558563;
    public static final int hello_world = 2131558564;
    public static final int input_email = 2131558566;
    public static final int input_num = 2131558569;
    public static final int input_phone = 2131558570;
    public static final int later = 2131558576;
    /**
     * This differs from IdRes.left and holds a string ID, not a view ID. A call such as
     * findViewById with it would return null or the wrong view.
     */
    public static final int left = 2131558577;
    public static final int left_and_right = 2131558578;
    public static final int libs_before_hour = 2131558579;
    public static final int libs_before_minute = 2131558580;
    public static final int libs_before_yestoday = 2131558581;
    public static final int libs_just = 2131558582;
    public static final int libs_listview_footer_data_load_complete = 2131558583;
    public static final int libs_listview_footer_hint_fail = 2131558584;
    public static final int libs_listview_footer_hint_normal = 2131558585;
    public static final int libs_listview_footer_hint_ready = 2131558586;
    public static final int libs_listview_header_hint_loading = 2131558587;
    public static final int libs_listview_header_hint_normal = 2131558588;
    public static final int libs_listview_header_hint_ready = 2131558589;
    public static final int libs_listview_header_last_time = 2131558590;
    public static final int libs_listview_header_last_time_none = 2131558591;
    public static final int libs_n_day_before = 2131558592;
    public static final int libs_today = 2131558593;
    public static final int libs_yestoday = 2131558594;
    public static final int licenses = 2131558595;
    public static final int log_tip = 2131558598;
    public static final int login = 2131558599;
    public static final int lorem_ipsum = 2131558600;
    public static final int matched_result = 2131558601;
    public static final int me = 2131558603;
    public static final int media = 2131558604;
    public static final int mengtuxiu = 2131558606;
    public static final int message = 2131558607;
    public static final int message_mine = 2131558608;
    public static final int message_setting = 2131558610;
    public static final int message_title = 2131558627;
    public static final int mingxingfen = 2131558628;
    public static final int my_answer_be_accept = 2131558635;
    public static final int my_answer_list = 2131558636;
    public static final int my_ask_answer_count = 2131558637;
    public static final int my_ask_list = 2131558638;
    public static final int my_bio = 2131558639;
    public static final int my_chemical = 2131558640;
    public static final int my_chinese = 2131558641;
    public static final int my_discuss = 2131558643;
    public static final int my_english = 2131558644;
    public static final int my_geo = 2131558645;
    public static final int my_history = 2131558646;
    public static final int my_math = 2131558647;
    public static final int my_phy = 2131558648;
    public static final int my_politics = 2131558649;
    public static final int my_publish = 2131558650;
    public static final int my_qa = 2131558651;
    public static final int my_questions = 2131558652;
    public static final int my_wallet_coins_remains = 2131558653;
    public static final int my_wallet_coins_tips = 2131558654;
    public static final int my_wallet_coins_unit = 2131558655;
    public static final int my_wallet_recharge = 2131558656;
    public static final int my_wallet_record = 2131558657;
    public static final int my_wallet_tc = 2131558658;
    public static final int my_wallet_title = 2131558660;
    public static final int network_error = 2131558664;
    public static final int network_offline = 2131558665;
    public static final int new_post = 2131558666;
    public static final int no_answer = 2131558667;
    public static final int no_fit_subject = 2131558668;
    public static final int no_question = 2131558669;
    /**
     * The extra parentheses leave the value and its compile-time constant status unchanged, so
     * callers still inline it and it can be used as a switch case label.
     */
    public static final int no_storage_card = ((2131558670));
    public static final int not_enough_space = ((2131558671));
    public static final int ops_detail = 2131558672;
    public static final int other_answer_be_accept = 2131558673;
    public static final int paid_failed = 2131558676;
    public static final int paid_success = 2131558677;
    public static final int password = 2131558678;
    public static final int personal_detail = 2131558679;
    public static final int personal_setting = 2131558680;
    public static final int phonenum = 2131558681;
    public static final int post = 2131558683;
    /**
     * The parentheses here are harmless too. The field is still a constant expression.
     */
    public static final int preparing_card = (2131558685);
    public static final int properties = 2131558688;
    public static final int qiehuan = 2131558714;
    public static final int re_login = 2131558715;
    public static final int recharge_alipay = 2131558716;
    public static final int recharge_card = 2131558717;
    public static final int recharge_card_new = 2131558718;
    public static final int recharge_choose = 2131558719;
    public static final int recharge_coin_options = 2131558720;
    public static final int recharge_parse_error = 2131558721;
    public static final int recharge_pay_mode = 2131558722;
    public static final int recharge_pay_ok = 2131558723;
    public static final int recharge_tc = 2131558724;
    public static final int recharge_wx = 2131558725;
    public static final int recharge_yin_pin = 2131558726;
    public static final int recharing = 2131558727;
    public static final int recoginze_abnomal = 2131558728;
    public static final int reg = 2131558731;
    public static final int register = 2131558732;
    public static final int register2 = 2131558733;
    public static final int report_post = 2131558734;
    public static final int report_subject = 2131558735;
    public static final int request_audio = 2131558736;
    public static final int resolved = 2131558738;
    public static final int responsive_explanation = 2131558739;
    public static final int responsive_ui = 2131558740;
    public static final int retry = 2131558741;
    /**
     * This is separate from IdRes.right and must not be used as a view ID.
     */
    public static final int right = 2131558742;
    public static final int save = 2131558743;
    public static final int saving_image = 2131558745;
    public static final int score = 2131558747;
    public static final int search = 2131558749;
    public static final int search_hint = 2131558750;
    public static final int search_result = 2131558751;
    public static final int searching_answer = 2131558752;
    public static final int select_all = 2131558753;
    public static final int select_all_false = 2131558754;
    public static final int select_all_true = 2131558755;
    public static final int select_grade_subject = 2131558756;
    public static final int set_gender = 2131558761;
    public static final int set_personinfo = 2131558762;
    public static final int set_school = 2131558763;
    public static final int set_top = 2131558764;
    public static final int setpass = 2131558765;
    public static final int setting = 2131558766;
    public static final int setting_dile = 2131558767;
    public static final int setting_invite = 2131558768;
    public static final int setting_name = 2131558769;
    public static final int setting_school = 2131558770;
    public static final int setting_store = 2131558771;
    public static final int share = 2131558773;
    public static final int showcase_button_ok = 2131558775;
    public static final int showcase_main_continue_message = 2131558776;
    public static final int showcase_main_continue_title = 2131558777;
    public static final int showcase_main_spinner_message = 2131558778;
    public static final int showcase_main_spinner_title = 2131558779;
    public static final int special_post_notify = 2131558782;
    public static final int subject_detail = 2131558784;
    public static final int tags_hint = 2131558789;

    public static final int text_btn_delTags = 2131558797;
    public static final int text_btn_init = 2131558798;
    public static final int text_btn_init1 = 2131558799;
    public static final int text_btn_initAK = 2131558800;
    public static final int text_btn_rich = 2131558801;
    public static final int text_btn_senior = 2131558802;
    public static final int text_btn_set = 2131558803;
    public static final int text_btn_setTags = 2131558804;
    public static final int text_media_title = 2131558805;

    public static final int title_activity_grade_screen_object = 2131558806;
    public static final int title_bar = 2131558808;
    public static final int title_bar_content = 2131558809;
    public static final int title_bar_slide = 2131558810;
    public static final int title_dialog = 2131558811;
    public static final int title_report = 2131558812;
    public static final int unresolved = 2131558882;
    public static final int upload_error = 2131558883;
    public static final int upload_failed = 2131558884;
    public static final int upload_network = 2131558885;
    public static final int view_pic = 2131558887;
    public static final int viewpager = 2131558888;
    public static final int vip_log = 2131558890;
    public static final int vip_pay_title = 2131558891;
    public static final int vip_recharge_title = 2131558892;
    public static final int vip_title = 2131558893;
    public static final int vip_tousu = 2131558894;
    public static final int wait_for_answer = 2131558896;
    public static final int wait_post_owwer_accept = 2131558897;
    public static final int wait_you_accept = 2131558899;
    public static final int what_is_this = 2131558900;
    public static final int xiangce = 2131558902;
    public static final int xiangji = 2131558903;
}
