package us.renbenix.bestie.widget;

import android.view.View;

public class Compat {

    /**
     * Runs the action on the next animation frame.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
