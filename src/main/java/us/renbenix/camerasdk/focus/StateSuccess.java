/*
 * Handles the state after a successful focus. On entry it records success and the finish time. New
 * focus requests go back through idle, and snap requests capture while the machine stays here.
 * MSG_CLEAR_FOCUS returns the machine to idle unless shutter-down focus is active.
 */
package us.renbenix.camerasdk.focus;

import android.os.Message;

import us.renbenix.common.log.AppLog;

class StateSuccess extends State {

    private static final String TAG = "FocusStateMachine";

    final FocusStateMachine machine;
    private String mName = "STATE_SUCCESS";

    StateSuccess(FocusStateMachine m) {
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
            machine.mFocusManager.setFocusSuccess(true);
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
        AppLog.debug(TAG, "StateSuccess.processMessage what=" + msg.what, new Object[0]);

        switch (msg.what) {
            case FocusStateMachine.MSG_TOUCH:
            case FocusStateMachine.MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH:
            case FocusStateMachine.MSG_ONLY_SUPPORT_METER_AREA:
                // The message is deferred and the machine moves to idle, so the new touch or half
                // press starts a fresh cycle from there.
                machine.deferMessage(msg);
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_HALF_PRESS_DOWN:
                machine.deferMessage(msg);
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_HALF_PRESS_UP:
                machine.mFocusManager.cancelAutoFocus();
                machine.transitionTo(machine.mIdle);
                break;
            case FocusStateMachine.MSG_SNAP:
                // The capture-on-finish state reaches its capture through this case, by posting
                // MSG_SNAP after its move here.
                if (machine.mFocusManager != null) {
                    machine.mFocusManager.capture();
                }
                break;
            case FocusStateMachine.MSG_START_SENSOR_FOCUS:
                // A new message is sent after the transition instead of being deferred, so idle
                // receives it from the end of the queue.
                machine.transitionTo(machine.mIdle);
                machine.sendMessage(machine.obtainMessage(FocusStateMachine.MSG_START_SENSOR_FOCUS));
                break;
            case FocusStateMachine.MSG_CLEAR_FOCUS:
                AppLog.info(TAG, "clear focus view = " + machine.mFocusManager.isShutterDownFocus(), new Object[0]);
                // With shutter-down focus the message is consumed, and the machine stays in
                // success with auto focus still active.
                if (!machine.mFocusManager.isShutterDownFocus()) {
                    machine.mFocusManager.cancelAutoFocus();
                    machine.transitionTo(machine.mIdle);
                }
                break;
            default:
                handled = NOT_HANDLED;
                break;
        }
        return handled;
    }
}
