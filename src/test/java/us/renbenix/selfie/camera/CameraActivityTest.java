package us.renbenix.selfie.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.concurrent.Callable;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.camerasdk.core.impl.PGCameraManager;
import us.renbenix.common.network.HttpRequestQueue;
import us.renbenix.edit.sdk.core.IPGInstallCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;

@RunWith(RobolectricTestRunner.class)
@Config(application = CameraTestApp.class)
public class CameraActivityTest {
    ActivityController<? extends CameraActivity> controller;
    CameraActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // frames come as the clock moves on, so running animations don't keep the looper busy
        ShadowChoreographer.setPaused(true);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        PGCameraManager.destroy();
        PGCameraManager.setUseCamera2(false);
        PGCameraManager.getInstance().init(app);
        PGEditCoreAPI.init(app);
        HttpRequestQueue.init(app);
        ApplicationAdapter.getInstance().init(app);
        final boolean[] installed = new boolean[1];
        PGEditCoreAPI.installEffects(new IPGInstallCallback() {
            @Override
            public void onInstallStart() {
            }

            @Override
            public void onInstallFinish(int result) {
                installed[0] = true;
            }
        });
        waitFor(() -> installed[0]);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        PGCameraManager.destroy();
        PGCameraManager.setUseCamera2(true);
    }

    static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Runs the main looper until the condition holds; the camera and render threads run meanwhile. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }

    /** The camera device the screen has open, once its preview runs. */
    Camera camera() throws Exception {
        waitFor(() -> {
            Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
            Object bestieCamera = ReflectionHelpers.getField(presenter, "mBestieCamera");
            Object device = bestieCamera == null ? null : ReflectionHelpers.getField(bestieCamera, "mCameraDevice");
            return device != null && shadowOf(ReflectionHelpers.<Camera>callInstanceMethod(device, "getRaw")).isPreviewing()
                    && ReflectionHelpers.<Boolean>getField(presenter, "mIsPreviewStarted");
        });
        Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
        Object bestieCamera = ReflectionHelpers.getField(presenter, "mBestieCamera");
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(bestieCamera, "mCameraDevice"), "getRaw");
    }

    /** The camera draws a frame into the preview's texture. */
    void textureFrame() {
        PGGLSurfaceView view = (PGGLSurfaceView) activity.findViewById(R.id.image_display_view);
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(view.getSurfaceTexture())));
    }

    void open(Class<? extends CameraActivity> type) throws Exception {
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        camera();
        textureFrame();
        waitFor(() -> activity.findViewById(R.id.camera_blackview).getVisibility() == View.GONE);
    }

    @Test
    public void opensTheCameraAndRunsThePreviewThroughTheEngine() throws Exception {
        open(CameraActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.camera_open_mask).getVisibility());
        assertEquals("", PGEditCoreAPI.getEffectKey(activity));
    }
}
