/*
 * Holds integer IDs for animation resources, one public static final int per animation, so code
 * names an animation without a string lookup. Each value is a compile-time constant and is copied
 * into any class that reads it, so a changed value here reaches callers only after they are
 * compiled again.
 */
package us.renbenix.selfie.camera;

public final class R$anim {
		public static final int abc_fade_in = 2131034116;
		public static final int abc_fade_out = 2131034117;
		public static final int abc_grow_fade_in_from_bottom = 2131034118;
		public static final int abc_popup_enter = 2131034119;
		public static final int abc_popup_exit = 2131034120;
		public static final int abc_shrink_fade_out_from_bottom = 2131034121;
		public static final int abc_slide_in_bottom = 2131034122;
		public static final int abc_slide_in_top = 2131034123;
		public static final int abc_slide_out_bottom = 2131034124;
		public static final int abc_slide_out_top = 2131034125;
		public static final int camera_bottom_out = 2131034126;
		public static final int camera_top_out = 2131034127;
		public static final int design_bottom_sheet_slide_in = 2131034128;
		public static final int design_bottom_sheet_slide_out = 2131034129;
		public static final int design_fab_in = 2131034130;
		public static final int design_fab_out = 2131034131;
		public static final int design_snackbar_in = 2131034132;
		public static final int design_snackbar_out = 2131034133;
		public static final int effect_in = 2131034136;
		public static final int loading_anim = 2131034148;
		/**
		 * The in/out names come in pairs, so one pair can be handed together to
		 * Activity.overridePendingTransition(enter, exit). Either ID alone works too:
		 * AnimationUtils.loadAnimation(context, 2131034149) builds the animation stored under
		 * preview_left_out.
		 */
		public static final int preview_left_in = 2131034149;
		public static final int preview_left_out = 2131034150;
		public static final int preview_right_in = 2131034151;
		public static final int preview_right_out = 2131034152;
		public static final int share_bottom_in = 2131034153;
		public static final int share_bottom_out = 2131034154;
		public static final int shutter_close = 2131034155;
		public static final int shutter_open = 2131034156;
		public static final int sticker_download_progress = 2131034157;
		public static final int sticker_refresh = 2131034158;
	}
