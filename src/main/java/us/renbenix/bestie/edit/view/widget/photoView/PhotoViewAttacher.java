package us.renbenix.bestie.edit.view.widget.photoView;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pinch zoom, drag and double-tap zoom of a picture, shared by every ImageView added to it: each
 * shows its own picture fitted to the view, under one common zoom and drag.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public static final float MAX_SCALE = 3f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    public interface OnPhotoTapListener {
        /**
         * A tap on the picture: view coordinates, and the same point as a fraction of the
         * picture's width and height.
         */
        void onPhotoTap(View view, float x, float y, float xPercentage, float yPercentage);

        void onPhotoDoubleTap(View view, float x, float y);
    }

    public interface OnMatrixChangedListener {
        /**
         * The picture's new rect in view coordinates.
         */
        void onMatrixChanged(RectF rect);
    }

    final ImageView mImageView;
    final List<ImageView> mImageViews = new ArrayList<>();
    final Matrix mSuppMatrix = new Matrix();
    final GestureDetector mGestureDetector;
    final ScaleGestureDetector mScaleDetector;
    boolean mSupportDrag = true;
    OnPhotoTapListener mOnPhotoTapListener;
    OnMatrixChangedListener mOnMatrixChangedListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mSupportDrag && !mScaleDetector.isInProgress() && e2.getPointerCount() == 1) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mOnPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mOnPhotoTapListener.onPhotoTap(mImageView, e.getX(), e.getY(),
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnPhotoTapListener != null) {
                    mOnPhotoTapListener.onPhotoDoubleTap(mImageView, e.getX(), e.getY());
                }
                // A zoomed picture goes back to its fitted size; a fitted one zooms in at the tap.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    public void addImageView(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageViews.add(imageView);
        update(imageView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setSupportDrag(boolean supportDrag) {
        mSupportDrag = supportDrag;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mOnMatrixChangedListener = listener;
    }

    /**
     * The picture's rect in the first view, with zoom and drag; null without a picture.
     */
    public RectF getDisplayRect() {
        return mapDrawable(mImageView, getDrawMatrix(mImageView));
    }

    /**
     * The picture's rect in the view at its fitted size; null without a picture.
     */
    RectF getBaseDisplayRect(ImageView imageView) {
        return mapDrawable(imageView, getBaseMatrix(imageView));
    }

    public void resetMatrix() {
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * Shows the view's picture under the current zoom and drag.
     */
    void update(ImageView imageView) {
        imageView.setImageMatrix(getDrawMatrix(imageView));
    }

    float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture on screen: a picture narrower than the view is centred, a wider one
     * leaves no gap at its edges. Then every view is redrawn and the listener told.
     */
    final void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float width = mImageView.getWidth();
            float height = mImageView.getHeight();
            mSuppMatrix.postTranslate(boundDelta(rect.left, rect.right, width), boundDelta(rect.top, rect.bottom, height));
        }
        update(mImageView);
        for (ImageView imageView : mImageViews) {
            if (imageView != mImageView) {
                update(imageView);
            }
        }
        if (mOnMatrixChangedListener != null && rect != null) {
            mOnMatrixChangedListener.onMatrixChanged(getDisplayRect());
        }
    }

    private static float boundDelta(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private Matrix getDrawMatrix(ImageView imageView) {
        Matrix matrix = getBaseMatrix(imageView);
        matrix.postConcat(mSuppMatrix);
        return matrix;
    }

    private static Matrix getBaseMatrix(ImageView imageView) {
        Matrix matrix = new Matrix();
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && width > 0 && height > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    private static RectF mapDrawable(ImageView imageView, Matrix matrix) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }
}
