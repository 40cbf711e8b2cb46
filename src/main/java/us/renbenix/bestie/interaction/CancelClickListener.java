/*
 * Left-button handler for the download prompt that ComponentInteration builds; a tap only hides
 * that dialog.
 */
package us.renbenix.bestie.interaction;

import android.view.View;

import us.renbenix.bestie.widget.dialog.MDCommonDialog;

class CancelClickListener implements View.OnClickListener {
    final ComponentInteration componentInteration;
    final MDCommonDialog alertDialog;

    CancelClickListener(ComponentInteration componentInteration, MDCommonDialog alertDialog) {
        this.componentInteration = componentInteration;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.hideDialog();
    }
}
