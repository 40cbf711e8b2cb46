/*
 * Binds five MainActivity view fields to views looked up by ID in a source object, and clears them
 * again later.
 */
package us.renbenix.selfie.module.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import us.renbenix.camera360.selfie.R;

public class MainActivity$$ViewInjector {

    /**
     * Each lookup is required, so a layout missing any of the five IDs fails here; the quoted
     * string names the field in that error, and three of the results are cast to the declared
     * field types.
     */
    public static void inject(Finder finder, final MainActivity target, Object source) {
        target.mContainerView = (ViewGroup) finder.findRequiredView(source,
                R.id.guide_container, "field 'mContainerView'");
        target.mShareAppContainer = finder.findRequiredView(source,
                R.id.share_app_container, "field 'mShareAppContainer'");
        target.mShareIcon = (ImageView) finder.findRequiredView(source,
                R.id.share_icon, "field 'mShareIcon'");
        target.mShareAppView = finder.findRequiredView(source,
                R.id.share_app_entry, "field 'mShareAppView'");
        target.mShareAppCloseBtn = finder.findRequiredView(source,
                R.id.share_app_close_btn, "field 'mShareAppCloseBtn'");
    }

    /**
     * Sets every bound field back to null so the activity no longer holds references to its views.
     */
    public static void reset(MainActivity target) {
        target.mContainerView = null;
        target.mShareAppContainer = null;
        target.mShareIcon = null;
        target.mShareAppView = null;
        target.mShareAppCloseBtn = null;
    }
}
