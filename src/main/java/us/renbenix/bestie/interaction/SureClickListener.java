/*
 * Right-button handler for ComponentInteration's download prompt. It opens the market for the
 * stored link using that interaction's context, then hides the dialog.
 */
package us.renbenix.bestie.interaction;

import android.view.View;

import us.renbenix.bestie.widget.dialog.MDCommonDialog;

class SureClickListener implements View.OnClickListener {
    final ComponentInteration componentInteration;
    final String link;
    final MDCommonDialog alertDialog;

    SureClickListener(ComponentInteration componentInteration, String link, MDCommonDialog alertDialog) {
        this.componentInteration = componentInteration;
        this.link = link;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The market is opened before the dialog is hidden, so the prompt is still dismissed even
        // though a new screen is starting.
        InteractionImpl.goToMarket(componentInteration.mContext, link);
        alertDialog.hideDialog();
    }
}
