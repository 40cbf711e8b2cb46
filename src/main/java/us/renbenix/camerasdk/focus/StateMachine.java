package us.renbenix.camerasdk.focus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.common.log.AppLog;

/**
 * Runs states on a looper: each message goes to the current state's processMessage. A state
 * changes state with transitionTo, which takes effect after that message: the old state exits,
 * the new one enters, and messages it deferred are handled again, first, in the new state.
 */
abstract class StateMachine {
    private final String mName;
    private final Handler mHandler;
    private final List<Message> mDeferredMessages = new ArrayList<>();
    private State mInitialState;
    private State mCurrentState;
    private State mDestState;

    protected StateMachine(String name, Looper looper) {
        mName = name;
        mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg);
            }
        };
    }

    /**
     * States need no registering here: transitionTo is handed the state itself.
     */
    protected final void addState(State state) {
    }

    protected final void setInitialState(State state) {
        mInitialState = state;
    }

    /**
     * Enters the initial state.
     */
    public void start() {
        mCurrentState = mInitialState;
        mCurrentState.enter();
    }

    /**
     * Called when the machine halts; nothing to do by default.
     */
    protected void onHalting() {
    }

    final void processMessage(Message msg) {
        if (!mCurrentState.processMessage(msg)) {
            AppLog.debug(mName, "unhandled message " + msg.what + " in " + mCurrentState.getName());
        }
        boolean transitioned = false;
        while (mDestState != null) {
            transitioned = true;
            State dest = mDestState;
            mDestState = null;
            mCurrentState.exit();
            mCurrentState = dest;
            dest.enter();
        }
        if (transitioned) {
            for (int i = mDeferredMessages.size() - 1; i >= 0; i--) {
                mHandler.sendMessageAtFrontOfQueue(mDeferredMessages.get(i));
            }
            mDeferredMessages.clear();
        }
    }

    protected final IState getCurrentState() {
        return mCurrentState;
    }

    protected final void transitionTo(IState destState) {
        mDestState = (State) destState;
    }

    /**
     * Keeps a copy of msg to be handled again after the next state change.
     */
    protected final void deferMessage(Message msg) {
        Message copy = obtainMessage(msg.what);
        copy.copyFrom(msg);
        mDeferredMessages.add(copy);
    }

    public final Handler getHandler() {
        return mHandler;
    }

    public final Message obtainMessage(int what) {
        return Message.obtain(mHandler, what);
    }

    public final void sendMessage(int what) {
        mHandler.sendMessage(obtainMessage(what));
    }

    public final void sendMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    public final void sendMessageDelayed(int what, long delayMillis) {
        mHandler.sendMessageDelayed(obtainMessage(what), delayMillis);
    }

    public final void removeMessages(int what) {
        mHandler.removeMessages(what);
    }
}
