/*
 * Runs a small BestieActivity subclass with its toolbar enabled through its whole lifecycle. The
 * test checks that the base activity puts the subclass's content under its own toolbar, that back
 * finishes the screen, and that destroy reaches the subclass hook.
 */
package us.renbenix.bestie.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.renbenix.bestie.bappbase.R;

@RunWith(RobolectricTestRunner.class)
public class BestieActivityTest {

    /** A screen on the base activity, with a toolbar, as the settings and edit screens are. */
    public static class ToolbarActivity extends BestieActivity {
        /**
         * Set by onDestroyImpl, so the test can see that the base class's destroy reached the
         * subclass.
         */
        boolean destroyed;

        @Override
        protected void onCreateImpl(Bundle savedInstanceState) {
            TextView content = new TextView(this);
            // A known id lets the test find this view after the base class has moved it into its
            // own layout.
            content.setId(android.R.id.text1);
            setContentView(content);
        }

        @Override
        protected void onDestroyImpl() {
            destroyed = true;
        }

        @Override
        protected boolean isToolbarEnabled() {
            return true;
        }
    }

    @Test
    public void contentSitsUnderTheToolbarAndBackClosesTheScreen() {
        ActivityController<ToolbarActivity> controller = Robolectric.buildActivity(ToolbarActivity.class);
        // setup() takes the activity through create, start, resume and visible, so the toolbar is
        // in place.
        ToolbarActivity activity = controller.setup().get();

        View toolbar = activity.findViewById(R.id.root_toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertSame(toolbar, activity.mToolbar);
        assertNotNull(activity.mToolbar.getNavigationIcon());
        View content = activity.findViewById(android.R.id.text1);
        // The subclass's content ends up inside the base layout's content container, not at the
        // window root.
        assertSame(activity.findViewById(R.id.root_content), content.getParent());

        // Back finishes the screen rather than leaving it open.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The remaining lifecycle steps must run before onDestroyImpl is called.
        controller.pause().stop().destroy();
        assertTrue(activity.destroyed);
        // After destroy the loading indicator reports hidden.
        assertFalse(activity.isShowLoading());
    }
}
