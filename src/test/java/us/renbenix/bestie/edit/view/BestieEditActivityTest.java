package us.renbenix.bestie.edit.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import us.renbenix.bestie.edit.EditTestApp;
import us.renbenix.bestie.edit.EditTestSupport;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.instance.DetectorInstance;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.util.EditUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = EditTestApp.class)
public class BestieEditActivityTest {

    ActivityController<? extends BestieEditActivity> controller;

    /**
     * The screen is left as it is (its loading spinner would keep an idle looper busy); the
     * editor's presenter leaves the app-wide event bus, as its pause would do.
     */
    @After
    public void close() {
        if (controller != null) {
            EventBus.getDefault().unregister(controller.get().mBestieEditPresenter);
            controller = null;
        }
    }

    BestieEditActivity open(Class<? extends BestieEditActivity> type, Intent intent) throws Exception {
        controller = Robolectric.buildActivity(type, intent).setup();
        final BestieEditActivity activity = controller.get();
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.mBestieEditPresenter.isPrepareComplete()
                        && EditRecordInstance.getInstance().getEditRecord().getCurrentRecord() != null;
            }
        });
        return activity;
    }

    static Fragment current(BestieEditActivity activity) {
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
                return !(current(activity) instanceof EffectFragment) && current(activity).isResumed();
            }
        });
        return current(activity);
    }

    static void awaitIdle(final BaseRenderFragment fragment) throws Exception {
        EditTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !fragment.isShowLoadingInner();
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
        assertTrue(step.getPath().startsWith(EditUtil.getEditRootFolder(activity)));
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), Files.readAllBytes(new File(step.getPath()).toPath()));
        assertTrue(current(activity) instanceof EffectFragment);
        RecyclerView tools = (RecyclerView) current(activity).getView().findViewById(R.id.edit_recycler);
        assertEquals(12, tools.getAdapter().getItemCount());
        // detection ran once; the stand-in tracker finds no face, so the preset face is kept
        assertTrue(!DetectorInstance.getInstance().getFaceInfoRate().isCheckSuccess());
    }

    @Test
    public void eachToolOpensItsScreenAndTheEngineRefusalAddsNoStep() throws Exception {
        EditTestSupport.installPacks();
        final BestieEditActivity activity = open(BestieEditActivity.class,
                editIntent(BestieEditActivity.class, EditTestSupport.makePhoto(400, 300)));
        for (int position = 0; position < 12; position++) {
            Fragment tool = openTool(activity, position);
            String name = tool.getClass().getSimpleName();
            assertTrue(name, tool instanceof BaseEffectFragment);
            awaitIdle((BaseRenderFragment) tool);
            tool.getView().findViewById(R.id.edit_save_fab).performClick();
            awaitIdle((BaseRenderFragment) tool);
            assertEquals(name, 1, EditRecordInstance.getInstance().getEditRecord().size());
            activity.onBackPressed();
            EditTestSupport.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return current(activity) instanceof EffectFragment && current(activity).isResumed();
                }
            });
        }
    }
}
