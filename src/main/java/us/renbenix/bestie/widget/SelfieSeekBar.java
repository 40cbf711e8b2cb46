/*
 * Wraps SeekBar so a listener receives progress as a fraction from 0 to 1 instead of a raw int.
 * The constructor installs an internal OnSeekBarChangeListener, and its start-tracking,
 * stop-tracking and progress callbacks all go through onSeekValueChanged. That method passes
 * !isTouching, which is true while no drag is in progress, together with the fraction. Calling
 * setOnSeekBarChangeListener from outside replaces the internal listener and stops these
 * callbacks.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SelfieSeekBar extends SeekBar {
    public static final String TAG = "SelfieSeekBar";
    /**
     * While true, the end of a drag is not reported and isTouching stays set.
     */
    boolean isSingleEvent;

    public SelfieSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    public SelfieSeekBar(Context context) {
        this(context, null);
    }

    public interface OnSeekChangedListener {
        /**
         * Called when seek bar value has been changed
         *
         * @param seekValue Seek value, indicate relative position, range from [0, 1]
         */
        void onSeekValueChanged(boolean isFromTracking, float seekValue);
    }

    OnSeekChangedListener mOnSeekChangedListener;
    boolean isTouching = false;

    public void setOnSeekChangedListener(OnSeekChangedListener onSeekChangedListener) {
        mOnSeekChangedListener = onSeekChangedListener;
    }

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            if (!isSingleEvent) {
                isTouching = false;
                // isTouching is cleared first, so the stop event reports isFromTracking as true.
                onSeekValueChanged(!isTouching, getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            isTouching = true;
            onSeekValueChanged(!isTouching, getProgress());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            onSeekValueChanged(!isTouching, progress);
        }
    };

    /**
     * Clamps before dividing: progress at or above getMax() gives 1, and at or below 0 gives 0.
     * For example, 30 of a max of 100 gives 0.3. Nothing happens when no listener is set.
     */
    final void onSeekValueChanged(boolean isFromTracking, int progress) {

        if (mOnSeekChangedListener != null) {
            float val;
            if (progress >= getMax())
                val = 1;
            else if (progress <= 0)
                val = 0;
            else
                val = (float) progress / (float) getMax();

            mOnSeekChangedListener.onSeekValueChanged(isFromTracking, val);
            // Keeps the last progress reported while not touching, and only when a listener is
            // set.
            mProgress = isFromTracking ? progress : mProgress;
        }
    }

    int mProgress;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
