/*
 * Maps each named animation resource to a fixed int identifier, as public static final fields of a
 * final class with no methods or state. Every field is a compile-time constant, so code that reads
 * one copies the number in when it is compiled, and a changed value only reaches callers that are
 * rebuilt as well.
 */
package us.renbenix.bestie.gallery;

public final class R$anim {
    public static final int ab_slide_bottom_in = 2131034112;
    public static final int ab_slide_bottom_out = 2131034113;
    public static final int ab_slide_top_in = 2131034114;
    public static final int ab_slide_top_out = 2131034115;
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
     * Numbering is not strictly consecutive: the previous field holds 2131034125 and this one
     * 2131034128, so no field here uses 2131034126 or 2131034127.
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
}
