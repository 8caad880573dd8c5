/*
 * Maps each drawable resource name to one int id, so Android code can hand a drawable to resource
 * calls such as Resources.getDrawable or ImageView.setImageResource by name instead of by raw
 * number. There are no methods and no mutable state: every member is a static final int, so
 * reading a field is the whole use, and no call order applies. The ids follow the platform's
 * 0xPPTTEEEE layout. The package byte is 0x7f and the type byte is 0x02, and the entry index
 * climbs by one down the list, from 0x7f020000 to 0x7f0202e5, which gives 742 constants.
 */
package com.quaverex.wxb;

/**
 * Declared final, so the class cannot be subclassed. Every field is a compile-time constant, so
 * javac copies its value into each class that reads it. A changed number here reaches those
 * readers only after they are recompiled as well. Because the values are constants, they can also
 * serve as case labels in a switch over a drawable id.
 */
public final class R$drawable {
    /**
     * Entry index 0 of this type. In decimal, 0x7f020000 is 127 times 2^24 plus 2 times 2^16,
     * which is 2130837504. It stays a positive int because the high byte 0x7f is below 0x80, so
     * ids kept in an int and compared with < or > keep the order they have in this list.
     */
    public static final int add_image=0x7f020000;
    /**
     * Names are placed in character order before indexes are handed out. That is why the stem
     * pairs agree_normal (0x01) and agree_selected (0x02) sit on adjacent ids. Because indexes
     * here are consecutive in name order, one entry slotted in earlier in the list pushes every
     * later index up by one. Stored or logged ids therefore stay meaningful only for the build
     * that produced them.
     */
    public static final int agree_normal=0x7f020001;
    public static final int agree_selected=0x7f020002;
    public static final int arrowin=0x7f020003;
    public static final int baoba_title=0x7f020004;
    /**
     * The bg_ names fill a run of 25 ids, 0x05 through 0x1d. bg_backtomarkermap gets 0x05 because
     * five names sort ahead of it: add_image, agree_normal, agree_selected, arrowin and
     * baoba_title, at indexes 0 to 4.
     */
    public static final int bg_backtomarkermap=0x7f020005;
    public static final int bg_blue_circle=0x7f020006;
    public static final int bg_close=0x7f020007;
    public static final int bg_current_location=0x7f020008;
    public static final int bg_header_black=0x7f020009;
    public static final int bg_header_blue=0x7f02000a;
    public static final int bg_header_red=0x7f02000b;
    public static final int bg_movie_add_shoot=0x7f02000c;
    public static final int bg_pay_header=0x7f02000d;
    public static final int bg_pop_close=0x7f02000e;
    public static final int bg_pop_scale=0x7f02000f;
    public static final int bg_punish=0x7f020010;
    public static final int bg_recorder=0x7f020011;
    public static final int bg_red_pop=0x7f020012;
    public static final int bg_refresh=0x7f020013;
    public static final int bg_report_normal=0x7f020014;
    public static final int bg_report_redpack=0x7f020015;
    public static final int bg_report_remind=0x7f020016;
    public static final int bg_report_selected=0x7f020017;
    /**
     * Index 0x18 is 24 in decimal, so this id is 2130837504 + 24 = 2130837528. The same sum, base
     * value plus entry index, gives the decimal form of any constant in this class. This is handy
     * when an id shows up as a plain number in a log or a debugger.
     */
    public static final int bg_set_current_location_normal=0x7f020018;
    public static final int bg_traffic_left_button=0x7f020019;
    public static final int bg_traffic_right_button=0x7f02001a;
    public static final int bg_usercenter_unlogin=0x7f02001b;
    public static final int bg_write_comment=0x7f02001c;
    public static final int bg_yuefan=0x7f02001d;
    /**
     * A name that is a prefix of another sorts first. black_alpha_round_rectangle takes 0x1e, and
     * its longer sibling ending in _markermap takes 0x1f. After them comes
     * black_gray_round_rectangle at 0x20, since 'a' sorts before 'g' at the seventh character.
     */
    public static final int black_alpha_round_rectangle=0x7f02001e;
    public static final int black_alpha_round_rectangle_markermap=0x7f02001f;
    public static final int black_gray_round_rectangle=0x7f020020;
    public static final int blue_cricle=0x7f020021;
    public static final int border=0x7f020022;
    public static final int border_focused=0x7f020023;
    /**
     * The btn_ names hold 34 ids, 0x24 through 0x45. Within them, the normal and pressed variants
     * of a stem usually sit next to the stem itself, because they share every character up to the
     * suffix.
     */
    public static final int btn_buy_bg=0x7f020024;
    public static final int btn_buy_green_bg=0x7f020025;
    public static final int btn_buy_green_normal1=0x7f020026;
    public static final int btn_buy_green_pressed1=0x7f020027;
    public static final int btn_choose_customer_bg=0x7f020028;
    public static final int btn_color_report_success=0x7f020029;
    public static final int btn_ctrip=0x7f02002a;
    public static final int btn_flight_setting_check=0x7f02002b;
    public static final int btn_gray_bg=0x7f02002c;
    public static final int btn_gray_normal=0x7f02002d;
    public static final int btn_gray_pressed=0x7f02002e;
    public static final int btn_insurance_tip=0x7f02002f;
    public static final int btn_light_yellow_bg=0x7f020030;
    public static final int btn_light_yellow_normal=0x7f020031;
    public static final int btn_light_yellow_pressed=0x7f020032;
    public static final int btn_list_bg=0x7f020033;
    public static final int btn_location_bg=0x7f020034;
    public static final int btn_qunar=0x7f020035;
    public static final int btn_radio_bg=0x7f020036;
    public static final int btn_red_bg=0x7f020037;
    public static final int btn_red_border_bg=0x7f020038;
    public static final int btn_red_normal=0x7f020039;
    public static final int btn_red_pressed=0x7f02003a;
    public static final int btn_red_round_bg_normal=0x7f02003b;
    public static final int btn_red_round_bg_pressed=0x7f02003c;
    public static final int btn_refresh_bg=0x7f02003d;
    public static final int btn_sellout_new=0x7f02003e;
    public static final int btn_transparent_bg=0x7f02003f;
    public static final int btn_white_bg=0x7f020040;
    public static final int btn_yellow_bg=0x7f020041;
    /**
     * Digit suffixes follow the prefix rule. btn_yellow_bg_normal (0x42) comes before
     * btn_yellow_bg_normal1 (0x43), and the two pressed names then take 0x44 and 0x45. So the "1"
     * variants are not a second block at the end; each one is interleaved right after its base
     * name.
     */
    public static final int btn_yellow_bg_normal=0x7f020042;
    public static final int btn_yellow_bg_normal1=0x7f020043;
    public static final int btn_yellow_bg_pressed=0x7f020044;
    public static final int btn_yellow_bg_pressed1=0x7f020045;
    /**
     * chat_clearall (0x46) sorts ahead of circle_stroke_bg (0x47) because 'h' precedes 'i' at the
     * second letter. clearallnormal and clearallpressed then follow at 0x48 and 0x49.
     */
    public static final int chat_clearall=0x7f020046;
    public static final int circle_stroke_bg=0x7f020047;
    public static final int clearallnormal=0x7f020048;
    public static final int clearallpressed=0x7f020049;
    public static final int close=0x7f02004a;
    /**
     * The com_facebook_ names take a run of 18 ids, 0x4b through 0x5c, and are used here as they
     * stand. Inside the run, each tooltip_black_ entry comes before each tooltip_blue_ one, since
     * "bla" precedes "blu".
     */
    public static final int com_facebook_button_background=0x7f02004b;
    public static final int com_facebook_button_icon=0x7f02004c;
    public static final int com_facebook_button_like_background=0x7f02004d;
    public static final int com_facebook_button_like_icon_selected=0x7f02004e;
    public static final int com_facebook_button_login_silver_background=0x7f02004f;
    public static final int com_facebook_button_send_background=0x7f020050;
    public static final int com_facebook_button_send_icon=0x7f020051;
    public static final int com_facebook_close=0x7f020052;
    public static final int com_facebook_profile_picture_blank_portrait=0x7f020053;
    public static final int com_facebook_profile_picture_blank_square=0x7f020054;
    public static final int com_facebook_tooltip_black_background=0x7f020055;
    public static final int com_facebook_tooltip_black_bottomnub=0x7f020056;
    public static final int com_facebook_tooltip_black_topnub=0x7f020057;
    public static final int com_facebook_tooltip_black_xout=0x7f020058;
    public static final int com_facebook_tooltip_blue_background=0x7f020059;
    public static final int com_facebook_tooltip_blue_bottomnub=0x7f02005a;
    public static final int com_facebook_tooltip_blue_topnub=0x7f02005b;
    public static final int com_facebook_tooltip_blue_xout=0x7f02005c;
    public static final int complain_normal=0x7f02005d;
    public static final int complain_selected=0x7f02005e;
    public static final int contempt_normal=0x7f02005f;
    public static final int contempt_selected=0x7f020060;
    public static final int corner=0x7f020061;
    /**
     * Index 0x62, which is 98. From here, the ids of the following names such as default_ptr_flip
     * (0x63) and default_ptr_rotate (0x64) can be read off by adding one per line.
     */
    public static final int day_picker_week_view_dayline_holo=0x7f020062;
    public static final int default_ptr_flip=0x7f020063;
    public static final int default_ptr_rotate=0x7f020064;
    public static final int default_video_poster=0x7f020065;
    public static final int delete_expression=0x7f020066;
    public static final int delete_my_comment=0x7f020067;
    public static final int delete_my_comment_normal=0x7f020068;
    public static final int delete_my_comment_pressed=0x7f020069;
    /**
     * The dialog_ names hold 9 ids, 0x6a through 0x72. dialog_flight_setting_bg comes first
     * because 'f' is the lowest letter after "dialog_" in this group.
     */
    public static final int dialog_flight_setting_bg=0x7f02006a;
    public static final int dialog_gift_bottom=0x7f02006b;
    public static final int dialog_gift_flight_top=0x7f02006c;
    public static final int dialog_gift_trip_top=0x7f02006d;
    public static final int dialog_gray_rectangle=0x7f02006e;
    public static final int dialog_head_bg=0x7f02006f;
    public static final int dialog_home_bg=0x7f020070;
    public static final int dialog_iv=0x7f020071;
    public static final int dialog_round_rectangle=0x7f020072;
    /**
     * The ease_ names form the second-largest run in the class: 132 ids from 0x73 through 0xf6.
     * Only the umeng_ block, with 163 ids, is larger. Adding names to this run shifts everything
     * after it, including the whole ee_, em_, ic_ and umeng_ ranges.
     */
    public static final int ease_app_panel_video_icon=0x7f020073;
    public static final int ease_appitem_del_btn_normal=0x7f020074;
    public static final int ease_appitem_del_btn_pressed=0x7f020075;
    public static final int ease_back=0x7f020076;
    public static final int ease_blue_add=0x7f020077;
    public static final int ease_btn_blue_normal_shape=0x7f020078;
    public static final int ease_btn_blue_pressed_shape=0x7f020079;
    public static final int ease_btn_blue_selector=0x7f02007a;
    public static final int ease_btn_cancel_bj=0x7f02007b;
    public static final int ease_btn_cancel_normal_shape=0x7f02007c;
    public static final int ease_btn_cancel_pressed_shape=0x7f02007d;
    public static final int ease_chat_edit_normal=0x7f02007e;
    public static final int ease_chat_face_normal=0x7f02007f;
    public static final int ease_chat_face_pressed=0x7f020080;
    public static final int ease_chat_image_normal=0x7f020081;
    public static final int ease_chat_image_pressed=0x7f020082;
    public static final int ease_chat_image_selector=0x7f020083;
    public static final int ease_chat_item_file=0x7f020084;
    public static final int ease_chat_location_normal=0x7f020085;
    public static final int ease_chat_location_pressed=0x7f020086;
    public static final int ease_chat_location_selector=0x7f020087;
    public static final int ease_chat_press_speak_btn=0x7f020088;
    public static final int ease_chat_press_speak_btn_normal=0x7f020089;
    public static final int ease_chat_press_speak_btn_pressed=0x7f02008a;
    public static final int ease_chat_send_btn_normal=0x7f02008b;
    public static final int ease_chat_send_btn_pressed=0x7f02008c;
    public static final int ease_chat_send_btn_selector=0x7f02008d;
    public static final int ease_chat_takepic_normal=0x7f02008e;
    public static final int ease_chat_takepic_pressed=0x7f02008f;
    public static final int ease_chat_takepic_selector=0x7f020090;
    public static final int ease_chat_video_call_receive=0x7f020091;
    public static final int ease_chat_video_call_self=0x7f020092;
    public static final int ease_chat_video_mask_to=0x7f020093;
    public static final int ease_chat_voice_call_receive=0x7f020094;
    public static final int ease_chat_voice_call_self=0x7f020095;
    /**
     * ease_chatfrom_bg, _focused and _normal take 0x96, 0x97 and 0x98. The voice_playing stem and
     * its _f1 to _f3 frames continue at 0x99 to 0x9c, so the chatfrom names span 7 consecutive
     * ids.
     */
    public static final int ease_chatfrom_bg=0x7f020096;
    public static final int ease_chatfrom_bg_focused=0x7f020097;
    public static final int ease_chatfrom_bg_normal=0x7f020098;
    public static final int ease_chatfrom_voice_playing=0x7f020099;
    /**
     * The animation frames _f1, _f2 and _f3 use single digits, so their string order matches their
     * numeric order. The id of frame n here is ease_chatfrom_voice_playing plus n, for example
     * 0x99 + 2 = 0x9b for _f2.
     */
    public static final int ease_chatfrom_voice_playing_f1=0x7f02009a;
    public static final int ease_chatfrom_voice_playing_f2=0x7f02009b;
    public static final int ease_chatfrom_voice_playing_f3=0x7f02009c;
    public static final int ease_chatting_biaoqing_btn_enable=0x7f02009d;
    public static final int ease_chatting_biaoqing_btn_normal=0x7f02009e;
    public static final int ease_chatting_setmode_keyboard_btn=0x7f02009f;
    public static final int ease_chatting_setmode_keyboard_btn_normal=0x7f0200a0;
    public static final int ease_chatting_setmode_keyboard_btn_pressed=0x7f0200a1;
    public static final int ease_chatting_setmode_voice_btn=0x7f0200a2;
    public static final int ease_chatting_setmode_voice_btn_normal=0x7f0200a3;
    public static final int ease_chatting_setmode_voice_btn_pressed=0x7f0200a4;
    /**
     * ease_chatto_bg lands at 0xa5, 15 ids after ease_chatfrom_bg at 0x96. Between them sit the 7
     * chatfrom entries (0x96 to 0x9c) and the 8 ease_chatting_ entries (0x9d to 0xa4), because
     * "chatt" sorts between "chatf" and "chatto".
     */
    public static final int ease_chatto_bg=0x7f0200a5;
    public static final int ease_chatto_bg_focused=0x7f0200a6;
    public static final int ease_chatto_bg_normal=0x7f0200a7;
    public static final int ease_chatto_voice_playing=0x7f0200a8;
    public static final int ease_chatto_voice_playing_f1=0x7f0200a9;
    public static final int ease_chatto_voice_playing_f2=0x7f0200aa;
    public static final int ease_chatto_voice_playing_f3=0x7f0200ab;
    public static final int ease_close_icon=0x7f0200ac;
    public static final int ease_common_tab_bg=0x7f0200ad;
    public static final int ease_contact_list_normal=0x7f0200ae;
    public static final int ease_contact_list_selected=0x7f0200af;
    public static final int ease_conversation_normal=0x7f0200b0;
    public static final int ease_conversation_selected=0x7f0200b1;
    public static final int ease_default_avatar=0x7f0200b2;
    public static final int ease_default_expression=0x7f0200b3;
    public static final int ease_default_image=0x7f0200b4;
    public static final int ease_delete_expression=0x7f0200b5;
    /**
     * ease_dot_emojicon_selected (0xb6) comes before ease_dx_checkbox_gray_on (0xb8) since 'o'
     * precedes 'x'. Between them sits ease_dot_emojicon_unselected at 0xb7, because "s" precedes
     * "u".
     */
    public static final int ease_dot_emojicon_selected=0x7f0200b6;
    public static final int ease_dot_emojicon_unselected=0x7f0200b7;
    public static final int ease_dx_checkbox_gray_on=0x7f0200b8;
    public static final int ease_dx_checkbox_off=0x7f0200b9;
    public static final int ease_dx_checkbox_on=0x7f0200ba;
    public static final int ease_edit_text_bg=0x7f0200bb;
    public static final int ease_group_icon=0x7f0200bc;
    public static final int ease_groups_icon=0x7f0200bd;
    public static final int ease_ic_launcher=0x7f0200be;
    public static final int ease_icon_marka=0x7f0200bf;
    public static final int ease_input_bar_bg_active=0x7f0200c0;
    public static final int ease_input_bar_bg_normal=0x7f0200c1;
    public static final int ease_location_msg=0x7f0200c2;
    public static final int ease_login_error_icon=0x7f0200c3;
    public static final int ease_mm_listitem=0x7f0200c4;
    public static final int ease_mm_listitem_disable=0x7f0200c5;
    public static final int ease_mm_listitem_grey=0x7f0200c6;
    public static final int ease_mm_listitem_grey_normal=0x7f0200c7;
    public static final int ease_mm_listitem_pressed=0x7f0200c8;
    public static final int ease_mm_listitem_simple=0x7f0200c9;
    public static final int ease_mm_title_back=0x7f0200ca;
    public static final int ease_mm_title_remove=0x7f0200cb;
    public static final int ease_msg_state_fail_resend=0x7f0200cc;
    public static final int ease_msg_state_fail_resend_pressed=0x7f0200cd;
    public static final int ease_msg_state_failed_resend=0x7f0200ce;
    public static final int ease_new_friends_icon=0x7f0200cf;
    public static final int ease_open_icon=0x7f0200d0;
    /**
     * The 14 record_animate frames are zero-padded (01 to 14), so string order equals numeric
     * order and the run 0xd1 to 0xde is contiguous. Frame n therefore has id
     * ease_record_animate_01 + (n - 1); for frame 10, that is 0xd1 + 9 = 0xda.
     */
    public static final int ease_record_animate_01=0x7f0200d1;
    public static final int ease_record_animate_02=0x7f0200d2;
    public static final int ease_record_animate_03=0x7f0200d3;
    public static final int ease_record_animate_04=0x7f0200d4;
    public static final int ease_record_animate_05=0x7f0200d5;
    public static final int ease_record_animate_06=0x7f0200d6;
    public static final int ease_record_animate_07=0x7f0200d7;
    public static final int ease_record_animate_08=0x7f0200d8;
    public static final int ease_record_animate_09=0x7f0200d9;
    public static final int ease_record_animate_10=0x7f0200da;
    public static final int ease_record_animate_11=0x7f0200db;
    public static final int ease_record_animate_12=0x7f0200dc;
    public static final int ease_record_animate_13=0x7f0200dd;
    public static final int ease_record_animate_14=0x7f0200de;
    public static final int ease_recording_hint_bg=0x7f0200df;
    public static final int ease_recording_text_hint_bg=0x7f0200e0;
    public static final int ease_seabar_input=0x7f0200e1;
    public static final int ease_search_bar_icon_normal=0x7f0200e2;
    public static final int ease_search_clear=0x7f0200e3;
    public static final int ease_search_clear_normal=0x7f0200e4;
    public static final int ease_search_clear_pressed=0x7f0200e5;
    public static final int ease_settings_normal=0x7f0200e6;
    public static final int ease_settings_selected=0x7f0200e7;
    public static final int ease_show_head_toast_bg=0x7f0200e8;
    public static final int ease_sidebar_background_pressed=0x7f0200e9;
    public static final int ease_slidetab_bg_press=0x7f0200ea;
    public static final int ease_timestampe_bg=0x7f0200eb;
    public static final int ease_to_group_details_normal=0x7f0200ec;
    public static final int ease_type_select_btn=0x7f0200ed;
    public static final int ease_type_select_btn_nor=0x7f0200ee;
    public static final int ease_type_select_btn_pressed=0x7f0200ef;
    public static final int ease_unread_count_bg=0x7f0200f0;
    public static final int ease_unread_dot=0x7f0200f1;
    public static final int ease_video_download_btn_nor=0x7f0200f2;
    public static final int ease_video_play_btn_small_nor=0x7f0200f3;
    public static final int ease_video_recorder_start_btn=0x7f0200f4;
    public static final int ease_video_recorder_stop_btn=0x7f0200f5;
    public static final int ease_voice_unread=0x7f0200f6;
    public static final int edit_bg=0x7f0200f7;
    public static final int edit_clear_btn=0x7f0200f8;
    public static final int edit_clear_btn_normal=0x7f0200f9;
    public static final int edit_clear_btn_pressed=0x7f0200fa;
    public static final int edit_white_bg=0x7f0200fb;
    /**
     * The ee_ names take 35 ids, 0xfc through 0x11e. They are not zero-padded, so they sort as
     * strings: ee_1, ee_10 to ee_19, ee_2, ee_20 to ee_29, ee_3, ee_30 to ee_35, then ee_4 to
     * ee_9. Adding 1 to ee_1 gives 0x7f0200fd, which is ee_10 and not ee_2.
     */
    public static final int ee_1=0x7f0200fc;
    public static final int ee_10=0x7f0200fd;
    public static final int ee_11=0x7f0200fe;
    public static final int ee_12=0x7f0200ff;
    public static final int ee_13=0x7f020100;
    public static final int ee_14=0x7f020101;
    public static final int ee_15=0x7f020102;
    public static final int ee_16=0x7f020103;
    public static final int ee_17=0x7f020104;
    public static final int ee_18=0x7f020105;
    public static final int ee_19=0x7f020106;
    /**
     * ee_2 sits at 0x107, which is ee_1 plus 11, because the ten names ee_10 through ee_19 sort
     * between them. Any loop over these faces must look each name up rather than step through the
     * ids.
     */
    public static final int ee_2=0x7f020107;
    public static final int ee_20=0x7f020108;
    public static final int ee_21=0x7f020109;
    public static final int ee_22=0x7f02010a;
    public static final int ee_23=0x7f02010b;
    public static final int ee_24=0x7f02010c;
    public static final int ee_25=0x7f02010d;
    public static final int ee_26=0x7f02010e;
    public static final int ee_27=0x7f02010f;
    public static final int ee_28=0x7f020110;
    public static final int ee_29=0x7f020111;
    /**
     * ee_3 is at 0x112. That is 11 past ee_2, because the ten names ee_20 to ee_29 come first. The
     * gap after ee_3 is smaller, with ee_30 to ee_35 taking 0x113 to 0x118.
     */
    public static final int ee_3=0x7f020112;
    public static final int ee_30=0x7f020113;
    public static final int ee_31=0x7f020114;
    public static final int ee_32=0x7f020115;
    public static final int ee_33=0x7f020116;
    public static final int ee_34=0x7f020117;
    public static final int ee_35=0x7f020118;
    /**
     * From ee_4 (0x119) to ee_9 (0x11e), the ids run straight with no gaps. No two-digit ee_ name
     * starts with 4 to 9, since the highest is ee_35. In this tail only, ee_n equals ee_4 + (n -
     * 4).
     */
    public static final int ee_4=0x7f020119;
    public static final int ee_5=0x7f02011a;
    public static final int ee_6=0x7f02011b;
    public static final int ee_7=0x7f02011c;
    public static final int ee_8=0x7f02011d;
    public static final int ee_9=0x7f02011e;
    /**
     * The em_ names hold 14 ids, 0x11f to 0x12c. They follow the ee_ block because 'e' precedes
     * 'm' at the second letter.
     */
    public static final int em_bg_button_satisfaction=0x7f02011f;
    public static final int em_bg_prompt_item=0x7f020120;
    public static final int em_bg_rl_satisfaction=0x7f020121;
    public static final int em_bg_sumbit_button=0x7f020122;
    public static final int em_common_tab_bg=0x7f020123;
    public static final int em_context_menu_item_bg=0x7f020124;
    public static final int em_icon_star_normal=0x7f020125;
    public static final int em_icon_star_select=0x7f020126;
    public static final int em_icon_title_back=0x7f020127;
    public static final int em_icon_wenhao=0x7f020128;
    public static final int em_menu_msg_text_color=0x7f020129;
    public static final int em_ratingbar_drawable=0x7f02012a;
    public static final int em_shape_input_bg=0x7f02012b;
    public static final int em_slidetab_bg_press=0x7f02012c;
    /**
     * empty_one_comment (0x12d) comes right after the em_ names. The underscore (0x5f) sorts
     * before 'p' (0x70), so every "em_" name precedes "empty".
     */
    public static final int empty_one_comment=0x7f02012d;
    public static final int fan=0x7f02012e;
    public static final int fandian=0x7f02012f;
    public static final int friends_sends_pictures_no=0x7f020130;
    public static final int gift_bg=0x7f020131;
    public static final int gift_foot_bg=0x7f020132;
    public static final int gift_message_bg=0x7f020133;
    public static final int gold_alpha_round_rectangle=0x7f020134;
    public static final int gray_round_rectangle=0x7f020135;
    public static final int green_circle_bg=0x7f020136;
    public static final int green_markermap_bg=0x7f020137;
    public static final int green_round_circle_size20=0x7f020138;
    public static final int green_round_rectangle=0x7f020139;
    public static final int gtif_foot_bg=0x7f02013a;
    /**
     * guide1 to guide4 take 0x13b to 0x13e. These are single-digit suffixes, so string and numeric
     * order agree, and guide n is guide1 + (n - 1). A fifth guide10 would sort between guide1 and
     * guide2 and break that step.
     */
    public static final int guide1=0x7f02013b;
    public static final int guide2=0x7f02013c;
    public static final int guide3=0x7f02013d;
    public static final int guide4=0x7f02013e;
    public static final int hide=0x7f02013f;
    public static final int howtodo_2=0x7f020140;
    /**
     * The ic_ names fill 108 ids, 0x141 through 0x1ac, the third-largest run after umeng_ and
     * ease_. ic_agree at 0x141 opens the run because "ag" is the lowest two-letter start that
     * follows "ic_".
     */
    public static final int ic_agree=0x7f020141;
    public static final int ic_alipay=0x7f020142;
    public static final int ic_back=0x7f020143;
    public static final int ic_back_normal=0x7f020144;
    public static final int ic_back_pressed=0x7f020145;
    /**
     * The ic_bank_ group spans 15 ids, from ic_bank_abc (0x146) to ic_bank_psbc (0x154).
     * ic_bank_card, _normal and _pressed take 0x148 to 0x14a, between boc and ccb, since 'a'
     * precedes 'c' at the second letter after "bank_".
     */
    public static final int ic_bank_abc=0x7f020146;
    public static final int ic_bank_boc=0x7f020147;
    public static final int ic_bank_card=0x7f020148;
    public static final int ic_bank_card_normal=0x7f020149;
    public static final int ic_bank_card_pressed=0x7f02014a;
    public static final int ic_bank_ccb=0x7f02014b;
    public static final int ic_bank_cebb=0x7f02014c;
    public static final int ic_bank_cib=0x7f02014d;
    public static final int ic_bank_citic=0x7f02014e;
    public static final int ic_bank_cmb=0x7f02014f;
    public static final int ic_bank_cmbc=0x7f020150;
    public static final int ic_bank_comm=0x7f020151;
    public static final int ic_bank_hxb=0x7f020152;
    public static final int ic_bank_icbc=0x7f020153;
    public static final int ic_bank_psbc=0x7f020154;
    public static final int ic_bind_weixin1=0x7f020155;
    public static final int ic_bind_weixin2=0x7f020156;
    public static final int ic_bind_weixin3=0x7f020157;
    public static final int ic_camera=0x7f020158;
    public static final int ic_camera_normal=0x7f020159;
    public static final int ic_camera_pressed=0x7f02015a;
    public static final int ic_checkin=0x7f02015b;
    public static final int ic_claim_success=0x7f02015c;
    public static final int ic_ctrip_flight_bg=0x7f02015d;
    public static final int ic_ctrip_tip=0x7f02015e;
    public static final int ic_default_head=0x7f02015f;
    public static final int ic_delete=0x7f020160;
    public static final int ic_delete_normal=0x7f020161;
    public static final int ic_delete_pressed=0x7f020162;
    public static final int ic_disagree=0x7f020163;
    public static final int ic_end=0x7f020164;
    public static final int ic_find=0x7f020165;
    public static final int ic_flight=0x7f020166;
    public static final int ic_goto_top=0x7f020167;
    public static final int ic_idcard=0x7f020168;
    public static final int ic_info=0x7f020169;
    public static final int ic_insurance_empty=0x7f02016a;
    public static final int ic_insurance_tip_collapse=0x7f02016b;
    public static final int ic_insurance_tip_expand=0x7f02016c;
    public static final int ic_launcher=0x7f02016d;
    /**
     * ic_loading_1 and ic_loading_2 take 0x16e and 0x16f. ic_lock follows at 0x170, because "loa"
     * precedes "loc".
     */
    public static final int ic_loading_1=0x7f02016e;
    public static final int ic_loading_2=0x7f02016f;
    public static final int ic_lock=0x7f020170;
    public static final int ic_man=0x7f020171;
    public static final int ic_message=0x7f020172;
    public static final int ic_message_normal=0x7f020173;
    public static final int ic_message_point=0x7f020174;
    public static final int ic_message_pressed=0x7f020175;
    public static final int ic_money=0x7f020176;
    public static final int ic_next=0x7f020177;
    public static final int ic_no_message=0x7f020178;
    /**
     * ic_num1 to ic_num3 take 0x179 to 0x17b in numeric order. They are single digits, so ic_num n
     * equals ic_num1 + (n - 1).
     */
    public static final int ic_num1=0x7f020179;
    public static final int ic_num2=0x7f02017a;
    public static final int ic_num3=0x7f02017b;
    public static final int ic_phone=0x7f02017c;
    public static final int ic_qunar_flight_bg=0x7f02017d;
    public static final int ic_qunar_tip=0x7f02017e;
    public static final int ic_radio_checked=0x7f02017f;
    public static final int ic_radio_normal=0x7f020180;
    /**
     * The seven ic_redpack_ names run from 0x181 to 0x187. ic_redpack_bottom comes first and
     * ic_redpack_top last, in plain letter order of the word after "redpack_".
     */
    public static final int ic_redpack_bottom=0x7f020181;
    public static final int ic_redpack_close=0x7f020182;
    public static final int ic_redpack_help_close=0x7f020183;
    public static final int ic_redpack_input_bg=0x7f020184;
    public static final int ic_redpack_logo=0x7f020185;
    public static final int ic_redpack_open=0x7f020186;
    public static final int ic_redpack_top=0x7f020187;
    public static final int ic_richpush_actionbar_back=0x7f020188;
    public static final int ic_richpush_actionbar_divider=0x7f020189;
    public static final int ic_round_next=0x7f02018a;
    public static final int ic_search=0x7f02018b;
    public static final int ic_service_phone=0x7f02018c;
    public static final int ic_service_phone_normal=0x7f02018d;
    public static final int ic_service_phone_pressed=0x7f02018e;
    public static final int ic_settings_normal=0x7f02018f;
    public static final int ic_settings_pressed=0x7f020190;
    public static final int ic_share=0x7f020191;
    public static final int ic_slide=0x7f020192;
    public static final int ic_slide_home=0x7f020193;
    public static final int ic_slide_message=0x7f020194;
    public static final int ic_slide_order=0x7f020195;
    public static final int ic_slide_settings=0x7f020196;
    public static final int ic_slide_user=0x7f020197;
    public static final int ic_small_phone=0x7f020198;
    public static final int ic_small_qq=0x7f020199;
    public static final int ic_small_weibo=0x7f02019a;
    public static final int ic_small_weixin=0x7f02019b;
    public static final int ic_start=0x7f02019c;
    /**
     * ic_success_orange (0x19d) precedes ic_sucess_green (0x19e). The names first differ at the
     * fifth letter, where 'c' sorts before 'e', so the colour words play no part in their order.
     */
    public static final int ic_success_orange=0x7f02019d;
    public static final int ic_sucess_green=0x7f02019e;
    public static final int ic_switch=0x7f02019f;
    public static final int ic_switch_off=0x7f0201a0;
    public static final int ic_switch_on=0x7f0201a1;
    public static final int ic_take_photo=0x7f0201a2;
    /**
     * ic_take_photo2 (0x1a3) sorts before ic_take_photot1 (0x1a4) because the digit '2' (0x32) is
     * lower than 't' (0x74) at the character where they first differ.
     */
    public static final int ic_take_photo2=0x7f0201a3;
    public static final int ic_take_photot1=0x7f0201a4;
    public static final int ic_time=0x7f0201a5;
    public static final int ic_tip=0x7f0201a6;
    public static final int ic_to_open=0x7f0201a7;
    public static final int ic_verify_code_sent=0x7f0201a8;
    public static final int ic_voice=0x7f0201a9;
    public static final int ic_wallet=0x7f0201aa;
    public static final int ic_warning=0x7f0201ab;
    public static final int ic_weixin=0x7f0201ac;
    public static final int indicator_arrow=0x7f0201ad;
    public static final int indicator_bg_bottom=0x7f0201ae;
    public static final int indicator_bg_top=0x7f0201af;
    public static final int insurance_default_bg=0x7f0201b0;
    public static final int insurance_tip_bg=0x7f0201b1;
    public static final int item_background_holo_dark=0x7f0201b2;
    public static final int item_background_holo_light=0x7f0201b3;
    public static final int iv_refresh_normal=0x7f0201b4;
    public static final int iv_refresh_pressed=0x7f0201b5;
    /**
     * The list_ names take 12 ids, 0x1b6 through 0x1c1. In each dark/light pair, the _holo_dark
     * entry comes first, since 'd' precedes 'l'.
     */
    public static final int list_divider_holo_dark=0x7f0201b6;
    public static final int list_divider_holo_light=0x7f0201b7;
    public static final int list_focused_holo=0x7f0201b8;
    public static final int list_longpressed_holo=0x7f0201b9;
    public static final int list_normal=0x7f0201ba;
    public static final int list_pressed=0x7f0201bb;
    public static final int list_pressed_holo_dark=0x7f0201bc;
    public static final int list_pressed_holo_light=0x7f0201bd;
    public static final int list_selector_background_transition_holo_dark=0x7f0201be;
    public static final int list_selector_background_transition_holo_light=0x7f0201bf;
    public static final int list_selector_disabled_holo_dark=0x7f0201c0;
    public static final int list_selector_disabled_holo_light=0x7f0201c1;
    public static final int location_car=0x7f0201c2;
    public static final int location_marker=0x7f0201c3;
    public static final int location_normal=0x7f0201c4;
    public static final int location_selected=0x7f0201c5;
    public static final int location_shadow=0x7f0201c6;
    public static final int login_hint_bg=0x7f0201c7;
    public static final int login_marker_report=0x7f0201c8;
    public static final int logo=0x7f0201c9;
    /**
     * marker_report00 and marker_report50 take 0x1ca and 0x1cb. Their two-digit suffixes sort
     * correctly as strings only because both have the same width.
     */
    public static final int marker_report00=0x7f0201ca;
    public static final int marker_report50=0x7f0201cb;
    public static final int markermap_black_bg=0x7f0201cc;
    public static final int markermap_blue_bg=0x7f0201cd;
    public static final int markermap_red_bg=0x7f0201ce;
    public static final int maximize=0x7f0201cf;
    /**
     * The messenger_ names hold 9 ids, 0x1d0 through 0x1d8. The four bubble entries come before
     * the five button entries because 'b','u','b' precedes 'b','u','t'.
     */
    public static final int messenger_bubble_large_blue=0x7f0201d0;
    public static final int messenger_bubble_large_white=0x7f0201d1;
    public static final int messenger_bubble_small_blue=0x7f0201d2;
    public static final int messenger_bubble_small_white=0x7f0201d3;
    public static final int messenger_button_blue_bg_round=0x7f0201d4;
    public static final int messenger_button_blue_bg_selector=0x7f0201d5;
    public static final int messenger_button_send_round_shadow=0x7f0201d6;
    public static final int messenger_button_white_bg_round=0x7f0201d7;
    public static final int messenger_button_white_bg_selector=0x7f0201d8;
    public static final int news_normal=0x7f0201d9;
    public static final int news_pressed=0x7f0201da;
    public static final int np_numberpicker_selection_divider=0x7f0201db;
    public static final int order_item_bg=0x7f0201dc;
    public static final int orderdetails_bg=0x7f0201dd;
    public static final int play_video=0x7f0201de;
    public static final int point_red=0x7f0201df;
    public static final int police_login=0x7f0201e0;
    public static final int police_unlogin=0x7f0201e1;
    public static final int progress_bar_states=0x7f0201e2;
    public static final int punish_login=0x7f0201e3;
    public static final int punish_unlogin=0x7f0201e4;
    public static final int push_pin=0x7f0201e5;
    public static final int recorder_dialog_color=0x7f0201e6;
    public static final int red_border=0x7f0201e7;
    public static final int red_circle_bg=0x7f0201e8;
    public static final int red_round_rectangle=0x7f0201e9;
    public static final int red_small_bg=0x7f0201ea;
    public static final int redpack_help_bottem=0x7f0201eb;
    public static final int redpack_help_top=0x7f0201ec;
    public static final int redpack_markermap=0x7f0201ed;
    public static final int redpack_see=0x7f0201ee;
    public static final int reply_normal=0x7f0201ef;
    public static final int richpush_btn_selector=0x7f0201f0;
    public static final int ring=0x7f0201f1;
    public static final int selected=0x7f0201f2;
    public static final int selector_guide_bg=0x7f0201f3;
    /**
     * The shake_umeng_socialize_ names sort under 's' and so take 0x1f4 to 0x1fb, eight ids. This
     * places them well apart from the umeng_ block that starts at 0x22e.
     */
    public static final int shake_umeng_socialize_close=0x7f0201f4;
    public static final int shake_umeng_socialize_close_button_style=0x7f0201f5;
    public static final int shake_umeng_socialize_close_pressed=0x7f0201f6;
    public static final int shake_umeng_socialize_edittext_corner=0x7f0201f7;
    public static final int shake_umeng_socialize_imgview_border=0x7f0201f8;
    public static final int shake_umeng_socialize_preview_edit_corners_style=0x7f0201f9;
    public static final int shake_umeng_socialize_shake_layout_corner=0x7f0201fa;
    public static final int shake_umeng_socialize_share_btn_style=0x7f0201fb;
    public static final int shape_guide_bg_defaut=0x7f0201fc;
    public static final int shape_guide_bg_focus=0x7f0201fd;
    public static final int share_normal=0x7f0201fe;
    public static final int share_selected=0x7f0201ff;
    public static final int splash=0x7f020200;
    /**
     * The tab_ names span 39 ids, 0x201 through 0x227. Their _normal, _selected and _pressed
     * variants sit beside their stems.
     */
    public static final int tab_charge_normal=0x7f020201;
    public static final int tab_charge_selected=0x7f020202;
    public static final int tab_daydayhave_normal=0x7f020203;
    public static final int tab_daydayhave_selected=0x7f020204;
    /**
     * tab_free (0x205) precedes tab_free_normal (0x206) under the prefix rule. Note that tab_free
     * has no _selected partner in this list.
     */
    public static final int tab_free=0x7f020205;
    public static final int tab_free_normal=0x7f020206;
    public static final int tab_home_normal=0x7f020207;
    public static final int tab_home_selected=0x7f020208;
    public static final int tab_markermap=0x7f020209;
    public static final int tab_markermap_normal=0x7f02020a;
    public static final int tab_markermap_selected=0x7f02020b;
    public static final int tab_message_bg=0x7f02020c;
    public static final int tab_message_bg_normal=0x7f02020d;
    public static final int tab_message_bg_selected=0x7f02020e;
    public static final int tab_message_normal=0x7f02020f;
    public static final int tab_message_selected=0x7f020210;
    public static final int tab_news=0x7f020211;
    public static final int tab_order_center_bg=0x7f020212;
    public static final int tab_order_center_normal=0x7f020213;
    public static final int tab_order_center_selected=0x7f020214;
    public static final int tab_order_left_bg=0x7f020215;
    public static final int tab_order_left_normal=0x7f020216;
    public static final int tab_order_left_selected=0x7f020217;
    public static final int tab_order_right_bg=0x7f020218;
    public static final int tab_order_right_normal=0x7f020219;
    public static final int tab_order_right_selected=0x7f02021a;
    public static final int tab_protection=0x7f02021b;
    public static final int tab_protection_normal=0x7f02021c;
    public static final int tab_protection_pressed=0x7f02021d;
    public static final int tab_publication=0x7f02021e;
    public static final int tab_publication_normal=0x7f02021f;
    public static final int tab_publication_pressed=0x7f020220;
    public static final int tab_topic=0x7f020221;
    public static final int tab_traffic=0x7f020222;
    public static final int tab_traffic_normal=0x7f020223;
    public static final int tab_traffic_press=0x7f020224;
    public static final int tab_user=0x7f020225;
    public static final int tab_user_normal=0x7f020226;
    public static final int tab_user_selected=0x7f020227;
    public static final int take_photo=0x7f020228;
    public static final int ticket_login=0x7f020229;
    public static final int ticket_unlogin=0x7f02022a;
    public static final int topic_complain=0x7f02022b;
    public static final int topic_redpack01=0x7f02022c;
    public static final int transparent_bg=0x7f02022d;
    /**
     * The umeng_ names make up the largest run: 163 ids from 0x22e to 0x2d0. The two umeng_common_
     * entries lead, then umeng_socialize_ names, then umeng_update_ names, following 'c' < 's' <
     * 'u'.
     */
    public static final int umeng_common_gradient_orange=0x7f02022e;
    public static final int umeng_common_gradient_red=0x7f02022f;
    /**
     * The umeng_socialize_ names alone take 140 ids, 0x230 through 0x2bb. Paired _normal and
     * _selected names follow their stem, as with action_back at 0x230 to 0x232.
     */
    public static final int umeng_socialize_action_back=0x7f020230;
    public static final int umeng_socialize_action_back_normal=0x7f020231;
    public static final int umeng_socialize_action_back_selected=0x7f020232;
    public static final int umeng_socialize_action_like=0x7f020233;
    public static final int umeng_socialize_action_personal_icon=0x7f020234;
    public static final int umeng_socialize_action_personal_normal=0x7f020235;
    public static final int umeng_socialize_action_personal_selected=0x7f020236;
    public static final int umeng_socialize_action_share_icon=0x7f020237;
    public static final int umeng_socialize_action_share_normal=0x7f020238;
    public static final int umeng_socialize_action_share_selected=0x7f020239;
    public static final int umeng_socialize_action_unlike=0x7f02023a;
    public static final int umeng_socialize_actionbar_bg=0x7f02023b;
    public static final int umeng_socialize_at_button=0x7f02023c;
    public static final int umeng_socialize_at_normal=0x7f02023d;
    public static final int umeng_socialize_at_selected=0x7f02023e;
    public static final int umeng_socialize_bind_bg=0x7f02023f;
    public static final int umeng_socialize_button_blue=0x7f020240;
    public static final int umeng_socialize_button_grey=0x7f020241;
    public static final int umeng_socialize_button_grey_blue=0x7f020242;
    public static final int umeng_socialize_button_login=0x7f020243;
    public static final int umeng_socialize_button_login_normal=0x7f020244;
    public static final int umeng_socialize_button_login_pressed=0x7f020245;
    public static final int umeng_socialize_button_red=0x7f020246;
    public static final int umeng_socialize_button_red_blue=0x7f020247;
    public static final int umeng_socialize_button_white=0x7f020248;
    public static final int umeng_socialize_button_white_blue=0x7f020249;
    public static final int umeng_socialize_checked=0x7f02024a;
    public static final int umeng_socialize_comment_bg=0x7f02024b;
    public static final int umeng_socialize_comment_icon=0x7f02024c;
    public static final int umeng_socialize_comment_item_bg_shape=0x7f02024d;
    public static final int umeng_socialize_comment_normal=0x7f02024e;
    public static final int umeng_socialize_comment_selected=0x7f02024f;
    public static final int umeng_socialize_commnet_header_bg=0x7f020250;
    public static final int umeng_socialize_default_avatar=0x7f020251;
    public static final int umeng_socialize_divider_line=0x7f020252;
    /**
     * In each off/on pair, _off gets the lower id, as with douban at 0x253 and 0x254, since 'f'
     * precedes 'n' at the second letter. The same holds for qq, qzone, renren, sina, sms and tx
     * further down.
     */
    public static final int umeng_socialize_douban_off=0x7f020253;
    public static final int umeng_socialize_douban_on=0x7f020254;
    public static final int umeng_socialize_evernote=0x7f020255;
    public static final int umeng_socialize_evernote_gray=0x7f020256;
    public static final int umeng_socialize_facebook=0x7f020257;
    public static final int umeng_socialize_facebook_close=0x7f020258;
    public static final int umeng_socialize_facebook_off=0x7f020259;
    public static final int umeng_socialize_fetch_image=0x7f02025a;
    public static final int umeng_socialize_fetch_location_disabled=0x7f02025b;
    public static final int umeng_socialize_flickr=0x7f02025c;
    public static final int umeng_socialize_flickr_gray=0x7f02025d;
    public static final int umeng_socialize_follow_check=0x7f02025e;
    public static final int umeng_socialize_follow_off=0x7f02025f;
    public static final int umeng_socialize_follow_on=0x7f020260;
    public static final int umeng_socialize_foursquare=0x7f020261;
    public static final int umeng_socialize_foursquare_gray=0x7f020262;
    public static final int umeng_socialize_gmail_off=0x7f020263;
    public static final int umeng_socialize_gmail_on=0x7f020264;
    public static final int umeng_socialize_google=0x7f020265;
    public static final int umeng_socialize_instagram_off=0x7f020266;
    public static final int umeng_socialize_instagram_on=0x7f020267;
    public static final int umeng_socialize_kakao=0x7f020268;
    public static final int umeng_socialize_kakao_gray=0x7f020269;
    public static final int umeng_socialize_laiwang=0x7f02026a;
    public static final int umeng_socialize_laiwang_dynamic=0x7f02026b;
    public static final int umeng_socialize_laiwang_dynamic_gray=0x7f02026c;
    public static final int umeng_socialize_laiwang_gray=0x7f02026d;
    public static final int umeng_socialize_light_bar_bg=0x7f02026e;
    public static final int umeng_socialize_light_bar_bg_pad=0x7f02026f;
    public static final int umeng_socialize_line=0x7f020270;
    public static final int umeng_socialize_line_gray=0x7f020271;
    public static final int umeng_socialize_linkedin=0x7f020272;
    public static final int umeng_socialize_linkedin_gray=0x7f020273;
    public static final int umeng_socialize_location_grey=0x7f020274;
    public static final int umeng_socialize_location_ic=0x7f020275;
    public static final int umeng_socialize_location_mark=0x7f020276;
    public static final int umeng_socialize_location_off=0x7f020277;
    public static final int umeng_socialize_location_on=0x7f020278;
    public static final int umeng_socialize_nav_bar_bg=0x7f020279;
    public static final int umeng_socialize_nav_bar_bg_pad=0x7f02027a;
    public static final int umeng_socialize_oauth_check=0x7f02027b;
    public static final int umeng_socialize_oauth_check_off=0x7f02027c;
    public static final int umeng_socialize_oauth_check_on=0x7f02027d;
    public static final int umeng_socialize_pinterest=0x7f02027e;
    public static final int umeng_socialize_pinterest_gray=0x7f02027f;
    public static final int umeng_socialize_pocket=0x7f020280;
    public static final int umeng_socialize_pocket_gray=0x7f020281;
    public static final int umeng_socialize_pulltorefresh_arrow=0x7f020282;
    public static final int umeng_socialize_pv=0x7f020283;
    public static final int umeng_socialize_qq_off=0x7f020284;
    public static final int umeng_socialize_qq_on=0x7f020285;
    public static final int umeng_socialize_qzone_off=0x7f020286;
    public static final int umeng_socialize_qzone_on=0x7f020287;
    public static final int umeng_socialize_refersh=0x7f020288;
    public static final int umeng_socialize_renren_off=0x7f020289;
    public static final int umeng_socialize_renren_on=0x7f02028a;
    public static final int umeng_socialize_search_icon=0x7f02028b;
    public static final int umeng_socialize_shape_solid_black=0x7f02028c;
    public static final int umeng_socialize_shape_solid_grey=0x7f02028d;
    public static final int umeng_socialize_share_music=0x7f02028e;
    public static final int umeng_socialize_share_pic=0x7f02028f;
    public static final int umeng_socialize_share_to_button=0x7f020290;
    public static final int umeng_socialize_share_transparent_corner=0x7f020291;
    public static final int umeng_socialize_share_video=0x7f020292;
    public static final int umeng_socialize_shareboard_item_background=0x7f020293;
    public static final int umeng_socialize_sidebar_normal=0x7f020294;
    public static final int umeng_socialize_sidebar_selected=0x7f020295;
    public static final int umeng_socialize_sidebar_selector=0x7f020296;
    public static final int umeng_socialize_sina_off=0x7f020297;
    public static final int umeng_socialize_sina_on=0x7f020298;
    public static final int umeng_socialize_sms_off=0x7f020299;
    public static final int umeng_socialize_sms_on=0x7f02029a;
    public static final int umeng_socialize_switchimage_choose=0x7f02029b;
    public static final int umeng_socialize_switchimage_unchoose=0x7f02029c;
    public static final int umeng_socialize_title_back_bt=0x7f02029d;
    public static final int umeng_socialize_title_back_bt_normal=0x7f02029e;
    public static final int umeng_socialize_title_back_bt_selected=0x7f02029f;
    public static final int umeng_socialize_title_right_bt=0x7f0202a0;
    public static final int umeng_socialize_title_right_bt_normal=0x7f0202a1;
    public static final int umeng_socialize_title_right_bt_selected=0x7f0202a2;
    public static final int umeng_socialize_title_tab_button_left=0x7f0202a3;
    public static final int umeng_socialize_title_tab_button_right=0x7f0202a4;
    public static final int umeng_socialize_title_tab_left_normal=0x7f0202a5;
    public static final int umeng_socialize_title_tab_left_pressed=0x7f0202a6;
    public static final int umeng_socialize_title_tab_right_normal=0x7f0202a7;
    public static final int umeng_socialize_title_tab_right_pressed=0x7f0202a8;
    public static final int umeng_socialize_tumblr=0x7f0202a9;
    public static final int umeng_socialize_tumblr_gray=0x7f0202aa;
    public static final int umeng_socialize_twitter=0x7f0202ab;
    public static final int umeng_socialize_tx_off=0x7f0202ac;
    public static final int umeng_socialize_tx_on=0x7f0202ad;
    public static final int umeng_socialize_wechat=0x7f0202ae;
    public static final int umeng_socialize_wechat_gray=0x7f0202af;
    public static final int umeng_socialize_whatsapp=0x7f0202b0;
    public static final int umeng_socialize_whatsapp_gray=0x7f0202b1;
    public static final int umeng_socialize_window_shadow_pad=0x7f0202b2;
    public static final int umeng_socialize_wxcircle=0x7f0202b3;
    public static final int umeng_socialize_wxcircle_gray=0x7f0202b4;
    public static final int umeng_socialize_x_button=0x7f0202b5;
    public static final int umeng_socialize_yixin=0x7f0202b6;
    public static final int umeng_socialize_yixin_circle=0x7f0202b7;
    public static final int umeng_socialize_yixin_circle_gray=0x7f0202b8;
    public static final int umeng_socialize_yixin_gray=0x7f0202b9;
    public static final int umeng_socialize_ynote=0x7f0202ba;
    public static final int umeng_socialize_ynote_gray=0x7f0202bb;
    /**
     * The umeng_update_ names hold the final 21 ids of the umeng_ block, 0x2bc to 0x2d0.
     * unloginphoto follows at 0x2d1, because 'n' sorts after 'm'.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0202bc;
    public static final int umeng_update_btn_check_off_holo_light=0x7f0202bd;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0202be;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0202bf;
    public static final int umeng_update_btn_check_on_holo_light=0x7f0202c0;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0202c1;
    public static final int umeng_update_button_cancel_bg_focused=0x7f0202c2;
    public static final int umeng_update_button_cancel_bg_normal=0x7f0202c3;
    public static final int umeng_update_button_cancel_bg_selector=0x7f0202c4;
    public static final int umeng_update_button_cancel_bg_tap=0x7f0202c5;
    public static final int umeng_update_button_check_selector=0x7f0202c6;
    public static final int umeng_update_button_close_bg_selector=0x7f0202c7;
    public static final int umeng_update_button_ok_bg_focused=0x7f0202c8;
    public static final int umeng_update_button_ok_bg_normal=0x7f0202c9;
    public static final int umeng_update_button_ok_bg_selector=0x7f0202ca;
    public static final int umeng_update_button_ok_bg_tap=0x7f0202cb;
    public static final int umeng_update_close_bg_normal=0x7f0202cc;
    public static final int umeng_update_close_bg_tap=0x7f0202cd;
    public static final int umeng_update_dialog_bg=0x7f0202ce;
    public static final int umeng_update_title_bg=0x7f0202cf;
    public static final int umeng_update_wifi_disable=0x7f0202d0;
    public static final int unloginphoto=0x7f0202d1;
    public static final int unselected=0x7f0202d2;
    public static final int upload_image_close=0x7f0202d3;
    public static final int user_center_bg=0x7f0202d4;
    public static final int user_center_message_bg=0x7f0202d5;
    public static final int user_center_normal_bg=0x7f0202d6;
    public static final int user_center_pressed_bg=0x7f0202d7;
    public static final int vertical_split_line=0x7f0202d8;
    /**
     * vpi__tab_indicator and its six siblings use a double underscore and take 0x2d9 to 0x2df.
     * They sort after vertical_split_line (0x2d8) because 'p' follows 'e' at the second letter.
     */
    public static final int vpi__tab_indicator=0x7f0202d9;
    public static final int vpi__tab_selected_focused_holo=0x7f0202da;
    public static final int vpi__tab_selected_holo=0x7f0202db;
    public static final int vpi__tab_selected_pressed_holo=0x7f0202dc;
    public static final int vpi__tab_unselected_focused_holo=0x7f0202dd;
    public static final int vpi__tab_unselected_holo=0x7f0202de;
    public static final int vpi__tab_unselected_pressed_holo=0x7f0202df;
    public static final int white_circle_bg=0x7f0202e0;
    public static final int white_round_circle=0x7f0202e1;
    public static final int white_round_rectangle=0x7f0202e2;
    public static final int yellow_btn_buy_bg=0x7f0202e3;
    public static final int yellow_circle_bg=0x7f0202e4;
    /**
     * This is the last entry, at index 0x2e5, which is 741. Its decimal value is 2130837504 + 741
     * = 2130838245, and 742 constants in all run from index 0 to here without gaps.
     */
    public static final int yellow_round_circle=0x7f0202e5;
}
