/*
 * Handles the state where focus is running and a capture must follow once it ends. On entry it
 * restarts the 5000 ms timeout. Success, failure and timeout all end in a capture and schedule the
 * view clear. Success hands its capture to the success state through MSG_SNAP; failure and timeout
 * capture directly.
 */
package us.renbenix.camerasdk.focus;

import android.os.Message;

import us.renbenix.common.log.AppLog;

class StateFocusingSnapOnFinish extends State {

    private static final String TAG = "FocusStateMachine";

    final FocusStateMachine machine;
    private String mName = "STATE_FOCUSING_SNAP_ON_FINISH";

    StateFocusingSnapOnFinish(FocusStateMachine m) {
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
        machine.getHandler().removeCallbacks(machine.mTimeoutRunnable);
        // The timer restarts on entry even when the machine comes from StateFocusing, so the
        // capture waits up to 5000 ms from this point.
        machine.getHandler().postDelayed(machine.mTimeoutRunnable, 5000);
    }

    @Override
    public void exit() {
        AppLog.debug(TAG, mName + "exit", new Object[0]);
        machine.getHandler().removeCallbacks(machine.mTimeoutRunnable);
    }

    @Override
    public boolean processMessage(Message msg) {
        boolean handled = HANDLED;
        AppLog.debug(TAG, "StateFocusingSnapOnFinish.processMessage what=" + msg.what, new Object[0]);

        switch (msg.what) {
            case FocusStateMachine.MSG_FOCUS_SUCCESS:
                // The capture is not taken here. The MSG_SNAP posted below is handled by the
                // success state, which calls capture.
                machine.mFocusManager.showFocusViewSuccess(false);
                machine.transitionTo(machine.mSuccess);
                // The clear is scheduled regardless of isShutterDownFocus, unlike in
                // StateFocusing.
                machine.sendMessageDelayed(FocusStateMachine.MSG_CLEAR_FOCUS, FocusStateMachine.MSG_FOR_DELAY_DISMISS_FOCUS_VIEW_TIME);
                machine.sendMessage(machine.obtainMessage(FocusStateMachine.MSG_SNAP));
                break;
            case FocusStateMachine.MSG_FOCUS_FAIL:
                machine.mFocusManager.showFocusViewFail(FocusManager.REASON_AUTO_FOCUS_FAILED);
                // A failed focus still produces a capture, taken before the move to the fail
                // state.
                machine.mFocusManager.capture();
                machine.transitionTo(machine.mFail);
                machine.sendMessageDelayed(FocusStateMachine.MSG_CLEAR_FOCUS, FocusStateMachine.MSG_FOR_DELAY_DISMISS_FOCUS_VIEW_TIME);
                break;
            case FocusStateMachine.MSG_FOCUSING_TIMEOUT:
                // The pending auto focus is cancelled before the failure is shown.
                machine.mFocusManager.cancelAutoFocus();
                // The focus view shows the timeout, and capture still proceeds.
                machine.mFocusManager.showFocusViewFail(FocusManager.REASON_AUTO_FOCUS_TIMEOUT);
                machine.mFocusManager.capture();
                machine.transitionTo(machine.mFail);
                machine.sendMessageDelayed(FocusStateMachine.MSG_CLEAR_FOCUS, FocusStateMachine.MSG_FOR_DELAY_DISMISS_FOCUS_VIEW_TIME);
                break;
            default:
                // Touch, half-press and snap messages are not handled in this state.
                handled = NOT_HANDLED;
                break;
        }
        return handled;
    }
}
