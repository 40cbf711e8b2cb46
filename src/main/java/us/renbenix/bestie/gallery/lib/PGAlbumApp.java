package us.renbenix.bestie.gallery.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import us.renbenix.bestie.gallery.data.DataManager;

/**
 * The host of the album data: a context, its data manager and the pool that loads off the main
 * thread. The album activity is the host.
 */
public interface PGAlbumApp {

    Context getAndroidContext();

    DataManager getDataManager();

    AlbumThreadPool getAlbumThreadPool();

    ContentResolver getContentResolver();

    Resources getResources();

    Looper getMainLooper();
}
