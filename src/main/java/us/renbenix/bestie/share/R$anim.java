/*
 * Holds animation resource IDs for this package as int constants, the kind of value passed to
 * AnimationUtils.loadAnimation or overridePendingTransition. It is a top-level class next to the
 * empty R, so callers read these as R$anim.name, and there is no state or call order.
 */
package us.renbenix.bestie.share;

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
        /**
         * Values jump from 2131034125 to 2131034128 here, so one ID can't be worked out from
         * another by adding an offset; look each up by name.
         */
        public static final int design_bottom_sheet_slide_in = 2131034128;
        public static final int design_bottom_sheet_slide_out = 2131034129;
        public static final int design_fab_in = 2131034130;
        public static final int design_fab_out = 2131034131;
        public static final int design_snackbar_in = 2131034132;
        public static final int design_snackbar_out = 2131034133;
        public static final int loading_anim = 2131034148;
        public static final int share_bottom_in = 2131034153;
        public static final int share_bottom_out = 2131034154;

        public R$anim() {
        }
    }
