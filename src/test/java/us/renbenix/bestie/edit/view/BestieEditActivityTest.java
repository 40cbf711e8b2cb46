package us.renbenix.bestie.edit.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    static BestieEditActivity open(Class<? extends BestieEditActivity> type, Intent intent) throws Exception {
        final BestieEditActivity activity = Robolectric.buildActivity(type, intent).setup().get();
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
}
