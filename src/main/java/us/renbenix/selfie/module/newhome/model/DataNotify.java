/*
 * Keeps one ContentObserver per uri, shared by every listener registered for that uri. The first
 * registration for a uri creates the observer and registers it with the application's content
 * resolver; removing the last listener unregisters it and drops it from the map. On each change
 * every listener of that uri is called with whether the uri is the video uri.
 */
package us.renbenix.selfie.module.newhome.model;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.renbenix.selfie.module.newhome.model.bean.LocalVideoConstants;

/**
 * Tells its listeners when the media behind a content uri changes, on the main thread.
 */
public class DataNotify {

    public interface IDataChangeListener {
        void dataChanged(boolean isVideo);
    }

    private final Application mApplication;
    private final Map<Uri, Observer> mObservers = new HashMap<Uri, Observer>();

    public DataNotify(Application application) {
        mApplication = application;
    }

    public void registerChangeNotifier(Uri uri, IDataChangeListener listener) {
        // Lookup uses Uri equality, so equal uris built separately share one observer.
        Observer observer = mObservers.get(uri);
        if (observer == null) {
            observer = new Observer(LocalVideoConstants.URI_VIDEO.equals(uri));
            mObservers.put(uri, observer);
            // true makes changes to any uri below this one notify as well.
            mApplication.getContentResolver().registerContentObserver(uri, true, observer);
        }
        // No duplicate check: a listener added twice hears each change twice, and one unregister
        // call removes only one copy.
        observer.listeners.add(listener);
    }

    public void unRegisterChangeNotifier(Uri uri, IDataChangeListener listener) {
        Observer observer = mObservers.get(uri);
        if (observer != null) {
            observer.listeners.remove(listener);
            if (observer.listeners.isEmpty()) {
                mApplication.getContentResolver().unregisterContentObserver(observer);
                mObservers.remove(uri);
            }
        }
    }

    private static class Observer extends ContentObserver {
        final List<IDataChangeListener> listeners = new ArrayList<IDataChangeListener>();
        private final boolean isVideo;

        Observer(boolean isVideo) {
            // The main-looper Handler makes onChange, and so every dataChanged call, run on the
            // main thread.
            super(new Handler(Looper.getMainLooper()));
            this.isVideo = isVideo;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Iterates over a copy, so a listener may unregister itself during the callback
            // without a ConcurrentModificationException.
            for (IDataChangeListener listener : new ArrayList<IDataChangeListener>(listeners)) {
                listener.dataChanged(isVideo);
            }
        }
    }
}
