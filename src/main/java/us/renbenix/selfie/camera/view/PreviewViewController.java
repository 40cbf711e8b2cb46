/*
 * Builds and updates the camera preview's watermark and filter UI. The watermark ImageView can be
 * faded, shown or made transparent, and selecting a filter swaps the bottom bar's filter watermark
 * and shows or hides the filter seek bar. The selected filter position and the current Watermark
 * are kept here and combined by getMakeWatermark into a MakeMark drawn from getMakeWatermarkIds.
 * setFilterSeekBar has to be called before any method that shows or hides the seek bar, because
 * those methods use it directly.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.widget.PGSeekBar;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.adapter.AnimationAdapter;
import us.renbenix.selfie.camera.domain.MakeMark;
import us.renbenix.selfie.camera.domain.Watermark;

public class PreviewViewController {
    /**
     * Package-private. Its Context is also used for the preference lookup in startWatermarkAnim.
     */
    ImageView mWatermarkView;

    private PreviewBottomBar mBottomBar;
    private PGSeekBar mFilterSeekBar;
    /**
     * Holds the raw value last passed to changeFilterWatermark, even one past the table's end. It
     * starts at the original filter, 0.
     */
    private int mFilterPosition = ORIGIN_POS;
    /**
     * Positions above this count as 0 in convertPosition. 26 is the last index of
     * mWatermarkFilters, so 0 to 26 pass through unchanged.
     */
    private static final int COVERT_ORIGINAL_FILTER_START_INDEX = 26;
    private static final int ORIGIN_POS = 0;

    /**
     * Has 27 entries, indexed by filter position. changeFilterWatermark sends positions of 27 or
     * more to entry 0.
     */
    private int[] mWatermarkFilters = {
            R.drawable.watermark_12_0,
            R.drawable.watermark_12_1,
            R.drawable.watermark_12_2,
            R.drawable.watermark_12_3,
            R.drawable.watermark_12_4,
            R.drawable.watermark_12_5,
            R.drawable.watermark_12_6,
            R.drawable.watermark_12_7,
            R.drawable.watermark_12_8,
            R.drawable.watermark_12_9,
            R.drawable.watermark_12_10,
            R.drawable.watermark_12_11,
            R.drawable.watermark_12_12,
            R.drawable.watermark_12_13,
            R.drawable.watermark_12_14,
            R.drawable.watermark_12_15,
            R.drawable.watermark_12_16,
            R.drawable.watermark_12_17,
            R.drawable.watermark_12_18,
            R.drawable.watermark_12_19,
            R.drawable.watermark_12_20,
            R.drawable.watermark_12_21,
            R.drawable.watermark_12_22,
            R.drawable.watermark_12_23,
            R.drawable.watermark_12_24,
            R.drawable.watermark_12_25,
            R.drawable.watermark_12_26};
    /**
     * When this is null or isNone, getMakeWatermark returns null.
     */
    private Watermark mCurrWatermark;


    public PreviewViewController( ImageView watermarkView, PreviewBottomBar bottomBar) {
        mWatermarkView = watermarkView;
        mBottomBar = bottomBar;
    }

    /**
     * Holds 44 ids. Indices 17 to 43 follow the mWatermarkFilters order (12_0 to 12_26), so a base
     * of 17 plus filter position 5 gives 22, which is watermark_12_5mk. A new array is built on
     * every call.
     */
    protected int[] getMakeWatermarkIds() {
        int[] ids = {R.drawable.watermark_1,
                R.drawable.watermark_14mk,
                R.drawable.watermark_13mk,
                R.drawable.watermark_15mk,
                R.drawable.watermark_16mk,
                R.drawable.watermark_17mk,
                R.drawable.watermark_18mk,
                R.drawable.watermark_2mk,
                R.drawable.watermark_3mk,
                R.drawable.watermark_4mk,
                R.drawable.watermark_5mk,
                R.drawable.watermark_6mk,
                R.drawable.watermark_7mk,
                R.drawable.watermark_8mk,
                R.drawable.watermark_9mk,
                R.drawable.watermark_10mk,
                R.drawable.watermark_11mk,
                R.drawable.watermark_12_0mk,
                R.drawable.watermark_12_1mk,
                R.drawable.watermark_12_2mk,
                R.drawable.watermark_12_3mk,
                R.drawable.watermark_12_4mk,
                R.drawable.watermark_12_5mk,
                R.drawable.watermark_12_6mk,
                R.drawable.watermark_12_7mk,
                R.drawable.watermark_12_8mk,
                R.drawable.watermark_12_9mk,
                R.drawable.watermark_12_10mk,
                R.drawable.watermark_12_11mk,
                R.drawable.watermark_12_12mk,
                R.drawable.watermark_12_13mk,
                R.drawable.watermark_12_14mk,
                R.drawable.watermark_12_15mk,
                R.drawable.watermark_12_16mk,
                R.drawable.watermark_12_17mk,
                R.drawable.watermark_12_18mk,
                R.drawable.watermark_12_19mk,
                R.drawable.watermark_12_20mk,
                R.drawable.watermark_12_21mk,
                R.drawable.watermark_12_22mk,
                R.drawable.watermark_12_23mk,
                R.drawable.watermark_12_24mk,
                R.drawable.watermark_12_25mk,
                R.drawable.watermark_12_26mk
        };
        return ids;
    }

    public void startWatermarkAnim() {
        // When the preference is off, the view is left untouched.
        if (CameraPreference.isWatermarkAnim(getContext())) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
            animation.setDuration(1000);
            // A repeat count of 2 plays the fade three times, about 3000 ms in total, and each run
            // restarts at 1.0.
            animation.setRepeatCount(2);
            animation.setFillEnabled(true);
            // The view starts at full opacity and does not hold the 0.1 alpha once the animation
            // finishes.
            animation.setFillBefore(true);
            animation.setFillAfter(false);
            animation.setAnimationListener(new AnimationAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                  // Sets the view's own alpha back to fully opaque after the animation.
                  mWatermarkView.setAlpha(1.0f);
                }
            });
            mWatermarkView.startAnimation(animation);
        }
    }

    public void stopWatermarkAnim() {
        // This cancels only the animation currently attached to the view and does nothing when
        // there is none.
        Animation animation = mWatermarkView.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    public void setCurrWatermark(Watermark watermark) {
        mCurrWatermark = watermark;
    }

    private Context getContext() {
        return mWatermarkView.getContext();
    }


    public void changeFilterWatermark( int selected) {
        mFilterPosition = selected;
        // Example: selected 30 shows entry 0 here, while the bottom bar and mFilterPosition still
        // receive 30. convertPosition later maps 30 to 0 as well.
        int filterIndex = selected >= mWatermarkFilters.length ? 0 : selected;
        mBottomBar.changeFilterWatermark(
                mWatermarkFilters[filterIndex]);
        mBottomBar.setCurrentFilter( selected);
        if (selected == ORIGIN_POS) {
            hideFilterSeekBar();
        }
        else{
            // The seek bar appears for a non-original filter only while the filter panel is open.
            if (mBottomBar.isShowingFilters()) {
                showFilterSeekBar();
            }
        }
    }

    public MakeMark getMakeWatermark(){
        MakeMark makeMark=null;
        if(mCurrWatermark != null && !mCurrWatermark.isNone()){

            int makePosition=mCurrWatermark.getPosition();
            if(mCurrWatermark.isFilter()){
                // Only filter watermarks add the filter offset, and convertPosition folds
                // positions above 26 to 0.
                makePosition=makePosition+convertPosition(mFilterPosition);
            }
            // There are 44 ids, so position 44 or higher returns null before anything is logged.
            if(makePosition>=getMakeWatermarkIds().length){//索引越界
                return makeMark;
            }
            AppLog.log(" getMakeWatermark makePosition = " + makePosition);
            makeMark=new MakeMark(makePosition,
                    getMakeWatermarkIds()[makePosition], mCurrWatermark.getType());

        }
        return makeMark;
    }

    private int convertPosition(int currPosition){
        // Example: 27 becomes 0, while 26 stays 26.
        if(currPosition>COVERT_ORIGINAL_FILTER_START_INDEX){ //构造0 到 26;
            currPosition=0;
        }
        return currPosition;
    }

    public void showFilterSeekBar() {
        // The visibility check stops repeated calls from restarting the 100 ms fade.
        if(mFilterSeekBar.getVisibility() != View.VISIBLE) {
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setDuration(100);
            mFilterSeekBar.startAnimation(alpha);
            mFilterSeekBar.setVisibility(View.VISIBLE);
        }

    }

    public void hideFilterSeekBar() {
        if(mFilterSeekBar.getVisibility() != View.GONE) {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(100);
            mFilterSeekBar.startAnimation(alpha);
            mFilterSeekBar.setVisibility(View.GONE);
        }
    }

    public void initBottomBarState( boolean portrait) {
        mBottomBar.updateBottomBarUI( portrait);
        mBottomBar.resetWaterViewState();
        // Passes the negation of the IS_NOT_SUPPORT_BLUR flag.
        mBottomBar.initCapabilities(!GAdapter.IS_NOT_SUPPORT_BLUR);
        // Every init leaves the seek bar GONE, so it has to be set first.
        hideFilterSeekBar();
    }

    public void showWatermarkView() {
        mWatermarkView.setAlpha(1.0f);
        mWatermarkView.setVisibility(View.VISIBLE);
    }

    public void hideWatermarkView() {
        // The view stays VISIBLE and keeps its layout space but is fully transparent.
        // showWatermarkView sets alpha back to 1.
        mWatermarkView.setAlpha(0.0f);
        mWatermarkView.setVisibility(View.VISIBLE);
    }

    public void setFilterSeekBar(PGSeekBar filterSeekBar) {
        mFilterSeekBar = filterSeekBar;
    }

}
