package us.renbenix.bestie.appbase.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.filter.FilterProvider2;
import us.renbenix.bestie.bappbase.R;

@RunWith(RobolectricTestRunner.class)
public class UnlockFilterDialogControlTest {

    private static final String LOCKED = UnlockFilterDialog.UNLOCK_FILTER_1;

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private boolean unlocked;

    /** Shows the dialog for the locked filter; "unlock" spends diamonds as the camera does. */
    private Dialog show() {
        UnlockFilterDialogControl control = new UnlockFilterDialogControl(activity);
        control.setOnUnlockFilterListener(new UnlockFilterDialogControl.UnlockFilterAdapter() {
            @Override
            public void onUnlockClick() {
                if (DiamondModel.canUnlock(activity)) {
                    DiamondModel.unlockConsumeDiamond(activity);
                    FilterProvider2.unLock(activity, LOCKED);
                    unlocked = true;
                }
            }
        });
        control.showDialog(LOCKED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void enoughDiamondsUnlockTheFilter() {
        assertTrue(FilterProvider2.isLocked(activity, LOCKED));
        DiamondModel.setDiamond(activity, 30);
        Dialog dialog = show();
        assertEquals(View.GONE, dialog.findViewById(R.id.unlock_filter_diamond_gain_container).getVisibility());

        View unlock = dialog.findViewById(R.id.unlock_filter_unlock);
        assertTrue(unlock.isEnabled());
        unlock.performClick();

        assertTrue(unlocked);
        assertEquals(0, DiamondModel.getDiamond(activity));
        assertFalse(FilterProvider2.isLocked(activity, LOCKED));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tooFewDiamondsOfferToEarnThem() {
        DiamondModel.setDiamond(activity, 29);
        Dialog dialog = show();

        assertFalse(dialog.findViewById(R.id.unlock_filter_unlock).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.unlock_filter_diamond_gain_container).getVisibility());
        boolean shortLink = dialog.findViewById(R.id.unlock_filter_diamond_gain_method).getVisibility() == View.VISIBLE;
        boolean longLink = dialog.findViewById(R.id.unlock_filter_diamond_gain_method_long).getVisibility() == View.VISIBLE;
        assertTrue(shortLink != longLink);
        assertFalse(unlocked);
    }
}
