/*
 * Callbacks for the start and end of user interaction, and for each interaction.
 */
package us.renbenix.bestie.gallery.lib.views;

public interface UIListener {

    public void onUserInteractionBegin();

    public void onUserInteractionEnd();

    public void onUserInteraction();

}
