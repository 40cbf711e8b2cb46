/*
 * Builds the album grid on ThumbnailView: LAYOUT_SORT_TAGS picks an expand layout, any other type
 * a contract layout. A GestureDetector turns touches into layout hit tests, listener calls, scroll
 * position changes and Scroller flings. render advances any fling, then wraps ThumbnailView's
 * drawing in the current page animation; the scattering animation is applied per thumbnail in
 * renderThumbnail instead. Frames are requested while a fling or animation runs. onUp fires on
 * each up or cancel, with whether a long press hit a slot in that gesture.
 */
package us.renbenix.bestie.gallery.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.AlbumActivity;
import us.renbenix.bestie.gallery.lib.animations.Animation;
import us.renbenix.bestie.gallery.lib.animations.AnimationTime;
import us.renbenix.bestie.gallery.lib.animations.FloatAnim;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.utils.RelativePosition;
import us.renbenix.bestie.gallery.lib.views.ThumbnailView;
import us.renbenix.bestie.gallery.lib.views.layout.ThumbnailContractLayout;
import us.renbenix.bestie.gallery.lib.views.layout.ThumbnailExpandLayout;
import us.renbenix.bestie.gallery.lib.views.layout.ThumbnailLayoutSpec;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout.SlotPos;

/**
 * The album page's grid of slots: it scrolls and flings, tells its listener of presses, taps and
 * long presses on slots and taps on section labels, and plays the page's animations.
 */
public class SlotView extends ThumbnailView {
    /** The layout type of a grid in date sections. */
    public static final int LAYOUT_SORT_TAGS = 2;
    /**
     * Shared by all three page animations.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int ALPHA = 0;
    private static final int RISING = 1;
    private static final int SCATTERING = 2;

    public static class Spec extends ThumbnailLayoutSpec {
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public int rooter_bar_height;
        public int columsPort;
        public int columsLand;
        public int slotGap;
        public int tagHeight;
    }

    public interface SlotRenderer extends ThumbnailView.Renderer {
        void onVisibleSlotRangeChanged(int visibleStart, int visibleEnd);

        void onSlotSizeChanged(int width, int height);
    }

    public interface Listener {
        void onDown(int index);

        /** followedByLongPress: the gesture was a long press. */
        void onUp(boolean followedByLongPress);

        void onSingleTapUp(int index);

        void onSingleTagTapUp(int tagIndex);

        void onLongTap(int index);
    }

    public static class SimpleListener implements Listener {
        @Override
        public void onDown(int index) {
        }

        @Override
        public void onUp(boolean followedByLongPress) {
        }

        @Override
        public void onSingleTapUp(int index) {
        }

        @Override
        public void onSingleTagTapUp(int tagIndex) {
        }

        @Override
        public void onLongTap(int index) {
        }
    }

    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    /**
     * The no-op default lets the gesture callbacks call the listener before setListener runs.
     */
    private Listener mListener = new SimpleListener();
    /**
     * Set by a long press on a slot, cleared at each down and reported with onUp.
     */
    private boolean mLongPressed;
    /**
     * Never cleared here, so the last animation started keeps being applied in each frame.
     */
    private FloatAnim mAnimation;
    private int mAnimationType;
    private RelativePosition mScatterCenter;

    public SlotView(AlbumActivity activity, Spec spec, int layoutType) {
        // Sectioned grids get the expand layout; every other type gets the contract layout.
        super(layoutType == LAYOUT_SORT_TAGS ? new ThumbnailExpandLayout(spec) : new ThumbnailContractLayout(spec));
        mScroller = new Scroller(activity);
        mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling at once.
                mScroller.forceFinished(true);
                int index = mLayout.getThumbnailIndexByPosition(e.getX(), e.getY());
                if (index >= 0) {
                    mListener.onDown(index);
                }
                // Returns true even off the slots, so the detector goes on to report taps, scrolls
                // and flings.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A section label hit takes precedence, and the tap reaches no slot.
                int tag = mLayout.getTagIndexByPosition(e.getX(), e.getY());
                if (tag >= 0) {
                    mListener.onSingleTagTapUp(tag);
                    return true;
                }
                int index = mLayout.getThumbnailIndexByPosition(e.getX(), e.getY());
                if (index >= 0) {
                    mListener.onSingleTapUp(index);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press off the slots leaves mLongPressed false, so onUp reports false.
                int index = mLayout.getThumbnailIndexByPosition(e.getX(), e.getY());
                if (index >= 0) {
                    mLongPressed = true;
                    mListener.onLongTap(index);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector's distance is the previous point minus the current one, so dragging
                // up scrolls further down; setScrollPosition clamps the result.
                setScrollPosition(getScrollY() + Math.round(distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Upward finger velocity is negative, hence the negation; x stays at 0, and y is
                // bounded to [0, scroll limit].
                mScroller.fling(0, getScrollY(), 0, -Math.round(velocityY), 0, 0, 0, mLayout.getScrollLimit());
                // Starts the frames in which render pulls positions from the scroller.
                invalidate();
                return true;
            }
        });
    }

    public void setSlotRenderer(SlotRenderer renderer) {
        setRenderer(renderer);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setSlotCount(int count) {
        setThumbnailCount(count);
    }

    public ArrayList<SlotPos> getSlotPos() {
        return getThumbnailPos();
    }

    /** The slot's rect in content coordinates. */
    public Rect getSlotRect(int index) {
        // A copy, so callers never hold a Rect the layout fills; it is in content coordinates.
        return new Rect(mLayout.getThumbnailRect(index, new Rect()));
    }

    public int getVisibleSlotStart() {
        return mLayout.getVisibleStart();
    }

    public int getVisibleSlotEnd() {
        return mLayout.getVisibleEnd();
    }

    /** Scrolls the least that shows the whole slot. */
    public void makeSlotVisible(int index) {
        // Checks against the layout's position list, so indices without a place are ignored.
        if (index < 0 || index >= mLayout.getThumbnailPos().size()) {
            return;
        }
        Rect rect = getSlotRect(index);
        int position = getScrollY();
        // A slot with top 900 and bottom 1100, at scroll 500 in a 400-high view, passes this test
        // and gets position 700. A slot above the view aligns its top instead.
        if (rect.top < position) {
            position = rect.top;
        } else if (rect.bottom > position + getHeight()) {
            position = rect.bottom - getHeight();
        }
        setScrollPosition(position);
    }

    /** Fades the grid out. */
    public Animation startAlphaAnimation() {
        return startAnimation(ALPHA);
    }

    /** Raises the grid from below. */
    public Animation startRisingAnimation() {
        return startAnimation(RISING);
    }

    /** Brings the slots in from the center. */
    public Animation startScatteringAnimation(RelativePosition center) {
        mScatterCenter = center;
        return startAnimation(SCATTERING);
    }

    private Animation startAnimation(int type) {
        mAnimationType = type;
        // A new FloatAnim replaces any running animation, so only one type applies at a time.
        mAnimation = new FloatAnim(0, 1, ANIMATION_DURATION);
        mAnimation.start();
        invalidate();
        return mAnimation;
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts without a long press.
            mLongPressed = false;
        }
        mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Runs after the detector has seen the event, so a long press in this gesture is
            // already counted.
            mListener.onUp(mLongPressed);
        }
        return true;
    }

    @Override
    public void render(GLESCanvas canvas) {
        boolean more = false;
        if (mScroller.computeScrollOffset()) {
            // Moves the scroll to the fling's current point and keeps frames coming until the
            // fling ends.
            setScrollPosition(mScroller.getCurrY());
            more = true;
        }
        // Keeps the animation's alpha and translation from outlasting this view's drawing.
        canvas.save();
        if (mAnimation != null) {
            more |= mAnimation.calculate(AnimationTime.get());
            if (mAnimationType == ALPHA) {
                // ALPHA fades from opaque to clear; the other two types fade in.
                canvas.multiplyAlpha(1f - mAnimation.get());
            } else {
                canvas.multiplyAlpha(mAnimation.get());
                if (mAnimationType == RISING) {
                    // Starts one view height down and rises to 0: halfway through, an 800-high
                    // view is offset by 400.
                    canvas.translate(0, (1f - mAnimation.get()) * getHeight());
                }
            }
        }
        super.render(canvas);
        canvas.restore();
        if (more) {
            invalidate();
        }
    }

    @Override
    protected boolean renderThumbnail(GLESCanvas canvas, int index, Rect rect, int scroll) {
        if (mAnimation == null || mAnimationType != SCATTERING) {
            return super.renderThumbnail(canvas, index, rect, scroll);
        }
        // The remaining fraction of the animation, from 1 down to 0.
        float left = 1f - mAnimation.get();
        canvas.save();
        // At the start, the slot's centre lands on the scatter centre; the + scroll cancels the
        // scroll the base method subtracts. The offset then shrinks to 0 as the animation ends.
        canvas.translate((mScatterCenter.getX() - rect.centerX()) * left,
                (mScatterCenter.getY() - rect.centerY() + scroll) * left);
        boolean more = super.renderThumbnail(canvas, index, rect, scroll);
        canvas.restore();
        return more;
    }
}
