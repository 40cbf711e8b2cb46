/*
 * Runs the photo editor end to end under Robolectric. open() builds a screen on a generated photo
 * and waits until the presenter is prepared and the edit record holds step zero. openTool() taps
 * an entry in the effects menu and waits for that tool's screen. awaitIdle() waits until a tool is
 * ready for input. The edit record is shared across the app, so step counts read from it reflect
 * the screen most recently opened. After each test the presenter is taken off the event bus.
 */
package us.renbenix.bestie.edit.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.edit.EditTestSupport;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.instance.DetectorInstance;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.intent.IntentEditActivity;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.bestie.share.ShareForResultFragment;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.selfie.AppRun;

@RunWith(RobolectricTestRunner.class)
public class BestieEditActivityTest {

    /**
     * Controller of the screen opened by the current test. close() needs it to reach the
     * presenter.
     */
    ActivityController<? extends BestieEditActivity> controller;

    /**
     * The screen is left as it is (its loading spinner would keep an idle looper busy); the
     * editor's presenter leaves the app-wide event bus, as its pause would do.
     */
    @After
    public void close() {
        if (controller != null) {
            EventBus.getDefault().unregister(controller.get().mBestieEditPresenter);
            // Clearing it means a later test that opens no screen does not unregister an old
            // presenter again.
            controller = null;
        }
    }

    BestieEditActivity open(Class<? extends BestieEditActivity> type, Intent intent) throws Exception {
        // setup() runs create, start and resume, but the presenter prepares the photo on other
        // threads, so the wait follows.
        controller = Robolectric.buildActivity(type, intent).setup();
        final BestieEditActivity activity = controller.get();
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ready once the presenter has finished preparing and the shared edit record has a
                // current step, the copied photo.
                return activity.mBestieEditPresenter.isPrepareComplete()
                        && EditRecordInstance.getInstance().getEditRecord().getCurrentRecord() != null;
            }
        });
        return activity;
    }

    static Fragment current(BestieEditActivity activity) {
        // Whatever fills the edit container: the effects menu, or the tool opened from it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.edit_fragment_container);
    }

    static Intent editIntent(Class<?> type, String photo) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(BestieEditActivity.EDIT_PICTURE_PATH_KEY, photo);
    }

    /** Taps the tool at the position in the effects menu and waits for its screen. */
    static Fragment openTool(final BestieEditActivity activity, int position) throws Exception {
        final RecyclerView tools = (RecyclerView) current(activity).getView().findViewById(R.id.edit_recycler);
        final int item = position;
        // The list creates item views only for positions laid out. Scrolling first and then
        // waiting makes the view holder non-null before the click.
        tools.scrollToPosition(item);
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tools.findViewHolderForAdapterPosition(item) != null;
            }
        });
        tools.findViewHolderForAdapterPosition(item).itemView.performClick();
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done when the container holds a tool rather than the menu, and that tool has
                // resumed.
                return !(current(activity) instanceof EffectFragment) && current(activity).isResumed();
            }
        });
        return current(activity);
    }

    /**
     * Waits until the tool has its photo (its presenter decodes it off the main thread), its
     * spinner has gone and, on a face tool, its face is set: until then Save and Back do nothing.
     */
    static void awaitIdle(final BaseRenderFragment fragment) throws Exception {
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Read from a private field of the render presenter, so a rename breaks only this
                // line.
                boolean prepared = ReflectionHelpers.getField(fragment.getRenderPresenter(), "mPrepareComplete");
                // The comparison relies on enum order. Any face state at or after
                // STATE_DETECT_SUCCESS counts as settled.
                return prepared && !fragment.isShowLoadingInner() && (!(fragment instanceof FaceDetectorFragment)
                        || ((FaceDetectorFragment) fragment).getFaceDetectorPresenter().getFaceDetectState().ordinal()
                        >= IFaceDetectorPresenter.FaceDetectState.STATE_DETECT_SUCCESS.ordinal());
            }
        });
    }

    @Test
    public void openingAPhotoCopiesItAsStepZeroAndShowsTheTools() throws Exception {
        String photo = EditTestSupport.makePhoto(400, 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BestieEditActivity.class)
                .putExtra(BestieEditActivity.EDIT_PICTURE_PATH_KEY, photo);
        BestieEditActivity activity = open(BestieEditActivity.class, intent);

        FileRecord step = (FileRecord) EditRecordInstance.getInstance().getEditRecord().getCurrentRecord();
        // Step zero is a copy kept in the editor's own folder, with the same bytes as the photo
        // opened.
        assertTrue(step.getPath().startsWith(EditUtil.getEditRootFolder(activity)));
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), Files.readAllBytes(new File(step.getPath()).toPath()));
        assertTrue(current(activity) instanceof EffectFragment);
        RecyclerView tools = (RecyclerView) current(activity).getView().findViewById(R.id.edit_recycler);
        // The menu offers twelve tools. The loop in the next test walks through each position.
        assertEquals(12, tools.getAdapter().getItemCount());
        // detection ran once; the stand-in tracker finds no face, so the preset face is kept
        assertTrue(!DetectorInstance.getInstance().getFaceInfoRate().isCheckSuccess());
    }

    @Test
    public void eachToolOpensItsScreenAndTheEngineRefusalAddsNoStep() throws Exception {
        AppRun.guidePacks();
        final BestieEditActivity activity = open(BestieEditActivity.class,
                editIntent(BestieEditActivity.class, EditTestSupport.makePhoto(400, 300)));
        // Positions 0 to 11, one tool per pass, each opened from the menu.
        for (int position = 0; position < 12; position++) {
            Fragment tool = openTool(activity, position);
            String name = tool.getClass().getSimpleName();
            assertTrue(name, tool instanceof BaseEffectFragment);
            awaitIdle((BaseRenderFragment) tool);
            // Save goes through the engine, which refuses. The record therefore keeps only step
            // zero, size 1.
            tool.getView().findViewById(R.id.edit_save_fab).performClick();
            awaitIdle((BaseRenderFragment) tool);
            assertEquals(name, 1, EditRecordInstance.getInstance().getEditRecord().size());
            // Back returns to the menu, and the wait makes sure it has resumed before the next
            // tool is tapped.
            activity.onBackPressed();
            EditTestSupport.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return current(activity) instanceof EffectFragment && current(activity).isResumed();
                }
            });
        }
    }

    @Test
    public void aFaceToolSaysNoFaceWasFoundAndTakesTheFaceByHand() throws Exception {
        BestieEditActivity activity = open(BestieEditActivity.class,
                editIntent(BestieEditActivity.class, EditTestSupport.makePhoto(400, 300)));
        // Position 3 in the menu opens the skin tool.
        final Fragment skin = openTool(activity, 3);
        assertTrue(skin instanceof SkinFragment);
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return skin.getView().findViewById(R.id.edit_detect_fail).getVisibility() == View.VISIBLE;
            }
        });
        // Kept so identity can be compared after placing the face by hand.
        FaceInfoRate preset = DetectorInstance.getInstance().getFaceInfoRate();

        skin.getView().findViewById(R.id.edit_detect_entry).performClick();
        TextView detail = (TextView) skin.getView().findViewById(R.id.edit_adjust_location_detail);
        // The hand-placement screen explains that no face was found.
        assertEquals(activity.getString(R.string.edit_face_location_fail_detail), detail.getText().toString());
        skin.getView().findViewById(R.id.edit_save_fab).performClick();
        // Saving the hand-placed face installs a new face object in place of the preset one.
        assertNotSame(preset, DetectorInstance.getInstance().getFaceInfoRate());
        // After saving, the placement hint is no longer in the tool's view.
        assertNull(skin.getView().findViewById(R.id.edit_adjust_location_detail));
    }

    /**
     * The mosaic brush draws through the engine, which refuses without a licence: the brush stays
     * off, a stroke records no step, and undo and redo stay hidden.
     */
    @Test
    public void mosaicRefusedByTheEngineTakesNoStroke() throws Exception {
        BestieEditActivity activity = open(BestieEditActivity.class,
                editIntent(BestieEditActivity.class, EditTestSupport.makePhoto(400, 300)));
        // Position 2 in the menu opens the mosaic brush.
        MosaicFragment mosaic = (MosaicFragment) openTool(activity, 2);
        awaitIdle(mosaic);
        // Lets the tool's opening animations end, so the gesture layer has its final size before
        // the touches.
        EditTestSupport.settle();
        View layer = mosaic.getView().findViewById(R.id.edit_gesture);
        float x = layer.getWidth() / 2f;
        float y = layer.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // One stroke from the layer's centre: down, a move 40 right and 20 down after 50 ms, and
        // up at 100 ms, all sharing the same down time.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 40, y + 20, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 40, y + 20, 0));
        EditTestSupport.settle();

        assertFalse(mosaic.mMosaicPresenter.hasEditRecord());
        // With no step recorded, the undo entry stays hidden.
        assertFalse(mosaic.mToolbar.getMenu().findItem(R.id.edit_previous).isVisible());
        assertEquals(1, EditRecordInstance.getInstance().getEditRecord().size());
    }

    @Test
    public void aBrushIconSelectedBeforeItsPictureIsSetStillDraws() {
        // An item view inflated on its own, with no picture ever set on its icon.
        View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_moasic_item, null);
        View icon = item.findViewById(R.id.edit_moasic_icon);
        icon.setSelected(true);
        icon.layout(0, 0, 48, 48);
        // The test passes if drawing the selected icon throws nothing.
        icon.draw(new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void decalsListTheInstalledPack() throws Exception {
        AppRun.guidePacks();
        String photo = EditTestSupport.makePhoto(400, 300);
        // The effect index extra opens the decals tool directly instead of the menu.
        BestieEditActivity decals = open(BestieEditActivity.class, editIntent(BestieEditActivity.class, photo)
                .putExtra(BestieEditActivity.EDIT_EFFECT_INDEX_KEY, BestieEditActivity.EDIT_EFFECT_DECALS));
        assertTrue(current(decals) instanceof DecalsFragment);
        RecyclerView collections = (RecyclerView) current(decals).getView().findViewById(R.id.edit_collect_tab);
        // Only one collection tab, from the single pack installed before the screen opened.
        assertEquals(1, collections.getAdapter().getItemCount());
    }

    @Test
    public void lensesListTheInstalledPack() throws Exception {
        AppRun.guidePacks();
        BestieEditActivity lenses = open(BestieEditActivity.class,
                editIntent(BestieEditActivity.class, EditTestSupport.makePhoto(400, 300)));
        // Position 9 in the menu opens the lenses tool.
        final Fragment tool = openTool(lenses, 9);
        assertTrue(tool instanceof LensesFragment);
        // the lenses bar comes once the face is known
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tool.getView().findViewById(R.id.edit_recycler) != null;
            }
        });
        RecyclerView items = (RecyclerView) tool.getView().findViewById(R.id.edit_recycler);
        // Two entries come from the installed pack.
        assertEquals(2, items.getAdapter().getItemCount());
    }

    @Test
    public void savingFromTheGalleryReturnsThere() throws Exception {
        String photo = EditTestSupport.makePhoto(400, 300);
        // "from" set to 0 makes Save start the gallery instead of the share page.
        BestieEditActivity fromGallery = open(BestieEditActivity.class, editIntent(BestieEditActivity.class, photo)
                .putExtra("from", 0));
        current(fromGallery).getView().findViewById(R.id.edit_save_fab).performClick();
        Intent gallery = AppRun.nextStarted();
        assertEquals(GalleryActivity.class.getName(), AppRun.target(gallery));
        // The saved path arrives in the navigator's bundle under "new-path".
        String saved = gallery.getBundleExtra(BestieNavigator.BUNDLE).getCharSequence("new-path").toString();
        assertTrue(saved.startsWith(GAdapter.getSystemPhotoPath()));
        // The saved photo lies under the system photo folder and has the same bytes as the
        // original, because no edit was made.
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), Files.readAllBytes(new File(saved).toPath()));
    }

    @Test
    public void savingFromElsewhereOpensTheSharePage() throws Exception {
        BestieEditActivity fromCamera = open(BestieEditActivity.class,
                editIntent(BestieEditActivity.class, EditTestSupport.makePhoto(400, 300)));
        current(fromCamera).getView().findViewById(R.id.edit_save_fab).performClick();
        // Save started the share activity. Its intent is replayed to build that page.
        Intent share = shadowOf(fromCamera).getNextStartedActivity();
        assertEquals(EditShareActivity.class.getName(), share.getComponent().getClassName());
        EditShareActivity page = Robolectric.buildActivity(EditShareActivity.class, share).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.edit_share_container) instanceof ShareForResultFragment);
        // The share page has a real file to share.
        assertTrue(new File(page.getSharePicturePath()).isFile());
    }

    @Test
    public void aPhotoFromAnotherAppIsEditedAndItsSavedPathReturned() throws Exception {
        String photo = EditTestSupport.makePhoto(400, 300);
        // An edit request from another app, with the photo given as a file Uri.
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.fromFile(new File(photo)));
        intent.setClass(RuntimeEnvironment.getApplication(), IntentEditActivity.class);
        BestieEditActivity activity = open(IntentEditActivity.class, intent);
        FileRecord step = (FileRecord) EditRecordInstance.getInstance().getEditRecord().getCurrentRecord();
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), Files.readAllBytes(new File(step.getPath()).toPath()));

        current(activity).getView().findViewById(R.id.edit_save_fab).performClick();
        // For another app's request, Save returns OK with the saved path under "path" and then
        // finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertTrue(saved.startsWith(GAdapter.getSystemPhotoPath()));
        assertTrue(activity.isFinishing());
    }
}
