package us.renbenix.bestie.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * View helpers: a click pause, and one visibility for a group of views.
 */
public class ViewUtil {

    /**
     * The view takes no clicks for delayMillis.
     */
    public static void setDelayedClickable(final View view, int delayMillis) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, delayMillis);
    }

    public static ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    public static class ViewHolder {
        private final List<View> mViews = new ArrayList<View>();

        public ViewHolder append(View view) {
            mViews.add(view);
            return this;
        }

        public void setGone() {
            for (View view : mViews) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
