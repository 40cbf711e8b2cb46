/*
 * Builds MDCommonDialog in a Robolectric activity and sets its texts and two click listeners. It
 * then clicks the buttons, found by id, and checks that the listeners ran in order and the dialog
 * was hidden.
 */
package us.renbenix.bestie.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.widget.R;

/**
 * The update and confirm dialogs: each button calls its own listener, which hides the dialog;
 * the single-button form leaves only the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class MDCommonDialogTest {

    @Test
    public void buttonsCallTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MDCommonDialog dialog = new MDCommonDialog(activity);
        final List<String> clicks = new ArrayList<>();
        dialog.setTitle("New version");
        dialog.setContent("Update now?");
        // The left listener only records the click, so the dialog stays up after it.
        dialog.setLeftBtn("Ignore", new View.OnClickListener() {
            public void onClick(View v) {
                clicks.add("left");
            }
        });
        dialog.setRightBtn("Update", new View.OnClickListener() {
            public void onClick(View v) {
                clicks.add("right");
                // Hiding is the listener's job; here the right click is what closes the dialog.
                dialog.hideDialog();
            }
        });
        dialog.showDialog();
        assertTrue(dialog.isShowing());

        // The button is found by its id in the dialog's layout and carries the label given to
        // setLeftBtn.
        TextView left = (TextView) dialog.findViewById(R.id.md_dialog_left);
        assertEquals("Ignore", left.getText().toString());
        left.performClick();
        dialog.findViewById(R.id.md_dialog_right).performClick();
        assertEquals(List.of("left", "right"), clicks);
        assertFalse(dialog.isShowing());

        // Called after the dialog is hidden; it still changes the left button's visibility.
        dialog.setSingleBtn();
        assertEquals(View.GONE, left.getVisibility());
    }
}
