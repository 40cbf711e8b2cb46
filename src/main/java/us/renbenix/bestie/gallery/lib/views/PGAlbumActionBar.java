/*
 * Manages the top action bar inside a caller-supplied container. setOnActionMode records the mode,
 * inflates that mode's layout, swaps it into the container as the only child and attaches one
 * click listener to each action button it finds. The title setters and updateCloudTask search the
 * panel from the last setOnActionMode call and pick the title view id by the stored mode, so
 * setOnActionMode must run first. setVisible shows or hides the container with a slide animation,
 * and exitSelection leaves selection mode through the selector given to setSelectionManager.
 */
package us.renbenix.bestie.gallery.lib.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.lib.activities.BaseActivity;
import us.renbenix.bestie.gallery.ui.IPhotoSelector;

public class PGAlbumActionBar {

    private BaseActivity mActivity;

    private ViewGroup mBarContainer;

    private View mActionModePanel;

    private IPhotoSelector mSelectionManager;

    /**
     * Mode from the last setOnActionMode call, used as an index into ACTION_MODE_TITLE_VIEW_ID; it
     * stays 0 (ACTION_BAR_MODE_ALBUM) until that call.
     */
    private int mCurActionBarMode;

    private OnActionModeListener mOnActionModeListener;

    /**
     * Minus one cannot index the per-mode tables, which is why ACTION_BAR_MODE lists only the
     * three other modes.
     */
    public static final int ACTION_BAR_MODE_NONE = -1;

    public static final int ACTION_BAR_MODE_ALBUM = 0;

    public static final int ACTION_BAR_MODE_ALBUM_SELECTION = 1;

    public static final int ACTION_BAR_MODE_FULL_IMAGE = 2;

    public static final int[] ACTION_BAR_MODE = new int[] {
        ACTION_BAR_MODE_ALBUM,
        ACTION_BAR_MODE_ALBUM_SELECTION,
        ACTION_BAR_MODE_FULL_IMAGE
    };

    /**
     * Per-mode tables, read by using the mode value as the array index.
     */
    public static final int ACTION_MODE_LAYOUT_ID[] = new int[] {};

    public static final int ACTION_MODE_TITLE_VIEW_ID[] = new int[] {};

    /**
     * Ids searched for in every inflated panel, so one list serves all modes; an id missing from a
     * layout is skipped.
     */
    public static final int[] ACTION_BUTTON_IDS = new int[] {};

    /**
     * A single instance receives clicks from every action button, so it must tell them apart by
     * the clicked View's id.
     */
    public static interface OnActionModeListener extends View.OnClickListener {}


    public PGAlbumActionBar(BaseActivity activity, ViewGroup barContainer) {

        mActivity = activity;

        mBarContainer = barContainer;

    }

    public void setOnActionMode(int mode, OnActionModeListener listener) {

        mCurActionBarMode = mode;

        // Inflating with a null parent drops the XML root's layout params, so explicit
        // MATCH_PARENT params are passed when adding below.
        mActionModePanel = LayoutInflater.from(mActivity).inflate(ACTION_MODE_LAYOUT_ID[mode], null);

        // Removes the previous mode's panel so the container holds only the current one.
        mBarContainer.removeAllViews();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mBarContainer.addView(mActionModePanel,params);

        mOnActionModeListener = listener;

        for (int actionButtonId : ACTION_BUTTON_IDS) {
            View actionButton = mActionModePanel.findViewById(actionButtonId);

            if (actionButton != null) {
                actionButton.setOnClickListener(mOnActionModeListener);
            }
        }

    }


    /**
     * Returns null until setOnActionMode has run.
     */
    public View  getActionPanel(){
        return mActionModePanel;
    }

    public int getActionBarMode() {

        return mCurActionBarMode;

    }


    /**
     * If the current layout has no view with the mode's title id, the call does nothing.
     */
    public void setTitle(CharSequence src) {



        TextView textViewTitle = (TextView) mActionModePanel.findViewById(ACTION_MODE_TITLE_VIEW_ID[mCurActionBarMode]);

        if (textViewTitle != null) {

            textViewTitle.setText(src);

        }

    }



    /**
     * Works like setTitle(CharSequence), but first sets the title's background drawable according
     * to intValue.
     */
    public void setTitle(CharSequence src, int intValue) {



        TextView textViewTitle = (TextView) mActionModePanel.findViewById(ACTION_MODE_TITLE_VIEW_ID[mCurActionBarMode]);

        if (textViewTitle != null) {

            // Single-digit counts get a different counter background
            if (intValue < 10) {

                textViewTitle.setBackgroundResource(R.drawable.gg_album_counter_bg);

                textViewTitle.setBackgroundResource(R.drawable.gg_album_counter_bg_b);

            } else {

                textViewTitle.setBackgroundResource(R.drawable.gg_album_counter_bg);

            }

            textViewTitle.setText(src);
        }

    }

    /**
     * id is a string resource id; TextView.setText(int) looks up the text.
     */
    public void setTitle(int id) {

        TextView textViewTitle = (TextView) mActionModePanel.findViewById(ACTION_MODE_TITLE_VIEW_ID[mCurActionBarMode]);

        if (textViewTitle != null) {
            textViewTitle.setText(id);
        }

    }

    /**
     * Required by exitSelection, which does nothing while this is null.
     */
    public void setSelectionManager(IPhotoSelector selectionManager) {

        mSelectionManager = selectionManager;

    }

    /**
     * Shows the view with the fifth id in ACTION_BUTTON_IDS if the current panel contains it.
     */
    public void updateCloudTask(int index, int total) {

        ImageView image = (ImageView) mActionModePanel.findViewById(ACTION_BUTTON_IDS[4]);



        if (image != null) {

            image.setVisibility(View.VISIBLE);

        }



    }

    /**
     * Acts only in album selection mode with a selector set that reports it is selecting, so a
     * repeat call, or a call in any other mode, does nothing.
     */
    public void exitSelection() {

        if (mCurActionBarMode == ACTION_BAR_MODE_ALBUM_SELECTION && mSelectionManager != null) {

            if (mSelectionManager.inSelectionMode()) {

                mSelectionManager.leaveSelectionMode();

            }

        }



    }

    public void setVisible(int visibility) {

        setVisible(visibility,true);

    }

    /**
     * The visibility is applied before the animation starts; any value other than View.VISIBLE
     * plays the slide-out. Nothing happens when the container is null.
     */
    public void setVisible(int visibility, boolean anim) {
        if (mBarContainer != null)
        {
            mBarContainer.setVisibility(visibility);
            if (anim) {
                if (visibility == View.VISIBLE) {
                    mBarContainer.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.ab_slide_top_in));
                } else {
                    mBarContainer.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.ab_slide_top_out));
                }
            }
        }
    }

    /**
     * Gives 0 without a container, and also before the container has been laid out.
     */
    public int getHeight() {
        int height = 0;
        if(mBarContainer != null) {
            height = mBarContainer.getHeight();
        }
        return height;
    }

}
