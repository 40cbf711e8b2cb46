/*
 * Holds this package's Android attribute IDs as int constants, used in XML as ?attr/name or
 * app:name and in code through Theme.resolveAttribute or the int arrays given to
 * obtainStyledAttributes. Every field is a static compile-time constant, so nothing here has state
 * or a call order. Values run from 2130771968 (drawerArrowStyle) up to 2130772399
 * (com_facebook_is_cropped), with gaps. Fields are listed alphabetically, not in numeric order.
 */
package us.renbenix.bestie.share;

/**
 * Final and holding only static constants. Java copies each constant's number into every class
 * that reads it, so a value changed here reaches those callers only once they are rebuilt too.
 */
public final class R$attr {
        /**
         * Name order says nothing about value order: actionBarDivider is 2130772030, while
         * actionBarPopupTheme two lines below is 2130772024.
         */
        public static final int actionBarDivider = 2130772030;
        public static final int actionBarItemBackground = 2130772031;
        public static final int actionBarPopupTheme = 2130772024;
        public static final int actionBarSize = 2130772029;
        public static final int actionBarSplitStyle = 2130772026;
        public static final int actionBarStyle = 2130772025;
        public static final int actionBarTabBarStyle = 2130772020;
        public static final int actionBarTabStyle = 2130772019;
        public static final int actionBarTabTextStyle = 2130772021;
        public static final int actionBarTheme = 2130772027;
        public static final int actionBarWidgetTheme = 2130772028;
        public static final int actionButtonStyle = 2130772056;
        public static final int actionDropDownStyle = 2130772052;
        public static final int actionLayout = 2130772231;
        public static final int actionMenuTextAppearance = 2130772032;
        public static final int actionMenuTextColor = 2130772033;
        public static final int actionModeBackground = 2130772036;
        public static final int actionModeCloseButtonStyle = 2130772035;
        public static final int actionModeCloseDrawable = 2130772038;
        public static final int actionModeCopyDrawable = 2130772040;
        public static final int actionModeCutDrawable = 2130772039;
        public static final int actionModeFindDrawable = 2130772044;
        public static final int actionModePasteDrawable = 2130772041;
        public static final int actionModePopupWindowStyle = 2130772046;
        public static final int actionModeSelectAllDrawable = 2130772042;
        public static final int actionModeShareDrawable = 2130772043;
        public static final int actionModeSplitBackground = 2130772037;
        public static final int actionModeStyle = 2130772034;
        public static final int actionModeWebSearchDrawable = 2130772045;
        public static final int actionOverflowButtonStyle = 2130772022;
        public static final int actionOverflowMenuStyle = 2130772023;
        public static final int actionProviderClass = 2130772233;
        public static final int actionViewClass = 2130772232;
        public static final int activityChooserViewStyle = 2130772064;
        public static final int alertDialogButtonGroupStyle = 2130772099;
        public static final int alertDialogCenterButtons = 2130772100;
        public static final int alertDialogStyle = 2130772098;
        public static final int alertDialogTheme = 2130772101;
        public static final int allowStacking = 2130772122;
        public static final int arrowHeadLength = 2130772187;
        public static final int arrowShaftLength = 2130772188;
        public static final int autoCompleteTextViewStyle = 2130772106;
        /**
         * back_drawable, back_left_padding and back_right_padding take consecutive values
         * 2130772359 to 2130772361. They are followed directly by share_drawable,
         * share_left_padding and share_right_padding at 2130772362 to 2130772364, and by
         * title_text, title_text_color and title_text_size at 2130772365 to 2130772367.
         */
        public static final int back_drawable = 2130772359;
        public static final int back_left_padding = 2130772360;
        public static final int back_right_padding = 2130772361;
        /**
         * This is the package's own background attribute, separate from the framework attribute of
         * the same name in android.R.attr. The same holds for height, title, icon and logo here.
         * Lookups pick one or the other by namespace, so an app:background value is not seen when
         * the framework attribute is read, and the reverse is also true.
         */
        public static final int background = 2130771980;
        public static final int backgroundSplit = 2130771982;
        public static final int backgroundStacked = 2130771981;
        /**
         * backgroundTint and backgroundTintMode are adjacent at 2130772386 and 2130772387, as
         * buttonTint and buttonTintMode are at 2130772166 and 2130772167.
         */
        public static final int backgroundTint = 2130772386;
        public static final int backgroundTintMode = 2130772387;
        public static final int barLength = 2130772189;
        public static final int behavior_hideable = 2130772121;
        public static final int behavior_overlapTop = 2130772292;
        public static final int behavior_peekHeight = 2130772120;
        /**
         * borderWidth (2130772201) and border_width (2130772134) are two distinct attributes whose
         * names differ only in spelling style. Lookups match the exact name and ID, so one never
         * stands in for the other.
         */
        public static final int borderWidth = 2130772201;
        public static final int border_color = 2130772135;
        public static final int border_overlay = 2130772137;
        public static final int border_space = 2130772136;
        public static final int border_width = 2130772134;
        public static final int borderlessButtonStyle = 2130772061;
        public static final int bottomRate = 2130772197;
        public static final int bottomSheetDialogTheme = 2130772179;
        public static final int bottomSheetStyle = 2130772180;
        public static final int buttonBarButtonStyle = 2130772058;
        public static final int buttonBarNegativeButtonStyle = 2130772104;
        public static final int buttonBarNeutralButtonStyle = 2130772105;
        public static final int buttonBarPositiveButtonStyle = 2130772103;
        public static final int buttonBarStyle = 2130772057;
        public static final int buttonPanelSideLayout = 2130771999;
        public static final int buttonStyle = 2130772107;
        public static final int buttonStyleSmall = 2130772108;
        public static final int buttonTint = 2130772166;
        public static final int buttonTintMode = 2130772167;
        /**
         * cardBackgroundColor, cardCornerRadius, cardElevation, cardMaxElevation,
         * cardUseCompatPadding and cardPreventCornerOverlap hold 2130772123 to 2130772128 in that
         * order. contentPadding carries straight on at 2130772129.
         */
        public static final int cardBackgroundColor = 2130772123;
        public static final int cardCornerRadius = 2130772124;
        public static final int cardElevation = 2130772125;
        public static final int cardMaxElevation = 2130772126;
        public static final int cardPreventCornerOverlap = 2130772128;
        public static final int cardUseCompatPadding = 2130772127;
        public static final int center = 2130772204;
        public static final int centered = 2130772142;
        public static final int checkboxStyle = 2130772109;
        public static final int checkedTextViewStyle = 2130772110;
        public static final int circle_color = 2130772150;
        public static final int circle_width = 2130772149;
        public static final int clickScrollTime = 2130772226;
        public static final int closeIcon = 2130772297;
        public static final int closeItemLayout = 2130771996;
        public static final int collapseContentDescription = 2130772377;
        public static final int collapseIcon = 2130772376;
        public static final int collapsedTitleGravity = 2130772163;
        public static final int collapsedTitleTextAppearance = 2130772159;
        public static final int color = 2130772183;
        /**
         * The theme colour attributes form one run: colorPrimary 2130772089, colorPrimaryDark
         * 2130772090, colorAccent 2130772091, then the control and button colours up to
         * colorSwitchThumbNormal at 2130772096, with controlBackground next at 2130772097.
         */
        public static final int colorAccent = 2130772091;
        public static final int colorButtonNormal = 2130772095;
        public static final int colorControlActivated = 2130772093;
        public static final int colorControlHighlight = 2130772094;
        public static final int colorControlNormal = 2130772092;
        public static final int colorPrimary = 2130772089;
        public static final int colorPrimaryDark = 2130772090;
        public static final int colorSwitchThumbNormal = 2130772096;
        /**
         * The twelve com_facebook_ attributes fill the unbroken run 2130772388 to 2130772399,
         * starting with com_facebook_foreground_color and ending with com_facebook_is_cropped, the
         * highest value in this class. Nothing here depends on that run.
         */
        public static final int com_facebook_auxiliary_view_position = 2130772392;
        public static final int com_facebook_confirm_logout = 2130772394;
        public static final int com_facebook_foreground_color = 2130772388;
        public static final int com_facebook_horizontal_alignment = 2130772393;
        public static final int com_facebook_is_cropped = 2130772399;
        public static final int com_facebook_login_text = 2130772395;
        public static final int com_facebook_logout_text = 2130772396;
        public static final int com_facebook_object_id = 2130772389;
        public static final int com_facebook_object_type = 2130772390;
        public static final int com_facebook_preset_size = 2130772398;
        public static final int com_facebook_style = 2130772391;
        public static final int com_facebook_tooltip_mode = 2130772397;
        public static final int commitIcon = 2130772302;
        public static final int constrain = 2130772168;
        /**
         * Numerically contentInsetStart (2130771990) comes first, then contentInsetEnd
         * (2130771991), contentInsetLeft (2130771992) and contentInsetRight (2130771993), which is
         * not the order in which the names sort.
         */
        public static final int contentInsetEnd = 2130771991;
        public static final int contentInsetLeft = 2130771992;
        public static final int contentInsetRight = 2130771993;
        public static final int contentInsetStart = 2130771990;
        /**
         * contentPadding is 2130772129, and its Left, Right, Top and Bottom variants follow at
         * 2130772130 to 2130772133. So contentPaddingBottom, listed first here, has the highest
         * value of the five.
         */
        public static final int contentPadding = 2130772129;
        public static final int contentPaddingBottom = 2130772133;
        public static final int contentPaddingLeft = 2130772130;
        public static final int contentPaddingRight = 2130772131;
        public static final int contentPaddingTop = 2130772132;
        public static final int contentScrim = 2130772160;
        public static final int controlBackground = 2130772097;
        /**
         * The text-field attributes form one run from hintTextAppearance at 2130772350, through
         * hintEnabled, errorEnabled, errorTextAppearance and the four counter attributes, to
         * hintAnimationEnabled at 2130772358.
         */
        public static final int counterEnabled = 2130772354;
        public static final int counterMaxLength = 2130772355;
        public static final int counterOverflowTextAppearance = 2130772357;
        public static final int counterTextAppearance = 2130772356;
        /**
         * Numerically cover_enable (2130772138) comes before cover_color, cover_font_color and
         * cover_font_size at 2130772139 to 2130772141. The border_ attributes just below it run
         * border_width, border_color, border_space, border_overlay at 2130772134 to 2130772137.
         */
        public static final int cover_color = 2130772139;
        public static final int cover_enable = 2130772138;
        public static final int cover_font_color = 2130772140;
        public static final int cover_font_size = 2130772141;
        public static final int customNavigationLayout = 2130771983;
        public static final int defaultQueryHint = 2130772296;
        public static final int dialogPreferredPadding = 2130772050;
        public static final int dialogTheme = 2130772049;
        public static final int displayOptions = 2130771973;
        public static final int divider = 2130771979;
        public static final int dividerHorizontal = 2130772063;
        public static final int dividerPadding = 2130772229;
        public static final int dividerVertical = 2130772062;
        public static final int drawableSize = 2130772185;
        public static final int drawerArrowStyle = 2130771968;
        public static final int dropDownListViewStyle = 2130772081;
        public static final int dropdownListPreferredItemHeight = 2130772053;
        public static final int editTextBackground = 2130772070;
        public static final int editTextColor = 2130772069;
        public static final int editTextStyle = 2130772111;
        public static final int elevation = 2130771994;
        public static final int errorEnabled = 2130772352;
        public static final int errorTextAppearance = 2130772353;
        public static final int expandActivityOverflowButtonDrawable = 2130771998;
        public static final int expanded = 2130772004;
        public static final int expandedTitleGravity = 2130772164;
        /**
         * expandedTitleMargin is 2130772153, and its Start, Top, End and Bottom variants follow at
         * 2130772154 to 2130772157 in that order.
         */
        public static final int expandedTitleMargin = 2130772153;
        public static final int expandedTitleMarginBottom = 2130772157;
        public static final int expandedTitleMarginEnd = 2130772156;
        public static final int expandedTitleMarginStart = 2130772154;
        public static final int expandedTitleMarginTop = 2130772155;
        public static final int expandedTitleTextAppearance = 2130772158;
        public static final int fabSize = 2130772199;
        public static final int fillColor = 2130772143;
        public static final int foregroundInsidePadding = 2130772203;
        public static final int gapBetweenBars = 2130772186;
        public static final int goIcon = 2130772298;
        public static final int headerLayout = 2130772243;
        public static final int height = 2130771969;
        public static final int hideOnContentScroll = 2130771989;
        public static final int hintAnimationEnabled = 2130772358;
        public static final int hintEnabled = 2130772351;
        public static final int hintTextAppearance = 2130772350;
        public static final int homeAsUpIndicator = 2130772055;
        public static final int homeLayout = 2130771984;
        public static final int icon = 2130771977;
        public static final int iconifiedByDefault = 2130772294;
        public static final int imageButtonStyle = 2130772071;
        public static final int indeterminateProgressStyle = 2130771986;
        public static final int indicatorDefaultDrawable = 2130772207;
        public static final int indicatorSelectedDrawable = 2130772206;
        public static final int indicatorSize = 2130772208;
        public static final int initialActivityCount = 2130771997;
        public static final int insetForeground = 2130772291;
        public static final int isLightTheme = 2130771970;
        public static final int isScaleBubble = 2130772225;
        public static final int isSnap = 2130772205;
        public static final int itemBackground = 2130772241;
        public static final int itemIconTint = 2130772239;
        public static final int itemPadding = 2130771988;
        public static final int itemTextAppearance = 2130772242;
        public static final int itemTextColor = 2130772240;
        public static final int keylines = 2130772169;
        public static final int layout = 2130772293;
        public static final int layoutManager = 2130772251;
        public static final int layout_anchor = 2130772172;
        public static final int layout_anchorGravity = 2130772174;
        public static final int layout_behavior = 2130772171;
        public static final int layout_collapseMode = 2130772151;
        public static final int layout_collapseParallaxMultiplier = 2130772152;
        public static final int layout_keyline = 2130772173;
        public static final int layout_scrollFlags = 2130772005;
        public static final int layout_scrollInterpolator = 2130772006;
        /**
         * topRate, leftRate, rightRate and bottomRate hold 2130772194 to 2130772197 in that order,
         * not in name order.
         */
        public static final int leftRate = 2130772195;
        /**
         * left_drawable and right_drawable are 2130772244 and 2130772245, and left_visibility and
         * right_visibility follow at 2130772246 and 2130772247.
         */
        public static final int left_drawable = 2130772244;
        public static final int left_visibility = 2130772246;
        public static final int listChoiceBackgroundIndicator = 2130772088;
        public static final int listDividerAlertDialog = 2130772051;
        public static final int listItemLayout = 2130772003;
        public static final int listLayout = 2130772000;
        public static final int listPopupWindowStyle = 2130772082;
        public static final int listPreferredItemHeight = 2130772076;
        public static final int listPreferredItemHeightLarge = 2130772078;
        public static final int listPreferredItemHeightSmall = 2130772077;
        public static final int listPreferredItemPaddingLeft = 2130772079;
        public static final int listPreferredItemPaddingRight = 2130772080;
        public static final int logo = 2130771978;
        public static final int logoDescription = 2130772380;
        /**
         * min (2130772213) and max (2130772214) start an unbroken run. It continues through
         * progress, progressHeight, progressDrawable, progressBgDrawable, thumbDrawable, the four
         * thumbBubble attributes, textPaddingTop and isScaleBubble, and ends at clickScrollTime
         * (2130772226).
         */
        public static final int max = 2130772214;
        public static final int maxActionInlineWidth = 2130772323;
        public static final int maxButtonHeight = 2130772375;
        public static final int measureWithLargestChild = 2130772227;
        public static final int menu = 2130772238;
        public static final int min = 2130772213;
        /**
         * The eighteen mrl_ attributes fill 2130772255 to 2130772272, from mrl_rippleColor, the
         * lowest, to mrl_rippleOverlayType, the highest.
         */
        public static final int mrl_rippleAlpha = 2130772258;
        public static final int mrl_rippleBackground = 2130772262;
        public static final int mrl_rippleColor = 2130772255;
        public static final int mrl_rippleDelayClick = 2130772263;
        public static final int mrl_rippleDimension = 2130772256;
        public static final int mrl_rippleDuration = 2130772259;
        public static final int mrl_rippleFadeDuration = 2130772260;
        public static final int mrl_rippleHover = 2130772261;
        public static final int mrl_rippleInAdapter = 2130772265;
        public static final int mrl_rippleOverlay = 2130772257;
        public static final int mrl_rippleOverlayType = 2130772272;
        public static final int mrl_ripplePadding = 2130772271;
        public static final int mrl_ripplePaddingBottom = 2130772270;
        public static final int mrl_ripplePaddingLeft = 2130772268;
        public static final int mrl_ripplePaddingRight = 2130772269;
        public static final int mrl_ripplePaddingTop = 2130772267;
        public static final int mrl_ripplePersistent = 2130772264;
        public static final int mrl_rippleRoundedCorners = 2130772266;
        public static final int multiChoiceItemLayout = 2130772001;
        public static final int navigationContentDescription = 2130772379;
        public static final int navigationIcon = 2130772378;
        public static final int navigationMode = 2130771972;
        public static final int overlapAnchor = 2130772249;
        public static final int paddingEnd = 2130772384;
        public static final int paddingStart = 2130772383;
        public static final int pageColor = 2130772144;
        public static final int panelBackground = 2130772085;
        public static final int panelMenuListTheme = 2130772087;
        public static final int panelMenuListWidth = 2130772086;
        public static final int popupMenuStyle = 2130772067;
        public static final int popupTheme = 2130771995;
        public static final int popupWindowStyle = 2130772068;
        public static final int preserveIconSpacing = 2130772234;
        public static final int pressedTranslationZ = 2130772200;
        public static final int progress = 2130772215;
        public static final int progressBarPadding = 2130771987;
        public static final int progressBarStyle = 2130771985;
        public static final int progressBgDrawable = 2130772218;
        public static final int progressDrawable = 2130772217;
        public static final int progressHeight = 2130772216;
        public static final int queryBackground = 2130772304;
        public static final int queryHint = 2130772295;
        public static final int radioButtonStyle = 2130772112;
        public static final int radius = 2130772145;
        public static final int ratingBarStyle = 2130772113;
        public static final int ratingBarStyleIndicator = 2130772114;
        public static final int ratingBarStyleSmall = 2130772115;
        public static final int reverseLayout = 2130772253;
        public static final int rightRate = 2130772196;
        public static final int right_drawable = 2130772245;
        public static final int right_visibility = 2130772247;
        public static final int rippleColor = 2130772198;
        /**
         * The ten rv_ attributes fill 2130772273 to 2130772282, directly after the mrl_ run.
         * rv_color here, mrl_rippleColor and rippleColor (2130772198) are three separate IDs.
         */
        public static final int rv_alpha = 2130772273;
        public static final int rv_centered = 2130772278;
        public static final int rv_color = 2130772277;
        public static final int rv_framerate = 2130772274;
        public static final int rv_rippleDuration = 2130772275;
        public static final int rv_ripplePadding = 2130772280;
        public static final int rv_type = 2130772279;
        public static final int rv_zoom = 2130772281;
        public static final int rv_zoomDuration = 2130772276;
        public static final int rv_zoomScale = 2130772282;
        public static final int scroll = 2130772119;
        public static final int searchHintIcon = 2130772300;
        public static final int searchIcon = 2130772299;
        public static final int searchViewStyle = 2130772075;
        public static final int seekBarStyle = 2130772116;
        public static final int selectableItemBackground = 2130772059;
        public static final int selectableItemBackgroundBorderless = 2130772060;
        public static final int share_drawable = 2130772362;
        public static final int share_left_padding = 2130772363;
        public static final int share_right_padding = 2130772364;
        public static final int showAsAction = 2130772230;
        public static final int showDividers = 2130772228;
        public static final int showText = 2130772330;
        public static final int singleChoiceItemLayout = 2130772002;
        public static final int snap = 2130772146;
        public static final int spanCount = 2130772252;
        public static final int spinBars = 2130772184;
        public static final int spinnerDropDownItemStyle = 2130772054;
        public static final int spinnerStyle = 2130772117;
        public static final int splitTrack = 2130772329;
        public static final int srcCompat = 2130772007;
        public static final int stackFromEnd = 2130772254;
        public static final int state_above_anchor = 2130772250;
        public static final int statusBarBackground = 2130772170;
        public static final int statusBarScrim = 2130772161;
        public static final int strokeColor = 2130772147;
        public static final int strokeWidth = 2130772148;
        public static final int submitBackground = 2130772305;
        public static final int subtitle = 2130771974;
        public static final int subtitleTextAppearance = 2130772369;
        public static final int subtitleTextColor = 2130772382;
        public static final int subtitleTextStyle = 2130771976;
        public static final int suggestionRowLayout = 2130772303;
        public static final int switchMinWidth = 2130772327;
        public static final int switchPadding = 2130772328;
        public static final int switchStyle = 2130772118;
        public static final int switchTextAppearance = 2130772326;
        public static final int tabBackground = 2130772334;
        public static final int tabContentStart = 2130772333;
        public static final int tabGravity = 2130772336;
        public static final int tabIndicatorColor = 2130772331;
        public static final int tabIndicatorHeight = 2130772332;
        public static final int tabMaxWidth = 2130772338;
        public static final int tabMinWidth = 2130772337;
        public static final int tabMode = 2130772335;
        /**
         * tabPadding (2130772346) comes after its Start, Top, End and Bottom variants (2130772342
         * to 2130772345), the reverse of expandedTitleMargin. No fixed offset links a base
         * attribute to its variants.
         */
        public static final int tabPadding = 2130772346;
        public static final int tabPaddingBottom = 2130772345;
        public static final int tabPaddingEnd = 2130772344;
        public static final int tabPaddingStart = 2130772342;
        public static final int tabPaddingTop = 2130772343;
        public static final int tabSelectedTextColor = 2130772341;
        public static final int tabTextAppearance = 2130772339;
        public static final int tabTextColor = 2130772340;
        public static final int textAllCaps = 2130772008;
        public static final int textAppearanceLargePopupMenu = 2130772047;
        public static final int textAppearanceListItem = 2130772083;
        public static final int textAppearanceListItemSmall = 2130772084;
        public static final int textAppearanceSearchResultSubtitle = 2130772073;
        public static final int textAppearanceSearchResultTitle = 2130772072;
        public static final int textAppearanceSmallPopupMenu = 2130772048;
        public static final int textColorAlertDialogListItem = 2130772102;
        public static final int textColorError = 2130772181;
        public static final int textColorSearchUrl = 2130772074;
        public static final int textPaddingTop = 2130772224;
        public static final int theme = 2130772385;
        public static final int thickness = 2130772190;
        public static final int thumbBubbleDrawable = 2130772220;
        public static final int thumbBubbleText = 2130772221;
        public static final int thumbBubbleTextColor = 2130772222;
        public static final int thumbBubbleTextSize = 2130772223;
        public static final int thumbDrawable = 2130772219;
        public static final int thumbTextPadding = 2130772325;
        public static final int title = 2130771971;
        public static final int titleEnabled = 2130772165;
        /**
         * titleMargins is 2130772370, and the single-side margins follow as Start, End, Top,
         * Bottom at 2130772371 to 2130772374, which is another order again.
         */
        public static final int titleMarginBottom = 2130772374;
        public static final int titleMarginEnd = 2130772372;
        public static final int titleMarginStart = 2130772371;
        public static final int titleMarginTop = 2130772373;
        public static final int titleMargins = 2130772370;
        public static final int titleTextAppearance = 2130772368;
        public static final int titleTextColor = 2130772381;
        public static final int titleTextStyle = 2130771975;
        public static final int title_text = 2130772365;
        public static final int title_text_color = 2130772366;
        public static final int title_text_size = 2130772367;
        public static final int toolbarId = 2130772162;
        public static final int toolbarNavigationButtonStyle = 2130772066;
        public static final int toolbarStyle = 2130772065;
        public static final int topRate = 2130772194;
        public static final int track = 2130772324;
        public static final int useCompatPadding = 2130772202;
        public static final int voiceIcon = 2130772301;
        /**
         * The window attributes run from windowActionBar at 2130772009 to windowMinWidthMinor at
         * 2130772018. windowNoTitle is 2130772010, and the fixed-size pairs alternate width and
         * height rather than pairing by name.
         */
        public static final int windowActionBar = 2130772009;
        public static final int windowActionBarOverlay = 2130772011;
        public static final int windowActionModeOverlay = 2130772012;
        public static final int windowFixedHeightMajor = 2130772016;
        public static final int windowFixedHeightMinor = 2130772014;
        public static final int windowFixedWidthMajor = 2130772013;
        public static final int windowFixedWidthMinor = 2130772015;
        public static final int windowMinWidthMajor = 2130772017;
        public static final int windowMinWidthMinor = 2130772018;
        public static final int windowNoTitle = 2130772010;

        /**
         * Instances hold nothing, because every member is static; reading an ID never needs an
         * object.
         */
        public R$attr() {
        }
    }
