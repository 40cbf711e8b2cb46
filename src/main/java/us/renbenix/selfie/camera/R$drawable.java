/*
 * Holds one int constant per drawable resource name, so Java code can pass an ID such as
 * camera_takepic_btn to Android calls that take a drawable resource ID, like
 * View.setBackgroundResource or Resources.getDrawable. The class keeps no state and has no
 * methods, and callers only read its fields. The fields appear in name order as plain character
 * strings, not in value order. Related images share a name prefix and differ by suffixes such as
 * _click, _normal, _pressed, _selected, _selector, _focus, _large, _hi or mk. Every field is a
 * static final int with a literal value, so Java copies that value into each class that reads it
 * when that class is built.
 */
package us.renbenix.selfie.camera;

/**
 * Final, and holding only static fields, the class is read through its name, as in
 * R$drawable.play, and never needs an instance. It declares no constructor, so Java supplies a
 * public one, but an instance would carry no data. Because each field is a compile-time constant,
 * it can serve as a case label in a switch over resource IDs. If a value here changes, classes
 * that read it keep the old number until they are rebuilt.
 */
public final class R$drawable {
    /**
     * The 75 abc_ fields from here to abc_textfield_search_material take consecutive values
     * 2130837506 through 2130837580 (2130837580 − 2130837506 + 1 = 75). That run is incidental:
     * the next field, actionbar_shadow, jumps to 2130837583. No code should derive one ID from
     * another by adding an offset; each image has to be reached through its own field name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
    public static final int abc_action_bar_item_background_material = 2130837507;
    public static final int abc_btn_borderless_material = 2130837508;
    public static final int abc_btn_check_material = 2130837509;
    /**
     * The _000 and _015 pair here shares a stem and differs only in the trailing number, as do
     * _00001 and _00012 for the switch and _000 and _005 for the scrubber further down. They are
     * separate resources with their own IDs, not frames that can be reached by counting from the
     * first one.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837510;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837511;
    public static final int abc_btn_colored_material = 2130837512;
    public static final int abc_btn_default_mtrl_shape = 2130837513;
    public static final int abc_btn_radio_material = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837517;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837518;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837519;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837520;
    public static final int abc_cab_background_internal_bg = 2130837521;
    public static final int abc_cab_background_top_material = 2130837522;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837523;
    public static final int abc_control_background_material = 2130837524;
    public static final int abc_dialog_material_background_dark = 2130837525;
    public static final int abc_dialog_material_background_light = 2130837526;
    public static final int abc_edit_text_material = 2130837527;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837528;
    public static final int abc_ic_clear_mtrl_alpha = 2130837529;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837532;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837534;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837535;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837536;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837537;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837538;
    /**
     * The 16dp and 36dp stars, full and half, are four distinct resources with values 2130837539
     * to 2130837542. Nothing in the numbers encodes size or fill, so the right one is chosen only
     * by its field name.
     */
    public static final int abc_ic_star_black_16dp = 2130837539;
    public static final int abc_ic_star_black_36dp = 2130837540;
    public static final int abc_ic_star_half_black_16dp = 2130837541;
    public static final int abc_ic_star_half_black_36dp = 2130837542;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837543;
    /**
     * Many abc_ list and item images come as _holo_dark and _holo_light twins with adjacent
     * values, for example 2130837544 and 2130837545. Picking between them depends on which theme
     * brightness the caller wants, and each twin has to be named explicitly.
     */
    public static final int abc_item_background_holo_dark = 2130837544;
    public static final int abc_item_background_holo_light = 2130837545;
    public static final int abc_list_divider_mtrl_alpha = 2130837546;
    public static final int abc_list_focused_holo = 2130837547;
    public static final int abc_list_longpressed_holo = 2130837548;
    public static final int abc_list_pressed_holo_dark = 2130837549;
    public static final int abc_list_pressed_holo_light = 2130837550;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837551;
    public static final int abc_list_selector_background_transition_holo_light = 2130837552;
    public static final int abc_list_selector_disabled_holo_dark = 2130837553;
    public static final int abc_list_selector_disabled_holo_light = 2130837554;
    public static final int abc_list_selector_holo_dark = 2130837555;
    public static final int abc_list_selector_holo_light = 2130837556;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837557;
    public static final int abc_popup_background_mtrl_mult = 2130837558;
    public static final int abc_ratingbar_full_material = 2130837559;
    public static final int abc_ratingbar_indicator_material = 2130837560;
    public static final int abc_ratingbar_small_material = 2130837561;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837562;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837563;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837564;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837565;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837566;
    public static final int abc_seekbar_thumb_material = 2130837567;
    public static final int abc_seekbar_track_material = 2130837568;
    public static final int abc_spinner_mtrl_am_alpha = 2130837569;
    public static final int abc_spinner_textfield_background_material = 2130837570;
    public static final int abc_switch_thumb_material = 2130837571;
    public static final int abc_switch_track_mtrl_alpha = 2130837572;
    public static final int abc_tab_indicator_material = 2130837573;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837574;
    public static final int abc_text_cursor_material = 2130837575;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837576;
    public static final int abc_textfield_default_mtrl_alpha = 2130837577;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837578;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837579;
    public static final int abc_textfield_search_material = 2130837580;
    /**
     * actionbar_shadow is 2130837583, three above the last abc_ value of 2130837580. This shows
     * that neighbouring fields in this list need not have neighbouring values.
     */
    public static final int actionbar_shadow = 2130837583;
    /**
     * Most camera_ fields from here on come in triples: a base name next to _click and _normal
     * variants, here with adjacent values 2130837678, 2130837679 and 2130837680. When an image is
     * renamed or replaced, the three names in a triple have to be kept in step, because each is
     * read through its own field.
     */
    public static final int camera_blur_btn = 2130837678;
    public static final int camera_blur_btn_click = 2130837679;
    public static final int camera_blur_btn_normal = 2130837680;
    public static final int camera_duoge_tip_selecter = 2130837681;
    public static final int camera_effect_collapse_btn = 2130837682;
    public static final int camera_effect_collapse_btn_bg = 2130837683;
    public static final int camera_effect_collapse_btn_click = 2130837684;
    public static final int camera_effect_collapse_btn_normal = 2130837685;
    public static final int camera_effect_entry_btn = 2130837686;
    public static final int camera_effect_entry_btn_click = 2130837687;
    public static final int camera_effect_entry_btn_normal = 2130837688;
    public static final int camera_exposure_icon = 2130837689;
    public static final int camera_focus_center_rect = 2130837690;
    public static final int camera_focus_icon = 2130837691;
    public static final int camera_focus_icon_mid = 2130837692;
    public static final int camera_focus_rect = 2130837693;
    public static final int camera_gallery_entry_btn = 2130837694;
    public static final int camera_gallery_entry_btn_click = 2130837695;
    public static final int camera_gallery_entry_btn_normal = 2130837696;
    public static final int camera_item_bg = 2130837697;
    /**
     * camera_light_btn has four variants besides its base rather than two. _disable and _enable
     * each have their own _click form, so choosing among them depends on two things: an on or off
     * state and a pressed state.
     */
    public static final int camera_light_btn = 2130837698;
    public static final int camera_light_btn_disable = 2130837699;
    public static final int camera_light_btn_disable_click = 2130837700;
    public static final int camera_light_btn_enable = 2130837701;
    public static final int camera_light_btn_enable_click = 2130837702;
    public static final int camera_menu_shadow_right = 2130837703;
    public static final int camera_multigrid_item_selector = 2130837704;
    public static final int camera_multigrid_item_selector2 = 2130837705;
    public static final int camera_preview_loading_anim = 2130837706;
    public static final int camera_random_btn = 2130837707;
    public static final int camera_random_btn_click = 2130837708;
    public static final int camera_random_btn_normal = 2130837709;
    public static final int camera_record_progress_bar = 2130837710;
    public static final int camera_second_level_collapse_btn = 2130837711;
    public static final int camera_second_level_collapse_btn_click = 2130837712;
    public static final int camera_second_level_collapse_btn_normal = 2130837713;
    public static final int camera_second_level_entry_btn = 2130837714;
    public static final int camera_second_level_entry_btn_click = 2130837715;
    public static final int camera_second_level_entry_btn_normal = 2130837716;
    public static final int camera_setting_btn = 2130837717;
    public static final int camera_setting_btn_click = 2130837718;
    public static final int camera_setting_btn_normal = 2130837719;
    public static final int camera_shake = 2130837720;
    public static final int camera_sticker_btn = 2130837721;
    public static final int camera_switch_btn_normal = 2130837722;
    public static final int camera_takepic_btn = 2130837723;
    public static final int camera_takepic_btn_click = 2130837724;
    public static final int camera_takepic_btn_normal = 2130837725;
    /**
     * The timer images split by setting. 3s and 5s each have _btn, _click and _normal. The plain
     * setting is named camera_timer_default_click and camera_timer_default_normal, and its base is
     * camera_timer_btn, not camera_timer_default_btn, so a name built from the setting label would
     * not match it.
     */
    public static final int camera_timer_3s_btn = 2130837726;
    public static final int camera_timer_3s_click = 2130837727;
    public static final int camera_timer_3s_normal = 2130837728;
    public static final int camera_timer_5s_btn = 2130837729;
    public static final int camera_timer_5s_click = 2130837730;
    public static final int camera_timer_5s_normal = 2130837731;
    public static final int camera_timer_btn = 2130837732;
    public static final int camera_timer_default_click = 2130837733;
    public static final int camera_timer_default_normal = 2130837734;
    public static final int camera_tools_btn = 2130837735;
    public static final int camera_tools_btn_click = 2130837736;
    public static final int camera_tools_btn_normal = 2130837737;
    /**
     * camera_touchtakepic has five fields: a base, _click, _disable_click, _enable_click and
     * _normal. The disable and enable forms exist here only with _click, so there is no _disable
     * or _enable image without it.
     */
    public static final int camera_touchtakepic_btn = 2130837738;
    public static final int camera_touchtakepic_click = 2130837739;
    public static final int camera_touchtakepic_disable_click = 2130837740;
    public static final int camera_touchtakepic_enable_click = 2130837741;
    public static final int camera_touchtakepic_normal = 2130837742;
    public static final int camera_vignette_btn = 2130837743;
    public static final int camera_vignette_btn_click = 2130837744;
    public static final int camera_vignette_btn_normal = 2130837745;
    /**
     * Unlike most camera_ triples, the wide-angle set uses _pressed rather than _click for its
     * second variant. A name formed by appending _click to camera_wideangle_btn would therefore
     * not exist.
     */
    public static final int camera_wideangle_btn = 2130837746;
    public static final int camera_wideangle_btn_normal = 2130837747;
    public static final int camera_wideangle_btn_pressed = 2130837748;
    public static final int category_defaulticon = 2130837749;
    public static final int circle_item_default_bg = 2130837750;
    /**
     * The 18 com_facebook_ fields keep that full prefix. The tooltip images come in black and blue
     * sets of four: background, bottomnub, topnub and xout, with values 2130837761 to 2130837764
     * for black and 2130837765 to 2130837768 for blue.
     */
    public static final int com_facebook_button_background = 2130837751;
    public static final int com_facebook_button_icon = 2130837752;
    public static final int com_facebook_button_like_background = 2130837753;
    public static final int com_facebook_button_like_icon_selected = 2130837754;
    public static final int com_facebook_button_login_silver_background = 2130837755;
    public static final int com_facebook_button_send_background = 2130837756;
    public static final int com_facebook_button_send_icon = 2130837757;
    public static final int com_facebook_close = 2130837758;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837759;
    public static final int com_facebook_profile_picture_blank_square = 2130837760;
    public static final int com_facebook_tooltip_black_background = 2130837761;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837762;
    public static final int com_facebook_tooltip_black_topnub = 2130837763;
    public static final int com_facebook_tooltip_black_xout = 2130837764;
    public static final int com_facebook_tooltip_blue_background = 2130837765;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837766;
    public static final int com_facebook_tooltip_blue_topnub = 2130837767;
    public static final int com_facebook_tooltip_blue_xout = 2130837768;
    /**
     * common_back_btn follows the same base, _click and _normal triple pattern, with values
     * 2130837769, 2130837770 and 2130837771.
     */
    public static final int common_back_btn = 2130837769;
    public static final int common_back_btn_click = 2130837770;
    public static final int common_back_btn_normal = 2130837771;
    public static final int common_btn_bg = 2130837772;
    public static final int common_dialog_bg = 2130837773;
    public static final int custom_progress_dialog = 2130837775;
    public static final int custom_progress_dialog_dark = 2130837776;
    public static final int design_fab_background = 2130837777;
    public static final int design_snackbar_background = 2130837778;
    /**
     * The duoge_ group covers fourteen numbers, 110 to 116 and 430 to 436. Each has a base image,
     * a _selected image and a _selector, three IDs in a row: duoge_110 is 2130837788,
     * duoge_110_selected is 2130837789 and duoge_110_selector is 2130837790.
     */
    public static final int duoge_110 = 2130837788;
    public static final int duoge_110_selected = 2130837789;
    public static final int duoge_110_selector = 2130837790;
    public static final int duoge_111 = 2130837791;
    public static final int duoge_111_selected = 2130837792;
    public static final int duoge_111_selector = 2130837793;
    public static final int duoge_112 = 2130837794;
    public static final int duoge_112_selected = 2130837795;
    public static final int duoge_112_selector = 2130837796;
    public static final int duoge_113 = 2130837797;
    public static final int duoge_113_selected = 2130837798;
    public static final int duoge_113_selector = 2130837799;
    public static final int duoge_114 = 2130837800;
    public static final int duoge_114_selected = 2130837801;
    public static final int duoge_114_selector = 2130837802;
    public static final int duoge_115 = 2130837803;
    public static final int duoge_115_selected = 2130837804;
    public static final int duoge_115_selector = 2130837805;
    public static final int duoge_116 = 2130837806;
    public static final int duoge_116_selected = 2130837807;
    public static final int duoge_116_selector = 2130837808;
    /**
     * The numbers jump from 116 straight to 430, with no duoge_ entries in between. A loop over
     * this group has to walk two ranges, 110 to 116 and 430 to 436, rather than one counter from
     * 110 to 436.
     */
    public static final int duoge_430 = 2130837809;
    public static final int duoge_430_selected = 2130837810;
    public static final int duoge_430_selector = 2130837811;
    public static final int duoge_431 = 2130837812;
    public static final int duoge_431_selected = 2130837813;
    public static final int duoge_431_selector = 2130837814;
    public static final int duoge_432 = 2130837815;
    public static final int duoge_432_selected = 2130837816;
    public static final int duoge_432_selector = 2130837817;
    public static final int duoge_433 = 2130837818;
    public static final int duoge_433_selected = 2130837819;
    public static final int duoge_433_selector = 2130837820;
    public static final int duoge_434 = 2130837821;
    public static final int duoge_434_selected = 2130837822;
    public static final int duoge_434_selector = 2130837823;
    public static final int duoge_435 = 2130837824;
    public static final int duoge_435_selected = 2130837825;
    public static final int duoge_435_selector = 2130837826;
    public static final int duoge_436 = 2130837827;
    public static final int duoge_436_selected = 2130837828;
    public static final int duoge_436_selector = 2130837829;
    public static final int duoge_rect_bg = 2130837830;
    /**
     * The small duoge set is spelled two ways. duoge_sNNN_selector has no underscore after s,
     * while duoge_s_NNN and duoge_s_NNN_selected have one. All fourteen numbers appear in both
     * spellings, and each name has to be written exactly as it appears here.
     */
    public static final int duoge_s110_selector = 2130837831;
    public static final int duoge_s111_selector = 2130837832;
    public static final int duoge_s112_selector = 2130837833;
    public static final int duoge_s113_selector = 2130837834;
    public static final int duoge_s114_selector = 2130837835;
    public static final int duoge_s115_selector = 2130837836;
    public static final int duoge_s116_selector = 2130837837;
    public static final int duoge_s430_selector = 2130837838;
    public static final int duoge_s431_selector = 2130837839;
    public static final int duoge_s432_selector = 2130837840;
    public static final int duoge_s433_selector = 2130837841;
    public static final int duoge_s434_selector = 2130837842;
    public static final int duoge_s435_selector = 2130837843;
    public static final int duoge_s436_selector = 2130837844;
    /**
     * Worked values for number 110: duoge_s110_selector is 2130837831, while duoge_s_110 is
     * 2130837845 and duoge_s_110_selected is 2130837846. The selector and its two images are
     * fourteen values apart because all fourteen _selector fields sort before the duoge_s_ pairs.
     */
    public static final int duoge_s_110 = 2130837845;
    public static final int duoge_s_110_selected = 2130837846;
    public static final int duoge_s_111 = 2130837847;
    public static final int duoge_s_111_selected = 2130837848;
    public static final int duoge_s_112 = 2130837849;
    public static final int duoge_s_112_selected = 2130837850;
    public static final int duoge_s_113 = 2130837851;
    public static final int duoge_s_113_selected = 2130837852;
    public static final int duoge_s_114 = 2130837853;
    public static final int duoge_s_114_selected = 2130837854;
    public static final int duoge_s_115 = 2130837855;
    public static final int duoge_s_115_selected = 2130837856;
    public static final int duoge_s_116 = 2130837857;
    public static final int duoge_s_116_selected = 2130837858;
    public static final int duoge_s_430 = 2130837859;
    public static final int duoge_s_430_selected = 2130837860;
    public static final int duoge_s_431 = 2130837861;
    public static final int duoge_s_431_selected = 2130837862;
    public static final int duoge_s_432 = 2130837863;
    public static final int duoge_s_432_selected = 2130837864;
    public static final int duoge_s_433 = 2130837865;
    public static final int duoge_s_433_selected = 2130837866;
    public static final int duoge_s_434 = 2130837867;
    public static final int duoge_s_434_selected = 2130837868;
    public static final int duoge_s_435 = 2130837869;
    public static final int duoge_s_435_selected = 2130837870;
    public static final int duoge_s_436 = 2130837871;
    public static final int duoge_s_436_selected = 2130837872;
    public static final int duoge_tip_bg = 2130837873;
    public static final int duoge_tip_close = 2130837874;
    public static final int duoge_tip_close_pressed = 2130837875;
    public static final int duoge_tipbtn_bg = 2130837876;
    /**
     * Values jump by 168 here, from duoge_tipbtn_bg at 2130837876 to edit_save_confirm at
     * 2130838044. The spacing between IDs carries no meaning that code may rely on.
     */
    public static final int edit_save_confirm = 2130838044;
    public static final int fab_close_icon = 2130838071;
    /**
     * facebook and facebook_hi open nine base and _hi pairs spread through the list by name; the
     * others are friend, instagram, line, qq, sina, twitter, weixin and whatsapp. In each of these
     * nine pairs the _hi value is the base value plus one, as in 2130838072 and 2130838073. Code
     * should still read the _hi field by name rather than adding one.
     */
    public static final int facebook = 2130838072;
    public static final int facebook_hi = 2130838073;
    /**
     * The 79 filter_icon_ fields run from alice to zz27 with consecutive values 2130838079 to
     * 2130838157 (2130838157 − 2130838079 + 1 = 79). filter_icon_original is one of them, at
     * 2130838126, and sits in name order among the others rather than first.
     */
    public static final int filter_icon_alice = 2130838079;
    public static final int filter_icon_alley = 2130838080;
    public static final int filter_icon_alone = 2130838081;
    public static final int filter_icon_andy = 2130838082;
    public static final int filter_icon_autumn = 2130838083;
    public static final int filter_icon_bella = 2130838084;
    public static final int filter_icon_belt = 2130838085;
    public static final int filter_icon_blossom = 2130838086;
    public static final int filter_icon_bluelight = 2130838087;
    public static final int filter_icon_bruce = 2130838088;
    public static final int filter_icon_bubble = 2130838089;
    public static final int filter_icon_chloe = 2130838090;
    public static final int filter_icon_city = 2130838091;
    public static final int filter_icon_cloudy = 2130838092;
    public static final int filter_icon_color = 2130838093;
    public static final int filter_icon_contax = 2130838094;
    public static final int filter_icon_dazzle = 2130838095;
    public static final int filter_icon_dora = 2130838096;
    public static final int filter_icon_eric = 2130838097;
    public static final int filter_icon_eva = 2130838098;
    public static final int filter_icon_fades = 2130838099;
    public static final int filter_icon_fiona = 2130838100;
    public static final int filter_icon_forest = 2130838101;
    public static final int filter_icon_fringe = 2130838102;
    public static final int filter_icon_galaxy = 2130838103;
    public static final int filter_icon_grace = 2130838104;
    public static final int filter_icon_gradient = 2130838105;
    public static final int filter_icon_hannah = 2130838106;
    public static final int filter_icon_hassel = 2130838107;
    public static final int filter_icon_home = 2130838108;
    public static final int filter_icon_izzy = 2130838109;
    public static final int filter_icon_joyce = 2130838110;
    public static final int filter_icon_kelvin = 2130838111;
    public static final int filter_icon_kyle = 2130838112;
    public static final int filter_icon_lattice = 2130838113;
    public static final int filter_icon_laura = 2130838114;
    public static final int filter_icon_leica = 2130838115;
    public static final int filter_icon_leslie = 2130838116;
    public static final int filter_icon_light = 2130838117;
    public static final int filter_icon_lines = 2130838118;
    public static final int filter_icon_magazine = 2130838119;
    public static final int filter_icon_maniya = 2130838120;
    public static final int filter_icon_meet = 2130838121;
    public static final int filter_icon_mia = 2130838122;
    public static final int filter_icon_modern = 2130838123;
    public static final int filter_icon_nikki = 2130838124;
    public static final int filter_icon_olivia = 2130838125;
    public static final int filter_icon_original = 2130838126;
    public static final int filter_icon_painting = 2130838127;
    public static final int filter_icon_pauxmas = 2130838128;
    public static final int filter_icon_pentax = 2130838129;
    public static final int filter_icon_petal = 2130838130;
    public static final int filter_icon_piper = 2130838131;
    public static final int filter_icon_queenie = 2130838132;
    public static final int filter_icon_rachel = 2130838133;
    public static final int filter_icon_richard = 2130838134;
    public static final int filter_icon_rollei = 2130838135;
    public static final int filter_icon_shades = 2130838136;
    public static final int filter_icon_shine = 2130838137;
    public static final int filter_icon_simeon = 2130838138;
    public static final int filter_icon_sofie = 2130838139;
    public static final int filter_icon_speckle = 2130838140;
    public static final int filter_icon_spring = 2130838141;
    public static final int filter_icon_stay = 2130838142;
    public static final int filter_icon_summer = 2130838143;
    public static final int filter_icon_taylor = 2130838144;
    public static final int filter_icon_tony = 2130838145;
    public static final int filter_icon_twinkle = 2130838146;
    public static final int filter_icon_uma = 2130838147;
    public static final int filter_icon_vincent = 2130838148;
    public static final int filter_icon_vivien = 2130838149;
    public static final int filter_icon_wild = 2130838150;
    public static final int filter_icon_winnie = 2130838151;
    public static final int filter_icon_winter = 2130838152;
    public static final int filter_icon_xena = 2130838153;
    public static final int filter_icon_yoko = 2130838154;
    public static final int filter_icon_zeiss = 2130838155;
    public static final int filter_icon_zoe = 2130838156;
    public static final int filter_icon_zz27 = 2130838157;
    /**
     * The lock and unlock images are separate from the filter icons: two lock icons, then
     * filter_unlock_1, _2, _add, _diamond and _preview with values 2130838160 to 2130838164.
     */
    public static final int filter_lock_icon = 2130838158;
    public static final int filter_preview_lock_icon = 2130838159;
    public static final int filter_unlock_1 = 2130838160;
    public static final int filter_unlock_2 = 2130838161;
    public static final int filter_unlock_add = 2130838162;
    public static final int filter_unlock_diamond = 2130838163;
    public static final int filter_unlock_preview = 2130838164;
    public static final int focus_start = 2130838165;
    public static final int focus_success = 2130838166;
    public static final int friend = 2130838167;
    public static final int friend_hi = 2130838168;
    public static final int gray_oval_bg = 2130838182;
    public static final int guide_finger_click = 2130838188;
    public static final int guide_finger_hand = 2130838189;
    public static final int guide_finger_leftright = 2130838190;
    public static final int guide_finger_updown = 2130838191;
    public static final int guide_normal = 2130838193;
    public static final int home_topbar_logo = 2130838216;
    public static final int hot_tip = 2130838220;
    /**
     * The ic_ images here pair _normal with _press rather than _click. baoguang, beauty_face,
     * qudou and yandai each have both forms, and ic_face_fouce_area stands alone between them.
     */
    public static final int ic_baoguang_normal = 2130838221;
    public static final int ic_baoguang_press = 2130838222;
    public static final int ic_beauty_face_normal = 2130838223;
    public static final int ic_beauty_face_press = 2130838224;
    public static final int ic_face_fouce_area = 2130838225;
    public static final int ic_qudou_normal = 2130838226;
    public static final int ic_qudou_press = 2130838227;
    public static final int ic_yandai_normal = 2130838228;
    public static final int ic_yandai_press = 2130838229;
    public static final int icon_mainloading = 2130838231;
    /**
     * ignore_app, like score_app and share_app further down, has a base image plus _icon_0 and
     * _icon_1 variants. Only indices 0 and 1 exist, so any index beyond 1 has no matching field.
     */
    public static final int ignore_app = 2130838232;
    public static final int ignore_app_icon_0 = 2130838233;
    public static final int ignore_app_icon_1 = 2130838234;
    public static final int indicator_selected = 2130838236;
    public static final int indicator_unselected = 2130838237;
    public static final int instagram = 2130838238;
    public static final int instagram_hi = 2130838239;
    /**
     * intent_camera_close uses a base _btn name with _click and _normal, whose values are
     * 2130838240 to 2130838242.
     */
    public static final int intent_camera_close_btn = 2130838240;
    public static final int intent_camera_close_click = 2130838241;
    public static final int intent_camera_close_normal = 2130838242;
    public static final int line = 2130838247;
    public static final int line_hi = 2130838248;
    public static final int listview_item_color = 2130838249;
    public static final int loading_anim_bg = 2130838250;
    public static final int loading_cicle_white = 2130838251;
    public static final int loading_cirle = 2130838252;
    public static final int loading_crown = 2130838253;
    public static final int loading_crown_white = 2130838254;
    public static final int messenger_bubble_large_blue = 2130838255;
    public static final int messenger_bubble_large_white = 2130838256;
    public static final int messenger_bubble_small_blue = 2130838257;
    public static final int messenger_bubble_small_white = 2130838258;
    public static final int messenger_button_blue_bg_round = 2130838259;
    public static final int messenger_button_blue_bg_selector = 2130838260;
    public static final int messenger_button_send_round_shadow = 2130838261;
    public static final int messenger_button_white_bg_round = 2130838262;
    public static final int messenger_button_white_bg_selector = 2130838263;
    public static final int mode_default = 2130838264;
    public static final int multigrid_item_bg = 2130838265;
    public static final int multigrid_item_bg_focus = 2130838266;
    public static final int multigrid_item_bg_full = 2130838267;
    public static final int multigrid_item_selector = 2130838268;
    /**
     * Placed by name, this field's value, 2130838632, is far above its neighbours
     * multigrid_item_selector (2130838268) and play (2130838270). Values do not rise along with
     * the order of the lines.
     */
    public static final int notification_template_icon_bg = 2130838632;
    public static final int play = 2130838270;
    public static final int preview_beauty_face_btn = 2130838272;
    public static final int preview_discard_btn = 2130838273;
    public static final int preview_exposure_btn = 2130838274;
    public static final int preview_eye_bags_btn = 2130838275;
    public static final int preview_filters_btn = 2130838276;
    public static final int preview_filters_click = 2130838277;
    public static final int preview_filters_normal = 2130838278;
    /**
     * The 37 preview_loading_ frames, numbered 0 to 36, are ordered by name as text.
     * preview_loading_10 (2130838281) therefore follows preview_loading_1 (2130838280), and
     * preview_loading_2 only gets 2130838291. Sorting these fields by value gives 0, 1, 10, 11 …
     * 19, 2, 20 …, not 0 to 36. An animation that needs numeric order has to list the frames one
     * by one or find each by the number in its name.
     */
    public static final int preview_loading_0 = 2130838279;
    public static final int preview_loading_1 = 2130838280;
    public static final int preview_loading_10 = 2130838281;
    public static final int preview_loading_11 = 2130838282;
    public static final int preview_loading_12 = 2130838283;
    public static final int preview_loading_13 = 2130838284;
    public static final int preview_loading_14 = 2130838285;
    public static final int preview_loading_15 = 2130838286;
    public static final int preview_loading_16 = 2130838287;
    public static final int preview_loading_17 = 2130838288;
    public static final int preview_loading_18 = 2130838289;
    public static final int preview_loading_19 = 2130838290;
    /**
     * Frame 2 is 2130838291, frame 3 is 2130838302 and frame 4 is 2130838310, gaps of 11 and 8.
     * Stepping by a fixed amount from preview_loading_0 would land on the wrong frame.
     */
    public static final int preview_loading_2 = 2130838291;
    public static final int preview_loading_20 = 2130838292;
    public static final int preview_loading_21 = 2130838293;
    public static final int preview_loading_22 = 2130838294;
    public static final int preview_loading_23 = 2130838295;
    public static final int preview_loading_24 = 2130838296;
    public static final int preview_loading_25 = 2130838297;
    public static final int preview_loading_26 = 2130838298;
    public static final int preview_loading_27 = 2130838299;
    public static final int preview_loading_28 = 2130838300;
    public static final int preview_loading_29 = 2130838301;
    public static final int preview_loading_3 = 2130838302;
    public static final int preview_loading_30 = 2130838303;
    public static final int preview_loading_31 = 2130838304;
    public static final int preview_loading_32 = 2130838305;
    public static final int preview_loading_33 = 2130838306;
    public static final int preview_loading_34 = 2130838307;
    public static final int preview_loading_35 = 2130838308;
    public static final int preview_loading_36 = 2130838309;
    public static final int preview_loading_4 = 2130838310;
    public static final int preview_loading_5 = 2130838311;
    public static final int preview_loading_6 = 2130838312;
    public static final int preview_loading_7 = 2130838313;
    public static final int preview_loading_8 = 2130838314;
    public static final int preview_loading_9 = 2130838315;
    public static final int preview_loading_circle = 2130838316;
    public static final int preview_loading_crown = 2130838317;
    public static final int preview_multigrid_item_selector = 2130838318;
    public static final int preview_nosave_click = 2130838319;
    public static final int preview_nosave_normal = 2130838320;
    public static final int preview_qudou_btn = 2130838321;
    public static final int preview_random_btn = 2130838322;
    public static final int preview_random_btn_click = 2130838323;
    public static final int preview_random_btn_normal = 2130838324;
    public static final int preview_recamera = 2130838325;
    public static final int preview_save_btn = 2130838326;
    public static final int preview_save_click = 2130838327;
    public static final int preview_save_normal = 2130838328;
    /**
     * The base preview_second_entry_btn drops the word level, but its variants are named
     * preview_second_level_entry_btn_click and preview_second_level_entry_btn_normal. Building
     * variant names from the base name would miss them.
     */
    public static final int preview_second_entry_btn = 2130838329;
    public static final int preview_second_level_entry_btn_click = 2130838330;
    public static final int preview_second_level_entry_btn_normal = 2130838331;
    public static final int preview_share_btn = 2130838332;
    public static final int preview_share_click = 2130838333;
    public static final int preview_share_normal = 2130838334;
    public static final int preview_watermark = 2130838335;
    /**
     * previewloading_anim_1 to _3 and previewloading_bg use a prefix with no underscore. They are
     * a different set from the preview_loading_ frames, even though the names look alike.
     */
    public static final int previewloading_anim_1 = 2130838336;
    public static final int previewloading_anim_2 = 2130838337;
    public static final int previewloading_anim_3 = 2130838338;
    public static final int previewloading_bg = 2130838339;
    public static final int qq = 2130838340;
    public static final int qq_hi = 2130838341;
    public static final int score_app = 2130838350;
    public static final int score_app_icon_0 = 2130838351;
    public static final int score_app_icon_1 = 2130838352;
    public static final int screensaver_btn_bg = 2130838353;
    public static final int seek_value_bg = 2130838354;
    public static final int seekbar_thumb_normal = 2130838355;
    public static final int setting_new = 2130838380;
    /**
     * The three shake_anim_ frames have consecutive values 2130838392, 2130838393 and 2130838394.
     * Here name order and numeric order agree because only single digits occur.
     */
    public static final int shake_anim_1 = 2130838392;
    public static final int shake_anim_2 = 2130838393;
    public static final int shake_anim_3 = 2130838394;
    /**
     * share_app carries six fields: btn_bg, close_btn, h5_icon, icon_0, icon_1 and white_bg. These
     * sit apart from the per-target share images that follow.
     */
    public static final int share_app = 2130838395;
    public static final int share_app_btn_bg = 2130838396;
    public static final int share_app_close_btn = 2130838397;
    public static final int share_app_h5_icon = 2130838398;
    public static final int share_app_icon_0 = 2130838399;
    public static final int share_app_icon_1 = 2130838400;
    public static final int share_app_white_bg = 2130838401;
    /**
     * share_facebook opens nine six-field sets; the others are share_instagram, share_line,
     * share_qq, share_twitter, share_wechat_circle, share_wechat_friend, share_weibo and
     * share_whatsapp. Each set lists base, _focus, _focus_large, _large, _selector and
     * _selector_large. For example, share_facebook is 2130838402 and share_facebook_selector_large
     * is 2130838407, five above it.
     */
    public static final int share_facebook = 2130838402;
    public static final int share_facebook_focus = 2130838403;
    public static final int share_facebook_focus_large = 2130838404;
    public static final int share_facebook_large = 2130838405;
    public static final int share_facebook_selector = 2130838406;
    public static final int share_facebook_selector_large = 2130838407;
    public static final int share_icon = 2130838408;
    public static final int share_instagram = 2130838409;
    public static final int share_instagram_focus = 2130838410;
    public static final int share_instagram_focus_large = 2130838411;
    public static final int share_instagram_large = 2130838412;
    public static final int share_instagram_selector = 2130838413;
    public static final int share_instagram_selector_large = 2130838414;
    public static final int share_line = 2130838415;
    public static final int share_line_focus = 2130838416;
    public static final int share_line_focus_large = 2130838417;
    public static final int share_line_large = 2130838418;
    public static final int share_line_selector = 2130838419;
    public static final int share_line_selector_large = 2130838420;
    /**
     * The seven share_list_icon_ fields and the nine share_selector_ fields that follow sit
     * between the share_line and share_qq sets only because of name order. They are separate
     * images and do not follow the six-field pattern.
     */
    public static final int share_list_icon_line = 2130838421;
    public static final int share_list_icon_qq = 2130838422;
    public static final int share_list_icon_twitter = 2130838423;
    public static final int share_list_icon_wechat = 2130838424;
    public static final int share_list_icon_wechat_friend = 2130838425;
    public static final int share_list_icon_weibo = 2130838426;
    public static final int share_list_icon_whatsapp = 2130838427;
    public static final int share_qq = 2130838428;
    public static final int share_qq_focus = 2130838429;
    public static final int share_qq_focus_large = 2130838430;
    public static final int share_qq_large = 2130838431;
    public static final int share_qq_selector = 2130838432;
    public static final int share_qq_selector_large = 2130838433;
    /**
     * The share_selector_ names have to be written exactly as they appear here, including their
     * spelling. Unlike the six-field sets, these carry no _large or _focus partners.
     */
    public static final int share_selector_facebook = 2130838434;
    public static final int share_selector_friends = 2130838435;
    public static final int share_selector_instegram = 2130838436;
    public static final int share_selector_line = 2130838437;
    public static final int share_selector_qq = 2130838438;
    public static final int share_selector_sina = 2130838439;
    public static final int share_selector_twitter = 2130838440;
    public static final int share_selector_weixin = 2130838441;
    public static final int share_selector_whatsapp = 2130838442;
    public static final int share_twitter = 2130838443;
    public static final int share_twitter_focus = 2130838444;
    public static final int share_twitter_focus_large = 2130838445;
    public static final int share_twitter_large = 2130838446;
    public static final int share_twitter_selector = 2130838447;
    public static final int share_twitter_selector_large = 2130838448;
    public static final int share_wechat_circle = 2130838449;
    public static final int share_wechat_circle_focus = 2130838450;
    public static final int share_wechat_circle_focus_large = 2130838451;
    public static final int share_wechat_circle_large = 2130838452;
    public static final int share_wechat_circle_selector = 2130838453;
    public static final int share_wechat_circle_selector_large = 2130838454;
    public static final int share_wechat_friend = 2130838455;
    public static final int share_wechat_friend_focus = 2130838456;
    public static final int share_wechat_friend_focus_large = 2130838457;
    public static final int share_wechat_friend_large = 2130838458;
    public static final int share_wechat_friend_selector = 2130838459;
    public static final int share_wechat_friend_selector_large = 2130838460;
    public static final int share_weibo = 2130838461;
    public static final int share_weibo_focus = 2130838462;
    public static final int share_weibo_focus_large = 2130838463;
    public static final int share_weibo_large = 2130838464;
    public static final int share_weibo_selector = 2130838465;
    public static final int share_weibo_selector_large = 2130838466;
    public static final int share_whatsapp = 2130838467;
    public static final int share_whatsapp_focus = 2130838468;
    public static final int share_whatsapp_focus_large = 2130838469;
    public static final int share_whatsapp_large = 2130838470;
    public static final int share_whatsapp_selector = 2130838471;
    public static final int share_whatsapp_selector_large = 2130838472;
    public static final int sina = 2130838473;
    public static final int sina_hi = 2130838474;
    /**
     * The sticker_ images are single fields apart from sticker_btn_1 to _3 and the sticker_no set.
     * sticker_no has _pressed and _selector variants, with values 2130838492 to 2130838494.
     */
    public static final int sticker_btn_1 = 2130838479;
    public static final int sticker_btn_2 = 2130838480;
    public static final int sticker_btn_3 = 2130838481;
    public static final int sticker_categoryitem_bg_focus = 2130838482;
    public static final int sticker_categoryitem_selector = 2130838483;
    public static final int sticker_defaulticon = 2130838484;
    public static final int sticker_download = 2130838485;
    public static final int sticker_item_bg_default = 2130838486;
    public static final int sticker_item_bg_focus = 2130838487;
    public static final int sticker_loading = 2130838488;
    public static final int sticker_music = 2130838489;
    public static final int sticker_music_oval_bg = 2130838490;
    public static final int sticker_new = 2130838491;
    public static final int sticker_no = 2130838492;
    public static final int sticker_no_pressed = 2130838493;
    public static final int sticker_no_selector = 2130838494;
    public static final int sticker_redpoint = 2130838495;
    public static final int sticker_refresh = 2130838496;
    public static final int sticker_tips_bg = 2130838497;
    public static final int sticker_using = 2130838498;
    /**
     * stickers_item_selector uses the plural prefix stickers_. It sorts after every sticker_ field
     * because the underscore comes before the letter s in character order.
     */
    public static final int stickers_item_selector = 2130838499;
    public static final int time_limit_icon = 2130838503;
    public static final int twitter = 2130838505;
    public static final int twitter_hi = 2130838506;
    public static final int wake = 2130838508;
    /**
     * Most watermark_ images have an mk twin, named with mk appended directly, as in watermark_10
     * and watermark_10mk. The twin exists for watermark_2 to watermark_18 other than 12, and for
     * watermark_12_0 to watermark_12_30. watermark_1 has no mk name, and there is no plain
     * watermark_12.
     */
    public static final int watermark_1 = 2130838509;
    public static final int watermark_10 = 2130838510;
    public static final int watermark_10mk = 2130838511;
    public static final int watermark_11 = 2130838512;
    public static final int watermark_11mk = 2130838513;
    public static final int watermark_12_0 = 2130838514;
    public static final int watermark_12_0mk = 2130838515;
    /**
     * In name order, watermark_12_1 (2130838516) is followed by watermark_12_10 (2130838517). Its
     * mk twin, watermark_12_1mk, comes only later, at 2130838537, so within the 12 series an image
     * and its twin are not always adjacent values.
     */
    public static final int watermark_12_1 = 2130838516;
    public static final int watermark_12_10 = 2130838517;
    public static final int watermark_12_10mk = 2130838518;
    public static final int watermark_12_11 = 2130838519;
    public static final int watermark_12_11mk = 2130838520;
    public static final int watermark_12_12 = 2130838521;
    public static final int watermark_12_12mk = 2130838522;
    public static final int watermark_12_13 = 2130838523;
    public static final int watermark_12_13mk = 2130838524;
    public static final int watermark_12_14 = 2130838525;
    public static final int watermark_12_14mk = 2130838526;
    public static final int watermark_12_15 = 2130838527;
    public static final int watermark_12_15mk = 2130838528;
    public static final int watermark_12_16 = 2130838529;
    public static final int watermark_12_16mk = 2130838530;
    public static final int watermark_12_17 = 2130838531;
    public static final int watermark_12_17mk = 2130838532;
    public static final int watermark_12_18 = 2130838533;
    public static final int watermark_12_18mk = 2130838534;
    public static final int watermark_12_19 = 2130838535;
    public static final int watermark_12_19mk = 2130838536;
    public static final int watermark_12_1mk = 2130838537;
    public static final int watermark_12_2 = 2130838538;
    public static final int watermark_12_20 = 2130838539;
    public static final int watermark_12_20mk = 2130838540;
    public static final int watermark_12_21 = 2130838541;
    public static final int watermark_12_21mk = 2130838542;
    public static final int watermark_12_22 = 2130838543;
    public static final int watermark_12_22mk = 2130838544;
    public static final int watermark_12_23 = 2130838545;
    public static final int watermark_12_23mk = 2130838546;
    public static final int watermark_12_24 = 2130838547;
    public static final int watermark_12_24mk = 2130838548;
    public static final int watermark_12_25 = 2130838549;
    public static final int watermark_12_25mk = 2130838550;
    public static final int watermark_12_26 = 2130838551;
    public static final int watermark_12_26mk = 2130838552;
    public static final int watermark_12_27 = 2130838553;
    public static final int watermark_12_27mk = 2130838554;
    public static final int watermark_12_28 = 2130838555;
    public static final int watermark_12_28mk = 2130838556;
    public static final int watermark_12_29 = 2130838557;
    public static final int watermark_12_29mk = 2130838558;
    public static final int watermark_12_2mk = 2130838559;
    public static final int watermark_12_3 = 2130838560;
    public static final int watermark_12_30 = 2130838561;
    public static final int watermark_12_30mk = 2130838562;
    public static final int watermark_12_3mk = 2130838563;
    public static final int watermark_12_4 = 2130838564;
    public static final int watermark_12_4mk = 2130838565;
    public static final int watermark_12_5 = 2130838566;
    public static final int watermark_12_5mk = 2130838567;
    public static final int watermark_12_6 = 2130838568;
    public static final int watermark_12_6mk = 2130838569;
    public static final int watermark_12_7 = 2130838570;
    public static final int watermark_12_7mk = 2130838571;
    public static final int watermark_12_8 = 2130838572;
    public static final int watermark_12_8mk = 2130838573;
    public static final int watermark_12_9 = 2130838574;
    public static final int watermark_12_9mk = 2130838575;
    /**
     * Outside the 12 series, the mk twin is the next value up, for example watermark_13 at
     * 2130838576 and watermark_13mk at 2130838577. The 12 series breaks that rule, so code should
     * not assume it.
     */
    public static final int watermark_13 = 2130838576;
    public static final int watermark_13mk = 2130838577;
    public static final int watermark_14 = 2130838578;
    public static final int watermark_14mk = 2130838579;
    public static final int watermark_15 = 2130838580;
    public static final int watermark_15mk = 2130838581;
    public static final int watermark_16 = 2130838582;
    public static final int watermark_16mk = 2130838583;
    public static final int watermark_17 = 2130838584;
    public static final int watermark_17mk = 2130838585;
    public static final int watermark_18 = 2130838586;
    public static final int watermark_18mk = 2130838587;
    /**
     * watermark_2 at 2130838588 comes right after watermark_18mk at 2130838587. As with the
     * loading frames, the digits sort as text, so value order is 1, 10, 11, 12_…, 13 … 18, 2 … 9,
     * not numeric.
     */
    public static final int watermark_2 = 2130838588;
    public static final int watermark_2mk = 2130838589;
    public static final int watermark_3 = 2130838590;
    public static final int watermark_3mk = 2130838591;
    public static final int watermark_4 = 2130838592;
    public static final int watermark_4mk = 2130838593;
    public static final int watermark_5 = 2130838594;
    public static final int watermark_5mk = 2130838595;
    public static final int watermark_6 = 2130838596;
    public static final int watermark_6mk = 2130838597;
    public static final int watermark_7 = 2130838598;
    public static final int watermark_7mk = 2130838599;
    public static final int watermark_8 = 2130838600;
    public static final int watermark_8mk = 2130838601;
    public static final int watermark_9 = 2130838602;
    public static final int watermark_9mk = 2130838603;
    /**
     * weixin, weixin_hi, whatsapp and whatsapp_hi close the list with values 2130838615 to
     * 2130838618. They follow the same base plus one _hi pairing as the other seven pairs.
     */
    public static final int weixin = 2130838615;
    public static final int weixin_hi = 2130838616;
    public static final int whatsapp = 2130838617;
    public static final int whatsapp_hi = 2130838618;
}
