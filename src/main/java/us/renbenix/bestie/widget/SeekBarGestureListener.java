/*
 * Turns gestures into thumb moves on the owning seek bar. It writes the bar's package-private
 * fields directly, clamps through getThumbOffset, reports the rate to the bar's listener and then
 * invalidates.
 */
package us.renbenix.bestie.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SeekBarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PGAwbSeekBarV owner;

    SeekBarGestureListener(PGAwbSeekBarV seekBar) {
        owner = seekBar;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        owner.showSeekBarLine();
        owner.invalidate();
        // Returning true lets GestureDetector go on to deliver the scroll and tap callbacks.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        owner.showSeekBarLine();
        PGAwbSeekBarV var = owner;
        // distanceY is the previous y minus the current y, so dragging up gives a positive value
        // and raises the offset, which counts upward.
        var.mThumbOffset = (int) ((float) var.mThumbOffset + distanceY);
        owner.mThumbOffset = owner.getThumbOffset(owner.mThumbOffset);
        // The nonzero-length check avoids dividing by zero before the first onDraw has set the
        // geometry.
        if (owner.mListener != null && owner.mSeekLength != 0) {
            owner.mSeekRate = (float) owner.mThumbOffset / owner.mSeekLength;

            owner.mListener.onSeekValueChanged(owner.mSeekRate);
        }

        owner.invalidate();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        owner.showSeekBarLine();
        // A tap moves the thumb straight to the tap's distance above mSeekLineEnd.
        owner.mThumbOffset = owner.getThumbOffset((float) owner.mSeekLineEnd - e.getY());
        if (owner.mListener != null && owner.mSeekLength != 0) {
            owner.mSeekRate = (float) owner.mThumbOffset / owner.mSeekLength;

            owner.mListener.onSeekValueChanged(owner.mSeekRate);
        }

        owner.removeSeekBarLine();
        // 中标恢复
        if (owner.mIsMidPause) {
            if (owner.isMidSeek(0.005f)) {
                owner.defaultStyle();
            } else {
                owner.changeStyle();
            }
        }
        owner.invalidate();
        return true;
    }
}
