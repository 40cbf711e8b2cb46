/*
 * Holds a fixed table of named int constants, one per color entry, with no methods, no changing
 * state and no call order to follow. Each field is a public static final int set from a literal,
 * so Java treats it as a compile-time constant: code that reads one gets the number copied into
 * its own class file, and may use it as a switch case label. Every value lies between 2131558400
 * and 2131558639 and no two fields share one, so a value maps back to exactly one name here.
 */
package us.renbenix.bestie.share;

/**
 * The class is final, so it cannot be extended, and it declares no constructor, so Java supplies a
 * public no-argument one; an instance would carry no data, because every field is static and read
 * through the class name.
 */
public final class R$color {
    /**
     * Fields are ordered by name, not by value: this first one is 2131558609, while
     * abc_input_method_navigation_guard three entries down holds 2131558400, the smallest number
     * in the table, so a field's position says nothing about its number.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558609;
    public static final int abc_background_cache_hint_selector_material_light = 2131558610;
    public static final int abc_color_highlight_material = 2131558611;
    /**
     * This value opens a low block, 2131558400 to 2131558405, shared with the three suffixed
     * abc_search_url_text_ entries and the accent_material pair; the names around it draw instead
     * from a high block, 2131558609 upward.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558612;
    public static final int abc_primary_text_disable_only_material_light = 2131558613;
    public static final int abc_primary_text_material_dark = 2131558614;
    public static final int abc_primary_text_material_light = 2131558615;
    /**
     * The plain abc_search_url_text takes 2131558616 from the high block while its three suffixed
     * variants on the next lines take 2131558401 to 2131558403, so names that share a stem need
     * not have adjacent numbers.
     */
    public static final int abc_search_url_text = 2131558616;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558617;
    public static final int abc_secondary_text_material_light = 2131558618;
    /**
     * After this pair the numbers jump from 2131558405 to 2131558420; values in between belong to
     * no field here, so looking one of them up in this table finds no name.
     */
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int background_floating_material_dark = 2131558420;
    public static final int background_floating_material_light = 2131558421;
    public static final int background_material_dark = 2131558422;
    public static final int background_material_light = 2131558423;
    public static final int bg_beauty_circle = 2131558426;
    /**
     * Each field ending in _dark has a partner ending in _light whose value is exactly one higher,
     * as with 2131558429 and 2131558430 here; every such pair in this table follows that rule,
     * dark first.
     */
    public static final int bright_foreground_disabled_material_dark = 2131558429;
    public static final int bright_foreground_disabled_material_light = 2131558430;
    public static final int bright_foreground_inverse_material_dark = 2131558431;
    public static final int bright_foreground_inverse_material_light = 2131558432;
    public static final int bright_foreground_material_dark = 2131558433;
    public static final int bright_foreground_material_light = 2131558434;
    public static final int button_material_dark = 2131558435;
    public static final int button_material_light = 2131558436;
    public static final int cancel_unlock_dialog = 2131558452;
    public static final int cardview_dark_background = 2131558453;
    public static final int cardview_light_background = 2131558454;
    public static final int cardview_shadow_end_color = 2131558455;
    public static final int cardview_shadow_start_color = 2131558456;
    public static final int color_primary = 2131558457;
    /**
     * The com_ prefixed fields here take thirteen consecutive values, 2131558458 to 2131558470, in
     * name order.
     */
    public static final int com_facebook_blue = 2131558458;
    public static final int com_facebook_button_background_color = 2131558459;
    public static final int com_facebook_button_background_color_disabled = 2131558460;
    public static final int com_facebook_button_background_color_pressed = 2131558461;
    public static final int com_facebook_button_like_background_color_selected = 2131558462;
    public static final int com_facebook_button_login_silver_background_color = 2131558463;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131558464;
    public static final int com_facebook_button_send_background_color = 2131558465;
    public static final int com_facebook_button_send_background_color_pressed = 2131558466;
    public static final int com_facebook_likeboxcountview_border_color = 2131558467;
    public static final int com_facebook_likeboxcountview_text_color = 2131558468;
    public static final int com_facebook_likeview_text_color = 2131558469;
    public static final int com_facebook_share_button_text_color = 2131558470;
    /**
     * The design_ fields likewise run 2131558473 to 2131558482 without gaps, ten values across ten
     * names.
     */
    public static final int design_fab_shadow_end_color = 2131558473;
    public static final int design_fab_shadow_mid_color = 2131558474;
    public static final int design_fab_shadow_start_color = 2131558475;
    public static final int design_fab_stroke_end_inner_color = 2131558476;
    public static final int design_fab_stroke_end_outer_color = 2131558477;
    public static final int design_fab_stroke_top_inner_color = 2131558478;
    public static final int design_fab_stroke_top_outer_color = 2131558479;
    public static final int design_snackbar_background_color = 2131558480;
    public static final int design_textinput_error_color_dark = 2131558481;
    public static final int design_textinput_error_color_light = 2131558482;
    public static final int dialog_font_adjust_content = 2131558485;
    public static final int dialog_font_btn_click = 2131558486;
    public static final int dialog_font_btn_normal = 2131558487;
    public static final int dim_foreground_disabled_material_dark = 2131558489;
    public static final int dim_foreground_disabled_material_light = 2131558490;
    public static final int dim_foreground_material_dark = 2131558491;
    public static final int dim_foreground_material_light = 2131558492;
    /**
     * edit_font_filter takes 2131558625 from the high block, although its neighbours in name order
     * hold 2131558492 and 2131558522.
     */
    public static final int edit_font_filter = 2131558625;
    public static final int filter_border_color = 2131558522;
    public static final int filter_cover_color = 2131558523;
    public static final int filter_cover_font_color = 2131558524;
    public static final int filter_item_font_normal = 2131558525;
    public static final int filter_item_font_select = 2131558526;
    /**
     * floatbtn_bgtint also sits in the high block at 2131558628, between the filter_ values ending
     * at 2131558526 and foreground_material_dark at 2131558527, which follow on directly from each
     * other.
     */
    public static final int floatbtn_bgtint = 2131558628;
    public static final int foreground_material_dark = 2131558527;
    public static final int foreground_material_light = 2131558528;
    public static final int highlighted_text_material_dark = 2131558535;
    public static final int highlighted_text_material_light = 2131558536;
    public static final int hint_foreground_material_dark = 2131558537;
    public static final int hint_foreground_material_light = 2131558538;
    public static final int light_colorPrimary = 2131558547;
    public static final int light_common_bg = 2131558548;
    public static final int light_common_disable = 2131558549;
    public static final int light_common_divider = 2131558550;
    public static final int light_common_high_light = 2131558551;
    public static final int light_common_high_light_alpha = 2131558552;
    public static final int light_main_switch_item_bg = 2131558553;
    /**
     * The material_ fields take twelve consecutive numbers, 2131558555 to 2131558566; since names
     * sort as text, material_grey_50 falls after material_grey_300 rather than by its numeric
     * suffix.
     */
    public static final int material_blue_grey_800 = 2131558555;
    public static final int material_blue_grey_900 = 2131558556;
    public static final int material_blue_grey_950 = 2131558557;
    public static final int material_deep_teal_200 = 2131558558;
    public static final int material_deep_teal_500 = 2131558559;
    public static final int material_grey_100 = 2131558560;
    public static final int material_grey_300 = 2131558561;
    public static final int material_grey_50 = 2131558562;
    public static final int material_grey_600 = 2131558563;
    public static final int material_grey_800 = 2131558564;
    public static final int material_grey_850 = 2131558565;
    public static final int material_grey_900 = 2131558566;
    public static final int md_focusbg_color = 2131558567;
    public static final int preview_loading = 2131558572;
    public static final int primary_dark_material_dark = 2131558573;
    public static final int primary_dark_material_light = 2131558574;
    public static final int primary_material_dark = 2131558575;
    public static final int primary_material_light = 2131558576;
    public static final int primary_text_default_material_dark = 2131558577;
    public static final int primary_text_default_material_light = 2131558578;
    public static final int primary_text_disabled_material_dark = 2131558579;
    public static final int primary_text_disabled_material_light = 2131558580;
    public static final int rippelColor = 2131558583;
    public static final int ripple_default_color = 2131558584;
    public static final int ripple_material_dark = 2131558585;
    public static final int ripple_material_light = 2131558586;
    public static final int secondary_text_default_material_dark = 2131558587;
    public static final int secondary_text_default_material_light = 2131558588;
    public static final int secondary_text_disabled_material_dark = 2131558589;
    public static final int secondary_text_disabled_material_light = 2131558590;
    public static final int switch_thumb_disabled_material_dark = 2131558594;
    public static final int switch_thumb_disabled_material_light = 2131558595;
    /**
     * This pair breaks the ascending run: the surrounding switch_thumb_ fields hold 2131558594 to
     * 2131558597, but these two hold 2131558634 and 2131558635 from the high block.
     */
    public static final int switch_thumb_material_dark = 2131558634;
    public static final int switch_thumb_material_light = 2131558635;
    public static final int switch_thumb_normal_material_dark = 2131558596;
    public static final int switch_thumb_normal_material_light = 2131558597;
    public static final int text_color_1 = 2131558598;
    public static final int text_color_style = 2131558599;
    public static final int toolbar_bg = 2131558600;
    /**
     * In the unlock_filter_ group the two unsuffixed names, unlock_filter_diamond and
     * unlock_filter_unlock, hold 2131558638 and 2131558639, the highest numbers in the table,
     * while their suffixed variants hold 2131558602 to 2131558606.
     */
    public static final int unlock_filter_diamond = 2131558638;
    public static final int unlock_filter_diamond_affluence = 2131558602;
    public static final int unlock_filter_diamond_poverty = 2131558603;
    public static final int unlock_filter_unlock = 2131558639;
    public static final int unlock_filter_unlock_click = 2131558604;
    public static final int unlock_filter_unlock_normal = 2131558605;
    public static final int unlock_filter_unlock_unable = 2131558606;
    /**
     * The last field, at 2131558608, is not the largest value; 2131558601 and 2131558607, which
     * fall between neighbours here, belong to no field.
     */
    public static final int wheel_gray = 2131558608;
}
