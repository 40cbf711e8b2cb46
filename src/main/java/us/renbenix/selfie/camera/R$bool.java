/*
 * Holds integer IDs for boolean resources, read at run time with Resources.getBoolean(id). The
 * value an ID yields can differ by device configuration, while the ID itself is a fixed
 * compile-time constant copied into callers.
 */
package us.renbenix.selfie.camera;

public final class R$bool {
		public static final int abc_action_bar_embed_tabs = 2131230723;
		public static final int abc_action_bar_embed_tabs_pre_jb = 2131230721;
		public static final int abc_action_bar_expanded_action_views_exclusive = 2131230724;
		public static final int abc_allow_stacked_button_bar = 2131230720;
		public static final int abc_config_actionMenuItemAllCaps = 2131230725;
		public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230722;
		public static final int abc_config_closeDialogWhenTouchOutside = 2131230726;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230727;
	}
