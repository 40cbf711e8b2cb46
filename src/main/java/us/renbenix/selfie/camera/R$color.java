/*
 * Holds integer identifiers for color resources, one public static final int per named color,
 * which other code passes to the platform resource lookup (for example Resources.getColor or
 * ContextCompat.getColor) to get the actual color or color state list at run time. The class has
 * no methods and no mutable state; it is only read. All but two fields are compile-time constants
 * set inline, so the compiler copies their values into every class that reads them. color_primary
 * and rippelColor are blank finals assigned in the static initializer, so reads of those two go
 * through the field at run time and first trigger initialization of this class. Every identifier
 * here shares the upper 16 bits 0x7f0d.
 */
package us.renbenix.selfie.camera;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers read the
 * identifiers straight off the class without an instance.
 */
public final class R$color {
    /**
     * Fields from here through wheel_gray are listed in name order, not value order. For example,
     * abc_input_method_navigation_guard is 0x7f0d0000 while the entries around it sit at
     * 0x7f0d00d1 and up. No code should derive one identifier from another by arithmetic or assume
     * neighbouring fields hold neighbouring values.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d00d1;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d00d2;
    public static final int abc_color_highlight_material = 0x7f0d00d3;
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d00d4;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d00d5;
    public static final int abc_primary_text_material_dark = 0x7f0d00d6;
    public static final int abc_primary_text_material_light = 0x7f0d00d7;
    /**
     * abc_search_url_text (0x7f0d00d8) and its normal, pressed and selected entries (0x7f0d0001 to
     * 0x7f0d0003) are four separate identifiers, and each resolves on its own, so a caller must
     * pick the exact one it needs.
     */
    public static final int abc_search_url_text = 0x7f0d00d8;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int abc_secondary_text_material_dark = 0x7f0d00d9;
    public static final int abc_secondary_text_material_light = 0x7f0d00da;
    /**
     * Under the platform resource id layout, the top byte 0x7f is the application package, the
     * next byte is the resource type slot, and the low 16 bits are the entry index. For
     * accent_material_dark, 0x7f0d0004 splits into package 0x7f, type 0x0d and entry 0x0004.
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
     * The camera_bottom_bar_ entries are spread over 0x7f0d0025 to 0x7f0d002d, while
     * camera_bottom_bar_btn_text and camera_bottom_bar_btn_without_highlight_text sit apart at
     * 0x7f0d00db and 0x7f0d00dc. Grouping by name prefix does not give contiguous values.
     */
    public static final int camera_bottom_bar_btn_text = 0x7f0d00db;
    public static final int camera_bottom_bar_btn_text_click = 0x7f0d0025;
    public static final int camera_bottom_bar_btn_text_disable = 0x7f0d0026;
    public static final int camera_bottom_bar_btn_text_enable_click = 0x7f0d0027;
    public static final int camera_bottom_bar_btn_text_normal = 0x7f0d0028;
    public static final int camera_bottom_bar_btn_text_normal_click = 0x7f0d0029;
    public static final int camera_bottom_bar_btn_without_highlight_text = 0x7f0d00dc;
    public static final int camera_bottom_bar_divider = 0x7f0d002a;
    public static final int camera_bottom_bar_first_level_bg = 0x7f0d002b;
    public static final int camera_bottom_bar_second_level_bg = 0x7f0d002c;
    public static final int camera_bottom_bar_second_level_btn_bg = 0x7f0d002d;
    public static final int camera_effect_collapse_btn_bg_click = 0x7f0d002e;
    public static final int camera_effect_collapse_btn_bg_normal = 0x7f0d002f;
    public static final int camera_fab_color = 0x7f0d0030;
    public static final int camera_ripple_default_color = 0x7f0d0031;
    public static final int camera_ripple_default_cover_color = 0x7f0d0032;
    public static final int camera_up_bottom_bar_bg = 0x7f0d0033;
    public static final int cancel_unlock_dialog = 0x7f0d0034;
    public static final int cardview_dark_background = 0x7f0d0035;
    public static final int cardview_light_background = 0x7f0d0036;
    public static final int cardview_shadow_end_color = 0x7f0d0037;
    public static final int cardview_shadow_start_color = 0x7f0d0038;
    /**
     * Blank final with no inline value, so it is not a constant expression. It cannot be used as a
     * switch case label or in an annotation value, and it cannot be folded into another class at
     * compile time. Java requires the static block to assign it exactly once.
     */
    public static final int color_primary;
    /**
     * The com_facebook_ entries run contiguously from 0x7f0d003a to 0x7f0d0046, one identifier per
     * named color.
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
     * The design_ entries occupy 0x7f0d0049 to 0x7f0d0052 with no gaps.
     */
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
    /**
     * The dialog_font_ identifiers 0x7f0d0055 to 0x7f0d0057 are distinct values, so button normal
     * and click colors are resolved independently.
     */
    public static final int dialog_font_adjust_content = 0x7f0d0055;
    public static final int dialog_font_btn_click = 0x7f0d0056;
    public static final int dialog_font_btn_normal = 0x7f0d0057;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0059;
    public static final int dim_foreground_disabled_material_light = 0x7f0d005a;
    public static final int dim_foreground_material_dark = 0x7f0d005b;
    public static final int dim_foreground_material_light = 0x7f0d005c;
    public static final int edit_font_filter = 0x7f0d00e1;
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
    /**
     * The light_ entries are contiguous from 0x7f0d0093 to 0x7f0d0099.
     */
    public static final int light_colorPrimary = 0x7f0d0093;
    public static final int light_common_bg = 0x7f0d0094;
    public static final int light_common_disable = 0x7f0d0095;
    public static final int light_common_divider = 0x7f0d0096;
    public static final int light_common_high_light = 0x7f0d0097;
    public static final int light_common_high_light_alpha = 0x7f0d0098;
    public static final int light_main_switch_item_bg = 0x7f0d0099;
    /**
     * The material_ palette names sort as text, so material_grey_50 (0x7f0d00a2) comes after
     * material_grey_300 (0x7f0d00a1) here.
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
    public static final int preview_bottombar_bg = 0x7f0d00ab;
    public static final int preview_loading = 0x7f0d00ac;
    public static final int primary_dark_material_dark = 0x7f0d00ad;
    public static final int primary_dark_material_light = 0x7f0d00ae;
    public static final int primary_material_dark = 0x7f0d00af;
    public static final int primary_material_light = 0x7f0d00b0;
    public static final int primary_text_default_material_dark = 0x7f0d00b1;
    public static final int primary_text_default_material_light = 0x7f0d00b2;
    public static final int primary_text_disabled_material_dark = 0x7f0d00b3;
    public static final int primary_text_disabled_material_light = 0x7f0d00b4;
    /**
     * ripple_default_color (0x7f0d00b8) is a separate identifier from camera_ripple_default_color
     * (0x7f0d0031) and from rippelColor (0x7f0d00b7). Each one resolves to its own resource.
     */
    public static final int ripple_default_color = 0x7f0d00b8;
    public static final int ripple_material_dark = 0x7f0d00b9;
    public static final int ripple_material_light = 0x7f0d00ba;
    public static final int secondary_text_default_material_dark = 0x7f0d00bb;
    public static final int secondary_text_default_material_light = 0x7f0d00bc;
    public static final int secondary_text_disabled_material_dark = 0x7f0d00bd;
    public static final int secondary_text_disabled_material_light = 0x7f0d00be;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d00c2;
    public static final int switch_thumb_disabled_material_light = 0x7f0d00c3;
    public static final int switch_thumb_material_dark = 0x7f0d00ea;
    public static final int switch_thumb_material_light = 0x7f0d00eb;
    public static final int switch_thumb_normal_material_dark = 0x7f0d00c4;
    public static final int switch_thumb_normal_material_light = 0x7f0d00c5;
    /**
     * text_color_1, text_color_style and toolbar_bg take consecutive values 0x7f0d00c6 to
     * 0x7f0d00c8.
     */
    public static final int text_color_1 = 0x7f0d00c6;
    public static final int text_color_style = 0x7f0d00c7;
    public static final int toolbar_bg = 0x7f0d00c8;
    /**
     * unlock_filter_diamond (0x7f0d00ee) and unlock_filter_unlock (0x7f0d00ef) sit apart from the
     * block at 0x7f0d00ca to 0x7f0d00ce that holds the related suffixed entries.
     */
    public static final int unlock_filter_diamond = 0x7f0d00ee;
    public static final int unlock_filter_diamond_affluence = 0x7f0d00ca;
    public static final int unlock_filter_diamond_poverty = 0x7f0d00cb;
    public static final int unlock_filter_unlock = 0x7f0d00ef;
    public static final int unlock_filter_unlock_click = 0x7f0d00cc;
    public static final int unlock_filter_unlock_normal = 0x7f0d00cd;
    public static final int unlock_filter_unlock_unable = 0x7f0d00ce;
    public static final int watermark_focus = 0x7f0d00cf;
    public static final int wheel_gray = 0x7f0d00d0;
    /**
     * Blank final like color_primary, placed after the name-ordered list. Other code refers to it
     * by exactly this spelling.
     */
    public static final int rippelColor;

    static {
        // Runs once, when the class is initialized. A read of either field from another class
        // triggers that initialization first, so in normal use callers see these identifiers
        // rather than the default 0.
        color_primary = 0x7f0d0039;
        rippelColor = 0x7f0d00b7;
    }
}
