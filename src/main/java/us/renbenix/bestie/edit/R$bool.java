/*
 * Gives each bool entry a named int constant for other code to refer to by field name.
 */
package us.renbenix.bestie.edit;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131230723;
    /**
     * Field order differs from numeric order: the eight values fill 2131230720 to 2131230727, with
     * this one at 2131230721.
     */
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131230721;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131230724;
    public static final int abc_allow_stacked_button_bar = 2131230720;
    public static final int abc_config_actionMenuItemAllCaps = 2131230725;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230722;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131230726;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230727;
}
