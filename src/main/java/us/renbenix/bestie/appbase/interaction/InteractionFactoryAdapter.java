/*
 * Forwards both create calls to a factory built by the application object. setInteractionFactory
 * must run first, and the application must implement IInteractionFactoryBuilder; otherwise the
 * cast or the create calls fail.
 */
package us.renbenix.bestie.appbase.interaction;

import android.content.Context;

import us.renbenix.bestie.appbase.ApplicationAdapter;

public class InteractionFactoryAdapter implements IInteractionFactory {

    private IInteractionFactory mInteractionFactory;

    /**
     * Each call replaces the delegate with a new factory built for the given context.
     */
    public void setInteractionFactory(Context context) {
        mInteractionFactory = ((IInteractionFactoryBuilder)
            ApplicationAdapter.getInstance().getApplication()).builder(context);
    }

	@Override
	public IInteraction create(String categoryId) {
        return mInteractionFactory.create(categoryId);
	}

	@Override
	public IInteraction create(String categoryId, boolean attachDestroy) {
        return mInteractionFactory.create(categoryId,attachDestroy);
	}
}
