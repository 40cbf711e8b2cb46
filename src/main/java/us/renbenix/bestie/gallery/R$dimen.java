/*
 * Holds integer identifiers for dimension values, such as heights, widths, paddings, margins, text
 * sizes and elevations, as public constants in a final class with no methods and no mutable state.
 * A caller reads a field such as R$dimen.album_top_bar_height and hands the number on; the class
 * itself resolves nothing. Every value lies between 2131296256 and 2131296567, and no two fields
 * share a value. The whole range sits below the one used by R$color, so an identifier from this
 * class never equals one from that class.
 */
package us.renbenix.bestie.gallery;

/**
 * Each field is a constant variable, so its number is copied into every class that reads it, and a
 * change here reaches those readers only when they are rebuilt. The same property lets any field
 * serve as a switch case label. Names such as album_font_top_right and album_font_top_title also
 * appear in R$color, where they have different values; the class qualifier is what tells them
 * apart.
 */
public final class R$dimen {
    /**
     * Fields are ordered by name, not value. This one is 2131296308, while
     * abc_action_bar_default_height_material on the next line is 2131296293, so sorting by number
     * gives a different order.
     */
    public static final int abc_action_bar_content_inset_material = 2131296308;
    public static final int abc_action_bar_default_height_material = 2131296293;
    public static final int abc_action_bar_default_padding_end_material = 2131296309;
    public static final int abc_action_bar_default_padding_start_material = 2131296310;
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
     * abc_alert_dialog_button_bar_height, at 2131296256, is the lowest value in the class. No
     * field holds anything from 2131296257 to 2131296261, so those numbers match no constant here.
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
    public static final int action_bar_default_height = 2131296321;
    public static final int action_bar_shadow_height = 2131296322;
    public static final int action_bar_width_shadow_height = 2131296323;
    /**
     * The album_ fields run without gaps from 2131296381 to 2131296425, one value per name in name
     * order, 45 fields in all. cardview_ continues directly from 2131296426.
     */
    public static final int album_arrow_margin = 2131296381;
    public static final int album_bar_ic_padding = 2131296382;
    public static final int album_bottom_bar_height = 2131296383;
    public static final int album_date_font_size = 2131296384;
    public static final int album_day_font_size = 2131296385;
    public static final int album_divider_line_height = 2131296386;
    /**
     * album_font_top_right here is 2131296387, while the field of the same name in R$color is
     * 2131558409. Passing one where the other is expected mixes up two unrelated identifiers, and
     * since both are plain ints the language does not catch it.
     */
    public static final int album_font_top_right = 2131296387;
    public static final int album_font_top_title = 2131296388;
    public static final int album_header_bar_height = 2131296389;
    public static final int album_header_btn_width = 2131296390;
    public static final int album_header_count_size = 2131296391;
    public static final int album_header_horizontal_padding = 2131296392;
    public static final int album_month_font_size = 2131296393;
    public static final int album_music_sign_height = 2131296394;
    public static final int album_padding_bottom = 2131296395;
    public static final int album_padding_left = 2131296396;
    public static final int album_padding_right = 2131296397;
    public static final int album_padding_top = 2131296398;
    public static final int album_page_btm_bar_geight = 2131296399;
    public static final int album_rooter_bar_height = 2131296400;
    public static final int album_rooter_bar_text_size = 2131296401;
    public static final int album_set_count_font_size = 2131296402;
    public static final int album_set_count_offset = 2131296403;
    public static final int album_set_header_bar_height = 2131296404;
    public static final int album_set_icon_size = 2131296405;
    public static final int album_set_label_height = 2131296406;
    public static final int album_set_padding_bottom = 2131296407;
    public static final int album_set_padding_left = 2131296408;
    public static final int album_set_padding_right = 2131296409;
    public static final int album_set_padding_top = 2131296410;
    public static final int album_set_rooter_bar_height = 2131296411;
    public static final int album_set_slot_gap = 2131296412;
    public static final int album_set_slot_padding = 2131296413;
    public static final int album_set_slot_slotheight = 2131296414;
    public static final int album_set_slot_slotwidth = 2131296415;
    public static final int album_set_title_font_size = 2131296416;
    public static final int album_set_title_offset = 2131296417;
    public static final int album_slot_gap = 2131296418;
    public static final int album_tag_height = 2131296419;
    public static final int album_tag_line_width = 2131296420;
    public static final int album_tag_year_height = 2131296421;
    public static final int album_title_text_seize = 2131296422;
    public static final int album_top_bar_height = 2131296423;
    public static final int album_video_black_height = 2131296424;
    public static final int album_video_sign_height = 2131296425;
    public static final int cardview_compat_inset_shadow = 2131296426;
    public static final int cardview_default_elevation = 2131296427;
    public static final int cardview_default_radius = 2131296428;
    /**
     * The com_facebook_ fields take the consecutive values 2131296429 to 2131296447. The design_
     * fields that follow start right after, at 2131296448.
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
     * Not every design_ field sits in the 2131296448 to 2131296468 run.
     * design_navigation_max_width (2131296311), six of the design_snackbar_ fields (2131296312 to
     * 2131296317) and design_tab_scrollable_min_width (2131296318) come from the low run instead,
     * so the prefix does not tell you the value range.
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
     * disabled_alpha_material_dark and disabled_alpha_material_light are 2131296471 and
     * 2131296472. No field here holds 2131296469 or 2131296470.
     */
    public static final int disabled_alpha_material_dark = 2131296471;
    public static final int disabled_alpha_material_light = 2131296472;
    public static final int edit_font_effect_item = 2131296484;
    public static final int edit_save_fab_height = 2131296498;
    public static final int edit_save_fab_width = 2131296499;
    public static final int fab_corner = 2131296502;
    public static final int fab_height = 2131296503;
    public static final int fab_margin_right = 2131296505;
    public static final int fab_margin_top = 2131296506;
    public static final int fab_padding_bottom = 2131296507;
    public static final int fab_padding_right = 2131296508;
    public static final int fab_width = 2131296509;
    /**
     * filter_border_space, filter_border_width and filter_cover_font_size take 2131296262 to
     * 2131296264 from near the bottom of the range. The fab_ names around them sit above
     * 2131296500.
     */
    public static final int filter_border_space = 2131296262;
    public static final int filter_border_width = 2131296263;
    public static final int filter_cover_font_size = 2131296264;
    public static final int floatingbtn_margin_right = 2131296511;
    /**
     * floatingbtn_margin_top is 2131296320, in the low run, while floatingbtn_margin_right just
     * above is 2131296511. The two are independent identifiers despite the shared stem.
     */
    public static final int floatingbtn_margin_top = 2131296320;
    public static final int fragment_share_bottombar_height = 2131296513;
    /**
     * The three fragment_share_item_ height, width and margintop fields use 2131296305 to
     * 2131296307. The remaining fragment_share_ names use 2131296513 to 2131296519.
     */
    public static final int fragment_share_item_imageview_height = 2131296305;
    public static final int fragment_share_item_imageview_width = 2131296306;
    public static final int fragment_share_item_margintop = 2131296307;
    public static final int fragment_share_item_textview_margintop = 2131296514;
    public static final int fragment_share_itemliner_margin = 2131296515;
    public static final int fragment_share_itemliner_margintop = 2131296516;
    public static final int fragment_share_itemliner_paddingbotom = 2131296517;
    public static final int fragment_share_title_bottom = 2131296518;
    public static final int fragment_share_title_margintop = 2131296519;
    public static final int highlight_alpha_material_colored = 2131296523;
    public static final int highlight_alpha_material_dark = 2131296524;
    public static final int highlight_alpha_material_light = 2131296525;
    public static final int indicator_size = 2131296537;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296538;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296539;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296540;
    public static final int layout_brosw_photo_btm_bar_heitht = 2131296541;
    public static final int notification_large_icon_height = 2131296543;
    public static final int notification_large_icon_width = 2131296544;
    public static final int notification_subtext_size = 2131296545;
    /**
     * The pgalbum_ fields take the consecutive values 2131296546 to 2131296559. The post_album_
     * fields continue directly with 2131296560 to 2131296564.
     */
    public static final int pgalbum_action_bar_height = 2131296546;
    public static final int pgalbum_action_bar_icon_size = 2131296547;
    public static final int pgalbum_action_bar_text_size = 2131296548;
    public static final int pgalbum_bottom_bar_height = 2131296549;
    public static final int pgalbum_footer_height = 2131296550;
    public static final int pgalbum_padding_left = 2131296551;
    public static final int pgalbum_padding_right = 2131296552;
    public static final int pgalbum_sliding_menu_item_height = 2131296553;
    public static final int pgalbum_sliding_menu_side_padding = 2131296554;
    public static final int pgalbum_thumbnail_divider_line_height = 2131296555;
    public static final int pgalbum_thumbnail_gap = 2131296556;
    public static final int pgalbum_thumbnail_label_font_size = 2131296557;
    public static final int pgalbum_thumbnail_label_height = 2131296558;
    public static final int pgalbum_thumbnail_year_font_size = 2131296559;
    public static final int post_album_header_bar_height = 2131296560;
    public static final int post_album_rooter_bar_height = 2131296561;
    public static final int post_album_set_header_bar_height = 2131296562;
    public static final int post_album_set_rooter_bar_height = 2131296563;
    public static final int post_album_tag_height = 2131296564;

    /**
     * share
     */
    public static final int share_iconWidth = 2131296565;
    /**
     * The three share_ fields take 2131296565 to 2131296567, the highest values in the class.
     * share_paddingLeft is the top of the range.
     */
    public static final int share_iconWidth_margin = 2131296566;
    public static final int share_paddingLeft = 2131296567;
    /**
     * unlock_preview_height is the last field by name but takes 2131296292 from the low run. Its
     * value sits between the filter_ values and abc_action_bar_default_height_material.
     */
    public static final int unlock_preview_height = 2131296292;
}
