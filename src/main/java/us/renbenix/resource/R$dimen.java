/*
 * Gives each name in R$dimen a fixed int identifier, kept as a public static final constant, and
 * the class holds nothing else. Every value begins with 0x7f09, while R$color uses 0x7f0d, so no
 * identifier here can equal one there. The low 16 bits run from 0x0000 to 0x0121, with gaps and
 * with no repeats. Each initializer is a compile-time constant, so classes reading these fields
 * hold their own copies of the numbers and need recompiling after any value here changes.
 */
package us.renbenix.resource;

public final class R$dimen {
    /**
     * Names are sorted but values are not. This entry is 0x7f090034 and the next is 0x7f090025, so
     * a larger value does not mean a later name.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f090034;
    public static final int abc_action_bar_default_height_material = 0x7f090025;
    public static final int abc_action_bar_default_padding_end_material = 0x7f090035;
    public static final int abc_action_bar_default_padding_start_material = 0x7f090036;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09004b;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f09004c;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f09004d;
    public static final int abc_action_bar_progress_bar_size = 0x7f090026;
    public static final int abc_action_bar_stacked_max_height = 0x7f09004e;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f09004f;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090050;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090051;
    public static final int abc_action_button_min_height_material = 0x7f090052;
    public static final int abc_action_button_min_width_material = 0x7f090053;
    public static final int abc_action_button_min_width_overflow_material = 0x7f090054;
    /**
     * This is the smallest value in the class: 0x7f090000 is 2131296256 in decimal, still below
     * Integer.MAX_VALUE, so every identifier here is a positive int. The largest, 0x7f090121, is
     * only 289 above it.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f090055;
    public static final int abc_button_inset_vertical_material = 0x7f090056;
    public static final int abc_button_padding_horizontal_material = 0x7f090057;
    public static final int abc_button_padding_vertical_material = 0x7f090058;
    public static final int abc_config_prefDialogWidth = 0x7f090029;
    public static final int abc_control_corner_material = 0x7f090059;
    public static final int abc_control_inset_material = 0x7f09005a;
    public static final int abc_control_padding_material = 0x7f09005b;
    /**
     * These four consecutive values, 0x7f09002a to 0x7f09002d, are one of the few runs where names
     * and values advance together. Most of the list does not keep that pattern.
     */
    public static final int abc_dialog_fixed_height_major = 0x7f09002a;
    public static final int abc_dialog_fixed_height_minor = 0x7f09002b;
    public static final int abc_dialog_fixed_width_major = 0x7f09002c;
    public static final int abc_dialog_fixed_width_minor = 0x7f09002d;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f09005c;
    public static final int abc_dialog_min_width_major = 0x7f09002e;
    public static final int abc_dialog_min_width_minor = 0x7f09002f;
    public static final int abc_dialog_padding_material = 0x7f09005d;
    public static final int abc_dialog_padding_top_material = 0x7f09005e;
    public static final int abc_disabled_alpha_material_dark = 0x7f09005f;
    public static final int abc_disabled_alpha_material_light = 0x7f090060;
    public static final int abc_dropdownitem_icon_width = 0x7f090061;
    public static final int abc_dropdownitem_text_padding_left = 0x7f090062;
    public static final int abc_dropdownitem_text_padding_right = 0x7f090063;
    public static final int abc_edit_text_inset_bottom_material = 0x7f090064;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f090065;
    public static final int abc_edit_text_inset_top_material = 0x7f090066;
    public static final int abc_floating_window_z = 0x7f090067;
    public static final int abc_list_item_padding_horizontal_material = 0x7f090068;
    public static final int abc_panel_menu_list_width = 0x7f090069;
    public static final int abc_search_view_preferred_width = 0x7f09006a;
    public static final int abc_search_view_text_min_width = 0x7f090030;
    public static final int abc_seekbar_track_background_height_material = 0x7f09006b;
    public static final int abc_seekbar_track_progress_height_material = 0x7f09006c;
    public static final int abc_select_dialog_padding_start_material = 0x7f09006d;
    /**
     * Values from 0x7f090025 to 0x7f090043 are spread over unrelated names: abc_ entries, this
     * one, design_ entries, floatingbtn_margin_top and the action_bar_ entries. Nearby values
     * therefore do not mark a group.
     */
    public static final int abc_switch_padding = 0x7f09003f;
    public static final int abc_text_size_body_1_material = 0x7f09006e;
    public static final int abc_text_size_body_2_material = 0x7f09006f;
    public static final int abc_text_size_button_material = 0x7f090070;
    public static final int abc_text_size_caption_material = 0x7f090071;
    public static final int abc_text_size_display_1_material = 0x7f090072;
    public static final int abc_text_size_display_2_material = 0x7f090073;
    public static final int abc_text_size_display_3_material = 0x7f090074;
    public static final int abc_text_size_display_4_material = 0x7f090075;
    public static final int abc_text_size_headline_material = 0x7f090076;
    public static final int abc_text_size_large_material = 0x7f090077;
    public static final int abc_text_size_medium_material = 0x7f090078;
    public static final int abc_text_size_menu_material = 0x7f090079;
    public static final int abc_text_size_small_material = 0x7f09007a;
    public static final int abc_text_size_subhead_material = 0x7f09007b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090027;
    public static final int abc_text_size_title_material = 0x7f09007c;
    public static final int abc_text_size_title_material_toolbar = 0x7f090028;
    /**
     * These three action_bar_ entries take 0x7f090041 to 0x7f090043. That places them next to
     * floatingbtn_margin_top (0x7f090040), not next to the abc_action_bar_ entries above.
     */
    public static final int action_bar_default_height = 0x7f090041;
    public static final int action_bar_shadow_height = 0x7f090042;
    public static final int action_bar_width_shadow_height = 0x7f090043;
    /**
     * These entries use 0x7f0900aa to 0x7f0900ac. No constant in the class uses the range
     * 0x7f09007d to 0x7f0900a9, which lies between abc_text_size_title_material (0x7f09007c) and
     * this entry.
     */
    public static final int cardview_compat_inset_shadow = 0x7f0900aa;
    public static final int cardview_default_elevation = 0x7f0900ab;
    public static final int cardview_default_radius = 0x7f0900ac;
    public static final int design_appbar_elevation = 0x7f0900c0;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0900c1;
    public static final int design_bottom_sheet_modal_peek_height = 0x7f0900c2;
    public static final int design_fab_border_width = 0x7f0900c3;
    public static final int design_fab_elevation = 0x7f0900c4;
    public static final int design_fab_image_size = 0x7f0900c5;
    public static final int design_fab_size_mini = 0x7f0900c6;
    public static final int design_fab_size_normal = 0x7f0900c7;
    public static final int design_fab_translation_z_pressed = 0x7f0900c8;
    public static final int design_navigation_elevation = 0x7f0900c9;
    public static final int design_navigation_icon_padding = 0x7f0900ca;
    public static final int design_navigation_icon_size = 0x7f0900cb;
    /**
     * The other design_navigation_ entries use 0x7f0900c9 to 0x7f0900cd, but this one drops to
     * 0x7f090037. The design_snackbar_ and design_tab_ entries mix low and high values in the same
     * way.
     */
    public static final int design_navigation_max_width = 0x7f090037;
    public static final int design_navigation_padding_bottom = 0x7f0900cc;
    public static final int design_navigation_separator_vertical_padding = 0x7f0900cd;
    public static final int design_snackbar_action_inline_max_width = 0x7f090038;
    public static final int design_snackbar_background_corner_radius = 0x7f090039;
    public static final int design_snackbar_elevation = 0x7f0900ce;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f09003a;
    public static final int design_snackbar_max_width = 0x7f09003b;
    public static final int design_snackbar_min_width = 0x7f09003c;
    public static final int design_snackbar_padding_horizontal = 0x7f0900cf;
    public static final int design_snackbar_padding_vertical = 0x7f0900d0;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f09003d;
    public static final int design_snackbar_text_size = 0x7f0900d1;
    public static final int design_tab_max_width = 0x7f0900d2;
    public static final int design_tab_scrollable_min_width = 0x7f09003e;
    public static final int design_tab_text_size = 0x7f0900d3;
    public static final int design_tab_text_size_2line = 0x7f0900d4;
    public static final int disabled_alpha_material_dark = 0x7f0900d7;
    public static final int disabled_alpha_material_light = 0x7f0900d8;
    /**
     * 0x7f0900e4 is 0xe4 (228) above 0x7f090000. Later entries go past 0xff, so the low half needs
     * more than eight bits.
     */
    public static final int edit_font_effect_item = 0x7f0900e4;
    public static final int edit_save_fab_height = 0x7f0900f2;
    public static final int edit_save_fab_width = 0x7f0900f3;
    public static final int fab_corner = 0x7f0900f6;
    public static final int fab_height = 0x7f0900f7;
    public static final int fab_margin_right = 0x7f0900f9;
    public static final int fab_margin_top = 0x7f0900fa;
    public static final int fab_padding_bottom = 0x7f0900fb;
    public static final int fab_padding_right = 0x7f0900fc;
    public static final int fab_width = 0x7f0900fd;
    /**
     * The three filter_ entries take 0x7f090006 to 0x7f090008, among the lowest values in the
     * class, even though their names fall in the middle of the list.
     */
    public static final int filter_border_space = 0x7f090006;
    public static final int filter_border_width = 0x7f090007;
    public static final int filter_cover_font_size = 0x7f090008;
    public static final int floatingbtn_margin_right = 0x7f0900ff;
    public static final int floatingbtn_margin_top = 0x7f090040;
    /**
     * The step from floatingbtn_margin_right (0x7f0900ff) to this entry (0x7f09010b) skips 0x100
     * to 0x10a. 0x10b is 267, so from here the low half is above 255.
     */
    public static final int highlight_alpha_material_colored = 0x7f09010b;
    public static final int highlight_alpha_material_dark = 0x7f09010c;
    public static final int highlight_alpha_material_light = 0x7f09010d;
    /**
     * 0x7f090119 is 281 above 0x7f090000. It follows highlight_alpha_material_light (0x7f09010d)
     * with 0x10e to 0x118 unused, and the item_touch_helper_ entries continue at 0x11a to 0x11c.
     */
    public static final int indicator_size = 0x7f090119;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09011a;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f09011b;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f09011c;
    /**
     * The notification_ entries use 0x7f09011f to 0x7f090121, leaving 0x11d and 0x11e unused.
     * 0x7f090121 is the highest value in the class.
     */
    public static final int notification_large_icon_height = 0x7f09011f;
    public static final int notification_large_icon_width = 0x7f090120;
    public static final int notification_subtext_size = 0x7f090121;
    /**
     * This entry is last by name but among the lowest by value. A new constant must take a low
     * half not already used above. 0x7f090122 is the smallest value that lies above every existing
     * one.
     */
    public static final int unlock_preview_height = 0x7f090024;
}
