/*
 * Eight names map to the int constants 0x7f080000 through 0x7f080007, each value used exactly
 * once. The fields are listed by name, so abc_allow_stacked_button_bar, listed fourth, holds the
 * lowest value.
 */
package us.renbenix.bestie.interaction;

public final class R$bool {
  
  static public final int abc_action_bar_embed_tabs=0x7f080003;
  		 static public final int abc_action_bar_embed_tabs_pre_jb=0x7f080001;
  		  static public final int abc_action_bar_expanded_action_views_exclusive=0x7f080004;
  				 static public final int abc_allow_stacked_button_bar=0x7f080000;
  				 static public final int abc_config_actionMenuItemAllCaps=0x7f080005;
  		   static public final int abc_config_allowActionMenuItemTextWithIcon=0x7f080002;
  				  static public final int abc_config_closeDialogWhenTouchOutside=0x7f080006;
  		  static public final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f080007;
  }
