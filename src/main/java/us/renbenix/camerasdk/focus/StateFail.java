/*
 * Handles the state after a focus run has failed. On entry it records the failure and the finish
 * time with the FocusManager. After that, almost every new request leads back to idle. Requests
 * that need work from idle are deferred so that idle acts on them, while release and clear
 * requests only cancel auto focus.
 */
package us.renbenix.camerasdk.focus;

import android.os.Message;

import us.renbenix.common.log.AppLog;

class StateFail extends State {

    private static final String TAG = "FocusStateMachine";

    final FocusStateMachine machine;
    private String mName = "STATE_FAIL";

    StateFail(FocusStateMachine m) {
        machine = m;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void enter() {
        AppLog.debug(TAG, mName + "enter", new Object[0]);
        if (machine.mFocusManager != null) {
            machine.mFocusManager.setFocusSuccess(false);
            machine.mFocusManager.setFocusFinishTime(System.currentTimeMillis());
        }
    }

    @Override
    public void exit() {
        AppLog.debug(TAG, mName + "exit", new Object[0]);
    }

    @Override
    public boolean processMessage(Message msg) {
        boolean handled = HANDLED;
        AppLog.debug(TAG, "StateFail.processMessage what=" + msg.what, new Object[0]);

        switch (msg.what) {
            case FocusStateMachine.MSG_TOUCH:
            case FocusStateMachine.MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH:
            case FocusStateMachine.MSG_ONLY_SUPPORT_METER_AREA:
                // The message is deferred and the machine moves to idle, so the request is handled
                // after the transition instead of being dropped in the fail state.
                machine.deferMessage(msg);
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_HALF_PRESS_DOWN:
                machine.deferMessage(msg);
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_HALF_PRESS_UP:
                // Releasing the half press ends the failed cycle. Nothing is re-queued.
                machine.mFocusManager.cancelAutoFocus();
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_SNAP:
                machine.deferMessage(msg);
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_START_SENSOR_FOCUS:
                // Instead of being deferred, a fresh MSG_START_SENSOR_FOCUS is sent. It joins the
                // end of the queue and reaches idle after the transition.
                machine.transitionTo(machine.mIdle);
                machine.sendMessage(machine.obtainMessage(FocusStateMachine.MSG_START_SENSOR_FOCUS));
                break;
            case FocusStateMachine.MSG_CLEAR_FOCUS:
                machine.mFocusManager.cancelAutoFocus();
                machine.transitionTo(machine.mIdle);
                break;
            default:
                // Focus results and timeouts that arrive late, for example MSG_FOCUS_SUCCESS, are
                // reported as not handled here.
                handled = NOT_HANDLED;
                break;
        }
        return handled;
    }
}
