/*
 * Holds Android boolean resource IDs, of the kind read with Resources.getBoolean. The eight
 * constants fill exactly 2131230720 through 2131230727, though the alphabetical field order
 * differs from the numeric order; for example, abc_allow_stacked_button_bar has the lowest value.
 */
package us.renbenix.bestie.share;

public final class R$bool {
        public static final int abc_action_bar_embed_tabs = 2131230723;
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131230721;
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131230724;
        public static final int abc_allow_stacked_button_bar = 2131230720;
        public static final int abc_config_actionMenuItemAllCaps = 2131230725;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230722;
        public static final int abc_config_closeDialogWhenTouchOutside = 2131230726;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230727;

        public R$bool() {
        }
    }
