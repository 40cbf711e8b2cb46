/*
 * Maps drawable resource names to int IDs, so code can name an image or selector by a fixed
 * number. The class holds only public static final int fields, with no methods and no state that
 * changes. Callers read a field and pass its value wherever an int resource ID is expected. Each
 * field is set from a literal, so Java treats it as a compile-time constant and copies the value
 * into every class that reads it; a changed value reaches a caller only after that caller is
 * recompiled. Every value here has the same high half, 0x7f02.
 */
package us.renbenix.bestie.setting;

/**
 * 使用此文件中定义的常量来引用应用程序中的资源。
 *
 */
public final class R$drawable {
    /**
     * The abc_ constants from here through abc_textfield_search_material take consecutive values,
     * 0x7f020002 to 0x7f02004c, one step per line. That run stops there: actionbar_shadow jumps to
     * 0x7f02004f.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f020002;
    public static final int abc_action_bar_item_background_material=0x7f020003;
    public static final int abc_btn_borderless_material=0x7f020004;
    public static final int abc_btn_check_material=0x7f020005;
    /**
     * The numeric suffixes are not ID offsets. The _000 and _015 names differ by 15, but their IDs
     * differ by one: 0x7f020006 and 0x7f020007.
     */
    public static final int abc_btn_check_to_on_mtrl_000=0x7f020006;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f020007;
    public static final int abc_btn_colored_material=0x7f020008;
    public static final int abc_btn_default_mtrl_shape=0x7f020009;
    public static final int abc_btn_radio_material=0x7f02000a;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f02000b;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f02000c;
    public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f02000d;
    public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000e;
    /**
     * Here the suffixes _00001 and _00012 differ by 11, while the IDs 0x7f02000f and 0x7f020010
     * differ by one. A suffix cannot be used to compute an ID.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000f;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f020010;
    public static final int abc_cab_background_internal_bg=0x7f020011;
    public static final int abc_cab_background_top_material=0x7f020012;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f020013;
    public static final int abc_control_background_material=0x7f020014;
    public static final int abc_dialog_material_background_dark=0x7f020015;
    public static final int abc_dialog_material_background_light=0x7f020016;
    public static final int abc_edit_text_material=0x7f020017;
    public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020018;
    public static final int abc_ic_clear_mtrl_alpha=0x7f020019;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f02001a;
    public static final int abc_ic_go_search_api_mtrl_alpha=0x7f02001b;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f02001c;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f02001d;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f02001e;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001f;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f020020;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f020021;
    public static final int abc_ic_search_api_mtrl_alpha=0x7f020022;
    public static final int abc_ic_star_black_16dp=0x7f020023;
    public static final int abc_ic_star_black_36dp=0x7f020024;
    public static final int abc_ic_star_half_black_16dp=0x7f020025;
    public static final int abc_ic_star_half_black_36dp=0x7f020026;
    public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f020027;
    public static final int abc_item_background_holo_dark=0x7f020028;
    public static final int abc_item_background_holo_light=0x7f020029;
    public static final int abc_list_divider_mtrl_alpha=0x7f02002a;
    public static final int abc_list_focused_holo=0x7f02002b;
    public static final int abc_list_longpressed_holo=0x7f02002c;
    public static final int abc_list_pressed_holo_dark=0x7f02002d;
    public static final int abc_list_pressed_holo_light=0x7f02002e;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f02002f;
    public static final int abc_list_selector_background_transition_holo_light=0x7f020030;
    public static final int abc_list_selector_disabled_holo_dark=0x7f020031;
    public static final int abc_list_selector_disabled_holo_light=0x7f020032;
    public static final int abc_list_selector_holo_dark=0x7f020033;
    public static final int abc_list_selector_holo_light=0x7f020034;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f020035;
    public static final int abc_popup_background_mtrl_mult=0x7f020036;
    public static final int abc_ratingbar_full_material=0x7f020037;
    public static final int abc_ratingbar_indicator_material=0x7f020038;
    public static final int abc_ratingbar_small_material=0x7f020039;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f02003a;
    /**
     * The _000 and _005 pair follows the same rule: the IDs are 0x7f02003b and 0x7f02003c, one
     * apart, whatever the suffix says.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f02003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f02003c;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f02003d;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f02003e;
    public static final int abc_seekbar_thumb_material=0x7f02003f;
    public static final int abc_seekbar_track_material=0x7f020040;
    public static final int abc_spinner_mtrl_am_alpha=0x7f020041;
    public static final int abc_spinner_textfield_background_material=0x7f020042;
    public static final int abc_switch_thumb_material=0x7f020043;
    public static final int abc_switch_track_mtrl_alpha=0x7f020044;
    public static final int abc_tab_indicator_material=0x7f020045;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f020046;
    public static final int abc_text_cursor_material=0x7f020047;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f020048;
    public static final int abc_textfield_default_mtrl_alpha=0x7f020049;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f02004a;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f02004b;
    public static final int abc_textfield_search_material=0x7f02004c;
    /**
     * Starts a new value range after the abc_ run, at 0x7f02004f rather than 0x7f02004d. An ID
     * cannot be derived by adding an offset to an abc_ constant.
     */
    public static final int actionbar_shadow=0x7f02004f;
    /**
     * The two camera focus entries are adjacent, 0x7f0200bb and 0x7f0200bc, but far from
     * actionbar_shadow. The gap shows that name order does not yield evenly spaced values.
     */
    public static final int camera_focus_icon=0x7f0200bb;
    public static final int camera_focus_icon_mid=0x7f0200bc;
    /**
     * The com_facebook_ entries from here through com_facebook_tooltip_blue_xout run with no gaps,
     * 0x7f0200f7 to 0x7f020108: eighteen fields on eighteen values.
     */
    public static final int com_facebook_button_background=0x7f0200f7;
    public static final int com_facebook_button_icon=0x7f0200f8;
    public static final int com_facebook_button_like_background=0x7f0200f9;
    public static final int com_facebook_button_like_icon_selected=0x7f0200fa;
    public static final int com_facebook_button_login_silver_background=0x7f0200fb;
    public static final int com_facebook_button_send_background=0x7f0200fc;
    public static final int com_facebook_button_send_icon=0x7f0200fd;
    public static final int com_facebook_close=0x7f0200fe;
    public static final int com_facebook_profile_picture_blank_portrait=0x7f0200ff;
    public static final int com_facebook_profile_picture_blank_square=0x7f020100;
    public static final int com_facebook_tooltip_black_background=0x7f020101;
    public static final int com_facebook_tooltip_black_bottomnub=0x7f020102;
    public static final int com_facebook_tooltip_black_topnub=0x7f020103;
    public static final int com_facebook_tooltip_black_xout=0x7f020104;
    public static final int com_facebook_tooltip_blue_background=0x7f020105;
    public static final int com_facebook_tooltip_blue_bottomnub=0x7f020106;
    public static final int com_facebook_tooltip_blue_topnub=0x7f020107;
    public static final int com_facebook_tooltip_blue_xout=0x7f020108;
    /**
     * The base, _click and _normal names form a pattern that recurs for several setting_ entries.
     * Each is a separate ID with its own value, so referring to one does not bring in the others.
     */
    public static final int common_back_btn=0x7f020109;
    public static final int common_back_btn_click=0x7f02010a;
    public static final int common_back_btn_normal=0x7f02010b;
    public static final int common_btn_bg=0x7f02010c;
    public static final int common_dialog_bg=0x7f02010d;
    /**
     * Value 0x7f02010e lies between common_dialog_bg and this field and belongs to none of the
     * fields here. Do not compute custom_progress_dialog as common_dialog_bg plus one.
     */
    public static final int custom_progress_dialog=0x7f02010f;
    public static final int custom_progress_dialog_dark=0x7f020110;
    public static final int design_fab_background=0x7f020111;
    public static final int design_snackbar_background=0x7f020112;
    /**
     * Jumps from 0x7f020112 to 0x7f02021c. The field just before it and this one are not
     * neighbours in value.
     */
    public static final int edit_save_confirm=0x7f02021c;
    public static final int fab_close_icon=0x7f020237;
    /**
     * In each plain and _hi pair here, the _hi value is the plain value plus one: 0x7f020238 and
     * 0x7f020239. The same holds for friend, instagram, line, qq, sina, twitter, weixin and
     * whatsapp.
     */
    public static final int facebook=0x7f020238;
    public static final int facebook_hi=0x7f020239;
	
    /**
     * The filter_icon_ entries from here to filter_icon_zz27 form one unbroken run, 0x7f02023f to
     * 0x7f02028d: seventy-nine names on seventy-nine values. Inside that run, for example,
     * filter_icon_alice plus two gives filter_icon_alone, 0x7f020241. This offset rule holds only
     * within the run.
     */
    public static final int filter_icon_alice=0x7f02023f;
    public static final int filter_icon_alley=0x7f020240;
    public static final int filter_icon_alone=0x7f020241;
    public static final int filter_icon_andy=0x7f020242;
    public static final int filter_icon_autumn=0x7f020243;
    public static final int filter_icon_bella=0x7f020244;
    public static final int filter_icon_belt=0x7f020245;
    public static final int filter_icon_blossom=0x7f020246;
    public static final int filter_icon_bluelight=0x7f020247;
    public static final int filter_icon_bruce=0x7f020248;
    public static final int filter_icon_bubble=0x7f020249;
    public static final int filter_icon_chloe=0x7f02024a;
    public static final int filter_icon_city=0x7f02024b;
    public static final int filter_icon_cloudy=0x7f02024c;
    public static final int filter_icon_color=0x7f02024d;
    public static final int filter_icon_contax=0x7f02024e;
    public static final int filter_icon_dazzle=0x7f02024f;
    public static final int filter_icon_dora=0x7f020250;
    public static final int filter_icon_eric=0x7f020251;
    public static final int filter_icon_eva=0x7f020252;
    public static final int filter_icon_fades=0x7f020253;
    public static final int filter_icon_fiona=0x7f020254;
    public static final int filter_icon_forest=0x7f020255;
    public static final int filter_icon_fringe=0x7f020256;
    public static final int filter_icon_galaxy=0x7f020257;
    public static final int filter_icon_grace=0x7f020258;
    public static final int filter_icon_gradient=0x7f020259;
    public static final int filter_icon_hannah=0x7f02025a;
    public static final int filter_icon_hassel=0x7f02025b;
    public static final int filter_icon_home=0x7f02025c;
    public static final int filter_icon_izzy=0x7f02025d;
    public static final int filter_icon_joyce=0x7f02025e;
    public static final int filter_icon_kelvin=0x7f02025f;
    public static final int filter_icon_kyle=0x7f020260;
    public static final int filter_icon_lattice=0x7f020261;
    public static final int filter_icon_laura=0x7f020262;
    public static final int filter_icon_leica=0x7f020263;
    public static final int filter_icon_leslie=0x7f020264;
    public static final int filter_icon_light=0x7f020265;
    public static final int filter_icon_lines=0x7f020266;
    public static final int filter_icon_magazine=0x7f020267;
    public static final int filter_icon_maniya=0x7f020268;
    public static final int filter_icon_meet=0x7f020269;
    public static final int filter_icon_mia=0x7f02026a;
    public static final int filter_icon_modern=0x7f02026b;
    public static final int filter_icon_nikki=0x7f02026c;
    public static final int filter_icon_olivia=0x7f02026d;
    /**
     * filter_icon_original sits in the middle of the run in name order, not at its start. Any code
     * that treats the first filter icon as the unfiltered one must refer to this field by name.
     */
    public static final int filter_icon_original=0x7f02026e;
    public static final int filter_icon_painting=0x7f02026f;
    public static final int filter_icon_pauxmas=0x7f020270;
    public static final int filter_icon_pentax=0x7f020271;
    public static final int filter_icon_petal=0x7f020272;
    public static final int filter_icon_piper=0x7f020273;
    public static final int filter_icon_queenie=0x7f020274;
    public static final int filter_icon_rachel=0x7f020275;
    public static final int filter_icon_richard=0x7f020276;
    public static final int filter_icon_rollei=0x7f020277;
    public static final int filter_icon_shades=0x7f020278;
    public static final int filter_icon_shine=0x7f020279;
    public static final int filter_icon_simeon=0x7f02027a;
    public static final int filter_icon_sofie=0x7f02027b;
    public static final int filter_icon_speckle=0x7f02027c;
    public static final int filter_icon_spring=0x7f02027d;
    public static final int filter_icon_stay=0x7f02027e;
    public static final int filter_icon_summer=0x7f02027f;
    public static final int filter_icon_taylor=0x7f020280;
    public static final int filter_icon_tony=0x7f020281;
    public static final int filter_icon_twinkle=0x7f020282;
    public static final int filter_icon_uma=0x7f020283;
    public static final int filter_icon_vincent=0x7f020284;
    public static final int filter_icon_vivien=0x7f020285;
    public static final int filter_icon_wild=0x7f020286;
    public static final int filter_icon_winnie=0x7f020287;
    public static final int filter_icon_winter=0x7f020288;
    public static final int filter_icon_xena=0x7f020289;
    public static final int filter_icon_yoko=0x7f02028a;
    public static final int filter_icon_zeiss=0x7f02028b;
    public static final int filter_icon_zoe=0x7f02028c;
    /**
     * Last value of the filter_icon_ run. filter_lock_icon follows directly at 0x7f02028e.
     */
    public static final int filter_icon_zz27=0x7f02028d;
    public static final int filter_lock_icon=0x7f02028e;
    /**
     * The unlock entries begin at 0x7f020290, so 0x7f02028f, between filter_lock_icon and this
     * field, is held by no field here.
     */
    public static final int filter_unlock_1=0x7f020290;
    public static final int filter_unlock_2=0x7f020291;
    public static final int filter_unlock_add=0x7f020292;
    public static final int filter_unlock_diamond=0x7f020293;
    public static final int filter_unlock_preview=0x7f020294;
    /**
     * The friend pair follows the plus-one _hi rule: 0x7f020297 and 0x7f020298.
     */
    public static final int friend=0x7f020297;
    public static final int friend_hi=0x7f020298;
    public static final int home_topbar_logo=0x7f0202c8;
    public static final int icon_mainloading=0x7f0202d7;
    public static final int ignore_app=0x7f0202d8;
    /**
     * The _icon_0 and _icon_1 suffixes again give adjacent IDs right after the base name:
     * ignore_app is 0x7f0202d8, and the icons are 0x7f0202d9 and 0x7f0202da. score_app and
     * share_app follow the same layout.
     */
    public static final int ignore_app_icon_0=0x7f0202d9;
    public static final int ignore_app_icon_1=0x7f0202da;
    /**
     * instagram 0x7f0202de and instagram_hi 0x7f0202df keep the plus-one pairing.
     */
    public static final int instagram=0x7f0202de;
    public static final int instagram_hi=0x7f0202df;
    public static final int line=0x7f0202e7;
    public static final int line_hi=0x7f0202e8;


    public static final int listview_item_color=0x7f0202e9;
    /**
     * The two loading_ci names differ only in spelling. A reference must match the field name
     * exactly as written here, or it will not compile.
     */
    public static final int loading_cicle_white=0x7f0202eb;
    public static final int loading_cirle=0x7f0202ec;
    public static final int loading_crown=0x7f0202ed;
    public static final int loading_crown_white=0x7f0202ee;


    /**
     * The messenger_ entries run without gaps from 0x7f0202ef to 0x7f0202f7, and mode_default
     * continues the run at 0x7f0202f8.
     */
    public static final int messenger_bubble_large_blue=0x7f0202ef;
    public static final int messenger_bubble_large_white=0x7f0202f0;
    public static final int messenger_bubble_small_blue=0x7f0202f1;
    public static final int messenger_bubble_small_white=0x7f0202f2;
    public static final int messenger_button_blue_bg_round=0x7f0202f3;
    public static final int messenger_button_blue_bg_selector=0x7f0202f4;
    public static final int messenger_button_send_round_shadow=0x7f0202f5;
    public static final int messenger_button_white_bg_round=0x7f0202f6;
    public static final int messenger_button_white_bg_selector=0x7f0202f7;
    public static final int mode_default=0x7f0202f8;

    /**
     * Out of order by value. It sits between mode_default, 0x7f0202f8, and play, 0x7f0202fe, yet
     * it holds 0x7f020468, the largest value in the class. Code that searches these values as a
     * sorted list would miss it.
     */
    public static final int notification_template_icon_bg=0x7f020468;

    /**
     * Starts at 0x7f0202fe after the out-of-order notification entry, so play is six above
     * mode_default, not one.
     */
    public static final int play=0x7f0202fe;
    /**
     * qq and qq_hi keep the plus-one pairing: 0x7f020344 and 0x7f020345.
     */
    public static final int qq=0x7f020344;
    public static final int qq_hi=0x7f020345;


    /**
     * The four radio_ entries cover each pairing of default or selected with click or none. They
     * take consecutive values, 0x7f020346 to 0x7f020349, in that name order.
     */
    public static final int radio_default_click=0x7f020346;
    public static final int radio_default_none=0x7f020347;
    public static final int radio_selected_click=0x7f020348;
    public static final int radio_selected_none=0x7f020349;
    /**
     * score_app, 0x7f02034e, is followed by its _icon_0 and _icon_1 at 0x7f02034f and 0x7f020350.
     */
    public static final int score_app=0x7f02034e;
    public static final int score_app_icon_0=0x7f02034f;
    public static final int score_app_icon_1=0x7f020350;
    /**
     * From setting_adjust_btn, at 0x7f020354, through setting_xiaoc, at 0x7f020377, the setting_
     * values form one unbroken run across the blank lines. For example, setting_back_btn_normal,
     * 0x7f020359, is followed directly by setting_check_new_version, 0x7f02035a.
     */
    public static final int setting_adjust_btn=0x7f020354;
    public static final int setting_adjust_click=0x7f020355;
    public static final int setting_adjust_normal=0x7f020356;
    public static final int setting_back_btn=0x7f020357;
    public static final int setting_back_btn_click=0x7f020358;
    public static final int setting_back_btn_normal=0x7f020359;


    public static final int setting_check_new_version=0x7f02035a;
    /**
     * The close, encourage, feedback and update groups repeat the btn, click, normal naming.
     * Within each group the values are consecutive in that order, for example 0x7f02035b to
     * 0x7f02035d here.
     */
    public static final int setting_close_btn=0x7f02035b;
    public static final int setting_close_click=0x7f02035c;
    public static final int setting_close_normal=0x7f02035d;
    public static final int setting_diamond=0x7f02035e;
    public static final int setting_encourage=0x7f02035f;
    public static final int setting_encourage_btn=0x7f020360;
    public static final int setting_encourage_click=0x7f020361;
    public static final int setting_encourage_normal=0x7f020362;
    public static final int setting_feedback_btn=0x7f020363;
    public static final int setting_feedback_click=0x7f020364;
    public static final int setting_feedback_normal=0x7f020365;
    public static final int setting_item_bg=0x7f020366;
    public static final int setting_light_adjust=0x7f020367;
    public static final int setting_logo=0x7f020368;
    public static final int setting_mirror=0x7f020369;
    public static final int setting_more_normal=0x7f02036a;
    public static final int setting_mute=0x7f02036b;
    public static final int setting_new=0x7f02036c;
    public static final int setting_quality=0x7f02036d;
    /**
     * setting_radio_btn is a separate ID from the four radio_ constants above. Changing one does
     * not affect the others.
     */
    public static final int setting_radio_btn=0x7f02036e;
    public static final int setting_recommend=0x7f02036f;
    public static final int setting_save=0x7f020370;
    public static final int setting_shake=0x7f020371;
    public static final int setting_update_btn=0x7f020372;
    public static final int setting_update_click=0x7f020373;
    public static final int setting_update_normal=0x7f020374;
    public static final int setting_version=0x7f020375;
    public static final int setting_watermark=0x7f020376;
    public static final int setting_xiaoc=0x7f020377;

    /**
     * share_app begins a gap-free run from 0x7f02037b, and the share_ and sina entries extend it
     * to 0x7f0203ca. The blank line before share_facebook does not break the values:
     * share_app_white_bg is 0x7f020381 and share_facebook is 0x7f020382.
     */
    public static final int share_app = 0x7f02037b;
    public static final int share_app_btn_bg = 0x7f02037c;
    public static final int share_app_close_btn = 0x7f02037d;
    public static final int share_app_h5_icon = 0x7f02037e;
    public static final int share_app_icon_0 = 0x7f02037f;
    public static final int share_app_icon_1 = 0x7f020380;
    public static final int share_app_white_bg = 0x7f020381;

    /**
     * Each network has six names in this order: base, _focus, _focus_large, _large, _selector,
     * _selector_large. Sorting by name places _focus_large before _large. Here they are
     * 0x7f020382, 0x7f020383, 0x7f020384, 0x7f020385, 0x7f020386 and 0x7f020387, so _large is base
     * plus three, not base plus two.
     */
    public static final int share_facebook = 0x7f020382;
    public static final int share_facebook_focus = 0x7f020383;
    public static final int share_facebook_focus_large= 0x7f020384;
    public static final int share_facebook_large = 0x7f020385;
    public static final int share_facebook_selector = 0x7f020386;
    public static final int share_facebook_selector_large = 0x7f020387;
    /**
     * share_icon, 0x7f020388, sits between the facebook and instagram groups. share_instagram is
     * therefore seven above share_facebook, not six, and groups cannot be found by stepping a
     * fixed distance.
     */
    public static final int share_icon = 0x7f020388;
    public static final int share_instagram = 0x7f020389;
    public static final int share_instagram_focus = 0x7f02038a;
    public static final int share_instagram_focus_large = 0x7f02038b;
    public static final int share_instagram_large = 0x7f02038c;
    public static final int share_instagram_selector = 0x7f02038d;
    public static final int share_instagram_selector_large = 0x7f02038e;
    public static final int share_line = 0x7f02038f;
    public static final int share_line_focus = 0x7f020390;
    public static final int share_line_focus_large = 0x7f020391;
    public static final int share_line_large = 0x7f020392;
    public static final int share_line_selector = 0x7f020393;
    public static final int share_line_selector_large = 0x7f020394;
    /**
     * The seven share_list_icon_ entries run from 0x7f020395 to 0x7f02039b. They are separate from
     * both the plain share_ network groups and the bare network pairs such as qq.
     */
    public static final int share_list_icon_line = 0x7f020395;
    public static final int share_list_icon_qq = 0x7f020396;
    public static final int share_list_icon_twitter = 0x7f020397;
    public static final int share_list_icon_wechat = 0x7f020398;
    public static final int share_list_icon_wechat_friend = 0x7f020399;
    public static final int share_list_icon_weibo = 0x7f02039a;
    public static final int share_list_icon_whatsapp = 0x7f02039b;
    /**
     * The qq group follows the six-name layout: 0x7f02039c for the base up to 0x7f0203a1 for
     * _selector_large.
     */
    public static final int share_qq = 0x7f02039c;
    public static final int share_qq_focus = 0x7f02039d;
    public static final int share_qq_focus_large = 0x7f02039e;
    public static final int share_qq_large = 0x7f02039f;
    public static final int share_qq_selector = 0x7f0203a0;
    public static final int share_qq_selector_large = 0x7f0203a1;
    /**
     * The share_selector_ names put the word selector before the network, and they are separate
     * constants from the share_network_selector ones. For example, share_selector_facebook is
     * 0x7f0203a2, while share_facebook_selector is 0x7f020386. Picking the wrong form gives a
     * different drawable ID.
     */
    public static final int share_selector_facebook = 0x7f0203a2;
    public static final int share_selector_friends = 0x7f0203a3;
    public static final int share_selector_instegram = 0x7f0203a4;
    public static final int share_selector_line = 0x7f0203a5;
    public static final int share_selector_qq = 0x7f0203a6;
    public static final int share_selector_sina = 0x7f0203a7;
    public static final int share_selector_twitter = 0x7f0203a8;
    public static final int share_selector_weixin = 0x7f0203a9;
    public static final int share_selector_whatsapp = 0x7f0203aa;
    /**
     * From the twitter group through the whatsapp group, the five six-name groups follow one
     * another with no space between them: 0x7f0203ab to 0x7f0203c8, and each base is six above the
     * one before.
     */
    public static final int share_twitter = 0x7f0203ab;
    public static final int share_twitter_focus = 0x7f0203ac;
    public static final int share_twitter_focus_large = 0x7f0203ad;
    public static final int share_twitter_large = 0x7f0203ae;
    public static final int share_twitter_selector = 0x7f0203af;
    public static final int share_twitter_selector_large = 0x7f0203b0;
    /**
     * wechat_circle and wechat_friend are two full six-name groups. share_wechat_friend,
     * 0x7f0203b7, comes directly after share_wechat_circle_selector_large, 0x7f0203b6.
     */
    public static final int share_wechat_circle = 0x7f0203b1;
    public static final int share_wechat_circle_focus = 0x7f0203b2;
    public static final int share_wechat_circle_focus_large = 0x7f0203b3;
    public static final int share_wechat_circle_large = 0x7f0203b4;
    public static final int share_wechat_circle_selector = 0x7f0203b5;
    public static final int share_wechat_circle_selector_large = 0x7f0203b6;
    public static final int share_wechat_friend = 0x7f0203b7;
    public static final int share_wechat_friend_focus = 0x7f0203b8;
    public static final int share_wechat_friend_focus_large = 0x7f0203b9;
    public static final int share_wechat_friend_large = 0x7f0203ba;
    public static final int share_wechat_friend_selector = 0x7f0203bb;
    public static final int share_wechat_friend_selector_large = 0x7f0203bc;
    public static final int share_weibo = 0x7f0203bd;
    public static final int share_weibo_focus = 0x7f0203be;
    public static final int share_weibo_focus_large= 0x7f0203bf;
    public static final int share_weibo_large = 0x7f0203c0;
    public static final int share_weibo_selector = 0x7f0203c1;
    public static final int share_weibo_selector_large = 0x7f0203c2;
    public static final int share_whatsapp = 0x7f0203c3;
    public static final int share_whatsapp_focus = 0x7f0203c4;
    public static final int share_whatsapp_focus_large = 0x7f0203c5;
    public static final int share_whatsapp_large = 0x7f0203c6;
    public static final int share_whatsapp_selector = 0x7f0203c7;
    public static final int share_whatsapp_selector_large = 0x7f0203c8;

    /**
     * sina, 0x7f0203c9, and sina_hi, 0x7f0203ca, close the share_ run and keep the plus-one
     * pairing.
     */
    public static final int sina=0x7f0203c9;
    public static final int sina_hi=0x7f0203ca;


    /**
     * twitter jumps to 0x7f0203e9 after sina_hi. Its _hi partner is 0x7f0203ea.
     */
    public static final int twitter=0x7f0203e9;
    public static final int twitter_hi=0x7f0203ea;




    /**
     * weixin, 0x7f020457, and weixin_hi, 0x7f020458, are followed directly by whatsapp at
     * 0x7f020459. The two pairs occupy four consecutive values.
     */
    public static final int weixin=0x7f020457;
    public static final int weixin_hi=0x7f020458;
    public static final int whatsapp=0x7f020459;
    /**
     * whatsapp_hi, 0x7f02045a, is the last field declared, but it does not hold the largest value;
     * notification_template_icon_bg does, at 0x7f020468.
     */
    public static final int whatsapp_hi=0x7f02045a;

}
