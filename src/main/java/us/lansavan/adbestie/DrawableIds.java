/*
 * Holds a fixed set of named int constants so that other code can refer to each value by name
 * instead of writing the raw number. Every value here has the same upper sixteen bits, 0x7f02.
 * Only the lower sixteen bits tell the constants apart inside the class, and the upper half keeps
 * them apart from the 0x7f0e values in ViewIds. Fields are listed in name order, and their values
 * mostly rise with that order but skip many numbers along the way. No state is kept and nothing
 * has to be called first, because each field is a compile-time constant.
 */
package us.lansavan.adbestie;

/**
 * Each field is static final int with a literal initializer, so the Java compiler copies the
 * literal into every class that uses it. Editing a value here changes nothing in those classes
 * until they are recompiled as well. Reading one of these fields also does not load or initialize
 * this class.
 */
public final class DrawableIds {
    /**
     * This is the smallest value in the class. In decimal, 0x7f020002 is 2130837506, made up of
     * 0x7f000000 (2130706432) plus 0x20000 (131072) plus 2. A plain decimal print of the number
     * shows that figure, and the low half 0x0002 is what separates it from the other fields here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020002;
    public static final int abc_action_bar_item_background_material = 0x7f020003;
    public static final int abc_btn_borderless_material = 0x7f020004;
    public static final int abc_btn_check_material = 0x7f020005;
    /**
     * The suffixes 000 and 015 are not reflected in the values. This field and the next hold the
     * adjacent integers 0x7f020006 and 0x7f020007, so the suffix cannot be computed from the
     * number, nor the number from the suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020006;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020007;
    public static final int abc_btn_colored_material = 0x7f020008;
    public static final int abc_btn_default_mtrl_shape = 0x7f020009;
    public static final int abc_btn_radio_material = 0x7f02000a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000c;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000d;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000e;
    /**
     * The same holds for the five-digit suffixes 00001 and 00012, whose values 0x7f02000f and
     * 0x7f020010 are consecutive. The low half carries from 0x000f to 0x0010 and leaves the 0x7f02
     * upper half unchanged.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000f;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020010;
    public static final int abc_cab_background_internal_bg = 0x7f020011;
    public static final int abc_cab_background_top_material = 0x7f020012;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f020013;
    public static final int abc_control_background_material = 0x7f020014;
    public static final int abc_dialog_material_background_dark = 0x7f020015;
    public static final int abc_dialog_material_background_light = 0x7f020016;
    public static final int abc_edit_text_material = 0x7f020017;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020018;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f02001a;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001c;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001e;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001f;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020020;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020021;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f020022;
    /**
     * The 16dp and 36dp variants are separate constants with adjacent values, 0x7f020023 and
     * 0x7f020024. Choosing a size therefore means choosing a field, not deriving a value from the
     * number in its name.
     */
    public static final int abc_ic_star_black_16dp = 0x7f020023;
    public static final int abc_ic_star_black_36dp = 0x7f020024;
    public static final int abc_ic_star_half_black_16dp = 0x7f020025;
    public static final int abc_ic_star_half_black_36dp = 0x7f020026;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020027;
    public static final int abc_item_background_holo_dark = 0x7f020028;
    public static final int abc_item_background_holo_light = 0x7f020029;
    public static final int abc_list_divider_mtrl_alpha = 0x7f02002a;
    public static final int abc_list_focused_holo = 0x7f02002b;
    public static final int abc_list_longpressed_holo = 0x7f02002c;
    public static final int abc_list_pressed_holo_dark = 0x7f02002d;
    public static final int abc_list_pressed_holo_light = 0x7f02002e;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002f;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020030;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020031;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020032;
    public static final int abc_list_selector_holo_dark = 0x7f020033;
    public static final int abc_list_selector_holo_light = 0x7f020034;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020035;
    public static final int abc_popup_background_mtrl_mult = 0x7f020036;
    public static final int abc_ratingbar_full_material = 0x7f020037;
    public static final int abc_ratingbar_indicator_material = 0x7f020038;
    public static final int abc_ratingbar_small_material = 0x7f020039;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f02003a;
    /**
     * This pair follows the rule of the 000/015 pair above: the suffixes 000 and 005 map to the
     * consecutive values 0x7f02003b and 0x7f02003c.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003c;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003d;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003e;
    public static final int abc_seekbar_thumb_material = 0x7f02003f;
    public static final int abc_seekbar_track_material = 0x7f020040;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f020041;
    public static final int abc_spinner_textfield_background_material = 0x7f020042;
    public static final int abc_switch_thumb_material = 0x7f020043;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020044;
    public static final int abc_tab_indicator_material = 0x7f020045;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020046;
    public static final int abc_text_cursor_material = 0x7f020047;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020048;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020049;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02004a;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02004b;
    public static final int abc_textfield_search_material = 0x7f02004c;
    /**
     * After the last abc_ value, 0x7f02004c, this field jumps to 0x7f02004f. No field here holds
     * 0x7f02004d or 0x7f02004e, so the values do not form a dense range and cannot be walked by
     * counting up from the first one.
     */
    public static final int actionbar_shadow = 0x7f02004f;
    /**
     * A larger jump occurs here, from 0x7f02004f to 0x7f0200bb, a difference of 0x6c (108). Code
     * that maps a value back to a name has to search the fields and cannot use an offset from the
     * start.
     */
    public static final int camera_focus_icon = 0x7f0200bb;
    public static final int camera_focus_icon_mid = 0x7f0200bc;
    public static final int common_back_btn = 0x7f020109;
    public static final int common_back_btn_click = 0x7f02010a;
    public static final int common_back_btn_normal = 0x7f02010b;
    public static final int common_btn_bg = 0x7f02010c;
    public static final int common_dialog_bg = 0x7f02010d;
    public static final int custom_progress_dialog = 0x7f02010f;
    public static final int custom_progress_dialog_dark = 0x7f020110;
    public static final int design_fab_background = 0x7f020111;
    public static final int design_snackbar_background = 0x7f020112;
    /**
     * This value lies 0x10a (266) above design_snackbar_background at 0x7f020112, another stretch
     * of numbers that no field in the class uses.
     */
    public static final int edit_save_confirm = 0x7f02021c;
    public static final int fab_close_icon = 0x7f020237;
    public static final int facebook_icon = 0x7f02023a;
    public static final int facebook_install_btn_bk = 0x7f02023b;
    public static final int facebook_install_btn_bk_normal = 0x7f02023c;
    public static final int facebook_install_btn_bk_press = 0x7f02023d;
    /**
     * The filter_icon_ fields take consecutive values in name order, from 0x7f02023f through
     * 0x7f02028d with no hole. That makes 0x28d - 0x23f + 1 = 79 fields, and within this run alone
     * the name order and the value order agree.
     */
    public static final int filter_icon_alice = 0x7f02023f;
    public static final int filter_icon_alley = 0x7f020240;
    public static final int filter_icon_alone = 0x7f020241;
    public static final int filter_icon_andy = 0x7f020242;
    public static final int filter_icon_autumn = 0x7f020243;
    public static final int filter_icon_bella = 0x7f020244;
    public static final int filter_icon_belt = 0x7f020245;
    public static final int filter_icon_blossom = 0x7f020246;
    public static final int filter_icon_bluelight = 0x7f020247;
    public static final int filter_icon_bruce = 0x7f020248;
    public static final int filter_icon_bubble = 0x7f020249;
    public static final int filter_icon_chloe = 0x7f02024a;
    public static final int filter_icon_city = 0x7f02024b;
    public static final int filter_icon_cloudy = 0x7f02024c;
    public static final int filter_icon_color = 0x7f02024d;
    public static final int filter_icon_contax = 0x7f02024e;
    public static final int filter_icon_dazzle = 0x7f02024f;
    public static final int filter_icon_dora = 0x7f020250;
    public static final int filter_icon_eric = 0x7f020251;
    public static final int filter_icon_eva = 0x7f020252;
    public static final int filter_icon_fades = 0x7f020253;
    public static final int filter_icon_fiona = 0x7f020254;
    public static final int filter_icon_forest = 0x7f020255;
    public static final int filter_icon_fringe = 0x7f020256;
    public static final int filter_icon_galaxy = 0x7f020257;
    public static final int filter_icon_grace = 0x7f020258;
    public static final int filter_icon_gradient = 0x7f020259;
    public static final int filter_icon_hannah = 0x7f02025a;
    public static final int filter_icon_hassel = 0x7f02025b;
    public static final int filter_icon_home = 0x7f02025c;
    public static final int filter_icon_izzy = 0x7f02025d;
    public static final int filter_icon_joyce = 0x7f02025e;
    public static final int filter_icon_kelvin = 0x7f02025f;
    public static final int filter_icon_kyle = 0x7f020260;
    public static final int filter_icon_lattice = 0x7f020261;
    public static final int filter_icon_laura = 0x7f020262;
    public static final int filter_icon_leica = 0x7f020263;
    public static final int filter_icon_leslie = 0x7f020264;
    public static final int filter_icon_light = 0x7f020265;
    public static final int filter_icon_lines = 0x7f020266;
    public static final int filter_icon_magazine = 0x7f020267;
    public static final int filter_icon_maniya = 0x7f020268;
    public static final int filter_icon_meet = 0x7f020269;
    public static final int filter_icon_mia = 0x7f02026a;
    public static final int filter_icon_modern = 0x7f02026b;
    public static final int filter_icon_nikki = 0x7f02026c;
    public static final int filter_icon_olivia = 0x7f02026d;
    public static final int filter_icon_original = 0x7f02026e;
    public static final int filter_icon_painting = 0x7f02026f;
    public static final int filter_icon_pauxmas = 0x7f020270;
    public static final int filter_icon_pentax = 0x7f020271;
    public static final int filter_icon_petal = 0x7f020272;
    public static final int filter_icon_piper = 0x7f020273;
    public static final int filter_icon_queenie = 0x7f020274;
    public static final int filter_icon_rachel = 0x7f020275;
    public static final int filter_icon_richard = 0x7f020276;
    public static final int filter_icon_rollei = 0x7f020277;
    public static final int filter_icon_shades = 0x7f020278;
    public static final int filter_icon_shine = 0x7f020279;
    public static final int filter_icon_simeon = 0x7f02027a;
    public static final int filter_icon_sofie = 0x7f02027b;
    public static final int filter_icon_speckle = 0x7f02027c;
    public static final int filter_icon_spring = 0x7f02027d;
    public static final int filter_icon_stay = 0x7f02027e;
    public static final int filter_icon_summer = 0x7f02027f;
    public static final int filter_icon_taylor = 0x7f020280;
    public static final int filter_icon_tony = 0x7f020281;
    public static final int filter_icon_twinkle = 0x7f020282;
    public static final int filter_icon_uma = 0x7f020283;
    public static final int filter_icon_vincent = 0x7f020284;
    public static final int filter_icon_vivien = 0x7f020285;
    public static final int filter_icon_wild = 0x7f020286;
    public static final int filter_icon_winnie = 0x7f020287;
    public static final int filter_icon_winter = 0x7f020288;
    public static final int filter_icon_xena = 0x7f020289;
    public static final int filter_icon_yoko = 0x7f02028a;
    public static final int filter_icon_zeiss = 0x7f02028b;
    public static final int filter_icon_zoe = 0x7f02028c;
    public static final int filter_icon_zz27 = 0x7f02028d;
    /**
     * filter_lock_icon continues the run at 0x7f02028e. The next field skips 0x7f02028f, and the
     * filter_unlock_ group then resumes at 0x7f020290 and runs through 0x7f020294.
     */
    public static final int filter_lock_icon = 0x7f02028e;
    public static final int filter_unlock_1 = 0x7f020290;
    public static final int filter_unlock_2 = 0x7f020291;
    public static final int filter_unlock_add = 0x7f020292;
    public static final int filter_unlock_diamond = 0x7f020293;
    public static final int filter_unlock_preview = 0x7f020294;
    public static final int home_topbar_logo = 0x7f0202c8;
    public static final int icon_mainloading = 0x7f0202d7;
    public static final int ignore_app = 0x7f0202d8;
    /**
     * The _0 and _1 fields sit one and two above ignore_app (0x7f0202d8, 0x7f0202d9, 0x7f0202da).
     * The same layout appears in the score_app group below, at 0x7f02034e, 0x7f02034f and
     * 0x7f020350. The trailing digit equals the offset from the _0 field only because the values
     * were assigned that way.
     */
    public static final int ignore_app_icon_0 = 0x7f0202d9;
    public static final int ignore_app_icon_1 = 0x7f0202da;
    public static final int listview_item_color = 0x7f0202e9;
    public static final int loading_cicle_white = 0x7f0202eb;
    public static final int loading_cirle = 0x7f0202ec;
    public static final int loading_crown = 0x7f0202ed;
    public static final int loading_crown_white = 0x7f0202ee;
    public static final int mode_default = 0x7f0202f8;
    /**
     * This is the only place where name order and value order part. 0x7f020468 is larger than
     * every value that follows it, which run from 0x7f02034e to 0x7f02036c, so sorting these
     * constants by value would move this field to the end.
     */
    public static final int notification_template_icon_bg = 0x7f020468;
    public static final int score_app = 0x7f02034e;
    public static final int score_app_icon_0 = 0x7f02034f;
    public static final int score_app_icon_1 = 0x7f020350;
    /**
     * This is the last field but not the largest value, which is 0x7f020468 above. The final field
     * therefore cannot serve as an upper bound for the set.
     */
    public static final int setting_new = 0x7f02036c;
}
