/*
 * Abstract base for camera screens that sets up a five-entry wheel picker, restores its position
 * from a saved level, and passes wheel scroll positions to the adapter as the current level.
 * initWheel must run before the other wheel methods, because they all use mWheelView or
 * mWheelAdapter. View creation uses the activity's LayoutInflater and hands off to
 * onCreateViewImpl. Subclasses supply the volume key handling.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.moduleview.BaseModuleView;
import us.renbenix.bestie.widget.wheel.MyWheelAdapter;
import us.renbenix.bestie.widget.wheel.WheelView;
import us.renbenix.common.log.AppLog;

public abstract class BaseCameraFragment extends BaseModuleView implements IView, WheelView.OnWheelScrollAndChangeListener {
    /**
     * Serves as both the number of wheel entries and the number of visible items. The labels run
     * from "0" to "4", so valid wheel positions are 0 to 4.
     */
    protected final static int WHEEL_ITEMS = 5;
    protected MyWheelAdapter mWheelAdapter;
    protected WheelView mWheelView;

    /**
     * Stores the wheel, fills it with the labels, attaches a new adapter, and registers this
     * object for scroll callbacks. It returns the adapter so callers can keep a reference to it.
     */
    protected MyWheelAdapter initWheel(WheelView wheelView) {

        mWheelView = wheelView;

        BestieActivity activity = getActivity();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < WHEEL_ITEMS; ++i) {  // NOTICE: 磨皮等级定为5
            items.add(String.valueOf(i));
        }

        mWheelView.setVisibleItems(WHEEL_ITEMS);
        mWheelAdapter = new MyWheelAdapter(activity, items);
        mWheelView.setViewAdapter(mWheelAdapter);
        // Registering this object routes the wheel's scroll events to onWheelScrollTo and
        // onWheelScrollFinish.
        mWheelView.OnWheelScrollAndChangeListener(this);

        return mWheelAdapter;
    }

    /**
     * Requires initWheel to have run first. The stored level is used directly as a wheel position.
     */
    protected void processWheelCurrentItem(Context context) {
        /** 磨皮滑轮复原到上次保存的位置*/
        int curBeautyLevel = CameraPreference.getCurrentSkinLevel(context, 2);
        setWheelCurrentItem(curBeautyLevel);  // NOTICE: 滑条一进来就显示当前等级
    }

    public abstract boolean handleOnVolumeKeyDown(int keyCode, KeyEvent event);

    public abstract boolean handleOnVolumeKeyUp(int keyCode, KeyEvent event);

    protected void setWheelCurrentItem(int level) {
        mWheelView.setCurrentItem(level);
    }

    @Override
    public void onWheelScrollTo(int position, final ViewGroup itemsContainer, float bs) {
        AppLog.log(" onWheelScrollTo " + position + "," + bs + "," + mWheelView.getVisibility() + "," + mWheelView.getAlpha());
        // A wheel faded to alpha 0 can still report scrolls, and this check keeps those from
        // changing the level.
        if (isWheelNotVsb()) {
            /** view不可见的时候, 不做任何操作*/
            return;
        }
        wheelSrollToInner(position, itemsContainer, bs);
    }

    @Override
    public void onWheelScrollFinish(int position, ViewGroup itemsContainer, float bs) {
        AppLog.log("onWheelScrollFinish position = " + position + ", scale = " + bs);
    }

    /**
     * Subclasses can override this to react to the new position. The base version only tells the
     * adapter which level is now current.
     */
    protected void wheelSrollToInner(int position, ViewGroup itemsContainer, float bs) {
        /** 磨皮值变化与滑轮变化联系在一起*/
        mWheelAdapter.setCurBeautyLevel(position);
    }

    /**
     * Visibility here is judged by alpha, not by getVisibility(). A wheel that is VISIBLE but has
     * alpha 0 counts as hidden, while a GONE wheel with alpha 1 counts as shown.
     */
    protected boolean isWheelNotVsb() {
        boolean isNotVsb = mWheelView.getAlpha() <= 0 ? true : false;
        return isNotVsb;
    }

    @Override
    public View getOnCreateView(ViewGroup container, Bundle savedInstanceState) {
        BestieActivity activity = getActivity();
        // This fails with a named message here, rather than later inside LayoutInflater.from.
        if (activity == null) {
            throw new NullPointerException(" getActivity() is null ");
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        return onCreateViewImpl(layoutInflater, container, savedInstanceState);
    }

    public void changeOrientation(int orientation) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
