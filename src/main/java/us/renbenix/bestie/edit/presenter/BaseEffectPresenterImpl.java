/*
 * Shared base for effect screens. It owns a PGEditCoreAPI whose create, resume, pause and destroy
 * calls follow the presenter lifecycle. When preparation completes, it copies the original bitmap
 * as the editable effect bitmap. Every exit goes through gotoEffect, and the title icon, save icon
 * and save state depend on whether getEffectIndex is 0.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;

import de.greenrobot.event.EventBus;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;

public abstract class BaseEffectPresenterImpl extends BaseRenderPresenterImpl implements IBaseEffectPresenter {

    PGEditCoreAPI mEditCoreApi;

    public BaseEffectPresenterImpl(Context context) {
        super(context);
        mEditCoreApi = new PGEditCoreAPI(context);
    }

    abstract IBaseEffectView getEffectView();

    abstract String getStatsReservedId();

    @Override
    public int getTitleIcon() {
        return getEffectIndex() == 0 ? R.drawable.edit_close_btn : R.drawable.common_back_btn;
    }

    @Override
    public int getSaveIcon() {
        return getEffectIndex() == 0 ? R.drawable.edit_save_confirm : R.drawable.edit_save_normal;
    }

    @Override
    public boolean enableSave() {
        // At index 0 saving is always enabled; at any other index only once hasEditRecord is true.
        return getEffectIndex() == 0 ? true : hasEditRecord();
    }

    @Override
    public void initEffect() {

    }

    @Override
    public void prepareComplete() {
        // The copy keeps the original's config and mutability, so effects draw on a separate
        // bitmap. With no original, the effect bitmap is left unchanged.
        if (mOriginBitmap != null) {
            //初始化编辑底图
            mEffectBitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), mOriginBitmap.isMutable());
        }
        super.prepareComplete();
    }

    @Override
    public void save() {
        // Only records the Selfie_9_1 statistic with the screen's id; it does not exit the screen.
        statistics("Selfie_9_1", getStatsReservedId());
    }

    @Override
    public void cancel() {
        gotoEffect(hasEditRecord() ? RequestFragmentEvent.ExitMode.CANCEL_HAS_STEP : RequestFragmentEvent.ExitMode.CANCEL_NO_STEP);
    }

    @Override
    public void handleBackPressed() {
        gotoEffect(hasEditRecord() ? RequestFragmentEvent.ExitMode.CANCEL_HAS_STEP : RequestFragmentEvent.ExitMode.CANCEL_NO_STEP);
    }

    @Override
    public void attachView(IView view) {
        mEditCoreApi.onCreate(null);
        super.attachView(view);
    }

    @Override
    public void resume() {
        super.resume();
        mEditCoreApi.onResume(mContext.getApplicationContext(), null);
        // Hides a loading indicator that is still showing when the screen resumes.
        if (getEffectView().isShowLoading()) {
            getEffectView().hideLoading();
        }
    }

    @Override
    public void pause() {
        super.pause();
        mEditCoreApi.onPause();
    }

    @Override
    public void destroy() {
        mEditCoreApi.onDestroy();
        super.destroy();
    }

    protected void gotoEffect(RequestFragmentEvent.ExitMode mode) {
        // Always targets the EFFECT fragment; only the exit mode varies, such as CANCEL_HAS_STEP
        // when there is an edit to discard.
        RequestFragmentEvent event = new RequestFragmentEvent();
        event.mFragment = RequestFragmentEvent.RequestFragment.EFFECT;
        event.mMode = mode;
        gotoFragment(event);
    }

    @Override
    protected void gotoFragment(RequestFragmentEvent event) {
        // 二级页面通知主页面退出编辑页面，主页面直接退出
        if (getEffectIndex() != 0) {
            EventBus.getDefault().post(event);
        } else {
            super.gotoFragment(event);
        }
    }
}
