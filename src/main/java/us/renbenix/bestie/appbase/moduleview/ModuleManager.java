/*
 * Abstract host API that binds modules to an activity and its container view, forwards activity
 * lifecycle stages to them, and adds or removes module views.
 */
package us.renbenix.bestie.appbase.moduleview;

import android.os.Bundle;
import android.view.ViewGroup;

import us.renbenix.bestie.appbase.BestieActivity;

public abstract class ModuleManager {

    public abstract void attachActivity(BestieActivity activity, ViewGroup container);

    public abstract void dispatchStart();

    public abstract void dispatchResume();

    public abstract void dispatchPause();

    public abstract void dispatchStop();

    public abstract void dispatchDestroy();

    public abstract void detachActivity();

    public abstract void add(IModuleView moduleView, Bundle b);

    public abstract void remove(IModuleView moduleView);

}
