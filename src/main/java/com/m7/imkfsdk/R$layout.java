/*
 * Holds int constants, one per layout name, which the rest of the program uses by field name
 * instead of by number. Every field is public static final with a literal initializer, so each one
 * is a compile-time constant that javac copies into the code of any class that reads it. A changed
 * value here therefore reaches callers only once they are recompiled. There are no methods or
 * state, and no two fields share a value, so each value maps back to exactly one field.
 */
package com.m7.imkfsdk;

/**
 * Being final, the class cannot be subclassed, and since every member is static no instance is
 * needed to read any of them.
 */
public final class R$layout {

    /**
     * Starts a run of 28 consecutive values: each abc_ field below is one more than the one
     * before, ending with abc_tooltip at 2131492907.
     */
    public static final int abc_action_bar_title_item = 2131492880;

    public static final int abc_action_bar_up_container = 2131492881;

    public static final int abc_action_menu_item_layout = 2131492882;

    public static final int abc_action_menu_layout = 2131492883;

    public static final int abc_action_mode_bar = 2131492884;

    public static final int abc_action_mode_close_item_material = 2131492885;

    public static final int abc_activity_chooser_view = 2131492886;

    public static final int abc_activity_chooser_view_list_item = 2131492887;

    public static final int abc_alert_dialog_button_bar_material = 2131492888;

    public static final int abc_alert_dialog_material = 2131492889;

    public static final int abc_alert_dialog_title_material = 2131492890;

    public static final int abc_cascading_menu_item_layout = 2131492891;

    public static final int abc_dialog_title_material = 2131492892;

    public static final int abc_expanded_menu_layout = 2131492893;

    public static final int abc_list_menu_item_checkbox = 2131492894;

    public static final int abc_list_menu_item_icon = 2131492895;

    public static final int abc_list_menu_item_layout = 2131492896;

    public static final int abc_list_menu_item_radio = 2131492897;

    public static final int abc_popup_menu_header_item_layout = 2131492898;

    public static final int abc_popup_menu_item_layout = 2131492899;

    public static final int abc_screen_content_include = 2131492900;

    public static final int abc_screen_simple = 2131492901;

    public static final int abc_screen_simple_overlay_action_mode = 2131492902;

    public static final int abc_screen_toolbar = 2131492903;

    public static final int abc_search_dropdown_item_icons_2line = 2131492904;

    public static final int abc_search_view = 2131492905;

    public static final int abc_select_dialog_material = 2131492906;

    public static final int abc_tooltip = 2131492907;

    /**
     * act_web takes 2131492908, the value right after abc_tooltip, while the next two fields jump
     * to 2131492945 and 2131492950.
     */
    public static final int act_web = 2131492908;

    public static final int activity_commonproblems = 2131492945;

    public static final int activity_detailproblems = 2131492950;

    /**
     * Declaration order does not follow numeric order here: acticity_list, at 2131492910, is
     * smaller than both fields above it, so no code should assume the constants are sorted by
     * value or find one by its position.
     */
    public static final int acticity_list = 2131492910;

    /**
     * After the values above, which top out at 2131492950, the alert_dialog fields run from
     * 2131493025 to 2131493029 in steps of one; no field in this class holds the values in
     * between.
     */
    public static final int alert_dialog = 2131493025;

    public static final int alert_dialog_image = 2131493026;

    public static final int alert_dialog_pick_three = 2131493027;

    public static final int alert_dialog_pick_two = 2131493028;

    public static final int alert_dialog_xieyi = 2131493029;

    public static final int brvah_quick_view_load_more = 2131493033;

    public static final int custom_dialog = 2131493047;

    /**
     * The design_ fields form one consecutive block of thirteen values, 2131493050 through
     * 2131493062.
     */
    public static final int design_bottom_navigation_item = 2131493050;

    public static final int design_bottom_sheet_dialog = 2131493051;

    public static final int design_layout_snackbar = 2131493052;

    public static final int design_layout_snackbar_include = 2131493053;

    public static final int design_layout_tab_icon = 2131493054;

    public static final int design_layout_tab_text = 2131493055;

    public static final int design_menu_item_action_area = 2131493056;

    public static final int design_navigation_item = 2131493057;

    public static final int design_navigation_item_header = 2131493058;

    public static final int design_navigation_item_separator = 2131493059;

    public static final int design_navigation_item_subheader = 2131493060;

    public static final int design_navigation_menu = 2131493061;

    public static final int design_navigation_menu_item = 2131493062;

    /**
     * From here the values climb with gaps, for example dialog_loading at 2131493079 and
     * dialog_toast at 2131493084, so the difference between two fields says nothing about how many
     * fields lie between them.
     */
    public static final int dialog_loading = 2131493079;

    public static final int dialog_toast = 2131493084;

    public static final int fragment_list = 2131493119;

    public static final int item_chat_tag_label = 2131493152;

    public static final int item_common_questions = 2131493157;

    public static final int item_detail_question = 2131493163;

    public static final int item_hint_view = 2131493172;

    public static final int item_logistics_progress = 2131493182;

    public static final int item_pick = 2131493194;

    /**
     * item_shop_child and item_shop_group hold adjacent values, 2131493205 and 2131493206.
     */
    public static final int item_shop_child = 2131493205;

    public static final int item_shop_group = 2131493206;

    /**
     * The kf_ fields form the longest unbroken run in the class: kf_activity_chat at 2131493217
     * through kf_viewpager_item_more at 2131493253, 37 values, each one more than the last.
     */
    public static final int kf_activity_chat = 2131493217;

    public static final int kf_activity_image_look = 2131493218;

    /**
     * The kf_chat_row_ fields fill 2131493219 to 2131493239, twenty-one consecutive values; some
     * names have both an _rx and a _tx form and others only one, and each form has its own value.
     */
    public static final int kf_chat_row_break_tip_rx = 2131493219;

    public static final int kf_chat_row_card = 2131493220;

    public static final int kf_chat_row_file_rx = 2131493221;

    public static final int kf_chat_row_file_tx = 2131493222;

    public static final int kf_chat_row_iframe_rx = 2131493223;

    public static final int kf_chat_row_image_rx = 2131493224;

    public static final int kf_chat_row_image_tx = 2131493225;

    public static final int kf_chat_row_investigate = 2131493226;

    public static final int kf_chat_row_logistics_rx = 2131493227;

    public static final int kf_chat_row_logistics_tx = 2131493228;

    public static final int kf_chat_row_new_card_info_click_tx = 2131493229;

    public static final int kf_chat_row_newcard_info_tx = 2131493230;

    public static final int kf_chat_row_received_newcardinfo_rx = 2131493231;

    public static final int kf_chat_row_rich_rx = 2131493232;

    public static final int kf_chat_row_rich_tx = 2131493233;

    public static final int kf_chat_row_text_rx = 2131493234;

    public static final int kf_chat_row_text_tx = 2131493235;

    public static final int kf_chat_row_trip_rx = 2131493236;

    public static final int kf_chat_row_video_rx = 2131493237;

    public static final int kf_chat_row_voice_rx = 2131493238;

    public static final int kf_chat_row_voice_tx = 2131493239;

    public static final int kf_chatlist_header = 2131493240;

    public static final int kf_dialog_common = 2131493241;

    public static final int kf_dialog_investigate = 2131493242;

    public static final int kf_dialog_loading = 2131493243;

    public static final int kf_dialog_offline = 2131493244;

    public static final int kf_dialog_recorder = 2131493245;

    public static final int kf_head_private_letter = 2131493246;

    public static final int kf_investigate_item = 2131493247;

    public static final int kf_investigate_list = 2131493248;

    public static final int kf_offline_edittext = 2131493249;

    public static final int kf_tag_view = 2131493250;

    public static final int kf_textview_flowlayout = 2131493251;

    public static final int kf_viewpager_item_face = 2131493252;

    public static final int kf_viewpager_item_more = 2131493253;

    /**
     * layout_bottomsheet and layout_bottomsheet_progress are consecutive, 2131493256 and
     * 2131493257, after 2131493254 and 2131493255 are skipped.
     */
    public static final int layout_bottomsheet = 2131493256;

    public static final int layout_bottomsheet_progress = 2131493257;

    public static final int layout_item = 2131493261;

    public static final int layout_refresh_footer = 2131493264;

    /**
     * mtrl_layout_snackbar and its _include field are adjacent values, as are
     * design_layout_snackbar and its _include field above, yet the two pairs are distinct ids and
     * are not interchangeable.
     */
    public static final int mtrl_layout_snackbar = 2131493294;

    public static final int mtrl_layout_snackbar_include = 2131493295;

    /**
     * The notification_ fields skip values, from 2131493308 to 2131493315 and from 2131493316 to
     * 2131493320, and no field here holds the values in those gaps.
     */
    public static final int notification_action = 2131493307;

    public static final int notification_action_tombstone = 2131493308;

    public static final int notification_template_custom_big = 2131493315;

    public static final int notification_template_icon_group = 2131493316;

    public static final int notification_template_part_chronometer = 2131493320;

    public static final int notification_template_part_time = 2131493321;

    public static final int page_empty_data = 2131493323;

    public static final int page_network_error = 2131493325;

    public static final int permissionx_default_dialog_layout = 2131493328;

    public static final int permissionx_permission_item = 2131493329;

    public static final int pop_actionsheet = 2131493354;

    public static final int popup_item = 2131493380;

    /**
     * The three select_dialog_ fields are consecutive, 2131493396 to 2131493398.
     */
    public static final int select_dialog_item_material = 2131493396;

    public static final int select_dialog_multichoice_material = 2131493397;

    public static final int select_dialog_singlechoice_material = 2131493398;

    public static final int support_simple_spinner_dropdown_item = 2131493405;

    public static final int tcp_exit_dialog = 2131493408;

    public static final int titlebar = 2131493426;

    public static final int view_load_more = 2131493454;

    public static final int view_titlebar = 2131493477;

    /**
     * view_toast, 2131493478, is the largest value in this class and sits right after
     * view_titlebar; dialog_toast above is a separate constant with its own value.
     */
    public static final int view_toast = 2131493478;
}
