/*
 * Holds seventeen int constants that other code reads by name. Nothing here is computed or changes
 * at run time. Every value shares the high part 0x7f05, and only the low bits tell the entries
 * apart.
 */
package us.renbenix.bestie.interaction;

public final class R$anim {
  
  					   static public final int abc_fade_in=0x7f050004;
  			    static public final int abc_fade_out=0x7f050005;
  		 static public final int abc_grow_fade_in_from_bottom=0x7f050006;
  				   static public final int abc_popup_enter=0x7f050007;
  				    static public final int abc_popup_exit=0x7f050008;
  	static public final int abc_shrink_fade_out_from_bottom=0x7f050009;
  				  static public final int abc_slide_in_bottom=0x7f05000a;
  					 static public final int abc_slide_in_top=0x7f05000b;
  				   static public final int abc_slide_out_bottom=0x7f05000c;
  					static public final int abc_slide_out_top=0x7f05000d;
  		/**
  		 * The values skip 0x7f05000e and 0x7f05000f here, and again 0x7f050016 through 0x7f050023
  		 * before loading_anim, so they cannot serve as a dense array index.
  		 */
  		static public final int design_bottom_sheet_slide_in=0x7f050010;
  	   static public final int design_bottom_sheet_slide_out=0x7f050011;
  					   static public final int design_fab_in=0x7f050012;
  			    static public final int design_fab_out=0x7f050013;
  			static public final int design_snackbar_in=0x7f050014;
  		   static public final int design_snackbar_out=0x7f050015;
  					   static public final int loading_anim=0x7f050024;
  }
