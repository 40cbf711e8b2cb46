/*
 * Overlay on the photo area that holds one WaterMarkView and places decal marks on it.
 * initWaterMarkView must run first: until then every add is ignored and getWaterMark returns null.
 * addDecalsBean turns a decal into a mark, using the face data from DetectorInstance, the
 * overlay's measured size and the marks already placed. getWaterMark then writes all marks out as
 * JSON together with the overlay's size.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.LinkedList;

import us.renbenix.bestie.edit.model.bean.decals.DecalsContext;
import us.renbenix.bestie.edit.model.bean.decals.DecalsExpression;
import us.renbenix.bestie.edit.model.bean.decals.DecalsMark;
import us.renbenix.bestie.edit.model.bean.decals.DecalsWaterMark;
import us.renbenix.bestie.edit.model.instance.DetectorInstance;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.resource.bean.DecalsBean;

public class DecalsLayout extends EditGestureView {

    WaterMarkView mWaterMarkView;

    /**
     * Kept here so a listener set before initWaterMarkView is still attached when the view is
     * created.
     */
    WaterMarkView.OnFocusListener mOnDeletionListener;

    public DecalsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean needInitWaterMarkView() {
        // Lets callers skip building the bitmap rect once the overlay exists.
        return mWaterMarkView == null;
    }

    public void initWaterMarkView(RectF cgeBitmapRect) {
        if (mWaterMarkView == null) {
            mWaterMarkView = new WaterMarkView(getContext());
            mWaterMarkView.setOnFocusListener(mOnDeletionListener);

            // The overlay is sized and offset to match the bitmap rect inside this layout; the
            // casts truncate, so a rect 720.6 wide gives a 720 px view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) cgeBitmapRect.width(), (int) cgeBitmapRect.height());
            params.setMargins((int) cgeBitmapRect.left, (int) cgeBitmapRect.top, 0, 0);
            addView(mWaterMarkView, params);
        }
    }

    public void addDecalsMark(DecalsMark decalsMark) {
        if (mWaterMarkView != null) {
            mWaterMarkView.addDecalsMark(decalsMark);
            // Invalidated so the new mark is drawn without waiting for another cause of redraw.
            mWaterMarkView.invalidate();
        }
    }

    public void addDecalsBean(DecalsBean decalsBean) {
        FaceInfoRate faceInfoRate = DetectorInstance.getInstance().getFaceInfoRate();
        // Without the overlay or face data there is nothing to place against, so the bean is
        // dropped with no error.
        boolean invalidInput = null == mWaterMarkView || null == faceInfoRate;
        if (invalidInput) {
            return;
        }

        DecalsWaterMark decalsWaterMark = mWaterMarkView.getDecalsWaterMark();
        int viewWidth = mWaterMarkView.getMeasuredWidth();
        int viewHeight = mWaterMarkView.getMeasuredHeight();
        LinkedList<DecalsMark> decalsMarkList = decalsWaterMark.getDecalsMarkList();
        // The context carries the overlay size, face rates and the current mark list, and an
        // invalid context stops the add before any interpretation.
        DecalsContext context = new DecalsContext(viewWidth, viewHeight, faceInfoRate, decalsMarkList);
        if (context.invalid()) {
            return;
        }

        // The expression interprets a clone, not the bean passed in.
        DecalsExpression decalsBeanExpression = DecalsExpression.create(decalsBean.clone());
        DecalsMark decalsMark = decalsBeanExpression.interpret(context);

        addDecalsMark(decalsMark);
    }

    public String getWaterMark() {
        DecalsWaterMark decalsWaterMark = null;
        // The assignment inside the condition keeps the marks object for the toJson call; with
        // zero marks the result is null rather than empty JSON.
        if (mWaterMarkView != null && getMarkSize(decalsWaterMark = mWaterMarkView.getDecalsWaterMark()) != 0) {
            // Uses the laid-out width and height, not the measured size used when marks were
            // placed.
            return DecalsWaterMark.toJson(decalsWaterMark, mWaterMarkView.getWidth(), mWaterMarkView.getHeight());
        }

        return null;
    }

    private int getMarkSize(DecalsWaterMark waterMark) {
        return waterMark == null ? 0 : waterMark.getMarkSize();
    }

    public void setOnDeletionListener(WaterMarkView.OnFocusListener deletionListener) {
        mOnDeletionListener = deletionListener;
        // Applies to an existing overlay at once; otherwise initWaterMarkView attaches it later.
        if (mWaterMarkView != null) {
            mWaterMarkView.setOnFocusListener(deletionListener);
        }
    }
}
