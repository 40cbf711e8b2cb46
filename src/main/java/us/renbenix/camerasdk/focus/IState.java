/*
 * The contract every focus state keeps: process a message and say whether it was handled, give a
 * name, and run enter and exit hooks.
 */
package us.renbenix.camerasdk.focus;

import android.os.Message;

interface IState {
    public static final boolean HANDLED = true;
    public static final boolean NOT_HANDLED = false;

    public boolean processMessage(Message msg);

    public String getName();

    public void enter();

    public void exit();
}
