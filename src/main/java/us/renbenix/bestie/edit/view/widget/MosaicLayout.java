/*
 * Turns single-finger drags over the displayed preview picture into picture coordinates from 0 to
 * 1, reported to an OnMosaicListener as DOWN, MOVE and UP, while drawing a brush circle and a
 * zoomed magnifier of the mosaic bitmap. Touches reach onTouchEvent, which passes them to the
 * parent gesture handling and then to PointerTouchHelper; the scroll callbacks read that helper to
 * drop multi-finger gestures. A vertical seek bar sets the brush size as a fraction of the real
 * image diagonal, which becomes mMosaicThickness in real-image pixels. Drawing needs the display
 * rect, the mosaic bitmap and the real size; onMatrixChanged keeps the rect current.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.view.IMosaicView;
import us.renbenix.bestie.edit.view.widget.photoView.PhotoViewAttacher;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.Util;
import us.renbenix.bestie.widget.PGSeekBar;
import us.renbenix.common.log.AppLog;

public class MosaicLayout extends EditGestureView implements GestureView.OnScrollListener, PhotoViewAttacher.OnMatrixChangedListener, PGSeekBar.OnSeekChangedListener {

    //画笔最大笔触
    float mBrushRadiusMax = 0.038f;
    //画笔最小笔触
    float mBrushRadiusMin = 0.003f;

    /**
     * 预览图对应的矩形
     */
    RectF mDisplayRect;

    /**
     * 马赛克效果bitmap数据缓存
     */
    Bitmap mMosaicBitmap;

    /**
     * 马赛克笔触
     */
    int mMosaicThickness;

    /**
     * 马赛克seekBar
     */
    PGSeekBar mMosaicSeekBar;

    /**
     * mosaic drawing event
     */
    MosaicMotionEvent mMosaicMotionEvent;

    /**
     * 马赛克笔触显示
     */
    BrushView mMosaicBrushView;

    /**
     * 马赛克放大镜view
     */
    MosaicMagnifierView mMosaicMagnifierView;

    /**
     * 原图的真实宽高
     */
    int[] mMosaicRealWH;

    /**
     * 预览图
     */
    PreviewLayout mPreviewLayout;

    /**
     * 是否开启马赛克编辑
     */
    boolean mEnableMosaic;

    /**
     * this is a mosaic event
     */
    boolean mIsMosaicEvent;

    /**
     * 马赛克拖动监听
     */
    OnMosaicListener mMosaicDragListener;

    /**
     * 是否精确裁剪
     */
    boolean mIsExactlyClip = true;

    PointerTouchHelper mPointerTouchHelper;

    public MosaicLayout(Context context) {
        this(context, null);
    }

    public MosaicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMosaic();
    }

    /**
     * Adds the magnifier and brush views hidden, then a vertical seek bar 256dp tall at the right
     * edge, centred vertically, starting at progress 50.
     */
    private void initMosaic() {
        mPointerTouchHelper = new PointerTouchHelper();

        mMosaicMagnifierView = new MosaicMagnifierView(getContext());
        addView(mMosaicMagnifierView, MosaicMagnifierView.getDefaultLayoutParams());
        mMosaicMagnifierView.setVisibility(View.INVISIBLE);

        mMosaicBrushView = new BrushView(getContext());
        addView(mMosaicBrushView, BrushView.getDefaultLayoutParams());
        mMosaicBrushView.setVisibility(View.INVISIBLE);

        mMosaicSeekBar = new PGSeekBar(getContext());
        mMosaicSeekBar.setPadding(
                Util.dpToPixel(15),
                0,
                Util.dpToPixel(10),
                0);
        mMosaicSeekBar.setOrientation(true);
        mMosaicSeekBar.setIsMidPause(false);
        int primayColor = getContext().getResources().getColor(R.color.color_primary);
        // Track background is the primary colour at alpha 100 of 255, and the filled part is fully
        // opaque.
        mMosaicSeekBar.setProgressBackgroundColor(Color.argb(100, Color.red(primayColor),
                Color.green(primayColor), Color.blue(primayColor)));
        mMosaicSeekBar.setProgressColor(primayColor);
        mMosaicSeekBar.setOnSeekChangedListener(this);
        mMosaicSeekBar.setProgress(50);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                Util.dpToPixel(256));
        layoutParams.setMargins(0, 0, Util.dpToPixel(10), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(mMosaicSeekBar, layoutParams);

        setOnScrollListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pointer helper is updated after the parent handles the event, so anything the parent
        // triggers during this call sees pointer state from earlier events.
        boolean status = super.onTouchEvent(event);
        mPointerTouchHelper.onTouch(event);
        return status;
    }

    /**
     * Returns quietly until the bitmap, preview, display rect and both overlay views exist; it
     * draws the magnifier only during a motion event, but always draws the brush.
     */
    public void notifyChange() {
        if (mMosaicBitmap == null || mPreviewLayout == null
                || mDisplayRect == null || mMosaicBrushView == null
                || mMosaicMagnifierView == null) {
            return;
        }

        RectF rect = mDisplayRect;
        float pixelDensity = Util.getPixelDensity();
        // Thumbnail ratio maps real pixels to bitmap pixels, and preview ratio maps them to view
        // pixels; e.g. real width 4000, bitmap 1000, rect 800 gives 0.25 and 0.2, so a 100 px
        // brush is 25 bitmap px and 20 view px.
        float thumbnailRealRatio = getThumbnailRealRatio();
        float previewRealRatio = getPreviewRealRatio();
        float magnifierRealThickness = mMosaicThickness * thumbnailRealRatio;
        float previewRealThickness = mMosaicThickness * previewRealRatio;

        /**
         * mosaic magnifier view
         */
        if (mMosaicMotionEvent != null) {
            float magnifierViewWidth = mMosaicMagnifierView.getMeasuredWidth();
            float magnifierViewHeight = mMosaicMagnifierView.getMeasuredHeight();

            float mosaicWidth = mMosaicBitmap.getWidth();
            float mosaicHeight = mMosaicBitmap.getHeight();

            float brushRealRadius = 0;
            // Exact clipping uses a window twice the largest brush, so zoom stays constant as the
            // thickness changes; e.g. diagonal 5000, max 0.038 gives 190, times 2 is 380, times
            // 0.25 is 95 bitmap px.
            if (mIsExactlyClip) {
                brushRealRadius = mapBrushRadius(mBrushRadiusMax) * 2 * thumbnailRealRatio;
            } else {
                brushRealRadius = magnifierRealThickness * pixelDensity;
            }

            // Brush circle radius inside the magnifier, half the magnifier width scaled by brush
            // over window radius; e.g. width 200, brush 25, window 95 gives about 26.3.
            float showBrushRadius = magnifierViewWidth / 2 * (magnifierRealThickness / brushRealRadius);

            float maskBitmapX = mosaicWidth * mMosaicMotionEvent.pictureX;
            float maskBitmapY = mosaicHeight * mMosaicMotionEvent.pictureY;
            float magnifierX = magnifierViewWidth / 2;
            float magnifierY = magnifierViewHeight / 2;


            // Source square has side 2 × window radius around the touch; at a bitmap edge it is
            // pinned inside and the brush centre shifts off-centre to match, e.g. x 40, radius 95,
            // width 200 gives source 0 to 190 and centre 100 − 57.9 = 42.1, which equals 40/190 ×
            // 200.
            Rect bitmapSrcRect = new Rect();
            if (maskBitmapX < brushRealRadius) {
                bitmapSrcRect.left = 0;
                bitmapSrcRect.right = (int) (2 * brushRealRadius);
                magnifierX += ((maskBitmapX - brushRealRadius) / brushRealRadius) * (magnifierViewWidth / 2);
            } else if (maskBitmapX + brushRealRadius > mosaicWidth) {
                bitmapSrcRect.left = (int) (mosaicWidth - 2 * brushRealRadius);
                bitmapSrcRect.right = (int) (mosaicWidth);
                magnifierX += ((maskBitmapX - (mosaicWidth - brushRealRadius)) / brushRealRadius) * (magnifierViewWidth / 2);
            } else {
                bitmapSrcRect.left = (int) (maskBitmapX - brushRealRadius);
                bitmapSrcRect.right = (int) (maskBitmapX + brushRealRadius);
            }
            // Keeps the brush centre inside the magnifier bounds.
            magnifierX = Math.min(Math.max(magnifierX, 0), magnifierViewWidth);

            if (maskBitmapY < brushRealRadius) {
                bitmapSrcRect.top = 0;
                bitmapSrcRect.bottom = (int) (2 * brushRealRadius);
                magnifierY += ((maskBitmapY - brushRealRadius) / brushRealRadius) * (magnifierViewHeight / 2);
            } else if (maskBitmapY + brushRealRadius > mosaicHeight) {
                bitmapSrcRect.top = (int) (mosaicHeight - 2 * brushRealRadius);
                bitmapSrcRect.bottom = (int) (mosaicHeight);
                magnifierY += ((maskBitmapY - (mosaicHeight - brushRealRadius)) / brushRealRadius) * (magnifierViewHeight / 2);
            } else {
                bitmapSrcRect.top = (int) (maskBitmapY - brushRealRadius);
                bitmapSrcRect.bottom = (int) (maskBitmapY + brushRealRadius);
            }
            magnifierY = Math.min(Math.max(magnifierY, 0), magnifierViewHeight);

            // Magnifier bounds in this layout's coordinates, used to tell whether the finger is
            // under the magnifier.
            RectF motionEventRect = new RectF();
            motionEventRect.left = mMosaicMagnifierView.getX();
            motionEventRect.top = mMosaicMagnifierView.getY();
            motionEventRect.right = motionEventRect.left + mMosaicMagnifierView.getWidth();
            motionEventRect.bottom = motionEventRect.top + mMosaicMagnifierView.getHeight();

            boolean motionEventOverlap = motionEventRect.contains(mMosaicMotionEvent.touchX, mMosaicMotionEvent.touchY);

            mMosaicMagnifierView.setMagnifierBitmap(mMosaicBitmap);
            mMosaicMagnifierView.setBrushRadius(showBrushRadius);
            mMosaicMagnifierView.setBrushCenter(magnifierX, magnifierY);
            mMosaicMagnifierView.setClipRect(bitmapSrcRect);

            // Starts the collision animation only when none is running, so repeated moves under
            // the magnifier do not restart it.
            if (motionEventOverlap && !mMosaicMagnifierView.isCollisionAniming()) {
                mMosaicMagnifierView.startCollisionAnim(this);
            }

            mMosaicMagnifierView.invalidate();
        }

        /**
         * mosaic brush view
         */
        {
            // With no touch the brush is drawn at the view centre, as after a seek bar change.
            float viewX = mMosaicMotionEvent != null ? mMosaicMotionEvent.touchX : getWidth() / 2;
            float viewY = mMosaicMotionEvent != null ? mMosaicMotionEvent.touchY : getHeight() / 2;

            //预览图在当前View上的绝对坐标
            float left = Math.max(rect.left, 0);
            float right = Math.min(rect.right, getWidth());
            float top = Math.max(rect.top, 0);
            float bottom = Math.min(rect.bottom, getHeight());

            viewX = Math.min(right, Math.max(left, viewX));
            viewY = Math.min(bottom, Math.max(top, viewY));

            mMosaicBrushView.setBrushRadius(previewRealThickness);
            mMosaicBrushView.setCenter(viewX, viewY);
            mMosaicBrushView.invalidate();
            mMosaicBrushView.showBrushView();
        }
    }

    /**
     * Logs and returns 1 when the bitmap or real size is missing.
     */
    public float getThumbnailRealRatio() {
        float ratio = 1;
        if (mMosaicBitmap == null || mMosaicRealWH == null) {
            AppLog.e("data is not valid");
        } else {
            ratio = (float) mMosaicBitmap.getWidth() / mMosaicRealWH[0];
        }
        return ratio;
    }

    /**
     * Logs and returns 1 when the display rect or real size is missing.
     */
    public float getPreviewRealRatio() {
        float ratio = 1;
        if (mDisplayRect == null || mMosaicRealWH == null) {
            AppLog.e("data is not valid");
        } else {
            ratio = mDisplayRect.width() / mMosaicRealWH[0];
        }
        return ratio;
    }

    public void setBrushRadiusMax(float brushRadiusMax) {
        this.mBrushRadiusMax = brushRadiusMax;
    }

    public void setBrushRadiusMin(float brushRadiusMin) {
        this.mBrushRadiusMin = brushRadiusMin;
    }

    public void setExactlyClip(boolean isExactlyClip) {
        this.mIsExactlyClip = isExactlyClip;
    }

    public void setPreviewLayout(PreviewLayout previewLayout) {
        this.mPreviewLayout = previewLayout;
    }

    public void setPreviewDisplayRect(RectF displayRect) {
        mDisplayRect = displayRect;
    }

    /**
     * Stores the bitmap only; nothing is redrawn until notifyChange runs.
     */
    public void setMosaicBitmap(Bitmap mosaicImage) {
        this.mMosaicBitmap = mosaicImage;
    }

    public void setMosaicRealWH(int[] realWH) {
        this.mMosaicRealWH = realWH;
    }

    public void enableMosaic(boolean enable) {
        mEnableMosaic = enable;
    }

    /**
     * thickness is a ratio of the real image diagonal
     *
     * @param thickness
     */
    public void setBrushThickness(float thickness) {
        // Converts the diagonal fraction to real pixels, tells the listener, then redraws with the
        // new size.
        mMosaicThickness = mapBrushRadius(thickness);
        notifyBrushThicknessChange(mMosaicThickness);
        notifyChange();
    }

    /**
     * 恢复画笔状态
     */
    public void resetBrushView() {
        // Rebuilds the thickness from the current progress, 0 to 100 scaled to 0 to 1; e.g. 50
        // with max 0.038 and min 0.003 gives 0.0205, then draws the brush at the view centre.
        float seekBarProgress = ((float) mMosaicSeekBar.getProgress()) / 100;
        float radius = MosaicBrushHelper.mapBrushRadius(mBrushRadiusMax, mBrushRadiusMin, seekBarProgress);
        mMosaicThickness = mapBrushRadius(radius);
        notifyBrushThicknessChange(mMosaicThickness);

        mMosaicBrushView.setBrushRadius(mMosaicThickness * getPreviewRealRatio());
        mMosaicBrushView.setCenter(getWidth() / 2, getHeight() / 2);
        mMosaicBrushView.invalidate();
        mMosaicBrushView.showBrushView();
    }

    private void notifyBrushThicknessChange(int brushRadius) {
        if (mMosaicDragListener != null) {
            mMosaicDragListener.onBrushThicknessChange(brushRadius);
        }
    }

    /**
     * Fades the seek bar in over 500 ms; clearAnimation drops any running fade first, and
     * fillAfter keeps the final alpha.
     */
    private void showMosaicSeekBar() {
        if (mMosaicSeekBar != null) {

            mMosaicSeekBar.clearAnimation();

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);

            mMosaicSeekBar.startAnimation(alphaAnimation);
            mMosaicSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same fade in reverse, used while a stroke is in progress.
     */
    private void hideMosaicSeekBar() {
        if (mMosaicSeekBar != null) {

            mMosaicSeekBar.clearAnimation();

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);

            mMosaicSeekBar.startAnimation(alphaAnimation);
            mMosaicSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnMosaicListener(OnMosaicListener listener) {
        this.mMosaicDragListener = listener;
    }

    @Override
    public void scrollDown(float moveX, float moveY) {
        // A multi-finger gesture or a disabled layout never starts a stroke.
        if (!mEnableMosaic || mPointerTouchHelper.isMultipointEvent()) {
            return;
        }
        mMosaicMotionEvent = MosaicMotionEvent.createMosaicMotionEvent(moveX, moveY, mDisplayRect);
        if (mMosaicMotionEvent != null) {
            mIsMosaicEvent = mMosaicMotionEvent.pictureInside;
            // A touch outside the picture starts no stroke, so later moves of this gesture are
            // ignored.
            if (!mIsMosaicEvent) {
                mMosaicMotionEvent = null;
            }
            if (mIsMosaicEvent) {
                // Reports DOWN, draws the magnifier, swaps the seek bar for the magnifier, then
                // clears the event so later notifyChange calls only move the brush.
                PointF pointF = getMosaicSamplePointF(mMosaicMotionEvent.pictureX, mMosaicMotionEvent.pictureY);
                mMosaicDragListener.onDrag(pointF.x, pointF.y, IMosaicView.DragState.DOWN);
                notifyChange();
                hideMosaicSeekBar();
                mMosaicMagnifierView.setVisibility(View.VISIBLE);
                mMosaicMotionEvent = null;
            }
        }
    }

    @Override
    public void scrollMove(float moveX, float moveY) {
        if (!mEnableMosaic) {
            return;
        }
        // A second finger landing on a single-finger stroke ends it as a lift, so the stroke gets
        // its UP before the gesture turns multi-touch.
        if (mPointerTouchHelper.isSinglePointerUp()) {
            scrollUnspecifiedUp(moveX, moveY);
            return;
        }
        if (mPointerTouchHelper.isMultipointEvent()) {
            return;
        }
        if (!mIsMosaicEvent) {
            return;
        }

        // Points outside the picture are clamped to its edge, so dragging past the border keeps
        // painting along it.
        mMosaicMotionEvent = MosaicMotionEvent.createMosaicMotionEvent(moveX, moveY, mDisplayRect);
        if (mMosaicMotionEvent != null) {
            PointF pointF = getMosaicSamplePointF(mMosaicMotionEvent.pictureX, mMosaicMotionEvent.pictureY);
            mMosaicDragListener.onDrag(pointF.x, pointF.y, IMosaicView.DragState.MOVE);
            notifyChange();
            mMosaicMotionEvent = null;
        }
    }

    @Override
    public void scrollUp(float moveX, float moveY) {
        // Ends the stroke unless a second finger has been down during this gesture.
        if (!mEnableMosaic || mPointerTouchHelper.isMultipointEvent()) {
            return;
        }
        scrollUnspecifiedUp(moveX, moveY);
    }

    /**
     * Sends UP at the clamped point, brings the seek bar back, hides the magnifier and clears the
     * stroke flag; with no display rect nothing happens and the flag stays set.
     */
    private void scrollUnspecifiedUp(float moveX, float moveY) {
        if (mIsMosaicEvent) {
            mMosaicMotionEvent = MosaicMotionEvent.createMosaicMotionEvent(moveX, moveY, mDisplayRect);
            if (mMosaicMotionEvent != null) {
                PointF pointF = getMosaicSamplePointF(mMosaicMotionEvent.pictureX, mMosaicMotionEvent.pictureY);
                mMosaicDragListener.onDrag(pointF.x, pointF.y, IMosaicView.DragState.UP);
                notifyChange();
                showMosaicSeekBar();
                mMosaicMagnifierView.setVisibility(View.INVISIBLE);
                mMosaicMotionEvent = null;
                mIsMosaicEvent = false;
            }
        }
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        setPreviewDisplayRect(rect);
    }

    /**
     * Clamps each coordinate to 0..1, e.g. 1.02 becomes 1; without a mosaic bitmap it returns (0,
     * 0).
     */
    private PointF getMosaicSamplePointF(float pictureX, float pictureY) {
        //(mosaicX, mosaicY) is legal
        float mosaicX;
        float mosaicY;
        PointF pointF = new PointF();
        if (mMosaicBitmap != null) {
            mosaicX = pictureX;
            mosaicY = pictureY;
            mosaicX = Math.max(Math.min(mosaicX, 1), 0); //临界值
            mosaicY = Math.max(Math.min(mosaicY, 1), 0);
            pointF.set(mosaicX, mosaicY);
        }
        return pointF;
    }

    /**
     * Diagonal fraction to real-image pixels, truncated; e.g. 3000 × 4000 has diagonal 5000, so
     * 0.0205 gives 102.
     */
    private int mapBrushRadius(float radius) {
        if (mMosaicRealWH == null) {
            return (int) radius;
        }
        return (int) MosaicBrushHelper.mapBrushRadius(mMosaicRealWH[0], mMosaicRealWH[1], radius);
    }

    @Override
    public void onActionDown() {

    }

    @Override
    public void onActionUp() {

    }

    @Override
    public void onSeekValueChanged(float progress) {
        float brushRadius = MosaicBrushHelper.mapBrushRadius(mBrushRadiusMax, mBrushRadiusMin, progress);
        setBrushThickness(brushRadius);
    }

    /**
     * 马赛克笔触计算工具
     */
    public static class MosaicBrushHelper {

        /**
         * 按图片对角线长度换算笔触半径，读不到图片尺寸时原样返回
         *
         * @param imgPath
         * @param radius  笔触占对角线的比例
         */
        public static float mapBrushRadius(String imgPath, float radius) {
            // When the image bounds read as zero, the fraction itself is returned instead of a
            // pixel radius.
            int bounds[] = BitmapUtil.getImgBound(imgPath);

            if (bounds[0] == 0 || bounds[1] == 0) {
                return radius;
            }

            return mapBrushRadius(bounds[0], bounds[1], radius);
        }

        public static float mapBrushRadius(int w, int h, float ratio) {
            // The result is truncated to whole pixels even though it is returned as a float.
            return (int) (Math.sqrt(w * w + h * h) * ratio);
        }

        public static float mapBrushRadius(float max, float min, float progress) {
            // Linear interpolation, e.g. max 0.038, min 0.003, progress 0.5 gives 0.0205.
            return (max - min) * progress + min;
        }
    }

    /**
     * Touch point in view coordinates, clamped to the picture, plus the same point as fractions of
     * the picture and whether the raw touch was inside.
     */
    public static class MosaicMotionEvent {
        public float touchX;
        public float touchY;
        public float pictureX;
        public float pictureY;
        public boolean pictureInside;

        public MosaicMotionEvent setTouchX(float touchX) {
            this.touchX = touchX;
            return this;
        }

        public MosaicMotionEvent setTouchY(float touchY) {
            this.touchY = touchY;
            return this;
        }

        public MosaicMotionEvent setPictureX(float pictureX) {
            this.pictureX = pictureX;
            return this;
        }

        public MosaicMotionEvent setPictureY(float pictureY) {
            this.pictureY = pictureY;
            return this;
        }

        public MosaicMotionEvent setPictureInside(boolean pictureInside) {
            this.pictureInside = pictureInside;
            return this;
        }

        /**
         * (pictureX, pictureY) is the percentage of sample Bitmap
         *
         * @param touchX 触摸位置在View的绝对位置X
         * @param touchY 触摸位置在View的绝对位置Y
         * @param rect   预览图显示区域
         * @return 触摸点在区域外时取区域内最近点；rect为空时返回null
         */
        public static MosaicMotionEvent createMosaicMotionEvent(float touchX, float touchY, RectF rect) {
            MosaicMotionEvent event = null;

            if (rect == null) {
                return null;
            }
            // An outside touch is moved to the nearest rect point and flagged; e.g. rect 100 to
            // 900 and x 950 gives x 900, pictureX 1.0, inside false.
            boolean overlapsPicture = rect.contains(touchX, touchY);
            if (!overlapsPicture) {
                touchX = Math.min(rect.right, Math.max(rect.left, touchX));
                touchY = Math.min(rect.bottom, Math.max(rect.top, touchY));
            }

            float pictureX = (touchX - rect.left) / rect.width();
            float pictureY = (touchY - rect.top) / rect.height();

            event = new MosaicMotionEvent()
                    .setTouchX(touchX)
                    .setTouchY(touchY)
                    .setPictureX(pictureX)
                    .setPictureY(pictureY)
                    .setPictureInside(overlapsPicture);

            return event;
        }
    }

    /**
     * 马赛克触发的监听
     */
    public interface OnMosaicListener {

        /**
         * Receives the brush radius in real-image pixels each time the thickness changes.
         */
        public void onBrushThicknessChange(int brushRadius);

        /**
         * 马赛克位置的命中回调
         *
         * @param pictureX x [pointF(1,1) = max_width]
         * @param pictureY y [pointF(1,1) = max_height]
         */
        public void onDrag(float pictureX, float pictureY, IMosaicView.DragState state);

    }

    /**
     * Follows pointer count and the previous and current touch kind across one gesture.
     */
    public static class PointerTouchHelper {

        public static final int TOUCH_NONE = -1;
        public static final int TOUCH_SINGLE = 0;
        public static final int TOUCH_MULTIPOINT = 1;

        private int mPointerCount;
        private int mPreviousTouch;
        private int mCurrentTouch;
        private boolean mIsMultipointEvent;

        public void onTouch(MotionEvent event) {
            // ACTION_MASK removes the pointer index bits, so any finger's down or up event
            // matches.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mPointerCount = 1;
                    mPreviousTouch = TOUCH_NONE;
                    mCurrentTouch = TOUCH_SINGLE;
                    mIsMultipointEvent = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mPointerCount++;
                    mPreviousTouch = mCurrentTouch;
                    mCurrentTouch = TOUCH_MULTIPOINT;
                    // The multi-point flag stays true until ACTION_UP even after going back to one
                    // finger, so the rest of that gesture is ignored by the drag callbacks.
                    mIsMultipointEvent = true;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mPointerCount--;
                    mPreviousTouch = mCurrentTouch;
                    // E.g. going from two fingers to one gives TOUCH_SINGLE, and going from three
                    // to two stays TOUCH_MULTIPOINT.
                    mCurrentTouch = mPointerCount == 1 ? TOUCH_SINGLE : TOUCH_MULTIPOINT;
                    break;
                case MotionEvent.ACTION_UP:
                    mPointerCount = 0;
                    mPreviousTouch = mCurrentTouch;
                    mCurrentTouch = TOUCH_NONE;
                    mIsMultipointEvent = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move copies current into previous, so the single-to-multi change seen by
                    // isSinglePointerUp lasts only until the next move reaches this helper.
                    mPreviousTouch = mCurrentTouch;
                    break;
            }
        }

        public int getPreviousTouch() {
            return mPreviousTouch;
        }

        public int getCurrentTouch() {
            return mCurrentTouch;
        }

        /**
         * 单指操作刚转为多指时为true
         */
        public boolean isSinglePointerUp() {
            return getCurrentTouch() == TOUCH_MULTIPOINT && getPreviousTouch() == TOUCH_SINGLE;
        }

        public boolean isMultipointEvent() {
            return mIsMultipointEvent;
        }
    }
}
