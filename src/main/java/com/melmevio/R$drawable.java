/*
 * Holds one public static final int per drawable name, in a single final class with no methods and
 * no mutable state, so there is no call order to respect. Values climb by one from 0x7f020000 in
 * the same order as the names sorted character by character, with two exceptions: one entry is out
 * of step, and a closing block carries the numbers past the sorted list. Every initializer is a
 * constant expression, so Java copies each value into the classes that reference it as a literal,
 * and reading a field does not load or initialize this class.
 */
package com.melmevio;

/**
 * Being final, the class cannot be subclassed to shadow or add constants. The 929 fields take the
 * values 0x7f020000 through 0x7f0203a0 with no gap and no repeat, so a new entry placed at the
 * next free value cannot collide with an existing one. A changed value only reaches other classes
 * once they are recompiled, because they hold the old literal.
 */
public final class R$drawable {
    /**
     * This is the lowest value in the class, 0x7f020000, which is 2130837504 in decimal. Each
     * later field is this base plus its offset, so abc_btn_check_material at 0x7f020003 is
     * 2130837507. abc comes before every abc_ name because a name that is a prefix of another
     * sorts first.
     */
    public static final int abc = 0x7f020000;
    /**
     * The abc entries fill 0x7f020000 to 0x7f02003b, which is 60 values: abc itself plus 59 names
     * starting abc_. Their order is plain character order, with '_' (0x5F) placed after every
     * digit and uppercase letter but before every lowercase letter.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020001;
    public static final int abc_btn_borderless_material = 0x7f020002;
    public static final int abc_btn_check_material = 0x7f020003;
    /**
     * The digit suffixes are zero-padded to the same width, so _000 sorts before _015 and the two
     * values 0x7f020004 and 0x7f020005 follow numeric order. The radio pair at 0x7f020008 and
     * 0x7f020009 works the same way.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020004;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020005;
    public static final int abc_btn_default_mtrl_shape = 0x7f020006;
    public static final int abc_btn_radio_material = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020008;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020009;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000a;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000b;
    /**
     * Both switch suffixes have five digits, so 00001 at 0x7f02000c comes before 00012 at
     * 0x7f02000d. Without the padding, character order could put a larger number first, as it does
     * in the activity_loading_img block below.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000c;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000d;
    public static final int abc_cab_background_internal_bg = 0x7f02000e;
    public static final int abc_cab_background_top_material = 0x7f02000f;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f020010;
    public static final int abc_dialog_material_background_dark = 0x7f020011;
    public static final int abc_dialog_material_background_light = 0x7f020012;
    public static final int abc_edit_text_material = 0x7f020013;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020014;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020017;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020018;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001f;
    /**
     * Dark and light variants sit next to each other because 'd' sorts before 'l'. The pairs are
     * 0x7f020020/21, 0x7f020025/26, 0x7f020027/28, 0x7f020029/2a and 0x7f02002b/2c, with dark on
     * the lower value each time.
     */
    public static final int abc_item_background_holo_dark = 0x7f020020;
    public static final int abc_item_background_holo_light = 0x7f020021;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020022;
    public static final int abc_list_focused_holo = 0x7f020023;
    public static final int abc_list_longpressed_holo = 0x7f020024;
    public static final int abc_list_pressed_holo_dark = 0x7f020025;
    public static final int abc_list_pressed_holo_light = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020027;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020029;
    public static final int abc_list_selector_disabled_holo_light = 0x7f02002a;
    public static final int abc_list_selector_holo_dark = 0x7f02002b;
    public static final int abc_list_selector_holo_light = 0x7f02002c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002d;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002e;
    public static final int abc_ratingbar_full_material = 0x7f02002f;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f020030;
    public static final int abc_spinner_textfield_background_material = 0x7f020031;
    public static final int abc_switch_thumb_material = 0x7f020032;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020033;
    /**
     * abc_tab_indicator_material (0x7f020034) comes before abc_tab_indicator_mtrl_alpha
     * (0x7f020035) because the two names first differ at 'a' versus 't'.
     */
    public static final int abc_tab_indicator_material = 0x7f020034;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020035;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02003a;
    /**
     * This is the last abc_ value, 0x7f02003b. about_fast_loan takes the next one, 0x7f02003c,
     * because "abo" sorts after "abc".
     */
    public static final int abc_textfield_search_material = 0x7f02003b;
    public static final int about_fast_loan = 0x7f02003c;
    public static final int about_normal_loan = 0x7f02003d;
    /**
     * The prefix rule puts account_select (0x7f02003e) before account_selected (0x7f02003f), and
     * account_unselect (0x7f020040) follows because 'u' sorts after 's'.
     */
    public static final int account_select = 0x7f02003e;
    public static final int account_selected = 0x7f02003f;
    public static final int account_unselect = 0x7f020040;
    /**
     * The _anim name takes 0x7f020041, ahead of its frames, because 'a' sorts before 'i'. The 27
     * _img names follow at 0x7f020042 through 0x7f02005c, since 0x5c minus 0x42 plus one is 27.
     */
    public static final int activity_loading_anim = 0x7f020041;
    /**
     * The frame numbers are not padded, so they sort as text and not by value. img1 is 0x7f020042,
     * img10 to img19 are 0x7f020043 to 0x7f02004c, img2 is 0x7f02004d, img20 to img27 are
     * 0x7f02004e to 0x7f020055, img3 is 0x7f020056, and img4 to img9 are 0x7f020057 to 0x7f02005c.
     * So img1 plus one gives img10, not img2, and a frame has to be looked up by its name, not
     * worked out from its number.
     */
    public static final int activity_loading_img1 = 0x7f020042;
    public static final int activity_loading_img10 = 0x7f020043;
    public static final int activity_loading_img11 = 0x7f020044;
    public static final int activity_loading_img12 = 0x7f020045;
    public static final int activity_loading_img13 = 0x7f020046;
    public static final int activity_loading_img14 = 0x7f020047;
    public static final int activity_loading_img15 = 0x7f020048;
    public static final int activity_loading_img16 = 0x7f020049;
    public static final int activity_loading_img17 = 0x7f02004a;
    public static final int activity_loading_img18 = 0x7f02004b;
    public static final int activity_loading_img19 = 0x7f02004c;
    /**
     * img2 comes after img19 because the character '2' (0x32) sorts after '1' (0x31), whatever
     * digits follow. Its value is 0x7f02004d, eleven steps past img1 and not one.
     */
    public static final int activity_loading_img2 = 0x7f02004d;
    public static final int activity_loading_img20 = 0x7f02004e;
    public static final int activity_loading_img21 = 0x7f02004f;
    public static final int activity_loading_img22 = 0x7f020050;
    public static final int activity_loading_img23 = 0x7f020051;
    public static final int activity_loading_img24 = 0x7f020052;
    public static final int activity_loading_img25 = 0x7f020053;
    public static final int activity_loading_img26 = 0x7f020054;
    public static final int activity_loading_img27 = 0x7f020055;
    /**
     * img3 at 0x7f020056 opens the single-digit tail. img4 through img9 then run one apart, so
     * here img N equals 0x7f020053 + N, for example img9 = 0x7f02005c. That formula does not hold
     * for the other frames.
     */
    public static final int activity_loading_img3 = 0x7f020056;
    public static final int activity_loading_img4 = 0x7f020057;
    public static final int activity_loading_img5 = 0x7f020058;
    public static final int activity_loading_img6 = 0x7f020059;
    public static final int activity_loading_img7 = 0x7f02005a;
    public static final int activity_loading_img8 = 0x7f02005b;
    public static final int activity_loading_img9 = 0x7f02005c;
    /**
     * This comes straight after the last frame, img9 at 0x7f02005c, because "activity_m" sorts
     * after "activity_l". add_bank_card then takes 0x7f02005e, since "ad" sorts after "ac".
     */
    public static final int activity_message = 0x7f02005d;
    public static final int add_bank_card = 0x7f02005e;
    /**
     * The five anim_brand_ values, 0x7f02005f to 0x7f020063, follow the spelling of each suffix:
     * first, fivth, fouth, second, third. The suffix words do not give the value order, so
     * anim_brand_fivth is 0x7f020060, one past anim_brand_first.
     */
    public static final int anim_brand_first = 0x7f02005f;
    public static final int anim_brand_fivth = 0x7f020060;
    public static final int anim_brand_fouth = 0x7f020061;
    public static final int anim_brand_second = 0x7f020062;
    public static final int anim_brand_third = 0x7f020063;
    public static final int anim_privacy_first = 0x7f020064;
    public static final int anim_privacy_second = 0x7f020065;
    public static final int anim_privacy_third = 0x7f020066;
    /**
     * The same spelling order holds here. anim_security_fouth is 0x7f020068, between _first at
     * 0x7f020067 and _second at 0x7f020069, and _third ends the block at 0x7f02006a.
     */
    public static final int anim_security_first = 0x7f020067;
    public static final int anim_security_fouth = 0x7f020068;
    public static final int anim_security_second = 0x7f020069;
    public static final int anim_security_third = 0x7f02006a;
    /**
     * animation_bank_validate (0x7f02006b) comes after every anim_ name because '_' (0x5F) sorts
     * before 'a' (0x61) at the fifth character.
     */
    public static final int animation_bank_validate = 0x7f02006b;
    /**
     * These suffixes are padded to two digits, so the twelve values 0x7f02006c to 0x7f020077
     * follow numeric order and _NN equals 0x7f02006b + NN. For example, _07 is 0x7f020072.
     */
    public static final int animation_computer_01 = 0x7f02006c;
    public static final int animation_computer_02 = 0x7f02006d;
    public static final int animation_computer_03 = 0x7f02006e;
    public static final int animation_computer_04 = 0x7f02006f;
    public static final int animation_computer_05 = 0x7f020070;
    public static final int animation_computer_06 = 0x7f020071;
    public static final int animation_computer_07 = 0x7f020072;
    public static final int animation_computer_08 = 0x7f020073;
    public static final int animation_computer_09 = 0x7f020074;
    public static final int animation_computer_10 = 0x7f020075;
    public static final int animation_computer_11 = 0x7f020076;
    public static final int animation_computer_12 = 0x7f020077;
    /**
     * animation_credit_report (0x7f020078) follows the computer frames because 'r' sorts after
     * 'o'. applayinfo_tip then comes before apply_bg, since "appla" sorts before "apply".
     */
    public static final int animation_credit_report = 0x7f020078;
    public static final int applayinfo_tip = 0x7f020079;
    public static final int apply_bg = 0x7f02007a;
    public static final int apply_loan_finish_normal = 0x7f02007b;
    public static final int apply_loan_finish_pressed = 0x7f02007c;
    public static final int apply_loan_modify_normal = 0x7f02007d;
    public static final int apply_loan_modify_pressed = 0x7f02007e;
    public static final int apply_nomal_warning = 0x7f02007f;
    /**
     * The four apply_picture_ names fill 0x7f020080 to 0x7f020083 in the order bank_water,
     * credit_report, identity_first, identity_second.
     */
    public static final int apply_picture_bank_water_selector = 0x7f020080;
    public static final int apply_picture_credit_report_selector = 0x7f020081;
    public static final int apply_picture_identity_first_selector = 0x7f020082;
    public static final int apply_picture_identity_second_selector = 0x7f020083;
    /**
     * The seven arrow_ names run from 0x7f020084 to 0x7f02008a, grouped by direction word in down,
     * right, up order. Within a direction, gray sorts before white.
     */
    public static final int arrow_down_gray = 0x7f020084;
    public static final int arrow_down_white = 0x7f020085;
    public static final int arrow_right_enable = 0x7f020086;
    public static final int arrow_right_small_gray = 0x7f020087;
    public static final int arrow_right_unable = 0x7f020088;
    public static final int arrow_up_gray = 0x7f020089;
    public static final int arrow_up_white = 0x7f02008a;
    /**
     * assessment (0x7f02008b) comes before the assision_ names (0x7f02008c to 0x7f02008e) because
     * "asse" sorts before "assi".
     */
    public static final int assessment = 0x7f02008b;
    public static final int assision_icon_normal = 0x7f02008c;
    public static final int assision_icon_pressed = 0x7f02008d;
    public static final int assision_icon_select = 0x7f02008e;
    public static final int audit_failed = 0x7f02008f;
    public static final int auth_follow_cb_chd = 0x7f020090;
    public static final int auth_follow_cb_unc = 0x7f020091;
    public static final int auth_title_back = 0x7f020092;
    public static final int auto_repay_info_icon = 0x7f020093;
    /**
     * back_camera_btn is the first name starting with b, at 0x7f020094. barcolor (0x7f02009d)
     * comes after the banner_ pair because 'r' sorts after 'n'.
     */
    public static final int back_camera_btn = 0x7f020094;
    public static final int bank_bill = 0x7f020095;
    public static final int bank_checked_icon = 0x7f020096;
    public static final int bank_default_logo = 0x7f020097;
    public static final int bank_search_bg = 0x7f020098;
    public static final int bank_water_normal = 0x7f020099;
    public static final int bank_water_press = 0x7f02009a;
    public static final int banner_bg = 0x7f02009b;
    public static final int banner_default = 0x7f02009c;
    public static final int barcolor = 0x7f02009d;
    public static final int base_loading_large_icon = 0x7f02009e;
    /**
     * bcm at 0x7f02009f falls after base_loading_large_icon and before the bg_ names because 'c'
     * sorts between 'a' and 'g'.
     */
    public static final int bcm = 0x7f02009f;
    public static final int bg_verify_failed = 0x7f0200a0;
    public static final int bg_verify_finished = 0x7f0200a1;
    public static final int bg_verify_unfinish = 0x7f0200a2;
    public static final int bill_check = 0x7f0200a3;
    public static final int bill_match = 0x7f0200a4;
    public static final int bill_search = 0x7f0200a5;
    public static final int bill_search1 = 0x7f0200a6;
    public static final int blue_login_close = 0x7f0200a7;
    public static final int blue_point = 0x7f0200a8;
    public static final int bob = 0x7f0200a9;
    public static final int boc = 0x7f0200aa;
    public static final int bos = 0x7f0200ab;
    /**
     * The three btn_ values, 0x7f0200ac to 0x7f0200ae, come before the button_ block because "bt"
     * is a prefix of "button" only up to 'n' versus '_'. Here '_' sorts lower, so the btn_ names
     * stay first.
     */
    public static final int btn_back_nor = 0x7f0200ac;
    public static final int btn_keyboard_key = 0x7f0200ad;
    public static final int btn_keyboard_opkey = 0x7f0200ae;
    /**
     * The 24 button_ names fill 0x7f0200af through 0x7f0200c6. Inside them, the bare button_bg
     * (0x7f0200b2) comes before its suffixed forms, following the prefix rule.
     */
    public static final int button_back_bg = 0x7f0200af;
    public static final int button_back_bg_pressed = 0x7f0200b0;
    public static final int button_back_selector = 0x7f0200b1;
    public static final int button_bg = 0x7f0200b2;
    public static final int button_bg_enabled = 0x7f0200b3;
    public static final int button_bg_normal = 0x7f0200b4;
    public static final int button_bg_pressed = 0x7f0200b5;
    public static final int button_bg_skip = 0x7f0200b6;
    public static final int button_bg_white_normal = 0x7f0200b7;
    public static final int button_light_red_selector = 0x7f0200b8;
    public static final int button_normal_shape = 0x7f0200b9;
    public static final int button_press_shape = 0x7f0200ba;
    public static final int button_red_bg = 0x7f0200bb;
    public static final int button_red_select = 0x7f0200bc;
    public static final int button_white_bg = 0x7f0200bd;
    public static final int button_white_edge_bg = 0x7f0200be;
    /**
     * The three button_white_edge_bg_ suffixes sort deep_red_press, normal, press, giving
     * 0x7f0200bf, 0x7f0200c0 and 0x7f0200c1. This is because 'd' sorts before 'n', and 'n' before
     * 'p'.
     */
    public static final int button_white_edge_bg_deep_red_press = 0x7f0200bf;
    public static final int button_white_edge_bg_normal = 0x7f0200c0;
    public static final int button_white_edge_bg_press = 0x7f0200c1;
    public static final int button_white_edge_white_bg = 0x7f0200c2;
    public static final int button_white_textcolor_selector = 0x7f0200c3;
    public static final int button_yellow_bg = 0x7f0200c4;
    public static final int button_yellow_bg_normal = 0x7f0200c5;
    public static final int button_yellow_bg_pressed = 0x7f0200c6;
    public static final int calculator_button_selector = 0x7f0200c7;
    public static final int calculator_icon_normal = 0x7f0200c8;
    public static final int calculator_icon_press = 0x7f0200c9;
    public static final int camera = 0x7f0200ca;
    public static final int camera_word = 0x7f0200cb;
    /**
     * card_1 through card_5 are 0x7f0200cc to 0x7f0200d0, so card_N equals 0x7f0200cb + N.
     * card_apply_finish (0x7f0200d1) comes after them because digits sort before lowercase
     * letters.
     */
    public static final int card_1 = 0x7f0200cc;
    public static final int card_2 = 0x7f0200cd;
    public static final int card_3 = 0x7f0200ce;
    public static final int card_4 = 0x7f0200cf;
    public static final int card_5 = 0x7f0200d0;
    public static final int card_apply_finish = 0x7f0200d1;
    public static final int card_bg = 0x7f0200d2;
    public static final int cash_gain_1 = 0x7f0200d3;
    public static final int cash_gain_2 = 0x7f0200d4;
    public static final int cash_gain_3 = 0x7f0200d5;
    public static final int cash_paper_tips = 0x7f0200d6;
    public static final int cashing_fail = 0x7f0200d7;
    public static final int cashing_suc = 0x7f0200d8;
    public static final int ccb = 0x7f0200d9;
    public static final int ceb = 0x7f0200da;
    public static final int cgb = 0x7f0200db;
    /**
     * check_box_ (0x7f0200dc to 0x7f0200de) comes before check_btn_ (0x7f0200df to 0x7f0200e1)
     * because "bo" sorts before "bt". Within each group, the bg, down, up suffixes sort
     * alphabetically.
     */
    public static final int check_box_bg = 0x7f0200dc;
    public static final int check_box_down = 0x7f0200dd;
    public static final int check_box_up = 0x7f0200de;
    public static final int check_btn_bg = 0x7f0200df;
    public static final int check_btn_down = 0x7f0200e0;
    public static final int check_btn_up = 0x7f0200e1;
    public static final int check_icon = 0x7f0200e2;
    public static final int choose_bank = 0x7f0200e3;
    public static final int cib = 0x7f0200e4;
    public static final int classic_platform_corners_bg = 0x7f0200e5;
    public static final int close_btn_selector = 0x7f0200e6;
    public static final int close_icon_blue = 0x7f0200e7;
    public static final int close_icon_white = 0x7f0200e8;
    public static final int closebtn_flow_normal = 0x7f0200e9;
    public static final int closebtn_flow_pressed = 0x7f0200ea;
    /**
     * cmb at 0x7f0200eb comes just before cmbc at 0x7f0200ec, following the prefix rule.
     */
    public static final int cmb = 0x7f0200eb;
    public static final int cmbc = 0x7f0200ec;
    public static final int comment_icon = 0x7f0200ed;
    public static final int comment_shop_icon = 0x7f0200ee;
    public static final int computer_animation = 0x7f0200ef;
    public static final int confirm_icon = 0x7f0200f0;
    public static final int contact_icon = 0x7f0200f1;
    public static final int coummuiton_with_service_icon = 0x7f0200f2;
    public static final int credit_limit_failed = 0x7f0200f3;
    public static final int credit_pass = 0x7f0200f4;
    public static final int credit_rating_desc = 0x7f0200f5;
    /**
     * The nine credit_rating_ names fill 0x7f0200f6 to 0x7f0200fe as three groups of left, middle
     * and right. Each group runs normal, pressed, selector, so the middle group sits at 0x7f0200f9
     * to 0x7f0200fb.
     */
    public static final int credit_rating_left_normal = 0x7f0200f6;
    public static final int credit_rating_left_pressed = 0x7f0200f7;
    public static final int credit_rating_left_selector = 0x7f0200f8;
    public static final int credit_rating_middle_normal = 0x7f0200f9;
    public static final int credit_rating_middle_pressed = 0x7f0200fa;
    public static final int credit_rating_middle_selector = 0x7f0200fb;
    public static final int credit_rating_right_normal = 0x7f0200fc;
    public static final int credit_rating_right_pressed = 0x7f0200fd;
    public static final int credit_rating_right_selector = 0x7f0200fe;
    /**
     * credit_report_normal is 0x7f0200ff and credit_report_press is 0x7f020100. The carry only
     * moves the low 16 bits from 0x00ff to 0x0100, so the values are still one apart, as plain
     * integers.
     */
    public static final int credit_report_normal = 0x7f0200ff;
    public static final int credit_report_press = 0x7f020100;
    /**
     * creditreport_error (0x7f020101) follows credit_report_press because '_' sorts before 'r'.
     * The four curved_arrow names after it use single digits, so they stay in numeric order at
     * 0x7f020102 to 0x7f020105.
     */
    public static final int creditreport_error = 0x7f020101;
    public static final int curved_arrow1 = 0x7f020102;
    public static final int curved_arrow2 = 0x7f020103;
    public static final int curved_arrow3 = 0x7f020104;
    public static final int curved_arrow4 = 0x7f020105;
    public static final int customized_radio_checked_bg = 0x7f020106;
    public static final int customized_radio_unchecked_bg = 0x7f020107;
    public static final int data_upload_bg = 0x7f020108;
    /**
     * delete (0x7f020109) comes before delete_icon (0x7f02010a), which comes before
     * delete_icon_greey (0x7f02010b), because each name is a prefix of the next. delete_selector
     * closes the group at 0x7f02010c.
     */
    public static final int delete = 0x7f020109;
    public static final int delete_icon = 0x7f02010a;
    public static final int delete_icon_greey = 0x7f02010b;
    public static final int delete_selector = 0x7f02010c;
    /**
     * The 18 dialog_ names fill 0x7f02010d to 0x7f02011e. The bottom_left, bottom_right and
     * bottom_single groups each sort bg, normal_bg, press_bg. For example, left is 0x7f02010f,
     * 0x7f020110 and 0x7f020111.
     */
    public static final int dialog_bg = 0x7f02010d;
    public static final int dialog_bg_top = 0x7f02010e;
    public static final int dialog_bottom_left_bg = 0x7f02010f;
    public static final int dialog_bottom_left_normal_bg = 0x7f020110;
    public static final int dialog_bottom_left_press_bg = 0x7f020111;
    public static final int dialog_bottom_right_bg = 0x7f020112;
    public static final int dialog_bottom_right_normal_bg = 0x7f020113;
    public static final int dialog_bottom_right_press_bg = 0x7f020114;
    public static final int dialog_bottom_single_bg = 0x7f020115;
    public static final int dialog_bottom_single_normal_bg = 0x7f020116;
    public static final int dialog_bottom_single_press_bg = 0x7f020117;
    public static final int dialog_bt_bg = 0x7f020118;
    public static final int dialog_btn_normal = 0x7f020119;
    public static final int dialog_btn_pressed = 0x7f02011a;
    public static final int dialog_close_icon = 0x7f02011b;
    public static final int dialog_quit = 0x7f02011c;
    public static final int dialog_title_button = 0x7f02011d;
    public static final int dialog_title_top = 0x7f02011e;
    public static final int divider_selected_holo = 0x7f02011f;
    public static final int dividing_line = 0x7f020120;
    public static final int dot_normal = 0x7f020121;
    public static final int dotted_line_cash_paper = 0x7f020122;
    public static final int download_failure = 0x7f020123;
    public static final int dream_dialog_bg = 0x7f020124;
    public static final int dream_enter_bt_bg = 0x7f020125;
    public static final int drop_reason_edittext_bg_selector = 0x7f020126;
    public static final int ecitic = 0x7f020127;
    public static final int edit_bg = 0x7f020128;
    public static final int edittext_back = 0x7f020129;
    public static final int edittext_bg_selector = 0x7f02012a;
    public static final int empty_message = 0x7f02012b;
    public static final int fab_background = 0x7f02012c;
    /**
     * The sixteen fast_ names take 0x7f02012d to 0x7f02013c. fast_apply_detail_ normal, pressed
     * and selector are 0x7f02012d to 0x7f02012f, in alphabetical suffix order.
     */
    public static final int fast_apply_detail_normal = 0x7f02012d;
    public static final int fast_apply_detail_pressed = 0x7f02012e;
    public static final int fast_apply_detail_selector = 0x7f02012f;
    public static final int fast_apply_titlebar_bg = 0x7f020130;
    public static final int fast_choose_bank = 0x7f020131;
    public static final int fast_choose_report = 0x7f020132;
    public static final int fast_loan_banking = 0x7f020133;
    public static final int fast_loan_exclusive = 0x7f020134;
    public static final int fast_loan_limiting = 0x7f020135;
    public static final int fast_loan_no = 0x7f020136;
    public static final int fast_loan_process_enabled = 0x7f020137;
    public static final int fast_loan_verifing = 0x7f020138;
    public static final int fast_loan_yes = 0x7f020139;
    public static final int fast_mode_apply_iv = 0x7f02013a;
    public static final int fast_verify_progress = 0x7f02013b;
    public static final int fast_verify_spinner = 0x7f02013c;
    public static final int feedback = 0x7f02013d;
    public static final int flash_camera_btn = 0x7f02013e;
    public static final int gradient_l_r_all_right = 0x7f02013f;
    public static final int grid_recycle_decoration = 0x7f020140;
    public static final int gridview_selector = 0x7f020141;
    public static final int gridview_selector_detial = 0x7f020142;
    /**
     * The home_ names fill 0x7f020143 to 0x7f020147. The icon pair normal and pressed come before
     * select because "pr" sorts before "se".
     */
    public static final int home_applyed_icon = 0x7f020143;
    public static final int home_icon_normal = 0x7f020144;
    public static final int home_icon_pressed = 0x7f020145;
    public static final int home_icon_select = 0x7f020146;
    public static final int home_yrb_enter = 0x7f020147;
    public static final int horizontal_divider = 0x7f020148;
    public static final int hot_city_text_color = 0x7f020149;
    /**
     * hot_hpf_center takes 0x7f02014a, ahead of every hpf_ name, because 'o' sorts before 'p' at
     * the second character.
     */
    public static final int hot_hpf_center = 0x7f02014a;
    /**
     * The 31 hpf_ names run from 0x7f02014b to 0x7f020169. hpf_text_bg (0x7f020165) comes before
     * hpf_text_disable_bg because "bg" sorts before "disable".
     */
    public static final int hpf_analysis_failed = 0x7f02014b;
    public static final int hpf_apply_titlebar_bg = 0x7f02014c;
    public static final int hpf_creditreport_introduce_point = 0x7f02014d;
    public static final int hpf_creditreport_progressbar = 0x7f02014e;
    public static final int hpf_creditreport_refuse = 0x7f02014f;
    public static final int hpf_creditreport_submit = 0x7f020150;
    public static final int hpf_creditreport_title_circle_gray = 0x7f020151;
    public static final int hpf_creditreport_title_circle_normal = 0x7f020152;
    public static final int hpf_creditreport_validate = 0x7f020153;
    public static final int hpf_down_arrow = 0x7f020154;
    public static final int hpf_estimated_result_bg = 0x7f020155;
    public static final int hpf_icon_bg = 0x7f020156;
    public static final int hpf_icon_disable_bg = 0x7f020157;
    public static final int hpf_icon_enable_bg = 0x7f020158;
    public static final int hpf_id_card_already_bound = 0x7f020159;
    public static final int hpf_id_img_inside = 0x7f02015a;
    public static final int hpf_logo = 0x7f02015b;
    public static final int hpf_mode_apply_icon = 0x7f02015c;
    public static final int hpf_new_icon = 0x7f02015d;
    public static final int hpf_phone_failure = 0x7f02015e;
    public static final int hpf_phone_failure_location = 0x7f02015f;
    public static final int hpf_phone_img_inside = 0x7f020160;
    public static final int hpf_pre_audit_fail = 0x7f020161;
    public static final int hpf_pre_audit_suc_icon = 0x7f020162;
    public static final int hpf_report_img_inside = 0x7f020163;
    public static final int hpf_small_indicator = 0x7f020164;
    public static final int hpf_text_bg = 0x7f020165;
    public static final int hpf_text_disable_bg = 0x7f020166;
    public static final int hpf_text_enable_bg = 0x7f020167;
    public static final int hpf_text_failed_bg = 0x7f020168;
    public static final int hpf_text_wait_bg = 0x7f020169;
    public static final int hxb = 0x7f02016a;
    /**
     * The eight ic_ names fill 0x7f02016b to 0x7f020172. icbc follows at 0x7f020173 because '_'
     * (0x5F) sorts before 'b' (0x62), and the icon_ names come after icbc because 'o' sorts after
     * 'b'.
     */
    public static final int ic_broken_image_black_48dp = 0x7f02016b;
    public static final int ic_camera_black_48dp = 0x7f02016c;
    public static final int ic_camera_grey600_48dp = 0x7f02016d;
    public static final int ic_delete_white_24dp = 0x7f02016e;
    public static final int ic_launcher = 0x7f02016f;
    public static final int ic_photo_black_48dp = 0x7f020170;
    public static final int ic_richpush_actionbar_back = 0x7f020171;
    public static final int ic_richpush_actionbar_divider = 0x7f020172;
    public static final int icbc = 0x7f020173;
    /**
     * icon_512 takes the first icon_ slot, 0x7f020174, because the digit '5' sorts before any
     * letter. The 17 icon_ names end at icon_title_credit_info, 0x7f020184.
     */
    public static final int icon_512 = 0x7f020174;
    public static final int icon_back = 0x7f020175;
    public static final int icon_back_normal = 0x7f020176;
    public static final int icon_back_pressed = 0x7f020177;
    public static final int icon_bank_search = 0x7f020178;
    public static final int icon_close = 0x7f020179;
    public static final int icon_edit_password_clear = 0x7f02017a;
    public static final int icon_fast_give_up_normal = 0x7f02017b;
    public static final int icon_menu = 0x7f02017c;
    public static final int icon_menu_normal = 0x7f02017d;
    public static final int icon_menu_pressed = 0x7f02017e;
    public static final int icon_operating = 0x7f02017f;
    public static final int icon_order_failed = 0x7f020180;
    public static final int icon_phone = 0x7f020181;
    public static final int icon_phone_normal = 0x7f020182;
    public static final int icon_phone_pressed = 0x7f020183;
    public static final int icon_title_credit_info = 0x7f020184;
    public static final int identity_card_first_normal = 0x7f020185;
    public static final int identity_card_first_press = 0x7f020186;
    public static final int identity_card_second_normal = 0x7f020187;
    public static final int identity_card_second_press = 0x7f020188;
    public static final int image_valide_bg = 0x7f020189;
    public static final int image_verity_code_bg = 0x7f02018a;
    public static final int img_cancel = 0x7f02018b;
    /**
     * introduce_image1 through introduce_image3 are 0x7f02018c to 0x7f02018e. introduce_point at
     * 0x7f02018f comes after them because digits sort before 'p'.
     */
    public static final int introduce_image1 = 0x7f02018c;
    public static final int introduce_image2 = 0x7f02018d;
    public static final int introduce_image3 = 0x7f02018e;
    public static final int introduce_point = 0x7f02018f;
    public static final int item_back_color = 0x7f020190;
    public static final int item_l_r_all_right_button = 0x7f020191;
    public static final int item_l_r_all_right_dark_gray_button = 0x7f020192;
    public static final int item_l_r_all_right_m_gray_button = 0x7f020193;
    public static final int join_at_once_bg = 0x7f020194;
    public static final int join_at_once_normal = 0x7f020195;
    public static final int join_at_once_pressed = 0x7f020196;
    /**
     * The six key_board_ names, 0x7f020197 to 0x7f02019c, come before key_delete (0x7f02019d)
     * because "key_b" sorts before "key_d". All key_ names sort ahead of keyboard_ because '_'
     * sorts before 'b'.
     */
    public static final int key_board_delete = 0x7f020197;
    public static final int key_board_hidden_bg = 0x7f020198;
    public static final int key_board_hidden_normal_button = 0x7f020199;
    public static final int key_board_hidden_pressed_button = 0x7f02019a;
    public static final int key_board_hide = 0x7f02019b;
    public static final int key_board_ok = 0x7f02019c;
    public static final int key_delete = 0x7f02019d;
    public static final int key_line = 0x7f02019e;
    public static final int key_normal_button = 0x7f02019f;
    public static final int key_pressed_button = 0x7f0201a0;
    public static final int key_reverse_button = 0x7f0201a1;
    /**
     * The 25 keyboard_ names fill 0x7f0201a2 to 0x7f0201ba. keybutton (0x7f0201bb) closes the run
     * because "keybo" sorts before "keybu".
     */
    public static final int keyboard_bg = 0x7f0201a2;
    public static final int keyboard_bg_down = 0x7f0201a3;
    public static final int keyboard_bg_up = 0x7f0201a4;
    public static final int keyboard_button_normal = 0x7f0201a5;
    public static final int keyboard_button_press = 0x7f0201a6;
    public static final int keyboard_delete_bt = 0x7f0201a7;
    public static final int keyboard_delete_bt_normal = 0x7f0201a8;
    public static final int keyboard_delete_bt_pressed = 0x7f0201a9;
    public static final int keyboard_et_phone = 0x7f0201aa;
    public static final int keyboard_hengxian_bt = 0x7f0201ab;
    public static final int keyboard_hengxian_bt_normal = 0x7f0201ac;
    public static final int keyboard_hengxian_bt_pressed = 0x7f0201ad;
    public static final int keyboard_hidden_button = 0x7f0201ae;
    public static final int keyboard_hide_normal = 0x7f0201af;
    public static final int keyboard_hide_press = 0x7f0201b0;
    public static final int keyboard_hide_selector = 0x7f0201b1;
    public static final int keyboard_num_bt = 0x7f0201b2;
    public static final int keyboard_num_bt_normal = 0x7f0201b3;
    public static final int keyboard_num_bt_pressed = 0x7f0201b4;
    public static final int keyboard_ok_bt = 0x7f0201b5;
    public static final int keyboard_ok_bt_normal = 0x7f0201b6;
    public static final int keyboard_ok_bt_pressed = 0x7f0201b7;
    public static final int keyboard_sure_normal = 0x7f0201b8;
    public static final int keyboard_sure_press = 0x7f0201b9;
    public static final int keyboard_sure_selector = 0x7f0201ba;
    public static final int keybutton = 0x7f0201bb;
    public static final int large_info_icon = 0x7f0201bc;
    public static final int left_menu_about_text_color = 0x7f0201bd;
    public static final int left_menu_text_color = 0x7f0201be;
    public static final int light_blue_point = 0x7f0201bf;
    public static final int line = 0x7f0201c0;
    public static final int line_status = 0x7f0201c1;
    public static final int list_selector = 0x7f0201c2;
    /**
     * load_gray and load_red (0x7f0201c3, 0x7f0201c4) come before loading_timeout (0x7f0201c5),
     * because '_' sorts before 'i' at the fifth character.
     */
    public static final int load_gray = 0x7f0201c3;
    public static final int load_red = 0x7f0201c4;
    public static final int loading_timeout = 0x7f0201c5;
    /**
     * The 49 loan_ names take 0x7f0201c6 through 0x7f0201f6, which is 0x1f6 minus 0x1c6 plus one.
     */
    public static final int loan_apply_contact_guide = 0x7f0201c6;
    public static final int loan_apply_item_repeat_bg = 0x7f0201c7;
    public static final int loan_apply_item_repeat_error_bg = 0x7f0201c8;
    public static final int loan_apply_repeat_bg = 0x7f0201c9;
    public static final int loan_apply_repeat_error_bg = 0x7f0201ca;
    public static final int loan_apply_spinner_bt = 0x7f0201cb;
    public static final int loan_diagram_bg = 0x7f0201cc;
    public static final int loan_diagram_bottom = 0x7f0201cd;
    public static final int loan_diagram_dot_new = 0x7f0201ce;
    public static final int loan_diagram_dot_old = 0x7f0201cf;
    public static final int loan_diagram_dot_on = 0x7f0201d0;
    public static final int loan_diagram_line_new = 0x7f0201d1;
    public static final int loan_diagram_line_old = 0x7f0201d2;
    public static final int loan_edit = 0x7f0201d3;
    public static final int loan_edit_focused = 0x7f0201d4;
    public static final int loan_edit_normal = 0x7f0201d5;
    public static final int loan_repay_btn = 0x7f0201d6;
    public static final int loan_repay_btn_enable = 0x7f0201d7;
    public static final int loan_repay_btn_normal = 0x7f0201d8;
    public static final int loan_repay_btn_pay = 0x7f0201d9;
    public static final int loan_repay_btn_pressed = 0x7f0201da;
    public static final int loan_set_right_image = 0x7f0201db;
    public static final int loan_show_list_section_bg = 0x7f0201dc;
    public static final int loan_show_list_section_btn = 0x7f0201dd;
    public static final int loan_show_list_section_btn_normal = 0x7f0201de;
    public static final int loan_show_list_section_btn_pressed = 0x7f0201df;
    /**
     * The bare loan_status (0x7f0201e0) comes before every loan_status_ name, following the prefix
     * rule.
     */
    public static final int loan_status = 0x7f0201e0;
    public static final int loan_status_bid_image_selector = 0x7f0201e1;
    public static final int loan_status_btn_down = 0x7f0201e2;
    public static final int loan_status_btn_down_down = 0x7f0201e3;
    public static final int loan_status_btn_no = 0x7f0201e4;
    public static final int loan_status_btn_ok = 0x7f0201e5;
    public static final int loan_status_btn_up = 0x7f0201e6;
    public static final int loan_status_btn_up_down = 0x7f0201e7;
    public static final int loan_status_check_image_selector = 0x7f0201e8;
    public static final int loan_status_diagram_dot_new = 0x7f0201e9;
    public static final int loan_status_diagram_dot_old = 0x7f0201ea;
    public static final int loan_status_finish_selector = 0x7f0201eb;
    /**
     * The nine loan_status_repayment_detail_ names fill 0x7f0201ec to 0x7f0201f4 in the order
     * botton, head, left1 to left3, middle, right1 to right3. So left2 is 0x7f0201ef and right2 is
     * 0x7f0201f3.
     */
    public static final int loan_status_repayment_detail_botton = 0x7f0201ec;
    public static final int loan_status_repayment_detail_head = 0x7f0201ed;
    public static final int loan_status_repayment_detail_left1 = 0x7f0201ee;
    public static final int loan_status_repayment_detail_left2 = 0x7f0201ef;
    public static final int loan_status_repayment_detail_left3 = 0x7f0201f0;
    public static final int loan_status_repayment_detail_middle = 0x7f0201f1;
    public static final int loan_status_repayment_detail_right1 = 0x7f0201f2;
    public static final int loan_status_repayment_detail_right2 = 0x7f0201f3;
    public static final int loan_status_repayment_detail_right3 = 0x7f0201f4;
    public static final int loan_status_repayment_image_selector = 0x7f0201f5;
    /**
     * loan_stutes_line_color (0x7f0201f6) comes after all loan_status names because "stu" sorts
     * after "sta". It is the last loan_ value.
     */
    public static final int loan_stutes_line_color = 0x7f0201f6;
    /**
     * lock (0x7f0201f7) and its lock_ names come before locker_btn (0x7f0201fb) because '_' sorts
     * before 'e'. The locus_round_ names follow at 0x7f0201fe to 0x7f020200, where click sorts
     * before click_error by the prefix rule.
     */
    public static final int lock = 0x7f0201f7;
    public static final int lock_pattern_b1 = 0x7f0201f8;
    public static final int lock_pattern_b2 = 0x7f0201f9;
    public static final int lock_screen_profiles = 0x7f0201fa;
    public static final int locker_btn = 0x7f0201fb;
    public static final int locker_btn_def = 0x7f0201fc;
    public static final int locker_btn_down = 0x7f0201fd;
    public static final int locus_round_click = 0x7f0201fe;
    public static final int locus_round_click_error = 0x7f0201ff;
    public static final int locus_round_original = 0x7f020200;
    public static final int login_close = 0x7f020201;
    public static final int login_et_bg = 0x7f020202;
    public static final int login_password = 0x7f020203;
    public static final int login_phone = 0x7f020204;
    public static final int login_title_bg = 0x7f020205;
    public static final int login_user = 0x7f020206;
    public static final int login_user_icon = 0x7f020207;
    /**
     * The seven logo_ names fill 0x7f020208 to 0x7f02020e. logout_user_icon (0x7f02020f) comes
     * after them because "logo_" sorts before "logou", since '_' sorts below 'u'.
     */
    public static final int logo_copy = 0x7f020208;
    public static final int logo_info = 0x7f020209;
    public static final int logo_shortmessage = 0x7f02020a;
    public static final int logo_sinaweibo = 0x7f02020b;
    public static final int logo_wechat = 0x7f02020c;
    public static final int logo_wechatfavorite = 0x7f02020d;
    public static final int logo_wechatmoments = 0x7f02020e;
    public static final int logout_user_icon = 0x7f02020f;
    /**
     * The twelve main_ names take 0x7f020210 to 0x7f02021b. main_loan_bt_ bg, color, normal,
     * pressed are 0x7f020217 to 0x7f02021a.
     */
    public static final int main_apply_green = 0x7f020210;
    public static final int main_apply_red = 0x7f020211;
    public static final int main_bg = 0x7f020212;
    public static final int main_bt_bg = 0x7f020213;
    public static final int main_bt_no = 0x7f020214;
    public static final int main_bt_normal = 0x7f020215;
    public static final int main_bt_pressed = 0x7f020216;
    public static final int main_loan_bt_bg = 0x7f020217;
    public static final int main_loan_bt_color = 0x7f020218;
    public static final int main_loan_bt_normal = 0x7f020219;
    public static final int main_loan_bt_pressed = 0x7f02021a;
    public static final int main_title = 0x7f02021b;
    public static final int material_card = 0x7f02021c;
    public static final int material_card_nos = 0x7f02021d;
    public static final int material_card_nos_pressed = 0x7f02021e;
    public static final int material_dialog_window = 0x7f02021f;
    /**
     * The 29 menu_ names fill 0x7f020220 through 0x7f02023c. Each icon group sorts bare name, then
     * normal, then pressed or selected; for example, menu_icon_message is 0x7f020231 to
     * 0x7f020233.
     */
    public static final int menu_bg = 0x7f020220;
    public static final int menu_fast_apply_btn_normal = 0x7f020221;
    public static final int menu_icon_about = 0x7f020222;
    public static final int menu_icon_about_normal = 0x7f020223;
    public static final int menu_icon_about_selected = 0x7f020224;
    public static final int menu_icon_activity = 0x7f020225;
    public static final int menu_icon_activity_normal = 0x7f020226;
    public static final int menu_icon_activity_pressed = 0x7f020227;
    public static final int menu_icon_advice = 0x7f020228;
    public static final int menu_icon_advice_normal = 0x7f020229;
    public static final int menu_icon_advice_pressed = 0x7f02022a;
    public static final int menu_icon_fast = 0x7f02022b;
    public static final int menu_icon_fast_enabled = 0x7f02022c;
    public static final int menu_icon_fast_normal = 0x7f02022d;
    public static final int menu_icon_hasmessage = 0x7f02022e;
    public static final int menu_icon_hasmessage_normal = 0x7f02022f;
    public static final int menu_icon_hasmessage_press = 0x7f020230;
    public static final int menu_icon_message = 0x7f020231;
    public static final int menu_icon_message_normal = 0x7f020232;
    public static final int menu_icon_message_press = 0x7f020233;
    public static final int menu_icon_notice = 0x7f020234;
    public static final int menu_icon_point_enabled = 0x7f020235;
    public static final int menu_icon_point_unable = 0x7f020236;
    public static final int menu_icon_profile_login = 0x7f020237;
    public static final int menu_icon_profile_unlogin = 0x7f020238;
    public static final int menu_icon_setting = 0x7f020239;
    public static final int menu_icon_setting_normal = 0x7f02023a;
    public static final int menu_icon_setting_pressed = 0x7f02023b;
    public static final int menu_timeline_color = 0x7f02023c;
    public static final int message_delete = 0x7f02023d;
    public static final int model_flash_iv = 0x7f02023e;
    public static final int model_normal_iv = 0x7f02023f;
    public static final int more_background_title = 0x7f020240;
    public static final int more_icon_normal = 0x7f020241;
    public static final int more_icon_pressed = 0x7f020242;
    public static final int more_icon_select = 0x7f020243;
    public static final int more_setting_icon = 0x7f020244;
    public static final int my_apply_status = 0x7f020245;
    public static final int my_exercise = 0x7f020246;
    public static final int my_icon_normal = 0x7f020247;
    public static final int my_icon_pressed = 0x7f020248;
    public static final int my_icon_select = 0x7f020249;
    public static final int my_partnership = 0x7f02024a;
    public static final int my_repayment = 0x7f02024b;
    public static final int my_repayment_head_bg = 0x7f02024c;
    public static final int net_error = 0x7f02024d;
    public static final int new_activity = 0x7f02024e;
    public static final int new_icon = 0x7f02024f;
    public static final int new_icon_angle = 0x7f020250;
    public static final int new_login_top_img = 0x7f020251;
    public static final int no_friends_loan_info = 0x7f020252;
    public static final int none_cash_paper = 0x7f020253;
    /**
     * The nine normal_ names (0x7f020254 to 0x7f02025c) come before normalapply_button and
     * normalapply_card_bg (0x7f02025d, 0x7f02025e) because '_' sorts before 'a'.
     */
    public static final int normal_apply_personal_info_success = 0x7f020254;
    public static final int normal_apply_refuse = 0x7f020255;
    public static final int normal_apply_term = 0x7f020256;
    public static final int normal_apply_term_white = 0x7f020257;
    public static final int normal_apply_titlebar_bg = 0x7f020258;
    public static final int normal_icon_apply_iv = 0x7f020259;
    public static final int normal_loan_apply_result_selector = 0x7f02025a;
    public static final int normal_result_normal = 0x7f02025b;
    public static final int normal_result_press = 0x7f02025c;
    public static final int normalapply_button = 0x7f02025d;
    public static final int normalapply_card_bg = 0x7f02025e;
    /**
     * notice_button_bg and notice_button_down are 0x7f02025f and 0x7f020260. The next name in
     * sorted order does not take 0x7f020261.
     */
    public static final int notice_button_bg = 0x7f02025f;
    public static final int notice_button_down = 0x7f020260;
    /**
     * This name sits in sorted position between notice_ and ocr_, but its value, 0x7f0203a0
     * (2130838432), is one past the highest value in the closing block. It is the largest value in
     * the class, so reading values off positions in the listing gives a wrong answer here.
     */
    public static final int notification_template_icon_bg = 0x7f0203a0;
    /**
     * ocr_bankcard takes 0x7f020261, right after notice_button_down's 0x7f020260, so the sequence
     * picks up again as if the out-of-step entry above were absent.
     */
    public static final int ocr_bankcard = 0x7f020261;
    public static final int oval_btn_bg_up = 0x7f020262;
    public static final int pab = 0x7f020263;
    public static final int pager_left = 0x7f020264;
    public static final int pager_right = 0x7f020265;
    public static final int parse_data_1 = 0x7f020266;
    public static final int parse_email_failed = 0x7f020267;
    public static final int password_gone = 0x7f020268;
    public static final int password_no = 0x7f020269;
    public static final int password_ok = 0x7f02026a;
    public static final int password_visible = 0x7f02026b;
    public static final int pay_result_error = 0x7f02026c;
    public static final int pay_result_ok = 0x7f02026d;
    public static final int pay_result_wait = 0x7f02026e;
    public static final int personal_message_button_bg = 0x7f02026f;
    public static final int personal_message_button_down = 0x7f020270;
    public static final int personal_message_flag = 0x7f020271;
    public static final int personal_no_login = 0x7f020272;
    public static final int phone_no = 0x7f020273;
    public static final int phone_ok = 0x7f020274;
    public static final int phone_verify = 0x7f020275;
    public static final int phone_yz = 0x7f020276;
    public static final int photo_bg = 0x7f020277;
    public static final int photo_cb_choose = 0x7f020278;
    public static final int photo_cb_normal = 0x7f020279;
    public static final int photo_checkbox_bg = 0x7f02027a;
    public static final int pin = 0x7f02027b;
    public static final int point_icon = 0x7f02027c;
    public static final int point_yellow = 0x7f02027d;
    public static final int pop_close_x = 0x7f02027e;
    public static final int pop_down = 0x7f02027f;
    public static final int pop_up = 0x7f020280;
    public static final int progressbar_color = 0x7f020281;
    public static final int psbc = 0x7f020282;
    public static final int question_select = 0x7f020283;
    public static final int question_unselect = 0x7f020284;
    /**
     * radio_bg (0x7f020285) comes before the three radiobutton_ names (0x7f020286 to 0x7f020288)
     * because '_' sorts before 'b'.
     */
    public static final int radio_bg = 0x7f020285;
    public static final int radiobutton_button_selecter = 0x7f020286;
    public static final int radiobutton_selecter_bg = 0x7f020287;
    public static final int radiobutton_text_color_selecter = 0x7f020288;
    public static final int rate_notice_img = 0x7f020289;
    /**
     * refresh (0x7f02028a) comes first. refresh_arrow_down and refresh_bg follow, then
     * refresh_bg_down and refresh_bg_up at 0x7f02028d and 0x7f02028e, all by prefix and letter
     * order.
     */
    public static final int refresh = 0x7f02028a;
    public static final int refresh_arrow_down = 0x7f02028b;
    public static final int refresh_bg = 0x7f02028c;
    public static final int refresh_bg_down = 0x7f02028d;
    public static final int refresh_bg_up = 0x7f02028e;
    /**
     * The 35 repay_ names fill 0x7f02028f through 0x7f0202b1. repayment_detail_icon takes the next
     * value, 0x7f0202b2, only after all of them, because '_' sorts before 'm'.
     */
    public static final int repay_bottom_part_wihte = 0x7f02028f;
    public static final int repay_flag_non = 0x7f020290;
    public static final int repay_flag_overdue = 0x7f020291;
    public static final int repay_flag_payed = 0x7f020292;
    public static final int repay_lable_year_selected = 0x7f020293;
    public static final int repay_non_bg = 0x7f020294;
    public static final int repay_non_icon = 0x7f020295;
    public static final int repay_notice_bg_selector = 0x7f020296;
    public static final int repay_notice_normal = 0x7f020297;
    public static final int repay_overdue_bg = 0x7f020298;
    public static final int repay_overdue_icon = 0x7f020299;
    public static final int repay_payed_bg = 0x7f02029a;
    public static final int repay_payed_icon = 0x7f02029b;
    public static final int repay_refresh = 0x7f02029c;
    /**
     * The 21 repay_status_ names occupy 0x7f02029d to 0x7f0202b1. A full group such as payed runs
     * bare, normal, pressed, selected, selected_pressed, at 0x7f0202ad to 0x7f0202b1.
     */
    public static final int repay_status_current = 0x7f02029d;
    public static final int repay_status_current_normal = 0x7f02029e;
    public static final int repay_status_current_pressed = 0x7f02029f;
    public static final int repay_status_non = 0x7f0202a0;
    public static final int repay_status_non_normal = 0x7f0202a1;
    public static final int repay_status_non_pressed = 0x7f0202a2;
    public static final int repay_status_non_selected = 0x7f0202a3;
    public static final int repay_status_non_selected_pressed = 0x7f0202a4;
    public static final int repay_status_not_current = 0x7f0202a5;
    public static final int repay_status_not_current_normal = 0x7f0202a6;
    public static final int repay_status_not_current_pressed = 0x7f0202a7;
    public static final int repay_status_overdue = 0x7f0202a8;
    public static final int repay_status_overdue_normal = 0x7f0202a9;
    public static final int repay_status_overdue_pressed = 0x7f0202aa;
    public static final int repay_status_overdue_selected = 0x7f0202ab;
    public static final int repay_status_overdue_selected_pressed = 0x7f0202ac;
    public static final int repay_status_payed = 0x7f0202ad;
    public static final int repay_status_payed_normal = 0x7f0202ae;
    public static final int repay_status_payed_pressed = 0x7f0202af;
    public static final int repay_status_payed_selected = 0x7f0202b0;
    public static final int repay_status_payed_selected_pressed = 0x7f0202b1;
    public static final int repayment_detail_icon = 0x7f0202b2;
    public static final int richpush_btn_selector = 0x7f0202b3;
    public static final int right_shadow = 0x7f0202b4;
    public static final int scan_ocr = 0x7f0202b5;
    public static final int select_flag = 0x7f0202b6;
    public static final int setting_move = 0x7f0202b7;
    public static final int setting_move_off = 0x7f0202b8;
    public static final int setting_move_on = 0x7f0202b9;
    public static final int shadow_bg = 0x7f0202ba;
    public static final int shadow_layer = 0x7f0202bb;
    public static final int shape_circle_blue = 0x7f0202bc;
    public static final int shape_circle_white = 0x7f0202bd;
    /**
     * share (0x7f0202be) comes before share_tb_back and share_vp_back (0x7f0202bf, 0x7f0202c0) by
     * the prefix rule, with 't' sorting before 'v'.
     */
    public static final int share = 0x7f0202be;
    public static final int share_tb_back = 0x7f0202bf;
    public static final int share_vp_back = 0x7f0202c0;
    public static final int short_dash_line = 0x7f0202c1;
    public static final int single_email_password_notice = 0x7f0202c2;
    /**
     * The 96 skyblue_ names take 0x7f0202c3 through 0x7f020322: seven editpage and actionbar
     * names, then the logos, then five platform names.
     */
    public static final int skyblue_actionbar_back_btn = 0x7f0202c3;
    public static final int skyblue_actionbar_ok_btn = 0x7f0202c4;
    public static final int skyblue_editpage_bg = 0x7f0202c5;
    public static final int skyblue_editpage_close = 0x7f0202c6;
    public static final int skyblue_editpage_divider = 0x7f0202c7;
    public static final int skyblue_editpage_image_bg = 0x7f0202c8;
    public static final int skyblue_editpage_image_remove = 0x7f0202c9;
    /**
     * The 84 skyblue_logo_ names form 42 pairs. Each base name sits on an even value and its
     * _checked form on the next odd one, so alipayshare is 0x7f0202ca and alipayshare_checked is
     * 0x7f0202cb. A new logo has to keep that pairing or the even/odd pattern breaks.
     */
    public static final int skyblue_logo_alipayshare = 0x7f0202ca;
    public static final int skyblue_logo_alipayshare_checked = 0x7f0202cb;
    public static final int skyblue_logo_baidutieba = 0x7f0202cc;
    public static final int skyblue_logo_baidutieba_checked = 0x7f0202cd;
    public static final int skyblue_logo_bluetooth = 0x7f0202ce;
    public static final int skyblue_logo_bluetooth_checked = 0x7f0202cf;
    public static final int skyblue_logo_douban = 0x7f0202d0;
    public static final int skyblue_logo_douban_checked = 0x7f0202d1;
    public static final int skyblue_logo_dropbox = 0x7f0202d2;
    public static final int skyblue_logo_dropbox_checked = 0x7f0202d3;
    public static final int skyblue_logo_email = 0x7f0202d4;
    public static final int skyblue_logo_email_checked = 0x7f0202d5;
    public static final int skyblue_logo_evernote = 0x7f0202d6;
    public static final int skyblue_logo_evernote_checked = 0x7f0202d7;
    public static final int skyblue_logo_facebook = 0x7f0202d8;
    public static final int skyblue_logo_facebook_checked = 0x7f0202d9;
    /**
     * The pairing holds even where one name extends another. facebook_checked (0x7f0202d9) comes
     * before facebookmessenger (0x7f0202da) because '_' sorts before 'm', and that pair ends at
     * 0x7f0202db.
     */
    public static final int skyblue_logo_facebookmessenger = 0x7f0202da;
    public static final int skyblue_logo_facebookmessenger_checked = 0x7f0202db;
    public static final int skyblue_logo_flickr = 0x7f0202dc;
    public static final int skyblue_logo_flickr_checked = 0x7f0202dd;
    public static final int skyblue_logo_foursquare = 0x7f0202de;
    public static final int skyblue_logo_foursquare_checked = 0x7f0202df;
    public static final int skyblue_logo_googleplus = 0x7f0202e0;
    public static final int skyblue_logo_googleplus_checked = 0x7f0202e1;
    public static final int skyblue_logo_instagram = 0x7f0202e2;
    public static final int skyblue_logo_instagram_checked = 0x7f0202e3;
    public static final int skyblue_logo_instapaper = 0x7f0202e4;
    public static final int skyblue_logo_instapaper_checked = 0x7f0202e5;
    public static final int skyblue_logo_kaixin = 0x7f0202e6;
    public static final int skyblue_logo_kaixin_checked = 0x7f0202e7;
    public static final int skyblue_logo_kakaostory = 0x7f0202e8;
    public static final int skyblue_logo_kakaostory_checked = 0x7f0202e9;
    public static final int skyblue_logo_kakaotalk = 0x7f0202ea;
    public static final int skyblue_logo_kakaotalk_checked = 0x7f0202eb;
    public static final int skyblue_logo_laiwangmoments = 0x7f0202ec;
    public static final int skyblue_logo_laiwangmoments_checked = 0x7f0202ed;
    public static final int skyblue_logo_line = 0x7f0202ee;
    public static final int skyblue_logo_line_checked = 0x7f0202ef;
    public static final int skyblue_logo_linkedin = 0x7f0202f0;
    public static final int skyblue_logo_linkedin_checked = 0x7f0202f1;
    public static final int skyblue_logo_mingdao = 0x7f0202f2;
    public static final int skyblue_logo_mingdao_checked = 0x7f0202f3;
    public static final int skyblue_logo_neteasemicroblog = 0x7f0202f4;
    public static final int skyblue_logo_neteasemicroblog_checked = 0x7f0202f5;
    public static final int skyblue_logo_pinterest = 0x7f0202f6;
    public static final int skyblue_logo_pinterest_checked = 0x7f0202f7;
    public static final int skyblue_logo_pocket = 0x7f0202f8;
    public static final int skyblue_logo_pocket_checked = 0x7f0202f9;
    public static final int skyblue_logo_qq = 0x7f0202fa;
    public static final int skyblue_logo_qq_checked = 0x7f0202fb;
    public static final int skyblue_logo_qzone = 0x7f0202fc;
    public static final int skyblue_logo_qzone_checked = 0x7f0202fd;
    public static final int skyblue_logo_renren = 0x7f0202fe;
    public static final int skyblue_logo_renren_checked = 0x7f0202ff;
    public static final int skyblue_logo_shortmessage = 0x7f020300;
    public static final int skyblue_logo_shortmessage_checked = 0x7f020301;
    public static final int skyblue_logo_sinaweibo = 0x7f020302;
    public static final int skyblue_logo_sinaweibo_checked = 0x7f020303;
    public static final int skyblue_logo_sohumicroblog = 0x7f020304;
    public static final int skyblue_logo_sohumicroblog_checked = 0x7f020305;
    public static final int skyblue_logo_sohusuishenkan = 0x7f020306;
    public static final int skyblue_logo_sohusuishenkan_checked = 0x7f020307;
    public static final int skyblue_logo_tencentweibo = 0x7f020308;
    public static final int skyblue_logo_tencentweibo_checked = 0x7f020309;
    public static final int skyblue_logo_tumblr = 0x7f02030a;
    public static final int skyblue_logo_tumblr_checked = 0x7f02030b;
    public static final int skyblue_logo_twitter = 0x7f02030c;
    public static final int skyblue_logo_twitter_checked = 0x7f02030d;
    public static final int skyblue_logo_vkontakte = 0x7f02030e;
    public static final int skyblue_logo_vkontakte_checked = 0x7f02030f;
    /**
     * The same pattern shows here. wechat is 0x7f020310 and wechat_checked is 0x7f020311, then
     * wechatfavorite starts the next pair at 0x7f020312. The last pair, youdao, ends at
     * 0x7f02031d.
     */
    public static final int skyblue_logo_wechat = 0x7f020310;
    public static final int skyblue_logo_wechat_checked = 0x7f020311;
    public static final int skyblue_logo_wechatfavorite = 0x7f020312;
    public static final int skyblue_logo_wechatfavorite_checked = 0x7f020313;
    public static final int skyblue_logo_wechatmoments = 0x7f020314;
    public static final int skyblue_logo_wechatmoments_checked = 0x7f020315;
    public static final int skyblue_logo_whatsapp = 0x7f020316;
    public static final int skyblue_logo_whatsapp_checked = 0x7f020317;
    public static final int skyblue_logo_yixin = 0x7f020318;
    public static final int skyblue_logo_yixin_checked = 0x7f020319;
    public static final int skyblue_logo_yixinmoments = 0x7f02031a;
    public static final int skyblue_logo_yixinmoments_checked = 0x7f02031b;
    public static final int skyblue_logo_youdao = 0x7f02031c;
    public static final int skyblue_logo_youdao_checked = 0x7f02031d;
    /**
     * The five skyblue_platform_ names fill 0x7f02031e to 0x7f020322. list_item comes before
     * list_item_selected, which comes before list_selector, because '_' sorts before 's' after
     * "list".
     */
    public static final int skyblue_platform_checked = 0x7f02031e;
    public static final int skyblue_platform_checked_disabled = 0x7f02031f;
    public static final int skyblue_platform_list_item = 0x7f020320;
    public static final int skyblue_platform_list_item_selected = 0x7f020321;
    public static final int skyblue_platform_list_selector = 0x7f020322;
    public static final int slidingmenu_shadow = 0x7f020323;
    public static final int snackbar_background = 0x7f020324;
    public static final int spdb = 0x7f020325;
    /**
     * spinner (0x7f020326) comes before its three spinner_dropdown_ names (0x7f020327 to
     * 0x7f020329). splash_bg then takes 0x7f02032a, because 'l' sorts after 'i'.
     */
    public static final int spinner = 0x7f020326;
    public static final int spinner_dropdown_background_down = 0x7f020327;
    public static final int spinner_dropdown_background_up = 0x7f020328;
    public static final int spinner_dropdown_bg = 0x7f020329;
    public static final int splash_bg = 0x7f02032a;
    /**
     * The seven ssdk_ names run 0x7f02032b to 0x7f020331. The three ssdk_oks_ names sit in the
     * middle, at 0x7f02032e to 0x7f020330, between logo and title.
     */
    public static final int ssdk_auth_title_back = 0x7f02032b;
    public static final int ssdk_back_arr = 0x7f02032c;
    public static final int ssdk_logo = 0x7f02032d;
    public static final int ssdk_oks_ptr_ptr = 0x7f02032e;
    public static final int ssdk_oks_shake_to_share_back = 0x7f02032f;
    public static final int ssdk_oks_yaoyiyao = 0x7f020330;
    public static final int ssdk_title_div = 0x7f020331;
    /**
     * The anim name is 0x7f020332, and the eight single-digit frames follow at 0x7f020333 to
     * 0x7f02033a. Here frame N equals 0x7f020332 + N, so img5 is 0x7f020337, unlike the
     * activity_loading frames.
     */
    public static final int start_loading_anim = 0x7f020332;
    public static final int start_loading_img1 = 0x7f020333;
    public static final int start_loading_img2 = 0x7f020334;
    public static final int start_loading_img3 = 0x7f020335;
    public static final int start_loading_img4 = 0x7f020336;
    public static final int start_loading_img5 = 0x7f020337;
    public static final int start_loading_img6 = 0x7f020338;
    public static final int start_loading_img7 = 0x7f020339;
    public static final int start_loading_img8 = 0x7f02033a;
    /**
     * The ten status_ names fill 0x7f02033b to 0x7f020344. status_finished (0x7f020341) lands
     * between status_check_unfinish and status_repayment_finish because 'f' sorts between 'c' and
     * 'r'.
     */
    public static final int status_apply_finish = 0x7f02033b;
    public static final int status_apply_unfinish = 0x7f02033c;
    public static final int status_bid_finish = 0x7f02033d;
    public static final int status_bid_unfinish = 0x7f02033e;
    public static final int status_check_finish = 0x7f02033f;
    public static final int status_check_unfinish = 0x7f020340;
    public static final int status_finished = 0x7f020341;
    public static final int status_repayment_finish = 0x7f020342;
    public static final int status_repayment_unfinish = 0x7f020343;
    public static final int status_unfinish = 0x7f020344;
    /**
     * The twenty supplement_ names take 0x7f020345 to 0x7f020358. supplementinfo_contract and
     * supplementinfo_photo come after them at 0x7f020359 and 0x7f02035a, because '_' sorts before
     * 'i'.
     */
    public static final int supplement_contract_info_flag = 0x7f020345;
    public static final int supplement_download = 0x7f020346;
    public static final int supplement_finish = 0x7f020347;
    public static final int supplement_mask = 0x7f020348;
    public static final int supplement_picture_creditcard = 0x7f020349;
    public static final int supplement_picture_found = 0x7f02034a;
    public static final int supplement_picture_id = 0x7f02034b;
    public static final int supplement_picture_mortgage = 0x7f02034c;
    public static final int supplement_picture_report = 0x7f02034d;
    public static final int supplement_picture_salary = 0x7f02034e;
    public static final int supplement_picture_security = 0x7f02034f;
    public static final int supplement_picture_update_sucess = 0x7f020350;
    public static final int supplement_picture_workprove = 0x7f020351;
    public static final int supplement_transparent = 0x7f020352;
    public static final int supplement_unfinish = 0x7f020353;
    public static final int supplement_upload_error = 0x7f020354;
    public static final int supplement_upload_error_button = 0x7f020355;
    public static final int supplement_upload_error_normal = 0x7f020356;
    public static final int supplement_upload_error_press = 0x7f020357;
    public static final int supplement_uploading = 0x7f020358;
    public static final int supplementinfo_contract = 0x7f020359;
    public static final int supplementinfo_photo = 0x7f02035a;
    public static final int swindle_icon = 0x7f02035b;
    public static final int system_message = 0x7f02035c;
    public static final int tab_layout_bg = 0x7f02035d;
    public static final int tab_selected_holo = 0x7f02035e;
    public static final int tab_textcolor = 0x7f02035f;
    public static final int tack_pic_btn = 0x7f020360;
    public static final int taobao_verify = 0x7f020361;
    public static final int taobao_yz = 0x7f020362;
    public static final int tel_content_bg = 0x7f020363;
    public static final int tel_content_hook = 0x7f020364;
    /**
     * title_back and title_shadow (0x7f020365, 0x7f020366) come before titlebar_cancel
     * (0x7f020367) because '_' sorts before 'b'.
     */
    public static final int title_back = 0x7f020365;
    public static final int title_shadow = 0x7f020366;
    public static final int titlebar_cancel = 0x7f020367;
    public static final int unapply_icon = 0x7f020368;
    public static final int unionpay_defu = 0x7f020369;
    public static final int unloan_icon = 0x7f02036a;
    public static final int unsubmit_icon = 0x7f02036b;
    /**
     * update (0x7f02036c) comes before the upload_ names because 'd' sorts before 'l'.
     * upload_add_icon is one less than upload_add_icon1, 0x7f02036d versus 0x7f02036e, by the
     * prefix rule.
     */
    public static final int update = 0x7f02036c;
    public static final int upload_add_icon = 0x7f02036d;
    public static final int upload_add_icon1 = 0x7f02036e;
    public static final int upload_again = 0x7f02036f;
    public static final int upload_ing = 0x7f020370;
    public static final int upload_message = 0x7f020371;
    public static final int user_no = 0x7f020372;
    public static final int user_ok = 0x7f020373;
    public static final int warning = 0x7f020374;
    /**
     * The webview_ names fill 0x7f020375 to 0x7f020380. webviewload_error takes 0x7f020381 only
     * after them, because '_' sorts before 'l'.
     */
    public static final int webview_back = 0x7f020375;
    public static final int webview_back_normal = 0x7f020376;
    public static final int webview_back_pressed = 0x7f020377;
    /**
     * The five load_error frames are single-digit, so they stay in numeric order at 0x7f020378 to
     * 0x7f02037c. webview_load_error_text follows at 0x7f02037d because '_' (0x5F) sorts after the
     * digit '5' (0x35).
     */
    public static final int webview_load_error1 = 0x7f020378;
    public static final int webview_load_error2 = 0x7f020379;
    public static final int webview_load_error3 = 0x7f02037a;
    public static final int webview_load_error4 = 0x7f02037b;
    public static final int webview_load_error5 = 0x7f02037c;
    public static final int webview_load_error_text = 0x7f02037d;
    public static final int webview_refresh = 0x7f02037e;
    public static final int webview_refresh_normal = 0x7f02037f;
    public static final int webview_refresh_pressed = 0x7f020380;
    public static final int webviewload_error = 0x7f020381;
    /**
     * welcome_indicator_normal and welcome_indicator_selected are 0x7f020382 and 0x7f020383.
     * welcome_page1 to welcome_page5 follow, so page N equals 0x7f020383 + N.
     */
    public static final int welcome_indicator_normal = 0x7f020382;
    public static final int welcome_indicator_selected = 0x7f020383;
    public static final int welcome_page1 = 0x7f020384;
    public static final int welcome_page2 = 0x7f020385;
    public static final int welcome_page3 = 0x7f020386;
    public static final int welcome_page4 = 0x7f020387;
    public static final int welcome_page5 = 0x7f020388;
    public static final int white_point = 0x7f020389;
    /**
     * xuhao1 to xuhao3 (0x7f02038a to 0x7f02038c) come before every xuhao_ name because digits
     * sort before '_'. The eight xuhao_ names then run 0x7f02038d to 0x7f020394.
     */
    public static final int xuhao1 = 0x7f02038a;
    public static final int xuhao2 = 0x7f02038b;
    public static final int xuhao3 = 0x7f02038c;
    public static final int xuhao_1_enable = 0x7f02038d;
    public static final int xuhao_1_unable = 0x7f02038e;
    public static final int xuhao_2_enable = 0x7f02038f;
    public static final int xuhao_2_unable = 0x7f020390;
    public static final int xuhao_3_enable = 0x7f020391;
    public static final int xuhao_3_unable = 0x7f020392;
    /**
     * xuhao_failed (0x7f020393) and xuhao_ok (0x7f020394) close the sorted run. They come after
     * the numbered xuhao_ names because letters sort after digits.
     */
    public static final int xuhao_failed = 0x7f020393;
    public static final int xuhao_ok = 0x7f020394;
    /**
     * From here the eleven names, 0x7f020395 to 0x7f02039f, no longer follow alphabetical
     * position, since they would sort before xuhao. Their values still continue the sequence
     * without a gap.
     */
    public static final int melmevio_introduce_dianpu = 0x7f020395;
    public static final int melmevio_introduce_friend1 = 0x7f020396;
    public static final int melmevio_introduce_friend2 = 0x7f020397;
    public static final int melmevio_introduce_friend3 = 0x7f020398;
    public static final int melmevio_introduce_headicon = 0x7f020399;
    public static final int melmevio_introduce_line_iv = 0x7f02039a;
    public static final int melmevio_introduce_star = 0x7f02039b;
    public static final int melmevio_introduce_view = 0x7f02039c;
    /**
     * This name takes 0x7f02039d, after the entry ending introduce_view at 0x7f02039c, because
     * "introu" sorts after "introd".
     */
    public static final int melmevio_introuce_icon = 0x7f02039d;
    public static final int melmevio_more_title_imge = 0x7f02039e;
    /**
     * This is the highest value in the closing block, 0x7f02039f (2130838431). The single larger
     * value, 0x7f0203a0, belongs to notification_template_icon_bg, so the next free value is
     * 0x7f0203a1.
     */
    public static final int yirenndai_flag_icon = 0x7f02039f;
}
