/*
 * Gives each animation name a fixed int identifier as a compile-time constant, with no logic or
 * state. The values rise in the same order as the names, but they skip over some numbers.
 */
package us.renbenix.bestie.bappbase;

public final class R$anim {

	/**
	 * The abc_ entries take the unbroken run 2131034116 to 2131034125, so each one is its
	 * predecessor plus one.
	 */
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
	 * The design_ entries restart at 2131034128, skipping two numbers, and run without gaps to
	 * 2131034133; loading_anim then jumps to 2131034148.
	 */
	public static final int design_bottom_sheet_slide_in = 2131034128;
	public static final int design_bottom_sheet_slide_out = 2131034129;
	public static final int design_fab_in = 2131034130;
	public static final int design_fab_out = 2131034131;
	public static final int design_snackbar_in = 2131034132;
	public static final int design_snackbar_out = 2131034133;
	public static final int loading_anim = 2131034148;

	public R$anim() {
	}
}
