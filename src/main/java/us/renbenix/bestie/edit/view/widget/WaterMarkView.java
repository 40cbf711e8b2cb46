/*
 * Draws a stack of movable decal marks on one custom view and lets the user edit them. Every touch
 * passes through a fixed chain of helpers, and every frame is painted by the same helpers in
 * stacking order. OperateHelper owns markArray, the list of all marks, and shares it with three
 * helpers: one for the single focused mark with its four corner buttons and its drag and pinch
 * handling, one for marks that are neither focused nor chosen, and one for marks chosen together
 * with the rubber-band rectangle that EdgeHelper draws. Selection changes go through
 * DecalsContext, which switches among NoneState, FocusState and MultiState; setState must come
 * before request(), and request() releases the previous state only when its class differs. Edits
 * are applied to the mark first and then reported to an optional OnFocusListener.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import java.util.Iterator;
import java.util.LinkedList;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.bean.decals.DecalsMark;
import us.renbenix.bestie.edit.model.bean.decals.DecalsWaterMark;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.model.watermark.Mark;
import us.renbenix.edit.sdk.core.model.watermark.MathExt;

public class WaterMarkView extends View {

    /**
     * Button size of 30 dp in pixels, computed once when the class is first loaded.
     */
    public static final int BTN_SIZE = UIUtils.getUtil().dpToPixel(30);

    /**
     * Touch results are bit sets. The low four bits (TOUCH_MASK) carry FLAG_TOUCH, the next four
     * (DRAW_MASK) carry FLAG_DRAW, and FLAG_CLEAR means neither. For example FLAG_TOUCH |
     * FLAG_DRAW is 17, whose touch part 17 & 0xf is 1 and whose draw part 17 & 0xf0 is 16.
     */
    public static final int FLAG_CLEAR = 0; // clear

    public static final int FLAG_TOUCH = 1; // touch

    public static final int TOUCH_MASK = 0xf;

    public static final int FLAG_DRAW = 1 << 4; // draw

    public static final int DRAW_MASK = 0xf << 4;

    /**
     * Bean returned by getDecalsWaterMark; that method refreshes only its mark list.
     */
    private DecalsWaterMark mDecalsWaterMark;

    /**
     * Does all of the drawing and touch handling; both View callbacks delegate to it.
     */
    OperateHelper mOperateHelper;

    /**
     * Optional receiver of edit reports; every perform method checks it for null before calling
     * it.
     */
    OnFocusListener mFocusListener;

    /**
     * Constructor for use from code; it chains to the attribute constructor with no attributes so
     * both paths run the same setup.
     */
    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWaterMarkView();
    }

    /**
     * Creates the empty bean and the helper graph, then picks the layer type. The helper must
     * exist before any draw or touch callback arrives, because both callbacks go straight to it.
     */
    private void initWaterMarkView() {
        mDecalsWaterMark = new DecalsWaterMark();
        mOperateHelper = new OperateHelper(this, getContext());

        // A software layer is used when either GAdapter flag is set, and a hardware layer
        // otherwise. The non-short-circuit | evaluates both flags, which makes no difference for
        // plain booleans.
        setHardwareAccelerated(this, !(GAdapter.IS_HUAWEI_U9508 | GAdapter.IS_LT26I));
    }

    /**
     * Sets the layer type on the given view, which need not be this one. Below Honeycomb, where
     * setLayerType does not exist, the call does nothing.
     */
    public void setHardwareAccelerated(View view, boolean accelerated) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (accelerated) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        mOperateHelper.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mOperateHelper.onTouchEvent(event);
    }

    /**
     * Entry point for a new mark. It becomes focused through a FocusState, which appends it to
     * markArray. Depending on the lock button, the previous focused mark is then either pushed
     * into the unchosen list or has concat called on it.
     */
    public void addDecalsMark(DecalsMark mark) {
        mOperateHelper.addDecalsMark(mark);
    }

    /**
     * Half the width of the lock icon, which is how far the corner buttons reach past the mark's
     * outline, since each button is centered on a corner. For example a 90 px icon gives 45.
     */
    public int getOperateLength() {
        return mOperateHelper.focusMarkHelper.getBtnWidth() / 2;
    }

    /**
     * Hands the helper's markArray to the bean on each call. That list holds every mark on the
     * view, the focused one included, so the bean reflects the marks as they are at the moment of
     * the call.
     */
    public DecalsWaterMark getDecalsWaterMark() {
        LinkedList<DecalsMark> marks = mOperateHelper.markArray;
        mDecalsWaterMark.setDecalsMarkList(marks);
        return mDecalsWaterMark;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.mFocusListener = onFocusListener;
    }


    /**
     * Each callback fires after the change has been applied to the mark. onDelete fires after the
     * mark has already been taken out of the selection lists.
     */
    public interface OnFocusListener {

        void onDelete(DecalsMark mark);

        void onMirror(DecalsMark mark);

        void onDrag(DecalsMark mark);

        /**
         * degree is the pointer angle last accepted as the rotation reference by the rotate button
         * or the two-finger gesture; it is not the mark's resulting angle.
         */
        void onRotate(float degree, DecalsMark mark);

        /**
         * Both arguments receive the same value: the mark's zoom factor after the change.
         */
        void onScale(float scaleWidth, float scaleHeight, DecalsMark mark);

        /**
         * isLock is the lock button's new state, reported when the finger lifts from the button.
         */
        void onLock(boolean isLock, DecalsMark mark);
    }

    /**
     * operate mark helper
     */
    public class OperateHelper {

        final WaterMarkView waterMarkView;

        /**
         * Every mark on the view in stacking order. A mark that is refocused is moved to the end,
         * and EdgeHelper removes marks whose bounds leave the view.
         */
        LinkedList<DecalsMark> markArray;

        FocusMarkHelper focusMarkHelper;

        UnchooseMarkHelper unchooseMarkHelper;

        MultiChooseMarkHelper multiChooseMarkHelper;

        private EdgeHelper edgeHelper;

        DecalsContext decalsContext;

        public OperateHelper(WaterMarkView waterMarkView, Context context) {
            this.waterMarkView = waterMarkView;

            markArray = new LinkedList<DecalsMark>();

            // The context starts in NoneState with no previous state. Every later request is
            // preceded by setState, which moves this first state into preState.
            decalsContext = new DecalsContext(waterMarkView, new NoneState(waterMarkView, this));
            focusMarkHelper = new FocusMarkHelper(waterMarkView, context);
            unchooseMarkHelper = new UnchooseMarkHelper(waterMarkView, context);
            multiChooseMarkHelper = new MultiChooseMarkHelper(waterMarkView, context);
            edgeHelper = new EdgeHelper(waterMarkView, context);
        }

        /**
         * Sets a FocusState and requests it. If the current state is also a FocusState it is not
         * released, and FocusState.handle moves the old focused mark aside itself.
         */
        public void addDecalsMark(DecalsMark mark) {
            FocusState focusState = new FocusState(waterMarkView, mark, this);
            decalsContext.setState(focusState);
            decalsContext.request();
        }

        /**
         * Runs up to three independent passes, so a mark that is focused and also listed elsewhere
         * is cleaned out of each place.
         */
        public void removeDecalsMark(DecalsMark mark) {
            if (mark.equals(focusMarkHelper.focusMark)) {
                // focus model
                AppLog.log("removeDecalsMark focus remove");
                // Switching to NoneState releases the current state. For a FocusState, that
                // release puts the focused mark at the end of the unchosen list and clears focus,
                // so the mark can only be removed from the unchosen list after this request.
                NoneState noneState = new NoneState(waterMarkView, this);
                decalsContext.setState(noneState);
                decalsContext.request();
                unchooseMarkHelper.removeMark(mark);
            }

            // removeMark reports whether the mark was in the chosen list, so this branch runs only
            // for chosen marks.
            if (multiChooseMarkHelper.removeMark(mark)) {
                // multi chose model
                AppLog.log("removeDecalsMark multi remove");
                // When the last chosen mark is removed, the view drops back to NoneState, which
                // releases a MultiState. Otherwise the remaining chosen marks only need a redraw.
                if (multiChooseMarkHelper.isEmpty()) {
                    NoneState noneState = new NoneState(waterMarkView, this);
                    decalsContext.setState(noneState);
                    decalsContext.request();
                } else {
                    waterMarkView.invalidate();
                }
            }

            if (markArray.contains(mark)) {
                markArray.remove(mark);
            }

            // These log the lists themselves, so the output shows each list's contents rather than
            // its size.
            AppLog.log("removeDecalsMark markArray size : " + markArray);
            AppLog.log("removeDecalsMark unchooseMarkHelper size : " + unchooseMarkHelper.getUnchooseMarks());
        }

        /**
         * Scans markArray from its first element and returns the first mark whose operate area
         * contains the point. Returns null when no mark matches or the list is empty.
         */
        public DecalsMark getTopDecalsMark(float x, float y) {
            DecalsMark mark = null;
            if (!markArray.isEmpty()) {
                final int length = markArray.size();
                for (int i = 0; i < length; i++) {
                    mark = markArray.get(i);
                    if (mark != null && mark.isOperateContain(x, y)) {
                        return mark;
                    }
                }
            }

            return null;
        }

        /**
         * Paint order sets the stacking: unchosen marks first, then chosen marks with their
         * borders, then the focused mark with its frame and buttons, and the selection rectangle
         * last so it covers everything.
         */
        public void onDraw(Canvas canvas) {
            unchooseMarkHelper.onDraw(canvas);

            multiChooseMarkHelper.onDraw(canvas);

            focusMarkHelper.onDraw(canvas);

            edgeHelper.onDraw(canvas);
        }

        /**
         * Offers the event to each helper in priority order: focused mark, chosen marks, unchosen
         * marks, then the rectangle selector. A helper that returns the touch bit ends the chain,
         * while draw bits accumulate through the OR. EdgeHelper always includes FLAG_TOUCH, so
         * every event that reaches it is consumed. As a result every event returns true and the
         * view receives the whole gesture.
         */
        public boolean onTouchEvent(MotionEvent event) {
            boolean result = false;

            int flag = FLAG_CLEAR;

            flag = focusMarkHelper.onTouchEvent(event) | flag;

            // check touch flag,如果有事件触发Touch，则后面不需要继续处理Touch了
            if ((flag & TOUCH_MASK) != FLAG_TOUCH) {
                flag = multiChooseMarkHelper.onTouchEvent(event) | flag;
            }

            if ((flag & TOUCH_MASK) != FLAG_TOUCH) {
                flag = unchooseMarkHelper.onTouchEvent(event) | flag;
            }

            if ((flag & TOUCH_MASK) != FLAG_TOUCH) {
                flag = edgeHelper.onTouchEvent(event) | flag;
            }

            // DRAW_MASK isolates bits 4 to 7, and only FLAG_DRAW is ever set there, so this test
            // is the same as checking for the draw bit.
            if ((flag & DRAW_MASK) == FLAG_DRAW) {
                waterMarkView.invalidate();
            }

            if ((flag & TOUCH_MASK) == FLAG_TOUCH) {
                result = true;
            }

            return result;
        }


        /********* Operate action report Begin **********/
        final void performDelete(DecalsMark decalsMark) {
            // Removal comes first, so the listener sees the mark already gone from the lists, and
            // focus already cleared if the mark was focused.
            removeDecalsMark(decalsMark);
            if (waterMarkView.mFocusListener != null) {
                waterMarkView.mFocusListener.onDelete(decalsMark);
            }
        }

        final void performMirror(DecalsMark decalsMark) {
            if (waterMarkView.mFocusListener != null) {
                waterMarkView.mFocusListener.onMirror(decalsMark);
            }
        }

        final void performRotate(float rotate, DecalsMark decalsMark) {
            if (waterMarkView.mFocusListener != null) {
                waterMarkView.mFocusListener.onRotate(rotate, decalsMark);
            }
        }

        final void performDrag(DecalsMark decalsMark) {
            if (waterMarkView.mFocusListener != null) {
                waterMarkView.mFocusListener.onDrag(decalsMark);
            }
        }

        final void performScale(float scaleWidth, float scaleHeight, DecalsMark decalsMark) {
            if (waterMarkView.mFocusListener != null) {
                waterMarkView.mFocusListener.onScale(scaleWidth, scaleHeight, decalsMark);
            }
        }

        final void performLock(boolean isLock, DecalsMark decalsMark) {
            if (waterMarkView.mFocusListener != null) {
                waterMarkView.mFocusListener.onLock(isLock, decalsMark);
            }
        }

        /**
         * Called by the focused mark's drag handler after a quick tap, using the lift point. It
         * focuses the earliest-listed unchosen mark under that point. When no unchosen mark lies
         * there, focus stays where it is.
         */
        final void performFocusTap(float x, float y) {
            AppLog.log("FocusMarkHelper tap end ...");
            DecalsMark decalsMark = unchooseMarkHelper.getBottomDecalsMark(x, y);
            if (decalsMark != null) {
                FocusState focusState = new FocusState(waterMarkView, decalsMark, waterMarkView.mOperateHelper);
                decalsContext.setState(focusState);
                decalsContext.request();
                waterMarkView.invalidate();
            }
        }

        /**
         * Turns a quick tap on a chosen group into focus on the last-listed chosen mark under the
         * point. The current state is then MultiState, so request first releases it, which moves
         * all chosen marks into the unchosen list before FocusState.handle runs. With no mark
         * focused, handle refocuses the tapped mark and takes it back out of the unchosen list.
         */
        final void performMultiTap(float x, float y) {
            AppLog.log("MultiChooseMarkHelper tap end ...");
            DecalsMark decalsMark = multiChooseMarkHelper.getTopDecalsMark(x, y);
            if (decalsMark != null) {
                FocusState focusState = new FocusState(waterMarkView, decalsMark, waterMarkView.mOperateHelper);
                decalsContext.setState(focusState);
                decalsContext.request();
                waterMarkView.invalidate();
            }
        }

        /********* Operate action report End **********/
    }

    /**
     * Contract shared by the helpers and the buttons: onTouchEvent returns a combination of
     * FLAG_TOUCH and FLAG_DRAW instead of a boolean.
     */
    public interface DrawTouch {
        public void onDraw(Canvas canvas);

        public int onTouchEvent(MotionEvent event);
    }

    /**
     * Multi choice marks
     */
    class MultiChooseMarkHelper implements DrawTouch {

        final WaterMarkView waterMarkView;

        private Paint choosePaint;

        /**
         * True from a down on any chosen mark until the next up. While it is set, moves drag the
         * whole group and the touch bit is returned.
         */
        private boolean touchDrag;

        /**
         * Last pointer position, used to turn each move into a delta rather than an absolute
         * position.
         */
        private float lastDistanceX;

        private float lastDistanceY;

        /**
         * Chosen marks in the order the rectangle first covered them. Adding a mark here leaves
         * markArray and the unchosen list unchanged.
         */
        private LinkedList<DecalsMark> chooseMarks;

        public MultiChooseMarkHelper(WaterMarkView waterMarkView, Context context) {
            this.waterMarkView = waterMarkView;

            choosePaint = new Paint();
            choosePaint.setAntiAlias(true);
            choosePaint.setStrokeWidth(2);
            choosePaint.setStyle(Paint.Style.STROKE);
            choosePaint.setColor(context.getResources().getColor(R.color.edit_wark_multi_check_border));

            chooseMarks = new LinkedList<DecalsMark>();
        }

        public boolean isEmpty() {
            return chooseMarks.isEmpty();
        }

        /**
         * Searches from the end, so where chosen marks overlap the one listed last wins. Hit
         * testing uses the mark's matrix bounds.
         */
        public DecalsMark getTopDecalsMark(float x, float y) {
            DecalsMark decalsMark = null;
            if (!chooseMarks.isEmpty()) {
                final int length = chooseMarks.size();
                for (int i = length - 1; i >= 0; i--) {
                    decalsMark = chooseMarks.get(i);
                    if (decalsMark.isMatrixContain(x, y)) {
                        return decalsMark;
                    }
                }
            }
            return null;
        }

        /**
         * Removing before appending keeps each mark listed once and moves an existing mark to the
         * end.
         */
        public void addLastMark(DecalsMark decalsMark) {
            if (chooseMarks.contains(decalsMark)) {
                chooseMarks.remove(decalsMark);
            }

            chooseMarks.addLast(decalsMark);
        }

        /**
         * Returns the live list, not a copy, so MultiState.release must hand it to the unchosen
         * helper before release() clears it.
         */
        public LinkedList<DecalsMark> getMultiMarks() {
            return chooseMarks;
        }

        public boolean containsMark(DecalsMark mark) {
            return chooseMarks.contains(mark);
        }

        /**
         * Returns true only when the mark was present and has been removed; OperateHelper uses
         * this to tell whether the group changed.
         */
        public boolean removeMark(DecalsMark mark) {
            boolean containsMark = false;
            if (chooseMarks.contains(mark)) {
                containsMark = chooseMarks.remove(mark);
            }
            return containsMark;
        }

        /**
         * Each chosen mark is drawn and then outlined, so its border sits above its own image.
         */
        @Override
        public void onDraw(Canvas canvas) {
            if (!chooseMarks.isEmpty()) {
                for (DecalsMark decalsMark : chooseMarks) {
                    decalsMark.onDraw(canvas);

                    // draw choose symbol
                    drawChooseRect(canvas, decalsMark);
                }
            }
        }

        public void release() {
            chooseMarks.clear();
        }

        /**
         * Maps the mark's four local corners through its matrix and joins them, so the border
         * follows any rotation and scale. pts holds x,y pairs for the top-left, top-right,
         * bottom-left and bottom-right corners; the four lines are the top, left, right and bottom
         * edges. For example a 100 by 50 mark translated by (10, 20) with no rotation gives
         * corners (10,20), (110,20), (10,70) and (110,70).
         */
        private void drawChooseRect(Canvas canvas, DecalsMark decalsMark) {
            float markWidth = decalsMark.getWidth();
            float markHeight = decalsMark.getHeight();

            float[] pts = new float[8];

            pts[0] = 0.0f;
            pts[1] = 0.0f;

            pts[2] = markWidth;
            pts[3] = 0.0f;

            pts[4] = 0.0f;
            pts[5] = markHeight;

            pts[6] = markWidth;
            pts[7] = markHeight;

            decalsMark.getMatrix().mapPoints(pts);

            canvas.drawLine(pts[0], pts[1], pts[2], pts[3], choosePaint);
            canvas.drawLine(pts[0], pts[1], pts[4], pts[5], choosePaint);
            canvas.drawLine(pts[2], pts[3], pts[6], pts[7], choosePaint);
            canvas.drawLine(pts[4], pts[5], pts[6], pts[7], choosePaint);
        }

        /**
         * An empty group returns FLAG_CLEAR at once, so the event falls through to the next
         * helper.
         */
        @Override
        public int onTouchEvent(MotionEvent event) {
            int result = FLAG_CLEAR;

            if (chooseMarks.isEmpty()) {
                return result;
            }

            int actionMasked = event.getActionMasked();

            // A down anywhere inside any chosen mark starts a group drag. A down elsewhere leaves
            // touchDrag false and returns no touch bit, so the unchosen and rectangle helpers see
            // the event.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                boolean containPoint = false;
                for (DecalsMark decalsMark : chooseMarks) {
                    if (decalsMark.isMatrixContain(event.getX(), event.getY())) {
                        containPoint = true;
                        break;
                    }
                }

                if (containPoint) {
                    touchDrag = true;

                    lastDistanceX = event.getX();
                    lastDistanceY = event.getY();
                }
            }

            // Each move shifts every chosen mark by the same delta and reports a drag for each
            // one. For example a last position of (100, 100) and a current one of (112, 95) moves
            // all marks by (12, -5).
            if (actionMasked == MotionEvent.ACTION_MOVE && touchDrag) {
                float x = event.getX();
                float y = event.getY();

                float differenceX = x - lastDistanceX;
                float differenceY = y - lastDistanceY;

                lastDistanceX = x;
                lastDistanceY = y;
                for (DecalsMark decalsMark : chooseMarks) {
                    decalsMark.translateXY(differenceX, differenceY);
                    waterMarkView.mOperateHelper.performDrag(decalsMark);
                }

                result = FLAG_DRAW;
            }

            // A gesture shorter than 200 ms from down to up counts as a tap, however far the
            // finger moved. Because touchDrag is cleared here, the up carries no touch bit and
            // also reaches the unchosen and rectangle helpers; the rectangle helper re-enters
            // MultiState if chosen marks remain.
            if (actionMasked == MotionEvent.ACTION_UP && touchDrag) {
                touchDrag = false;
                //onTouchEnd
                long offsetTime = event.getEventTime() - event.getDownTime();
                if (offsetTime < 200) {
                    waterMarkView.mOperateHelper.performMultiTap(event.getX(), event.getY());
                }
            }

            if (touchDrag) {
                result |= FLAG_TOUCH;
            }

            return result;
        }
    }

    /**
     * scale style and mirror etc
     */
    class FocusMarkHelper implements DrawTouch {

        final WaterMarkView waterMarkView;

        /**
         * The mark being edited, or null when nothing is focused. It is listed in markArray but
         * not in the unchosen list; FocusState sets it and release clears it.
         */
        DecalsMark focusMark;

        private Paint rectPaint;

        private DeleteBtn deleteBtn;

        private MirrorBtn mirrorBtn;

        /**
         * Package-visible because FocusState reads its lock flag and restores or resets it when
         * focus moves.
         */
        LockBtn lockBtn;

        private RotateBtn rotateBtn;

        private ScaleDrag scaleDrag;

        public FocusMarkHelper(WaterMarkView waterMarkView, Context context) {
            this.waterMarkView = waterMarkView;

            lockBtn = new LockBtn(this, context);
            deleteBtn = new DeleteBtn(this, context);
            mirrorBtn = new MirrorBtn(this, context);
            rotateBtn = new RotateBtn(this, context);
            scaleDrag = new ScaleDrag(this);

            rectPaint = new Paint();
            rectPaint.setAntiAlias(true);
            rectPaint.setStrokeWidth(2.0f);
            rectPaint.setColor(Color.WHITE);
            rectPaint.setStyle(Paint.Style.STROKE);
        }

        public DecalsMark getFocusMark() {
            return focusMark;
        }

        public void setFocusMark(DecalsMark focusMark) {
            this.focusMark = focusMark;
        }

        /**
         * Width of the lock icon, which getOperateLength halves.
         */
        public int getBtnWidth() {
            return lockBtn.lockBitmap.getWidth();
        }

        /**
         * Nothing is drawn without a focused mark. Otherwise the order is the mark, its white
         * frame, then the four buttons, so the buttons sit on top.
         */
        @Override
        public void onDraw(Canvas canvas) {
            if (focusMark != null) {
                drawMark(canvas);
                drawRect(canvas);
                drawBtn(canvas);
            }
        }

        /**
         * Buttons are tried before the mark body, in the order lock, delete, mirror, rotate, so a
         * press on a button that overlaps the mark works the button. The first handler that
         * returns the touch bit ends the chain. Returning FLAG_CLEAR when nothing is focused lets
         * the event reach the other helpers.
         */
        @Override
        public int onTouchEvent(MotionEvent event) {
            int result = FLAG_CLEAR;

            if (focusMark == null) {
                return result;
            }

            result = lockBtn.onTouchEvent(event) | result;

            // check touch flag
            if ((result & TOUCH_MASK) != FLAG_TOUCH) {
                result = deleteBtn.onTouchEvent(event) | result;
            }

            if ((result & TOUCH_MASK) != FLAG_TOUCH) {
                result = mirrorBtn.onTouchEvent(event) | result;
            }

            if ((result & TOUCH_MASK) != FLAG_TOUCH) {
                result = rotateBtn.onTouchEvent(event) | result;
            }

            if ((result & TOUCH_MASK) != FLAG_TOUCH) {
                result = scaleDrag.onTouchEvent(event) | result;
            }

            return result;
        }

        /**
         * Lets the unchosen helper forward the down that has just focused a mark, so the same
         * finger can drag that mark at once. The flag set inside stops that gesture's up from
         * counting as a focus tap.
         */
        public void dispatchScaleDrag(MotionEvent event) {
            scaleDrag.dispatchTouchEvent(event);
        }

        /**
         * Clears focus and resets every button and the drag state. This cancels any running button
         * animation and sets the lock back to locked.
         */
        public void release() {
            focusMark = null;
            lockBtn.release();
            deleteBtn.release();
            mirrorBtn.release();
            rotateBtn.release();
            scaleDrag.release();
        }

        /**
         * Outlines the focused mark by mapping its four corners through the operate matrix. The
         * buttons are placed with the same matrix, so the frame and the buttons line up.
         */
        private void drawRect(Canvas canvas) {
            float featureW = focusMark.getWidth();
            float featureH = focusMark.getHeight();

            float[] left_top = new float[]{0.0f, 0.0f};
            float[] left_bottom = new float[]{0.0f, featureH};

            float[] right_top = new float[]{featureW, 0.0f};
            float[] right_bottom = new float[]{featureW, featureH};

            mapPoints(focusMark, left_top);
            mapPoints(focusMark, left_bottom);
            mapPoints(focusMark, right_top);
            mapPoints(focusMark, right_bottom);

            canvas.drawLine(left_top[0], left_top[1], right_top[0], right_top[1], rectPaint);
            canvas.drawLine(right_top[0], right_top[1], right_bottom[0], right_bottom[1], rectPaint);
            canvas.drawLine(right_bottom[0], right_bottom[1], left_bottom[0], left_bottom[1], rectPaint);
            canvas.drawLine(left_bottom[0], left_bottom[1], left_top[0], left_top[1], rectPaint);
        }


        /**
         * Maps the points in place through the mark's operate matrix: callers pass local
         * coordinates and get view coordinates back.
         */
        public void mapPoints(DecalsMark decalsMark, float[] pts) {
            Matrix operateMatrix = decalsMark.getOperateMatrix();
            operateMatrix.mapPoints(pts);
        }

        private void drawMark(Canvas canvas) {
            focusMark.onDraw(canvas);
        }

        /**
         * Only the four icon buttons are drawn; ScaleDrag has no visual of its own.
         */
        private void drawBtn(Canvas canvas) {
            lockBtn.onDraw(canvas);
            deleteBtn.onDraw(canvas);
            mirrorBtn.onDraw(canvas);
            rotateBtn.onDraw(canvas);
        }


        /**
         * general button
         */
        abstract class Btn implements DrawTouch {

            /**
             * Owner whose focusMark positions the button. It must be non-null whenever onDraw or
             * isTouchBtn runs; FocusMarkHelper checks this before it draws or dispatches.
             */
            final FocusMarkHelper focusMarkHelper;

            /**
             * Icon to draw; each subclass assigns it in its constructor, before any draw.
             */
            Bitmap bitmap;

            /**
             * Paint alpha from 0 to 255. A press animates it toward 179 and a release animates it
             * back to 255.
             */
            int alpha;

            /**
             * Icon scale, animated between 1.0 and 1.2 through scaleScroller in hundredths.
             */
            float scaleX;

            float scaleY;

            /**
             * Extra hit margin of 7 dp, in pixels, on every side of the icon.
             */
            private final int OFFSET_DISTANCE = UIUtils.getUtil().dpToPixel(7);

            /**
             * True from a down on this button until the next up. While it is set, the button
             * returns the touch bit and keeps the gesture.
             */
            boolean touchBtn;

            Paint paint;

            /**
             * Reused for every draw and rebuilt from reset each time.
             */
            Matrix matrix;

            /**
             * Linear fade of the alpha; only its x value is used.
             */
            Scroller alphaScroller;

            /**
             * Scale pop for the icon. The overshoot interpolator carries the value briefly past
             * its target before it settles, and x and y carry the two scales in hundredths.
             */
            OverScroller scaleScroller;

            public Btn(FocusMarkHelper focusMarkHelper, Context context) {
                this.focusMarkHelper = focusMarkHelper;

                alpha = 255;    // no alpha
                scaleX = 1.0f;
                scaleY = 1.0f;
                paint = new Paint();
                paint.setAntiAlias(true);
                matrix = new Matrix();
                alphaScroller = new Scroller(context, new LinearInterpolator());
                scaleScroller = new OverScroller(context, new OvershootInterpolator());
            }

            /**
             * Builds the icon matrix in three steps: rotate by the mark's angle about the icon
             * center, scale about the icon center, then translate so the icon center lands on the
             * mapped anchor. The icon therefore turns with the mark but keeps its own size, apart
             * from the press animation. For example a 60 px icon whose anchor maps to (200, 300)
             * is drawn from (170, 270).
             */
            @Override
            public final void onDraw(Canvas canvas) {
                float angle = focusMarkHelper.focusMark.getAngle();

                float[] centerPoints = getCenterPoint();

                mapPoints(focusMarkHelper.focusMark, centerPoints);

                matrix.reset();
                matrix.setRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

                // While the scale animation runs, the scale is read from the scroller in
                // hundredths and a new frame is requested. That next frame also advances the alpha
                // fade.
                if (scaleScroller.computeScrollOffset()) {
                    scaleX = toFloat(scaleScroller.getCurrX());
                    scaleY = toFloat(scaleScroller.getCurrY());
                    focusMarkHelper.waterMarkView.invalidate();
                }

                matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2, bitmap.getHeight() / 2);

                matrix.postTranslate(centerPoints[0] - bitmap.getWidth() / 2, centerPoints[1] - bitmap.getHeight() / 2);

                if (alphaScroller.computeScrollOffset()) {
                    alpha = alphaScroller.getCurrX();
                }

                paint.setAlpha(alpha);

                canvas.drawBitmap(bitmap, matrix, paint);
            }

            /**
             * Stops any animation and returns the icon to full opacity and normal size, so a newly
             * focused mark starts with idle buttons.
             */
            public void release() {
                if (!alphaScroller.isFinished()) {
                    alphaScroller.abortAnimation();
                }

                if (!scaleScroller.isFinished()) {
                    scaleScroller.abortAnimation();
                }

                alpha = 255;
                scaleX = 1.0f;
                scaleY = 1.0f;
            }

            /**
             * Anchor in the mark's local coordinates, before mapping. Each call returns a new
             * array because callers map it in place.
             */
            abstract float[] getCenterPoint();

            /**
             * The hit box is axis-aligned: the icon size plus OFFSET_DISTANCE on each side,
             * centered on the mapped anchor, ignoring the icon's rotation and scale. For example a
             * 60 px icon with a 21 px margin accepts points up to 51 px from the anchor on each
             * axis.
             */
            protected boolean isTouchBtn(float x, float y) {
                float[] points = getCenterPoint();
                focusMarkHelper.focusMark.getOperateMatrix().mapPoints(points);

                RectF rectF = new RectF();
                rectF.left = points[0] - bitmap.getWidth() / 2 - OFFSET_DISTANCE;
                rectF.top = points[1] - bitmap.getHeight() / 2 - OFFSET_DISTANCE;

                rectF.right = points[0] + bitmap.getWidth() / 2 + OFFSET_DISTANCE;
                rectF.bottom = points[1] + bitmap.getHeight() / 2 + OFFSET_DISTANCE;

                return rectF.contains(x, y);
            }


            /**
             * Scrollers move integers, so scales travel as hundredths: toInt(1.2f) is 120 and
             * toFloat(120) is 1.2f.
             */
            protected int toInt(float scale) {
                return (int) (scale * 100);
            }

            protected float toFloat(int scale) {
                return scale / 100.0f;
            }
        }


        class LockBtn extends Btn {

            /**
             * Holds the same owner as the base class field.
             */
            final FocusMarkHelper focusMarkHelper;

            private Bitmap unlockBitmap;

            /**
             * Package-visible because getBtnWidth measures it.
             */
            Bitmap lockBitmap;

            /**
             * Starts locked. FocusState reads this flag when a new mark arrives: while locked, the
             * old focused mark is kept and moved to the unchosen list; while unlocked, concat is
             * called on the old mark and it is dropped from markArray.
             */
            boolean lock = true;

            public LockBtn(FocusMarkHelper focusMarkHelper, Context context) {
                super(focusMarkHelper, context);

                this.focusMarkHelper = focusMarkHelper;

                // Both icons are decoded once; toggling only swaps which one is drawn.
                lockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_mark_lock);
                unlockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_mark_unlock);

                // Runs while focusMark is still null, so the button starts locked and shows the
                // lock icon.
                initLock();
            }

            @Override
            float[] getCenterPoint() {
                // Bottom-left corner of the mark.
                return new float[]{0, focusMarkHelper.focusMark.getHeight()};
            }

            @Override
            public int onTouchEvent(MotionEvent event) {
                int result = FLAG_CLEAR;
                int actionMasked = event.getActionMasked();

                // The lock flips and the icon swaps on the down itself. The new value is stored on
                // the mark and reported on the up.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    if (isTouchBtn(event.getX(), event.getY())) {
                        touchBtn = true;
                        lock = !lock;
                        bitmap = getBitmapByLock();
                        result = FLAG_DRAW;
                    }
                }

                // The mark's tag records the lock state, and initLock reads it back when this mark
                // regains focus. touchBtn is cleared before the final check, so the up carries no
                // touch bit and continues through the remaining handlers, as every button's up
                // does.
                if (actionMasked == MotionEvent.ACTION_UP) {
                    if (touchBtn) {
                        result = FLAG_DRAW;
                        touchBtn = false;

                        focusMarkHelper.focusMark.tag = lock;
                        focusMarkHelper.waterMarkView.mOperateHelper.performLock(isLock(), focusMarkHelper.focusMark);
                    }
                }

                if (touchBtn) {
                    result |= FLAG_TOUCH;
                }
                return result;
            }

            public boolean isLock() {
                return lock;
            }

            private Bitmap getBitmapByLock() {
                return isLock() ? lockBitmap : unlockBitmap;
            }

            /**
             * Resets to locked after the base reset, so marks focused for the first time start
             * locked.
             */
            @Override
            public void release() {
                super.release();
                lock = true;
                bitmap = getBitmapByLock();
            }

            /**
             * Restores the lock state from the focused mark's tag when the tag holds a Boolean; a
             * missing tag or a tag of any other type gives locked.
             */
            public void initLock() {
                if (focusMarkHelper.focusMark != null &&
                        focusMarkHelper.focusMark.tag != null &&
                        focusMarkHelper.focusMark.tag instanceof Boolean) {
                    lock = (boolean) focusMarkHelper.focusMark.tag;
                } else {
                    lock = true;
                }
                bitmap = getBitmapByLock();
            }
        }


        class DeleteBtn extends Btn {

            final FocusMarkHelper focusMarkHelper;

            public DeleteBtn(FocusMarkHelper focusMarkHelper, Context context) {
                super(focusMarkHelper, context);

                this.focusMarkHelper = focusMarkHelper;

                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_mark_delete);
            }

            @Override
            float[] getCenterPoint() {
                // Top-left corner of the mark.
                return new float[]{0, 0};
            }

            @Override
            public int onTouchEvent(MotionEvent event) {
                int result = FLAG_CLEAR;
                int actionMasked = event.getActionMasked();

                // A new down first cancels any unfinished animation, leaving the values where they
                // stopped, so the next animation starts from there.
                if (actionMasked == MotionEvent.ACTION_DOWN) {

                    if (!alphaScroller.isFinished()) {
                        result = FLAG_DRAW;
                        alphaScroller.abortAnimation();
                    }

                    if (!scaleScroller.isFinished()) {
                        result |= FLAG_DRAW;
                        scaleScroller.abortAnimation();
                    }

                    touchBtn = isTouchBtn(event.getX(), event.getY());
                    if (touchBtn) {
                        result |= FLAG_DRAW;
                        // Press animation: alpha moves from its current value to 179, and the
                        // scale moves to 1.2 in hundredths. From rest this is startScroll(255, 0,
                        // -76, 0) and startScroll(100, 100, 20, 20).
                        alphaScroller.startScroll(alpha, 0, 179 - alpha, 0);
                        scaleScroller.startScroll(toInt(scaleX), toInt(scaleX),
                                toInt(1.2f - scaleX), toInt(1.2f - scaleY));
                    }
                }

                // A release animates back to 255 and 1.0 and then deletes the focused mark.
                // Deletion switches to NoneState, and when the current state is a FocusState,
                // releasing it resets this button, so the release animation is cancelled at once.
                if (actionMasked == MotionEvent.ACTION_UP) {
                    if (touchBtn) {
                        result |= FLAG_DRAW;
                        touchBtn = false;
                        alphaScroller.startScroll(alpha, 0, 255 - alpha, 0);
                        scaleScroller.startScroll(toInt(scaleX), toInt(scaleY),
                                toInt(1.0f - scaleX), toInt(1.0f - scaleY));

                        focusMarkHelper.waterMarkView.mOperateHelper.performDelete(focusMarkHelper.focusMark);
                    }
                }

                if (touchBtn) {
                    result |= FLAG_TOUCH;
                }
                return result;
            }
        }


        class MirrorBtn extends Btn {

            final FocusMarkHelper focusMarkHelper;

            public MirrorBtn(FocusMarkHelper focusMarkHelper, Context context) {
                super(focusMarkHelper, context);

                this.focusMarkHelper = focusMarkHelper;

                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_mark_mirror);
            }

            @Override
            float[] getCenterPoint() {
                // Top-right corner of the mark.
                return new float[]{focusMarkHelper.focusMark.getWidth(), 0};
            }

            @Override
            public int onTouchEvent(MotionEvent event) {
                int result = FLAG_CLEAR;
                int actionMasked = event.getActionMasked();

                if (actionMasked == MotionEvent.ACTION_DOWN) {

                    if (!alphaScroller.isFinished()) {
                        result = FLAG_DRAW;
                        alphaScroller.abortAnimation();
                    }

                    if (!scaleScroller.isFinished()) {
                        result |= FLAG_DRAW;
                        scaleScroller.abortAnimation();
                    }

                    touchBtn = isTouchBtn(event.getX(), event.getY());
                    if (touchBtn) {
                        result |= FLAG_DRAW;
                        alphaScroller.startScroll(alpha, 0, 179 - alpha, 0);
                        scaleScroller.startScroll(toInt(scaleX), toInt(scaleX),
                                toInt(1.2f - scaleX), toInt(1.2f - scaleY));
                    }
                }

                // On the up, the mark is flipped horizontally, the listener is told and a redraw
                // is requested. touchBtn stays set while the finger moves, so lifting away from
                // the button still mirrors the mark.
                if (actionMasked == MotionEvent.ACTION_UP) {
                    if (touchBtn) {
                        result |= FLAG_DRAW;
                        touchBtn = false;
                        alphaScroller.startScroll(alpha, 0, 255 - alpha, 0);
                        scaleScroller.startScroll(toInt(scaleX), toInt(scaleY),
                                toInt(1.0f - scaleX), toInt(1.0f - scaleY));

                        focusMarkHelper.focusMark.horizontalMirror();
                        focusMarkHelper.waterMarkView.mOperateHelper.performMirror(focusMarkHelper.focusMark);
                        focusMarkHelper.waterMarkView.invalidate();
                    }
                }

                if (touchBtn) {
                    result |= FLAG_TOUCH;
                }
                return result;
            }
        }


        class RotateBtn extends Btn {

            final FocusMarkHelper focusMarkHelper;

            /**
             * Distance from the mark center to the finger at the last accepted step; it is the
             * base for the next zoom ratio.
             */
            private float lastDistance;

            /**
             * Finger angle around the mark center that the next rotation delta is measured from.
             */
            private float lastDegree;

            /**
             * Moves closer than 20 dp to the mark center are ignored for zoom and rotation,
             * because the ratio and the angle change sharply at small radii.
             */
            private final int MIN_DISTANCE = UIUtils.getUtil().dpToPixel(20);

            public RotateBtn(FocusMarkHelper focusMarkHelper, Context context) {
                super(focusMarkHelper, context);

                this.focusMarkHelper = focusMarkHelper;

                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_mark_rotate);
            }

            /**
             * Dragging this corner scales and rotates the mark about its center with one finger.
             * The ratio of the finger's new to old distance from the center scales the mark, and
             * the change in the finger's angle around the center rotates it.
             */
            @Override
            public int onTouchEvent(MotionEvent event) {

                int result = FLAG_CLEAR;

                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {

                    if (!alphaScroller.isFinished()) {
                        result = FLAG_DRAW;
                        alphaScroller.abortAnimation();
                    }

                    if (!scaleScroller.isFinished()) {
                        result |= FLAG_DRAW;
                        scaleScroller.abortAnimation();
                    }

                    // On a hit, the mark's center is mapped through getMatrix, and the finger's
                    // starting angle and distance from that center are stored.
                    touchBtn = isTouchBtn(event.getX(), event.getY());

                    if (touchBtn) {
                        result |= FLAG_DRAW;
                        float[] start = new float[]{
                                focusMarkHelper.focusMark.getWidth() / 2.0f,
                                focusMarkHelper.focusMark.getHeight() / 2.0f
                        };

                        Matrix matrix = focusMarkHelper.focusMark.getMatrix();
                        matrix.mapPoints(start);
                        lastDegree = MathExt.calculate_degree(start[0], start[1], event.getX(), event.getY());
                        lastDistance = MathExt.calculate_distance(start[0], start[1], event.getX(), event.getY());

                        alphaScroller.startScroll(alpha, 0, 179 - alpha, 0);
                        scaleScroller.startScroll(toInt(scaleX), toInt(scaleX), toInt(1.2f - scaleX), toInt(1.2f - scaleY));
                    }
                }

                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    if (touchBtn) {
                        float[] start = new float[]{
                                focusMarkHelper.focusMark.getWidth() / 2.0f,
                                focusMarkHelper.focusMark.getHeight() / 2.0f
                        };

                        // During moves the center is mapped through the operate matrix instead.
                        mapPoints(focusMarkHelper.focusMark, start);

                        float distance = MathExt.calculate_distance(start[0], start[1], event.getX(), event.getY());
                        // Both branches ask for a redraw; only the far branch changes the mark.
                        if (distance < MIN_DISTANCE) {
                            result |= FLAG_DRAW;
                        } else {
                            result |= FLAG_DRAW;

                            // For example a finger that was 100 px from the center and is now 120
                            // px away gives v = 1.2, so a zoom factor of 1.5 becomes 1.8.
                            float v = distance / lastDistance;
                            float zoomFactor = focusMarkHelper.focusMark.getZoomFactor() * v;


                            float maxZoom = focusMarkHelper.focusMark.getWidth() > focusMarkHelper.focusMark.getHeight()
                                    ? focusMarkHelper.focusMark.getWidth() : focusMarkHelper.focusMark.getHeight();

                            float minZoom = focusMarkHelper.focusMark.getWidth() < focusMarkHelper.focusMark.getHeight()
                                    ? focusMarkHelper.focusMark.getWidth() : focusMarkHelper.focusMark.getHeight();


                            // postZoomFactor is applied only when the larger side and the smaller
                            // side, each times the new factor, are both non-negative. The report
                            // below uses the factor as it stands afterwards.
                            if (maxZoom * zoomFactor >= 0.0f && minZoom * zoomFactor >= 0.0f) {
                                focusMarkHelper.focusMark.postZoomFactor(v);
                            }

                            focusMarkHelper.waterMarkView.mOperateHelper.performScale(focusMarkHelper.focusMark.getZoomFactor(),
                                    focusMarkHelper.focusMark.getZoomFactor(), focusMarkHelper.focusMark);

                            lastDistance = distance;

                            float currentDegree = MathExt.calculate_degree(start[0],
                                    start[1], event.getX(), event.getY());
                            float rotate = currentDegree - lastDegree;


                            // The reference angle advances only when reCalculateAngle actually
                            // changes the mark's angle. When it leaves the angle unchanged, later
                            // deltas keep measuring from the old reference, so the rotation builds
                            // up until it is accepted. For example a reference of 30 with the
                            // finger at 34 passes 4; if that is refused, a finger at 37 then
                            // passes 7.
                            float angle = focusMarkHelper.focusMark.getAngle();
                            focusMarkHelper.focusMark.reCalculateAngle(rotate);
                            float currentAngle = focusMarkHelper.focusMark.getAngle();
                            if (angle != currentAngle) {
                                lastDegree = currentDegree;
                            }

                            // Reports the reference angle, not the mark's angle.
                            focusMarkHelper.waterMarkView.mOperateHelper.performRotate(lastDegree, focusMarkHelper.focusMark);
                        }
                    }
                }

                // The up only restores the icon; scale and rotation were already applied during
                // the moves.
                if (actionMasked == MotionEvent.ACTION_UP) {
                    if (touchBtn) {
                        result |= FLAG_DRAW;
                        touchBtn = false;
                        alphaScroller.startScroll(alpha, 0, 255 - alpha, 0);
                        scaleScroller.startScroll(toInt(scaleX), toInt(scaleY),
                                toInt(1.0f - scaleX), toInt(1.0f - scaleY));
                    }
                }

                if (touchBtn) {
                    result |= FLAG_TOUCH;
                }
                return result;
            }


            /**
             * Clears the stored distance and angle as well as the base reset.
             */
            @Override
            public void release() {
                super.release();
                lastDistance = 0.0f;
                lastDegree = 0.0f;
            }

            @Override
            float[] getCenterPoint() {
                // Bottom-right corner of the mark.
                return new float[]{focusMarkHelper.focusMark.getWidth(), focusMarkHelper.focusMark.getHeight()};
            }
        }


        /**
         * Handles the focused mark's body. One finger drags it, two fingers scale and rotate it,
         * and a short gesture that began here, not forwarded from the unchosen helper, becomes a
         * focus tap.
         */
        class ScaleDrag implements DrawTouch {

            final FocusMarkHelper focusMarkHelper;

            /**
             * True when the gesture's first finger went down inside the focused mark; every later
             * step depends on it.
             */
            private boolean touchScaleDrag;

            private float lastDistance;

            private float lastDegree;

            /**
             * Last position of the finger driving a one-finger drag. On a pointer up it is reset
             * to the finger that stays down.
             */
            private float lastDistanceX;

            private float lastDistanceY;

            private final int MIN_DISTANCE = UIUtils.getUtil().dpToPixel(20);

            /**
             * Number of fingers down, counted from the down and pointer events. The drag branch
             * runs only at one finger and the pinch branch only at two, so a third finger pauses
             * both.
             */
            private int pointCount;

            /**
             * Set when the down was forwarded from the unchosen helper; that gesture's up then
             * clears it instead of firing a focus tap.
             */
            private boolean dispatchScaleDrag;

            ScaleDrag(FocusMarkHelper focusMarkHelper) {
                this.focusMarkHelper = focusMarkHelper;
            }

            /**
             * No visual of its own; FocusMarkHelper draws the frame.
             */
            @Override
            public void onDraw(Canvas canvas) {

            }

            /**
             * Marks the gesture as forwarded before handling the down. The return value is dropped
             * because the unchosen helper already returns the touch bit for this event.
             */
            public void dispatchTouchEvent(MotionEvent event) {
                dispatchScaleDrag = true;
                onTouchEvent(event);
            }

            @Override
            public int onTouchEvent(MotionEvent event) {

                int result = FLAG_CLEAR;

                int actionMasked = event.getActionMasked();
                // A down outside the focused mark leaves touchScaleDrag false and returns no bits,
                // so the other helpers take the event.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    pointCount = 1;
                    touchScaleDrag = focusMarkHelper.focusMark.isContain(event.getX(), event.getY());
                    if (touchScaleDrag) {
                        result = FLAG_DRAW;
                        lastDistanceX = event.getX();
                        lastDistanceY = event.getY();
                    }
                }

                if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    pointCount++;
                    // 双指操作，缩放、旋转操作
                    if (pointCount == 2 && touchScaleDrag) {
                        // The second finger captures the angle and the distance between pointers 0
                        // and 1 as the starting references for the pinch.
                        lastDegree = MathExt.calculate_degree(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        lastDistance = MathExt.calculate_distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    }
                }

                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    if (touchScaleDrag) {
                        // 单指操作，拖动
                        if (pointCount == 1) {
                            // Same delta scheme as the group drag, applied to the focused mark
                            // alone.
                            result = FLAG_DRAW;

                            float x = event.getX();
                            float y = event.getY();

                            float differenceX = x - lastDistanceX;
                            float differenceY = y - lastDistanceY;

                            lastDistanceX = x;
                            lastDistanceY = y;

                            focusMarkHelper.focusMark.translateXY(differenceX, differenceY);
                            focusMarkHelper.waterMarkView.mOperateHelper.performDrag(focusMarkHelper.focusMark);
                        }
                        // 双指操作，缩放、旋转操作
                        if (pointCount == 2) {
                            float distance = MathExt.calculate_distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                            // Fingers closer than 20 dp return only the touch bit, so the gesture
                            // is kept but nothing changes or redraws. For example fingers 100 px
                            // apart that move to 150 px give v = 1.5 and multiply the zoom factor
                            // by 1.5.
                            if (distance < MIN_DISTANCE) {
                                result = FLAG_TOUCH;
                            } else {
                                result = FLAG_DRAW;

                                float v = distance / lastDistance;
                                float zoomFactor = focusMarkHelper.focusMark.getZoomFactor() * v;


                                float maxZoom = focusMarkHelper.focusMark.getWidth() > focusMarkHelper.focusMark.getHeight()
                                        ? focusMarkHelper.focusMark.getWidth() : focusMarkHelper.focusMark.getHeight();

                                float minZoom = focusMarkHelper.focusMark.getWidth() < focusMarkHelper.focusMark.getHeight()
                                        ? focusMarkHelper.focusMark.getWidth() : focusMarkHelper.focusMark.getHeight();


                                if (maxZoom * zoomFactor >= 0.0f && minZoom * zoomFactor >= 0.0f) {
                                    focusMarkHelper.focusMark.postZoomFactor(v);
                                }

                                focusMarkHelper.waterMarkView.mOperateHelper.performScale(focusMarkHelper.focusMark.getZoomFactor(),
                                        focusMarkHelper.focusMark.getZoomFactor(), focusMarkHelper.focusMark);

                                lastDistance = distance;

                                // Rotation uses the angle of the line between the two fingers,
                                // with the same reference rule as the rotate button: the reference
                                // moves only when the mark's angle actually changed.
                                float currentDegree = MathExt.calculate_degree(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                                float rotate = currentDegree - lastDegree;

                                float angle = focusMarkHelper.focusMark.getAngle();
                                focusMarkHelper.focusMark.reCalculateAngle(rotate);
                                float currentAngle = focusMarkHelper.focusMark.getAngle();
                                if (angle != currentAngle) {
                                    lastDegree = currentDegree;
                                }

                                focusMarkHelper.waterMarkView.mOperateHelper.performRotate(lastDegree, focusMarkHelper.focusMark);

                            }
                        }
                    }
                }

                // When one of two fingers lifts, the drag reference jumps to the remaining finger.
                // Without this, the next one-finger move would shift the mark by the gap between
                // the two fingers. With two pointers, the remaining one has index 1 if index 0
                // lifted, and index 0 otherwise.
                if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    pointCount--;

                    if (touchScaleDrag) {
                        // getAction holds the lifting pointer's index in its high bits; the mask
                        // and the shift extract it.
                        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        int currentIndex = index == 0 ? 1 : 0;
                        lastDistanceX = event.getX(currentIndex);
                        lastDistanceY = event.getY(currentIndex);
                    }
                }

                // The up resets the count and the drag flag. A forwarded gesture only clears its
                // marker, while a gesture that began here and lasted under 200 ms from down to up
                // passes focus to a mark under the lift point.
                if (actionMasked == MotionEvent.ACTION_UP) {
                    if (touchScaleDrag) {
                        pointCount = 0;
                        touchScaleDrag = false;

                        if (dispatchScaleDrag) {
                            dispatchScaleDrag = false;
                        } else {
                            //onTouchEnd
                            long offsetTime = event.getEventTime() - event.getDownTime();
                            if (offsetTime < 200) {
                                focusMarkHelper.waterMarkView.mOperateHelper.performFocusTap(event.getX(), event.getY());
                            }

                        }
                    }
                }

                // Once the up has cleared touchScaleDrag, the up itself carries no touch bit and
                // continues to the other helpers.
                if (touchScaleDrag) {
                    result |= FLAG_TOUCH;
                }

                return result;
            }

            /**
             * Clears all gesture state, so a newly focused mark starts with no drag in progress.
             */
            protected void release() {
                pointCount = 0;
                lastDegree = 0.0f;
                lastDistance = 0.0f;
                lastDistanceX = 0.0f;
                lastDistanceY = 0.0f;
                touchScaleDrag = false;
                dispatchScaleDrag = false;
            }
        }
    }

    /**
     * unchoose marks
     */
    class UnchooseMarkHelper implements DrawTouch {

        final WaterMarkView waterMarkView;

        /**
         * Marks that are neither focused nor in the group. Earlier entries are drawn first, so
         * later ones appear above them.
         */
        private LinkedList<DecalsMark> unchooseMarks;

        public UnchooseMarkHelper(WaterMarkView waterMarkView, Context context) {
            this.waterMarkView = waterMarkView;
            unchooseMarks = new LinkedList<DecalsMark>();
        }

        /**
         * Returns the live list, which removeDecalsMark logs.
         */
        final LinkedList<DecalsMark> getUnchooseMarks() {
            return unchooseMarks;
        }

        /**
         * Searches from the start and returns the earliest-listed mark, the lowest drawn, that
         * contains the point; performFocusTap uses it.
         */
        public DecalsMark getBottomDecalsMark(float x, float y) {
            DecalsMark decalsMark = null;
            if (!unchooseMarks.isEmpty()) {
                final int length = unchooseMarks.size();
                for (int i = 0; i < length; i++) {
                    decalsMark = unchooseMarks.get(i);
                    if (decalsMark.isContain(x, y)) {
                        return decalsMark;
                    }
                }
            }
            return null;
        }

        /**
         * Searches from the end and returns the last-drawn mark, the one visually on top, that
         * contains the point.
         */
        public DecalsMark getTopDecalsMark(float x, float y) {
            DecalsMark decalsMark = null;
            if (!unchooseMarks.isEmpty()) {
                for (int i = unchooseMarks.size() - 1; i >= 0; i--) {
                    decalsMark = unchooseMarks.get(i);
                    if (decalsMark.isContain(x, y)) {
                        return decalsMark;
                    }
                }
            }
            return null;
        }

        public boolean containsMark(DecalsMark decalsMark) {
            return unchooseMarks.contains(decalsMark);
        }

        /**
         * Moves an existing mark to the end instead of listing it twice.
         */
        public void addLastMark(DecalsMark decalsMark) {
            if (unchooseMarks.contains(decalsMark)) {
                unchooseMarks.remove(decalsMark);
            }

            unchooseMarks.addLast(decalsMark);
        }

        /**
         * Same as addLastMark, but puts the mark at the front, below all the others.
         */
        public void addFirstMark(DecalsMark decalsMark) {
            if (unchooseMarks.contains(decalsMark)) {
                unchooseMarks.remove(decalsMark);
            }

            unchooseMarks.addFirst(decalsMark);
        }

        /**
         * First removes any listed copies of the incoming marks, then appends them all in their
         * given order, so a mark that was already listed moves to the end.
         */
        public void addMarks(LinkedList<DecalsMark> list) {
            for (DecalsMark decalsMark : list) {
                if (unchooseMarks.contains(decalsMark)) {
                    unchooseMarks.remove(decalsMark);
                }
            }
            unchooseMarks.addAll(list);

        }

        public boolean removeMark(DecalsMark decalsMark) {
            boolean containsMark = false;
            if (unchooseMarks.contains(decalsMark)) {
                containsMark = unchooseMarks.remove(decalsMark);
            }
            return containsMark;
        }

        /**
         * Draws in list order, so each later mark paints over the earlier ones.
         */
        @Override
        public void onDraw(Canvas canvas) {
            if (!unchooseMarks.isEmpty()) {
                for (DecalsMark decalsMark : unchooseMarks) {
                    decalsMark.onDraw(canvas);
                }
            }
        }

        /**
         * Only a down is handled. A hit on the topmost unchosen mark focuses it and forwards the
         * same down to the focused mark's drag handler, so the finger drags the newly focused mark
         * without lifting. Later events of the gesture go to the focus helper, which now owns the
         * mark.
         */
        @Override
        public int onTouchEvent(MotionEvent event) {
            int result = FLAG_CLEAR;

            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                DecalsMark decalsMark = getTopDecalsMark(event.getX(), event.getY());
                if (decalsMark != null) {
                    result = FLAG_TOUCH;
                    // 切换Focus到选中的贴纸上
                    FocusState focusState = new FocusState(waterMarkView, decalsMark, waterMarkView.mOperateHelper);
                    // If the current state is a MultiState, request releases it first and the
                    // group returns to this list. If it is a FocusState, it is kept, and
                    // FocusState.handle moves the old focused mark into this list.
                    waterMarkView.mOperateHelper.decalsContext.setState(focusState);
                    waterMarkView.mOperateHelper.decalsContext.request();

                    // 分发多点触摸的操作
                    waterMarkView.mOperateHelper.focusMarkHelper.dispatchScaleDrag(event);
                }
            }

            return result;
        }
    }

    /**
     * Takes the touches no other helper claimed. It drags a selection rectangle that picks marks
     * by their centers, and on every event it drops marks that have left the view.
     */
    class EdgeHelper implements DrawTouch {

        final WaterMarkView waterMarkView;

        /**
         * Border of the selection rectangle, in the same color as the chosen-mark borders.
         */
        private Paint rectPaint;

        /**
         * Translucent fill at alpha 50 of 255, drawn inside the border.
         */
        private Paint rectMarkPaint;

        /**
         * Current selection rectangle in view pixels; it is empty outside a rectangle drag.
         */
        private Rect touchRect;

        private float downTouchX;

        private float downTouchY;

        /**
         * View bounds used to find marks that left the view. It is created on first use and kept
         * afterwards.
         */
        private Rect moveRect;

        public EdgeHelper(WaterMarkView waterMarkView, Context context) {
            this.waterMarkView = waterMarkView;

            rectPaint = new Paint();
            rectPaint.setAntiAlias(true);
            rectPaint.setColor(waterMarkView.getContext().getResources().getColor(R.color.edit_wark_multi_check_border));
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setStrokeWidth(2.0f);

            rectMarkPaint = new Paint();
            rectMarkPaint.setAntiAlias(true);
            rectMarkPaint.setColor(waterMarkView.getContext().getResources().getColor(R.color.edit_wark_multi_check_mask));
            rectMarkPaint.setAlpha(50);
            rectMarkPaint.setStyle(Paint.Style.FILL);

            touchRect = new Rect();
        }

        @Override
        public void onDraw(Canvas canvas) {
            canvas.drawRect(touchRect, rectPaint);

            // The fill is inset by 1 px on each side so it does not cover the border.
            canvas.drawRect(touchRect.left + 1, touchRect.top + 1, touchRect.right - 1, touchRect.bottom - 1, rectMarkPaint);
        }

        /**
         * Always returns the touch bit. This makes the helper the end of the chain, and the view
         * consumes every event that gets this far.
         */
        @Override
        public int onTouchEvent(MotionEvent event) {
            int actionMasked = event.getActionMasked();

            int result = FLAG_TOUCH;
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                downTouchX = event.getX();
                downTouchY = event.getY();

                // A down on empty space switches to NoneState, and the request releases the
                // current state: a focused mark returns to the unchosen list, or a group returns
                // there and is cleared.
                waterMarkView.mOperateHelper.decalsContext.setState(
                        new NoneState(waterMarkView, waterMarkView.mOperateHelper)
                );

                waterMarkView.mOperateHelper.decalsContext.request();
            }

            if (actionMasked == MotionEvent.ACTION_MOVE) {
                result = FLAG_TOUCH | FLAG_DRAW;

                float currentX = event.getX();
                float currentY = event.getY();

                // The corners are sorted with min and max, so the rectangle is valid whichever way
                // the finger drags. For example a down at (300, 200) and a finger at (100, 250)
                // give left 100, top 200, right 300 and bottom 250.
                int left = (int) Math.min(downTouchX, currentX);
                int top = (int) Math.min(downTouchY, currentY);
                int right = (int) Math.max(downTouchX, currentX);
                int bottom = (int) Math.max(downTouchY, currentY);

                touchRect.set(left, top, right, bottom);
                checkChooseMark();
            }

            // On the up, the rectangle disappears, and if any mark was picked MultiState takes
            // over. After a rectangle drag the previous state is the NoneState set on the down, so
            // nothing else is released.
            if (actionMasked == MotionEvent.ACTION_UP) {
                result |= FLAG_DRAW;

                touchRect.setEmpty();

                if (!waterMarkView.mOperateHelper.multiChooseMarkHelper.isEmpty()) {
                    MultiState multiState = new MultiState(waterMarkView, waterMarkView.mOperateHelper);
                    waterMarkView.mOperateHelper.decalsContext.setState(multiState);
                    waterMarkView.mOperateHelper.decalsContext.request();
                }
            }

            // Runs for every event that reaches this helper, not only for moves, and asks for a
            // redraw when it removed anything.
            if (checkRemoveMark()) {
                result |= FLAG_DRAW;
            }

            return result;
        }

        /**
         * Recomputes the group on every move: a mark whose center lies in the rectangle is added,
         * and one whose center does not is removed, so shrinking the rectangle drops marks again.
         */
        private void checkChooseMark() {
            if (touchRect != null) {
                LinkedList<DecalsMark> markArray = waterMarkView.mOperateHelper.markArray;
                for (int i = 0; i < markArray.size(); i++) {
                    DecalsMark decalsMark = markArray.get(i);
                    if (isMarkInRect(decalsMark, touchRect)) {
                        if (!waterMarkView.mOperateHelper.multiChooseMarkHelper.containsMark(decalsMark)) {
                            waterMarkView.mOperateHelper.multiChooseMarkHelper.addLastMark(decalsMark);
                        }
                    } else {
                        if (waterMarkView.mOperateHelper.multiChooseMarkHelper.containsMark(decalsMark)) {
                            waterMarkView.mOperateHelper.multiChooseMarkHelper.removeMark(decalsMark);
                        }
                    }
                }
            }
        }

        /**
         * Removes every mark whose transformed bounds no longer touch the view from focus and from
         * every list. Candidates are collected first and removed in a second loop, because
         * removing from markArray while indexing it would skip entries. No listener is called for
         * these removals.
         */
        private boolean checkRemoveMark() {
            boolean result = false;
            if (moveRect == null) {
                moveRect = new Rect(0, 0, waterMarkView.getWidth(), waterMarkView.getHeight());
            }

            LinkedList<DecalsMark> outRectMarks = new LinkedList<DecalsMark>();
            LinkedList<DecalsMark> markArray = waterMarkView.mOperateHelper.markArray;
            for (int i = 0; i < markArray.size(); i++) {
                DecalsMark decalsMark = markArray.get(i);
                if (isMarkOutRect(decalsMark, moveRect)) {
                    outRectMarks.add(decalsMark);
                }
            }

            Iterator<DecalsMark> iterator = outRectMarks.iterator();
            while (iterator.hasNext()) {
                DecalsMark next = iterator.next();
                DecalsMark focusMark = waterMarkView.mOperateHelper.focusMarkHelper.focusMark;
                if (focusMark != null && focusMark.equals(next)) {
                    // Releasing the focus helper clears focus directly, without changing the
                    // current state.
                    waterMarkView.mOperateHelper.focusMarkHelper.release();
                }

                if (waterMarkView.mOperateHelper.unchooseMarkHelper.containsMark(next)) {
                    waterMarkView.mOperateHelper.unchooseMarkHelper.removeMark(next);
                }

                if (waterMarkView.mOperateHelper.multiChooseMarkHelper.containsMark(next)) {
                    waterMarkView.mOperateHelper.multiChooseMarkHelper.removeMark(next);
                }

                if (waterMarkView.mOperateHelper.markArray.contains(next)) {
                    waterMarkView.mOperateHelper.markArray.remove(next);
                }

            }

            if (outRectMarks.size() > 0) {
                result = true;
            }

            return result;
        }

        /**
         * A mark counts as outside when the bounding box of its rect, mapped through its matrix,
         * does not intersect the given rectangle. rectF is a throwaway copy because intersect
         * overwrites it when they overlap. Boxes that only share an edge count as outside, and a
         * null mark counts as inside.
         */
        private boolean isMarkOutRect(Mark mark, Rect rect) {
            boolean result = false;
            if (mark != null) {
                Rect markRect = mark.getRect();
                RectF markRectF = new RectF();
                markRectF.set(markRect.left, markRect.top, markRect.right, markRect.bottom);

                RectF rectF = new RectF();
                rectF.set(rect.left, rect.top, rect.right, rect.bottom);

                Matrix matrix = mark.getMatrix();
                matrix.mapRect(markRectF);

                if (!rectF.intersect(markRectF)) {
                    // non intersect mean mark not in rect
                    result = true;
                }
            }

            return result;
        }

        /**
         * Picks by the mark's center point only, so a mark that is half inside the rectangle is
         * chosen when its center is inside.
         */
        private boolean isMarkInRect(DecalsMark mark, Rect rect) {
            boolean result = false;
            if (mark != null) {
                float[] centerXY = mark.getCenterXY();
                float x = centerXY[0];
                float y = centerXY[1];

                if (isPointInRect(x, y, rect)) {
                    result = true;
                }
            }

            return result;
        }

        /**
         * Accepts points on the edges. t is the larger of top and bottom and b the smaller, so y
         * must lie between the two in whichever order they come. For example a rect with top 200
         * and bottom 250 accepts y from 200 to 250.
         */
        private boolean isPointInRect(float x, float y, Rect rect) {
            boolean result = false;
            if (rect == null) {
                return result;
            }

            float r = rect.left > rect.right ? rect.left : rect.right;
            float l = rect.left < rect.right ? rect.left : rect.right;
            float t = rect.top > rect.bottom ? rect.top : rect.bottom;
            float b = rect.top < rect.bottom ? rect.top : rect.bottom;

            if (x >= l && x <= r && y >= b && y <= t) {
                result = true;
            }

            return result;
        }
    }


    /**
     * A selection mode. handle applies it once it becomes current, and release undoes its
     * selection when a state of another class replaces it.
     */
    public interface DecalsState {
        void handle();

        void release();
    }

    public class DecalsContext {

        final WaterMarkView waterMarkView;

        /**
         * State replaced by the last setState; request may release it.
         */
        private DecalsState preState;

        private DecalsState curState;

        public DecalsContext(WaterMarkView waterMarkView, DecalsState decalsState) {
            this.waterMarkView = waterMarkView;
            curState = decalsState;
        }


        /**
         * Only records the swap; nothing happens until request, so callers always pair the two.
         */
        public void setState(DecalsState decalsState) {
            preState = curState;
            curState = decalsState;
        }

        /**
         * Releases the previous state only when its class differs from the new one, then handles
         * the new one. A FocusState followed by a FocusState therefore skips the release and lets
         * handle move the old focused mark itself. A FocusState followed by a NoneState returns
         * the focused mark to the unchosen list first.
         */
        public void request() {
            if (preState == null || !preState.getClass().equals(curState.getClass())) {
                preState.release();
            }
            curState.handle();
        }
    }


    /**
     * Idle state with nothing focused or chosen. Handling it only redraws, and leaving it needs no
     * cleanup.
     */
    public class NoneState implements DecalsState {

        final WaterMarkView waterMarkView;

        private OperateHelper operateHelper;

        public NoneState(WaterMarkView waterMarkView, OperateHelper operateHelper) {
            this.waterMarkView = waterMarkView;
            this.operateHelper = operateHelper;
        }

        @Override
        public void handle() {
            waterMarkView.invalidate();
        }

        @Override
        public void release() {

        }
    }

    /**
     * Group state, entered after a rectangle drag picks at least one mark.
     */
    public class MultiState implements DecalsState {

        final WaterMarkView waterMarkView;

        private OperateHelper operateHelper;

        public MultiState(WaterMarkView waterMarkView, OperateHelper operateHelper) {
            this.waterMarkView = waterMarkView;
            this.operateHelper = operateHelper;
        }

        @Override
        public void handle() {
            waterMarkView.invalidate();
        }

        /**
         * Leaving the group returns its marks to the end of the unchosen list in group order, then
         * empties the group. The order matters because getMultiMarks returns the live list that
         * release() clears.
         */
        @Override
        public void release() {
            LinkedList<DecalsMark> multiMarks = operateHelper.multiChooseMarkHelper.getMultiMarks();
            if (multiMarks != null && !multiMarks.isEmpty()) {
                operateHelper.unchooseMarkHelper.addMarks(multiMarks);
            }

            operateHelper.multiChooseMarkHelper.release();
        }


    }

    /**
     * Focuses one mark. handle covers every combination of the mark being already listed or new
     * and of another mark being focused or not.
     */
    public class FocusState implements DecalsState {

        final WaterMarkView waterMarkView;

        private DecalsMark mark;

        private OperateHelper operateHelper;

        public FocusState(WaterMarkView waterMarkView, DecalsMark mark, OperateHelper operateHelper) {
            this.waterMarkView = waterMarkView;
            this.mark = mark;
            this.operateHelper = operateHelper;
        }

        @Override
        public void handle() {
            // A null mark changes nothing.
            if (mark != null) {
                DecalsMark curFocusMark = operateHelper.focusMarkHelper.focusMark;
                if (curFocusMark != null) {
                    // 当前有焦点元素
                    if (operateHelper.markArray.contains(mark)) {
                        // Refocusing another listed mark moves it to the end of markArray, gives
                        // it focus with its saved lock state and takes it out of the unchosen
                        // list; the old focused mark goes to the end of that list. Refocusing the
                        // mark that is already focused does nothing.
                        if (!mark.equals(curFocusMark)) {
                            // 曾经聚焦过的元素
                            // 重新聚焦Mark
                            operateHelper.markArray.remove(mark);

                            operateHelper.markArray.addLast(mark);
                            operateHelper.focusMarkHelper.setFocusMark(mark);
                            operateHelper.focusMarkHelper.lockBtn.initLock();

                            operateHelper.unchooseMarkHelper.removeMark(mark);
                            operateHelper.unchooseMarkHelper.addLastMark(curFocusMark);
                        }

                    } else {
                        // 非聚焦元素
                        // 当前Mark均处于锁定模式
                        if (operateHelper.focusMarkHelper.lockBtn.lock) {
                            // A new mark while the lock is on is appended and focused with the
                            // lock reset to locked, and the old focused mark joins the unchosen
                            // list.
                            operateHelper.markArray.addLast(mark);
                            operateHelper.focusMarkHelper.setFocusMark(mark);
                            operateHelper.focusMarkHelper.lockBtn.release();

                            operateHelper.unchooseMarkHelper.addLastMark(curFocusMark);
                        } else {
                            // 当前Mark处于非锁定模式 则和当前焦点Mark合二为一

                            curFocusMark.concat(mark);
                            // A new mark while unlocked: concat is called on the old focused mark
                            // with the new one, the old mark leaves markArray and the new mark
                            // takes focus. The old mark joins no list, and the lock button stays
                            // unlocked.
                            operateHelper.markArray.remove(curFocusMark);

                            operateHelper.markArray.addLast(mark);
                            operateHelper.focusMarkHelper.setFocusMark(mark);
                        }
                    }
                } else {
                    // 当前无焦点元素
                    if (operateHelper.markArray.contains(mark)) {
                        // 该元素曾经聚焦过
                        operateHelper.markArray.remove(mark);

                        // With nothing focused, a listed mark moves to the end of markArray, takes
                        // focus with its saved lock state and leaves the unchosen list.
                        operateHelper.markArray.addLast(mark);
                        operateHelper.focusMarkHelper.setFocusMark(mark);
                        operateHelper.focusMarkHelper.lockBtn.initLock();
                        operateHelper.unchooseMarkHelper.removeMark(mark);
                    } else {
                        // 该元素第一次处于聚焦状态
                        operateHelper.markArray.addLast(mark);
                        // A mark seen for the first time is appended and focused with the lock
                        // reset to locked.
                        operateHelper.focusMarkHelper.setFocusMark(mark);
                        operateHelper.focusMarkHelper.lockBtn.release();
                    }
                }
            }
        }

        /**
         * Leaving focus puts the focused mark at the end of the unchosen list, then resets the
         * focus helper, which also clears focusMark.
         */
        @Override
        public void release() {
            DecalsMark curFocusMark = operateHelper.focusMarkHelper.focusMark;
            if (curFocusMark != null) {
                operateHelper.unchooseMarkHelper.addLastMark(curFocusMark);
            }
            operateHelper.focusMarkHelper.release();
        }
    }
}
