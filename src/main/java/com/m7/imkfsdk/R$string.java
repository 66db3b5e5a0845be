/*
 * Holds int constants, one per string name, each a public static final literal that javac inlines
 * into calling code, so callers must be rebuilt to see a changed value. There is no state or
 * behaviour beyond the fields, and every value differs from every other in this class.
 */
package com.m7.imkfsdk;

public final class R$string {

    /**
     * The abc_ fields start at 2131820544 and go up by one each, ending with
     * abc_toolbar_collapse_description at 2131820570, 27 values in all.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * app_name follows directly at 2131820571; 2131820573 is then skipped, so
     * bottom_sheet_behavior lands on 2131820574.
     */
    public static final int app_name = 2131820571;

    public static final int appbar_scrolling_view_behavior = 2131820572;

    public static final int bottom_sheet_behavior = 2131820574;

    /**
     * The brvah_ fields run from 2131820575 to 2131820578 and continue without a break into cancel
     * and cancelsend at 2131820579 and 2131820580.
     */
    public static final int brvah_app_name = 2131820575;

    public static final int brvah_load_end = 2131820576;

    public static final int brvah_load_failed = 2131820577;

    public static final int brvah_loading = 2131820578;

    public static final int cancel = 2131820579;

    public static final int cancelsend = 2131820580;

    public static final int character_counter_content_description = 2131820581;

    /**
     * character_counter_pattern is 2131820583, two above the field before it; no field here holds
     * 2131820582.
     */
    public static final int character_counter_pattern = 2131820583;

    public static final int chat_evaluate = 2131820584;

    public static final int chat_file = 2131820585;

    public static final int chat_img = 2131820586;

    public static final int chat_question = 2131820587;

    /**
     * This close is 2131820592 and is not the mipmap close constant, which has a different value;
     * since both fields share a simple name, pick the one you need by its class.
     */
    public static final int close = 2131820592;

    public static final int complete = 2131820593;

    public static final int content = 2131820595;

    public static final int downloading = 2131820610;

    public static final int doyouneedother = 2131820611;

    /**
     * After doyouneedother at 2131820611, the values jump by 44 to this field.
     */
    public static final int fab_transformation_scrim_behavior = 2131820655;

    public static final int fab_transformation_sheet_behavior = 2131820656;

    public static final int file_name = 2131820657;

    public static final int fragmentation_stack_help = 2131820658;

    public static final int fragmentation_stack_view = 2131820659;

    public static final int good = 2131820660;

    public static final int haddownload = 2131820661;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820663;

    public static final int investigate = 2131820668;

    public static final int leavemsg = 2131820672;

    public static final int logout = 2131820676;

    public static final int mtrl_chip_close_icon_content_description = 2131820680;

    public static final int name = 2131820714;

    public static final int need = 2131820715;

    public static final int need_permissions = 2131820719;

    public static final int no_permissions = 2131820724;

    /**
     * Declaration order differs from numeric order here: noneed is 2131820727, but nohelp,
     * declared after it, is 2131820726, so nothing should rely on the fields being sorted by
     * value.
     */
    public static final int noneed = 2131820727;

    public static final int nohelp = 2131820726;

    /**
     * notnetwork begins a consecutive run of twenty values, 2131820729 to 2131820748, that
     * continues through the permissionx_ fields.
     */
    public static final int notnetwork = 2131820729;

    public static final int notpermession = 2131820730;

    public static final int now_robit = 2131820731;

    /**
     * number02 is 2131820732 and numbers01 is 2131820733, so the larger value belongs to the field
     * whose name ends in 01; the names give no clue to the numbers.
     */
    public static final int number02 = 2131820732;

    public static final int numbers01 = 2131820733;

    public static final int other_writing = 2131820734;

    public static final int password_toggle_content_description = 2131820735;

    public static final int path_password_eye = 2131820736;

    public static final int path_password_eye_mask_strike_through = 2131820737;

    public static final int path_password_eye_mask_visible = 2131820738;

    public static final int path_password_strike_through = 2131820739;

    public static final int peer_no_number = 2131820740;

    public static final int people_isleave = 2131820741;

    public static final int people_not_online = 2131820742;

    public static final int people_now = 2131820743;

    public static final int permissionx_access_background_location = 2131820744;

    public static final int permissionx_manage_external_storage = 2131820745;

    public static final int permissionx_request_install_packages = 2131820746;

    public static final int permissionx_system_alert_window = 2131820747;

    public static final int permissionx_write_settings = 2131820748;

    /**
     * pleaseleavemsg jumps to 2131820812, 64 above permissionx_write_settings.
     */
    public static final int pleaseleavemsg = 2131820812;

    public static final int reading = 2131820815;

    public static final int receivepeopleaction = 2131820816;

    /**
     * The three recorder_ fields are consecutive, 2131820818 to 2131820820.
     */
    public static final int recorder_normal = 2131820818;

    public static final int recorder_recording = 2131820819;

    public static final int recorder_want_cancel = 2131820820;

    /**
     * The fields from satisfy_title through submit_leavemsg form another unbroken run of eleven
     * values, 2131820822 to 2131820832.
     */
    public static final int satisfy_title = 2131820822;

    public static final int sdkinitwrong = 2131820823;

    public static final int search_menu_title = 2131820824;

    public static final int seiveceforyou = 2131820825;

    public static final int send = 2131820826;

    public static final int sended = 2131820827;

    public static final int sendfiletoobig = 2131820828;

    public static final int setting = 2131820829;

    public static final int sorryconfigurationiswrong = 2131820830;

    public static final int status_bar_notification_info_overflow = 2131820831;

    public static final int submit_leavemsg = 2131820832;

    /**
     * thinks_01 and thinks_02 hold adjacent values, 2131820835 and 2131820836.
     */
    public static final int thinks_01 = 2131820835;

    public static final int thinks_02 = 2131820836;

    public static final int titlename = 2131820837;

    /**
     * topeople is 2131820839, skipping 2131820838 after titlename.
     */
    public static final int topeople = 2131820839;

    public static final int topeoplesucceed = 2131820840;

    public static final int url_failure = 2131820852;

    public static final int wait_link = 2131820854;

    public static final int warm_prompt = 2131820855;

    public static final int writedrown_msg = 2131820856;

    /**
     * yeshelp, at 2131820860, is the largest value in this class.
     */
    public static final int yeshelp = 2131820860;
}
