/*
 * Lists the device's albums in a ListView and stacks album or photo pages over it through the
 * StateManager. onCreateImpl reads the from, to and bundle extras, listens to the album set, and
 * opens the album list, the camera album or a photo page. Tapping a row opens that album's page.
 * onContentDirty rebuilds the rows and the empty note. onDestroyImpl stops listening, then
 * destroys the pages and releases the data.
 */
package us.renbenix.bestie.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.gallery.data.AlbumSet;
import us.renbenix.bestie.gallery.data.DataManager;
import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;

/**
 * The gallery: the list of the MediaStore's albums, and over it the album page of the album
 * picked. What a photo tap does depends on where the gallery was opened from
 * ({@link #currentFrom}): the camera browses the photo, the home screen edits it.
 */
public class GalleryActivity extends AlbumActivity implements AdapterView.OnItemClickListener,
        MediaSet.ContentListener {
    private Bundle mBundle;
    private ListView mAlbumSetView;
    private View mEmptyView;
    private ArrayAdapter<String> mAdapter;
    private AlbumSet mAlbumSet;
    /**
     * Kept parallel to the adapter rows: row i describes mAlbums.get(i), which onItemClick relies
     * on.
     */
    private final ArrayList<MediaSet> mAlbums = new ArrayList<MediaSet>();

    public static void launch(Context context, int from, int to) {
        launch(context, from, to, null, null);
    }

    public static void launch(Context context, int from, int to, Bundle data) {
        launch(context, from, to, data, null);
    }

    /**
     * Opens the gallery from one of BestieNavigator's FROM_ places at one of its TO_ pages; data
     * goes to that page, options to the activity start.
     */
    public static void launch(Context context, int from, int to, Bundle data, Bundle options) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(BestieNavigator.FROM, from);
        intent.putExtra(BestieNavigator.TO, to);
        // A null data bundle is passed as is; onCreateImpl replaces a missing bundle with an empty
        // one.
        intent.putExtra(BestieNavigator.BUNDLE, data);
        context.startActivity(intent, options);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Album utilities are set up first, because getCameraAlbumPath calls into them below.
        PGAlbumUtils.initialize(this);
        setContentView(R.layout.activity_gallery);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        // A missing extra counts as a launch from the camera.
        currentFrom = intent.getIntExtra(BestieNavigator.FROM, BestieNavigator.FROM_CAMERA);
        mBundle = intent.getBundleExtra(BestieNavigator.BUNDLE);
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mEmptyView = findViewById(R.id.album_empty_view);
        mAlbumSetView = (ListView) findViewById(R.id.album_set_list);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        mAlbumSetView.setAdapter(mAdapter);
        mAlbumSetView.setOnItemClickListener(this);
        mAlbumSet = (AlbumSet) getDataManager().getMediaSet(new Path(DataManager.TYPE_ALBUM_SET, ""), null);
        // Registered before any page starts; onDestroyImpl removes it.
        mAlbumSet.addContentListener(this);

        // Without a TO extra the album list is shown.
        switch (intent.getIntExtra(BestieNavigator.TO, BestieNavigator.TO_ALBUM_SET)) {
            case BestieNavigator.TO_ALBUM:
                startAlbumPage(getCameraAlbumPath(), getString(R.string.c360_album_navi));
                break;
            // The list is hidden, and the photo page gets the caller's bundle with the camera
            // album's type and id added under the keys startAlbumPage uses.
            case BestieNavigator.TO_PHOTO_PAGE:
                mAlbumSetView.setVisibility(View.GONE);
                Path camera = getCameraAlbumPath();
                mBundle.putInt("media-type", camera.getType());
                mBundle.putString("media-path-id", camera.getPathId());
                getStateManager().startState(PhotoPage.class, mBundle);
                break;
            default:
                startAlbumSetPage();
                break;
        }
    }

    private Path getCameraAlbumPath() {
        return new Path(DataManager.TYPE_CAMERA_ALBUM, String.valueOf(PGAlbumUtils.getCameaBucketId(this)));
    }

    /** The bundle the gallery was opened with. */
    public Bundle getBundle() {
        return mBundle;
    }

    /** Closes the album pages and shows the album list. */
    public void startAlbumSetPage() {
        // Pops every page first, so the list is what shows.
        getStateManager().clearStates();
        mAlbumSetView.setVisibility(View.VISIBLE);
        setTitle(R.string.gallery_album_set_title);
        // Fills the list right away instead of waiting for a change notice.
        onContentDirty();
    }

    private void startAlbumPage(Path path, String name) {
        mAlbumSetView.setVisibility(View.GONE);
        Bundle data = new Bundle();
        data.putInt("media-type", path.getType());
        data.putString("media-path-id", path.getPathId());
        data.putString("media-name", name);
        getStateManager().startState(AlbumPage.class, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mAlbums, which matches the adapter rows.
        MediaSet album = mAlbums.get(position);
        startAlbumPage(album.getPath(), album.getName());
    }

    /** The album list is read again when the albums are loaded or the MediaStore changes. */
    @Override
    public void onContentDirty() {
        // Reloads the set, then clears both lists and refills them in the same order, so rows and
        // albums stay aligned.
        mAlbumSet.reload();
        mAlbums.clear();
        mAdapter.clear();
        for (int i = 0; i < mAlbumSet.getSubMediaSetCount(); i++) {
            MediaSet album = mAlbumSet.getSubMediaSet(i);
            mAlbums.add(album);
            // The row text is the formatted string, filled with the album's name and item count.
            mAdapter.add(getString(R.string.gallery_album_item, album.getName(), album.getMediaItemCount()));
        }
        // The empty note is only managed while no page is on top, and a set still loading is not
        // called empty.
        if (getStateManager().getTopState() == null) {
            setEmptyAlbumView(mAlbums.isEmpty() && !mAlbumSet.isLoading());
        }
    }

    @Override
    public void setEmptyAlbumView(boolean empty) {
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroyImpl() {
        // Stops listening before the pages and data are released, so no change callback reaches
        // released data.
        mAlbumSet.removeContentListener(this);
        getStateManager().destroy();
        getDataManager().release();
    }
}
