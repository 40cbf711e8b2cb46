/*
 * Binds an item and use type to another interaction so the no-argument onClick can replay them
 * later with an empty subUrl. The three-argument onClick ignores the stored values and forwards
 * its own arguments.
 */
package us.renbenix.bestie.interaction;

public class WrappedInteraction extends InteractionImpl {
    private InteractionImpl mInternalInteraction;
    private String mItem;
    private int mUseType;

    public WrappedInteraction(InteractionImpl interaction, String item, int useType) {
        mInternalInteraction = interaction;
        mItem = item;
        mUseType = useType;
    }

    public void onClick() {
        mInternalInteraction.onClick(mItem, "", mUseType);
    }

    @Override
    public void onClick(String item, String subUrl, int useType) {
        mInternalInteraction.onClick(item, subUrl, useType);
    }
}
