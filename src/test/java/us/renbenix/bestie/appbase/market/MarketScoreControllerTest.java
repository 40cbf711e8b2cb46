package us.renbenix.bestie.appbase.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.bappbase.R;

@RunWith(RobolectricTestRunner.class)
public class MarketScoreControllerTest {

    @Test
    public void thirdSavedPhotoAsksForARatingAndTheButtonOpensTheMarket() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BestieAppPreference.initAppVersionCodeForge(activity);
        for (int saved = 1; saved <= 3; saved++) {
            BestieAppPreference.addSavePictureCount(activity);
            assertEquals(saved == 3, MarketScoreController.isCameraLimit(activity));
        }
        // asked once a version
        assertFalse(MarketScoreController.isCameraLimit(activity));

        final MarketScoreController controller = new MarketScoreController(activity);
        controller.showScoreDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.market_score_gomarket) {
                    controller.gotoMarket();
                }
                controller.hideScoreDialog();
            }
        });
        assertTrue(controller.isShowScore());
        TextView goMarket = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.market_score_gomarket);
        assertEquals(activity.getString(R.string.market_score_love), goMarket.getText().toString());

        goMarket.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertFalse(controller.isShowScore());
    }
}
