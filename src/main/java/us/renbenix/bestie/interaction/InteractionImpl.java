package us.renbenix.bestie.interaction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import us.renbenix.bestie.appbase.interaction.IInteraction;

/**
 * Base of the interactions: the action an item's URL names, run on click.
 */
public abstract class InteractionImpl implements IInteraction {

    /** Component links open the market at once instead of asking first. */
    protected boolean isDownloadWithoutTip;
    /** Web links always open in the app's own web view. */
    protected boolean forceInnerBrowser;

    @Override
    public abstract void onClick(String item, String subUrl, int useType);

    /**
     * Opens the link, a market or web address, in whatever app views it; nothing happens when
     * none can.
     */
    public static void goToMarket(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
