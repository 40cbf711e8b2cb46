/*
 * Receives a click in a category, with an action string and an index.
 */
package us.renbenix.bestie.appbase.interaction;

@SuppressWarnings("unused")
public interface IInteraction {

	void onClick(String categoryId, String actionString, int actionIndex);
}
