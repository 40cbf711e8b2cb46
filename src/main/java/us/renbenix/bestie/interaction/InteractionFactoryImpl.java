/*
 * Chooses an interaction handler from the scheme of the item string. A parse failure, a missing
 * scheme or an unknown scheme yields NullInteration, so create(String) never returns null. The
 * two-argument overload sets forceInnerBrowser on whatever handler was chosen.
 */
package us.renbenix.bestie.interaction;

import android.content.Context;

import java.net.URI;

import us.renbenix.bestie.appbase.interaction.IInteraction;
import us.renbenix.bestie.appbase.interaction.IInteractionFactory;

public class InteractionFactoryImpl implements IInteractionFactory {
    private Context mContext;

    public InteractionFactoryImpl(Context context) {
        mContext = context;
    }

    /**
     * forceInnerBrowser makes a web item open in the app's own web view.
     */
    @Override
    public IInteraction create(String item, boolean forceInnerBrowser) {
        // The cast holds because every branch of create(String) returns an InteractionImpl
        // subclass.
        InteractionImpl interaction = (InteractionImpl) create(item);
        interaction.forceInnerBrowser = forceInnerBrowser;
        return interaction;
    }

    @Override
    public IInteraction create(String item) {
        String scheme;
        try {
            // URI.create throws on a null item or a string that is not a valid URI, such as one
            // with spaces; the catch turns both into a no-op handler.
            URI uri = URI.create(item);
            scheme = uri.getScheme();
        } catch (Exception e) {
            e.printStackTrace();

            return new NullInteration();
        }

        if (scheme == null) {
            return new NullInteration();
        } else if (scheme.contains("http")) {
            return new WebInteration(mContext);
        } else if (scheme.equals("bestie")) {
            return new AppInteration(mContext);
        } else if (scheme.equals("component")) {
            return new ComponentInteration(mContext);
        } else {
            return new NullInteration();
        }
    }
}
