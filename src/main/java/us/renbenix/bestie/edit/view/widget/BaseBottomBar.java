/*
 * Base for edit-screen bottom bars: each subclass inflates its own layout and then calls
 * initFindViewById, which finds the shared bar view that show and hide switch between VISIBLE and
 * GONE.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.bestie.widget.RevealBackgroundView;

/**
 * 编辑界面的底部工具栏
 */
public abstract class BaseBottomBar extends RelativeLayout {
    public static final String TAG = "BaseBottomBar";

    View mEditBottomBar; // 底部栏
    RevealBackgroundView.OnStateChangeListener mOnStateChangeListener;

    public BaseBottomBar(Context context) {
        this(context, null);
    }

    public BaseBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRevealStateChangeListener(RevealBackgroundView.OnStateChangeListener onStateChangeListener) {
        mOnStateChangeListener = onStateChangeListener;
    }

    protected void initFindViewById() {
        // This must run after a subclass has inflated a layout containing edit_bottom_bar, or show
        // and hide have no view to act on.
        mEditBottomBar = FindViewById.findViewById(this, R.id.edit_bottom_bar);
    }

    public void show() {
        mEditBottomBar.setVisibility(VISIBLE);
    }

    public void hide(Animation.AnimationListener listener) {
        mEditBottomBar.setVisibility(GONE);
    }

}
