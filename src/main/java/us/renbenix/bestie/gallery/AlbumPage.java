/*
 * Shows one media set as a scrolling grid of slots on a GL root pane, and sends a tapped item to a
 * photo viewer page or to an editor, chosen by the activity's currentFrom value. onCreate must
 * build the views before the data, because initializeData hands the loader to the renderer and
 * selector that initializeViews creates. SlotView gestures reach this page through a listener, and
 * a tap is turned into a delayed MSG_PICK_PHOTO message on mHandler, which calls pickPhoto.
 * onResume and onPause start and stop the loader, the renderer and a media-set sync, and
 * mLoadingBits records which of the reload and sync is still outstanding. While the page is
 * paused, a file observer waits for deletes and can set mState to ResetUI, so the next onResume
 * leaves selection mode.
 */
package us.renbenix.bestie.gallery;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.gallery.data.DataManager;
import us.renbenix.bestie.gallery.data.MediaItem;
import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.data.MediaSet.SortTag;
import us.renbenix.bestie.gallery.data.MediaSet.SyncListener;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.lib.Future;
import us.renbenix.bestie.gallery.lib.SynchronizedHandler;
import us.renbenix.bestie.gallery.lib.animations.Animation;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;
import us.renbenix.bestie.gallery.lib.utils.RelativePosition;
import us.renbenix.bestie.gallery.lib.utils.Utils;
import us.renbenix.bestie.gallery.lib.views.GLBaseView;
import us.renbenix.bestie.gallery.lib.views.GLController;
import us.renbenix.bestie.gallery.ui.AlbumSlidingWindow.Listener;
import us.renbenix.bestie.gallery.ui.AlbumSlotRenderer;
import us.renbenix.bestie.gallery.ui.IPhotoSelector.SelectionListener;
import us.renbenix.bestie.gallery.ui.PhotoFallbackEffect;
import us.renbenix.bestie.gallery.ui.PhotoFallbackEffect.PositionProvider;
import us.renbenix.bestie.gallery.ui.PhotoSelector;
import us.renbenix.bestie.gallery.ui.SlotView;
import us.renbenix.bestie.gallery.ui.SlotView.Spec;
import us.renbenix.bestie.utils.Util;
import us.renbenix.common.log.AppLog;

/**
 * The click listener, the sync callback and the selection callback are all served by this page.
 * Its onClick and the back key both lead to toAlbumset.
 */
public class AlbumPage extends ActivityState implements View.OnClickListener, SyncListener, SelectionListener {

    private static final String TAG = AlbumPage.class.getSimpleName();

    /**
     * Bundle key for an int array whose entries 0 and 1 are the x and y of the scattering
     * animation's start point. onCreate reads it only for a new instance, not a restored one.
     */
    public static final String KEY_SET_CENTER = "set-center";

    // Transition store key for the animation played when coming back to AlbumPage
    public static final String KEY_RESUME_ANIMATION = "resume_animation";

    /**
     * Request code used when starting PhotoPage. onStateResult then scrolls the grid to the index
     * the photo page hands back.
     */
    public static final int REQUEST_PHOTO = 2;

    /**
     * What mHandler can receive: only MSG_PICK_PHOTO does work, the next two are accepted and do
     * nothing, and any other value throws AssertionError.
     */
    private static final int MSG_PICK_PHOTO = 1;
    private static final int MSG_SYNC_PHOTO = 2;
    private static final int MSG_CHECK_PHOTO = 3;
    /**
     * Replaced on each onPause after the old one is stopped, so at most one observer from this
     * page is watching. onDestroy stops it.
     */
    private C360PhotoObserver mFileObserver;
    /**
     * True from onResume until onPause. Taps, picks, releaseAlbumPage, the sync snackbar and the
     * file observer's reset all check it.
     */
    boolean mIsActive = false;
    /**
     * Request code whose result starts the slot view's rising animation in onStateResult.
     */
    private static final int REQUEST_DO_ANIMATION = 3;
    private AlbumSlotRenderer mAlbumSlotRenderer;
    private Handler mHandler;
    /**
     * Converted to pixels into mUserDistance in onCreate. onLayout places the view point at minus
     * that distance.
     */
    private static final float USER_DISTANCE_METER = 0.3f;

    /**
     * Set to ResetUI by C360PhotoObserver, and put back to Normal by onResume after leaving
     * selection mode.
     */
    ActivityState.State mState = ActivityState.State.Normal;

    SlotView mSlotView;
    MediaSet mMediaSet;
    Spec mSlotViewSpec;
    PhotoFallbackEffect mResumeEffect;
    private Animation mAlphAnimation;
    float mUserDistance; // in pixel
    /**
     * Set just before handing off to the editor. The next onPause then delays releasing the
     * renderer by 1200 ms instead of releasing at once, and resets this flag.
     */
    private boolean mIs2EditPage;

    @Override
    public void onClick(View v) {
        toAlbumset();
    }

    /**
     * The camera album gets a fixed string title; every other set shows its own name. Any num of 0
     * or below shows the empty-album view. onLoadingStarted passes 1 so that view stays hidden
     * while loading.
     */
    final void updateTitle(int num) {
        if (mMediaPath.getType() != DataManager.TYPE_CAMERA_ALBUM) {
            mActivity.getToolbar().setTitle(mMediaSetName);
        } else {
            mActivity.getToolbar().setTitle(mActivity.getResources().getString(R.string.c360_album_navi));
        }
        boolean result = num <= 0;
        mActivity.setEmptyAlbumView(result);
        invalidate();
    }

    @Override
    protected void onBackPressed() {
        toAlbumset();
    }

    final void onDown(int index) {
        mAlbumSlotRenderer.setPressedIndex(index);
    }

    /**
     * A press that turns into a long press clears the pressed slot (index -1). Otherwise the
     * renderer shows the release.
     */
    final void onUp(boolean followedByLongPress) {
        if (followedByLongPress) {
            mAlbumSlotRenderer.setPressedIndex(-1);
        } else {
            mAlbumSlotRenderer.setPressedUp();
        }
    }

    /**
     * Press feedback is drawn at once, and the pick follows 300 ms later through mHandler. Each
     * pick path checks mIsActive again, because the page can pause within that delay.
     */
    final void onSingleTapUp(int slotIndex) {
        if (!mIsActive) return;
        SelfieStatis.event(mActivity,"Selfie_6_2");
        mAlbumSlotRenderer.setPressedIndex(slotIndex);
        mAlbumSlotRenderer.setPressedUp();
        Message msg = mHandler.obtainMessage(MSG_PICK_PHOTO, slotIndex, 0);
        mHandler.sendMessageDelayed(msg, 300);
    }

    /**
     * Outside selection mode a tag tap does nothing. Inside it, the SortTag's checked flag is
     * flipped and the selector gets the tag index and its new state.
     */
    final void onSingleTagTapUp(int tagIndex) {
        if (!mIsActive) return;

        if (mPhotoSelector.inSelectionMode()) {
            SortTag tag = mSlotView.getSortTags().get(tagIndex);
            boolean checked = !tag.checked;
            tag.checked = checked;
            mPhotoSelector.toggleTag(tagIndex, checked);
            mSlotView.invalidate();
        }
    }

    public void onLongTap(int index) {
        MediaItem item = mAlbumDataLoader.get(index);
        // Slots whose item is not loaded yet give null and are skipped.
        if (item != null) {
            item.existOnStorage();
        }
    }

    /**
     * Maps currentFrom to an action: 0 browses, 1 and 4 edit with type 0, 2 and 5 with type 1, 3
     * and 6 with type 2, and any other value does nothing. For example, currentFrom 5 calls
     * pickPhotoToEdit(slot, 1).
     */
    final void pickPhoto(int slotIndex) {
        switch (mActivity.currentFrom) {
            case 0:
                pickPhotoToBrowse(slotIndex);
                break;
            case 1:
            case 4:
                pickPhotoToEdit(slotIndex,0);
                break;
            case 2:
            case 5:
                pickPhotoToEdit(slotIndex,1);
                break;
            case 3:
            case 6:
                pickPhotoToEdit(slotIndex,2);
                break;
        }
    }
    /**
     * Returns quietly for an unloaded slot. A video, or a file that Util.getPhotoType reports as
     * neither JPEG nor PNG, gets a snackbar at 0.8 alpha instead. Only after those checks pass is
     * mIs2EditPage set and the application's BestieNavigator asked to open the editor.
     */
    private void pickPhotoToEdit(int index, int editType) {
        if (!mIsActive) return;
        MediaItem item = mAlbumDataLoader.get(index);
        if (item == null) {
            return;
        }
        if (item.isVideo()) {
            SnackbarUtil.alphaSnackBar(Snackbar.make(mActivity.findViewById(R.id.album_snackbar_view), mActivity.getString(R.string.gallery_not_support), Snackbar.LENGTH_SHORT), 0.8f).show();
            return;
        }
        String pathId = item.getPath().getPathId();
        Bitmap.CompressFormat compressFormat = Util.getPhotoType(pathId);
        if (compressFormat != Bitmap.CompressFormat.JPEG && compressFormat != Bitmap.CompressFormat.PNG) {
            SnackbarUtil.alphaSnackBar(Snackbar.make(mActivity.findViewById(R.id.album_snackbar_view), mActivity.getString(R.string.gallery_support_picture), Snackbar.LENGTH_SHORT), 0.8f).show();
            return;
        }
        mIs2EditPage = true;
        ((BestieNavigator) mActivity.getApplication()).startEdit(mActivity, index, pathId, editType, mActivity.currentFrom);
    }

    /**
     * Reuses GalleryActivity's bundle when there is one, otherwise starts a fresh bundle. It adds
     * the slot index, the set's path type and id, and the slot rect in view coordinates, then
     * starts PhotoPage for a REQUEST_PHOTO result.
     */
    private void pickPhotoToBrowse(int slotIndex) {
        if (!mIsActive) return;
        MediaItem item = mAlbumDataLoader.get(slotIndex);
        if (item == null) return;
        Bundle data;
        if (mActivity instanceof GalleryActivity) {
            data = ((GalleryActivity) mActivity).getBundle();
        } else {
            data = new Bundle();
        }
        data.putInt("index-hint", slotIndex);
        data.putInt("media-type",mMediaSet.getPath().getType());
        data.putString("media-path-id",mMediaSet.getPath().getPathId());
        Rect rect = mSlotView.getSlotRect(slotIndex);
        // Slot rects are in content coordinates, so the scroll is subtracted. For example, top
        // 1200 and bottom 1500 with scrollY 1000 become 200 and 500.
        Rect imageRect = new Rect(rect.left,rect.top-mSlotView.getScrollY(),
                rect.right,rect.bottom-mSlotView.getScrollY());
        data.putParcelable("open-animation-rect", imageRect);
        mActivity.getStateManager().startStateForResult(PhotoPage.class, REQUEST_PHOTO, data);
    }

    @Override
    protected void onConfigurationChanged(Configuration config) {
    }

    /**
     * currentFrom 0 takes the AlbumPage UI config; every other value takes PostAlbumPage. Both
     * paths build a SlotView and a renderer sharing the same PhotoSelector.
     */
    private void initializeViews() {
        mPhotoSelector = new PhotoSelector(mActivity, true);
        mPhotoSelector.setSelectionListener(this);
        if (mActivity.currentFrom == 0) {
            UIConfig.AlbumPage config = UIConfig.AlbumPage.get(mActivity);
            mSlotViewSpec = UIConfig.AlbumPage.get(mActivity).slotViewSpec;
            mSlotView = new SlotView(mActivity, mSlotViewSpec, 2);
            mAlbumSlotRenderer = new AlbumSlotRenderer(mActivity, mSlotView, mPhotoSelector,config.sortTagSpec);
        } else {
            UIConfig.PostAlbumPage config = UIConfig.PostAlbumPage.get(mActivity);
            mSlotViewSpec = UIConfig.PostAlbumPage.get(mActivity).slotViewSpec;
            mSlotView = new SlotView(mActivity, mSlotViewSpec, 2);
            mAlbumSlotRenderer = new AlbumSlotRenderer(mActivity, mSlotView, mPhotoSelector,config.sortTagSpec);
        }
        mSlotView.setSlotRenderer(mAlbumSlotRenderer);
        // Adding the slot view to mRootPane is what lets the pane's onLayout size it and its
        // render draw it.
        mRootPane.addComponent(mSlotView);
        mSlotView.setListener(new SlotView.SimpleListener() {
            @Override
            public void onDown(int index) {
                AlbumPage.this.onDown(index);
            }

            @Override
            public void onUp(boolean followedByLongPress) {
                AlbumPage.this.onUp(followedByLongPress);
            }

            @Override
            public void onSingleTapUp(int slotIndex) {
                AlbumPage.this.onSingleTapUp(slotIndex);
            }

            @Override
            public void onSingleTagTapUp(int tagIndex) {
                AlbumPage.this.onSingleTagTapUp(tagIndex);
            }

            @Override
            public void onLongTap(int index) {
                AlbumPage.this.onLongTap(index);
            }
        });
    }

    /**
     * Builds the Path from media-type and media-path-id and resolves the set by path and name. The
     * loader over that set is given to the renderer along with MyDataModelListener, which keeps
     * SlotView's count and tags in step.
     */
    private void initializeData(Bundle data) {
        mMediaPath = new Path(data.getInt("media-type"), data
                .getString("media-path-id"));
        mMediaSetName = data.getString("media-name");
        mMediaSet = mActivity.getDataManager().getMediaSet(mMediaPath, mMediaSetName);

        mPhotoSelector.setSourceMediaSet(mMediaSet);

        mAlbumDataLoader = new AlbumDataLoader(mActivity, mMediaSet);
        mAlbumSlotRenderer.setModel(mAlbumDataLoader, new MyDataModelListener());
    }

    @Override
    protected void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);

        // Marks a fresh creation, so onSizeChanged scrolls to slot 0 until a photo page returns a
        // focus index.
        isFromeCreta = true;
        mUserDistance = Util.meterToPixel(USER_DISTANCE_METER);
        initializeViews();
        initializeData(data);
        // The scattering animation runs only for a new instance that was given a center.
        if (restoreState == null && data != null) {
            // this is a new instances of AlbumPage
            int[] center = data.getIntArray(KEY_SET_CENTER);
            if (center != null) {
                mOpenCenter.setAbsolutePosition(center[0], center[1]);
                mSlotView.startScatteringAnimation(mOpenCenter);
            }
        }

        // Created last in onCreate. Every use of mHandler here (taps, onPause, toAlbumset) happens
        // after onCreate returns.
        mHandler = new SynchronizedHandler(mActivity.getGLRoot()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_PICK_PHOTO: {
                        pickPhoto(message.arg1);
                        break;
                    }
                    case MSG_SYNC_PHOTO:
                    case MSG_CHECK_PHOTO:
                        break;
                    default:
                        throw new AssertionError(message.what);
                }
            }
        };
    }

    /**
     * Moves the GL root view down by height pixels with a top margin. It expects the view's parent
     * to use FrameLayout params.
     */
    private void setGLRootLayoutParams(int height) {
        View glRootView = (View)mActivity.getGLRoot();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)glRootView.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        glRootView.setLayoutParams(layoutParams);
    }

    @Override
    public void invalidate() {
        mRootPane.invalidate();
    }

    /**
     * The bits are independent, so a pending reload (1) and a pending sync (2) together give 3.
     */
    final void setLoadingBit(int loadTaskBit) {
        mLoadingBits |= loadTaskBit;
    }

    final void clearLoadingBit(int loadTaskBit) {
        // Clears only the given bit: with 3 pending, clearing 2 leaves 1.
        mLoadingBits &= ~loadTaskBit;
        if (mLoadingBits == 0 && mIsActive) {
            if (mAlbumDataLoader.size() == 0) {

            }
        }
    }

    /**
     * The resume effect is taken from the transition store first, then the content pane and
     * background are set. The reload bit is set before the loader resumes, so onLoadingFinished
     * has a bit to clear. The media count is read last, after a possible sync request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;

        {
            // Once given the position provider, the effect is drawn by mRootPane.render until its
            // draw returns false.
            mResumeEffect = (PhotoFallbackEffect)
                    mActivity.getTransitionStore().get(KEY_RESUME_ANIMATION);
            if (mResumeEffect != null) {
                mResumeEffect.setPositionProvider(mPositionProvider);
                mResumeEffect.start();
            }
        }
        if (mPhotoSelector.inSelectionMode() || mMediaPath.getType() == DataManager.TYPE_CAMERA_ALBUM) {

        }
        setContentPane(mRootPane);
        setContentPaneBackground(Utils.intColorToFloatARGBArray(mActivity.getResources().getColor(R.color.album_image_background_color)));

        setLoadingBit(BIT_LOADING_RELOAD);
        mAlbumDataLoader.resume();
        mAlbumDataLoader.setLoadingListener(new MyLoadingListener());
        mAlbumSlotRenderer.resume();

        // mInitialSynced turns true only on SYNC_RESULT_SUCCESS. Until then every resume requests
        // a sync and marks BIT_LOADING_SYNC.
        if (!mInitialSynced) {
            setLoadingBit(BIT_LOADING_SYNC);
            mSyncTask = mMediaSet.requestSync(this);
        }
        // A delete seen while paused in selection mode ends selection mode here.
        if (mState == ActivityState.State.ResetUI) {
            if (mPhotoSelector.inSelectionMode()) {
                mPhotoSelector.leaveSelectionMode();
            }
            mState = ActivityState.State.Normal;
        }
        mMediaCount = mMediaSet.getMediaItemCount();
    }

    /**
     * Stops the loader and its listener, and cancels a pending sync. Its bit is cleared with it,
     * and since mInitialSynced stays false the next resume asks again. A new observer then watches
     * the system photo path for deletes while the page is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsActive = false;

        mAlbumSlotRenderer.setSlotFilter(null);
        mAlbumDataLoader.pause();
        mAlbumDataLoader.setLoadingListener(null);
        if (mSyncTask != null) {
            mSyncTask.cancel();
            mSyncTask = null;
            clearLoadingBit(BIT_LOADING_SYNC);
        }
        if (mFileObserver != null) {
            mFileObserver.stopWatching();
        }
        mFileObserver = new C360PhotoObserver(GAdapter.getSystemPhotoPath(), FileObserver.DELETE);
        mFileObserver.startWatching();
        if (mAlphAnimation != null) {
            mAlphAnimation.forceStop();
        }

        // If the page resumes within the 1200 ms delay, releaseAlbumPage sees mIsActive true and
        // leaves the renderer running.
        if (!mIs2EditPage) {
            releaseAlbumPage();
        } else {
            mIs2EditPage = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseAlbumPage();
                }
            }, 1200);
        }
    }

    /**
     * Pauses the renderer only while the page is still inactive, which also covers the delayed
     * call.
     */
    final void releaseAlbumPage() {
        if (!mIsActive) {
            mAlbumSlotRenderer.pause();
        }
    }

    /**
     * A REQUEST_PHOTO result with data reads return-index-hint, defaulting to 0. It clears
     * isFromeCreta so later size changes keep that index rather than resetting to 0, and scrolls
     * it into view.
     */
    @Override
    protected void onStateResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DO_ANIMATION:
                mSlotView.startRisingAnimation();
                break;
            case REQUEST_PHOTO:
                if (data != null) {
                    isFromeCreta = false;
                    mFocusIndex = data.getIntExtra("return-index-hint", 0);
                    AppLog.debug("KAI", "onStateResult mFocusIndex+"+mFocusIndex);
                    mSlotView.makeSlotVisible(mFocusIndex);
                }
                break;
        }
    }

    /**
     * Starts the slot view's fade and stops the file observer started by onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSlotView.startAlphaAnimation();
        if (mFileObserver != null) {
            mFileObserver.stopWatching();
        }
        isFromeCreta = false;
    }


    /**
     * All three selection modes only redraw the root pane.
     */
    @Override
    public void onSelectionModeChange(int mode) {
        switch (mode) {
            case PhotoSelector.ENTER_SELECTION_MODE:
                mRootPane.invalidate();
                break;
            case PhotoSelector.LEAVE_SELECTION_MODE:
                if (mMediaPath.getType() == DataManager.TYPE_CAMERA_ALBUM) {

                }
                mRootPane.invalidate();
                break;
            case PhotoSelector.SELECT_ALL_MODE:
                mRootPane.invalidate();
                break;
        }
    }

    @Override
    public void onSelectionChange() {
    }

    /**
     * Runs its work on the UI thread while holding the GL root's render-thread lock, and unlocks
     * in finally even if the snackbar call throws.
     */
    @Override
    public void onSyncDone(final MediaSet mediaSet, final int resultCode) {
        AppLog.debug(TAG, "onSyncDone: " + Utils.maskDebugInfo(mediaSet.getName())
                + " result=" + resultCode);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GLController root = mActivity.getGLRoot();
                root.lockRenderThread();
                try {
                    // Only a successful sync counts, so any other result makes the next onResume
                    // request a sync again.
                    if (resultCode == MediaSet.SYNC_RESULT_SUCCESS) {
                        mInitialSynced = true;
                    }
                    clearLoadingBit(BIT_LOADING_SYNC);
                    // For resultCode 2, an error snackbar is shown only when the page is active
                    // and the loader holds no items.
                    if (resultCode == 2) {
                        if (mIsActive && mAlbumDataLoader.size() == 0) {
                            SnackbarUtil.alphaSnackBar(Snackbar.make(mActivity.findViewById(R.id.gl_root), mActivity.getString(R.string.sync_album_error), Snackbar.LENGTH_SHORT), 0.8f).show();
                        }
                    }
                } finally {
                    root.unlockRenderThread();
                }
            }
        });
    }

    /**
     * Slot index that onSizeChanged scrolls into view. It is forced to 0 while isFromeCreta is
     * true.
     */
    boolean isFromeCreta = true;
    int mFocusIndex = 0;

    /**
     * Loader callbacks. onSizeChanged pushes tags and count into SlotView before scrolling to
     * mFocusIndex. The selector then gets the tags and slot positions as read back from SlotView
     * after that update.
     */
    public class MyDataModelListener implements Listener {

        @Override
        public void onContentChanged() {
            mSlotView.invalidate();
        }

        @Override
        public void onSizeChanged(int size, ArrayList<SortTag> tags) {
            mSlotView.setSortTags(tags);
            mSlotView.setSlotCount(size);
            if(isFromeCreta){
                mFocusIndex = 0;
            }
            mSlotView.makeSlotVisible(mFocusIndex);
            mPhotoSelector.setTagsAndSlotPos(mSlotView.getSortTags(),mSlotView.getSlotPos());
        }
    }


    /**
     * Used only while paused. A DELETE under the watched path while inactive and in selection mode
     * marks the page for a UI reset on its next resume. FileObserver delivers events on its own
     * thread.
     */
    public class C360PhotoObserver extends FileObserver {

        public C360PhotoObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            switch (event) {
                case FileObserver.DELETE:
                    if (!mIsActive && mPhotoSelector.inSelectionMode()) {
                        mState = ActivityState.State.ResetUI;
                    }
                    break;
            }
        }
    }

    /**
     * Ignores calls while the fade started here is still running. Otherwise it starts the fade and
     * asks GalleryActivity to show the album set page 300 ms later.
     */
    public void toAlbumset() {
        if (mAlphAnimation == null || !mAlphAnimation.isActive()) {
            mAlphAnimation = mSlotView.startAlphaAnimation();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((GalleryActivity)mActivity).startAlbumSetPage();
                }
            }, 300);
        }
    }

    /**
     * Start of a load passes 1 to updateTitle, which hides the empty view. At the end, the count
     * is read under DataManager.LOCK and the reload bit is cleared, then either the empty view or
     * the title is shown.
     */
    class MyLoadingListener implements LoadingListener {
        @Override
        public void onLoadingStarted() {
            updateTitle(1);
            setLoadingBit(BIT_LOADING_RELOAD);
        }

        @Override
        public void onLoadingFinished() {
            synchronized (DataManager.LOCK) {
                mMediaCount = mMediaSet.getMediaItemCount();
            }
            clearLoadingBit(BIT_LOADING_RELOAD);
            if (mMediaCount <= 0) {
                mActivity.setEmptyAlbumView(true);
            } else {
                updateTitle(mMediaCount);
            }
        }
    }

    /**
     * Root GL view. It clears the buffer for its background and lays the slot view out inside the
     * spec's padding and below the header bar. It also builds a view point matrix at the pane's
     * center, mUserDistance pixels back.
     */
    private final GLBaseView mRootPane = new GLBaseView() {
        private final float mMatrix[] = new float[16];

        @Override
        protected void renderBackground(GLESCanvas view) {
            view.clearBuffer();
        }

        @Override
        protected void onLayout(
                boolean changed, int left, int top, int right, int bottom) {
            mOpenCenter.setReferencePosition(0, 0);
            // For example, a 1080-wide pane with 10 px left and right padding gives the slot view
            // x from 10 to 1070.
            mSlotView.layout(
                    mSlotViewSpec.paddingLeft,
                    mSlotViewSpec.paddingTop + mSlotViewSpec.header_bar_height,
                    right - left - mSlotViewSpec.paddingRight,
                    bottom - top - mSlotViewSpec.paddingBottom);
            PGAlbumUtils.setViewPointMatrix(mMatrix,
                    (right - left) / 2, (bottom - top) / 2, -mUserDistance);
        }

        // The matrix is applied around all child drawing and undone by restore. The resume effect
        // is drawn over the children, and each frame requests another until its draw returns
        // false, when the effect is dropped.
        @Override
        public void render(GLESCanvas canvas) {
            canvas.save(2);
            canvas.multiplyMatrix(mMatrix, 0);
            super.render(canvas);
            if (mResumeEffect != null) {
                boolean more = mResumeEffect.draw(canvas);
                if (!more) {
                    mResumeEffect = null;
                }
                invalidate();
            }
            canvas.restore();
        }
    };

    // For scattering animation
    RelativePosition mOpenCenter = new RelativePosition();

    /**
     * Bit values for mLoadingBits, one per kind of pending load.
     */
    private static final int BIT_LOADING_RELOAD = 1;
    private static final int BIT_LOADING_SYNC = 2;

    private int mLoadingBits = 0;
    boolean mInitialSynced = false;
    private Future<Integer> mSyncTask = null;
    private Path mMediaPath = null;
    private String mMediaSetName = "";

    protected PhotoSelector mPhotoSelector;
    AlbumDataLoader mAlbumDataLoader;
    int mMediaCount;

    /**
     * getPosition ignores the index and returns a 200 px square at the slot area's center. For
     * example, width 1000, height 1600, no padding and a 100 px header give center (500, 900) and
     * the rect 400,800,600,1000. getItemIndex searches only the visible slots, skips unloaded
     * ones, and gives -1 when the path is not on screen.
     */
    private PositionProvider mPositionProvider = new PositionProvider() {
        @Override
        public Rect getPosition(int index) {
            int centerX = mSlotView.getWidth() / 2 + mSlotViewSpec.paddingLeft;
            int centerY = mSlotView.getHeight() / 2 + mSlotViewSpec.paddingTop
                    + mSlotViewSpec.header_bar_height;
            return new Rect(centerX - 100, centerY - 100, centerX + 100, centerY + 100);
        }

        @Override
        public int getItemIndex(Path path) {
            int start = mSlotView.getVisibleSlotStart();
            int end = mSlotView.getVisibleSlotEnd();
            for (int i = start; i < end; ++i) {
                MediaItem item = mAlbumDataLoader.get(i);
                if (item == null) {
                    continue;
                }
                if (item.getPath().equals(path)) return i;
            }
            return -1;
        }
    };
}
