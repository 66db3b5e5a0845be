/*
 * Holds 502 int constants, one per image name, whose values run from 0x7f0e0000 to 0x7f0e01f5 and
 * rise by exactly one from each field to the next as the names go up in character-code order, so
 * every name maps to its own distinct number.
 */
package com.nd.truck;

/**
 * Being final and holding only static fields, the class is read through its field names and needs
 * no instance. Each field is a static final int set from a literal, which makes it a Java constant
 * expression. javac copies the number into any class that reads it, and the field can serve as a
 * switch case label. A class compiled against an older value keeps that old number until it is
 * compiled again.
 */
public final class R$mipmap {
  /**
   * The list starts at low half 0x0000, and each later field adds one, so a field's low 16 bits
   * equal its position counted from zero. The upper half 0x7f0e stays the same down to the last
   * field, because 502 entries never carry past 0xffff.
   */
  public static final int add = 0x7f0e0000;

  /**
   * add at 0x7f0e0000 and add_tip at 0x7f0e0001 show how a name sorts directly ahead of any longer
   * name that begins with it. Nothing else in the list starts with "add", so the two values are
   * adjacent.
   */
  public static final int add_tip = 0x7f0e0001;

  /**
   * alarm_ball_1 through alarm_ball_5 sit at 0x7f0e0002 to 0x7f0e0006, so alarm_ball_1 + (n - 1)
   * gives ball n for n from 1 to 5. That holds only while every suffix has one digit: a name such
   * as alarm_ball_10 would sort right after alarm_ball_1 and break the step.
   */
  public static final int alarm_ball_1 = 0x7f0e0002;

  public static final int alarm_ball_2 = 0x7f0e0003;

  public static final int alarm_ball_3 = 0x7f0e0004;

  public static final int alarm_ball_4 = 0x7f0e0005;

  public static final int alarm_ball_5 = 0x7f0e0006;

  /**
   * Order comes from character codes, not from meaning. alarm_ball_5 ends the a-names at 0x06, and
   * bg_draw_road_home takes 0x07 because 'b' follows 'a'. The bg_ names then come before the
   * bluetooth_ names because 'g' (103) is below 'l' (108).
   */
  public static final int bg_draw_road_home = 0x7f0e0007;

  public static final int bg_item_add_empty = 0x7f0e0008;

  public static final int bg_red_round = 0x7f0e0009;

  /**
   * bluetooth_alarm_select (0x0a) comes before bluetooth_alarm_unselect (0x0b) because 's' (115)
   * is below 'u' (117). The same rule puts each select/unselect or selected/unselected pair in the
   * list in that order.
   */
  public static final int bluetooth_alarm_select = 0x7f0e000a;

  public static final int bluetooth_alarm_unselect = 0x7f0e000b;

  public static final int bluetooth_car = 0x7f0e000c;

  public static final int btn_close = 0x7f0e000d;

  public static final int camera_close = 0x7f0e000e;

  public static final int camera_flash_off = 0x7f0e000f;

  public static final int camera_flash_on = 0x7f0e0010;

  public static final int camera_idcard_back = 0x7f0e0011;

  public static final int camera_idcard_front = 0x7f0e0012;

  public static final int camera_result_cancel = 0x7f0e0013;

  public static final int camera_result_ok = 0x7f0e0014;

  public static final int camera_take = 0x7f0e0015;

  /**
   * car (0x16), car_offline (0x17) and card_1 (0x18) show two rules at once. A shorter name sorts
   * before its own extensions, and '_' (code 95) sorts before any lowercase letter such as 'd'
   * (code 100), so car_offline lands ahead of card_1.
   */
  public static final int car = 0x7f0e0016;

  public static final int car_offline = 0x7f0e0017;

  public static final int card_1 = 0x7f0e0018;

  public static final int card_2 = 0x7f0e0019;

  /**
   * card_friends_circle_icon_coordinate takes 0x1a, one after card_2 at 0x19, because the digit
   * '2' (code 50) is below the letter 'f' (code 102). Digits sort ahead of letters throughout this
   * list.
   */
  public static final int card_friends_circle_icon_coordinate = 0x7f0e001a;

  public static final int checked = 0x7f0e001b;

  public static final int circle_button_release = 0x7f0e001c;

  public static final int close = 0x7f0e001d;

  public static final int cluster_sum = 0x7f0e001e;

  public static final int colleague_icon_go_to = 0x7f0e001f;

  public static final int colleague_icon_more = 0x7f0e0020;

  public static final int content_phone = 0x7f0e0021;

  public static final int counsel_delet = 0x7f0e0022;

  public static final int counsel_msg = 0x7f0e0023;

  public static final int counsel_pic = 0x7f0e0024;

  public static final int counsel_play = 0x7f0e0025;

  /**
   * Worked number: current = 0x7f0e0026, and 0x26 is 38, so current is the 39th field when
   * counting from add at 0x7f0e0000.
   */
  public static final int current = 0x7f0e0026;

  public static final int customer = 0x7f0e0027;

  public static final int date = 0x7f0e0028;

  public static final int detailspage_icon_comment = 0x7f0e0029;

  public static final int detailspage_icon_like_dark = 0x7f0e002a;

  public static final int detailspage_icon_like_light = 0x7f0e002b;

  public static final int drive_icon_location = 0x7f0e002c;

  public static final int drive_switch_btn = 0x7f0e002d;

  public static final int drive_switch_off = 0x7f0e002e;

  public static final int drive_switch_on = 0x7f0e002f;

  /**
   * Worked number: empty_data = 0x7f0e0030, and 0x30 is 48, so 48 fields come before it.
   */
  public static final int empty_data = 0x7f0e0030;

  public static final int fleet_bg = 0x7f0e0031;

  public static final int fleet_icon_add = 0x7f0e0032;

  public static final int fleet_icon_establish = 0x7f0e0033;

  public static final int fleet_icon_more = 0x7f0e0034;

  public static final int fleet_icon_next = 0x7f0e0035;

  public static final int fleet_icon_next_grey = 0x7f0e0036;

  public static final int fragment_home_more = 0x7f0e0037;

  /**
   * guide_1 to guide_3 sit at 0x38 to 0x3a. Because each suffix is a single digit, their values
   * rise in step with the number in the name, unlike the two-digit pass_mark run further down.
   */
  public static final int guide_1 = 0x7f0e0038;

  public static final int guide_2 = 0x7f0e0039;

  public static final int guide_3 = 0x7f0e003a;

  public static final int h5_photo_case = 0x7f0e003b;

  /**
   * help_main_filter_light_3x (0x3c) sorts ahead of help_main_filter_normal_3x (0x3d) because 'l'
   * is below 'n'. The shared "_3x" ending plays no part in the order.
   */
  public static final int help_main_filter_light_3x = 0x7f0e003c;

  public static final int help_main_filter_normal_3x = 0x7f0e003d;

  public static final int home_btn_tips = 0x7f0e003e;

  public static final int home_icon_data = 0x7f0e003f;

  public static final int home_icon_newly_added = 0x7f0e0040;

  public static final int home_icon_offline = 0x7f0e0041;

  public static final int home_icon_oil = 0x7f0e0042;

  public static final int home_icon_refresh = 0x7f0e0043;

  public static final int home_item_topic_bg = 0x7f0e0044;

  /**
   * home_location_truck_dark (0x45) comes before home_location_truck_light (0x46) because 'd' is
   * below 'l'. Every dark/light pair here follows the same order, including the home_view_more_btn
   * pairs at 0x57 to 0x5a and the icon_look_ pairs at 0xe2 to 0xe5.
   */
  public static final int home_location_truck_dark = 0x7f0e0045;

  public static final int home_location_truck_light = 0x7f0e0046;

  /**
   * home_navigation (0x47), home_navigation_down (0x48), home_navigation_search (0x49) and
   * home_navigation_search_show (0x4a) form a run of four consecutive values. Each extension
   * follows directly after the name it extends.
   */
  public static final int home_navigation = 0x7f0e0047;

  public static final int home_navigation_down = 0x7f0e0048;

  public static final int home_navigation_search = 0x7f0e0049;

  public static final int home_navigation_search_show = 0x7f0e004a;

  public static final int home_online_refresh = 0x7f0e004b;

  public static final int home_pop_call = 0x7f0e004c;

  public static final int home_pop_icon_close = 0x7f0e004d;

  public static final int home_pop_more = 0x7f0e004e;

  public static final int home_pop_navigation = 0x7f0e004f;

  public static final int home_pop_share = 0x7f0e0050;

  public static final int home_pop_track = 0x7f0e0051;

  public static final int home_pop_trajectory = 0x7f0e0052;

  public static final int home_spot_tips = 0x7f0e0053;

  public static final int home_tips_icon_close = 0x7f0e0054;

  public static final int home_view_icon_close = 0x7f0e0055;

  public static final int home_view_icon_refresh = 0x7f0e0056;

  public static final int home_view_more_btn_next_dark = 0x7f0e0057;

  public static final int home_view_more_btn_next_light = 0x7f0e0058;

  public static final int home_view_more_btn_up_dark = 0x7f0e0059;

  public static final int home_view_more_btn_up_light = 0x7f0e005a;

  /**
   * ic_buy_check (0x5b) and ic_buy_check_01 (0x5c) open the ic_ names, which fill 0x5b to 0x60.
   * They all come before the icon_ names that start at 0x61 because, at the third character, '_'
   * (95) is below 'o' (111).
   */
  public static final int ic_buy_check = 0x7f0e005b;

  public static final int ic_buy_check_01 = 0x7f0e005c;

  public static final int ic_calculator_close = 0x7f0e005d;

  public static final int ic_delete_menu = 0x7f0e005e;

  /**
   * ic_launcher (0x5f) and ic_launcher_round (0x60) sit side by side because the second name only
   * extends the first.
   */
  public static final int ic_launcher = 0x7f0e005f;

  public static final int ic_launcher_round = 0x7f0e0060;

  public static final int icon_add_bluetooth = 0x7f0e0061;

  public static final int icon_add_location = 0x7f0e0062;

  public static final int icon_add_waypoint = 0x7f0e0063;

  public static final int icon_add_waypoints = 0x7f0e0064;

  public static final int icon_alarm_error = 0x7f0e0065;

  public static final int icon_alarm_feedback = 0x7f0e0066;

  public static final int icon_appeal_photo = 0x7f0e0067;

  public static final int icon_arrow_down = 0x7f0e0068;

  public static final int icon_arrow_up = 0x7f0e0069;

  /**
   * icon_arrvias_check takes 0x6a, between icon_arrow_up (0x69) and icon_black_close (0x6b). After
   * the shared "icon_arr", 'o' (111) sorts before 'v' (118); the name is placed exactly as it is
   * spelled.
   */
  public static final int icon_arrvias_check = 0x7f0e006a;

  public static final int icon_black_close = 0x7f0e006b;

  public static final int icon_bluetooth = 0x7f0e006c;

  public static final int icon_camere_change = 0x7f0e006d;

  public static final int icon_car = 0x7f0e006e;

  public static final int icon_cardfriendscircle = 0x7f0e006f;

  public static final int icon_center_custom = 0x7f0e0070;

  public static final int icon_center_share = 0x7f0e0071;

  public static final int icon_choose_close = 0x7f0e0072;

  public static final int icon_city_change = 0x7f0e0073;

  public static final int icon_city_location = 0x7f0e0074;

  public static final int icon_close = 0x7f0e0075;

  public static final int icon_close_help = 0x7f0e0076;

  public static final int icon_close_pop = 0x7f0e0077;

  public static final int icon_comment = 0x7f0e0078;

  public static final int icon_counsel_location = 0x7f0e0079;

  public static final int icon_crear_fleet_search = 0x7f0e007a;

  public static final int icon_creat_fleet_locat = 0x7f0e007b;

  public static final int icon_default_user = 0x7f0e007c;

  public static final int icon_delete = 0x7f0e007d;

  public static final int icon_delete_location = 0x7f0e007e;

  public static final int icon_draw_road = 0x7f0e007f;

  public static final int icon_driver = 0x7f0e0080;

  public static final int icon_driver_oil = 0x7f0e0081;

  public static final int icon_end_help = 0x7f0e0082;

  public static final int icon_end_location = 0x7f0e0083;

  public static final int icon_end_pointer = 0x7f0e0084;

  public static final int icon_expand = 0x7f0e0085;

  public static final int icon_expression = 0x7f0e0086;

  public static final int icon_fans = 0x7f0e0087;

  public static final int icon_favorite = 0x7f0e0088;

  public static final int icon_fleet_add = 0x7f0e0089;

  public static final int icon_fleet_area = 0x7f0e008a;

  public static final int icon_fleet_area_normal = 0x7f0e008b;

  public static final int icon_fleet_ask = 0x7f0e008c;

  public static final int icon_fleet_change = 0x7f0e008d;

  public static final int icon_fleet_close_white = 0x7f0e008e;

  public static final int icon_fleet_comment = 0x7f0e008f;

  public static final int icon_fleet_delete = 0x7f0e0090;

  /**
   * icon_fleet_demo_five, four, one, six, three and two fill 0x91 to 0x96 in letter order of the
   * spelled word. So "one" (0x93) sits above "five" (0x91), and the word cannot be turned into an
   * offset.
   */
  public static final int icon_fleet_demo_five = 0x7f0e0091;

  public static final int icon_fleet_demo_four = 0x7f0e0092;

  public static final int icon_fleet_demo_one = 0x7f0e0093;

  public static final int icon_fleet_demo_six = 0x7f0e0094;

  public static final int icon_fleet_demo_three = 0x7f0e0095;

  public static final int icon_fleet_demo_two = 0x7f0e0096;

  public static final int icon_fleet_expand = 0x7f0e0097;

  public static final int icon_fleet_id_bg = 0x7f0e0098;

  public static final int icon_fleet_id_in_bg = 0x7f0e0099;

  public static final int icon_fleet_locat = 0x7f0e009a;

  public static final int icon_fleet_more = 0x7f0e009b;

  public static final int icon_fleet_more_tips = 0x7f0e009c;

  public static final int icon_fleet_mute = 0x7f0e009d;

  public static final int icon_fleet_navi = 0x7f0e009e;

  public static final int icon_fleet_oil = 0x7f0e009f;

  public static final int icon_fleet_oil_normal = 0x7f0e00a0;

  public static final int icon_fleet_pop_area = 0x7f0e00a1;

  public static final int icon_fleet_pop_details = 0x7f0e00a2;

  public static final int icon_fleet_pop_share = 0x7f0e00a3;

  public static final int icon_fleet_privacy = 0x7f0e00a4;

  public static final int icon_fleet_quack = 0x7f0e00a5;

  /**
   * icon_fleet_share_nouse, _nouse_select and _nouse_selects take 0xa6 to 0xa8.
   * icon_fleet_share_use, _use_select and _use_selects follow at 0xa9 to 0xab, because 'n' sorts
   * below 'u'.
   */
  public static final int icon_fleet_share_nouse = 0x7f0e00a6;

  public static final int icon_fleet_share_nouse_select = 0x7f0e00a7;

  public static final int icon_fleet_share_nouse_selects = 0x7f0e00a8;

  public static final int icon_fleet_share_use = 0x7f0e00a9;

  public static final int icon_fleet_share_use_select = 0x7f0e00aa;

  public static final int icon_fleet_share_use_selects = 0x7f0e00ab;

  public static final int icon_fleet_tips_white = 0x7f0e00ac;

  public static final int icon_follow_location = 0x7f0e00ad;

  public static final int icon_gas = 0x7f0e00ae;

  public static final int icon_go_city = 0x7f0e00af;

  public static final int icon_go_help = 0x7f0e00b0;

  public static final int icon_goto = 0x7f0e00b1;

  public static final int icon_gps_point = 0x7f0e00b2;

  public static final int icon_group_mc = 0x7f0e00b3;

  public static final int icon_group_offline = 0x7f0e00b4;

  public static final int icon_group_online = 0x7f0e00b5;

  public static final int icon_help_close = 0x7f0e00b6;

  public static final int icon_help_details_more = 0x7f0e00b7;

  public static final int icon_help_isclose = 0x7f0e00b8;

  public static final int icon_help_locat = 0x7f0e00b9;

  public static final int icon_help_phone = 0x7f0e00ba;

  public static final int icon_help_save_normal = 0x7f0e00bb;

  public static final int icon_help_save_select = 0x7f0e00bc;

  public static final int icon_help_status_closed = 0x7f0e00bd;

  public static final int icon_help_status_helping = 0x7f0e00be;

  public static final int icon_help_status_site = 0x7f0e00bf;

  public static final int icon_help_status_solved = 0x7f0e00c0;

  public static final int icon_help_supplement = 0x7f0e00c1;

  public static final int icon_help_tab_normal = 0x7f0e00c2;

  public static final int icon_help_tab_select = 0x7f0e00c3;

  public static final int icon_help_type_bg = 0x7f0e00c4;

  public static final int icon_help_video_play = 0x7f0e00c5;

  public static final int icon_home_down = 0x7f0e00c6;

  public static final int icon_home_fleet_bg = 0x7f0e00c7;

  public static final int icon_home_up = 0x7f0e00c8;

  public static final int icon_id_back = 0x7f0e00c9;

  public static final int icon_id_positive = 0x7f0e00ca;

  public static final int icon_invitation_bottom = 0x7f0e00cb;

  public static final int icon_invitation_white = 0x7f0e00cc;

  public static final int icon_lable_room = 0x7f0e00cd;

  public static final int icon_level_bg1 = 0x7f0e00ce;

  public static final int icon_level_bg2 = 0x7f0e00cf;

  public static final int icon_level_bg3 = 0x7f0e00d0;

  public static final int icon_level_bg4 = 0x7f0e00d1;

  public static final int icon_level_clothes = 0x7f0e00d2;

  public static final int icon_level_help = 0x7f0e00d3;

  public static final int icon_level_lab1 = 0x7f0e00d4;

  public static final int icon_level_lab2 = 0x7f0e00d5;

  public static final int icon_level_lab3 = 0x7f0e00d6;

  public static final int icon_level_lab4 = 0x7f0e00d7;

  public static final int icon_level_service = 0x7f0e00d8;

  public static final int icon_level_shop = 0x7f0e00d9;

  public static final int icon_level_sticker = 0x7f0e00da;

  public static final int icon_listener = 0x7f0e00db;

  /**
   * icon_locat (0xdc), icon_locat_again, icon_locat_normal and icon_locat_select (0xdd to 0xdf)
   * come before icon_location (0xe0) and icon_locations (0xe1). That is because "icon_locat_"
   * sorts below "icon_locati": '_' is 95 and 'i' is 105.
   */
  public static final int icon_locat = 0x7f0e00dc;

  public static final int icon_locat_again = 0x7f0e00dd;

  public static final int icon_locat_normal = 0x7f0e00de;

  public static final int icon_locat_select = 0x7f0e00df;

  public static final int icon_location = 0x7f0e00e0;

  public static final int icon_locations = 0x7f0e00e1;

  public static final int icon_look_location_dark = 0x7f0e00e2;

  public static final int icon_look_location_light = 0x7f0e00e3;

  public static final int icon_look_route_dark = 0x7f0e00e4;

  public static final int icon_look_route_light = 0x7f0e00e5;

  public static final int icon_main_video = 0x7f0e00e6;

  public static final int icon_marker = 0x7f0e00e7;

  public static final int icon_mute_normal = 0x7f0e00e8;

  public static final int icon_mute_off = 0x7f0e00e9;

  public static final int icon_mute_select = 0x7f0e00ea;

  public static final int icon_mutualaid = 0x7f0e00eb;

  public static final int icon_next = 0x7f0e00ec;

  public static final int icon_nochat_normal = 0x7f0e00ed;

  public static final int icon_nochat_select = 0x7f0e00ee;

  public static final int icon_notice = 0x7f0e00ef;

  public static final int icon_oil_item = 0x7f0e00f0;

  public static final int icon_pop_arrow = 0x7f0e00f1;

  public static final int icon_pop_room_bg = 0x7f0e00f2;

  public static final int icon_pop_top = 0x7f0e00f3;

  public static final int icon_pop_unlistener_normal = 0x7f0e00f4;

  public static final int icon_publish_nothing = 0x7f0e00f5;

  public static final int icon_reload = 0x7f0e00f6;

  public static final int icon_rescue_sign = 0x7f0e00f7;

  public static final int icon_resuce_time = 0x7f0e00f8;

  public static final int icon_road = 0x7f0e00f9;

  public static final int icon_road_add = 0x7f0e00fa;

  public static final int icon_road_change = 0x7f0e00fb;

  public static final int icon_road_show = 0x7f0e00fc;

  public static final int icon_room_add = 0x7f0e00fd;

  public static final int icon_room_add_user = 0x7f0e00fe;

  public static final int icon_room_close_select = 0x7f0e00ff;

  /**
   * icon_room_close_select at 0x7f0e00ff is the 256th field, and icon_room_green gets 0x7f0e0100
   * through an ordinary carry into the third hex digit. There is no gap at the byte boundary.
   */
  public static final int icon_room_green = 0x7f0e0100;

  public static final int icon_room_in = 0x7f0e0101;

  public static final int icon_room_isfocus = 0x7f0e0102;

  public static final int icon_room_kick_out = 0x7f0e0103;

  public static final int icon_room_red = 0x7f0e0104;

  public static final int icon_room_user_voice = 0x7f0e0105;

  public static final int icon_route_search_end = 0x7f0e0106;

  public static final int icon_route_search_start = 0x7f0e0107;

  public static final int icon_search = 0x7f0e0108;

  public static final int icon_share = 0x7f0e0109;

  public static final int icon_share_circle = 0x7f0e010a;

  public static final int icon_share_delete = 0x7f0e010b;

  public static final int icon_share_download = 0x7f0e010c;

  public static final int icon_share_fleet = 0x7f0e010d;

  public static final int icon_share_help = 0x7f0e010e;

  public static final int icon_share_qq = 0x7f0e010f;

  public static final int icon_share_report = 0x7f0e0110;

  public static final int icon_share_traffic = 0x7f0e0111;

  public static final int icon_share_wx = 0x7f0e0112;

  public static final int icon_share_zone = 0x7f0e0113;

  public static final int icon_shrink = 0x7f0e0114;

  public static final int icon_speak_normal = 0x7f0e0115;

  public static final int icon_speak_select = 0x7f0e0116;

  public static final int icon_start_location = 0x7f0e0117;

  public static final int icon_start_pointer = 0x7f0e0118;

  public static final int icon_tag_qustion = 0x7f0e0119;

  public static final int icon_team_kick_out = 0x7f0e011a;

  public static final int icon_team_notice = 0x7f0e011b;

  public static final int icon_tips = 0x7f0e011c;

  public static final int icon_truck_info = 0x7f0e011d;

  public static final int icon_truck_item = 0x7f0e011e;

  public static final int icon_truck_sample = 0x7f0e011f;

  /**
   * icon_truck_sample (0x11f) is followed by sample1, sample2 and sample3 (0x120 to 0x122), and
   * only then by sample_close (0x123). Digit codes 48 to 57 sort below '_' at 95.
   */
  public static final int icon_truck_sample1 = 0x7f0e0120;

  public static final int icon_truck_sample2 = 0x7f0e0121;

  public static final int icon_truck_sample3 = 0x7f0e0122;

  public static final int icon_truck_sample_close = 0x7f0e0123;

  public static final int icon_unvoice_normal = 0x7f0e0124;

  public static final int icon_unvoice_select = 0x7f0e0125;

  public static final int icon_user_arrow = 0x7f0e0126;

  public static final int icon_voice = 0x7f0e0127;

  public static final int icon_voice_detalis_normal = 0x7f0e0128;

  public static final int icon_voice_detalis_select = 0x7f0e0129;

  public static final int icon_voice_mute_normal = 0x7f0e012a;

  public static final int icon_voice_mute_select = 0x7f0e012b;

  public static final int icon_voice_simple_normal = 0x7f0e012c;

  public static final int icon_voice_simple_select = 0x7f0e012d;

  public static final int icon_wheat_off = 0x7f0e012e;

  public static final int icon_wheat_on = 0x7f0e012f;

  public static final int icon_white_back = 0x7f0e0130;

  public static final int icon_white_close = 0x7f0e0131;

  public static final int icon_wraning = 0x7f0e0132;

  public static final int image_cancel = 0x7f0e0133;

  public static final int image_close = 0x7f0e0134;

  public static final int item_see = 0x7f0e0135;

  public static final int iv_back = 0x7f0e0136;

  /**
   * iv_back (0x136) and iv_back_black (0x137) are another adjacent pair in which the longer name
   * extends the shorter one.
   */
  public static final int iv_back_black = 0x7f0e0137;

  public static final int iv_login_qq = 0x7f0e0138;

  public static final int iv_login_wx = 0x7f0e0139;

  public static final int iv_main_filling = 0x7f0e013a;

  public static final int iv_search = 0x7f0e013b;

  public static final int iv_video_back = 0x7f0e013c;

  public static final int keyboard_icon_delete = 0x7f0e013d;

  public static final int list_icon_next = 0x7f0e013e;

  public static final int list_icon_next_com = 0x7f0e013f;

  public static final int location = 0x7f0e0140;

  public static final int location_end = 0x7f0e0141;

  public static final int location_offline = 0x7f0e0142;

  public static final int location_pointer = 0x7f0e0143;

  public static final int location_start = 0x7f0e0144;

  public static final int login_icon_tips = 0x7f0e0145;

  public static final int login_radio_normal = 0x7f0e0146;

  public static final int login_radio_select = 0x7f0e0147;

  /**
   * login_type_driver_selected (0x148) comes before login_type_driver_unselected (0x149), and the
   * whole driver pair comes ahead of the manager pair (0x14a, 0x14b) because 'd' is below 'm'.
   */
  public static final int login_type_driver_selected = 0x7f0e0148;

  public static final int login_type_driver_unselected = 0x7f0e0149;

  public static final int login_type_manager_selected = 0x7f0e014a;

  public static final int login_type_manager_unselected = 0x7f0e014b;

  public static final int map_small_icon = 0x7f0e014c;

  public static final int map_window_offline = 0x7f0e014d;

  public static final int map_window_online = 0x7f0e014e;

  public static final int menu = 0x7f0e014f;

  public static final int more_icon_average = 0x7f0e0150;

  public static final int more_icon_dangerous = 0x7f0e0151;

  public static final int more_icon_fatigue = 0x7f0e0152;

  public static final int more_icon_length = 0x7f0e0153;

  public static final int more_icon_mileage = 0x7f0e0154;

  public static final int more_icon_rapid_acceleration = 0x7f0e0155;

  public static final int more_icon_speeding = 0x7f0e0156;

  public static final int my_bg = 0x7f0e0157;

  public static final int my_icon_coming_soon = 0x7f0e0158;

  public static final int my_icon_customer_service = 0x7f0e0159;

  public static final int my_icon_drive = 0x7f0e015a;

  public static final int my_icon_edit = 0x7f0e015b;

  public static final int my_icon_help = 0x7f0e015c;

  public static final int my_icon_location = 0x7f0e015d;

  public static final int my_icon_mall = 0x7f0e015e;

  public static final int my_icon_my_card_circle = 0x7f0e015f;

  public static final int my_icon_online = 0x7f0e0160;

  public static final int my_icon_phone_book = 0x7f0e0161;

  public static final int my_icon_tank = 0x7f0e0162;

  public static final int my_icon_trajectory = 0x7f0e0163;

  public static final int my_icon_truck = 0x7f0e0164;

  public static final int my_road_delete = 0x7f0e0165;

  public static final int my_road_see = 0x7f0e0166;

  /**
   * The my_taam_ names (0x167 to 0x169) fall between my_road_see (0x166) and my_team_icon_people
   * (0x16a), because "my_ta" sorts below "my_te". Names are ordered as written.
   */
  public static final int my_taam_icon_delet = 0x7f0e0167;

  public static final int my_taam_icon_turck = 0x7f0e0168;

  public static final int my_taam_notice_card = 0x7f0e0169;

  public static final int my_team_icon_people = 0x7f0e016a;

  public static final int my_team_pic = 0x7f0e016b;

  public static final int my_truck_card_compass = 0x7f0e016c;

  public static final int my_truck_card_normal = 0x7f0e016d;

  public static final int my_truck_icon_delet = 0x7f0e016e;

  public static final int navbar_icon_back = 0x7f0e016f;

  public static final int navigation_bar_icon_add = 0x7f0e0170;

  public static final int network_error = 0x7f0e0171;

  /**
   * offline (0x172) comes before the oil_ names because "of" is below "oi". It sits far from
   * car_offline (0x17) and location_offline (0x142), since only the leading characters decide a
   * name's place.
   */
  public static final int offline = 0x7f0e0172;

  /**
   * oil_button_add_12 (0x173) comes before oil_button_add_20_black (0x174) because '1' is compared
   * with '2' as a character. Numbers inside names sort as text, not by size.
   */
  public static final int oil_button_add_12 = 0x7f0e0173;

  public static final int oil_button_add_20_black = 0x7f0e0174;

  public static final int oil_button_alarm_can = 0x7f0e0175;

  public static final int oil_button_alarm_not = 0x7f0e0176;

  public static final int oil_button_boot = 0x7f0e0177;

  public static final int oil_button_guan = 0x7f0e0178;

  public static final int oil_button_off = 0x7f0e0179;

  public static final int oil_button_open = 0x7f0e017a;

  public static final int oil_button_police = 0x7f0e017b;

  public static final int oil_button_record = 0x7f0e017c;

  public static final int oil_button_scanning = 0x7f0e017d;

  public static final int oil_card_abnormal = 0x7f0e017e;

  public static final int oil_card_alarm_off = 0x7f0e017f;

  public static final int oil_card_four = 0x7f0e0180;

  public static final int oil_card_normal = 0x7f0e0181;

  public static final int oil_card_shut = 0x7f0e0182;

  public static final int oil_card_suspicious = 0x7f0e0183;

  public static final int oil_card_upgrade = 0x7f0e0184;

  public static final int oil_card_vehicle_choose = 0x7f0e0185;

  public static final int oil_card_vehicle_not = 0x7f0e0186;

  public static final int oil_icon_abnormal = 0x7f0e0187;

  public static final int oil_icon_authorization = 0x7f0e0188;

  public static final int oil_icon_complete_big = 0x7f0e0189;

  public static final int oil_icon_complete_gray = 0x7f0e018a;

  public static final int oil_icon_entry_big = 0x7f0e018b;

  public static final int oil_icon_entry_small = 0x7f0e018c;

  public static final int oil_icon_equipment = 0x7f0e018d;

  public static final int oil_icon_failure = 0x7f0e018e;

  public static final int oil_icon_gps_have = 0x7f0e018f;

  public static final int oil_icon_gps_no = 0x7f0e0190;

  public static final int oil_icon_main = 0x7f0e0191;

  public static final int oil_icon_prompt = 0x7f0e0192;

  public static final int oil_icon_radar = 0x7f0e0193;

  public static final int oil_icon_reproduction = 0x7f0e0194;

  public static final int oil_icon_scan = 0x7f0e0195;

  public static final int oil_icon_scanning_big = 0x7f0e0196;

  public static final int oil_icon_scanning_gray = 0x7f0e0197;

  public static final int oil_icon_scanning_small = 0x7f0e0198;

  public static final int oil_icon_secondary = 0x7f0e0199;

  public static final int oil_icon_sensitive = 0x7f0e019a;

  public static final int oil_icon_successful = 0x7f0e019b;

  public static final int oil_icon_upgrade = 0x7f0e019c;

  /**
   * The oil_photo_ names run from 0x19d to 0x1a1, and online follows at 0x1a2. At the second
   * character 'i' (105) is below 'n' (110), so every oil_ name ends up ahead of it.
   */
  public static final int oil_photo_abnormal = 0x7f0e019d;

  public static final int oil_photo_complete = 0x7f0e019e;

  public static final int oil_photo_normal = 0x7f0e019f;

  public static final int oil_photo_off = 0x7f0e01a0;

  public static final int oil_photo_suspicious = 0x7f0e01a1;

  public static final int online = 0x7f0e01a2;

  public static final int pass_mark = 0x7f0e01a3;

  /**
   * Text order puts pass_mark_10 through pass_mark_16 (0x1a5 to 0x1ab) right after pass_mark_1
   * (0x1a4) and before pass_mark_2. So pass_mark_n cannot be computed as pass_mark + n.
   */
  public static final int pass_mark_1 = 0x7f0e01a4;

  public static final int pass_mark_10 = 0x7f0e01a5;

  public static final int pass_mark_11 = 0x7f0e01a6;

  public static final int pass_mark_12 = 0x7f0e01a7;

  public static final int pass_mark_13 = 0x7f0e01a8;

  public static final int pass_mark_14 = 0x7f0e01a9;

  public static final int pass_mark_15 = 0x7f0e01aa;

  public static final int pass_mark_16 = 0x7f0e01ab;

  /**
   * Worked number: pass_mark_2 = 0x7f0e01ac, and 0x1ac - 0x1a3 = 9, so it sits nine above
   * pass_mark, not two. pass_mark_9 ends the run at 0x1b3.
   */
  public static final int pass_mark_2 = 0x7f0e01ac;

  public static final int pass_mark_3 = 0x7f0e01ad;

  public static final int pass_mark_4 = 0x7f0e01ae;

  public static final int pass_mark_5 = 0x7f0e01af;

  public static final int pass_mark_6 = 0x7f0e01b0;

  public static final int pass_mark_7 = 0x7f0e01b1;

  public static final int pass_mark_8 = 0x7f0e01b2;

  public static final int pass_mark_9 = 0x7f0e01b3;

  public static final int plus = 0x7f0e01b4;

  public static final int profilephoto = 0x7f0e01b5;

  public static final int publish_btn_shoot = 0x7f0e01b6;

  public static final int publish_btn_shooting = 0x7f0e01b7;

  public static final int publish_edit_btn_add = 0x7f0e01b8;

  public static final int publish_icon_item_select = 0x7f0e01b9;

  public static final int publish_icon_person = 0x7f0e01ba;

  public static final int pubulish_add = 0x7f0e01bb;

  public static final int rb_device_info_choose_3x = 0x7f0e01bc;

  public static final int rb_device_info_unchoose_3x = 0x7f0e01bd;

  public static final int remark = 0x7f0e01be;

  public static final int replay_icon_begin_location = 0x7f0e01bf;

  public static final int replay_icon_end_location = 0x7f0e01c0;

  public static final int replay_icon_offline_location = 0x7f0e01c1;

  public static final int replay_icon_start = 0x7f0e01c2;

  public static final int replay_icon_stop = 0x7f0e01c3;

  public static final int report_icon_next = 0x7f0e01c4;

  public static final int road_line = 0x7f0e01c5;

  /**
   * route_aviod_congestion_ (0x1c6 to 0x1c8) comes ahead of route_avoid_charges_ (0x1c9 to 0x1cb)
   * because, after "route_av", 'i' sorts below 'o'. Within each trio the order is normal, select,
   * white.
   */
  public static final int route_aviod_congestion_normal = 0x7f0e01c6;

  public static final int route_aviod_congestion_select = 0x7f0e01c7;

  public static final int route_aviod_congestion_white = 0x7f0e01c8;

  public static final int route_avoid_charges_normal = 0x7f0e01c9;

  public static final int route_avoid_charges_select = 0x7f0e01ca;

  public static final int route_avoid_charges_white = 0x7f0e01cb;

  /**
   * route_high_road_ (0x1cc to 0x1ce) comes before route_no_high_road_ (0x1cf to 0x1d1) because
   * 'h' is below 'n'. Each trio again runs normal, select, white.
   */
  public static final int route_high_road_normal = 0x7f0e01cc;

  public static final int route_high_road_select = 0x7f0e01cd;

  public static final int route_high_road_white = 0x7f0e01ce;

  public static final int route_no_high_road_normal = 0x7f0e01cf;

  public static final int route_no_high_road_select = 0x7f0e01d0;

  public static final int route_no_high_road_white = 0x7f0e01d1;

  public static final int scann = 0x7f0e01d2;

  public static final int search_history_delete = 0x7f0e01d3;

  public static final int search_icon_add = 0x7f0e01d4;

  public static final int search_icon_jump = 0x7f0e01d5;

  public static final int search_item_delete = 0x7f0e01d6;

  public static final int shot_btn_shutter = 0x7f0e01d7;

  public static final int speed = 0x7f0e01d8;

  public static final int speed_circle_indicator = 0x7f0e01d9;

  public static final int speed_offline = 0x7f0e01da;

  public static final int start = 0x7f0e01db;

  public static final int team_map_user_bg = 0x7f0e01dc;

  public static final int theft_picture = 0x7f0e01dd;

  /**
   * time_first (0x1de), time_second, time_second_dark, time_third and time_third_dark (0x1e2)
   * follow letter order, and each dark variant sits directly after its base name.
   */
  public static final int time_first = 0x7f0e01de;

  public static final int time_second = 0x7f0e01df;

  public static final int time_second_dark = 0x7f0e01e0;

  public static final int time_third = 0x7f0e01e1;

  public static final int time_third_dark = 0x7f0e01e2;

  public static final int tool_icon_attendance = 0x7f0e01e3;

  public static final int tool_icon_card_circle = 0x7f0e01e4;

  public static final int tool_icon_mall = 0x7f0e01e5;

  /**
   * tool_icon_ranking (0x1e6) is followed by tool_icon_ranking_01 through tool_icon_ranking_03
   * (0x1e7 to 0x1e9). Zero-padded two-digit suffixes keep numeric order, which
   * single-digit-then-two-digit suffixes like pass_mark do not.
   */
  public static final int tool_icon_ranking = 0x7f0e01e6;

  public static final int tool_icon_ranking_01 = 0x7f0e01e7;

  public static final int tool_icon_ranking_02 = 0x7f0e01e8;

  public static final int tool_icon_ranking_03 = 0x7f0e01e9;

  public static final int tool_icon_risk = 0x7f0e01ea;

  public static final int topic_icon = 0x7f0e01eb;

  /**
   * traffic_texture_gray (0x1ec) comes before traffic_texture_green (0x1ed) because "gra" sorts
   * below "gre".
   */
  public static final int traffic_texture_gray = 0x7f0e01ec;

  public static final int traffic_texture_green = 0x7f0e01ed;

  public static final int trajectory_btn_back = 0x7f0e01ee;

  public static final int truck_details_icon_down = 0x7f0e01ef;

  public static final int unchecked = 0x7f0e01f0;

  public static final int update = 0x7f0e01f1;

  public static final int user_card_edit = 0x7f0e01f2;

  /**
   * vehicle_button_customer_service (0x1f3) and vehicle_button_drop (0x1f4) are ordered by 'c'
   * sorting below 'd'.
   */
  public static final int vehicle_button_customer_service = 0x7f0e01f3;

  public static final int vehicle_button_drop = 0x7f0e01f4;

  /**
   * video_icon_play is the last field, at 0x7f0e01f5. 0x1f5 is 501, so counting from 0x0000 the
   * list holds 502 fields, and the next value in the pattern would be 0x7f0e01f6.
   */
  public static final int video_icon_play = 0x7f0e01f5;
}
