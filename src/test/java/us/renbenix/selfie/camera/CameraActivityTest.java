/*
 * Drives the camera screen end to end under Robolectric through clicks, synthesized touches and
 * keys. Each test opens CameraActivity or a subclass, waits until the shadow camera previews and
 * the presenter records the start, then posts one texture frame so the black cover goes. Private
 * state of the fragment's presenter and camera object is read and set by field name through
 * ReflectionHelpers, so renaming those fields breaks these tests. setUp pauses the choreographer,
 * installs cameras and guide packs and drops the StickerManager singleton; tearDown closes any
 * open screen, then removes the cameras.
 */
package us.renbenix.selfie.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.renbenix.selfie.AppRun.await;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import example.servers.LocalServers;
import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.filter.FilterProvider2;
import us.renbenix.bestie.widget.wheel.WheelView;
import us.renbenix.camerasdk.core.impl.PGCameraManager;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.selfie.AppRun;
import us.renbenix.selfie.camera.domain.PreviewData;
import us.renbenix.selfie.camera.intent.IntentCameraActivity;
import us.renbenix.selfie.camera.model.sticker.SkHelper;
import us.renbenix.selfie.camera.util.GuideConfig;
import us.renbenix.selfie.camera.model.sticker.StickerManager;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Set by open; a non-null value tells tearDown a screen still needs closing, so a test that
     * closes the screen itself sets it back to null.
     */
    ActivityController<? extends CameraActivity> controller;
    CameraActivity activity;

    @Before
    public void setUp() throws Exception {
        // frames come as the clock moves on, so running animations don't keep the looper busy
        ShadowChoreographer.setPaused(true);
        AppRun.cameras();
        // the sticker list an earlier test's app made goes with it, as with its process
        ReflectionHelpers.setStaticField(StickerManager.class, "mInstance", null);
        AppRun.guidePacks();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // The screen is wound down while its cameras are still installed, before noCameras removes
        // them.
        if (controller != null) {
            close();
        }
        AppRun.noCameras();
    }

    /** Closes the screen once the camera's thread has finished what it began, not in a race with it. */
    void close() {
        // mBestieCamera is null when the presenter made no camera object, and then there is no
        // camera thread to drain.
        Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
        Object bestieCamera = ReflectionHelpers.getField(presenter, "mBestieCamera");
        if (bestieCamera != null) {
            // Idling the camera handler's looper runs everything already queued on that thread, so
            // pause, stop and destroy don't interleave with half-done camera work.
            shadowOf(ReflectionHelpers.<Handler>getField(bestieCamera, "mCameraHandler").getLooper()).idle();
        }
        controller.pause().stop().destroy();
    }

    /** The camera device the screen has open, once its preview runs. */
    Camera camera() throws Exception {
        // Waits until three things hold at once: the presenter has a camera object with a device,
        // the raw platform Camera behind it is previewing in its shadow, and the presenter's own
        // mIsPreviewStarted flag is true; the shadow alone could report previewing before the
        // presenter has recorded it.
        await(() -> {
            Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
            Object bestieCamera = ReflectionHelpers.getField(presenter, "mBestieCamera");
            Object device = bestieCamera == null ? null : ReflectionHelpers.getField(bestieCamera, "mCameraDevice");
            return device != null && shadowOf(ReflectionHelpers.<Camera>callInstanceMethod(device, "getRaw")).isPreviewing()
                    && ReflectionHelpers.<Boolean>getField(presenter, "mIsPreviewStarted");
        });
        // The fields are read again because the lambda's locals don't escape it; after the wait
        // none of them is null.
        Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
        Object bestieCamera = ReflectionHelpers.getField(presenter, "mBestieCamera");
        // getRaw yields the android.hardware.Camera whose Robolectric shadow tests can inspect.
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(bestieCamera, "mCameraDevice"), "getRaw");
    }

    /** The camera draws a frame into the preview's texture. */
    void textureFrame() {
        PGGLSurfaceView view = (PGGLSurfaceView) activity.findViewById(R.id.image_display_view);
        // postEventFromNative is the static hook the platform calls when a frame arrives; calling
        // it with a weak reference to the view's texture makes the texture report a new frame as
        // if the camera had drawn one.
        ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                ReflectionHelpers.ClassParameter.from(WeakReference.class, new WeakReference<>(view.getSurfaceTexture())));
    }

    void open(Class<? extends CameraActivity> type) throws Exception {
        // setup takes the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(type).setup();
        activity = controller.get();
        // The returned camera is discarded; the call only waits for the running preview.
        camera();
        textureFrame();
        // The frame is posted first, and only then is the black cover expected to be GONE.
        await(() -> activity.findViewById(R.id.camera_blackview).getVisibility() == View.GONE);
    }

    @Test
    public void opensTheCameraAndRunsThePreviewThroughTheEngine() throws Exception {
        open(CameraActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.camera_open_mask).getVisibility());
        assertEquals("", PGEditCoreAPI.getEffectKey(activity));
    }

    /** A finger down and, after holdMillis, up again on the view's centre. */
    void touch(View view, long holdMillis) {
        // Both events share the down time, as one gesture requires; the up's event time is later
        // by holdMillis because idleFor moves the paused clock.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // Idling also runs whatever the down posted with a delay inside the hold, which is how the
        // 1000 ms hold in the recording test becomes a long press while 50 ms stays a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** Whether a text of the screen, such as a snackbar's, reads the string. */
    boolean shows(int string) {
        // The search starts at the decor view, so any text in the activity's window counts, not
        // only the content view.
        return shows(activity.getWindow().getDecorView(), activity.getString(string));
    }

    static boolean shows(View view, String text) {
        // A match needs the exact text and isShown, which is false when the view or an ancestor is
        // not VISIBLE or the view is detached; a hidden view with the same text does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        // Children are searched depth first in index order, stopping at the first match; a view
        // that is neither a TextView nor a group gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theShutterAndTheVolumeKeyTakeAPhotoUpToTheEnginesRefusal() throws Exception {
        // the shot is muted, as it is by default, and the phone rings again after it
        AudioManager audio = (AudioManager) AppRun.app().getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        open(CameraActivity.class);
        touch(activity.findViewById(R.id.takepic_btn), 50);
        // A 50 ms touch is a tap; the shot runs until the engine refuses it, and the failure text
        // appears.
        await(() -> shows(R.string.takepic_failed));
        // The ringer mode is checked only after the failure, so the wait passes once the mode is
        // NORMAL again.
        await(() -> audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
        // The first message has to go, so the volume-key shot below is judged by a fresh message
        // rather than the one still on screen.
        await(() -> !shows(R.string.takepic_failed));

        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        // Both calls must return true, meaning the screen consumes the key; changeAction keeps the
        // down event's key code and times for the up.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, volume));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.changeAction(volume, KeyEvent.ACTION_UP)));
        await(() -> shows(R.string.takepic_failed));
    }

    /** A finger moving dx, dy over the view in ten steps. */
    void swipe(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each of ten steps moves the clock 10 ms and the finger a tenth of the way. For example,
        // dx = -540 puts step i at x - 54·i and reaches x - 540 after 100 ms; the up repeats that
        // end point.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void switchTimerTouchShotSkinLevelAndFilterChangeWhatTheCameraKeeps() throws Exception {
        open(CameraActivity.class);
        final int first = ShadowCamera.getLastOpenedCameraId();
        // The stored index is 0 or 1, so switching must store 1 - slot, e.g. 0 becomes 1.
        int slot = CameraPreference.getCurrentCameraId(activity);
        activity.findViewById(R.id.switch_btn).performClick();
        // A different opened camera id shows the switch reopened the device rather than only
        // changing the preference.
        await(() -> ShadowCamera.getLastOpenedCameraId() != first);
        assertEquals(1 - slot, CameraPreference.getCurrentCameraId(activity));

        activity.findViewById(R.id.timer_btn).performClick();
        // One click from the default timer is expected to give 3 seconds.
        assertEquals(3, CameraPreference.getTimerSecond(activity));
        // The toggle is compared with its earlier value, so the check holds from either start.
        boolean touchShot = CameraPreference.isTouchTakePicEnable(activity);
        activity.findViewById(R.id.touch_takepic_btn).performClick();
        assertEquals(!touchShot, CameraPreference.isTouchTakePicEnable(activity));

        View preview = activity.findViewById(R.id.gesture_container);
        // A leftward swipe of half the preview width changes filter; the shown name must be the
        // English name of the effect at index 1 in the C360_Selfie_Pop pack.
        swipe(preview, -preview.getWidth() / 2f, 0);
        TextView filterName = (TextView) activity.findViewById(R.id.camera_effect_name);
        assertEquals(PGEditCoreAPI.loadEffects("C360_Selfie_Pop").get(1).getName("en_US"), filterName.getText().toString());

        // 2 is passed as the default level, used when none is stored.
        int level = CameraPreference.getCurrentSkinLevel(activity, 2);
        // An upward swipe of a quarter of the preview height brings the wheel in; it fades in,
        // hence the wait for non-zero alpha.
        swipe(preview, 0, -preview.getHeight() / 4f);
        final WheelView wheel = (WheelView) activity.findViewById(R.id.camera_wheel);
        await(() -> wheel.getAlpha() > 0);
        // Dragging the wheel up by one item's height moves the selection by exactly one step, so
        // the stored level must rise by one.
        swipe(wheel, 0, -wheel.getItemsLayout().getChildAt(0).getHeight());
        assertEquals(level + 1, CameraPreference.getCurrentSkinLevel(activity, 2));
    }

    @Test
    public void aStoredCameraTheDeviceNoLongerHasGivesWayToTheOneItHas() throws Exception {
        CameraPreference.setCurrentCameraId(AppRun.app(), 1);
        // Only camera 0, facing front, is registered, while the stored choice is 1.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The camera manager singleton is destroyed and built again on the old Camera API, so it
        // reads the reduced camera list.
        PGCameraManager.destroy();
        PGCameraManager.setUseCamera2(false);
        PGCameraManager.getInstance().init(AppRun.app());
        open(CameraActivity.class);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void aTouchDuringTheCountdownCancelsTheTimedShot() throws Exception {
        open(CameraActivity.class);
        activity.findViewById(R.id.timer_btn).performClick();
        touch(activity.findViewById(R.id.takepic_btn), 50);
        TextView countdown = (TextView) activity.findViewById(R.id.camera_timer_text);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("3", countdown.getText().toString());

        // A tap on the preview during the countdown cancels it and hides the countdown at once.
        touch(activity.findViewById(R.id.gesture_container), 50);
        assertEquals(View.GONE, countdown.getVisibility());
        // Four simulated seconds pass, more than the 3 s countdown; the real sleep gives
        // background threads time, and the last idle delivers what they posted back. A shot that
        // still went ahead would therefore show its failure text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(!shows(R.string.takepic_failed));
    }

    @Test
    public void choosingAGridShowsItsCellsAndAShotAimsAtTheFirst() throws Exception {
        open(CameraActivity.class);
        activity.findViewById(R.id.multigrid_btn).performClick();
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.multigrid_layout);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list's children follow MultiGridType order, so the ordinal picks that type's entry.
        list.getChildAt(MultiGridType.T433_C2_R2.ordinal()).performClick();
        ViewGroup cells = (ViewGroup) activity.findViewById(R.id.camera_multigridview);
        ViewGroup progress = (ViewGroup) activity.findViewById(R.id.camera_small_multigrid);
        assertEquals(View.VISIBLE, cells.getVisibility());
        // T433_C2_R2 gives four cells and a matching progress slot for each.
        assertEquals(4, cells.getChildCount());
        assertEquals(4, progress.getChildCount());
        // The first cell is INVISIBLE and the others VISIBLE, and the first stays INVISIBLE after
        // a refused shot.
        assertEquals(View.INVISIBLE, cells.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, cells.getChildAt(1).getVisibility());

        touch(activity.findViewById(R.id.takepic_btn), 50);
        await(() -> shows(R.string.takepic_failed));
        assertEquals(View.INVISIBLE, cells.getChildAt(0).getVisibility());
    }

    @Test
    public void aGridChosenBeforeTheFilterListHasLoadedShowsItsCells() throws Exception {
        open(CameraActivity.class);
        Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
        // A new FilterProvider2 gives the presenter a provider whose list has not loaded, the case
        // the grid must still handle.
        ReflectionHelpers.setField(presenter, "mFilterProvider", new FilterProvider2());
        activity.findViewById(R.id.multigrid_btn).performClick();
        ((ViewGroup) activity.findViewById(R.id.multigrid_layout)).getChildAt(MultiGridType.T433_C2_R2.ordinal()).performClick();
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.camera_multigridview)).getChildCount());
    }

    @Test
    public void aLongPressRecordsAVideoUntilTheNextTouch() throws Exception {
        open(CameraActivity.class);
        View shutter = activity.findViewById(R.id.takepic_btn);
        final View progress = activity.findViewById(R.id.record_progress);
        // The 1000 ms hold starts recording, shown by the progress view; the following 50 ms tap
        // stops it.
        touch(shutter, 1000);
        await(() -> progress.getVisibility() == View.VISIBLE);
        touch(shutter, 50);
        await(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void captureForAnotherAppRunsUpToTheEnginesRefusalAndBackCancels() throws Exception {
        open(IntentCameraActivity.class);
        touch(activity.findViewById(R.id.takepic_btn), 50);
        await(() -> shows(R.string.takepic_failed));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The result code is read from the activity's shadow, which records setResult.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void filtersShowTheirPicturesAndALockedOneIsUnlockedWithDiamondsForGood() throws Exception {
        open(CameraActivity.class);
        // 29 diamonds fall short: with 30 the unlock succeeds and leaves 0, so the unlock costs
        // 30.
        DiamondModel.setDiamond(activity, 29);
        activity.findViewById(R.id.effect_entry_btn).performClick();
        final RecyclerView filters = (RecyclerView) activity.findViewById(R.id.effect_recycler);
        // Once loaded the list is expected to hold four filters, each with an icon drawable.
        await(() -> filters.isShown() && filters.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(((ImageView) filters.getChildAt(i).findViewById(R.id.filter_item_icon)).getDrawable() != null);
        }
        // the Pop pack's two filters come first, then the Dream pack's, whose first is locked
        View dream = filters.getChildAt(2);
        assertEquals(View.VISIBLE, dream.findViewById(R.id.filter_item_lock).getVisibility());
        dream.performClick();
        View lock = activity.findViewById(R.id.lock_icon);
        assertEquals(View.VISIBLE, lock.getVisibility());

        lock.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With too few diamonds, unlocking is disabled and the section for gaining diamonds is
        // shown.
        assertFalse(dialog.findViewById(R.id.unlock_filter_unlock).isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.unlock_filter_diamond_gain_container).getVisibility());
        dialog.findViewById(R.id.cancel_unlock).performClick();

        DiamondModel.setDiamond(activity, 30);
        lock.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // With enough diamonds the gain section is GONE, and unlocking closes the dialog and
        // spends them.
        assertEquals(View.GONE, dialog.findViewById(R.id.unlock_filter_diamond_gain_container).getVisibility());
        dialog.findViewById(R.id.unlock_filter_unlock).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, DiamondModel.getDiamond(activity));
        assertEquals(View.GONE, lock.getVisibility());

        // Reopening the screen checks that the unlock was stored, not just reflected in the closed
        // screen's views.
        close();
        open(CameraActivity.class);
        activity.findViewById(R.id.effect_entry_btn).performClick();
        final RecyclerView again = (RecyclerView) activity.findViewById(R.id.effect_recycler);
        await(() -> again.isShown() && again.getChildCount() == 4);
        assertEquals(View.GONE, again.getChildAt(2).findViewById(R.id.filter_item_lock).getVisibility());
    }

    @Test
    public void theThirdSavedPhotoAsksForARatingBackOnTheCameraAndRatingOpensTheMarket() throws Exception {
        // a user with two saved photos, past the camera's gesture guides, which come first
        GuideConfig.setCameraHorizontalDisable(AppRun.app());
        GuideConfig.setCameraVerticalDisable(AppRun.app());
        open(CameraActivity.class);
        // the third is a shot whose frame the engine gives only with a licence, so the shot goes
        // on from the frame as the camera grabs it
        BestieAppPreference.addSavePictureCount(activity);
        BestieAppPreference.addSavePictureCount(activity);
        // With the two counts added above, saving this shot makes the third saved photo.
        previewAShot();
        activity.findViewById(R.id.preview_save_btn).performClick();
        // Saving returns to the camera fragment, whose preview must again be awaited and fed a
        // frame before the rating card is expected.
        await(() -> ReflectionHelpers.getField(activity, "mCurrentFragment") == activity.mCameraFragment);
        camera();
        textureFrame();

        final View score = activity.findViewById(R.id.camera_market_score);
        // findViewById can return null until the card exists, hence the null check inside the
        // wait.
        await(() -> score != null && score.isShown());
        score.findViewById(R.id.market_score_gomarket).performClick();
        // The intent the rating click started must view the store page for this package.
        Intent market = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }

    /** A shot of the screen, as the camera grabs it, goes to the preview. */
    void previewAShot() throws Exception {
        Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
        // getPreviewData and captureFinish are private presenter methods called by reflection. The
        // data gets a blank 480 by 640 ARGB bitmap and is flagged as a screen capture, then handed
        // on as if the camera had grabbed it.
        PreviewData shot = ReflectionHelpers.callInstanceMethod(presenter, "getPreviewData");
        shot.setPreviewBitmap(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        shot.setCaptureScreen(true);
        ReflectionHelpers.callInstanceMethod(presenter, "captureFinish", ReflectionHelpers.ClassParameter.from(PreviewData.class, shot));
        await(() -> activity.findViewById(R.id.preview_save_btn) != null && activity.findViewById(R.id.preview_save_btn).isShown());
    }

    @Test
    public void closingTheScreenWhileAShotIsPreviewedEndsTheCamerasEngineThread() throws Exception {
        open(CameraActivity.class);
        Object presenter = ReflectionHelpers.getField(activity.mCameraFragment, "mCameraPresenter");
        // The engine's mStickerConfigThread is captured before the preview, so it can still be
        // checked once the screen is gone.
        Thread engine = ReflectionHelpers.getField(ReflectionHelpers.getField(presenter, "mEditApi"), "mStickerConfigThread");
        previewAShot();
        close();
        // Clearing the controller keeps tearDown from closing the screen a second time.
        controller = null;
        // join waits up to five seconds; a thread still alive after that fails the test.
        engine.join(5000);
        assertFalse(engine.isAlive());
    }

    @Test
    public void aShotThatCannotBeWrittenIsNeitherAddedToTheGalleryNorReportedSaved() throws Exception {
        // without a watermark the shot is written as it is, with no pass through the engine
        CameraPreference.setEnableWatermark(AppRun.app(), false);
        open(CameraActivity.class);
        previewAShot();
        // a file stands where the photo folder goes
        File photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // listFiles returns null when the path is not a directory, hence the empty array. Each
        // child is deleted so the folder itself can go, and then a plain file takes its path so
        // the photo cannot be written there.
        for (File f : photos.listFiles() == null ? new File[0] : photos.listFiles()) {
            f.delete();
        }
        photos.delete();
        // createNewFile returns true only if nothing was at the path.
        assertTrue(photos.createNewFile());
        activity.findViewById(R.id.preview_save_btn).performClick();
        await(() -> ReflectionHelpers.getField(activity, "mCurrentFragment") == activity.mCameraFragment);
        assertFalse(shows(R.string.preview_save_success));
        assertEquals(0, BestieAppPreference.getSavePictureCount(activity));
        // The content resolver's shadow records inserts; an empty list means no gallery row was
        // added.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    /** The sticker server's folder holds category cat1 with sticker st1: its package, description and icons. */
    public static void putSticker(File server) throws Exception {
        File category = new File(server, "cat1");
        category.mkdirs();
        // The package holds a single entry, a.png, of three bytes; the two PNG files beside it are
        // one byte each.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(category, "st1.zip")));
        zip.putNextEntry(new ZipEntry("a.png"));
        zip.write(new byte[]{1, 2, 3});
        zip.close();
        Files.write(new File(category, "icon.png").toPath(), new byte[]{1});
        Files.write(new File(category, "st1.png").toPath(), new byte[]{1});
        // The JSON's only item names a.png, the entry the package holds.
        Files.write(new File(category, "st1.json").toPath(),
                "{\"itemList\":[{\"stickerName\":\"a.png\",\"type\":\"B\"}]}".getBytes("UTF-8"));
    }

    @Test
    public void theStickerPanelPullsTheListStoresItAndDownloadsASticker() throws Exception {
        // The servers run over a fresh temporary folder and are stopped in the finally block.
        LocalServers servers = AppRun.servers(folder.newFolder());
        try {
            putSticker(servers.folder("api.stickers.example"));
            TelephonyManager phone = (TelephonyManager) AppRun.app().getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(phone).setDeviceId("358240051111110");
            open(CameraActivity.class);
            activity.findViewById(R.id.sticker_btn).performClick();
            ViewGroup panel = (ViewGroup) activity.findViewById(R.id.sticker_layout);
            // The panel's first child is the category list and its second the refresh layout,
            // whose second child is the sticker list.
            final RecyclerView categories = (RecyclerView) panel.getChildAt(0);
            View refresh = panel.getChildAt(1);
            final RecyclerView stickers = (RecyclerView) ((ViewGroup) refresh).getChildAt(1);
            // Before the pull the panel shows one category; the pull must add cat1 as a second.
            await(() -> panel.isShown() && categories.getChildCount() == 1);

            // A 400-pixel downward drag from the centre puts the layout into refreshing.
            swipe(refresh, 0, 400);
            // The pull settles with a view animation, which Robolectric doesn't draw: its end is
            // what tells the listener.
            assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
            // Calling the listener directly stands for the animation end that would normally tell
            // it.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
            await(() -> categories.getChildCount() == 2);
            List<Sticker> stored = StickerManager.getInstance().getStickers("cat1");
            // The pulled list is stored, so the manager returns st1 under cat1.
            assertEquals("st1", stored.get(0).getStickerId());

            categories.getChildAt(1).performClick();
            // Choosing cat1 is expected to show two items, with st1 at index 1, which is clicked
            // to download it.
            await(() -> stickers.getChildCount() == 2);
            stickers.getChildAt(1).performClick();
            final File unzipped = new File(SkHelper.getStickerDir(activity, "st1"), "a.png");
            // The download is done once a.png is unpacked into st1's sticker folder and exactly
            // one sticker has down-status 2.
            await(() -> unzipped.exists() && StickerManager.getInstance().getStickersByDownStatus(2).size() == 1);
            // Both the download icon and its animation must be gone from st1's item.
            await(() -> stickers.getChildAt(1).findViewById(R.id.sticker_download).getVisibility() == View.GONE
                    && stickers.getChildAt(1).findViewById(R.id.sticker_downloadinganim).getVisibility() == View.GONE);
        } finally {
            servers.stop();
        }
    }
}
