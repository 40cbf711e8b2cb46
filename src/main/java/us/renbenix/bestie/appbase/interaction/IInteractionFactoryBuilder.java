/*
 * Builds an interaction factory for a Context; InteractionFactoryAdapter requires the application
 * object to implement this.
 */
package us.renbenix.bestie.appbase.interaction;

import android.content.Context;

public interface IInteractionFactoryBuilder {
        public IInteractionFactory builder(Context context);
}
