/*
 * Exercises PGCameraManager over Robolectric: the Camera1 path with two shadow cameras covers
 * listing, characteristics, preview frames, request keys mapped onto Camera.Parameters, still
 * capture and touch focus, and one test covers the camera2 path over a shadow CameraManager. Most
 * tests call startPreview, which opens a camera, configures a session with a preview surface, an
 * NV21 reader and a JPEG reader, and leaves the device, session and JPEG reader in fields. The
 * frames, pictures and results lists collect what the readers and the recorder callback receive
 * through the main-looper handler, so nothing arrives until idle() runs the looper. setUp and
 * tearDown destroy the manager and switch setUseCamera2, so every test inits afresh on Camera1 and
 * camera2 is switched back on afterwards.
 */
package us.renbenix.camerasdk.core.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureResult;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.support.PGImageReader;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.exception.PGCameraAccessException;
import us.renbenix.camerasdk.focus.FocusManager;
import us.renbenix.camerasdk.focus.IAutoFocusCallBack;

/**
 * The Camera1 path of PGCameraManager over Robolectric's ShadowCamera: camera 0 faces back,
 * camera 1 front.
 */
@RunWith(RobolectricTestRunner.class)
public class PGCameraManagerTest {
    final PGCameraManager manager = PGCameraManager.getInstance();
    /**
     * Every camera, session and reader callback is posted here, so each step that expects a
     * callback must be followed by idle().
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onOpened, so it stays null until the looper has run after openCamera.
     */
    CameraDeviceImpl1 device;
    PGCameraSession session;
    PGImageReader jpegReader;
    final List<byte[]> frames = new ArrayList<>();
    final List<byte[]> pictures = new ArrayList<>();
    final List<PGCaptureResult> results = new ArrayList<>();

    /**
     * Records every completed capture result; the tests count these to check that each frame or
     * still shot yields exactly one result.
     */
    final PGCameraSession.CaptureCallback recorder = new PGCameraSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(PGCameraSession session, PGCaptureRequest request, PGCaptureResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        // The shadow camera infos are registered before init so that the manager sees both
        // cameras: id 0 faces back with orientation 90, id 1 faces front with 270.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // Destroying first clears a manager left initialised by an earlier test, and the Camera1
        // switch must be set before init picks the implementation.
        PGCameraManager.destroy();
        PGCameraManager.setUseCamera2(false);
        manager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        PGCameraManager.destroy();
        // Restores the camera2 switch so tests elsewhere in the run see it on.
        PGCameraManager.setUseCamera2(true);
    }

    static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    /**
     * Opens the camera and configures a session as the camera screen does: a preview texture, a
     * reader for the NV21 preview frames and one for JPEG pictures.
     */
    PGCaptureRequest.Builder startPreview(String cameraId) throws Exception {
        // The state callback only runs on the handler, hence the idle() before device is used.
        manager.openCamera(cameraId, new PGCameraDevice.PGCameraStateCallback() {
            @Override
            public void onOpened(PGCameraDevice cameraDevice) {
                device = (CameraDeviceImpl1) cameraDevice;
            }

            @Override
            public void onError(PGCameraDevice cameraDevice, int error) {
            }
        }, handler);
        idle();
        // Texture name 0 is enough for a shadow SurfaceTexture; the 640x480 preview matches the
        // NV21 reader and the frame size used in the tests.
        PGSurface preview = new PGSurface(new SurfaceTexture(0), 640, 480);
        // Holds up to four 640x480 NV21 images; the listener copies each image's bytes into
        // frames.
        PGImageReader reader = PGImageReader.newInstance(640, 480, ImageFormat.NV21, 4);
        reader.setOnImageAvailableListener(new PGImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(PGImageReader imageReader) {
                frames.add(imageReader.acquireNextImage().getBytes());
            }
        }, handler);
        // The JPEG reader's 800x600 size is what still capture is expected to set as the camera's
        // picture size.
        jpegReader = PGImageReader.newInstance(800, 600, ImageFormat.JPEG, 2);
        jpegReader.setOnImageAvailableListener(new PGImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(PGImageReader imageReader) {
                pictures.add(imageReader.acquireNextImage().getBytes());
            }
        }, handler);
        // The preview request targets the preview and the NV21 reader only; the JPEG reader is
        // part of the session but is reached only by still-capture requests.
        PGCaptureRequest.Builder builder = device.createCaptureRequest(PGCameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(preview);
        builder.addTarget(reader.getSurface());
        device.createCaptureSession(Arrays.asList(preview, reader.getSurface(), jpegReader.getSurface()), new PGCameraSession.PGSessionStateCallback() {
            @Override
            public void onConfigured(PGCameraSession configured) {
                session = configured;
            }

            @Override
            public void onConfigureFailed(PGCameraSession configured) {
            }
        }, handler);
        // Runs onConfigured so that session is set before the builder is returned.
        idle();
        return builder;
    }

    static void idle() {
        // Runs only the tasks already due and does not move the clock, so timed tasks such as the
        // focus timeout stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFrontAndBackCamerasAndHandsOnPreviewFrames() throws Exception {
        assertArrayEquals(new String[]{"0", "1"}, manager.getCameraIdList());
        // Camera1's back camera is reported as 1 and the front as 0, the same values camera2 uses
        // for LENS_FACING, as the camera2 test below also shows for a front camera.
        assertEquals(1, manager.getCameraCharacteristics("0").get(PGCameraCharacteristics.LENS_FACING).intValue());
        PGCameraCharacteristics front = manager.getCameraCharacteristics("1");
        assertEquals(0, front.get(PGCameraCharacteristics.LENS_FACING).intValue());
        assertEquals(270, front.get(PGCameraCharacteristics.SENSOR_ORIENTATION).intValue());
        // The front camera's preview sizes are listed from smallest to largest.
        assertEquals(Arrays.asList(new PGSize(320, 240), new PGSize(640, 480)),
                Arrays.asList(front.get(PGCameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class)));
        assertEquals(new PGSize(800, 600),
                front.get(PGCameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG)[2]);

        PGCaptureRequest.Builder builder = startPreview("1");
        assertEquals("1", device.getId());
        // Starting the repeating request is what puts the raw camera into preview, checked right
        // after.
        session.setRepeatingRequest(builder.build(), recorder, handler);
        ShadowCamera camera = shadowOf(device.getRaw());
        assertTrue(camera.isPreviewing());
        // 640 * 480 * 3 / 2 = 460800 bytes is one NV21 frame at 12 bits per pixel; marking byte 7
        // shows the bytes reach the reader unchanged.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        frame[7] = 42;
        camera.invokePreviewCallback(frame);
        idle();
        assertEquals(1, frames.size());
        assertArrayEquals(frame, frames.get(0));
        // One preview frame produced exactly one capture result for the repeating request.
        assertEquals(1, results.size());
    }

    @Test
    public void captureRequestKeysReachTheCameraParameters() throws Exception {
        PGCaptureRequest.Builder builder = startPreview("0");
        // Values go in as numbers and are checked below as Camera1 strings: AF mode 2 becomes
        // "macro", and with AE mode 1 the flash mode 2 becomes "torch".
        builder.set(PGCaptureRequest.CONTROL_AF_MODE, 2);
        builder.set(PGCaptureRequest.CONTROL_AE_MODE, 1);
        builder.set(PGCaptureRequest.FLASH_MODE, 2);
        builder.set(PGCaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 3);
        // Camera1 takes its preview fps range in thousandths of a frame per second, so (10, 30) is
        // read back as 10000 and 30000.
        builder.set(PGCaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new PGRange<>(10, 30));
        PGCaptureRequest request = builder.build();
        session.setRepeatingRequest(request, null, handler);

        // The parameters are read with no idle(), so setRepeatingRequest must apply them to the
        // raw camera at once.
        Camera.Parameters parameters = device.getRaw().getParameters();
        assertEquals("macro", parameters.getFocusMode());
        assertEquals("torch", parameters.getFlashMode());
        assertEquals(3, parameters.getExposureCompensation());
        int[] fps = new int[2];
        parameters.getPreviewFpsRange(fps);
        assertArrayEquals(new int[]{10000, 30000}, fps);
        // The built request still reports the values as set, apart from any Camera1 conversion.
        assertEquals(2, request.get(PGCaptureRequest.FLASH_MODE).intValue());
        assertEquals(10, request.get(PGCaptureRequest.CONTROL_AE_TARGET_FPS_RANGE).getLower().intValue());
    }

    @Test
    public void flashFollowsTheAeModeUnlessAeLeavesTheFlashFree() throws Exception {
        PGCaptureRequest.Builder builder = startPreview("0");
        // With AE mode 2 the same flash mode 2 that gave "torch" under AE mode 1 yields "auto", so
        // the AE mode decides the flash.
        builder.set(PGCaptureRequest.CONTROL_AE_MODE, 2);
        builder.set(PGCaptureRequest.FLASH_MODE, 2);
        session.setRepeatingRequest(builder.build(), null, handler);
        assertEquals("auto", device.getRaw().getParameters().getFlashMode());
    }

    @Test
    public void stillCaptureHandsTheJpegToItsReader() throws Exception {
        PGCaptureRequest.Builder preview = startPreview("0");
        session.setRepeatingRequest(preview.build(), null, handler);
        PGCaptureRequest.Builder picture = device.createCaptureRequest(PGCameraDevice.TEMPLATE_STILL_CAPTURE);
        // The still request targets only the JPEG reader, so the picture must not reach the NV21
        // frames list.
        picture.addTarget(jpegReader.getSurface());
        session.capture(picture.build(), recorder, handler);
        idle();
        assertEquals(1, pictures.size());
        assertEquals(1, results.size());
        // The picture size set on the raw camera comes from the 800x600 JPEG reader.
        Camera.Size size = device.getRaw().getParameters().getPictureSize();
        assertEquals(800, size.width);
        assertEquals(600, size.height);
    }

    /** Leaving the camera screen right after a shot closes the reader before the picture is handed on. */
    @Test
    public void aPictureArrivingAfterItsReaderClosedIsDropped() throws Exception {
        PGCaptureRequest.Builder preview = startPreview("0");
        session.setRepeatingRequest(preview.build(), null, handler);
        PGCaptureRequest.Builder picture = device.createCaptureRequest(PGCameraDevice.TEMPLATE_STILL_CAPTURE);
        picture.addTarget(jpegReader.getSurface());
        session.capture(picture.build(), recorder, handler);
        // Closing before the looper runs means the picture is taken while the reader is already
        // closed; it must be dropped, while the capture result is still delivered.
        jpegReader.close();
        idle();
        assertEquals(0, pictures.size());
        assertEquals(1, results.size());
    }

    @Test
    public void unknownCameraOrNoInitIsRefused() throws Exception {
        try {
            // An id with no camera behind it is refused with IllegalArgumentException.
            manager.getCameraCharacteristics("5");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // After destroy, calls into the manager fail with a RuntimeException of any subclass until
        // init is called again.
        PGCameraManager.destroy();
        try {
            manager.getCameraIdList();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    /**
     * Touch-to-focus as the camera screen runs it: FocusManager's callback sets the touched area
     * and the AF trigger on the preview request, and reports the AF state of the results back.
     */
    @Test
    public void touchFocusRunsFromIdleThroughFocusingToSuccess() throws Exception {
        // The builder is final so the focus callback can keep changing it and resubmit the same
        // preview request.
        final PGCaptureRequest.Builder builder = startPreview("0");
        session.setRepeatingRequest(builder.build(), null, handler);
        final FocusManager focus = new FocusManager(RuntimeEnvironment.getApplication());
        final List<String> states = new ArrayList<>();
        focus.setFocusCallBack(new FocusCallback() {
            @Override
            public void onFocusStateChanged(String state, int errorId) {
                states.add(state);
            }

            @Override
            public void onSetAutoFocusArea(PGMeteringRectangle[] focusRect, PGMeteringRectangle[] meteringRect) {
                // The touched area becomes the AF regions of the next preview request.
                builder.set(PGCaptureRequest.CONTROL_AF_REGIONS, focusRect);
            }

            @Override
            public void autoFocus() {
                // AF mode 1 and trigger 1 are set on the preview request and it is resubmitted
                // with a callback that watches the AF state of each result.
                builder.set(PGCaptureRequest.CONTROL_AF_MODE, 1);
                builder.set(PGCaptureRequest.CONTROL_AF_TRIGGER, 1);
                try {
                    session.setRepeatingRequest(builder.build(), new PGCameraSession.CaptureCallback() {
                        @Override
                        public void onCaptureCompleted(PGCameraSession s, PGCaptureRequest request, PGCaptureResult result) {
                            int afState = result.get(PGCaptureResult.CONTROL_AF_STATE);
                            // Only AF states 4 and 5 end the focus run; state 4 is passed on as
                            // success.
                            if (afState == 4 || afState == 5) {
                                focus.onFocusEnd(afState == 4);
                            }
                        }
                    }, handler);
                } catch (PGCameraAccessException e) {
                    throw new AssertionError(e);
                }
            }
        });
        // The 1080x1440 area is the one the touch point below is measured in.
        focus.initialized("0", 1080, 1440, true, true, true);
        focus.setFocusMode(1);
        assertEquals(FocusManager.STATE_IDLE, focus.getFocusState());

        // The touch at 540,720 is the centre of the 1080x1440 area given to initialized.
        focus.onTouch(540, 720, true);
        idle();
        assertEquals(FocusManager.STATE_FOCUSING, focus.getFocusState());
        ShadowCamera camera = shadowOf(device.getRaw());
        // The raw camera must have been asked to auto-focus, with exactly one focus area set in
        // its parameters.
        assertTrue(camera.hasRequestedAutoFocus());
        assertEquals(1, device.getRaw().getParameters().getFocusAreas().size());

        // The success callback alone does not change the state; the preview frame that follows
        // yields the result whose AF state reaches onFocusEnd.
        camera.invokeAutoFocusCallback(true, device.getRaw());
        camera.invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        idle();
        assertEquals(FocusManager.STATE_SUCCESS, focus.getFocusState());
        // The starting idle state is not reported, only the two changes after the touch.
        assertEquals(Arrays.asList(FocusManager.STATE_FOCUSING, FocusManager.STATE_SUCCESS), states);
    }

    @Test
    public void focusingWithoutAResultTimesOutToIdle() {
        FocusManager focus = new FocusManager(RuntimeEnvironment.getApplication());
        final List<String> states = new ArrayList<>();
        focus.setFocusCallBack(new FocusCallback() {
            @Override
            public void onFocusStateChanged(String state, int errorId) {
                states.add(state);
            }

            @Override
            public void onSetAutoFocusArea(PGMeteringRectangle[] focusRect, PGMeteringRectangle[] meteringRect) {
            }

            @Override
            public void autoFocus() {
            }
        });
        focus.initialized("0", 1080, 1440, true, true, true);
        focus.setFocusMode(1);
        focus.onTouch(540, 720, true);
        idle();
        // autoFocus does nothing here, so no result ever ends the run; moving the clock 5 seconds
        // lets the pending timeout return the state to idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(FocusManager.STATE_IDLE, focus.getFocusState());
        assertEquals(Arrays.asList(FocusManager.STATE_FOCUSING, FocusManager.STATE_IDLE), states);
    }

    /** The callback members touch-to-focus does not use here. */
    abstract static class FocusCallback implements IAutoFocusCallBack {
        @Override
        public void onFocusAreaChanged(int width, int height, int left, int top, int right, int bottom) {
        }

        @Override
        public PGSize getFocusAreaSize() {
            return new PGSize(100, 100);
        }

        @Override
        public void unLockAutoFocus() {
        }

        @Override
        public void lockAutoFocus() {
        }

        @Override
        public void cancelAutoFocus() {
        }

        @Override
        public boolean capture() {
            return true;
        }
    }

    /**
     * On Android 5 and later init picks camera2: the camera opens through CameraManager, and the
     * request keys reach the camera2 request of the configured session.
     */
    @Test
    public void camera2OpensAndSetsItsRequestKeys() throws Exception {
        // Switching implementations takes a destroy, the switch and a fresh init, in that order.
        PGCameraManager.destroy();
        PGCameraManager.setUseCamera2(true);
        manager.init(RuntimeEnvironment.getApplication());
        // The shadow CameraManager gets one front-facing camera with id 7, and the listing shows
        // only that id, none of the Camera1 ids.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("7", characteristics);
        assertArrayEquals(new String[]{"7"}, manager.getCameraIdList());
        assertEquals(0, manager.getCameraCharacteristics("7").get(PGCameraCharacteristics.LENS_FACING).intValue());

        final List<PGCameraDevice> opened = new ArrayList<>();
        manager.openCamera("7", new PGCameraDevice.PGCameraStateCallback() {
            @Override
            public void onOpened(PGCameraDevice cameraDevice) {
                opened.add(cameraDevice);
            }

            @Override
            public void onError(PGCameraDevice cameraDevice, int error) {
            }
        }, handler);
        // Runs onOpened so that opened holds the camera2 device before it is used.
        idle();
        PGCameraDevice camera = opened.get(0);
        PGSurface preview = new PGSurface(new SurfaceTexture(0), 640, 480);
        PGCaptureRequest.Builder builder = camera.createCaptureRequest(PGCameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(preview);
        builder.set(PGCaptureRequest.CONTROL_AF_MODE, 4);
        // The fps range is checked below on the raw request as an android.util.Range of (15, 30).
        builder.set(PGCaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new PGRange<>(15, 30));
        camera.createCaptureSession(Arrays.asList(preview), new PGCameraSession.PGSessionStateCallback() {
            @Override
            public void onConfigured(PGCameraSession configured) {
                session = configured;
            }

            @Override
            public void onConfigureFailed(PGCameraSession configured) {
            }
        }, handler);
        idle();
        PGCaptureRequest request = builder.build();
        session.setRepeatingRequest(request, recorder, handler);

        // On the camera2 path the built request is a CaptureRequestImpl2, whose raw CaptureRequest
        // holds the keys as set, with AF mode 4 unchanged.
        CaptureRequest raw = ((CaptureRequestImpl2) request).getRaw();
        assertEquals(4, raw.get(CaptureRequest.CONTROL_AF_MODE).intValue());
        assertEquals(new Range<>(15, 30), raw.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
        assertEquals(30, request.get(PGCaptureRequest.CONTROL_AE_TARGET_FPS_RANGE).getUpper().intValue());
    }
}
