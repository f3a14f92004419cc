/*
 * Maps each layout name to the integer resource ID that Android code passes where a layout is
 * wanted, such as Activity.setContentView or LayoutInflater.inflate. Every ID shares the high
 * bytes 0x7f03. The low 16 bits count up by one from 0x0000 in the alphabetical order of the
 * names, so the table is a dense, sorted list of 322 entries. Nothing here holds state or runs
 * logic; other classes only read these constants. Because they are compile-time constants, their
 * values are copied into those classes when they are compiled.
 */
package com.melmevio;

/**
 * Holds only public static final int fields, so it carries no per-object state and its members are
 * reached through the class name, as R$layout.splash; declaring the class final keeps anyone from
 * extending it.
 */
public final class R$layout {
    /**
     * Decoding an ID: 0x7f030000 splits into a package byte 0x7f, a type byte 0x03 and a 16-bit
     * entry index 0x0000, so this name is entry 0 of the layout type. Every other field here
     * differs only in that entry index.
     */
    public static final int abc_action_bar_title_item=0x7f030000;
    /**
     * Each of these int constants is a compile-time constant, so javac writes the number itself,
     * not a field reference, into any class that uses it; renumbering an entry here without
     * recompiling those users leaves them holding the old number.
     */
    public static final int abc_action_bar_up_container=0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
    public static final int abc_action_menu_item_layout=0x7f030003;
    public static final int abc_action_menu_layout=0x7f030004;
    public static final int abc_action_mode_bar=0x7f030005;
    public static final int abc_action_mode_close_item_material=0x7f030006;
    public static final int abc_activity_chooser_view=0x7f030007;
    public static final int abc_activity_chooser_view_list_item=0x7f030008;
    public static final int abc_alert_dialog_material=0x7f030009;
    public static final int abc_dialog_title_material=0x7f03000a;
    public static final int abc_expanded_menu_layout=0x7f03000b;
    public static final int abc_list_menu_item_checkbox=0x7f03000c;
    public static final int abc_list_menu_item_icon=0x7f03000d;
    public static final int abc_list_menu_item_layout=0x7f03000e;
    public static final int abc_list_menu_item_radio=0x7f03000f;
    public static final int abc_popup_menu_item_layout=0x7f030010;
    public static final int abc_screen_content_include=0x7f030011;
    /**
     * abc_screen_simple and abc_screen_simple_overlay_action_mode share a prefix, and the shorter
     * name sorts first, taking 0x12 before 0x13; the same rule puts every name ahead of its longer
     * extensions throughout the table.
     */
    public static final int abc_screen_simple=0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode=0x7f030013;
    public static final int abc_screen_toolbar=0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line=0x7f030015;
    public static final int abc_search_view=0x7f030016;
    public static final int abc_select_dialog_material=0x7f030017;
    public static final int abc_simple_dropdown_hint=0x7f030018;
    /**
     * Worked index: the 25 abc_ names occupy entries 0x00 to 0x18, so the first name that sorts
     * after them lands at 0x19, which is 25 in decimal. Because positions follow the names, adding
     * a layout whose name sorts before this one would push this and every later value up by one,
     * so callers should name the field rather than copy its number.
     */
    public static final int activity_auto_repay=0x7f030019;
    public static final int activity_auto_repay_add_bank_card=0x7f03001a;
    public static final int activity_auto_repay_protocol=0x7f03001b;
    public static final int activity_fulladvertise=0x7f03001c;
    public static final int activity_identity_auth=0x7f03001d;
    public static final int activity_load_dex=0x7f03001e;
    public static final int activity_lock_original=0x7f03001f;
    public static final int activity_payment=0x7f030020;
    public static final int activity_payment_bank_set=0x7f030021;
    public static final int activity_scan_camera=0x7f030022;
    public static final int activity_show_result=0x7f030023;
    /**
     * add_bank_card_bar follows activity_show_result because the comparison stops at the second
     * character, 'd' after 'c', whatever the rest of either name holds.
     */
    public static final int add_bank_card_bar=0x7f030024;
    public static final int add_bank_standard=0x7f030025;
    public static final int alphabet_item=0x7f030026;
    public static final int animation_brand=0x7f030027;
    public static final int animation_privacy=0x7f030028;
    public static final int animation_security=0x7f030029;
    public static final int apply_compute=0x7f03002a;
    public static final int bandmobile=0x7f03002b;
    public static final int bandmobile_code=0x7f03002c;
    public static final int bank_card_item=0x7f03002d;
    public static final int bank_card_validate_activity=0x7f03002e;
    public static final int bank_item=0x7f03002f;
    public static final int bank_list_item=0x7f030030;
    public static final int bank_water=0x7f030031;
    public static final int banner=0x7f030032;
    public static final int brand_introduce_fragment=0x7f030033;
    public static final int brandintroduce=0x7f030034;
    public static final int city_list_item=0x7f030035;
    public static final int city_list_item_title=0x7f030036;
    public static final int city_list_layout=0x7f030037;
    public static final int city_select_activity=0x7f030038;
    public static final int comment_dialog_layout=0x7f030039;
    public static final int common_failure_layout=0x7f03003a;
    public static final int contact_work_info_activity=0x7f03003b;
    public static final int contactinfo_activity=0x7f03003c;
    public static final int credit_rate_style1=0x7f03003d;
    public static final int credit_report_desc=0x7f03003e;
    public static final int credit_report_guide=0x7f03003f;
    public static final int credit_report_login=0x7f030040;
    public static final int credit_report_register_step1=0x7f030041;
    public static final int credit_report_register_step2=0x7f030042;
    public static final int credit_report_validate=0x7f030043;
    public static final int crop_image=0x7f030044;
    public static final int crop_image_item=0x7f030045;
    public static final int custom_toast=0x7f030046;
    /**
     * customer_notitfication_layout comes after custom_toast, not before it: at the seventh
     * character the underscore (code 0x5F) is compared against 'e' (0x65), and the underscore is
     * smaller. The name is matched exactly as written, so renaming it would also move its number
     * and change every field reference to it.
     */
    public static final int customer_notitfication_layout=0x7f030047;
    public static final int design_navigation_item=0x7f030048;
    public static final int design_navigation_item_header=0x7f030049;
    public static final int design_navigation_item_separator=0x7f03004a;
    public static final int design_navigation_item_subheader=0x7f03004b;
    public static final int design_navigation_menu=0x7f03004c;
    public static final int dialog_apply_confirm_details=0x7f03004d;
    public static final int dialog_login=0x7f03004e;
    public static final int dialog_mobile_code=0x7f03004f;
    public static final int dialog_self_modify_avatar=0x7f030050;
    public static final int dialog_self_scoll=0x7f030051;
    /**
     * The dialog_self_title group shows prefix-then-character ordering: the bare name at 0x52,
     * then _one at 0x53 and _one_left at 0x54, then _three before _two because 'h' sorts before
     * 'w'.
     */
    public static final int dialog_self_title=0x7f030052;
    public static final int dialog_self_title_one=0x7f030053;
    public static final int dialog_self_title_one_left=0x7f030054;
    public static final int dialog_self_title_three=0x7f030055;
    public static final int dialog_self_title_two=0x7f030056;
    public static final int dialog_update=0x7f030057;
    public static final int dirtionary_text=0x7f030058;
    public static final int drop_reason_feedback=0x7f030059;
    public static final int email_account_item=0x7f03005a;
    public static final int email_account_select_fragment=0x7f03005b;
    public static final int email_input_fragment=0x7f03005c;
    public static final int fast_apply_activity=0x7f03005d;
    public static final int fast_apply_confirm=0x7f03005e;
    public static final int fast_apply_fragment=0x7f03005f;
    /**
     * fast_apply_head sorts before fast_apply_item1 to item3 because 'h' comes before 'i', and
     * those three take 0x61 to 0x63 in digit order.
     */
    public static final int fast_apply_head=0x7f030060;
    public static final int fast_apply_item1=0x7f030061;
    public static final int fast_apply_item2=0x7f030062;
    public static final int fast_apply_item3=0x7f030063;
    public static final int fast_credit_report_desc=0x7f030064;
    public static final int fast_credit_report_intro=0x7f030065;
    public static final int fast_credit_report_main=0x7f030066;
    public static final int fast_forget_password_dialog=0x7f030067;
    public static final int fast_loan_bank_info=0x7f030068;
    public static final int fast_loan_bill_parsing=0x7f030069;
    public static final int fast_loan_card=0x7f03006a;
    public static final int fast_loan_choose=0x7f03006b;
    public static final int fast_loan_credit_limit_apply=0x7f03006c;
    public static final int fast_loan_email_completed=0x7f03006d;
    public static final int fast_loan_forecast=0x7f03006e;
    public static final int fast_loan_info=0x7f03006f;
    public static final int fast_loan_phone=0x7f030070;
    public static final int fast_loan_progress_item=0x7f030071;
    public static final int fast_loan_progress_view=0x7f030072;
    public static final int fast_loan_qualification=0x7f030073;
    public static final int fast_loan_status=0x7f030074;
    public static final int fast_loan_submit_email=0x7f030075;
    public static final int fast_loan_taobao_acc=0x7f030076;
    public static final int fast_not_apply_fragment=0x7f030077;
    /**
     * fast_verify_progress at 0x78 precedes fast_verify_progress1 at 0x79 since a name sorts
     * before any name it is a prefix of; a digit-suffixed variant lands straight after its base
     * when nothing else shares that prefix.
     */
    public static final int fast_verify_progress=0x7f030078;
    public static final int fast_verify_progress1=0x7f030079;
    public static final int feedback_image_item=0x7f03007a;
    public static final int find_pwd_id_card_layout=0x7f03007b;
    public static final int find_pwd_msg_code_layout=0x7f03007c;
    public static final int find_pwd_new_pwd=0x7f03007d;
    public static final int find_pwd_phone_or_mail_layout=0x7f03007e;
    public static final int forgetpassworddialog=0x7f03007f;
    /**
     * fragment_activity at 0x80 is entry 128; the index grows by exactly one per field, so the
     * position of any name in this list, counting from zero, equals its low 16 bits.
     */
    public static final int fragment_activity=0x7f030080;
    public static final int fragment_auto_repay_add_bank_card_step_one=0x7f030081;
    public static final int fragment_auto_repay_add_bank_card_step_two=0x7f030082;
    public static final int fragment_guide=0x7f030083;
    public static final int fragment_home=0x7f030084;
    public static final int fragment_home_loan=0x7f030085;
    public static final int fragment_image_pager=0x7f030086;
    public static final int fragment_more=0x7f030087;
    public static final int fragment_photo_picker=0x7f030088;
    public static final int fragment_repayment_activity=0x7f030089;
    public static final int fragment_status_activity=0x7f03008a;
    public static final int head=0x7f03008b;
    /**
     * The hpf_ names fill 0x8c through 0xb2, a run of 39 entries, kept contiguous because every
     * name in it shares that prefix and no other name sorts between them.
     */
    public static final int hpf_analysis_activity=0x7f03008c;
    public static final int hpf_analysis_fragment=0x7f03008d;
    public static final int hpf_apply_activity=0x7f03008e;
    public static final int hpf_apply_enter_activity=0x7f03008f;
    public static final int hpf_apply_enter_fragment=0x7f030090;
    public static final int hpf_arg_item=0x7f030091;
    public static final int hpf_bank_fragment=0x7f030092;
    public static final int hpf_city_info_fragment=0x7f030093;
    public static final int hpf_city_item=0x7f030094;
    public static final int hpf_city_select_activity=0x7f030095;
    public static final int hpf_credit_report_desc=0x7f030096;
    public static final int hpf_creditreport_getreport=0x7f030097;
    public static final int hpf_creditreport_login=0x7f030098;
    public static final int hpf_creditreport_main=0x7f030099;
    public static final int hpf_creditreport_main_title=0x7f03009a;
    public static final int hpf_creditreport_question=0x7f03009b;
    public static final int hpf_creditreport_question_item=0x7f03009c;
    public static final int hpf_creditreport_refuse=0x7f03009d;
    public static final int hpf_creditreport_register_error=0x7f03009e;
    public static final int hpf_creditreport_register_step1=0x7f03009f;
    public static final int hpf_creditreport_register_step2=0x7f0300a0;
    public static final int hpf_creditreport_submit=0x7f0300a1;
    public static final int hpf_creditreport_validate=0x7f0300a2;
    public static final int hpf_email_fragment_layout=0x7f0300a3;
    public static final int hpf_estimated_result_fragment=0x7f0300a4;
    public static final int hpf_hot_city_item=0x7f0300a5;
    public static final int hpf_hot_city_view=0x7f0300a6;
    public static final int hpf_id_card=0x7f0300a7;
    public static final int hpf_id_card_failure=0x7f0300a8;
    public static final int hpf_invalid_flow_status_fragment=0x7f0300a9;
    public static final int hpf_loan_status=0x7f0300aa;
    public static final int hpf_money_period_activity=0x7f0300ab;
    public static final int hpf_not_apply_fragment=0x7f0300ac;
    public static final int hpf_phone_failure=0x7f0300ad;
    public static final int hpf_phone_layout=0x7f0300ae;
    public static final int hpf_pre_audit_fail_fragment=0x7f0300af;
    public static final int hpf_pre_audit_success=0x7f0300b0;
    public static final int hpf_qualification_v_fragment=0x7f0300b1;
    public static final int hpf_tab_method_item=0x7f0300b2;
    /**
     * hpfcreditreportintroduce lands after hpf_tab_method_item rather than among the
     * hpf_creditreport names: at the fourth character the underscore (0x5F) sorts before 'c'
     * (0x63), so every hpf_ name precedes it.
     */
    public static final int hpfcreditreportintroduce=0x7f0300b3;
    public static final int identity_first=0x7f0300b4;
    public static final int identity_second=0x7f0300b5;
    public static final int image_verify_dialog=0x7f0300b6;
    public static final int industry_layout=0x7f0300b7;
    public static final int item_directory=0x7f0300b8;
    public static final int item_normalpply=0x7f0300b9;
    public static final int item_pager=0x7f0300ba;
    public static final int item_photo=0x7f0300bb;
    public static final int jpush_webview_layout=0x7f0300bc;
    public static final int key_board_phonenum=0x7f0300bd;
    public static final int layout_apply_amount=0x7f0300be;
    public static final int layout_flowwindow=0x7f0300bf;
    public static final int layout_materialdialog=0x7f0300c0;
    public static final int layout_snackbar=0x7f0300c1;
    public static final int layout_snackbar_include=0x7f0300c2;
    public static final int left_menu_notice_layout=0x7f0300c3;
    public static final int left_x_head=0x7f0300c4;
    public static final int line_horizontal=0x7f0300c5;
    public static final int line_normal=0x7f0300c6;
    public static final int line_title_shadow=0x7f0300c7;
    public static final int line_vertical=0x7f0300c8;
    public static final int listfooter_more=0x7f0300c9;
    public static final int listview_item=0x7f0300ca;
    public static final int loan_apply_bank_card=0x7f0300cb;
    public static final int loan_apply_head=0x7f0300cc;
    public static final int loan_apply_information_credit=0x7f0300cd;
    public static final int loan_apply_picture=0x7f0300ce;
    public static final int loan_picture_item=0x7f0300cf;
    public static final int loan_status_content=0x7f0300d0;
    public static final int loan_status_main=0x7f0300d1;
    public static final int loan_status_main_head=0x7f0300d2;
    public static final int loan_status_top=0x7f0300d3;
    public static final int lock_pattern_password=0x7f0300d4;
    /**
     * lock_pattern_passworid_gridview_item sorts after lock_pattern_password because the names
     * first differ at 'd' versus 'i'; the field name is compared exactly as spelled.
     */
    public static final int lock_pattern_passworid_gridview_item=0x7f0300d5;
    public static final int login_main=0x7f0300d6;
    public static final int main_activity_fragment=0x7f0300d7;
    public static final int main_advice_fragment=0x7f0300d8;
    public static final int main_center_layout=0x7f0300d9;
    public static final int main_head=0x7f0300da;
    public static final int main_message_fragment=0x7f0300db;
    public static final int main_repay_fragment=0x7f0300dc;
    public static final int main_set_fragment=0x7f0300dd;
    public static final int mask_credit_rate=0x7f0300de;
    public static final int mask_layout=0x7f0300df;
    public static final int mask_pay_detail=0x7f0300e0;
    public static final int mask_text_layout=0x7f0300e1;
    public static final int message_detail=0x7f0300e2;
    public static final int message_item=0x7f0300e3;
    public static final int message_item_personal=0x7f0300e4;
    public static final int message_verify_dialog=0x7f0300e5;
    public static final int muliplechooseimage_selecter_item=0x7f0300e6;
    /**
     * muliplechooseimage_selecter_item at 0xe6 and mutiplechooseimage_layout at 0xe7 are separate
     * names ordered by their third character, 'l' before 't'; code must use each exactly as
     * written to reach the intended layout.
     */
    public static final int mutiplechooseimage_layout=0x7f0300e7;
    public static final int my_fragment=0x7f0300e8;
    public static final int normal_apply_activity=0x7f0300e9;
    public static final int normal_apply_forecast_layout=0x7f0300ea;
    public static final int normal_credit_introduce_layout=0x7f0300eb;
    public static final int normal_not_apply_fragment=0x7f0300ec;
    /**
     * normalapplycredit_layout and normalapplylayout follow normal_not_apply_fragment for the same
     * underscore-before-letter reason, and normalapplycredit_ precedes normalapplylayout because
     * 'c' sorts before 'l'.
     */
    public static final int normalapplycredit_layout=0x7f0300ed;
    public static final int normalapplylayout=0x7f0300ee;
    /**
     * The notification_ names take eight consecutive entries, 0xef to 0xf6; template_big_media
     * precedes template_big_media_narrow, and template_lines precedes template_media because 'l'
     * sorts before 'm'.
     */
    public static final int notification_media_action=0x7f0300ef;
    public static final int notification_media_cancel_action=0x7f0300f0;
    public static final int notification_template_big_media=0x7f0300f1;
    public static final int notification_template_big_media_narrow=0x7f0300f2;
    public static final int notification_template_lines=0x7f0300f3;
    public static final int notification_template_media=0x7f0300f4;
    public static final int notification_template_part_chronometer=0x7f0300f5;
    public static final int notification_template_part_time=0x7f0300f6;
    public static final int pay_kuaiqian_activity=0x7f0300f7;
    public static final int pay_kuaiqian_bank=0x7f0300f8;
    public static final int pay_kuaiqian_success=0x7f0300f9;
    public static final int personal_pass_layout=0x7f0300fa;
    public static final int personal_refuse=0x7f0300fb;
    public static final int photo_directory_select=0x7f0300fc;
    public static final int photo_directory_select_head=0x7f0300fd;
    public static final int photoalbum=0x7f0300fe;
    public static final int photoalbum_gridview=0x7f0300ff;
    /**
     * photoalbum_gridview_item is entry 0x100, that is 256, the first index that needs more than
     * one byte; the entry field has 16 bits, so it holds indices up to 0xFFFF without reaching
     * into the type byte.
     */
    public static final int photoalbum_gridview_item=0x7f030100;
    public static final int photoalbum_item=0x7f030101;
    public static final int popup_list_layout=0x7f030102;
    public static final int progress_dialog=0x7f030103;
    public static final int protocol_layout=0x7f030104;
    public static final int protocol_show=0x7f030105;
    public static final int qualification_item=0x7f030106;
    public static final int radiobutton=0x7f030107;
    public static final int rate_level_item=0x7f030108;
    public static final int register_main=0x7f030109;
    public static final int register_main_code=0x7f03010a;
    public static final int reject_loan_fragment=0x7f03010b;
    public static final int repay_year_item=0x7f03010c;
    public static final int repayment_detail_fragment=0x7f03010d;
    public static final int repayment_detail_view=0x7f03010e;
    /**
     * repayment_detail_views follows repayment_detail_view as its longer extension, and
     * repayment_detial comes after both because the names first differ at 'a' versus 'i'.
     */
    public static final int repayment_detail_views=0x7f03010f;
    public static final int repayment_detial=0x7f030110;
    public static final int repayment_item=0x7f030111;
    public static final int select_dialog_item_material=0x7f030112;
    public static final int select_dialog_multichoice_material=0x7f030113;
    public static final int select_dialog_singlechoice_material=0x7f030114;
    public static final int serialdialog=0x7f030115;
    public static final int service_phone_dialog=0x7f030116;
    public static final int single_password_dialog=0x7f030117;
    public static final int skyblue_editpage=0x7f030118;
    public static final int skyblue_editpage_at_layout=0x7f030119;
    public static final int skyblue_editpage_inc_image_layout=0x7f03011a;
    public static final int skyblue_share_actionbar=0x7f03011b;
    public static final int skyblue_share_platform_list=0x7f03011c;
    public static final int skyblue_share_platform_list_item=0x7f03011d;
    public static final int splash=0x7f03011e;
    public static final int sub_bank_select_activity=0x7f03011f;
    public static final int supplement_contratct_info_layout=0x7f030120;
    public static final int supplement_gridview_detial_item=0x7f030121;
    public static final int supplement_gridview_item=0x7f030122;
    public static final int supplement_layout=0x7f030123;
    public static final int supplement_picture_detial_layout=0x7f030124;
    public static final int supplement_picture_layout=0x7f030125;
    public static final int supplement_select_picture=0x7f030126;
    public static final int supplement_waller=0x7f030127;
    /**
     * support_simple_spinner_dropdown_item sits after the supplement_ names because, after the
     * shared "supp", the 'l' of supplement sorts before the 'o' of support.
     */
    public static final int support_simple_spinner_dropdown_item=0x7f030128;
    public static final int tab_indicator=0x7f030129;
    public static final int three_point_head=0x7f03012a;
    public static final int title_bar_layout=0x7f03012b;
    public static final int toolbar=0x7f03012c;
    public static final int unapply_default=0x7f03012d;
    public static final int unionpay_bank_listview=0x7f03012e;
    public static final int unionpay_list_item=0x7f03012f;
    public static final int unrepayment_default=0x7f030130;
    public static final int upload_picture_footer=0x7f030131;
    public static final int userapply_fragment=0x7f030132;
    public static final int userapplyinfo_fragment=0x7f030133;
    public static final int vw_footer=0x7f030134;
    public static final int vw_header=0x7f030135;
    public static final int wall_pager=0x7f030136;
    public static final int web=0x7f030137;
    public static final int web_fast_introduce=0x7f030138;
    public static final int web_hpf_introduce=0x7f030139;
    public static final int web_normal_introduce=0x7f03013a;
    /**
     * welcome at 0x13b is followed by welcome_vp_body1 through welcome_vp_body5 at 0x13c to 0x140,
     * one apart each, since single digits 1 to 5 sort in numeric order; a body10 would sort
     * between body1 and body2.
     */
    public static final int welcome=0x7f03013b;
    public static final int welcome_vp_body1=0x7f03013c;
    public static final int welcome_vp_body2=0x7f03013d;
    public static final int welcome_vp_body3=0x7f03013e;
    public static final int welcome_vp_body4=0x7f03013f;
    public static final int welcome_vp_body5=0x7f030140;
    /**
     * Last entry: 0x141 is 321, so the IDs run 0x7f030000 to 0x7f030141 with no gaps, 322 layouts
     * in all; a new name sorting after workinfo_activity would take 0x7f030142 without moving any
     * existing value.
     */
    public static final int workinfo_activity=0x7f030141;
  }
