/*
 * Holds integer identifiers for color values, as public constants in a final class with no methods
 * and no mutable state, so no call order matters. Code elsewhere reads a field such as
 * R$color.album_top_bar_bg and passes the number on; nothing here turns the number into an actual
 * color. Every value lies between 2131558400 and 2131558639, and no two fields share a value, so
 * each number picks out exactly one name here. The whole range sits above the one used by R$dimen,
 * so a number from one class can never equal a number from the other.
 */
package us.renbenix.bestie.gallery;

/**
 * Each field is a static final int set from a literal, which makes it a constant variable in Java:
 * the compiler copies the number into every class that reads it. Editing a value here therefore
 * changes nothing for those callers until they are rebuilt as well. For the same reason any field
 * can serve as a case label in a switch over an identifier. The class declares no constructor, so
 * the implicit public one still exists, though an instance would carry no state.
 */
public final class R$color {
    /**
     * Fields are ordered by name, not by value. This one is 2131558609, while
     * abc_input_method_navigation_guard three fields down is 2131558400. Sorting by number gives a
     * different order, so neighbouring names say nothing about neighbouring values.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558609;
    public static final int abc_background_cache_hint_selector_material_light = 2131558610;
    public static final int abc_color_highlight_material = 2131558611;
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558612;
    public static final int abc_primary_text_disable_only_material_light = 2131558613;
    public static final int abc_primary_text_material_dark = 2131558614;
    public static final int abc_primary_text_material_light = 2131558615;
    /**
     * abc_search_url_text is 2131558616 and comes from the upper run of values. Its _normal,
     * _pressed and _selected companions take 2131558401 to 2131558403 from the bottom of the
     * range. The four are separate identifiers, and holding one gives no way to reach the others.
     */
    public static final int abc_search_url_text = 2131558616;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558617;
    public static final int abc_secondary_text_material_light = 2131558618;
    /**
     * Many names come in _dark and _light pairs with adjacent values, for example 2131558404 and
     * 2131558405 here. A caller that wants one variant must name that field itself, because
     * nothing in this class maps one to the other.
     */
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    /**
     * The album_ fields run without gaps from 2131558406 to 2131558419 in name order, one value
     * per name. album_font_top_right and album_font_top_title also exist in R$dimen with other
     * values, so the class qualifier decides which one a caller gets.
     */
    public static final int album_bottom_bar_bg = 2131558406;
    public static final int album_content_bg = 2131558407;
    public static final int album_empty_view_text_major = 2131558408;
    public static final int album_font_top_right = 2131558409;
    public static final int album_font_top_title = 2131558410;
    public static final int album_image_background_color = 2131558411;
    public static final int album_image_background_photopage_color = 2131558412;
    public static final int album_placeholder = 2131558413;
    public static final int album_select_text_color = 2131558414;
    public static final int album_set_count_font = 2131558415;
    public static final int album_set_title_font = 2131558416;
    public static final int album_thumnail_background_color = 2131558417;
    public static final int album_top_bar_bg = 2131558418;
    public static final int album_top_bar_divider = 2131558419;
    public static final int background_floating_material_dark = 2131558420;
    public static final int background_floating_material_light = 2131558421;
    public static final int background_material_dark = 2131558422;
    public static final int background_material_light = 2131558423;
    /**
     * bg_beauty_circle is 2131558426. No field here holds 2131558424, 2131558425, 2131558427 or
     * 2131558428, so a lookup with one of those numbers matches no constant in this class.
     */
    public static final int bg_beauty_circle = 2131558426;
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
     * The com_facebook_ fields take the consecutive values 2131558458 to 2131558470. The design_
     * fields that follow start at 2131558473, leaving 2131558471 and 2131558472 unmatched here.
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
     * edit_font_filter is 2131558625, from the upper run of values. The filter_ names just below
     * it sit at 2131558522 to 2131558526, which shows that fields next to each other by name can
     * lie far apart in value.
     */
    public static final int edit_font_filter = 2131558625;
    public static final int filter_border_color = 2131558522;
    public static final int filter_cover_color = 2131558523;
    public static final int filter_cover_font_color = 2131558524;
    public static final int filter_item_font_normal = 2131558525;
    public static final int filter_item_font_select = 2131558526;
    /**
     * floatbtn_bgtint is 2131558628. Like edit_font_filter, it belongs to the short upper run that
     * also holds 2131558634, 2131558635, 2131558638 and 2131558639.
     */
    public static final int floatbtn_bgtint = 2131558628;
    public static final int foreground_material_dark = 2131558527;
    public static final int foreground_material_light = 2131558528;
    public static final int highlighted_text_material_dark = 2131558535;
    public static final int highlighted_text_material_light = 2131558536;
    public static final int hint_foreground_material_dark = 2131558537;
    public static final int hint_foreground_material_light = 2131558538;
    /**
     * The light_ fields take the consecutive values 2131558547 to 2131558553. major_text_color and
     * the material_ block continue the count straight on up to 2131558566.
     */
    public static final int light_colorPrimary = 2131558547;
    public static final int light_common_bg = 2131558548;
    public static final int light_common_disable = 2131558549;
    public static final int light_common_divider = 2131558550;
    public static final int light_common_high_light = 2131558551;
    public static final int light_common_high_light_alpha = 2131558552;
    public static final int light_main_switch_item_bg = 2131558553;
    public static final int major_text_color = 2131558554;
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
    public static final int minor_text_color = 2131558568;
    public static final int photo_placeholder = 2131558569;
    public static final int preview_loading = 2131558572;
    public static final int primary_dark_material_dark = 2131558573;
    public static final int primary_dark_material_light = 2131558574;
    public static final int primary_material_dark = 2131558575;
    public static final int primary_material_light = 2131558576;
    public static final int primary_text_default_material_dark = 2131558577;
    public static final int primary_text_default_material_light = 2131558578;
    public static final int primary_text_disabled_material_dark = 2131558579;
    public static final int primary_text_disabled_material_light = 2131558580;
    /**
     * rippelColor and ripple_default_color are distinct fields, 2131558583 and 2131558584, and are
     * used by their exact names as written.
     */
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
     * switch_thumb_material_dark and switch_thumb_material_light take 2131558634 and 2131558635
     * from the upper run. The other switch_thumb_ names use 2131558594 to 2131558597.
     */
    public static final int switch_thumb_material_dark = 2131558634;
    public static final int switch_thumb_material_light = 2131558635;
    public static final int switch_thumb_normal_material_dark = 2131558596;
    public static final int switch_thumb_normal_material_light = 2131558597;
    public static final int text_color_1 = 2131558598;
    public static final int text_color_style = 2131558599;
    public static final int toolbar_bg = 2131558600;
    /**
     * unlock_filter_diamond (2131558638) and unlock_filter_unlock (2131558639) hold the two
     * highest values in the class. Their suffixed variants sit lower, at 2131558602 to 2131558606.
     */
    public static final int unlock_filter_diamond = 2131558638;
    public static final int unlock_filter_diamond_affluence = 2131558602;
    public static final int unlock_filter_diamond_poverty = 2131558603;
    public static final int unlock_filter_unlock = 2131558639;
    public static final int unlock_filter_unlock_click = 2131558604;
    public static final int unlock_filter_unlock_normal = 2131558605;
    public static final int unlock_filter_unlock_unable = 2131558606;
    /**
     * wheel_gray is the last field by name, but its value of 2131558608 is not the highest; that
     * belongs to unlock_filter_unlock at 2131558639.
     */
    public static final int wheel_gray = 2131558608;
}
