/*
 * Handles the state while an auto-focus run is in progress. Entering it shows the focus-start view
 * and arms a 5000 ms timeout. A success or fail result moves the machine to the matching state, a
 * half-press release or the timeout returns it to idle, and a snap request switches it to the
 * capture-on-finish state.
 */
package us.renbenix.camerasdk.focus;

import android.os.Message;

import us.renbenix.common.log.AppLog;

class StateFocusing extends State {

    private static final String TAG = "FocusStateMachine";

    final FocusStateMachine machine;
    private String mName = "STATE_FOCUSING";

    StateFocusing(FocusStateMachine m) {
        machine = m;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void enter() {

        AppLog.debug(TAG, mName + "enter", new Object[0]);
        AppLog.error(TAG, "Set timeout handler", new Object[0]);
        // Any pending timeout is removed before a new one is posted, so only one runnable is
        // queued at a time.
        machine.getHandler().removeCallbacks(machine.mTimeoutRunnable);
        machine.mFocusManager.showFocusViewStart();
        AppLog.error(TAG, "show focus view start", new Object[0]);
        // If MSG_FOCUS_SUCCESS or MSG_FOCUS_FAIL has not arrived within 5000 ms, mTimeoutRunnable
        // sends MSG_FOCUSING_TIMEOUT.
        machine.getHandler().postDelayed(machine.mTimeoutRunnable, 5000);
    }

    @Override
    public void exit() {
        AppLog.debug(TAG, mName + "exit", new Object[0]);
        // Removing the runnable here keeps a stale timeout from reaching the next state. When the
        // machine moves to the capture-on-finish state, that state posts a new 5000 ms timer, so
        // the wait starts over.
        machine.getHandler().removeCallbacks(machine.mTimeoutRunnable);
    }

    @Override
    public boolean processMessage(Message msg) {
        boolean handled = HANDLED;
        AppLog.debug(TAG, "StateFocusing.processMessage what=" + msg.what, new Object[0]);

        switch (msg.what) {
            case FocusStateMachine.MSG_TOUCH:
            case FocusStateMachine.MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH:
                // A touch during focusing matters only in touch-snap mode, where it asks for a
                // capture once focus finishes. Otherwise the touch is consumed and ignored.
                if (machine.mFocusManager.isTouchSnap()) {
                    machine.transitionTo(machine.mFocusingSnapOnFinish);
                }
                break;
            case FocusStateMachine.MSG_HALF_PRESS_DOWN:
                // Consumed with no effect, because focus is already running.
                break;
            case FocusStateMachine.MSG_HALF_PRESS_UP:
                machine.mFocusManager.cancelAutoFocus();
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_SNAP:
                machine.transitionTo(machine.mFocusingSnapOnFinish);
                break;
            case FocusStateMachine.MSG_FOCUS_SUCCESS:
            case FocusStateMachine.MSG_FOCUS_FAIL:
                if (msg.what == FocusStateMachine.MSG_FOCUS_SUCCESS) {
                    machine.mFocusManager.showFocusViewSuccess(false);
                    machine.transitionTo(machine.mSuccess);
                } else {
                    machine.mFocusManager.showFocusViewFail(FocusManager.REASON_AUTO_FOCUS_FAILED);
                    machine.transitionTo(machine.mFail);
                }
                // With shutter-down focus the result view stays on screen. Otherwise
                // MSG_CLEAR_FOCUS is scheduled 3000 ms later to dismiss it.
                if (!machine.mFocusManager.isShutterDownFocus()) {
                    machine.sendMessageDelayed(FocusStateMachine.MSG_CLEAR_FOCUS, FocusStateMachine.MSG_FOR_DELAY_DISMISS_FOCUS_VIEW_TIME);
                }
                break;
            case FocusStateMachine.MSG_FOCUSING_TIMEOUT:
                // Unlike the capture-on-finish state, a timeout here shows no failure view and
                // leads to no capture. It only cancels focus and returns to idle.
                machine.mFocusManager.cancelAutoFocus();
                machine.transitionTo(machine.mIdle);
                break;
            default:
                handled = NOT_HANDLED;
                break;
        }
        return handled;
    }
}
