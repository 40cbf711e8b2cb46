/*
 * Gives each animation a named int constant, so other code can pass an animation by field name
 * instead of by a bare number; it holds only values, no behavior.
 */
package us.renbenix.bestie.edit;

/**
 * As compile-time constants these fields are inlined into any class reading them, so a changed
 * value reaches that class only when it is recompiled.
 */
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
    public static final int ab_slide_bottom_in = 2131034112;
    public static final int ab_slide_bottom_out = 2131034113;
    public static final int ab_slide_top_in = 2131034114;
    public static final int ab_slide_top_out = 2131034115;
    public static final int design_bottom_sheet_slide_in = 2131034128;
    public static final int design_bottom_sheet_slide_out = 2131034129;
    public static final int design_fab_in = 2131034130;
    public static final int design_fab_out = 2131034131;
    public static final int design_snackbar_in = 2131034132;
    public static final int design_snackbar_out = 2131034133;
    public static final int edit_detect_fail_in = 2131034134;
    public static final int edit_detect_fail_out = 2131034135;
    /**
     * The values are not contiguous: loading_anim jumps from 2131034135 to 2131034148, so an id
     * cannot be found by adding an offset to a neighbour.
     */
    public static final int loading_anim = 2131034148;
    public static final int share_bottom_in = 2131034153;
    public static final int share_bottom_out = 2131034154;
}
