/*
 * Supplies fixed int identifiers for named drawables as static members of a holder class that has
 * no methods or instance state. Every value starts with 0x7f02. Most fields are compile-time
 * constants that the Java compiler copies into reading classes. Seven blank finals, the
 * camera_focus, loading and mode_default fields, get their values only when the static block at
 * the end runs during class initialisation.
 */
package us.renbenix.bestie.widget;

/**
 * The class is final and holds only static members, so no instance is ever needed to read an
 * identifier.
 */
public final class R$drawable {
        /**
         * As a constant expression, 0x7f020002 (2130837506 in decimal) is compiled into each
         * reader. Editing it here reaches a reader only once the reader is recompiled.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020002;
        public static final int abc_action_bar_item_background_material = 0x7f020003;
        public static final int abc_btn_borderless_material = 0x7f020004;
        public static final int abc_btn_check_material = 0x7f020005;
        /**
         * Suffixes such as _000 and _015 are only part of the names. The two fields hold
         * 0x7f020006 and 0x7f020007, and no digit of the suffix enters the value.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020006;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020007;
        public static final int abc_btn_colored_material = 0x7f020008;
        public static final int abc_btn_default_mtrl_shape = 0x7f020009;
        public static final int abc_btn_radio_material = 0x7f02000a;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000b;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000c;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000d;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000e;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000f;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020010;
        public static final int abc_cab_background_internal_bg = 0x7f020011;
        public static final int abc_cab_background_top_material = 0x7f020012;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020013;
        public static final int abc_control_background_material = 0x7f020014;
        public static final int abc_dialog_material_background_dark = 0x7f020015;
        public static final int abc_dialog_material_background_light = 0x7f020016;
        public static final int abc_edit_text_material = 0x7f020017;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020018;
        public static final int abc_ic_clear_mtrl_alpha = 0x7f020019;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f02001a;
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f02001b;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001c;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001d;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001e;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001f;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020020;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020021;
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f020022;
        public static final int abc_ic_star_black_16dp = 0x7f020023;
        public static final int abc_ic_star_black_36dp = 0x7f020024;
        public static final int abc_ic_star_half_black_16dp = 0x7f020025;
        public static final int abc_ic_star_half_black_36dp = 0x7f020026;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020027;
        public static final int abc_item_background_holo_dark = 0x7f020028;
        public static final int abc_item_background_holo_light = 0x7f020029;
        public static final int abc_list_divider_mtrl_alpha = 0x7f02002a;
        public static final int abc_list_focused_holo = 0x7f02002b;
        public static final int abc_list_longpressed_holo = 0x7f02002c;
        public static final int abc_list_pressed_holo_dark = 0x7f02002d;
        public static final int abc_list_pressed_holo_light = 0x7f02002e;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002f;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f020030;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f020031;
        public static final int abc_list_selector_disabled_holo_light = 0x7f020032;
        public static final int abc_list_selector_holo_dark = 0x7f020033;
        public static final int abc_list_selector_holo_light = 0x7f020034;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020035;
        public static final int abc_popup_background_mtrl_mult = 0x7f020036;
        public static final int abc_ratingbar_full_material = 0x7f020037;
        public static final int abc_ratingbar_indicator_material = 0x7f020038;
        public static final int abc_ratingbar_small_material = 0x7f020039;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f02003a;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003b;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003c;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003d;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003e;
        public static final int abc_seekbar_thumb_material = 0x7f02003f;
        public static final int abc_seekbar_track_material = 0x7f020040;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f020041;
        public static final int abc_spinner_textfield_background_material = 0x7f020042;
        public static final int abc_switch_thumb_material = 0x7f020043;
        public static final int abc_switch_track_mtrl_alpha = 0x7f020044;
        public static final int abc_tab_indicator_material = 0x7f020045;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020046;
        public static final int abc_text_cursor_material = 0x7f020047;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020048;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020049;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02004a;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02004b;
        public static final int abc_textfield_search_material = 0x7f02004c;
        /**
         * After abc_textfield_search_material at 0x7f02004c, values jump to 0x7f02010c, and
         * notification_template_icon_bg reaches 0x7f020468. The values are widely spaced, not a
         * dense run counted from zero, so none can be read as a position among these fields.
         */
        public static final int common_btn_bg = 0x7f02010c;
        public static final int common_dialog_bg = 0x7f02010d;
        public static final int notification_template_icon_bg = 0x7f020468;

        /**
         * Writing final static instead of static final makes no difference in Java, so these two
         * are compile-time constants like the rest.
         */
        public final static int design_fab_background = 0x7f020111;
        public final static int design_snackbar_background = 0x7f020112;


        /**
         * Blank finals assigned in the static block below. They are not constant variables, so
         * they cannot be switch case labels, and reading them initialises this class first.
         */
        public static final int camera_focus_icon;
        public static final int camera_focus_icon_mid;

        /**
         * home_topbar_logo is an inline constant, 0x7f0202c8, placed among the blank finals. Its
         * value is fixed at compile time, unlike its neighbours.
         */
        public static final int home_topbar_logo  = 0x7f0202c8;

        /**
         * The static block gives the four loading fields consecutive values, 0x7f0202eb to
         * 0x7f0202ee, in the order they are declared here.
         */
        public static final int loading_cicle_white;
        public static final int loading_cirle;
        public static final int loading_crown;
        public static final int loading_crown_white;

        /**
         * Blank final set to 0x7f0202f8 in the static block, seven numbers after
         * loading_crown_white.
         */
        public static final int mode_default;

        static {
            camera_focus_icon = 0x7f0200bb;
            camera_focus_icon_mid = 0x7f0200bc;
            loading_cicle_white = 0x7f0202eb;
            loading_cirle = 0x7f0202ec;
            loading_crown = 0x7f0202ed;
            loading_crown_white = 0x7f0202ee;
            mode_default = 0x7f0202f8;
        }
    }
