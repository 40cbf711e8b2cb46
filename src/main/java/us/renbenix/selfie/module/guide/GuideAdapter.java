/*
 * Pager adapter for guide pages; subclasses build each page view in createItem. The view made for
 * each position is kept in mLoopArray, so destroyItem removes exactly that view from the
 * container. The page count is the static GUIDE_COUNT. Each constructor call sets it to 1, so the
 * array has one slot and getCount returns 1 unless GUIDE_COUNT is changed later.
 */
package us.renbenix.selfie.module.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class GuideAdapter extends PagerAdapter {

	public static int GUIDE_COUNT = 0;

	private Context mContext;
	private View[] mLoopArray;
	private View.OnClickListener mOnClickListener;

	public GuideAdapter(Context context) {
		GUIDE_COUNT = 1;
		this.mContext = context;
		mLoopArray = new View[GUIDE_COUNT];
	}

	@Override
	public int getCount() {
		return GUIDE_COUNT;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes only a view the adapter still holds. Clearing the slot makes a repeat call for
		// the same position do nothing.
		if (mLoopArray[position] != null) {
			container.removeView(mLoopArray[position]);
			mLoopArray[position] = null;
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mLoopArray[position] = createItem(position);
		container.addView(view);
		return view;
	}

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

	protected View.OnClickListener getClickListener() {
		return mOnClickListener;
	}

	protected Context getContext() {
		return mContext;
	}

	protected abstract View createItem(int position);

	protected abstract void instantiateGuide(View view, int position);

	/**
	 * Empty hooks that GuideFragment calls (startLoading, stopLoading, clearContent) for
	 * subclasses to override.
	 */
	public void startLoading(){

    }

    public void stopLoading(){

    }

    protected void clearContent(){

    }
}
