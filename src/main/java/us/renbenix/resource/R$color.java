/*
 * Gives each name in R$color a fixed int identifier, kept as a public static final constant, and
 * the class holds nothing else. Every value begins with 0x7f0d, and no two entries repeat, so only
 * the low 16 bits tell them apart. Each initializer is a compile-time constant, so javac copies
 * the number into any class that reads one of these fields. A changed value here therefore reaches
 * other classes only after they are recompiled as well.
 */
package us.renbenix.resource;

/**
 * 资源Id注册
 */
public final class R$color {
    /**
     * Values are written in hex. 0x7f0d00d1 is 0x7f0d0000 plus 0xd1 (209), and every entry in the
     * class falls between 0x7f0d0000 and 0x7f0d00ef.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d00d1;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d00d2;
    public static final int abc_color_highlight_material = 0x7f0d00d3;
    /**
     * This is the lowest value in the class: 0x7f0d0000 is 2131558400 in decimal. That is below
     * Integer.MAX_VALUE (2147483647), so every identifier here is a positive int. It sits among
     * names valued near 0x7f0d00d0, which shows that the list is ordered by name, not by value.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d00d4;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d00d5;
    public static final int abc_primary_text_material_dark = 0x7f0d00d6;
    public static final int abc_primary_text_material_light = 0x7f0d00d7;
    public static final int abc_search_url_text = 0x7f0d00d8;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int abc_secondary_text_material_dark = 0x7f0d00d9;
    public static final int abc_secondary_text_material_light = 0x7f0d00da;
    /**
     * Names ending in _dark and _light come in pairs with neighbouring values, as here with
     * 0x7f0d0004 and 0x7f0d0005. Nothing in the code ties the two halves together, so renaming or
     * removing one leaves the other as it is.
     */
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    public static final int background_floating_material_dark = 0x7f0d0014;
    public static final int background_floating_material_light = 0x7f0d0015;
    public static final int background_material_dark = 0x7f0d0016;
    public static final int background_material_light = 0x7f0d0017;
    /**
     * Values may skip. 0x7f0d0018 and 0x7f0d0019 are not used by any constant, so values are not
     * consecutive, and counting the entries does not give the highest value.
     */
    public static final int bg_beauty_circle = 0x7f0d001a;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d001d;
    public static final int bright_foreground_disabled_material_light = 0x7f0d001e;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d001f;
    public static final int bright_foreground_inverse_material_light = 0x7f0d0020;
    public static final int bright_foreground_material_dark = 0x7f0d0021;
    public static final int bright_foreground_material_light = 0x7f0d0022;
    public static final int button_material_dark = 0x7f0d0023;
    public static final int button_material_light = 0x7f0d0024;
    public static final int cancel_unlock_dialog = 0x7f0d0034;
    public static final int cardview_dark_background = 0x7f0d0035;
    public static final int cardview_light_background = 0x7f0d0036;
    public static final int cardview_shadow_end_color = 0x7f0d0037;
    public static final int cardview_shadow_start_color = 0x7f0d0038;
    public static final int color_primary = 0x7f0d0039;
    /**
     * The values jump here from 0x7f0d0039 to 0x7f0d0049. A new constant may use that free range,
     * but it also has to avoid every value listed further down, such as 0x7f0d00d1 near the top.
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
    public static final int dialog_font_adjust_content = 0x7f0d0055;
    public static final int dialog_font_btn_click = 0x7f0d0056;
    public static final int dialog_font_btn_normal = 0x7f0d0057;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0059;
    public static final int dim_foreground_disabled_material_light = 0x7f0d005a;
    public static final int dim_foreground_material_dark = 0x7f0d005b;
    public static final int dim_foreground_material_light = 0x7f0d005c;
    /**
     * This is one of six entries in 0x7f0d00e1 to 0x7f0d00ef. The others are floatbtn_bgtint,
     * switch_thumb_material_dark and _light, unlock_filter_diamond and unlock_filter_unlock. All
     * six lie apart from the values of their alphabetical neighbours.
     */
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
    public static final int light_colorPrimary = 0x7f0d0093;
    public static final int light_common_bg = 0x7f0d0094;
    public static final int light_common_disable = 0x7f0d0095;
    public static final int light_common_divider = 0x7f0d0096;
    public static final int light_common_high_light = 0x7f0d0097;
    public static final int light_common_high_light_alpha = 0x7f0d0098;
    public static final int light_main_switch_item_bg = 0x7f0d0099;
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
    /**
     * Field names are case sensitive and must be used exactly as spelled. rippelColor (0x7f0d00b7)
     * and ripple_default_color (0x7f0d00b8) are two separate entries.
     */
    public static final int rippelColor = 0x7f0d00b7;
    public static final int ripple_default_color = 0x7f0d00b8;
    public static final int ripple_material_dark = 0x7f0d00b9;
    public static final int ripple_material_light = 0x7f0d00ba;
    public static final int secondary_text_default_material_dark = 0x7f0d00bb;
    public static final int secondary_text_default_material_light = 0x7f0d00bc;
    public static final int secondary_text_disabled_material_dark = 0x7f0d00bd;
    public static final int secondary_text_disabled_material_light = 0x7f0d00be;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d00c2;
    public static final int switch_thumb_disabled_material_light = 0x7f0d00c3;
    /**
     * This pair shares the switch_thumb_ prefix with the entries around it but sits at 0x7f0d00ea
     * and 0x7f0d00eb. The disabled and normal variants use 0x7f0d00c2 to 0x7f0d00c5.
     */
    public static final int switch_thumb_material_dark = 0x7f0d00ea;
    public static final int switch_thumb_material_light = 0x7f0d00eb;
    public static final int switch_thumb_normal_material_dark = 0x7f0d00c4;
    public static final int switch_thumb_normal_material_light = 0x7f0d00c5;
    public static final int text_color_1 = 0x7f0d00c6;
    public static final int text_color_style = 0x7f0d00c7;
    public static final int toolbar_bg = 0x7f0d00c8;
    /**
     * This entry is 0x7f0d00ee, while the _affluence and _poverty entries below it use 0x7f0d00ca
     * and 0x7f0d00cb. unlock_filter_unlock shows the same split: it is 0x7f0d00ef, and its three
     * suffixed entries use 0x7f0d00cc to 0x7f0d00ce.
     */
    public static final int unlock_filter_diamond = 0x7f0d00ee;
    public static final int unlock_filter_diamond_affluence = 0x7f0d00ca;
    public static final int unlock_filter_diamond_poverty = 0x7f0d00cb;
    public static final int unlock_filter_unlock = 0x7f0d00ef;
    public static final int unlock_filter_unlock_click = 0x7f0d00cc;
    public static final int unlock_filter_unlock_normal = 0x7f0d00cd;
    public static final int unlock_filter_unlock_unable = 0x7f0d00ce;
    /**
     * This entry is last by name, not by value. 0x7f0d00d0 is below several values listed above
     * it, and the highest value in the class is 0x7f0d00ef, on unlock_filter_unlock.
     */
    public static final int wheel_gray = 0x7f0d00d0;
}
