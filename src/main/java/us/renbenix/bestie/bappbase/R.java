package us.renbenix.bestie.bappbase;

public final class R {

    public R() {
    }

    public static final class dimen {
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
        public static final int cardview_compat_inset_shadow = 2131296426;
        public static final int cardview_default_elevation = 2131296427;
        public static final int cardview_default_radius = 2131296428;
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
        public static final int filter_border_space = 2131296262;
        public static final int filter_border_width = 2131296263;
        public static final int filter_cover_font_size = 2131296264;
        public static final int floatingbtn_margin_right = 2131296511;
        public static final int floatingbtn_margin_top = 2131296320;
        public static final int highlight_alpha_material_colored = 2131296523;
        public static final int highlight_alpha_material_dark = 2131296524;
        public static final int highlight_alpha_material_light = 2131296525;
        public static final int indicator_size = 2131296537;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296538;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296539;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296540;
        public static final int notification_large_icon_height = 2131296543;
        public static final int notification_large_icon_width = 2131296544;
        public static final int notification_subtext_size = 2131296545;
        public static final int unlock_preview_height = 2131296292;
    }

    public static final class color {

        public static final int abc_background_cache_hint_selector_material_dark = 2131558609;

        public static final int abc_background_cache_hint_selector_material_light = 2131558610;

        public static final int abc_color_highlight_material = 2131558611;

        public static final int abc_input_method_navigation_guard = 2131558400;

        public static final int abc_primary_text_disable_only_material_dark = 2131558612;

        public static final int abc_primary_text_disable_only_material_light = 2131558613;

        public static final int abc_primary_text_material_dark = 2131558614;

        public static final int abc_primary_text_material_light = 2131558615;

        public static final int abc_search_url_text = 2131558616;

        public static final int abc_search_url_text_normal = 2131558401;

        public static final int abc_search_url_text_pressed = 2131558402;

        public static final int abc_search_url_text_selected = 2131558403;

        public static final int abc_secondary_text_material_dark = 2131558617;

        public static final int abc_secondary_text_material_light = 2131558618;

        public static final int accent_material_dark = 2131558404;

        public static final int accent_material_light = 2131558405;

        public static final int background_floating_material_dark = 2131558420;

        public static final int background_floating_material_light = 2131558421;

        public static final int background_material_dark = 2131558422;

        public static final int background_material_light = 2131558423;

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

        public static final int edit_font_filter = 2131558625;

        public static final int filter_border_color = 2131558522;

        public static final int filter_cover_color = 2131558523;

        public static final int filter_cover_font_color = 2131558524;

        public static final int filter_item_font_normal = 2131558525;

        public static final int filter_item_font_select = 2131558526;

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

        public static final int switch_thumb_material_dark = 2131558634;

        public static final int switch_thumb_material_light = 2131558635;

        public static final int switch_thumb_normal_material_dark = 2131558596;

        public static final int switch_thumb_normal_material_light = 2131558597;

        public static final int text_color_1 = 2131558598;

        public static final int text_color_style = 2131558599;

        public static final int toolbar_bg = 2131558600;

        public static final int unlock_filter_diamond = 2131558638;

        public static final int unlock_filter_diamond_affluence = 2131558602;

        public static final int unlock_filter_diamond_poverty = 2131558603;

        public static final int unlock_filter_unlock = 2131558639;

        public static final int unlock_filter_unlock_click = 2131558604;

        public static final int unlock_filter_unlock_normal = 2131558605;

        public static final int unlock_filter_unlock_unable = 2131558606;

        public static final int wheel_gray = 2131558608;
    }
}
