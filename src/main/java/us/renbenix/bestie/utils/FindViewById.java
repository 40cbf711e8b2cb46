/*
 * Typed wrappers around findViewById that cast the found view to the type the caller assigns it
 * to.
 */
package us.renbenix.bestie.utils;

import android.app.Activity;
import android.view.View;

public class FindViewById {
    public static <E extends View> E findViewById(View parentView, int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the result is assigned.
        return (E) parentView.findViewById(id);
    }

    public static <E extends View> E findViewById(Activity activity, int id) {
        return (E) activity.findViewById(id);
    }
}
