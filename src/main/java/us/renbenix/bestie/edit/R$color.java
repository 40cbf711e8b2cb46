/*
 * Holds integer identifiers for color resources: each field is a public static final int, and code
 * that needs a color passes one of these numbers to a lookup that accepts a color resource ID. The
 * class has no methods and no instance state, so reading a field is the whole interaction. Every
 * value here begins with 0x7f0d and the fields differ only in their low 16 bits. Fields are
 * declared in name order, and that order does not match the order of their numbers.
 */
package us.renbenix.bestie.edit;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static.
 */
public final class R$color {
    /**
     * Each field is a compile-time constant, a static final primitive with a literal initializer,
     * so javac copies the number into every class that reads it. A changed value reaches existing
     * callers only after they are recompiled as well.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d00d1;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d00d2;
    public static final int abc_color_highlight_material = 0x7f0d00d3;
    /**
     * This entry holds 0x7f0d0000, the lowest value in the class, yet it sits between fields near
     * 0x7f0d00d1. Code must not derive one color ID from another by arithmetic or by its position
     * in the class.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d00d4;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d00d5;
    public static final int abc_primary_text_material_dark = 0x7f0d00d6;
    public static final int abc_primary_text_material_light = 0x7f0d00d7;
    /**
     * The base name and the three suffixed names under it are unrelated numbers: 0x7f0d00d8 here
     * against 0x7f0d0001, 0x7f0d0002 and 0x7f0d0003. Sharing a prefix gives no numeric link
     * between IDs.
     */
    public static final int abc_search_url_text = 0x7f0d00d8;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int abc_secondary_text_material_dark = 0x7f0d00d9;
    public static final int abc_secondary_text_material_light = 0x7f0d00da;
    /**
     * The numbering has gaps. Nothing is declared between 0x7f0d0005 here and 0x7f0d0014 two lines
     * down, so walking a range of IDs would reach values this class does not name.
     */
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    public static final int background_floating_material_dark = 0x7f0d0014;
    public static final int background_floating_material_light = 0x7f0d0015;
    public static final int background_material_dark = 0x7f0d0016;
    public static final int background_material_light = 0x7f0d0017;
    public static final int bg_beauty_circle = 0x7f0d001a;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d001d;
    public static final int bright_foreground_disabled_material_light = 0x7f0d001e;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d001f;
    public static final int bright_foreground_inverse_material_light = 0x7f0d0020;
    public static final int bright_foreground_material_dark = 0x7f0d0021;
    public static final int bright_foreground_material_light = 0x7f0d0022;
    public static final int button_material_dark = 0x7f0d0023;
    public static final int button_material_light = 0x7f0d0024;
    /**
     * Every field in this class has a distinct value, so comparing two of these constants with ==
     * tells apart the colors they name.
     */
    public static final int cancel_unlock_dialog = 0x7f0d0034;
    public static final int cardview_dark_background = 0x7f0d0035;
    public static final int cardview_light_background = 0x7f0d0036;
    public static final int cardview_shadow_end_color = 0x7f0d0037;
    public static final int cardview_shadow_start_color = 0x7f0d0038;
    public static final int color_primary = 0x7f0d0039;
    /**
     * From here through com_facebook_share_button_text_color, the values run without a break from
     * 0x7f0d003a to 0x7f0d0046, one per line. That run is a property of the current numbers only,
     * not a rule callers may rely on.
     */
    public static final int com_facebook_blue = 0x7f0d003a;
    public static final int com_facebook_button_background_color = 0x7f0d003b;
    public static final int com_facebook_button_background_color_disabled = 0x7f0d003c;
    public static final int com_facebook_button_background_color_pressed = 0x7f0d003d;
    public static final int com_facebook_button_like_background_color_selected = 0x7f0d003e;
    public static final int com_facebook_button_login_silver_background_color = 0x7f0d003f;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0d0040;
    public static final int com_facebook_button_send_background_color = 0x7f0d0041;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0d0042;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0d0043;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0d0044;
    public static final int com_facebook_likeview_text_color = 0x7f0d0045;
    public static final int com_facebook_share_button_text_color = 0x7f0d0046;
    /**
     * The value jumps to 0x7f0d00dd between neighbours holding 0x7f0d0046 and 0x7f0d0047, which is
     * another case of name order and number order diverging.
     */
    public static final int common_btn_text = 0x7f0d00dd;
    public static final int decals_item_font_normal = 0x7f0d0047;
    public static final int decals_item_font_select = 0x7f0d0048;
    public static final int design_fab_shadow_end_color = 0x7f0d0049;
    public static final int design_fab_shadow_mid_color = 0x7f0d004a;
    public static final int design_fab_shadow_start_color = 0x7f0d004b;
    public static final int design_fab_stroke_end_inner_color = 0x7f0d004c;
    public static final int design_fab_stroke_end_outer_color = 0x7f0d004d;
    public static final int design_fab_stroke_top_inner_color = 0x7f0d004e;
    public static final int design_fab_stroke_top_outer_color = 0x7f0d004f;
    public static final int design_snackbar_background_color = 0x7f0d0050;
    public static final int design_textinput_error_color_dark = 0x7f0d0051;
    public static final int design_textinput_error_color_light = 0x7f0d0052;
    public static final int dialog_font_adjust_content = 0x7f0d0055;
    public static final int dialog_font_btn_click = 0x7f0d0056;
    public static final int dialog_font_btn_normal = 0x7f0d0057;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0059;
    public static final int dim_foreground_disabled_material_light = 0x7f0d005a;
    public static final int dim_foreground_material_dark = 0x7f0d005b;
    public static final int dim_foreground_material_light = 0x7f0d005c;
    public static final int edit_bottom_bar_bg = 0x7f0d005d;
    public static final int edit_circle_color = 0x7f0d005e;
    public static final int edit_divider_line = 0x7f0d005f;
    public static final int edit_face_detect_help = 0x7f0d0060;
    public static final int edit_face_detect_help_bg = 0x7f0d0061;
    public static final int edit_font_clean_detail = 0x7f0d0062;
    public static final int edit_font_decals = 0x7f0d00de;
    public static final int edit_font_detect_fail = 0x7f0d0063;
    public static final int edit_font_effect = 0x7f0d00df;
    /**
     * The unsuffixed name holds 0x7f0d00df, while its _click and _normal variants hold 0x7f0d0064
     * and 0x7f0d0066. Each variant is a separate ID and must be referenced by its own field.
     */
    public static final int edit_font_effect_click = 0x7f0d0064;
    public static final int edit_font_effect_name = 0x7f0d0065;
    public static final int edit_font_effect_normal = 0x7f0d0066;
    public static final int edit_font_effect_value = 0x7f0d0067;
    public static final int edit_font_effect_value_shadow = 0x7f0d0068;
    public static final int edit_font_face_shape_btn = 0x7f0d00e0;
    public static final int edit_font_filter = 0x7f0d00e1;
    /**
     * The _btn entry holds 0x7f0d00e2, while the _click, _normal and _unenable entries after it
     * hold 0x7f0d0069 through 0x7f0d006b. That is the same unsuffixed-versus-suffixed split seen
     * in the effect group above.
     */
    public static final int edit_font_save_btn = 0x7f0d00e2;
    public static final int edit_font_save_click = 0x7f0d0069;
    public static final int edit_font_save_normal = 0x7f0d006a;
    public static final int edit_font_save_unenable = 0x7f0d006b;
    public static final int edit_font_seekbar_value = 0x7f0d006c;
    public static final int edit_fpv_selector_color = 0x7f0d006d;
    public static final int edit_guide_circle_bg = 0x7f0d006e;
    public static final int edit_preview_bg = 0x7f0d006f;
    public static final int edit_top_bar_bg = 0x7f0d0070;
    public static final int edit_wark_multi_check_border = 0x7f0d0071;
    public static final int edit_wark_multi_check_mask = 0x7f0d0072;
    public static final int facebook_install_btn_color = 0x7f0d00e3;
    public static final int filter_border_color = 0x7f0d007a;
    public static final int filter_cover_color = 0x7f0d007b;
    public static final int filter_cover_font_color = 0x7f0d007c;
    public static final int filter_item_font_normal = 0x7f0d007d;
    public static final int filter_item_font_select = 0x7f0d007e;
    public static final int floatbtn_bgtint = 0x7f0d00e4;
    public static final int foreground_material_dark = 0x7f0d007f;
    public static final int foreground_material_light = 0x7f0d0080;
    public static final int highlighted_text_material_dark = 0x7f0d0087;
    public static final int highlighted_text_material_light = 0x7f0d0088;
    public static final int hint_foreground_material_dark = 0x7f0d0089;
    public static final int hint_foreground_material_light = 0x7f0d008a;
    public static final int light_colorPrimary = 0x7f0d0093;
    public static final int light_common_bg = 0x7f0d0094;
    public static final int light_common_disable = 0x7f0d0095;
    public static final int light_common_divider = 0x7f0d0096;
    public static final int light_common_high_light = 0x7f0d0097;
    public static final int light_common_high_light_alpha = 0x7f0d0098;
    public static final int light_main_switch_item_bg = 0x7f0d0099;
    /**
     * The names sort as strings, not as numbers, so material_grey_50 (0x7f0d00a2) comes after
     * material_grey_300 (0x7f0d00a1). The digits in a name say nothing about its ID.
     */
    public static final int material_blue_grey_800 = 0x7f0d009b;
    public static final int material_blue_grey_900 = 0x7f0d009c;
    public static final int material_blue_grey_950 = 0x7f0d009d;
    public static final int material_deep_teal_200 = 0x7f0d009e;
    public static final int material_deep_teal_500 = 0x7f0d009f;
    public static final int material_grey_100 = 0x7f0d00a0;
    public static final int material_grey_300 = 0x7f0d00a1;
    public static final int material_grey_50 = 0x7f0d00a2;
    public static final int material_grey_600 = 0x7f0d00a3;
    public static final int material_grey_800 = 0x7f0d00a4;
    public static final int material_grey_850 = 0x7f0d00a5;
    public static final int material_grey_900 = 0x7f0d00a6;
    public static final int md_focusbg_color = 0x7f0d00a7;
    public static final int preview_loading = 0x7f0d00ac;
    public static final int primary_dark_material_dark = 0x7f0d00ad;
    public static final int primary_dark_material_light = 0x7f0d00ae;
    public static final int primary_material_dark = 0x7f0d00af;
    public static final int primary_material_light = 0x7f0d00b0;
    public static final int primary_text_default_material_dark = 0x7f0d00b1;
    public static final int primary_text_default_material_light = 0x7f0d00b2;
    public static final int primary_text_disabled_material_dark = 0x7f0d00b3;
    public static final int primary_text_disabled_material_light = 0x7f0d00b4;
    public static final int rippelColor = 0x7f0d00b7;
    public static final int ripple_default_color = 0x7f0d00b8;
    public static final int ripple_material_dark = 0x7f0d00b9;
    public static final int ripple_material_light = 0x7f0d00ba;
    public static final int secondary_text_default_material_dark = 0x7f0d00bb;
    public static final int secondary_text_default_material_light = 0x7f0d00bc;
    public static final int secondary_text_disabled_material_dark = 0x7f0d00bd;
    public static final int secondary_text_disabled_material_light = 0x7f0d00be;
    public static final int share_camerabtn_text = 0x7f0d00e8;
    public static final int share_picturebtn_text = 0x7f0d00e9;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d00c2;
    public static final int switch_thumb_disabled_material_light = 0x7f0d00c3;
    /**
     * Holds 0x7f0d00ea, and light holds 0x7f0d00eb, although the disabled and normal pairs on
     * either side sit at 0x7f0d00c2 to 0x7f0d00c5.
     */
    public static final int switch_thumb_material_dark = 0x7f0d00ea;
    public static final int switch_thumb_material_light = 0x7f0d00eb;
    public static final int switch_thumb_normal_material_dark = 0x7f0d00c4;
    public static final int switch_thumb_normal_material_light = 0x7f0d00c5;
    /**
     * A field with this same name also exists in R$dimen with a different value (0x7f090138).
     * Which class the field is read from decides which resource the number refers to.
     */
    public static final int tab_page_indicator_text = 0x7f0d00ec;
    public static final int text_color_1 = 0x7f0d00c6;
    public static final int text_color_style = 0x7f0d00c7;
    public static final int toolbar_bg = 0x7f0d00c8;
    /**
     * Of the unlock_filter_ group, only the unsuffixed diamond and unlock entries sit high
     * (0x7f0d00ee and 0x7f0d00ef). Their suffixed variants occupy 0x7f0d00ca to 0x7f0d00ce.
     */
    public static final int unlock_filter_diamond = 0x7f0d00ee;
    public static final int unlock_filter_diamond_affluence = 0x7f0d00ca;
    public static final int unlock_filter_diamond_poverty = 0x7f0d00cb;
    public static final int unlock_filter_unlock = 0x7f0d00ef;
    public static final int unlock_filter_unlock_click = 0x7f0d00cc;
    public static final int unlock_filter_unlock_normal = 0x7f0d00cd;
    public static final int unlock_filter_unlock_unable = 0x7f0d00ce;
    /**
     * The last field declared is not the largest value. The maximum in this class is 0x7f0d00ef,
     * held by unlock_filter_unlock, so no bound on the IDs can be read off the final line.
     */
    public static final int wheel_gray = 0x7f0d00d0;
}
