/*
 * Runs camera focus as a message-driven state machine on the given Looper, with five states: idle,
 * focusing, focusing with capture on finish, success and fail. Touch, half-press, snap and
 * sensor-focus requests, plus focus results and timeouts, arrive as the message codes defined
 * here; each state decides how to react and where to go next. The states share this machine's
 * FocusManager and the single timeout runnable. The two focusing states post that runnable when
 * they are entered and remove it when they exit. The states can be looked up by name, so a caller
 * can choose the start state and read the current one back as a string.
 */
package us.renbenix.camerasdk.focus;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.common.log.AppLog;

final class FocusStateMachine extends StateMachine {

    private static final String TAG = "FocusStateMachine";

    public static final int MSG_TOUCH = 1;
    public static final int MSG_HALF_PRESS_DOWN = 2;
    public static final int MSG_HALF_PRESS_UP = 3;
    public static final int MSG_SNAP = 4;
    public static final int MSG_START_SENSOR_FOCUS = 5;

    public static final int MSG_FOCUS_SUCCESS = 7;
    public static final int MSG_FOCUS_FAIL = 8;
    public static final int MSG_FOCUSING_TIMEOUT = 9;
    public static final int MSG_CLEAR_FOCUS = 10;
    public static final int MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH = 11;
    public static final int MSG_ONLY_SUPPORT_METER_AREA = 12;
    /**
     * Not a message code: this is the delay in milliseconds (3 s) that the states pass to
     * sendMessageDelayed before MSG_CLEAR_FOCUS is delivered.
     */
    public static final int MSG_FOR_DELAY_DISMISS_FOCUS_VIEW_TIME = 3000;

    StateIdle mIdle = new StateIdle(this);
    StateFocusing mFocusing = new StateFocusing(this);
    StateFocusingSnapOnFinish mFocusingSnapOnFinish = new StateFocusingSnapOnFinish(this);
    StateSuccess mSuccess = new StateSuccess(this);
    StateFail mFail = new StateFail(this);

    FocusManager mFocusManager = null;

    /**
     * Maps each state's getName string to its instance, so the constructor can resolve the
     * initialState argument.
     */
    private Map<String, State> mStateMap = new HashMap<String, State>();

    public FocusStateMachine(String name, String initialState, FocusManager focusManager, Looper looper) {
        super(name, looper);
        mFocusManager = focusManager;
        AppLog.debug(TAG, "new focus state machine", new Object[0]);
        addState(mIdle);
        addState(mFocusing);
        addState(mFocusingSnapOnFinish);
        addState(mSuccess);
        addState(mFail);

        mStateMap.put("STATE_IDLE", mIdle);
        mStateMap.put("STATE_FOCUSING", mFocusing);
        mStateMap.put("STATE_FOCUSING_SNAP_ON_FINISH", mFocusingSnapOnFinish);
        mStateMap.put("STATE_SUCCESS", mSuccess);
        mStateMap.put("STATE_FAIL", mFail);

        // An unknown name, or a null one (HashMap.get returns null for it), falls back to idle, so
        // the machine always has a start state.
        State state = mStateMap.get(initialState);
        if (null != state) {
            setInitialState(state);
        } else {
            setInitialState(mIdle);
        }
    }

    /**
     * Returns one of the STATE_* names kept in mStateMap, for example "STATE_FOCUSING" while a
     * focus run is in progress.
     */
    public String getState() {
        return getCurrentState().getName();
    }

    // Posted while focusing; fires the timeout message if focusing takes too long.
    final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AppLog.error(TAG, "Post focusing timeout message", new Object[0]);
            sendMessage(obtainMessage(MSG_FOCUSING_TIMEOUT));
        }
    };

    @Override
    protected void onHalting() {
        // Wakes any thread waiting on this machine's monitor once the machine halts.
        AppLog.debug(TAG, "halting", new Object[0]);

        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Clears every queued message code and the timeout runnable. Without the last step, a timeout
     * posted by a focusing state could still fire after the queue was emptied.
     */
    public void removeAllPendingMessage() {
        AppLog.info(TAG, "removeAllPendingMessage", new Object[0]);
        getHandler().removeMessages(MSG_TOUCH);
        getHandler().removeMessages(MSG_HALF_PRESS_DOWN);
        getHandler().removeMessages(MSG_HALF_PRESS_UP);
        getHandler().removeMessages(MSG_SNAP);
        getHandler().removeMessages(MSG_START_SENSOR_FOCUS);
        getHandler().removeMessages(MSG_FOCUS_SUCCESS);
        getHandler().removeMessages(MSG_FOCUS_FAIL);
        getHandler().removeMessages(MSG_FOCUSING_TIMEOUT);
        getHandler().removeMessages(MSG_CLEAR_FOCUS);
        getHandler().removeMessages(MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH);
        getHandler().removeMessages(MSG_ONLY_SUPPORT_METER_AREA);
        getHandler().removeCallbacks(mTimeoutRunnable);
    }
}
