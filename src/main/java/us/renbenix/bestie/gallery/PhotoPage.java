/*
 * Shows one photo of a media set, scaled to fit the pane. onCreate finds the set and submits a
 * background job. The job picks the item, decodes it at the screen's longer side, rotates it and
 * posts show() to the main thread, which stores the item and texture and redraws. render and
 * onBackPressed both size the photo with getPhotoRect. Back hands the index, and a fall-back
 * effect when a photo is shown, to the page below. onDestroy cancels the job, and both the job and
 * the posted runnable check for cancellation before going on.
 */
package us.renbenix.bestie.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

import us.renbenix.bestie.gallery.data.Album;
import us.renbenix.bestie.gallery.data.MediaItem;
import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.lib.AlbumThreadPool;
import us.renbenix.bestie.gallery.lib.Future;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.Texture;
import us.renbenix.bestie.gallery.lib.views.GLBaseView;
import us.renbenix.bestie.gallery.ui.PhotoFallbackEffect;

/**
 * One photo of an album, fitted to the screen: the one at "index-hint" of the set of "media-type"
 * and "media-path-id", or the one at "new-path". Back returns its index as "return-index-hint" and
 * lets the photo fall back into the album page.
 */
public class PhotoPage extends ActivityState {
    private MediaSet mMediaSet;
    /**
     * Starts as the hint, is replaced by the index the load found, and is what back returns.
     */
    private int mIndex;
    /**
     * Set together with mPhoto in show(). onBackPressed reads it only when mPhoto is non-null,
     * which can only be after show().
     */
    private MediaItem mItem;
    /**
     * Null until the load posts a bitmap that could be decoded. While it is null, render draws
     * nothing and back skips the effect.
     */
    private Texture mPhoto;
    private Future<Void> mLoadTask;

    private final GLBaseView mRootPane = new GLBaseView() {
        @Override
        public void render(GLESCanvas canvas) {
            canvas.clearBuffer();
            if (mPhoto != null) {
                Rect rect = getPhotoRect();
                mPhoto.draw(canvas, rect.left, rect.top, rect.width(), rect.height());
            }
        }
    };

    /**
     * Fits the photo inside the pane, keeping its aspect ratio, and centers it. For example, a
     * 4000x3000 photo in a 1080x1920 pane gets scale min(0.27, 0.64) = 0.27, so it is drawn
     * 1080x810 at left 0, top 555. Call it only when mPhoto is set.
     */
    private Rect getPhotoRect() {
        float scale = Math.min((float) mRootPane.getWidth() / mPhoto.getWidth(),
                (float) mRootPane.getHeight() / mPhoto.getHeight());
        int width = Math.round(mPhoto.getWidth() * scale);
        int height = Math.round(mPhoto.getHeight() * scale);
        int left = (mRootPane.getWidth() - width) / 2;
        int top = (mRootPane.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onCreate(Bundle data, Bundle storedState) {
        super.onCreate(data, storedState);
        Path path = new Path(data.getInt("media-type"), data.getString("media-path-id"));
        mMediaSet = mActivity.getDataManager().getMediaSet(path, data.getString("media-name"));
        mIndex = data.getInt("index-hint");
        final String newPath = data.getString("new-path");
        // The decode target is the display's longer side, so the photo stays sharp when it fills
        // the screen in either orientation.
        final int size = Math.max(mActivity.getResources().getDisplayMetrics().widthPixels,
                mActivity.getResources().getDisplayMetrics().heightPixels);
        // show() touches the texture, toolbar and pane, so it is posted through a handler on the
        // main looper rather than run on the pool thread.
        final Handler handler = new Handler(mActivity.getMainLooper());
        // A final copy for the job to read, instead of the field that show() writes on the main
        // thread.
        final int hint = mIndex;
        mLoadTask = mActivity.getAlbumThreadPool().submit(new AlbumThreadPool.Job<Void>() {
            @Override
            public Void run(final AlbumThreadPool.JobContext jc) {
                int index = hint;
                // Only when new-path is given and the set is an album can the index move to where
                // that file lies; any other set keeps the hint.
                if (newPath != null && mMediaSet instanceof Album) {
                    index = ((Album) mMediaSet).getCurrentIndex(newPath, index);
                }
                ArrayList<MediaItem> items = mMediaSet.getMediaItem(index, 1);
                // An index past the end yields an empty list, and nothing is shown. A cancelled
                // job stops here, before the costly decode.
                if (items.isEmpty() || jc.isCancelled()) {
                    return null;
                }
                final MediaItem item = items.get(0);
                // decode may return null; rotate passes null through, and show then leaves mPhoto
                // null.
                final Bitmap bitmap = rotate(item.decode(size), item.getRotation());
                final int found = index;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, since cancellation can come between
                        // the post and the run.
                        if (!jc.isCancelled()) {
                            show(found, item, bitmap);
                        }
                    }
                });
                return null;
            }
        }, null);
    }

    /**
     * Returns the input unchanged for null or 0 degrees. Otherwise it returns a new, filtered
     * bitmap rotated by the given degrees, with width and height swapped for 90 or 270.
     */
    private static Bitmap rotate(Bitmap bitmap, int rotation) {
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void show(int index, MediaItem item, Bitmap bitmap) {
        mIndex = index;
        mItem = item;
        // A null bitmap still records the item and sets the title, but leaves nothing to draw.
        mPhoto = bitmap == null ? null : new Texture(bitmap);
        mActivity.getToolbar().setTitle(new File(item.getFilePath()).getName());
        mRootPane.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so this pane comes back whenever the page returns to the top of the
        // stack.
        setContentPane(mRootPane);
    }

    @Override
    protected void onBackPressed() {
        Intent result = new Intent();
        // When this page finishes, StateManager passes this result to the page below through
        // onStateResult.
        result.putExtra("return-index-hint", mIndex);
        setStateResult(Activity.RESULT_OK, result);
        if (mPhoto != null) {
            // Stored before super.onBackPressed, because StateManager clears the transition store
            // right after it resumes the next page. The current on-screen rect lets the effect
            // start where the photo is drawn.
            mActivity.getTransitionStore().put(AlbumPage.KEY_RESUME_ANIMATION,
                    new PhotoFallbackEffect(mItem.getPath(), mPhoto, getPhotoRect()));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the load, so a result still pending is dropped by the cancellation checks.
        mLoadTask.cancel();
    }
}
