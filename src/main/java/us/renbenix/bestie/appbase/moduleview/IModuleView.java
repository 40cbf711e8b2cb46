/*
 * Declares the contract for a screen module hosted in a BestieActivity container: lifecycle
 * callbacks, add and remove notices, activity attach and detach, view creation and lookup, and
 * hooks for back, key, orientation and Bluetooth events. BaseModuleView implements it and
 * ModuleManagerImpl drives it.
 */
package us.renbenix.bestie.appbase.moduleview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.appbase.BestieActivity;

public interface IModuleView {

    void onCreate();

    void onAdd();

    void onRemove();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setArguments(Bundle arguments);

    void attachActivity(BestieActivity activity);

    void detachActivity();

    View getOnCreateView(ViewGroup container, Bundle b);

    View getView();

    boolean handleBackPressed();

    boolean handleOnKeyDown(int keyCode, KeyEvent event);

    boolean handleOnKeyUp(int keyCode, KeyEvent event);

    void onOrientationChanged(int orientation);
    
    void handleBluetoothEvent(int event);

}
