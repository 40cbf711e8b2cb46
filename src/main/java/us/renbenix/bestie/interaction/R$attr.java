/*
 * Maps each attribute name to a fixed int whose high part is 0x7f01 in every field here, so
 * callers can name an entry at compile time. Fields are listed by name, not by value. Related
 * names therefore form short runs of consecutive numbers that are scattered down the list. Every
 * field is a static final int set from a literal, which makes it a constant variable: javac copies
 * the number into each other class that reads it, and the field can serve as a switch case label.
 * Comments below often give only the low bits, such as 0x3e for 0x7f01003e.
 */
package us.renbenix.bestie.interaction;

/**
 * The dollar sign is part of this top-level class's own name, so callers write R$attr directly
 * rather than reaching it through the separate, empty R class. Because every ID is a plain int,
 * nothing at compile time stops an attribute ID from being passed where an ID from R$anim or
 * R$bool is expected; only the high part, 0x7f01 against 0x7f05 or 0x7f08, differs.
 */
public final class R$attr {
  
  					/**
  					 * The action bar, overflow and action mode names fill 0x33 through 0x4e
  					 * without a gap, for example actionBarTabStyle 0x33, actionOverflowButtonStyle
  					 * 0x36 and actionModePopupWindowStyle 0x4e. This is why the next lines step
  					 * backwards and forwards in value.
  					 */
  					static public final int actionBarDivider=0x7f01003e;
  					   static public final int actionBarItemBackground=0x7f01003f;
  						static public final int actionBarPopupTheme=0x7f010038;
  					   static public final int actionBarSize=0x7f01003d;
  						 static public final int actionBarSplitStyle=0x7f01003a;
  							static public final int actionBarStyle=0x7f010039;
  					   static public final int actionBarTabBarStyle=0x7f010034;
  							static public final int actionBarTabStyle=0x7f010033;
  					   static public final int actionBarTabTextStyle=0x7f010035;
  								static public final int actionBarTheme=0x7f01003b;
  						   static public final int actionBarWidgetTheme=0x7f01003c;
  				   static public final int actionButtonStyle=0x7f010058;
  						static public final int actionDropDownStyle=0x7f010054;
  								 static public final int actionLayout=0x7f010107;
  						static public final int actionMenuTextAppearance=0x7f010040;
  							   static public final int actionMenuTextColor=0x7f010041;
  							   /**
  							    * By value the drawable entries run actionModeCloseDrawable 0x46,
  							    * Cut 0x47, Copy 0x48, Paste 0x49, SelectAll 0x4a, Share 0x4b, Find
  							    * 0x4c and WebSearch 0x4d, an order the name sort hides.
  							    */
  							   static public final int actionModeBackground=0x7f010044;
  				   static public final int actionModeCloseButtonStyle=0x7f010043;
  							   static public final int actionModeCloseDrawable=0x7f010046;
  								 static public final int actionModeCopyDrawable=0x7f010048;
  						  static public final int actionModeCutDrawable=0x7f010047;
  						  static public final int actionModeFindDrawable=0x7f01004c;
  						static public final int actionModePasteDrawable=0x7f010049;
  				  static public final int actionModePopupWindowStyle=0x7f01004e;
  						static public final int actionModeSelectAllDrawable=0x7f01004a;
  						 static public final int actionModeShareDrawable=0x7f01004b;
  						   static public final int actionModeSplitBackground=0x7f010045;
  							static public final int actionModeStyle=0x7f010042;
  					static public final int actionModeWebSearchDrawable=0x7f01004d;
  					   static public final int actionOverflowButtonStyle=0x7f010036;
  					   static public final int actionOverflowMenuStyle=0x7f010037;
  							static public final int actionProviderClass=0x7f010109;
  							   static public final int actionViewClass=0x7f010108;
  						 static public final int activityChooserViewStyle=0x7f010060;
  			static public final int alertDialogButtonGroupStyle=0x7f010083;
  					   static public final int alertDialogCenterButtons=0x7f010084;
  							static public final int alertDialogStyle=0x7f010082;
  								static public final int alertDialogTheme=0x7f010085;
  						   static public final int allowStacking=0x7f01009a;
  						  /**
  						   * arrowHeadLength, arrowShaftLength, barLength, color, drawableSize,
  						   * gapBetweenBars, spinBars and thickness fill 0xd7 through 0xde, eight
  						   * values in a row whose names land far apart in the list, with color at
  						   * 0xd7 first and thickness at 0xde last.
  						   */
  						  static public final int arrowHeadLength=0x7f0100db;
  						 static public final int arrowShaftLength=0x7f0100dc;
  					static public final int autoCompleteTextViewStyle=0x7f01008a;
  								/**
  								 * The back_, share_ and title_text names form one consecutive run
  								 * in the same order as their names: back_drawable 0x187,
  								 * back_left_padding 0x188, and so on up to title_text_size 0x18f,
  								 * nine values in all.
  								 */
  								static public final int back_drawable=0x7f010187;
  						  static public final int back_left_padding=0x7f010188;
  						 static public final int back_right_padding=0x7f010189;
  									static public final int background=0x7f01000c;
  							   static public final int backgroundSplit=0x7f01000e;
  						 static public final int backgroundStacked=0x7f01000d;
  					   static public final int backgroundTint=0x7f0101a2;
  					static public final int backgroundTintMode=0x7f0101a3;
  									static public final int barLength=0x7f0100dd;
  					  static public final int behavior_hideable=0x7f010099;
  						  static public final int behavior_overlapTop=0x7f010144;
  					static public final int behavior_peekHeight=0x7f010098;
  							  /**
  							   * borderWidth here is 0x7f0100e9 and border_width further down is
  							   * 0x7f0100a6, so the spelling alone decides which entry a caller
  							   * gets.
  							   */
  							  static public final int borderWidth=0x7f0100e9;
  								   /**
  								    * border_width 0xa6, border_color 0xa7, border_space 0xa8 and
  								    * border_overlay 0xa9 are followed directly by the four cover_
  								    * names at 0xaa through 0xad, so sorting by name puts
  								    * border_color ahead of the lower-valued border_width.
  								    */
  								   static public final int border_color=0x7f0100a7;
  							 static public final int border_overlay=0x7f0100a9;
  								 static public final int border_space=0x7f0100a8;
  								 static public final int border_width=0x7f0100a6;
  					 static public final int borderlessButtonStyle=0x7f01005d;
  								/**
  								 * The four rate names are consecutive, with topRate 0xe2, leftRate
  								 * 0xe3, rightRate 0xe4 and bottomRate 0xe5, so by value bottomRate
  								 * comes last even though it is listed first.
  								 */
  								static public final int bottomRate=0x7f0100e5;
  					 static public final int bottomSheetDialogTheme=0x7f0100d3;
  							 static public final int bottomSheetStyle=0x7f0100d4;
  				   static public final int buttonBarButtonStyle=0x7f01005a;
  				static public final int buttonBarNegativeButtonStyle=0x7f010088;
  					static public final int buttonBarNeutralButtonStyle=0x7f010089;
  					static public final int buttonBarPositiveButtonStyle=0x7f010087;
  							   static public final int buttonBarStyle=0x7f010059;
  								   static public final int buttonPanelSideLayout=0x7f01001f;
  								   static public final int buttonStyle=0x7f01008b;
  							 static public final int buttonStyleSmall=0x7f01008c;
  									static public final int buttonTint=0x7f0100c6;
  								  static public final int buttonTintMode=0x7f0100c7;
  					/**
  					 * The six card names and the five contentPadding names are one run from 0x9b
  					 * to 0xa5, eleven values in a row, although the sort separates them by more
  					 * than thirty lines.
  					 */
  					static public final int cardBackgroundColor=0x7f01009b;
  						 static public final int cardCornerRadius=0x7f01009c;
  								static public final int cardElevation=0x7f01009d;
  						   static public final int cardMaxElevation=0x7f01009e;
  						   static public final int cardPreventCornerOverlap=0x7f0100a0;
  					   static public final int cardUseCompatPadding=0x7f01009f;
  				/**
  				 * center 0xec and centered 0xae are separate entries despite their adjacent names,
  				 * as are snap 0xb2 and isSnap 0xed; reading one in place of the other yields a
  				 * different ID.
  				 */
  				static public final int center=0x7f0100ec;
  				static public final int centered=0x7f0100ae;
  							static public final int checkboxStyle=0x7f01008d;
  						 static public final int checkedTextViewStyle=0x7f01008e;
  								static public final int circle_color=0x7f0100b6;
  							  static public final int circle_width=0x7f0100b5;
  							   static public final int clickScrollTime=0x7f010102;
  									  static public final int closeIcon=0x7f010149;
  					  static public final int closeItemLayout=0x7f01001c;
  				   static public final int collapseContentDescription=0x7f010199;
  							   static public final int collapseIcon=0x7f010198;
  					  static public final int collapsedTitleGravity=0x7f0100c3;
  				 static public final int collapsedTitleTextAppearance=0x7f0100bf;
  										 static public final int color=0x7f0100d7;
  											static public final int colorAccent=0x7f01007b;
  							  static public final int colorButtonNormal=0x7f01007f;
  							 static public final int colorControlActivated=0x7f01007d;
  							static public final int colorControlHighlight=0x7f01007e;
  						   static public final int colorControlNormal=0x7f01007c;
  						static public final int colorPrimary=0x7f010079;
  							static public final int colorPrimaryDark=0x7f01007a;
  						   static public final int colorSwitchThumbNormal=0x7f010080;
  									  static public final int commitIcon=0x7f01014e;
  						   static public final int constrain=0x7f0100c8;
  						  static public final int contentInsetEnd=0x7f010017;
  						 static public final int contentInsetLeft=0x7f010018;
  						static public final int contentInsetRight=0x7f010019;
  						static public final int contentInsetStart=0x7f010016;
  							static public final int contentPadding=0x7f0100a1;
  						   static public final int contentPaddingBottom=0x7f0100a5;
  							static public final int contentPaddingLeft=0x7f0100a2;
  						   static public final int contentPaddingRight=0x7f0100a3;
  						 static public final int contentPaddingTop=0x7f0100a4;
  									static public final int contentScrim=0x7f0100c0;
  						static public final int controlBackground=0x7f010081;
  									/**
  									 * The counter, error and hint names form the run 0x17e to
  									 * 0x186. It goes hintTextAppearance 0x17e, hintEnabled 0x17f,
  									 * errorEnabled 0x180, errorTextAppearance 0x181, the four
  									 * counter names 0x182 to 0x185, then hintAnimationEnabled
  									 * 0x186, so hint entries sit at both ends of it.
  									 */
  									static public final int counterEnabled=0x7f010182;
  					   static public final int counterMaxLength=0x7f010183;
  				static public final int counterOverflowTextAppearance=0x7f010185;
  					   static public final int counterTextAppearance=0x7f010184;
  							 static public final int cover_color=0x7f0100ab;
  						 static public final int cover_enable=0x7f0100aa;
  						static public final int cover_font_color=0x7f0100ac;
  						 static public final int cover_font_size=0x7f0100ad;
  					 static public final int customNavigationLayout=0x7f01000f;
  										 static public final int defaultQueryHint=0x7f010148;
  						  static public final int dialogPreferredPadding=0x7f010052;
  							static public final int dialogTheme=0x7f010051;
  								   static public final int displayOptions=0x7f010005;
  									   static public final int divider=0x7f01000b;
  								  static public final int dividerHorizontal=0x7f01005f;
  							  static public final int dividerPadding=0x7f010105;
  							  static public final int dividerVertical=0x7f01005e;
  							  static public final int drawableSize=0x7f0100d9;
  							 /**
  							  * drawerArrowStyle holds 0x7f010000, the lowest value in the class.
  							  * From it the values rise without a gap through height 0x01,
  							  * isLightTheme 0x02 and title 0x03, up to textAllCaps 0x28 and then
  							  * the window names.
  							  */
  							 static public final int drawerArrowStyle=0x7f010000;
  					   static public final int dropDownListViewStyle=0x7f010071;
  					  static public final int dropdownListPreferredItemHeight=0x7f010055;
  							  static public final int editTextBackground=0x7f010066;
  						  static public final int editTextColor=0x7f010065;
  							 static public final int editTextStyle=0x7f01008f;
  									static public final int elevation=0x7f01001a;
  							  static public final int errorEnabled=0x7f010180;
  							   static public final int errorTextAppearance=0x7f010181;
  				 static public final int expandActivityOverflowButtonDrawable=0x7f01001e;
  										 static public final int expanded=0x7f010024;
  					/**
  					 * expandedTitleMargin is 0xb9, and its Start, Top, End and Bottom variants
  					 * follow as 0xba, 0xbb, 0xbc and 0xbd. That order by value differs from the
  					 * Bottom, End, Start, Top order in which the names are listed.
  					 */
  					static public final int expandedTitleGravity=0x7f0100c4;
  							static public final int expandedTitleMargin=0x7f0100b9;
  						   static public final int expandedTitleMarginBottom=0x7f0100bd;
  						static public final int expandedTitleMarginEnd=0x7f0100bc;
  					  static public final int expandedTitleMarginStart=0x7f0100ba;
  						static public final int expandedTitleMarginTop=0x7f0100bb;
  					 static public final int expandedTitleTextAppearance=0x7f0100be;
  								static public final int fabSize=0x7f0100e7;
  								static public final int fillColor=0x7f0100af;
  					  static public final int foregroundInsidePadding=0x7f0100eb;
  						static public final int gapBetweenBars=0x7f0100da;
  									static public final int goIcon=0x7f01014a;
  							static public final int headerLayout=0x7f010113;
  									  static public final int height=0x7f010001;
  					 static public final int hideOnContentScroll=0x7f010015;
  					  static public final int hintAnimationEnabled=0x7f010186;
  									static public final int hintEnabled=0x7f01017f;
  						 static public final int hintTextAppearance=0x7f01017e;
  					 static public final int homeAsUpIndicator=0x7f010057;
  								  static public final int homeLayout=0x7f010010;
  										   static public final int icon=0x7f010009;
  							   static public final int iconifiedByDefault=0x7f010146;
  						   static public final int imageButtonStyle=0x7f010067;
  						  static public final int indeterminateProgressStyle=0x7f010012;
  						static public final int indicatorDefaultDrawable=0x7f0100ef;
  						 static public final int indicatorSelectedDrawable=0x7f0100ee;
  							static public final int indicatorSize=0x7f0100f0;
  						 static public final int initialActivityCount=0x7f01001d;
  							 static public final int insetForeground=0x7f010143;
  									static public final int isLightTheme=0x7f010002;
  								   static public final int isScaleBubble=0x7f010101;
  									   static public final int isSnap=0x7f0100ed;
  									/**
  									 * menu 0x10e, itemIconTint 0x10f, itemTextColor 0x110,
  									 * itemBackground 0x111, itemTextAppearance 0x112 and
  									 * headerLayout 0x113 form a run that left_drawable,
  									 * right_drawable, left_visibility and right_visibility
  									 * continue from 0x114 to 0x117.
  									 */
  									static public final int itemBackground=0x7f010111;
  									static public final int itemIconTint=0x7f01010f;
  									  static public final int itemPadding=0x7f010014;
  								static public final int itemTextAppearance=0x7f010112;
  										static public final int itemTextColor=0x7f010110;
  										  static public final int keylines=0x7f0100c9;
  									 static public final int layout=0x7f010145;
  							 /**
  							  * layoutManager 0x11b, spanCount 0x11c, reverseLayout 0x11d and
  							  * stackFromEnd 0x11e sit directly before the mrl_ run at 0x11f, and
  							  * after overlapAnchor 0x119 and state_above_anchor 0x11a.
  							  */
  							 static public final int layoutManager=0x7f01011b;
  									/**
  									 * The layout_ names do not share one run. layout_scrollFlags
  									 * and layout_scrollInterpolator are 0x25 and 0x26, the two
  									 * collapse entries are 0xb7 and 0xb8, and the behavior,
  									 * anchor, keyline and anchorGravity entries are 0xcb to 0xce,
  									 * so a shared prefix says nothing about closeness in value.
  									 */
  									static public final int layout_anchor=0x7f0100cc;
  						   static public final int layout_anchorGravity=0x7f0100ce;
  							static public final int layout_behavior=0x7f0100cb;
  					  static public final int layout_collapseMode=0x7f0100b7;
  				   static public final int layout_collapseParallaxMultiplier=0x7f0100b8;
  							static public final int layout_keyline=0x7f0100cd;
  							static public final int layout_scrollFlags=0x7f010025;
  						   static public final int layout_scrollInterpolator=0x7f010026;
  										  static public final int leftRate=0x7f0100e3;
  								  static public final int left_drawable=0x7f010114;
  							  static public final int left_visibility=0x7f010116;
  					  static public final int listChoiceBackgroundIndicator=0x7f010078;
  						  static public final int listDividerAlertDialog=0x7f010053;
  								   static public final int listItemLayout=0x7f010023;
  									static public final int listLayout=0x7f010020;
  							static public final int listPopupWindowStyle=0x7f010072;
  						 static public final int listPreferredItemHeight=0x7f01006c;
  						static public final int listPreferredItemHeightLarge=0x7f01006e;
  						static public final int listPreferredItemHeightSmall=0x7f01006d;
  					 static public final int listPreferredItemPaddingLeft=0x7f01006f;
  					 static public final int listPreferredItemPaddingRight=0x7f010070;
  									static public final int logo=0x7f01000a;
  									static public final int logoDescription=0x7f01019c;
  											/**
  											 * max is 0xf6 and min is 0xf5, one apart in value,
  											 * though the sort puts them five lines apart.
  											 */
  											static public final int max=0x7f0100f6;
  								static public final int maxActionInlineWidth=0x7f010163;
  								   static public final int maxButtonHeight=0x7f010197;
  					  static public final int measureWithLargestChild=0x7f010103;
  									   static public final int menu=0x7f01010e;
  											static public final int min=0x7f0100f5;
  								/**
  								 * The eighteen mrl_ names fill 0x11f through 0x130 without a gap,
  								 * from mrl_rippleColor at 0x11f to mrl_rippleOverlayType at 0x130.
  								 * The rv_ run begins right after, at 0x131.
  								 */
  								static public final int mrl_rippleAlpha=0x7f010122;
  							   static public final int mrl_rippleBackground=0x7f010126;
  								 static public final int mrl_rippleColor=0x7f01011f;
  							  static public final int mrl_rippleDelayClick=0x7f010127;
  							 static public final int mrl_rippleDimension=0x7f010120;
  								static public final int mrl_rippleDuration=0x7f010123;
  							   static public final int mrl_rippleFadeDuration=0x7f010124;
  									static public final int mrl_rippleHover=0x7f010125;
  								  static public final int mrl_rippleInAdapter=0x7f010129;
  									static public final int mrl_rippleOverlay=0x7f010121;
  								  static public final int mrl_rippleOverlayType=0x7f010130;
  							   static public final int mrl_ripplePadding=0x7f01012f;
  							static public final int mrl_ripplePaddingBottom=0x7f01012e;
  							  static public final int mrl_ripplePaddingLeft=0x7f01012c;
  							 static public final int mrl_ripplePaddingRight=0x7f01012d;
  							static public final int mrl_ripplePaddingTop=0x7f01012b;
  							static public final int mrl_ripplePersistent=0x7f010128;
  						static public final int mrl_rippleRoundedCorners=0x7f01012a;
  					 static public final int multiChoiceItemLayout=0x7f010021;
  								 static public final int navigationContentDescription=0x7f01019b;
  								static public final int navigationIcon=0x7f01019a;
  									  static public final int navigationMode=0x7f010004;
  										static public final int overlapAnchor=0x7f010119;
  									   /**
  									    * paddingStart 0x19f and paddingEnd 0x1a0 follow the title
  									    * run directly, and theme 0x1a1, backgroundTint 0x1a2 and
  									    * backgroundTintMode 0x1a3 come after them.
  									    */
  									   static public final int paddingEnd=0x7f0101a0;
  									static public final int paddingStart=0x7f01019f;
  									static public final int pageColor=0x7f0100b0;
  								  static public final int panelBackground=0x7f010075;
  						   static public final int panelMenuListTheme=0x7f010077;
  						 static public final int panelMenuListWidth=0x7f010076;
  								static public final int popupMenuStyle=0x7f010063;
  								   static public final int popupTheme=0x7f01001b;
  							  static public final int popupWindowStyle=0x7f010064;
  							static public final int preserveIconSpacing=0x7f01010a;
  						 static public final int pressedTranslationZ=0x7f0100e8;
  										 static public final int progress=0x7f0100f7;
  							  static public final int progressBarPadding=0x7f010013;
  						   static public final int progressBarStyle=0x7f010011;
  							 static public final int progressBgDrawable=0x7f0100fa;
  								   static public final int progressDrawable=0x7f0100f9;
  							static public final int progressHeight=0x7f0100f8;
  										/**
  										 * The search names are one run from 0x143 to 0x151. It
  										 * opens with insetForeground 0x143, behavior_overlapTop
  										 * 0x144 and layout 0x145 ahead of iconifiedByDefault
  										 * 0x146, holds closeIcon, goIcon and voiceIcon at 0x149,
  										 * 0x14a and 0x14d, and ends with submitBackground 0x151.
  										 */
  										static public final int queryBackground=0x7f010150;
  									   static public final int queryHint=0x7f010147;
  								static public final int radioButtonStyle=0x7f010090;
  										static public final int radius=0x7f0100b1;
  						   static public final int ratingBarStyle=0x7f010091;
  					static public final int ratingBarStyleIndicator=0x7f010092;
  						   static public final int ratingBarStyleSmall=0x7f010093;
  								 static public final int reverseLayout=0x7f01011d;
  									   static public final int rightRate=0x7f0100e4;
  							   static public final int right_drawable=0x7f010115;
  								 static public final int right_visibility=0x7f010117;
  										static public final int rippleColor=0x7f0100e6;
  											  /**
  											   * The ten rv_ names take 0x131 through 0x13a. By
  											   * value the order is alpha, framerate,
  											   * rippleDuration, zoomDuration, color, centered,
  											   * type, ripplePadding, zoom and zoomScale.
  											   */
  											  static public final int rv_alpha=0x7f010131;
  										   static public final int rv_centered=0x7f010136;
  											static public final int rv_color=0x7f010135;
  										   static public final int rv_framerate=0x7f010132;
  							   static public final int rv_rippleDuration=0x7f010133;
  								static public final int rv_ripplePadding=0x7f010138;
  											static public final int rv_type=0x7f010137;
  											 static public final int rv_zoom=0x7f010139;
  							   static public final int rv_zoomDuration=0x7f010134;
  								static public final int rv_zoomScale=0x7f01013a;
  											 static public final int scroll=0x7f010097;
  								  static public final int searchHintIcon=0x7f01014c;
  									   static public final int searchIcon=0x7f01014b;
  							static public final int searchViewStyle=0x7f01006b;
  								 static public final int seekBarStyle=0x7f010094;
  							static public final int selectableItemBackground=0x7f01005b;
  				static public final int selectableItemBackgroundBorderless=0x7f01005c;
  										static public final int share_drawable=0x7f01018a;
  						 static public final int share_left_padding=0x7f01018b;
  						static public final int share_right_padding=0x7f01018c;
  									   /**
  									    * showDividers 0x104, dividerPadding 0x105, showAsAction
  									    * 0x106, actionLayout 0x107, actionViewClass 0x108,
  									    * actionProviderClass 0x109 and preserveIconSpacing 0x10a
  									    * continue the run that starts at measureWithLargestChild
  									    * 0x103.
  									    */
  									   static public final int showAsAction=0x7f010106;
  									  static public final int showDividers=0x7f010104;
  											static public final int showText=0x7f01016a;
  					static public final int singleChoiceItemLayout=0x7f010022;
  											static public final int snap=0x7f0100b2;
  									static public final int spanCount=0x7f01011c;
  									   static public final int spinBars=0x7f0100d8;
  					  static public final int spinnerDropDownItemStyle=0x7f010056;
  									static public final int spinnerStyle=0x7f010095;
  								   static public final int splitTrack=0x7f010169;
  									   static public final int srcCompat=0x7f010027;
  									static public final int stackFromEnd=0x7f01011e;
  								   static public final int state_above_anchor=0x7f01011a;
  								   static public final int statusBarBackground=0x7f0100ca;
  								static public final int statusBarScrim=0x7f0100c1;
  										 static public final int strokeColor=0x7f0100b3;
  									   static public final int strokeWidth=0x7f0100b4;
  									   static public final int submitBackground=0x7f010151;
  											   static public final int subtitle=0x7f010006;
  					 static public final int subtitleTextAppearance=0x7f010191;
  									  static public final int subtitleTextColor=0x7f01019e;
  									 static public final int subtitleTextStyle=0x7f010008;
  									   static public final int suggestionRowLayout=0x7f01014f;
  									/**
  									 * switchTextAppearance 0x166, switchMinWidth 0x167 and
  									 * switchPadding 0x168 sit between track 0x164 and
  									 * thumbTextPadding 0x165 on one side and splitTrack 0x169 and
  									 * showText 0x16a on the other. The run starts at
  									 * maxActionInlineWidth 0x163 and leads straight into the tab
  									 * run at 0x16b.
  									 */
  									static public final int switchMinWidth=0x7f010167;
  										static public final int switchPadding=0x7f010168;
  									   static public final int switchStyle=0x7f010096;
  								static public final int switchTextAppearance=0x7f010166;
  										/**
  										 * The sixteen tab names run 0x16b to 0x17a with no gap,
  										 * from tabIndicatorColor at 0x16b to tabPadding at 0x17a.
  										 * tabPadding itself comes after its four side variants,
  										 * which are 0x176 to 0x179.
  										 */
  										static public final int tabBackground=0x7f01016e;
  									   static public final int tabContentStart=0x7f01016d;
  										static public final int tabGravity=0x7f010170;
  									   static public final int tabIndicatorColor=0x7f01016b;
  							   static public final int tabIndicatorHeight=0x7f01016c;
  										static public final int tabMaxWidth=0x7f010172;
  										static public final int tabMinWidth=0x7f010171;
  										   static public final int tabMode=0x7f01016f;
  										static public final int tabPadding=0x7f01017a;
  									   static public final int tabPaddingBottom=0x7f010179;
  										static public final int tabPaddingEnd=0x7f010178;
  									   static public final int tabPaddingStart=0x7f010176;
  									static public final int tabPaddingTop=0x7f010177;
  							   static public final int tabSelectedTextColor=0x7f010175;
  								static public final int tabTextAppearance=0x7f010173;
  							   static public final int tabTextColor=0x7f010174;
  										static public final int textAllCaps=0x7f010028;
  							static public final int textAppearanceLargePopupMenu=0x7f01004f;
  								   static public final int textAppearanceListItem=0x7f010073;
  							static public final int textAppearanceListItemSmall=0x7f010074;
  				 static public final int textAppearanceSearchResultSubtitle=0x7f010069;
  					  static public final int textAppearanceSearchResultTitle=0x7f010068;
  							static public final int textAppearanceSmallPopupMenu=0x7f010050;
  					  static public final int textColorAlertDialogListItem=0x7f010086;
  											  static public final int textColorError=0x7f0100d5;
  							   static public final int textColorSearchUrl=0x7f01006a;
  									  static public final int textPaddingTop=0x7f010100;
  											   static public final int theme=0x7f0101a1;
  											static public final int thickness=0x7f0100de;
  									 /**
  									  * thumbDrawable 0xfb and the four thumbBubble names 0xfc to
  									  * 0xff sit in one run with min 0xf5, max 0xf6 and the
  									  * progress names 0xf7 to 0xfa. That run continues through
  									  * textPaddingTop 0x100, isScaleBubble 0x101 and
  									  * clickScrollTime 0x102.
  									  */
  									 static public final int thumbBubbleDrawable=0x7f0100fc;
  									  static public final int thumbBubbleText=0x7f0100fd;
  									 static public final int thumbBubbleTextColor=0x7f0100fe;
  										static public final int thumbBubbleTextSize=0x7f0100ff;
  											static public final int thumbDrawable=0x7f0100fb;
  										   static public final int thumbTextPadding=0x7f010165;
  											   /**
  											    * The title names are split. title, titleTextStyle
  											    * and subtitleTextStyle sit near the start at 0x03,
  											    * 0x07 and 0x08. The rest lie in 0x190 to 0x19e:
  											    * titleTextAppearance 0x190, subtitleTextAppearance
  											    * 0x191, titleMargins 0x192 and its four sides 0x193
  											    * to 0x196, with titleTextColor 0x19d and
  											    * subtitleTextColor 0x19e near the end.
  											    */
  											   static public final int title=0x7f010003;
  										  static public final int titleEnabled=0x7f0100c5;
  									   static public final int titleMarginBottom=0x7f010196;
  										static public final int titleMarginEnd=0x7f010194;
  									 static public final int titleMarginStart=0x7f010193;
  										static public final int titleMarginTop=0x7f010195;
  											static public final int titleMargins=0x7f010192;
  									   static public final int titleTextAppearance=0x7f010190;
  										static public final int titleTextColor=0x7f01019d;
  								  static public final int titleTextStyle=0x7f010007;
  											static public final int title_text=0x7f01018d;
  										  static public final int title_text_color=0x7f01018e;
  										   static public final int title_text_size=0x7f01018f;
  										  static public final int toolbarId=0x7f0100c2;
  						static public final int toolbarNavigationButtonStyle=0x7f010062;
  							static public final int toolbarStyle=0x7f010061;
  										static public final int topRate=0x7f0100e2;
  											   static public final int track=0x7f010164;
  									   static public final int useCompatPadding=0x7f0100ea;
  								static public final int voiceIcon=0x7f01014d;
  							 /**
  							  * The ten window names are consecutive, from 0x29 to 0x32, continuing
  							  * from textAllCaps 0x28 and leading into actionBarTabStyle 0x33. By
  							  * value they run windowActionBar, windowNoTitle,
  							  * windowActionBarOverlay, windowActionModeOverlay, then
  							  * FixedWidthMajor, FixedHeightMinor, FixedWidthMinor,
  							  * FixedHeightMajor, MinWidthMajor and MinWidthMinor.
  							  */
  							 static public final int windowActionBar=0x7f010029;
  							  static public final int windowActionBarOverlay=0x7f01002b;
  						static public final int windowActionModeOverlay=0x7f01002c;
  					   static public final int windowFixedHeightMajor=0x7f010030;
  						   static public final int windowFixedHeightMinor=0x7f01002e;
  						  static public final int windowFixedWidthMajor=0x7f01002d;
  						  static public final int windowFixedWidthMinor=0x7f01002f;
  							static public final int windowMinWidthMajor=0x7f010031;
  							static public final int windowMinWidthMinor=0x7f010032;
  								 static public final int windowNoTitle=0x7f01002a;
  }
