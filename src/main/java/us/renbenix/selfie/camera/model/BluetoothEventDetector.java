/*
 * Turns key-down and key-up events into single, double and long clicks for one listener. onKeyDown
 * starts an event and, on repeated downs while held, fires a long click at 1500 ms; onKeyUp sorts
 * each release by the time since the first down. A quick release schedules a delayed message: the
 * click is single if the message fires first, or double if a second release comes while it is
 * pending. onBluetoothEvent and setBluetoothEventListener both reset the shared state.
 */
package us.renbenix.selfie.camera.model;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

public class BluetoothEventDetector {

	private static final int LONG_CLICK_TIME = 1500;

	private static final int SINGLE_CLICK_TIME = 500;

	private BluetoothEventListener mListener = null;

	private static final int MSG_KEY_UP = 2;

	int mKeyUpCount = 0;

	/**
	 * Long.MAX_VALUE means nothing is being timed, which makes the interval in onKeyUp negative.
	 */
	private long mEventBeginTime = Long.MAX_VALUE;

	boolean mEventBegin = false;

	private boolean mEndEvent = true;

	public void setBluetoothEventListener(BluetoothEventListener listener) {
		mListener = listener;
		mHandler.removeMessages(MSG_KEY_UP);
		mKeyUpCount = 0;
		mEventBeginTime = Long.MAX_VALUE;
		mEventBegin = false;
		mEndEvent = true;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the detector, so that
	 * thread needs one, and the delayed single click runs on it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case MSG_KEY_UP:
					if (mEventBegin) {
						mKeyUpCount = 0;
						mEventBegin = false;
						onBluetoothEvent(BluetoothEventListener.EVENT_SINGLE_CLICK);
					}
					break;

			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (!mEventBegin) {
			mEventBeginTime = System.currentTimeMillis();
			mEventBegin = true;
			mEndEvent = false;
			mKeyUpCount = 0;
		} else if (!mEndEvent) {
			if (mKeyUpCount == 0
					&& System.currentTimeMillis() - mEventBeginTime >= LONG_CLICK_TIME) {
				mEventBeginTime = Long.MAX_VALUE;
				mHandler.removeMessages(MSG_KEY_UP);
				onBluetoothEvent(BluetoothEventListener.EVENT_LONG_CLICK);
			}
		}

		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		long interval = System.currentTimeMillis() - mEventBeginTime;

		// After a long click from held repeats the time is Long.MAX_VALUE, so the release lands
		// here and only clears mEventBegin.
		if (interval < 0) {
			if (mEndEvent) {
				mEventBegin = false;
			}
			return false;
		}

		mKeyUpCount++;

		if (mEventBegin) {
			if (mKeyUpCount == 1) {
				//第一次keyup
				if (interval < SINGLE_CLICK_TIME) {
					//短时间内的keyup，启动KEY_UP消息处理
					mHandler.removeMessages(MSG_KEY_UP);
					// Example: down at 0 and up at 200 schedule the message for 700; a second down
					// and up before then give a double click, otherwise the message gives a single
					// click.
					mHandler.sendEmptyMessageDelayed(MSG_KEY_UP,
							SINGLE_CLICK_TIME);
				} else if (interval >= 1500) {
					mEventBegin = false;
					onBluetoothEvent(BluetoothEventListener.EVENT_LONG_CLICK);
				} else {
					// A first release between 500 and 1499 ms reports nothing and ends the event.
					mEventBegin = false;
					mEndEvent = true;
				}
			} else if (mKeyUpCount >= 2) {

				if (mHandler.hasMessages(MSG_KEY_UP)) {
					mEventBegin = false;
					onBluetoothEvent(BluetoothEventListener.EVENT_DOUBLE_CLICK);
				} else {
					mEventBegin = false;
				}
			}
			if (mEndEvent) {
				mEventBegin = false;
			}
		}
		return true;
	}

	final void onBluetoothEvent(int event) {
		mKeyUpCount = 0;
		mEndEvent = true;
		mEventBeginTime = Long.MAX_VALUE;
		mHandler.removeMessages(MSG_KEY_UP);
		if (mListener != null) {
			mListener.onBluetoothEvent(event);
		}
	}

	public interface BluetoothEventListener {
		int EVENT_SINGLE_CLICK = 1;

		int EVENT_DOUBLE_CLICK = 2;

		int EVENT_LONG_CLICK = 4;

		void onBluetoothEvent(int event);
	}
}
