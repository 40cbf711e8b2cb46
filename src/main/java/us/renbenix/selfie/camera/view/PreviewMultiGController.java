/*
 * Connects the multi-grid preview's item taps and re-camera buttons to selection handling and
 * position callbacks. An item tap shows that item, records its position and posts a clear of its
 * selection one second later. A re-camera tap reports the position stored on the button's parent
 * to the listener. init must run before either click listener is attached. getMultiGridBitmap and
 * hideMultiGridSelected drop the pending clear and hide the selection, and getMultiGridBitmap then
 * captures the grid.
 */
package us.renbenix.selfie.camera.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.view.multigrid.PreviewMultiGridView;

public class PreviewMultiGController {
    private PreviewMultiGridView multiGridView;

    private int mSelectedPosition = 0;
    /**
     * Created on the constructing thread, so the delayed clear runs on that thread's Looper.
     */
    private Handler mHandler = new Handler();
    GridItemPositionListener mPositionListener;
    private static final int DELAY_MILLIS = 1000;

    public interface GridItemPositionListener {
        void onGridPosition(int position);
    }

    final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppLog.log(" PreviewMultiGController processItemClickListener " + v);
            processItemClickListener(v);
        }
    };

    final View.OnClickListener mReCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppLog.log(" PreviewMultiGController mReCameraClickListener " + v);
            // The position comes from the button's parent, whose tag must hold an Integer; a null
            // tag fails on unboxing.
            View parent = (View) v.getParent();
            int tag = (Integer) parent.getTag();
            if (mPositionListener != null) {
                mPositionListener.onGridPosition(tag);
            }
        }
    };

    public PreviewMultiGController(PreviewMultiGridView v) {
        multiGridView = v;
    }

    public void init(GridItemPositionListener positionListener) {
        setPositionListener(positionListener);
        multiGridView.setItemOnClickListener(mClickListener);
        multiGridView.setItemReCameraClickListener(mReCameraClickListener);
    }

    final void processItemClickListener(View v) {
        int tag = (Integer) v.getTag();
        multiGridView.processShowItemView(tag);
        mSelectedPosition = tag;
        // Dropping pending posts first restarts the one-second timer on every tap. For example,
        // taps at 0 ms and 600 ms produce a single clear, at 1600 ms, for the second position.
        removeMsg();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearSelected();
            }
        }, DELAY_MILLIS);
    }

    public Bitmap getMultiGridBitmap() {
        // The pending clear is dropped and the selection hidden before the capture is taken.
        hideMultiGridSelected();
        return multiGridView.printscreenBitmap();
    }

    public void hideMultiGridSelected() {
        removeMsg();
        hideSelected();
    }

    final void clearSelected() {
        multiGridView.clearSelected(mSelectedPosition);
    }

    private void hideSelected() {
        multiGridView.hideSelected(mSelectedPosition);
    }

    public void setPositionListener(GridItemPositionListener positionListener) {
        this.mPositionListener = positionListener;
    }

    public void clear() {
        removeMsg();
    }

    private void removeMsg() {
        // A null token removes every runnable and message posted to this Handler, which here is
        // the pending clear.
        mHandler.removeCallbacksAndMessages(null);
    }
}
