/*
 * Holds a fixed table of named int constants, one per dimension entry, and nothing else: no
 * methods, no mutable state, no call order. Every field is a public static final int initialised
 * from a literal, so each is a compile-time constant that the Java compiler copies into any class
 * reading it and that may appear as a switch case label or annotation value. Values run from
 * 2131296256 to 2131296567 with none repeated, and the whole range lies below the color table's
 * smallest value, 2131558400, so the two tables never share a number.
 */
package us.renbenix.bestie.share;

/**
 * Because compiled callers hold copies of these numbers, editing a value here leaves every already
 * compiled reader on the old number until it is rebuilt, while renaming or removing a field breaks
 * such readers at compile time.
 */
public final class R$dimen {
    /**
     * Order is by name, not by value: most abc_ fields take 2131296331 to 2131296380 in name
     * order, but seventeen of them, this one included, take 2131296256 or numbers from the low
     * block 2131296292 to 2131296323.
     */
    public static final int abc_action_bar_content_inset_material = 2131296308;
    public static final int abc_action_bar_default_height_material = 2131296293;
    public static final int abc_action_bar_default_padding_end_material = 2131296309;
    public static final int abc_action_bar_default_padding_start_material = 2131296310;
    /**
     * Apart from abc_action_bar_progress_bar_size at 2131296294, the fields from here through
     * abc_action_button_min_width_overflow_material run 2131296331 to 2131296340 without a gap.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296331;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296332;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296333;
    public static final int abc_action_bar_progress_bar_size = 2131296294;
    public static final int abc_action_bar_stacked_max_height = 2131296334;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296335;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296336;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296337;
    public static final int abc_action_button_min_height_material = 2131296338;
    public static final int abc_action_button_min_width_material = 2131296339;
    public static final int abc_action_button_min_width_overflow_material = 2131296340;
    /**
     * 2131296256 is the smallest value in the table, and 2131296257 to 2131296261 belong to no
     * field here.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296341;
    public static final int abc_button_inset_vertical_material = 2131296342;
    public static final int abc_button_padding_horizontal_material = 2131296343;
    public static final int abc_button_padding_vertical_material = 2131296344;
    public static final int abc_config_prefDialogWidth = 2131296297;
    public static final int abc_control_corner_material = 2131296345;
    public static final int abc_control_inset_material = 2131296346;
    public static final int abc_control_padding_material = 2131296347;
    /**
     * The four abc_dialog_fixed_ fields hold 2131296298 to 2131296301 and the two
     * abc_dialog_min_width_ fields the next two numbers, so these six form a run even though
     * abc_dialog_list_padding_vertical_material sits between them in name order with 2131296348.
     */
    public static final int abc_dialog_fixed_height_major = 2131296298;
    public static final int abc_dialog_fixed_height_minor = 2131296299;
    public static final int abc_dialog_fixed_width_major = 2131296300;
    public static final int abc_dialog_fixed_width_minor = 2131296301;
    public static final int abc_dialog_list_padding_vertical_material = 2131296348;
    public static final int abc_dialog_min_width_major = 2131296302;
    public static final int abc_dialog_min_width_minor = 2131296303;
    public static final int abc_dialog_padding_material = 2131296349;
    public static final int abc_dialog_padding_top_material = 2131296350;
    public static final int abc_disabled_alpha_material_dark = 2131296351;
    public static final int abc_disabled_alpha_material_light = 2131296352;
    public static final int abc_dropdownitem_icon_width = 2131296353;
    public static final int abc_dropdownitem_text_padding_left = 2131296354;
    public static final int abc_dropdownitem_text_padding_right = 2131296355;
    public static final int abc_edit_text_inset_bottom_material = 2131296356;
    public static final int abc_edit_text_inset_horizontal_material = 2131296357;
    public static final int abc_edit_text_inset_top_material = 2131296358;
    public static final int abc_floating_window_z = 2131296359;
    public static final int abc_list_item_padding_horizontal_material = 2131296360;
    public static final int abc_panel_menu_list_width = 2131296361;
    public static final int abc_search_view_preferred_width = 2131296362;
    public static final int abc_search_view_text_min_width = 2131296304;
    public static final int abc_seekbar_track_background_height_material = 2131296363;
    public static final int abc_seekbar_track_progress_height_material = 2131296364;
    public static final int abc_select_dialog_padding_start_material = 2131296365;
    public static final int abc_switch_padding = 2131296319;
    /**
     * The abc_text_size_ fields take 2131296366 to 2131296380 in name order, except the two
     * _toolbar variants, which take 2131296295 and 2131296296 from the low block.
     */
    public static final int abc_text_size_body_1_material = 2131296366;
    public static final int abc_text_size_body_2_material = 2131296367;
    public static final int abc_text_size_button_material = 2131296368;
    public static final int abc_text_size_caption_material = 2131296369;
    public static final int abc_text_size_display_1_material = 2131296370;
    public static final int abc_text_size_display_2_material = 2131296371;
    public static final int abc_text_size_display_3_material = 2131296372;
    public static final int abc_text_size_display_4_material = 2131296373;
    public static final int abc_text_size_headline_material = 2131296374;
    public static final int abc_text_size_large_material = 2131296375;
    public static final int abc_text_size_medium_material = 2131296376;
    public static final int abc_text_size_menu_material = 2131296377;
    public static final int abc_text_size_small_material = 2131296378;
    public static final int abc_text_size_subhead_material = 2131296379;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296295;
    public static final int abc_text_size_title_material = 2131296380;
    public static final int abc_text_size_title_material_toolbar = 2131296296;
    /**
     * The three action_bar_ fields hold 2131296321 to 2131296323, the top of the low block;
     * numbers from 2131296324 to 2131296330 belong to no field here.
     */
    public static final int action_bar_default_height = 2131296321;
    public static final int action_bar_shadow_height = 2131296322;
    public static final int action_bar_width_shadow_height = 2131296323;
    /**
     * From here through design_tab_text_size_2line, values follow name order from 2131296426 to
     * 2131296468 with no gap, except that eight design_ fields take 2131296311 to 2131296318
     * instead.
     */
    public static final int cardview_compat_inset_shadow = 2131296426;
    public static final int cardview_default_elevation = 2131296427;
    public static final int cardview_default_radius = 2131296428;
    /**
     * The com_ prefixed fields take nineteen consecutive numbers, 2131296429 to 2131296447.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131296429;
    public static final int com_facebook_likeboxcountview_border_width = 2131296430;
    public static final int com_facebook_likeboxcountview_caret_height = 2131296431;
    public static final int com_facebook_likeboxcountview_caret_width = 2131296432;
    public static final int com_facebook_likeboxcountview_text_padding = 2131296433;
    public static final int com_facebook_likeboxcountview_text_size = 2131296434;
    public static final int com_facebook_likeview_edge_padding = 2131296435;
    public static final int com_facebook_likeview_internal_padding = 2131296436;
    public static final int com_facebook_likeview_text_size = 2131296437;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131296438;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131296439;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131296440;
    public static final int com_facebook_share_button_compound_drawable_padding = 2131296441;
    public static final int com_facebook_share_button_padding_bottom = 2131296442;
    public static final int com_facebook_share_button_padding_left = 2131296443;
    public static final int com_facebook_share_button_padding_right = 2131296444;
    public static final int com_facebook_share_button_padding_top = 2131296445;
    public static final int com_facebook_share_button_text_size = 2131296446;
    public static final int com_facebook_tooltip_horizontal_padding = 2131296447;
    public static final int design_appbar_elevation = 2131296448;
    public static final int design_bottom_sheet_modal_elevation = 2131296449;
    public static final int design_bottom_sheet_modal_peek_height = 2131296450;
    public static final int design_fab_border_width = 2131296451;
    public static final int design_fab_elevation = 2131296452;
    public static final int design_fab_image_size = 2131296453;
    public static final int design_fab_size_mini = 2131296454;
    public static final int design_fab_size_normal = 2131296455;
    public static final int design_fab_translation_z_pressed = 2131296456;
    public static final int design_navigation_elevation = 2131296457;
    public static final int design_navigation_icon_padding = 2131296458;
    public static final int design_navigation_icon_size = 2131296459;
    /**
     * design_navigation_max_width is the first of those eight; its neighbours in name order hold
     * 2131296459 and 2131296460.
     */
    public static final int design_navigation_max_width = 2131296311;
    public static final int design_navigation_padding_bottom = 2131296460;
    public static final int design_navigation_separator_vertical_padding = 2131296461;
    public static final int design_snackbar_action_inline_max_width = 2131296312;
    public static final int design_snackbar_background_corner_radius = 2131296313;
    public static final int design_snackbar_elevation = 2131296462;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296314;
    public static final int design_snackbar_max_width = 2131296315;
    public static final int design_snackbar_min_width = 2131296316;
    public static final int design_snackbar_padding_horizontal = 2131296463;
    public static final int design_snackbar_padding_vertical = 2131296464;
    public static final int design_snackbar_padding_vertical_2lines = 2131296317;
    public static final int design_snackbar_text_size = 2131296465;
    public static final int design_tab_max_width = 2131296466;
    public static final int design_tab_scrollable_min_width = 2131296318;
    public static final int design_tab_text_size = 2131296467;
    public static final int design_tab_text_size_2line = 2131296468;
    /**
     * As in the color table, the _dark field is one below its _light partner: 2131296471 and
     * 2131296472.
     */
    public static final int disabled_alpha_material_dark = 2131296471;
    public static final int disabled_alpha_material_light = 2131296472;
    public static final int edit_font_effect_item = 2131296484;
    public static final int edit_save_fab_height = 2131296498;
    public static final int edit_save_fab_width = 2131296499;
    /**
     * Between fab_height at 2131296503 and fab_margin_right at 2131296505, the number 2131296504
     * belongs to no field in this table.
     */
    public static final int fab_corner = 2131296502;
    public static final int fab_height = 2131296503;
    public static final int fab_margin_right = 2131296505;
    public static final int fab_margin_top = 2131296506;
    public static final int fab_padding_bottom = 2131296507;
    public static final int fab_padding_right = 2131296508;
    public static final int fab_width = 2131296509;
    /**
     * The three filter_ fields drop back to 2131296262 to 2131296264, the first numbers after
     * 2131296256 that any field here uses.
     */
    public static final int filter_border_space = 2131296262;
    public static final int filter_border_width = 2131296263;
    public static final int filter_cover_font_size = 2131296264;
    /**
     * floatingbtn_margin_right and floatingbtn_margin_top are neighbours by name but hold
     * 2131296511 and 2131296320, so the pair shares no block.
     */
    public static final int floatingbtn_margin_right = 2131296511;
    public static final int floatingbtn_margin_top = 2131296320;
    /**
     * The fragment_share_ group splits: three fields hold 2131296305 to 2131296307, and the rest
     * hold 2131296513 to 2131296519.
     */
    public static final int fragment_share_bottombar_height = 2131296513;
    public static final int fragment_share_item_imageview_height = 2131296305;
    public static final int fragment_share_item_imageview_width = 2131296306;
    public static final int fragment_share_item_margintop = 2131296307;
    public static final int fragment_share_item_textview_margintop = 2131296514;
    public static final int fragment_share_itemliner_margin = 2131296515;
    public static final int fragment_share_itemliner_margintop = 2131296516;
    public static final int fragment_share_itemliner_paddingbotom = 2131296517;
    public static final int fragment_share_title_bottom = 2131296518;
    public static final int fragment_share_title_margintop = 2131296519;
    /**
     * The highlight_alpha_ triple holds 2131296523 to 2131296525, with 2131296520 to 2131296522
     * unused here.
     */
    public static final int highlight_alpha_material_colored = 2131296523;
    public static final int highlight_alpha_material_dark = 2131296524;
    public static final int highlight_alpha_material_light = 2131296525;
    /**
     * The indicator_size and item_touch_helper_ fields hold 2131296537 to 2131296540 in name
     * order.
     */
    public static final int indicator_size = 2131296537;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296538;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296539;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296540;
    /**
     * The notification_ fields hold 2131296543 to 2131296545.
     */
    public static final int notification_large_icon_height = 2131296543;
    public static final int notification_large_icon_width = 2131296544;
    public static final int notification_subtext_size = 2131296545;
    /**
     * The three share_ fields hold 2131296565 to 2131296567; share_paddingLeft's 2131296567 is the
     * largest value in the table.
     */
    public static final int share_iconWidth = 2131296565;
    public static final int share_iconWidth_margin = 2131296566;
    public static final int share_paddingLeft = 2131296567;
    /**
     * The last field holds 2131296292, the bottom of the low block that ends at 2131296323, so the
     * final name carries one of the smallest numbers.
     */
    public static final int unlock_preview_height = 2131296292;
}
