/*
 * Hosts the photo edit screen. It reads the picture path, picture index, effect index and caller
 * code from its launch Intent, builds the edit presenter in onCreateImpl, and forwards resume,
 * pause and destroy to that presenter. toFragment swaps the visible effect fragment and records it
 * as mCurrentFragment, and options menus and back presses are then handed to that fragment.
 * saveSkip sends the saved picture to the gallery or to the share screen depending on the caller
 * code. A back press on the last stack entry goes to the presenter's exit confirmation, which
 * showCancelDialog can display.
 */
package us.renbenix.bestie.edit.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.util.Locale;

import us.lansavan.adbestie.base.AdSlotConfig;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.ResUtils;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.BestieEditPresenterImpl;
import us.renbenix.bestie.edit.presenter.IBestieEditPresenter;
import us.renbenix.bestie.edit.view.widget.PreviewLayout;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.bestie.widget.dialog.MDCommonDialog;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;

/**
 * 编辑页面，BestieEditActivity 作为 Controller，各 Fragment 作为渲染 View，
 * 编辑所需的数据由 BestieEditActivity 提供。
 */
public class BestieEditActivity extends BestieActivity implements IBestieEditView {

    /**
     * 编辑图片路径
     */
    public static final String EDIT_PICTURE_PATH_KEY = "edit_picture_path_key";

    /**
     * 图片索引
     */
    public static final String EDIT_PICTURE_INDEX_KEY = "edit_picture_index_key";

    /**
     * 特效Index
     */
    public static final String EDIT_EFFECT_INDEX_KEY = "edit_effect_index_key";

    /**
     * Effect index values; launch stores one as the effect extra and getEffectIndex returns it.
     */
    public static final int EDIT_EFFECT_EFFECT = 0;

    public static final int EDIT_EFFECT_MOSAIC = 1;

    public static final int EDIT_EFFECT_DECALS = 2;

    public static final String TAG = "BestieEditActivity";

    /**
     * Resolved once when the class loads: a file named edit.jpg at the external storage root,
     * which getEditPath uses when no path extra was supplied.
     */
    public static final String DEFAULT_EDIT_PICTURE_PATH = Environment.getExternalStorageDirectory() + File.separator + "edit.jpg";

    PreviewLayout mEditPreview;
    IBestieEditPresenter mBestieEditPresenter;

    /**
     * 退出确认框
     */
    MDCommonDialog mCancelDialog;

    /**
     * Set only by toFragment; menu creation, item selection and back handling all call through it,
     * so a fragment must be shown before any of them run.
     */
    IBaseRenderView mCurrentFragment;


    /**
     * The "from" key is a bare literal shared with getEditFrom and toShare, so all three must
     * change together.
     */
    public static void launch(Activity activity, int index, String path, int effectIndex,int from) {
        Intent intent = new Intent(activity, BestieEditActivity.class);
        intent.putExtra(EDIT_PICTURE_INDEX_KEY, index);
        intent.putExtra(EDIT_PICTURE_PATH_KEY, path);
        intent.putExtra(EDIT_EFFECT_INDEX_KEY, effectIndex);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bestie_edit);

        // 根布局背景设为白色，低版本系统手动显示底栏阴影
        mRootContentView.setBackgroundColor(Color.WHITE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.edit_bottom_bar_shadow).setVisibility(View.VISIBLE);
        }

        initFindViewById();
        // The engine keeps its key and resource managers from here on; the effects below need it.
        PGEditCoreAPI.init(getApplication());
        // Created after the views are bound and the engine is initialized, with this activity
        // attached as its view; the lifecycle overrides below forward to it.
        mBestieEditPresenter = new BestieEditPresenterImpl(this);
        mBestieEditPresenter.attachView(this);

        // 广告模块初始化，实例无需保留
        new AdSlotConfig(1, 1001, "YOUR_AD_PLACEMENT_ID");
    }

    @Override
    protected boolean isRevealable() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarShadowEnable() {
        return false;
    }

    private void initFindViewById() {
        mEditPreview = (PreviewLayout) FindViewById.findViewById(this, R.id.edit_preview);
    }


    @Override
    public void adjustPreviewWH(float ratio) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each fragment builds its own menu; invalidateOptionsMenu in toFragment makes this run
        // again after a swap.
        return mCurrentFragment.onCreateOptionsMenu(getMenuInflater(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mCurrentFragment.onOptionsItemSelected(item);
    }

    @Override
    public String getEditPath() {
        // A missing or empty extra falls back to the default path, since TextUtils.isEmpty covers
        // both null and "".
        String result = DEFAULT_EDIT_PICTURE_PATH;
        Intent intent = getIntent();
        if (null != intent) {
            String path = intent.getStringExtra(EDIT_PICTURE_PATH_KEY);
            if (!TextUtils.isEmpty(path)) {
                result = path;
            }
        }
        return result;
    }

    @Override
    public int getEditIndex() {
        int result = 0;
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra yields 0, the same value a null Intent gives.
            return intent.getIntExtra(EDIT_PICTURE_INDEX_KEY, 0);
        }
        return result;
    }

    @Override
    public int getEffectIndex() {
        int result = 0;

        Intent intent = getIntent();
        if (null != intent) {
            return intent.getIntExtra(EDIT_EFFECT_INDEX_KEY, 0);
        }
        return result;
    }


    @Override
    public int getEditFrom() {
        int result = 0;

        Intent intent = getIntent();
        if (null == intent) {
            return result;
        }
        // The fallback differs by case: a null Intent gives 0, which saveSkip routes to the
        // gallery. An Intent without the extra gives 1, which counts the edit and then opens the
        // share screen.
        return intent.getIntExtra("from", 1);
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance. If it declines, one or no back-stack entries
        // means the presenter is asked to confirm leaving; otherwise the back stack is popped.
        if (!handleBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                mBestieEditPresenter.backWithAsk();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBestieEditPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBestieEditPresenter.pause();
    }

    @Override
    protected void onDestroyImpl() {
        // The presenter is destroyed and dropped before the preview frees its memory, so nothing
        // may use mBestieEditPresenter after this point.
        mBestieEditPresenter.destroy();
        mBestieEditPresenter = null;
        mEditPreview.clearMem();
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    public void saveSkip(int index, String clipSavePath) {
        int from = getEditFrom();
        // Routing by caller code: 0 opens the gallery with the saved path. 1 and 4 bump the stored
        // edit count and fall through to share. Any other value, e.g. 2, goes straight to the
        // share screen carrying that code.
        switch (from) {
            case 0:
                toGallery(index, clipSavePath);
                break;
            case 1:
            case 4:
                BestieAppPreference.addEditPictureCount(this);
                // 计数后继续进入分享页
            default:
                toShare(from, clipSavePath);
                break;
        }
    }

    @Override
    public void toFragment(Fragment fragment) {
        // The field is set before the transaction, so the menu rebuild below already sees the new
        // fragment.
        mCurrentFragment = (IBaseRenderView) fragment;
        doFragmentTransaction(fragment);
        invalidateOptionsMenu();
    }

    @Override
    public boolean handleBackPressed() {
        return mCurrentFragment.handleBackPressed();
    }

    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void handleBluetoothEvent(int action) {
    }

    /**
     * A new dialog is built on each call unless one is already showing. Cancel only hides it;
     * confirm hides it and then finishes
     * the activity.
     */
    @Override
    public void showCancelDialog() {
        // Prevents a second dialog from being built over one that is still visible.
        if (isShowCancelDialog()) {
            return;
        }
        mCancelDialog = new MDCommonDialog(BestieEditActivity.this);
        mCancelDialog.hideTitle();
        mCancelDialog.setContent(ResUtils.getStringRes(BestieEditActivity.this, R.string.dialog_edit_save_title));
        mCancelDialog.setLeftBtn(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons log the same statistics event, with "cancel" or "confirm" as its
                // label.
                SelfieStatis.event(BestieEditActivity.this, "Selfie_9_5", "cancel");
                mCancelDialog.hideDialog();
            }
        });
        mCancelDialog.setRightBtn(getString(R.string.determine), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfieStatis.event(BestieEditActivity.this, "Selfie_9_5", "confirm");
                mCancelDialog.hideDialog();
                finishSelf();
            }
        });
        if (!isShowCancelDialog()) {
            mCancelDialog.showDialog();
        }
    }

    @Override
    public void hideCancelDialog() {
        if (isShowCancelDialog()) {
            mCancelDialog.hideDialog();
        }
    }

    private boolean isShowCancelDialog() {
        return mCancelDialog != null && mCancelDialog.isShowing();
    }

    private void doFragmentTransaction(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.edit_fragment_container, fragment);
        // Allowing state loss lets the swap go through even after the activity state has been
        // saved; such a swap may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 从编辑页跳转到分享页
     */
    private void toShare(int from, String sharePicturePath) {
        Intent intent;
        // Only an exact match with simplified Chinese (zh_CN) picks the Cn share screen; zh_TW and
        // en_US, for example, both get EditShareActivity.
        if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
            intent = new Intent(BestieEditActivity.this, EditShareActivityForCn.class);
        } else {
            intent = new Intent(BestieEditActivity.this, EditShareActivity.class);
        }
        // The caller code is passed on unchanged, so the share screen sees the same value saveSkip
        // routed on.
        intent.putExtra("from", from);
        intent.putExtra("share_picture_path_key", sharePicturePath);
        BestieEditActivity.this.startActivity(intent);
    }

    private void toGallery(int index, String clipSavePath) {
        Bundle data = new Bundle();
        // The index and saved path travel in a Bundle under the gallery's own keys instead of as
        // Intent extras.
        data.putInt("index-hint", index);
        data.putCharSequence("new-path", clipSavePath);
        ApplicationAdapter.getInstance().startGallery(BestieEditActivity.this, 0, 2, data);
    }

}
