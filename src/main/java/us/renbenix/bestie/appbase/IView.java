package us.renbenix.bestie.appbase;

import android.view.KeyEvent;

/**
 * A screen that its activity hands back, key and Bluetooth events to first. Each handle method
 * returns true when it consumed the event.
 */
public interface IView {

    boolean handleBackPressed();

    boolean handleOnKeyDown(int keyCode, KeyEvent event);

    boolean handleOnKeyUp(int keyCode, KeyEvent event);

    void handleBluetoothEvent(int event);

    void onUserInteraction();
}
