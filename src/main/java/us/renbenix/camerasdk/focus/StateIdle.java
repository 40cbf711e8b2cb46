/*
 * Handles the resting focus state, which turns user and sensor requests into focus runs. Touches
 * set the focus area from msg.arg1 and msg.arg2 and start auto focus. In touch-snap mode they lead
 * to the capture-on-finish state, or to an immediate capture. Half-press and sensor requests focus
 * only when the FocusManager says it is needed, and snap requests capture at once. Entering this
 * state drops any pending view clear.
 */
package us.renbenix.camerasdk.focus;

import android.os.Message;

import us.renbenix.common.log.AppLog;

class StateIdle extends State {

    private static final String TAG = "FocusStateMachine";

    final FocusStateMachine machine;
    private String mName = "STATE_IDLE";

    StateIdle(FocusStateMachine m) {
        machine = m;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void enter() {
        // A MSG_CLEAR_FOCUS scheduled by an earlier success or fail is removed. Otherwise it could
        // reach the success state of a later cycle and end that cycle early.
        machine.removeMessages(FocusStateMachine.MSG_CLEAR_FOCUS);
        AppLog.debug(TAG, mName + "enter", new Object[0]);
    }

    @Override
    public void exit() {
        AppLog.debug(TAG, mName + "exit", new Object[0]);
    }

    @Override
    public boolean processMessage(Message msg) {
        boolean handled = HANDLED;
        AppLog.debug(TAG, "StateIdle.processMessage what=" + msg.what, new Object[0]);

        switch (msg.what) {
            case FocusStateMachine.MSG_TOUCH:
                // Normal touch: auto focus runs only when needAutoFocusCall is true. The touch
                // point (arg1, arg2) becomes the focus area before focusing starts.
                if (!machine.mFocusManager.isTouchSnap()) {
                    if (machine.mFocusManager.needAutoFocusCall()) {
                        machine.mFocusManager.setFocusArea(msg.arg1, msg.arg2);
                        machine.mFocusManager.autoFocus();
                        machine.transitionTo(machine.mFocusing);
                    }
                } else {

                    AppLog.info(TAG, "mFocusManager.needAutoFocusCall() = " + machine.mFocusManager.getFocusMode() + "/" + machine.mFocusManager.needAutoFocusCall(), new Object[0]);
                    // Touch-snap mode: focus first, then the capture-on-finish state takes the
                    // picture.
                    if (machine.mFocusManager.needAutoFocusCall()) {
                        machine.mFocusManager.setFocusArea(msg.arg1, msg.arg2);
                        machine.mFocusManager.showFocusViewStart();
                        machine.mFocusManager.autoFocus();
                        machine.transitionTo(machine.mFocusingSnapOnFinish);
                    } else {
                        // When no auto-focus call is needed, the capture is immediate only if the
                        // focus mode is null or 0. Any other mode drops the touch.
                        if (machine.mFocusManager.getFocusMode() != null && machine.mFocusManager.getFocusMode().intValue() != 0) {
                            break;
                        }
                        machine.mFocusManager.capture();
                    }
                }

                break;
            case FocusStateMachine.MSG_HALF_PRESS_DOWN:
            case FocusStateMachine.MSG_START_SENSOR_FOCUS:
                // Half press and sensor focus share one path. They do nothing unless needFocus is
                // true.
                if (machine.mFocusManager.needFocus()) {
                    machine.transitionTo(machine.mFocusing);
                    machine.mFocusManager.autoFocus();
                }
                break;
            case FocusStateMachine.MSG_SNAP:
                // Snap from idle captures without any focus run.
                machine.mFocusManager.capture();
                break;
            case FocusStateMachine.MSG_NOT_SUPPORT_FOCUS_METER_AREA_TOUCH:
                // Same flow as MSG_TOUCH, except that setFocusArea is never called, because this
                // message is for devices without focus or meter areas.
                if (!machine.mFocusManager.isTouchSnap()) {
                    if (machine.mFocusManager.needAutoFocusCall()) {
                        machine.mFocusManager.autoFocus();
                        machine.transitionTo(machine.mFocusing);
                    }
                    // The failure is shown even when focusing was started just above.
                    machine.mFocusManager.showFocusViewFail(FocusManager.REASON_NOT_SUPPORT_AUTO_FOCUS);
                } else {
                    if (machine.mFocusManager.needAutoFocusCall()) {
                        machine.mFocusManager.showFocusViewStart();
                        machine.mFocusManager.autoFocus();
                        machine.transitionTo(machine.mFocusingSnapOnFinish);
                    } else {
                        if (machine.mFocusManager.getFocusMode() != null && machine.mFocusManager.getFocusMode().intValue() != 0) {
                            break;
                        }
                        machine.mFocusManager.capture();
                    }
                }
                break;
            case FocusStateMachine.MSG_ONLY_SUPPORT_METER_AREA:
                // Shows the meter-area-only notice, then sets the area and focuses without leaving
                // idle. No timeout is armed, and a result that later arrives in idle is not
                // handled.
                if (!machine.mFocusManager.isTouchSnap()) {
                    machine.mFocusManager.showFocusViewFail(FocusManager.REASON_ONLY_SUPPORT_METER_AREA);
                    machine.mFocusManager.setFocusArea(msg.arg1, msg.arg2);
                    machine.mFocusManager.autoFocus();
                } else {
                    // In touch-snap mode the capture is immediate, with no focus run.
                    machine.mFocusManager.capture();
                }
                break;
            default:
                handled = NOT_HANDLED;
                break;
        }

        return handled;
    }
}
