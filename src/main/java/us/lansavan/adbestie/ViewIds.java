/*
 * Holds named int constants for view-style names, so that other code can refer to each value by
 * name instead of writing raw numbers. Every value has the upper sixteen bits 0x7f0e, which differ
 * from the 0x7f02 used in DrawableIds, so a constant from one class never equals a constant from
 * the other. Fields are listed in name order, but their values jump back and forth, and neither
 * order predicts the other. Nothing is stored or computed; each field is a compile-time constant.
 */
package us.lansavan.adbestie;

/**
 * As in DrawableIds, each literal is copied into the classes that use it, so a change here takes
 * effect there only after those classes are recompiled. Many names, such as bottom, center or
 * never, are plain words without a prefix, and only the class name keeps them apart from constants
 * with the same names elsewhere.
 */
public final class ViewIds {
    /**
     * action0 is 0x7f0e01bd, while the next field, action_bar, is 0x7f0e0070, which shows the name
     * order and value order disagreeing. The low half 0x01bd is 445 in decimal.
     */
    public static final int action0 = 0x7f0e01bd;
    public static final int action_bar = 0x7f0e0070;
    /**
     * This field holds 0x7f0e0000, the lowest value possible with this upper half. Its low sixteen
     * bits are all zero, yet it is an ordinary field value, so a zero low half cannot be used to
     * mean that no field matches.
     */
    public static final int action_bar_activity_content = 0x7f0e0000;
    public static final int action_bar_container = 0x7f0e006f;
    public static final int action_bar_root = 0x7f0e006b;
    public static final int action_bar_spinner = 0x7f0e0001;
    public static final int action_bar_subtitle = 0x7f0e0051;
    public static final int action_bar_title = 0x7f0e0050;
    public static final int action_context_bar = 0x7f0e0071;
    public static final int action_divider = 0x7f0e01c1;
    public static final int action_menu_divider = 0x7f0e0002;
    public static final int action_menu_presenter = 0x7f0e0003;
    public static final int action_mode_bar = 0x7f0e006d;
    public static final int action_mode_bar_stub = 0x7f0e006c;
    public static final int action_mode_close_button = 0x7f0e0052;
    public static final int activity_chooser_view_content = 0x7f0e0053;
    /**
     * The ad_ prefix does not mean a shared range. ad_default, ad_bigImage, ad_btn_install and
     * ad_choice form the run 0x7f0e015a to 0x7f0e015d. ad_unit, ad_image, ad_title, ad_install and
     * ad_des sit from 0x7f0e00d7 to 0x7f0e00dc, with adv_choice_parent at 0x7f0e00d9 in between.
     */
    public static final int ad_bigImage = 0x7f0e015b;
    public static final int ad_btn_install = 0x7f0e015c;
    public static final int ad_choice = 0x7f0e015d;
    public static final int ad_default = 0x7f0e015a;
    public static final int ad_des = 0x7f0e00dc;
    public static final int ad_image = 0x7f0e00d8;
    public static final int ad_install = 0x7f0e00db;
    public static final int ad_title = 0x7f0e00da;
    public static final int ad_unit = 0x7f0e00d7;
    public static final int adv_choice_parent = 0x7f0e00d9;
    public static final int alertTitle = 0x7f0e005f;
    /**
     * always, beginning and bottom rise in name order, but their values 0x7f0e0033, 0x7f0e0031 and
     * 0x7f0e001d fall.
     */
    public static final int always = 0x7f0e0033;
    public static final int beginning = 0x7f0e0031;
    public static final int bottom = 0x7f0e001d;
    public static final int buttonPanel = 0x7f0e005a;
    public static final int cancel_action = 0x7f0e01be;
    public static final int cancel_unlock = 0x7f0e0250;
    public static final int center = 0x7f0e001e;
    public static final int center_horizontal = 0x7f0e001f;
    public static final int center_vertical = 0x7f0e0020;
    public static final int checkbox = 0x7f0e0068;
    public static final int chronometer = 0x7f0e01c4;
    public static final int circle = 0x7f0e003b;
    public static final int clamp = 0x7f0e003f;
    public static final int clip_horizontal = 0x7f0e002c;
    public static final int clip_vertical = 0x7f0e002d;
    public static final int collapseActionView = 0x7f0e0034;
    public static final int contentPanel = 0x7f0e0060;
    public static final int custom = 0x7f0e0066;
    public static final int customPanel = 0x7f0e0065;
    public static final int decor_content_parent = 0x7f0e006e;
    public static final int default_activity_button = 0x7f0e0056;
    public static final int design_bottom_sheet = 0x7f0e00c6;
    public static final int design_menu_item_action_area = 0x7f0e00cd;
    public static final int design_menu_item_action_area_stub = 0x7f0e00cc;
    public static final int design_menu_item_text = 0x7f0e00cb;
    public static final int design_navigation_view = 0x7f0e00ca;
    /**
     * The dialog_md_ fields fill 0x7f0e00ce to 0x7f0e00d4 with no gap. In value order they are
     * rootview, contentdialog, title, scrollView, message, leftbtn and rightbtn, which is not the
     * alphabetical order used in this file.
     */
    public static final int dialog_md_contentdialog = 0x7f0e00cf;
    public static final int dialog_md_leftbtn = 0x7f0e00d3;
    public static final int dialog_md_message = 0x7f0e00d2;
    public static final int dialog_md_rightbtn = 0x7f0e00d4;
    public static final int dialog_md_rootview = 0x7f0e00ce;
    public static final int dialog_md_scrollView = 0x7f0e00d1;
    public static final int dialog_md_title = 0x7f0e00d0;
    public static final int disableHome = 0x7f0e000e;
    public static final int doubleRipple = 0x7f0e003d;
    public static final int edit_effect_icon = 0x7f0e0163;
    public static final int edit_effect_name = 0x7f0e0164;
    public static final int edit_query = 0x7f0e0072;
    public static final int end = 0x7f0e0021;
    public static final int end_padder = 0x7f0e01c9;
    public static final int enterAlways = 0x7f0e0015;
    public static final int enterAlwaysCollapsed = 0x7f0e0016;
    public static final int exitUntilCollapsed = 0x7f0e0017;
    public static final int expand_activities_button = 0x7f0e0054;
    public static final int expanded_menu = 0x7f0e0067;
    public static final int fill = 0x7f0e002e;
    public static final int fill_horizontal = 0x7f0e002f;
    public static final int fill_vertical = 0x7f0e0022;
    public static final int fixed = 0x7f0e0042;
    public static final int gone = 0x7f0e0038;
    public static final int home = 0x7f0e0004;
    public static final int homeAsUp = 0x7f0e000f;
    public static final int icon = 0x7f0e0058;
    public static final int ifRoom = 0x7f0e0035;
    public static final int image = 0x7f0e0055;
    public static final int info = 0x7f0e01c8;
    public static final int invisible = 0x7f0e0039;
    public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
    public static final int left = 0x7f0e0023;
    /**
     * line1 (0x7f0e01c2) and line3 (0x7f0e01c6) are four apart. The three values between them
     * belong to time, chronometer and text2, and no field is named line2, so the digit in these
     * names does not map onto the values.
     */
    public static final int line1 = 0x7f0e01c2;
    public static final int line3 = 0x7f0e01c6;
    public static final int listMode = 0x7f0e000b;
    public static final int list_item = 0x7f0e0057;
    public static final int loading_circle = 0x7f0e00d6;
    public static final int loading_crown = 0x7f0e00d5;
    public static final int lock_icon = 0x7f0e00f2;
    /**
     * The market_score_ fields take the consecutive values 0x7f0e021d to 0x7f0e0220. In value
     * order they are tip_img, tip_txt, ignore and gomarket, and root_toolbar_shadow sits just
     * before the run at 0x7f0e021c.
     */
    public static final int market_score_gomarket = 0x7f0e0220;
    public static final int market_score_ignore = 0x7f0e021f;
    public static final int market_score_tip_img = 0x7f0e021d;
    public static final int market_score_tip_txt = 0x7f0e021e;
    public static final int media_actions = 0x7f0e01c0;
    public static final int middle = 0x7f0e0032;
    public static final int mini = 0x7f0e0030;
    public static final int mirror = 0x7f0e0040;
    public static final int multiply = 0x7f0e0027;
    public static final int navigation_header_container = 0x7f0e00c9;
    public static final int never = 0x7f0e0036;
    public static final int none = 0x7f0e0010;
    public static final int normal = 0x7f0e000c;
    public static final int parallax = 0x7f0e001b;
    public static final int parentPanel = 0x7f0e005c;
    public static final int pin = 0x7f0e001c;
    public static final int progress_circular = 0x7f0e0006;
    public static final int progress_horizontal = 0x7f0e0007;
    public static final int radio = 0x7f0e006a;
    public static final int rectangle = 0x7f0e003c;
    public static final int repeat = 0x7f0e0041;
    public static final int right = 0x7f0e0024;
    /**
     * root_view, root_content, root_toolbar and root_share_layout are consecutive, from 0x7f0e0232
     * to 0x7f0e0235. root_toolbar_shadow shares the prefix but sits 0x16 (22) below root_view, so
     * the prefix alone does not locate a value.
     */
    public static final int root_content = 0x7f0e0233;
    public static final int root_share_layout = 0x7f0e0235;
    public static final int root_toolbar = 0x7f0e0234;
    public static final int root_toolbar_shadow = 0x7f0e021c;
    public static final int root_view = 0x7f0e0232;
    public static final int screen = 0x7f0e0028;
    public static final int scroll = 0x7f0e0018;
    public static final int scrollIndicatorDown = 0x7f0e0064;
    public static final int scrollIndicatorUp = 0x7f0e0061;
    public static final int scrollView = 0x7f0e0062;
    public static final int scrollable = 0x7f0e0043;
    public static final int search_badge = 0x7f0e0074;
    public static final int search_bar = 0x7f0e0073;
    public static final int search_button = 0x7f0e0075;
    public static final int search_close_btn = 0x7f0e007a;
    public static final int search_edit_frame = 0x7f0e0076;
    public static final int search_go_btn = 0x7f0e007c;
    public static final int search_mag_icon = 0x7f0e0077;
    public static final int search_plate = 0x7f0e0078;
    public static final int search_src_text = 0x7f0e0079;
    public static final int search_voice_btn = 0x7f0e007d;
    public static final int select_dialog_listview = 0x7f0e007e;
    public static final int setting_title = 0x7f0e0180;
    public static final int shortcut = 0x7f0e0069;
    public static final int showCustom = 0x7f0e0011;
    public static final int showHome = 0x7f0e0012;
    public static final int showTitle = 0x7f0e0013;
    public static final int simpleRipple = 0x7f0e003e;
    public static final int snackbar_action = 0x7f0e00c8;
    public static final int snackbar_text = 0x7f0e00c7;
    public static final int snap = 0x7f0e0019;
    public static final int spacer = 0x7f0e005b;
    public static final int split_action_bar = 0x7f0e0008;
    public static final int src_atop = 0x7f0e0029;
    public static final int src_in = 0x7f0e002a;
    public static final int src_over = 0x7f0e002b;
    public static final int start = 0x7f0e0025;
    public static final int status_bar_latest_event_content = 0x7f0e01bf;
    public static final int submit_area = 0x7f0e007b;
    public static final int tabMode = 0x7f0e000d;
    public static final int tempValue = 0x7f0e01bb;
    public static final int text = 0x7f0e01c7;
    public static final int text2 = 0x7f0e01c5;
    public static final int textSpacerNoButtons = 0x7f0e0063;
    public static final int time = 0x7f0e01c3;
    public static final int title = 0x7f0e0059;
    public static final int title_left = 0x7f0e0181;
    public static final int title_right = 0x7f0e0182;
    public static final int title_template = 0x7f0e005e;
    public static final int top = 0x7f0e0026;
    public static final int topPanel = 0x7f0e005d;
    public static final int touch_outside = 0x7f0e00c5;
    /**
     * The unlock_ fields, together with cancel_unlock, fill 0x7f0e0247 to 0x7f0e0255 with no hole,
     * which makes 15 values. cancel_unlock holds 0x7f0e0250, in the middle of that run, even
     * though its name sorts far away from the others.
     */
    public static final int unlock_dialog_container = 0x7f0e0247;
    public static final int unlock_filter_container = 0x7f0e0248;
    public static final int unlock_filter_diamond = 0x7f0e024c;
    public static final int unlock_filter_diamond_add = 0x7f0e024d;
    public static final int unlock_filter_diamond_gain_container = 0x7f0e0252;
    public static final int unlock_filter_diamond_gain_method = 0x7f0e0254;
    /**
     * 0x7f0e0255 is the largest value in this class, one above unlock_filter_diamond_gain_method
     * at 0x7f0e0254.
     */
    public static final int unlock_filter_diamond_gain_method_long = 0x7f0e0255;
    public static final int unlock_filter_diamond_gain_title = 0x7f0e0253;
    public static final int unlock_filter_preview = 0x7f0e024a;
    public static final int unlock_filter_reference1 = 0x7f0e0249;
    public static final int unlock_filter_reference2 = 0x7f0e024f;
    public static final int unlock_filter_tip = 0x7f0e024b;
    public static final int unlock_filter_unlock = 0x7f0e0251;
    public static final int unlock_filter_unlock_container = 0x7f0e024e;
    public static final int up = 0x7f0e0009;
    public static final int useLogo = 0x7f0e0014;
    public static final int view_offset_helper = 0x7f0e000a;
    public static final int visible = 0x7f0e003a;
    public static final int withText = 0x7f0e0037;
    /**
     * wrap_content comes last by name, but its value 0x7f0e001a is among the lowest in the class.
     * The final field therefore marks neither end of the value range.
     */
    public static final int wrap_content = 0x7f0e001a;
}
