/*
 * Launches another installed app named by the item's pkg query parameter. If the package has no
 * launch intent, it falls back to the link parameter and sends the user to the market through
 * goToMarket. That happens at once when isDownloadWithoutTip is set or the context is not an
 * Activity. Otherwise an MDCommonDialog first asks, with CancelClickListener and SureClickListener
 * as its buttons. A missing pkg, or a missing link for a package that cannot be launched, does
 * nothing.
 */
package us.renbenix.bestie.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.ResUtils;
import us.renbenix.bestie.widget.dialog.MDCommonDialog;

class ComponentInteration extends InteractionImpl {

    private static final String TAG = ComponentInteration.class.getSimpleName();
    /**
     * Package-private so SureClickListener can read it when it opens the market.
     */
    Context mContext;

    public ComponentInteration(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(String item, String subUrl, int useType) {
        // Expected form: component://app?pkg=<package>&link=<market link>
        Uri uri = Uri.parse(item);

        String packageName = uri.getQueryParameter("pkg");

        if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = mContext.getPackageManager();
            // Null when the package is not installed or has no launchable activity, which is what
            // triggers the download path.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                String link = uri.getQueryParameter("link");

                if (!TextUtils.isEmpty(link)) {
                    // A dialog can only be shown from an Activity context, so any other context
                    // skips the prompt and goes straight to the market.
                    if (!isDownloadWithoutTip && mContext instanceof Activity) {
                        final MDCommonDialog alertDialog = new MDCommonDialog(mContext);
                        alertDialog.hideTitle();
                        alertDialog.setContent(
                                ResUtils.getStringRes(mContext
                                        , R.string.xiaoc_fb_download_app_msg));

                        alertDialog.setLeftBtn(mContext.getString(R.string.dialog_cancel),
                                new CancelClickListener(this, alertDialog));
                        alertDialog.setRightBtn(mContext.getString(R.string.dialog_sure),
                                new SureClickListener(this, link, alertDialog));

                        // When the dialog is shown, the guard above ensures the context is an
                        // Activity.
                        Activity activity = (Activity) mContext;
                        // Returns at once; the user's choice is handled later by the two button
                        // listeners.
                        alertDialog.showDialog();
                    } else {
                        goToMarket(mContext, link);
                    }
                }
            } else {
                mContext.startActivity(intent);
            }
        }
    }
}
