/*
 * ViewPager that ignores touch swiping until setScrollPager(true) enables it.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean mScrollPager = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        this(context, null);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is disabled, both touch methods return false, so children receive the
        // events and the pager never starts a drag.
        return mScrollPager && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollPager && super.onTouchEvent(ev);
    }

    public void setScrollPager(boolean scrollPager) {
        this.mScrollPager = scrollPager;
    }
}
