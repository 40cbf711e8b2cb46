/*
 * After inflation, fills itself with one equally weighted ImageView per grid type, first from
 * GRID_DRAWABLE_43 and then from GRID_DRAWABLE_11, each tagged with its position. A click marks
 * that item selected, hides the list and reports the position to the listener. hide reports
 * onGridListHide only when the list was visible, so a second hide does nothing.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The list of grid layouts to shoot in: the 4:3 ones, then the 1:1 ones, in MultiGridType order.
 * Tapping one selects it and closes the list.
 */
public class MultiGridListLayout extends LinearLayout {

    public interface IMultiGridListListener {
        void onMultiGridSelected(int type);

        void onGridListHide();
    }

    private IMultiGridListListener mListener;

    public MultiGridListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Positions double as type numbers: if GRIDS_43_LEN were 3, position 4 would take
        // GRID_DRAWABLE_11[1].
        int count = MultiGridGlobal.GRIDS_43_LEN + MultiGridGlobal.GRID_DRAWABLE_11.length;
        for (int i = 0; i < count; i++) {
            ImageView item = new ImageView(getContext());
            item.setImageResource(i < MultiGridGlobal.GRIDS_43_LEN ? MultiGridGlobal.GRID_DRAWABLE_43[i]
                    : MultiGridGlobal.GRID_DRAWABLE_11[i - MultiGridGlobal.GRIDS_43_LEN]);
            item.setTag(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads back the position stored in the tag, so the listener gets an index
                    // rather than a view.
                    int type = (Integer) v.getTag();
                    // The listener hears onGridListHide from hide before it hears
                    // onMultiGridSelected.
                    setSelectedPosition(type);
                    hide();
                    if (mListener != null) {
                        mListener.onMultiGridSelected(type);
                    }
                }
            });
            // Width 0 with weight 1 splits a horizontal layout's width equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setListener(IMultiGridListListener listener) {
        mListener = listener;
    }

    /**
     * Selects only the child at position; any other value, including one out of range, clears
     * every item.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (isShowing()) {
            setVisibility(GONE);
            if (mListener != null) {
                mListener.onGridListHide();
            }
        }
    }
}
