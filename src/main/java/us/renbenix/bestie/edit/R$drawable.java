/*
 * Maps each drawable name the app uses to the integer id that Android drawable APIs accept, such
 * as Resources.getDrawable or ImageView.setImageResource; the platform resolves that id against
 * the resources packaged with the app. It has no methods and no state, so a caller reads a field
 * and hands its value to the platform. Fields appear in ascending order of name, and values mostly
 * rise by one in that order but skip numbers in places, so callers should refer to fields by name
 * and not do arithmetic on the numbers.
 */
package us.renbenix.bestie.edit;

/**
 * A final holder of public static final int fields and nothing else, so it cannot be subclassed
 * and carries no per-instance data. Each field is a compile-time constant, which javac copies into
 * every class that reads it; changing a value here has no effect on those classes until they are
 * recompiled. A value changes no image by itself: it only works if it matches the id the packaged
 * resources assign to that name.
 */
public final class R$drawable {
    /**
     * The abc_ run starts here and climbs by exactly one per field down to
     * abc_textfield_search_material at 2130837580, so within this run the next field's value is
     * always this one plus its offset in the list.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837506;
    public static final int abc_action_bar_item_background_material = 2130837507;
    public static final int abc_btn_borderless_material = 2130837508;
    public static final int abc_btn_check_material = 2130837509;
    /**
     * The _000 and _015 suffixes are kept exactly as named; the two values are adjacent
     * (2130837510 and 2130837511) only because the names sort next to each other.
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
    /**
     * The _00001 and _00012 names follow the same pattern as the _000 and _015 pairs above and get
     * consecutive ids, 2130837519 and 2130837520.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837519;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837520;
    /**
     * The three abc_cab_background names sit together because they share a prefix, giving
     * 2130837521 through 2130837523.
     */
    public static final int abc_cab_background_internal_bg = 2130837521;
    public static final int abc_cab_background_top_material = 2130837522;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837523;
    public static final int abc_control_background_material = 2130837524;
    public static final int abc_dialog_material_background_dark = 2130837525;
    public static final int abc_dialog_material_background_light = 2130837526;
    public static final int abc_edit_text_material = 2130837527;
    /**
     * The abc_ic_ entries run from 2130837528 to 2130837543, sixteen fields, because string order
     * keeps every name with that prefix together.
     */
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
     * Sizes in these names are only part of the identifier; the 16dp and 36dp variants are
     * separate ids, 2130837539 and 2130837540, and nothing here links one to the other.
     */
    public static final int abc_ic_star_black_16dp = 2130837539;
    public static final int abc_ic_star_black_36dp = 2130837540;
    public static final int abc_ic_star_half_black_16dp = 2130837541;
    public static final int abc_ic_star_half_black_36dp = 2130837542;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837543;
    /**
     * abc_ic_ sorts before abc_item because the underscore character has a lower code than the
     * letter t, which is why the item backgrounds come after every abc_ic_ field.
     */
    public static final int abc_item_background_holo_dark = 2130837544;
    public static final int abc_item_background_holo_light = 2130837545;
    public static final int abc_list_divider_mtrl_alpha = 2130837546;
    public static final int abc_list_focused_holo = 2130837547;
    public static final int abc_list_longpressed_holo = 2130837548;
    public static final int abc_list_pressed_holo_dark = 2130837549;
    public static final int abc_list_pressed_holo_light = 2130837550;
    /**
     * Dark and light pairs in this stretch always come dark first, since d sorts before l, so each
     * _light value is its _dark twin plus one, for example 2130837551 and 2130837552.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2130837551;
    public static final int abc_list_selector_background_transition_holo_light = 2130837552;
    public static final int abc_list_selector_disabled_holo_dark = 2130837553;
    public static final int abc_list_selector_disabled_holo_light = 2130837554;
    public static final int abc_list_selector_holo_dark = 2130837555;
    public static final int abc_list_selector_holo_light = 2130837556;
    /**
     * The _mult suffix is kept as named; these two fields continue the unbroken abc_ run at
     * 2130837557 and 2130837558.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837557;
    public static final int abc_popup_background_mtrl_mult = 2130837558;
    public static final int abc_ratingbar_full_material = 2130837559;
    public static final int abc_ratingbar_indicator_material = 2130837560;
    public static final int abc_ratingbar_small_material = 2130837561;
    /**
     * The scrubber entries 2130837562 through 2130837566 are one block because of the shared
     * abc_scrubber_ prefix, with the _000 and _005 pair adjacent in the middle.
     */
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
     * The first break in numbering: abc_textfield_search_material is 2130837580 and this is
     * 2130837583, a step of three, so the id of one field cannot be worked out from its neighbour
     * across prefix groups.
     */
    public static final int actionbar_shadow = 2130837583;
    public static final int actionbar_shadow_from_end = 2130837584;
    public static final int actionbar_shadow_up = 2130837585;
    /**
     * Another jump, from 2130837585 to 2130837691, a step of 106; values only guarantee identity,
     * not closeness between unrelated names.
     */
    public static final int camera_focus_icon = 2130837691;
    public static final int camera_focus_icon_mid = 2130837692;
    /**
     * circle_item_default_bg at 2130837750 is directly followed by 2130837751, so a gap before a
     * field says nothing about a gap after it.
     */
    public static final int circle_item_default_bg = 2130837750;
    /**
     * The com_facebook_ group sorts before common_ because com_ has an underscore where common has
     * m, and the underscore's code is lower.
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
     * Three-field groups such as common_back_btn, _click and _normal always come in that order,
     * plain name first, then _click, then _normal, with ids one apart: 2130837769, 2130837770,
     * 2130837771.
     */
    public static final int common_back_btn = 2130837769;
    public static final int common_back_btn_click = 2130837770;
    public static final int common_back_btn_normal = 2130837771;
    public static final int common_btn_bg = 2130837772;
    public static final int common_dialog_bg = 2130837773;
    /**
     * custom_progress_dialog is 2130837775 while common_dialog_bg is 2130837773, so one number
     * between them is not assigned to any field here.
     */
    public static final int custom_progress_dialog = 2130837775;
    public static final int custom_progress_dialog_dark = 2130837776;
    /**
     * The design_ pair ends at 2130837778 and the edit_ run below begins at 2130837877, a step of
     * 99.
     */
    public static final int design_fab_background = 2130837777;
    public static final int design_snackbar_background = 2130837778;
    /**
     * Every edit_*_entry_btn name has a _click and a _normal companion right after it; for this
     * one the values are 2130837877, 2130837878 and 2130837879.
     */
    public static final int edit_adjust_entry_btn = 2130837877;
    public static final int edit_adjust_entry_btn_click = 2130837878;
    public static final int edit_adjust_entry_btn_normal = 2130837879;
    /**
     * Same three-state layout as the adjust entry: plain, _click, _normal at 2130837880 to
     * 2130837882.
     */
    public static final int edit_big_eye_entry_btn = 2130837880;
    public static final int edit_big_eye_entry_btn_click = 2130837881;
    public static final int edit_big_eye_entry_btn_normal = 2130837882;
    public static final int edit_black_eye_entry_btn = 2130837883;
    public static final int edit_black_eye_entry_btn_click = 2130837884;
    public static final int edit_black_eye_entry_btn_normal = 2130837885;
    /**
     * Cancel and close buttons repeat the plain, _click, _normal pattern, giving six consecutive
     * ids from 2130837886 to 2130837891.
     */
    public static final int edit_cancel_btn = 2130837886;
    public static final int edit_cancel_btn_click = 2130837887;
    public static final int edit_cancel_btn_normal = 2130837888;
    public static final int edit_close_btn = 2130837889;
    public static final int edit_close_btn_click = 2130837890;
    public static final int edit_close_btn_normal = 2130837891;
    /**
     * edit_decals_bg precedes the decals entry trio because bg sorts before entry; the trio and
     * edit_decals_mark follow at 2130837893 to 2130837896.
     */
    public static final int edit_decals_bg = 2130837892;
    public static final int edit_decals_entry_btn = 2130837893;
    public static final int edit_decals_entry_btn_click = 2130837894;
    public static final int edit_decals_entry_btn_normal = 2130837895;
    public static final int edit_decals_mark = 2130837896;
    /**
     * edit_detect_fail lands between the decals and effect groups purely by name order, at
     * 2130837897.
     */
    public static final int edit_detect_fail = 2130837897;
    public static final int edit_effect_entry_btn = 2130837898;
    public static final int edit_effect_entry_btn_click = 2130837899;
    public static final int edit_effect_entry_btn_normal = 2130837900;
    /**
     * The auto beauty entry has the usual plain, _click, _normal trio and then three star_ fields,
     * since btn sorts before star.
     */
    public static final int edit_face_auto_beauty_entry_btn = 2130837901;
    public static final int edit_face_auto_beauty_entry_btn_click = 2130837902;
    public static final int edit_face_auto_beauty_entry_btn_normal = 2130837903;
    /**
     * The three star sizes sort as big, middle, small, alphabetically rather than by size, at
     * 2130837904, 2130837905 and 2130837906.
     */
    public static final int edit_face_auto_beauty_entry_star_big = 2130837904;
    public static final int edit_face_auto_beauty_entry_star_middle = 2130837905;
    public static final int edit_face_auto_beauty_entry_star_small = 2130837906;
    public static final int edit_face_clean_entry_btn = 2130837907;
    public static final int edit_face_clean_entry_btn_click = 2130837908;
    public static final int edit_face_clean_entry_btn_normal = 2130837909;
    /**
     * Four-state groups insert _disabled between _click and _normal, because d sorts between c and
     * n; here the next button takes 2130837910 to 2130837913 and the previous button repeats the
     * layout just below.
     */
    public static final int edit_face_clean_next_btn = 2130837910;
    public static final int edit_face_clean_next_btn_click = 2130837911;
    public static final int edit_face_clean_next_btn_disabled = 2130837912;
    public static final int edit_face_clean_next_btn_normal = 2130837913;
    public static final int edit_face_clean_previous_btn = 2130837914;
    public static final int edit_face_clean_previous_btn_click = 2130837915;
    public static final int edit_face_clean_previous_btn_disabled = 2130837916;
    public static final int edit_face_clean_previous_btn_normal = 2130837917;
    /**
     * The point pair sorts _click before _normal, matching the order used by the button groups.
     */
    public static final int edit_face_point_click = 2130837918;
    public static final int edit_face_point_normal = 2130837919;
    public static final int edit_face_shape_btn = 2130837920;
    public static final int edit_face_shape_btn_click = 2130837921;
    public static final int edit_face_shape_btn_normal = 2130837922;
    public static final int edit_face_thin_entry_btn = 2130837923;
    public static final int edit_face_thin_entry_btn_click = 2130837924;
    public static final int edit_face_thin_entry_btn_normal = 2130837925;
    /**
     * The four edit_fpv_ fields sort as left_eye, mouth, nose, right_eye, which is alphabetical
     * and not the left-to-right or top-to-bottom order of a face.
     */
    public static final int edit_fpv_left_eye = 2130837926;
    public static final int edit_fpv_mouth = 2130837927;
    public static final int edit_fpv_nose = 2130837928;
    public static final int edit_fpv_right_eye = 2130837929;
    /**
     * edit_guide_circle stands alone at 2130837930 between the fpv and lenses groups.
     */
    public static final int edit_guide_circle = 2130837930;
    /**
     * The lenses background fields include an origin trio of _click, _normal and _selector, with
     * _selector last because s sorts after n.
     */
    public static final int edit_lenses_bg = 2130837931;
    public static final int edit_lenses_bg_origin_click = 2130837932;
    public static final int edit_lenses_bg_origin_normal = 2130837933;
    public static final int edit_lenses_bg_origin_selector = 2130837934;
    public static final int edit_lenses_entry_btn = 2130837935;
    public static final int edit_lenses_entry_btn_click = 2130837936;
    public static final int edit_lenses_entry_btn_normal = 2130837937;
    /**
     * The numbered lens icons sort as strings, so _10 through _19 come before _2. For example
     * edit_lenses_icon_0 + 2 is 2130837940, which is edit_lenses_icon_10, not edit_lenses_icon_2
     * at 2130837950, so a lens number must be mapped through these fields rather than added to the
     * first id.
     */
    public static final int edit_lenses_icon_0 = 2130837938;
    public static final int edit_lenses_icon_1 = 2130837939;
    /**
     * edit_lenses_icon_10 is 2130837940 only because it is the third name in string order, after
     * _0 and _1.
     */
    public static final int edit_lenses_icon_10 = 2130837940;
    public static final int edit_lenses_icon_11 = 2130837941;
    public static final int edit_lenses_icon_12 = 2130837942;
    public static final int edit_lenses_icon_13 = 2130837943;
    public static final int edit_lenses_icon_14 = 2130837944;
    public static final int edit_lenses_icon_15 = 2130837945;
    public static final int edit_lenses_icon_16 = 2130837946;
    public static final int edit_lenses_icon_17 = 2130837947;
    public static final int edit_lenses_icon_18 = 2130837948;
    public static final int edit_lenses_icon_19 = 2130837949;
    /**
     * edit_lenses_icon_2 gets 2130837950, after every two-digit name that starts with 1.
     */
    public static final int edit_lenses_icon_2 = 2130837950;
    public static final int edit_lenses_icon_20 = 2130837951;
    public static final int edit_lenses_icon_21 = 2130837952;
    public static final int edit_lenses_icon_22 = 2130837953;
    public static final int edit_lenses_icon_23 = 2130837954;
    public static final int edit_lenses_icon_24 = 2130837955;
    public static final int edit_lenses_icon_3 = 2130837956;
    public static final int edit_lenses_icon_4 = 2130837957;
    public static final int edit_lenses_icon_5 = 2130837958;
    public static final int edit_lenses_icon_6 = 2130837959;
    public static final int edit_lenses_icon_7 = 2130837960;
    public static final int edit_lenses_icon_8 = 2130837961;
    /**
     * edit_lenses_icon_9 closes the numbered run at 2130837962; the run holds 25 fields, _0
     * through _24, with no number skipped.
     */
    public static final int edit_lenses_icon_9 = 2130837962;
    /**
     * The origin icon pair comes after the numbered icons because o sorts after the digit
     * characters of icon_9, with _click before _normal.
     */
    public static final int edit_lenses_icon_origin_click = 2130837963;
    public static final int edit_lenses_icon_origin_normal = 2130837964;
    public static final int edit_lenses_mask = 2130837965;
    /**
     * The edit_mark_ fields, delete, lock, mirror, rotate and unlock, take consecutive ids
     * 2130837966 to 2130837970 in name order.
     */
    public static final int edit_mark_delete = 2130837966;
    public static final int edit_mark_lock = 2130837967;
    public static final int edit_mark_mirror = 2130837968;
    public static final int edit_mark_rotate = 2130837969;
    public static final int edit_mark_unlock = 2130837970;
    /**
     * Names spelled edit_moasic_ form their own block before the edit_mosaic_ fields, since moa
     * sorts before mos; code that looks up one spelling will not find the other.
     */
    public static final int edit_moasic_eraser_btn = 2130837971;
    public static final int edit_moasic_mask = 2130837972;
    public static final int edit_moasic_next_btn = 2130837973;
    public static final int edit_moasic_previous_btn = 2130837974;
    /**
     * The mosaic entry trio follows the same plain, _click, _normal order as the other entry
     * buttons, at 2130837975 to 2130837977.
     */
    public static final int edit_mosaic_entry_btn = 2130837975;
    public static final int edit_mosaic_entry_btn_click = 2130837976;
    public static final int edit_mosaic_entry_btn_normal = 2130837977;
    /**
     * The eraser pair uses _normal and _selected rather than _click, in that order because n sorts
     * before s.
     */
    public static final int edit_mosaic_eraser_btn_normal = 2130837978;
    public static final int edit_mosaic_eraser_btn_selected = 2130837979;
    /**
     * The mosaic icon fields run in name order from 2130837980 to 2130838020, forty-one fields
     * with no gap; each icon must be looked up by its own field.
     */
    public static final int edit_mosaic_icon_aplash_ink = 2130837980;
    public static final int edit_mosaic_icon_bell = 2130837981;
    public static final int edit_mosaic_icon_bubble = 2130837982;
    public static final int edit_mosaic_icon_burberry = 2130837983;
    public static final int edit_mosaic_icon_candy = 2130837984;
    public static final int edit_mosaic_icon_color_fold_line = 2130837985;
    public static final int edit_mosaic_icon_color_point = 2130837986;
    public static final int edit_mosaic_icon_crow = 2130837987;
    public static final int edit_mosaic_icon_deer = 2130837988;
    public static final int edit_mosaic_icon_diagonals = 2130837989;
    public static final int edit_mosaic_icon_diamond_pattern = 2130837990;
    public static final int edit_mosaic_icon_flower = 2130837991;
    public static final int edit_mosaic_icon_ginkgo = 2130837992;
    public static final int edit_mosaic_icon_glare_c = 2130837993;
    public static final int edit_mosaic_icon_glare_g = 2130837994;
    public static final int edit_mosaic_icon_glare_m = 2130837995;
    public static final int edit_mosaic_icon_heart = 2130837996;
    public static final int edit_mosaic_icon_ink_dot = 2130837997;
    public static final int edit_mosaic_icon_kusama = 2130837998;
    public static final int edit_mosaic_icon_leaf = 2130837999;
    public static final int edit_mosaic_icon_leopard_print = 2130838000;
    public static final int edit_mosaic_icon_lip_print = 2130838001;
    public static final int edit_mosaic_icon_lollipop = 2130838002;
    public static final int edit_mosaic_icon_marker_k = 2130838003;
    public static final int edit_mosaic_icon_marker_w = 2130838004;
    /**
     * edit_mosaic_icon_mosaic is simply the name that sorts between marker_w and nautical_a and
     * has no special position in the run.
     */
    public static final int edit_mosaic_icon_mosaic = 2130838005;
    public static final int edit_mosaic_icon_nautical_a = 2130838006;
    public static final int edit_mosaic_icon_nautical_b = 2130838007;
    public static final int edit_mosaic_icon_nite_writer_pen = 2130838008;
    public static final int edit_mosaic_icon_raindrop = 2130838009;
    public static final int edit_mosaic_icon_ring = 2130838010;
    public static final int edit_mosaic_icon_sakura = 2130838011;
    public static final int edit_mosaic_icon_sand = 2130838012;
    public static final int edit_mosaic_icon_sketch = 2130838013;
    public static final int edit_mosaic_icon_snowflake = 2130838014;
    public static final int edit_mosaic_icon_splash_ink = 2130838015;
    public static final int edit_mosaic_icon_starlight = 2130838016;
    public static final int edit_mosaic_icon_strawberry = 2130838017;
    public static final int edit_mosaic_icon_tree = 2130838018;
    public static final int edit_mosaic_icon_water_mist = 2130838019;
    public static final int edit_mosaic_icon_writing_brush = 2130838020;
    /**
     * edit_mosaic_new sorts after every icon_ name, so it follows writing_brush at 2130838021.
     */
    public static final int edit_mosaic_new = 2130838021;
    /**
     * The mosaic next and previous buttons each have _click, _disabled and _normal fields; unlike
     * the edit_next_btn group there is no plain edit_mosaic_next_btn field, so the trio starts at
     * _click.
     */
    public static final int edit_mosaic_next_btn_click = 2130838022;
    public static final int edit_mosaic_next_btn_disabled = 2130838023;
    public static final int edit_mosaic_next_btn_normal = 2130838024;
    public static final int edit_mosaic_previous_btn_click = 2130838025;
    public static final int edit_mosaic_previous_btn_disabled = 2130838026;
    public static final int edit_mosaic_previous_btn_normal = 2130838027;
    /**
     * edit_mosaic_selected ends the mosaic block at 2130838028, after the previous-button group in
     * name order.
     */
    public static final int edit_mosaic_selected = 2130838028;
    /**
     * The generic next and previous buttons use the four-state layout, plain, _click, _disabled,
     * _normal, with edit_next_btn at 2130838029 and edit_previous_btn at 2130838036.
     */
    public static final int edit_next_btn = 2130838029;
    public static final int edit_next_btn_click = 2130838030;
    public static final int edit_next_btn_disabled = 2130838031;
    public static final int edit_next_btn_normal = 2130838032;
    public static final int edit_nose_entry_btn = 2130838033;
    public static final int edit_nose_entry_btn_click = 2130838034;
    public static final int edit_nose_entry_btn_normal = 2130838035;
    public static final int edit_previous_btn = 2130838036;
    public static final int edit_previous_btn_click = 2130838037;
    public static final int edit_previous_btn_disabled = 2130838038;
    public static final int edit_previous_btn_normal = 2130838039;
    /**
     * edit_progressbar_bg follows the previous-button group because prev sorts before prog.
     */
    public static final int edit_progressbar_bg = 2130838040;
    /**
     * The save button trio is followed by separate _confirm and _normal save fields;
     * edit_save_normal is a different id from edit_save_btn_normal.
     */
    public static final int edit_save_btn = 2130838041;
    public static final int edit_save_btn_click = 2130838042;
    public static final int edit_save_btn_normal = 2130838043;
    public static final int edit_save_confirm = 2130838044;
    public static final int edit_save_normal = 2130838045;
    public static final int edit_search_line = 2130838046;
    /**
     * edit_seek_value_bg comes before the edit_seekbar_ fields because the underscore after seek
     * sorts before the letter b.
     */
    public static final int edit_seek_value_bg = 2130838047;
    public static final int edit_seekbar_bg = 2130838048;
    /**
     * The seekbar thumb has the usual plain, _click, _normal trio at 2130838049 to 2130838051.
     */
    public static final int edit_seekbar_thumb = 2130838049;
    public static final int edit_seekbar_thumb_click = 2130838050;
    public static final int edit_seekbar_thumb_normal = 2130838051;
    /**
     * The share screen fields mix two naming styles: camera uses _clicked with no _normal, while
     * home and picture each have plain _btn, _clicked and _normal fields.
     */
    public static final int edit_share_camera = 2130838052;
    public static final int edit_share_camera_btn = 2130838053;
    public static final int edit_share_camera_clicked = 2130838054;
    public static final int edit_share_home_btn = 2130838055;
    public static final int edit_share_home_clicked = 2130838056;
    public static final int edit_share_home_normal = 2130838057;
    public static final int edit_share_picture_btn = 2130838058;
    public static final int edit_share_picture_clicked = 2130838059;
    public static final int edit_share_picture_normal = 2130838060;
    public static final int edit_share_saved = 2130838061;
    /**
     * Skin, spark eye and whitening entries close the edit_ run with the standard trio each,
     * ending at 2130838070.
     */
    public static final int edit_skin_entry_btn = 2130838062;
    public static final int edit_skin_entry_btn_click = 2130838063;
    public static final int edit_skin_entry_btn_normal = 2130838064;
    public static final int edit_spark_eye_entry_btn = 2130838065;
    public static final int edit_spark_eye_entry_btn_click = 2130838066;
    public static final int edit_spark_eye_entry_btn_normal = 2130838067;
    public static final int edit_whitening_entry_btn = 2130838068;
    public static final int edit_whitening_entry_btn_click = 2130838069;
    public static final int edit_whitening_entry_btn_normal = 2130838070;
    /**
     * fab_close_icon sorts before the names starting with fac because b comes before c.
     */
    public static final int fab_close_icon = 2130838071;
    /**
     * Several plain names in this file have a matching _hi name, and in every such pair shown the
     * _hi id is the plain id plus one, as here with 2130838072 and 2130838073.
     */
    public static final int facebook = 2130838072;
    public static final int facebook_hi = 2130838073;
    public static final int facebook_icon = 2130838074;
    /**
     * The install button group is plain, _normal, _press at 2130838075 to 2130838077, with _normal
     * before _press by name order.
     */
    public static final int facebook_install_btn_bk = 2130838075;
    public static final int facebook_install_btn_bk_normal = 2130838076;
    public static final int facebook_install_btn_bk_press = 2130838077;
    /**
     * The filter_icon_ run holds 79 fields valued 2130838079 through 2130838157 with no gap, in
     * name order from alice to zz27.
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
    /**
     * filter_icon_original sits mid-run at 2130838126, so index 0 of this run is alice and
     * original is at offset 47 from it; code that wants the unfiltered icon must use this field
     * and not the first id.
     */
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
    /**
     * zz27 ends the run because z, z sorts after every other filter name, including zoe.
     */
    public static final int filter_icon_zz27 = 2130838157;
    /**
     * filter_lock_icon at 2130838158 is followed by filter_unlock_1 at 2130838160, skipping one
     * number.
     */
    public static final int filter_lock_icon = 2130838158;
    /**
     * The unlock fields sort as _1, _2, _add, _diamond, _preview, since digits come before
     * letters, giving 2130838160 to 2130838164.
     */
    public static final int filter_unlock_1 = 2130838160;
    public static final int filter_unlock_2 = 2130838161;
    public static final int filter_unlock_add = 2130838162;
    public static final int filter_unlock_diamond = 2130838163;
    public static final int filter_unlock_preview = 2130838164;
    /**
     * friend and friend_hi follow the plain then _hi pattern with ids one apart, 2130838167 and
     * 2130838168.
     */
    public static final int friend = 2130838167;
    public static final int friend_hi = 2130838168;
    /**
     * home_topbar_logo and icon_mainloading are single fields separated by wide gaps from their
     * neighbours, 2130838216 and 2130838231.
     */
    public static final int home_topbar_logo = 2130838216;
    public static final int icon_mainloading = 2130838231;
    /**
     * The ignore_app group is plain, _icon_0, _icon_1 at 2130838232 to 2130838234; the same
     * three-field layout appears for score_app below.
     */
    public static final int ignore_app = 2130838232;
    public static final int ignore_app_icon_0 = 2130838233;
    public static final int ignore_app_icon_1 = 2130838234;
    public static final int instagram = 2130838238;
    public static final int instagram_hi = 2130838239;
    public static final int line = 2130838247;
    public static final int line_hi = 2130838248;
    /**
     * listview_item_color sorts after line_hi because line comes before list.
     */
    public static final int listview_item_color = 2130838249;
    /**
     * The loading fields sort as cicle_white, cirle, crown, crown_white; names are used exactly as
     * spelled, so each spelling is a distinct field.
     */
    public static final int loading_cicle_white = 2130838251;
    public static final int loading_cirle = 2130838252;
    public static final int loading_crown = 2130838253;
    public static final int loading_crown_white = 2130838254;
    /**
     * The messenger fields run from 2130838255 to 2130838263 in name order, bubbles first, then
     * buttons, with blue before white in each size.
     */
    public static final int messenger_bubble_large_blue = 2130838255;
    public static final int messenger_bubble_large_white = 2130838256;
    public static final int messenger_bubble_small_blue = 2130838257;
    public static final int messenger_bubble_small_white = 2130838258;
    public static final int messenger_button_blue_bg_round = 2130838259;
    public static final int messenger_button_blue_bg_selector = 2130838260;
    public static final int messenger_button_send_round_shadow = 2130838261;
    public static final int messenger_button_white_bg_round = 2130838262;
    public static final int messenger_button_white_bg_selector = 2130838263;
    /**
     * mode_default at 2130838264 is the last field before the one value that breaks rising order.
     */
    public static final int mode_default = 2130838264;
    /**
     * notification_template_icon_bg is 2130838632, far above both its neighbours (mode_default at
     * 2130838264 and play at 2130838270); this is where order by name and order by value disagree,
     * so no code may assume ids rise down the file.
     */
    public static final int notification_template_icon_bg = 2130838632;
    /**
     * play at 2130838270 drops back below the field above it, resuming the rising order that
     * notification_template_icon_bg interrupts.
     */
    public static final int play = 2130838270;
    public static final int qq = 2130838340;
    public static final int qq_hi = 2130838341;
    /**
     * score_app and its two numbered icons are consecutive at 2130838350 to 2130838352, the same
     * layout as ignore_app.
     */
    public static final int score_app = 2130838350;
    public static final int score_app_icon_0 = 2130838351;
    public static final int score_app_icon_1 = 2130838352;
    /**
     * setting_new stands alone at 2130838380, and share_app starts a new run at 2130838395.
     */
    public static final int setting_new = 2130838380;
    /**
     * The share_app group holds seven fields from 2130838395 to 2130838401, with the two numbered
     * icons between h5_icon and white_bg in name order.
     */
    public static final int share_app = 2130838395;
    public static final int share_app_btn_bg = 2130838396;
    public static final int share_app_close_btn = 2130838397;
    public static final int share_app_h5_icon = 2130838398;
    public static final int share_app_icon_0 = 2130838399;
    public static final int share_app_icon_1 = 2130838400;
    public static final int share_app_white_bg = 2130838401;
    /**
     * Each share target below has six fields in the same order: plain, _focus, _focus_large,
     * _large, _selector, _selector_large. Within a block the _selector field is always the plain
     * id plus four, for example 2130838402 and 2130838406 here, but that offset comes only from
     * name order.
     */
    public static final int share_facebook = 2130838402;
    public static final int share_facebook_focus = 2130838403;
    public static final int share_facebook_focus_large = 2130838404;
    public static final int share_facebook_large = 2130838405;
    public static final int share_facebook_selector = 2130838406;
    public static final int share_facebook_selector_large = 2130838407;
    /**
     * share_icon sits between two share-target blocks because icon sorts between the target names
     * around it, so the blocks are not contiguous with each other.
     */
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
     * The seven share_list_icon_ fields are a separate single-variant set, 2130838421 to
     * 2130838427, and sort after the line block because lin comes before lis.
     */
    public static final int share_list_icon_line = 2130838421;
    public static final int share_list_icon_qq = 2130838422;
    public static final int share_list_icon_twitter = 2130838423;
    public static final int share_list_icon_wechat = 2130838424;
    public static final int share_list_icon_wechat_friend = 2130838425;
    public static final int share_list_icon_weibo = 2130838426;
    public static final int share_list_icon_whatsapp = 2130838427;
    /**
     * The qq block keeps the six-field layout at 2130838428 to 2130838433, with share_qq_selector
     * at base plus four, 2130838432.
     */
    public static final int share_qq = 2130838428;
    public static final int share_qq_focus = 2130838429;
    public static final int share_qq_focus_large = 2130838430;
    public static final int share_qq_large = 2130838431;
    public static final int share_qq_selector = 2130838432;
    public static final int share_qq_selector_large = 2130838433;
    /**
     * The nine share_selector_ fields are a separate set from the per-target _selector fields, and
     * names are used as spelled, so share_selector_instegram is not the same field as
     * share_instagram_selector.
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
    /**
     * The twitter block follows the share_selector_ set because sel sorts before tw, at 2130838443
     * to 2130838448.
     */
    public static final int share_twitter = 2130838443;
    public static final int share_twitter_focus = 2130838444;
    public static final int share_twitter_focus_large = 2130838445;
    public static final int share_twitter_large = 2130838446;
    public static final int share_twitter_selector = 2130838447;
    public static final int share_twitter_selector_large = 2130838448;
    /**
     * Two wechat blocks follow, circle then friend, each with the six-field layout, from
     * 2130838449 to 2130838460.
     */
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
    /**
     * The last two six-field blocks run from 2130838461 to 2130838472, with whatsapp after weibo
     * because e sorts before h.
     */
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
    /**
     * sina and sina_hi follow the plain then _hi pattern, 2130838473 and 2130838474, after every
     * share_ name because i sorts after h.
     */
    public static final int sina = 2130838473;
    public static final int sina_hi = 2130838474;
    /**
     * The tab indicator tag fields sort as _normal, _selected, _selector, giving 2130838500,
     * 2130838501 and 2130838502.
     */
    public static final int tab_page_indicator_tag_normal = 2130838500;
    public static final int tab_page_indicator_tag_selected = 2130838501;
    public static final int tab_page_indicator_tag_selector = 2130838502;
    /**
     * The last three plain and _hi pairs each keep the plus-one rule, here 2130838505 and
     * 2130838506, then 2130838615 and 2130838616, then 2130838617 and 2130838618.
     */
    public static final int twitter = 2130838505;
    public static final int twitter_hi = 2130838506;
    public static final int weixin = 2130838615;
    public static final int weixin_hi = 2130838616;
    public static final int whatsapp = 2130838617;
    public static final int whatsapp_hi = 2130838618;
}
