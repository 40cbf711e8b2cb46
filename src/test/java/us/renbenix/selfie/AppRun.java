package us.renbenix.selfie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import com.android.volley.RequestQueue;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import example.servers.LocalServers;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.camerasdk.core.impl.PGCameraManager;
import us.renbenix.common.network.HttpRequestQueue;
import us.renbenix.selfie.module.home.MainActivity;
import us.renbenix.selfie.resource.ResourceConfig;
import us.renbenix.selfie.resource.ResourceService;

/**
 * What the shell's tests share: the app as Robolectric starts it from the manifest, the server
 * stand-in, and waiting for work that runs off the main thread.
 */
public final class AppRun {

    private AppRun() {
    }

    public static BestieApplication app() {
        return (BestieApplication) RuntimeEnvironment.getApplication();
    }

    /** The user has been through the guide, which stores the version it was shown for. */
    public static void pastTheGuide() {
        BestieAppPreference.setAppVersion(app(), AppUtils.getAppVersionCode(app()));
    }

    /** The packs the guide installs (filters, lenses, decals), as a user past it has them. */
    public static void guidePacks() throws Exception {
        ResourceService.getInstance().startInstall();
        await(() -> ResourceConfig.isAllInstallSucceed(app()));
    }

    /**
     * The device's cameras, back and front. The app's start picked camera2, whose Robolectric
     * shadows deliver no frames: the camera manager picks again, Camera1. noCameras() undoes it.
     */
    public static void cameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
        PGCameraManager.destroy();
        PGCameraManager.setUseCamera2(false);
        PGCameraManager.getInstance().init(app());
    }

    public static void noCameras() {
        PGCameraManager.destroy();
        PGCameraManager.setUseCamera2(true);
    }

    /** A user past the guide comes home from a screen of the app (its home button). */
    public static ActivityController<MainActivity> home() {
        pastTheGuide();
        app().startMain(app(), Intent.FLAG_ACTIVITY_NEW_TASK, null);
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
    }

    /**
     * Starts the server stand-in over the data root, as a run does. The request queue of an
     * earlier test's application goes first, as it would with its process: Robolectric drops what
     * the main looper held when that test ended, so requests left open there would hold back the
     * same requests of this one.
     */
    public static LocalServers servers(File root) throws Exception {
        Field queue = HttpRequestQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        }
        return LocalServers.start(root);
    }

    /** Runs the main looper (a frame at a time) until the condition holds; fails after 30 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The next activity the app was asked to start (from any of its screens), or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The class the intent starts. */
    public static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
