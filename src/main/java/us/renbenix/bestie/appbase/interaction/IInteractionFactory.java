/*
 * Creates interaction handlers per category, optionally taking an attachDestroy flag.
 */
package us.renbenix.bestie.appbase.interaction;

@SuppressWarnings("unused")
public interface IInteractionFactory {

	IInteraction create(String categoryId);

    IInteraction create(String categoryId,boolean attachDestroy);
}
