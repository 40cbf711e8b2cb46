/*
 * Checks that the stored diamond sync state and synced count are held separately. Setting one
 * leaves the other as written.
 */
package us.renbenix.bestie.appbase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiamondModelTest {

    @Test
    public void syncedCountIsKeptApartFromTheSyncState() {
        Context context = RuntimeEnvironment.getApplication();
        // Different values (1 and 45) make it visible if one setter overwrote the other.
        DiamondModel.setDiamondSyncState(context, 1);
        DiamondModel.setDiamondSyncNum(context, 45);
        assertEquals(1, DiamondModel.getDiamondSyncState(context));
        assertEquals(45, DiamondModel.getDiamondSyncNum(context));
    }
}
