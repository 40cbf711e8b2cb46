/*
 * Sticker editing screen, with the placed stickers held by the DecalsLayout used as the gesture
 * view. Adding, deleting, saving, cancelling and pressing back each read the layout's watermark
 * string and pass it to the presenter's applyEffect before anything else happens. The sticker
 * overlay is set up only after two events: the entry animation, treated as done after 600 ms, and
 * a preview being ready. The inner InitWaterMarkView tracks both events with bit flags.
 * onDestroyViewImpl detaches the listeners and the pending animation callback.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.bean.decals.DecalsMark;
import us.renbenix.bestie.edit.presenter.DecalsPresenterImpl;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IDecalsPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.DecalsBottomBar;
import us.renbenix.bestie.edit.view.widget.DecalsLayout;
import us.renbenix.bestie.edit.view.widget.WaterMarkView;
import us.renbenix.resource.bean.DecalsBean;
import us.renbenix.resource.bean.DecalsLibrary;

public class DecalsFragment extends BaseEffectFragment implements IDecalsView, DecalsBottomBar.OnRecyclerBottomBarActionListener, WaterMarkView.OnFocusListener {

    DecalsBottomBar mDecalsBottomBar;
    IDecalsPresenter mDecalsPresenter;

    private Runnable mFinishZoomAnimRunnable;
    InitWaterMarkView mInitWaterMarkView;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateViewImpl(inflater, container, savedInstanceState);
        mDecalsPresenter = new DecalsPresenterImpl(getActivity());
        mDecalsPresenter.attachView(this);

        initDecalsLayout();
        initDecalsBottomBar();
        return result;
    }

    private void initDecalsLayout() {
        mInitWaterMarkView = new InitWaterMarkView(this);
        // Every cast in this class relies on the base class's gesture view being a DecalsLayout
        // for this layout.
        DecalsLayout decalsLayout = (DecalsLayout) mEditGesture;
        decalsLayout.setOnDeletionListener(this);
        decalsLayout.setTouchView(null);

        mFinishZoomAnimRunnable = new Runnable() {
            @Override
            public void run() {
                mInitWaterMarkView.finishZoomAnim();
            }
        };
        // After 600 ms the zoom animation counts as finished; the runnable is kept in a field so
        // onDestroyViewImpl can remove it.
        decalsLayout.postDelayed(mFinishZoomAnimRunnable, 600L);
    }

    private void initDecalsBottomBar() {
        DecalsLibrary decalsLibrary = mDecalsPresenter.getDecalsLibrary();

        mDecalsBottomBar = new DecalsBottomBar(getActivity());
        mDecalsBottomBar.setOnRecyclerBottomBarActionListener(this);
        // The presenter's library is given to the bar before the bar is added to the base
        // bottom-bar container.
        mDecalsBottomBar.setDecalsLibrary(decalsLibrary);

        mEditBottomBar.addView(mDecalsBottomBar);
    }

    @Override
    public void updatePreviewBitmap(Bitmap previewBitmap) {
        super.updatePreviewBitmap(previewBitmap);
        // Each preview update marks the preview as ready, which starts the overlay setup if the
        // animation has already finished.
        mInitWaterMarkView.finishPreview();
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mDecalsPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        return mDecalsBottomBar;
    }

    @Override
    int getContentView() {
        return R.layout.fragment_decals;
    }

    @Override
    IRenderPresenter getRenderPresenter() {
        return mDecalsPresenter;
    }


    @Override
    public void selectDecalsPage(int pageIndex) {

    }

    @Override
    public void selectDecalsItem(DecalsBean decalsBean) {
        DecalsLayout decalsLayout = (DecalsLayout) mEditGesture;
        decalsLayout.addDecalsBean(decalsBean);
        notifyWaterMarkChange();
    }

    @Override
    public void save() {
        // Pushed before super.save so the presenter holds the current sticker layout when saving.
        notifyWaterMarkChange();
        super.save();
    }

    @Override
    public void cancel() {
        notifyWaterMarkChange();
        super.cancel();
    }

    @Override
    public void longClick(boolean show) {
        setWaterMarkVisibility(show);
    }

    @Override
    public boolean handleBackPressed() {
        notifyWaterMarkChange();
        return super.handleBackPressed();
    }

    @Override
    public void onDestroyViewImpl() {
        if (null != mDecalsBottomBar) {
            mDecalsBottomBar.setOnRevealStateChangeListener(null);
            mDecalsBottomBar.setOnRecyclerBottomBarActionListener(null);
        }
        if (null != mEditGesture && mEditGesture instanceof DecalsLayout) {
            ((DecalsLayout) mEditGesture).setOnDeletionListener(null);
            // Removing the pending runnable keeps finishZoomAnim from reaching the preview view
            // after the view hierarchy is gone.
            mEditGesture.removeCallbacks(mFinishZoomAnimRunnable);
        }
        super.onDestroyViewImpl();
    }

    @Override
    public void setWaterMarkVisibility(boolean visibility) {
        if (null != mEditGesture) {
            // INVISIBLE hides the stickers but keeps the layout's size, so their positions stay
            // valid when they are shown again.
            mEditGesture.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDrag(DecalsMark decalsMark) {

    }

    @Override
    public void onMirror(DecalsMark decalsMark) {

    }

    @Override
    public void onDelete(DecalsMark decalsMark) {
        notifyWaterMarkChange();
    }

    @Override
    public void onRotate(float rad, DecalsMark decalsMark) {

    }

    @Override
    public void onScale(float scale, float rad, DecalsMark decalsMark) {

    }

    @Override
    public void onLock(boolean add, DecalsMark decalsMark) {
        // Logs one statistics event, and its label tells adding a new sticker apart from replacing
        // one.
        if (add) {
            statistics("Selfie_9_13", "新增");
        } else {
            statistics("Selfie_9_13", "替换");
        }
    }

    private void notifyWaterMarkChange() {
        // Does nothing before the presenter exists or when the gesture view is gone, so early
        // callbacks cannot reach applyEffect.
        if (null != mEditGesture && null != mDecalsPresenter) {
            DecalsLayout decalsLayout = (DecalsLayout) mEditGesture;
            String waterMark = decalsLayout.getWaterMark();
            mDecalsPresenter.applyEffect(waterMark);
        }
    }

    /**
     * 初始化WaterMarkView(贴纸等)
     */
    public class InitWaterMarkView {

        /**
         * Bit set in which FINISH_ANIM 0x01 and FINISH_PREVIEW 0x10 OR together to FINISH_ALL
         * 0x11. For example, the animation finishing first gives 0x01, and a later preview makes
         * 0x11, which starts the setup.
         */
        private int mFinish;
        public static final int FINISH_ANIM = 0x01;
        public static final int FINISH_PREVIEW = 0x10;
        public static final int FINISH_ALL = 0x11;

        final DecalsFragment fragment;

        public InitWaterMarkView(DecalsFragment play) {
            this.fragment = play;
            mFinish = 0;
        }

        public void finishZoomAnim() {
            mFinish |= FINISH_ANIM;
            // A non-null display rect means the preview is already laid out even if no bitmap
            // callback has arrived, so the preview flag is set here as well.
            if (null != fragment.mPreviewView.getDisplayRect()) {
                // preview已经完成了,直接进入finishPreview流程
                finishPreview();
            } else if (mFinish == FINISH_ALL) {
                // 动画与preview都完成了,执行WaterMark的初始化
                initWaterMarkView();
            }
        }

        public void finishPreview() {
            mFinish |= FINISH_PREVIEW;
            // Once both flags are set, every later preview update calls initWaterMarkView again,
            // and needInitWaterMarkView decides whether the layout is set up again.
            if (mFinish == FINISH_ALL) {
                initWaterMarkView();
            }
        }

        private void initWaterMarkView() {
            DecalsLayout layout = (DecalsLayout) fragment.mEditGesture;
            if (layout.needInitWaterMarkView()) {
                // The overlay is fitted to the preview's display rect; if there is no rect yet
                // nothing happens, and a later preview update tries again.
                RectF preview = fragment.mPreviewView.getDisplayRect();
                if (null != preview) {
                    layout.initWaterMarkView(preview);
                }
            }
        }
    }
}
