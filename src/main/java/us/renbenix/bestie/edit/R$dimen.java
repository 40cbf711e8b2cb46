/*
 * Holds integer identifiers for dimension resources, one public static final int per name, for
 * code that fetches a size or other dimension value by ID. The class has no methods or state; a
 * caller reads a field and hands the number to whatever lookup accepts a dimension resource ID.
 * Every value begins with 0x7f09, fields are listed in name order, and their numbers follow
 * neither that order nor any grouping by prefix. Several names repeat ones in R$color, but the two
 * classes give them different numbers.
 */
package us.renbenix.bestie.edit;

/**
 * Final and without a written constructor, so Java gives it a public no-argument one. Every member
 * is static, so an instance would carry nothing.
 */
public final class R$dimen {
    /**
     * The field stores an identifier, not a measurement. Adding padding to it or scaling it gives
     * another integer that may name no resource at all. The actual size is obtained only by
     * passing this ID to a lookup. Like every field here, it is a compile-time constant that javac
     * inlines into readers, so callers must be recompiled to see a changed value.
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
     * Holds 0x7f090000, the lowest value in the class, while the lines around it hold values in
     * the 0x7f090055 range. Position in the class does not predict the ID.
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
    public static final int abc_switch_padding = 0x7f09003f;
    /**
     * Most abc_text_size_ entries run in order from 0x7f09006e to 0x7f09007c. The two _toolbar
     * variants break that run with 0x7f090027 and 0x7f090028.
     */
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
    public static final int action_bar_default_height = 0x7f090041;
    public static final int action_bar_shadow_height = 0x7f090042;
    public static final int action_bar_width_shadow_height = 0x7f090043;
    public static final int cardview_compat_inset_shadow = 0x7f0900aa;
    public static final int cardview_default_elevation = 0x7f0900ab;
    public static final int cardview_default_radius = 0x7f0900ac;
    /**
     * The com_facebook_ entries occupy a single unbroken run, 0x7f0900ad through 0x7f0900bf, over
     * the nineteen lines from here down. Nothing in the class requires that run to stay
     * contiguous.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f0900ad;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f0900ae;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f0900af;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f0900b0;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f0900b1;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f0900b2;
    public static final int com_facebook_likeview_edge_padding = 0x7f0900b3;
    public static final int com_facebook_likeview_internal_padding = 0x7f0900b4;
    public static final int com_facebook_likeview_text_size = 0x7f0900b5;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f0900b6;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f0900b7;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f0900b8;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f0900b9;
    public static final int com_facebook_share_button_padding_bottom = 0x7f0900ba;
    public static final int com_facebook_share_button_padding_left = 0x7f0900bb;
    public static final int com_facebook_share_button_padding_right = 0x7f0900bc;
    public static final int com_facebook_share_button_padding_top = 0x7f0900bd;
    public static final int com_facebook_share_button_text_size = 0x7f0900be;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f0900bf;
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
     * The design_ entries mostly take values from 0x7f0900c0 upward, but this one and several
     * snackbar and tab entries below hold low values from 0x7f090037 to 0x7f09003e. Each field has
     * to be referenced by name, not reached by offset from a neighbour.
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
    /**
     * The number skips from 0x7f0900d4 on the line above to 0x7f0900d7 here. No field in this
     * class holds 0x7f0900d5 or 0x7f0900d6.
     */
    public static final int disabled_alpha_material_dark = 0x7f0900d7;
    public static final int disabled_alpha_material_light = 0x7f0900d8;
    public static final int edit_adjust_location_height = 0x7f0900d9;
    public static final int edit_bottom_effect_height = 0x7f0900da;
    public static final int edit_bottom_height = 0x7f090044;
    public static final int edit_bottom_height_width_shadow = 0x7f090045;
    public static final int edit_bottom_second_effect_height = 0x7f0900db;
    public static final int edit_cancel_save_width = 0x7f0900dc;
    public static final int edit_circle_size = 0x7f0900dd;
    public static final int edit_circle_width = 0x7f0900de;
    public static final int edit_divider_strong = 0x7f0900df;
    /**
     * This entry (0x7f090001) and edit_effect_item_width (0x7f090002) have adjacent numbers but
     * are split by edit_effect_item_space, whose value is 0x7f0900e0. Consecutive IDs do not mean
     * consecutive lines.
     */
    public static final int edit_effect_auto_beauty_item_width = 0x7f090001;
    public static final int edit_effect_item_space = 0x7f0900e0;
    public static final int edit_effect_item_width = 0x7f090002;
    /**
     * The name edit_face_detect_help also appears in R$color, where it holds 0x7f0d0060 instead of
     * 0x7f0900e1. The same holds for edit_font_clean_detail, edit_font_detect_fail,
     * edit_font_effect_name, edit_font_effect_value and edit_font_seekbar_value below, so
     * importing the wrong class silently selects a different resource.
     */
    public static final int edit_face_detect_help = 0x7f0900e1;
    public static final int edit_filter_item_margin = 0x7f090003;
    /**
     * Holds 0x7f090004, and the next filled slot is 0x7f090006 at filter_border_space. No field
     * here holds 0x7f090005.
     */
    public static final int edit_filter_item_padding = 0x7f090004;
    public static final int edit_filter_recycler_height = 0x7f090046;
    public static final int edit_font_clean_detail = 0x7f0900e2;
    public static final int edit_font_detect_fail = 0x7f0900e3;
    public static final int edit_font_effect_item = 0x7f0900e4;
    public static final int edit_font_effect_name = 0x7f0900e5;
    public static final int edit_font_effect_value = 0x7f0900e6;
    public static final int edit_font_save = 0x7f0900e7;
    public static final int edit_font_seekbar_value = 0x7f0900e8;
    public static final int edit_fpv_move_top = 0x7f0900e9;
    public static final int edit_fpv_point_text_size = 0x7f0900ea;
    public static final int edit_fpv_radius = 0x7f0900eb;
    public static final int edit_guide_diameter = 0x7f0900ec;
    public static final int edit_guide_radius = 0x7f0900ed;
    public static final int edit_mv_move_top = 0x7f0900ee;
    public static final int edit_mv_radius = 0x7f0900ef;
    public static final int edit_record_height = 0x7f0900f0;
    public static final int edit_record_width = 0x7f0900f1;
    /**
     * Within the edit_save_fab_ group, corner, margin_right and both padding entries hold
     * 0x7f090047 to 0x7f09004a. Height and width hold 0x7f0900f2 and 0x7f0900f3.
     */
    public static final int edit_save_fab_corner = 0x7f090047;
    public static final int edit_save_fab_height = 0x7f0900f2;
    public static final int edit_save_fab_margin_right = 0x7f090048;
    public static final int edit_save_fab_padding_bottom = 0x7f090049;
    public static final int edit_save_fab_padding_right = 0x7f09004a;
    public static final int edit_save_fab_width = 0x7f0900f3;
    public static final int edit_top_border = 0x7f0900f4;
    public static final int edit_top_height = 0x7f0900f5;
    public static final int fab_corner = 0x7f0900f6;
    public static final int fab_height = 0x7f0900f7;
    public static final int fab_margin = 0x7f0900f8;
    public static final int fab_margin_right = 0x7f0900f9;
    public static final int fab_margin_top = 0x7f0900fa;
    public static final int fab_padding_bottom = 0x7f0900fb;
    public static final int fab_padding_right = 0x7f0900fc;
    public static final int fab_width = 0x7f0900fd;
    public static final int facebook_icon_width = 0x7f0900fe;
    public static final int filter_border_space = 0x7f090006;
    public static final int filter_border_width = 0x7f090007;
    public static final int filter_cover_font_size = 0x7f090008;
    public static final int floatingbtn_margin_right = 0x7f0900ff;
    public static final int floatingbtn_margin_top = 0x7f090040;
    /**
     * Holds 0x7f090101. Nothing in the class holds 0x7f090100, which falls between
     * floatingbtn_margin_right (0x7f0900ff) and this entry.
     */
    public static final int fragment_share_bottombar_height = 0x7f090101;
    /**
     * The three fragment_share_item_ entries from here hold 0x7f090031 to 0x7f090033. The textview
     * entry just after them jumps to 0x7f090102.
     */
    public static final int fragment_share_item_imageview_height = 0x7f090031;
    public static final int fragment_share_item_imageview_width = 0x7f090032;
    public static final int fragment_share_item_margintop = 0x7f090033;
    public static final int fragment_share_item_textview_margintop = 0x7f090102;
    public static final int fragment_share_itemliner_margin = 0x7f090103;
    public static final int fragment_share_itemliner_margintop = 0x7f090104;
    public static final int fragment_share_itemliner_paddingbotom = 0x7f090105;
    public static final int fragment_share_title_bottom = 0x7f090106;
    public static final int fragment_share_title_margintop = 0x7f090107;
    /**
     * The highlight_alpha_ entries, like the disabled_alpha_ and abc_disabled_alpha_ ones above,
     * are declared in this dimension class together with the sizes and paddings, so they are
     * fetched by the same kind of lookup.
     */
    public static final int highlight_alpha_material_colored = 0x7f09010b;
    public static final int highlight_alpha_material_dark = 0x7f09010c;
    public static final int highlight_alpha_material_light = 0x7f09010d;
    /**
     * From here on the values leave wide gaps, for example from 0x7f09010d on the line above to
     * 0x7f090119 here, and later from 0x7f090121 to 0x7f090135. Code must not assume every number
     * in a range is declared.
     */
    public static final int indicator_size = 0x7f090119;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09011a;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f09011b;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f09011c;
    public static final int notification_large_icon_height = 0x7f09011f;
    public static final int notification_large_icon_width = 0x7f090120;
    public static final int notification_subtext_size = 0x7f090121;
    public static final int share_iconWidth = 0x7f090135;
    public static final int share_iconWidth_margin = 0x7f090136;
    public static final int share_paddingLeft = 0x7f090137;
    /**
     * A field of this same name exists in R$color with value 0x7f0d00ec. This one, 0x7f090138, is
     * the largest value in the class.
     */
    public static final int tab_page_indicator_text = 0x7f090138;
    /**
     * The last field declared holds 0x7f090024, far below the maximum on the line above. Each
     * field in this class has a distinct value, so == comparison between these constants tells the
     * resources apart.
     */
    public static final int unlock_preview_height = 0x7f090024;
}
