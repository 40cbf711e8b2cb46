/*
 * Plays a recorded dynamic-sticker video in a looping preview and offers discard, share and save
 * actions, with a presenter doing the actual work. The layout's TextureView drives the MediaPlayer
 * lifecycle: when its surface becomes available, the player is created, bound to a Surface and
 * prepared from the path in videoPreviewData, and onPrepared starts it. onCompletion re-prepares
 * the player so playback loops, and destroying the texture releases both the player and the
 * surface. Bottom-bar clicks go to the presenter, which calls back through the IDynamicPreviewView
 * methods such as showShare and showCamera. setGlobalViewController must run before the view is
 * created, and setVideoPreviewData must run before the surface appears, because both values are
 * read at those points.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.share.ShareFragment;
import us.renbenix.bestie.share.ShareFragment.IAnimCallback;
import us.renbenix.bestie.share.ShareFragment.IShareHideCallback;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.domain.CameraData;
import us.renbenix.selfie.camera.domain.VideoPreviewData;
import us.renbenix.selfie.camera.event.RequestShowCameraEvent;
import us.renbenix.selfie.camera.presenter.DynamicPreviewPresenterImpl;
import us.renbenix.selfie.camera.presenter.IDynamicPreviewPresenter;

/**
 * 动态贴纸预览
 */
public class DynamicPreviewFragment extends BaseCameraFragment implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        TextureView.SurfaceTextureListener, IDynamicPreviewView {

    /**
     * Created lazily by initPlayer when the texture surface appears and set back to null by
     * releasePlayer, so a non-null value means a player bound to the current surface.
     */
    private MediaPlayer mPlayer;
    private VideoPreviewData videoPreviewData;
    private TextureView mDynamicSurfaceView;

    /**
     * Wraps the TextureView's SurfaceTexture; created in onSurfaceTextureAvailable and released in
     * onSurfaceTextureDestroyed.
     */
    private Surface surface;

    private CameraViewController mGlobalViewController;
    private IPreviewAction mPreviewAction;
    private boolean mHasSticker;//盖章功能，为true
    /**
     * Guards showShare and the share fragment's hide callback so that building and tearing down
     * mShareFragment do not interleave.
     */
    Object mShareLock = new Object();

    private IDynamicPreviewPresenter mDynamicPreviewPresenter;

    VideoPreviewBottomBar mDynamicBottomBar;
    private View mFragmentContainer;
    /**
     * Non-null only while the share panel is added; handleBackPressed and onActivityResult use
     * this to tell whether sharing is on screen.
     */
    private ShareFragment mShareFragment;
    /**
     * Set when an activity result arrives while the share panel exists; on devices flagged by
     * GAdapter.IS_MI_3 it makes a back press simulate a bottom-bar click instead of cancelling.
     */
    private boolean mIsShareVideoBack = false;

    public interface IPreviewAction {
        void showSnackbar(String msg);
    }

    /**
     * Maps the three bottom-bar button ids to discard, share and save; any other id is ignored.
     */
    final View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == R.id.preview_nosave_btn) {
                cancelPreview();

            } else if (id == R.id.preview_share_btn) {
                share();

            } else if (id == R.id.preview_save_btn) {
                savePreview();
            }

        }
    };

    /**
     * Factory hook so a subclass can supply its own presenter; it is called once per view
     * creation.
     */
    protected IDynamicPreviewPresenter createPreviewPresenter(Context context) {
        return new DynamicPreviewPresenterImpl(context);
    }


    /**
     * The wiring order matters here: mGlobalViewController must already be set because the bottom
     * bar is handed to it, and the presenter is attached only after the views exist so its
     * callbacks can reach them. The share-return flag is reset so a new view never starts with a
     * leftover value.
     */
    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dynamic_preview, null);
        mDynamicBottomBar = (VideoPreviewBottomBar) rootView.findViewById(R.id.operation_container);
        mDynamicBottomBar.setOperationClickListener(mClickListener);
        mDynamicSurfaceView = (TextureView) rootView.findViewById(R.id.dynamic_surface);
        mDynamicSurfaceView.setSurfaceTextureListener(this);
        mFragmentContainer = rootView.findViewById(R.id.share_layout);
        mGlobalViewController.setPreviewBar(mDynamicBottomBar);

        mDynamicPreviewPresenter = createPreviewPresenter(getActivity());
        mDynamicPreviewPresenter.attachView(this);

        mIsShareVideoBack = false;
        return rootView;
    }

    /**
     * Detaches the presenter so it stops calling back into this fragment once the fragment is
     * removed.
     */
    @Override
    public void onRemove() {
        super.onRemove();
        mDynamicPreviewPresenter.detachView();
    }

    /**
     * Builds the player once and routes completion, error, size and prepared events back to this
     * fragment; a call while a player already exists does nothing.
     */
    private void initPlayer() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnVideoSizeChangedListener(this);
            mPlayer.setOnPreparedListener(this);
        }
    }

    /**
     * Stops playback if it is running, then resets and releases the player; clearing mPlayer lets
     * initPlayer build a fresh one for the next surface.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()){
                mPlayer.stop();
            }
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onUserInteraction() {

    }

    /**
     * The share button stays off until the enter-animation callback in showShare or
     * onHideShareFinish turns it back on. videoPreviewData must be set before this runs.
     */
    final void share() {
        //防止快速按钮重复点击
        mDynamicBottomBar.setShareEnabled(false);
        mDynamicPreviewPresenter.share(videoPreviewData.getVideoInfo().getVideoPath());
    }

    /**
     * Saves through the presenter; the statistics event is recorded only when the sticker flag is
     * set.
     */
    final void savePreview() {
        mDynamicPreviewPresenter.savePreview(videoPreviewData);
        if (mHasSticker) {
            statistics("Selfie_2_18");
        }
    }

    final void cancelPreview() {
        mDynamicPreviewPresenter.cancelPreview();
    }

    /**
     * Loops playback: stop and reset return the player to idle, which clears its data source, so
     * play can set the same path again and prepare it, after which onPrepared restarts it.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        mp.reset();
        play();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so onCompletion is not called on a player in
        // the error state.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * Must be set before the texture surface becomes available, since play reads the video path
     * from it.
     */
    @Override
    public void setVideoPreviewData(VideoPreviewData videoPreviewData) {
        this.videoPreviewData = videoPreviewData;
    }

    @Override
    public void setGlobalViewController(CameraViewController viewController) {
        this.mGlobalViewController = viewController;
    }

    /**
     * Posts a RequestShowCameraEvent carrying the camera data on the default EventBus for a
     * subscriber to act on.
     */
    @Override
    public void showCamera(CameraData cameraData) {
        RequestShowCameraEvent event = new RequestShowCameraEvent();
        event.setCameraData(cameraData);
        EventBus.getDefault().post(event);
    }

    /**
     * Forwards the message to the host action set with setPreviewAction; if none is set, the
     * message is dropped.
     */
    @Override
    public void showSnackbar(String msg) {
        if (mPreviewAction != null) {
            mPreviewAction.showSnackbar(msg);
        }
    }

    /**
     * Builds the share-panel arguments and adds a new ShareFragment into the share container. With
     * the sticker flag set, the title and description come from videoPreviewData when they are
     * non-empty and otherwise fall back to the sticker strings; without the flag, the default
     * strings are used. For example, a share title of "" with the flag on gives the
     * share_video_sitckerTitle string.
     */
    @Override
    public void showShare(String videoPath) {
        synchronized (mShareLock) {
            mFragmentContainer.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("key_shared_type", "type_video");
            bundle.putString("key_shared_image_uri", videoPath);
            //分享到pgc，此视频不是sdcard 里
            bundle.putBoolean("key_not_sdcard", true);
            if (mHasSticker) {
                if (videoPreviewData != null
                        && videoPreviewData.getShareTitle() != null
                        && !videoPreviewData.getShareTitle().equals("")) {
                    bundle.putString("key_shared_title", videoPreviewData.getShareTitle());
                } else {
                    bundle.putString("key_shared_title", getString(R.string.share_video_sitckerTitle));
                }

                if (videoPreviewData != null
                        && videoPreviewData.getShareContent() != null
                        && !videoPreviewData.getShareContent().equals("")) {
                    bundle.putString("key_shared_description", videoPreviewData.getShareContent());
                } else {
                    bundle.putString("key_shared_description", getString(R.string.share_video_stickerDes));
                }

            } else {
                bundle.putString("key_shared_title", getString(R.string.share_video_defaultTitle));
                bundle.putString("key_shared_description", getString(R.string.share_video_defaultDes));
            }
            bundle.putInt("key_shared_from_which_page", 3);

            mShareFragment = ShareFragment.newInstance();
            mShareFragment.setArguments(bundle);
            // When the share panel hides itself, cleanup runs under the same lock that showShare
            // holds.
            mShareFragment.setHideCallback(new IShareHideCallback() {
                @Override
                public void onHide() {
                    synchronized (mShareLock) {
                        onHideShareFinish();
                    }
                }
            });

            // Turns the share button back on once the panel has finished entering, ending the
            // guard set in share().
            mShareFragment.setEnterAnimCallback(new IAnimCallback() {
                @Override
                public void onAnimEnd() {
                    mDynamicBottomBar.setShareEnabled(true);
                }
            });
            addFragment(R.id.share_layout, mShareFragment);
        }
    }

    /**
     * Tears down the share panel and is called both from the hide callback and from
     * handleBackPressed. Clearing mShareFragment means back presses and activity results no longer
     * treat sharing as shown.
     */
    final void onHideShareFinish() {
        mDynamicBottomBar.setShareEnabled(true);
        removeFragment(mShareFragment);
        mShareFragment = null;
        mFragmentContainer.setVisibility(View.GONE);
    }

    /**
     * Creates the player if needed, attaches it to a Surface over this texture and starts
     * preparing the video.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        initPlayer();
        mPlayer.setSurface(this.surface);
        play();
    }

    /**
     * Sets the data source and prepares synchronously, after which onPrepared starts playback. The
     * player must be idle, as it is after creation or reset; an IOException is only printed and
     * leaves the player unprepared.
     */
    private void play(){
        if (mPlayer != null){
            try {
                mPlayer.setDataSource(videoPreviewData.getVideoInfo().getVideoPath());
                mPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning true tells TextureView the SurfaceTexture may be released now; the player is
     * released first so it no longer renders into the Surface.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releasePlayer();
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * The host set here receives the messages passed to showSnackbar.
     */
    public void setPreviewAction(IPreviewAction mPreviewAction) {
        this.mPreviewAction = mPreviewAction;
    }

    /**
     * The sticker flag chooses the share texts and decides whether saving is counted in
     * statistics.
     */
    public void setHasSticker(boolean mHasSticker) {
        this.mHasSticker = mHasSticker;
    }

    //////////////////////////////////////////// 返回事件处理 //////////////////////////////////////////////////////
    @Override
    public boolean handleBackPressed() {

        // Back is always reported as handled. An open share panel is closed first. Otherwise, on
        // IS_MI_3 devices after a share result, a bottom-bar click is simulated, and in every
        // other case the preview is cancelled.
        if (mShareFragment != null) {
            // 如果正在显示分享界面，则关闭分享界面
            onHideShareFinish();
        } else {
            if (GAdapter.IS_MI_3 && mIsShareVideoBack){
                mDynamicBottomBar.simulatorClickEvent();
            }else{
                cancelPreview();
            }
        }
        return true;
    }


    /**
     * Both volume handlers return true, reporting the key as handled without acting on it.
     */
    @Override
    public boolean handleOnVolumeKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean handleOnVolumeKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Activity results reach this fragment; while the share panel exists, they are passed on to it
     * and mIsShareVideoBack is set for handleBackPressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log(" onActivityResult " + requestCode + "," + resultCode + "," + data);
        if (mShareFragment != null) {
            mIsShareVideoBack = true;
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
