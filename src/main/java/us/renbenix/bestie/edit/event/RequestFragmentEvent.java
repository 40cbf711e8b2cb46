/*
 * Pairs an exit mode with a requested editing screen, and maps each screen value to a newly built
 * fragment. The instance getFragment() resolves the stored mFragment through the static factory,
 * which creates a fresh BaseRenderFragment subclass on every call, so no two callers share a
 * fragment. Both fields are public and are never set here; whoever builds the event must fill them
 * before asking for the fragment.
 */
package us.renbenix.bestie.edit.event;

import android.support.v4.app.Fragment;

import us.renbenix.bestie.edit.view.AutoBeautyFragment;
import us.renbenix.bestie.edit.view.BaseRenderFragment;
import us.renbenix.bestie.edit.view.BigEyeFragment;
import us.renbenix.bestie.edit.view.BlackEyeFragment;
import us.renbenix.bestie.edit.view.DecalsFragment;
import us.renbenix.bestie.edit.view.EffectFragment;
import us.renbenix.bestie.edit.view.FaceCleanFragment;
import us.renbenix.bestie.edit.view.FilterFragment;
import us.renbenix.bestie.edit.view.LensesFragment;
import us.renbenix.bestie.edit.view.MosaicFragment;
import us.renbenix.bestie.edit.view.NoseFragment;
import us.renbenix.bestie.edit.view.SkinFragment;
import us.renbenix.bestie.edit.view.SparkEyeFragment;
import us.renbenix.bestie.edit.view.ThinFragment;
import us.renbenix.bestie.edit.view.WhiteningFragment;

public class RequestFragmentEvent {
    public ExitMode mMode;
    public RequestFragment mFragment;

    /**
     * Returns null when mFragment was never set.
     */
    public Fragment getFragment() {
        return getFragment(mFragment);
    }

    /**
     * Matches by identity, which is exact for enum constants; a null argument falls through every
     * branch and yields null. Each of the fourteen RequestFragment constants has its own branch,
     * so a constant added to the enum also needs a branch here, or this returns null for it.
     */
    public static Fragment getFragment(RequestFragment fragment) {
        BaseRenderFragment result = null;
        if (RequestFragment.EFFECT == fragment) {
            result = new EffectFragment();
        } else if (RequestFragment.FILTER == fragment) {
            result = new FilterFragment();
        } else if (RequestFragment.AUTO_BEAUTY == fragment) {
            result = new AutoBeautyFragment();
        } else if (RequestFragment.SKIN == fragment) {
            result = new SkinFragment();
        } else if (RequestFragment.SPARK_EYE == fragment) {
            result = new SparkEyeFragment();
        } else if (RequestFragment.WHITENING == fragment) {
            result = new WhiteningFragment();
        } else if (RequestFragment.FACE_CLEAN == fragment) {
            result = new FaceCleanFragment();
        } else if (RequestFragment.THIN == fragment) {
            result = new ThinFragment();
        } else if (RequestFragment.BIG_EYE == fragment) {
            result = new BigEyeFragment();
        } else if (RequestFragment.BLACK_EYE == fragment) {
            result = new BlackEyeFragment();
        } else if (RequestFragment.NOSE == fragment) {
            result = new NoseFragment();
        } else if (RequestFragment.MOSAIC == fragment) {
            result = new MosaicFragment();
        } else if (RequestFragment.DECALS == fragment) {
            result = new DecalsFragment();
        } else if (RequestFragment.LENSES == fragment) {
            result = new LensesFragment();
        }
        return result;
    }

    /**
     * Each of the four modes joins cancel or save with whether any step exists.
     */
    public enum ExitMode {CANCEL_NO_STEP, CANCEL_HAS_STEP, SAVE_NO_STEP, SAVE_HAS_STEP}

    /**
     * Constant order has no effect on getFragment, which compares constants by identity and not by
     * ordinal.
     */
    public enum RequestFragment {AUTO_BEAUTY, FILTER, LENSES, WHITENING, SKIN, SPARK_EYE, FACE_CLEAN, THIN, BIG_EYE, BLACK_EYE, NOSE, EFFECT, MOSAIC, DECALS}


}
