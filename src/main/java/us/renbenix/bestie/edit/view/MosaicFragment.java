/*
 * Hosts the mosaic brush editor. It builds a MosaicPresenterImpl and a hidden MosaicBottomBar that
 * lists the supported mosaic types, then wires the inherited gesture view as a MosaicLayout over
 * the preview. User input flows into the presenter: type picks arrive in selectItem, brush-size
 * changes in onBrushThicknessChange, and finger strokes in onDrag. The presenter answers through
 * the IMosaicView methods to toggle the previous and next toolbar items, set brush size and image
 * size, and enable the mosaic. onDestroyViewImpl undoes the listener and drag settings made at
 * creation before handing off to the superclass.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.bean.MosaicTypeBean;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IMosaicPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.presenter.MosaicPresenterImpl;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.MosaicBottomBar;
import us.renbenix.bestie.edit.view.widget.MosaicLayout;

public class MosaicFragment extends BaseEffectFragment
        implements IMosaicView,
        MosaicBottomBar.OnMosaicBottomBarActionListener,
        MosaicLayout.OnMosaicListener {

    public static final String TAG = "MosaicFragment";

    MosaicBottomBar mRecyclerBottomBar;
    IMosaicPresenter mMosaicPresenter;
    MosaicLayout mMosaicLayout;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass runs first; mEditBottomBar, mEditGesture and mPreviewView are only read
        // after it returns.
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);

        // The presenter is created and attached before the bottom bar is filled, because the list
        // of mosaic types comes from this presenter's provider.
        mMosaicPresenter = new MosaicPresenterImpl(getActivity());
        mMosaicPresenter.attachView(this);

        mRecyclerBottomBar = new MosaicBottomBar(getActivity());
        mRecyclerBottomBar.setOnRecyclerBottomBarActionListener(this);
        mRecyclerBottomBar
                .setRecyclerData(mMosaicPresenter.getMosaicProvider().getSupportMosaics(getActivity()));
        // The bar is added to mEditBottomBar in a hidden state; nothing in this method makes it
        // visible.
        mRecyclerBottomBar.setVisibility(View.INVISIBLE);
        mEditBottomBar.addView(mRecyclerBottomBar);

        initMosaicLayout();

        return view;
    }

    private void initMosaicLayout() {
        // If the inherited gesture view is not a MosaicLayout, mMosaicLayout stays null, and every
        // later use that checks for null then does nothing.
        if (mEditGesture instanceof MosaicLayout) {
            mMosaicLayout = (MosaicLayout) mEditGesture;

            mMosaicLayout.setOnMosaicListener(this);
            if (mPreviewView != null) {
                mMosaicLayout.setPreviewLayout(mPreviewView);
                mMosaicLayout.setPreviewDisplayRect(mPreviewView.getDisplayRect());
                // 不支持预览图片拖动
                mPreviewView.setSupportDrag(false);
                // The layout is registered for the preview's matrix changes; onDestroyViewImpl
                // clears this registration and turns dragging back on.
                mPreviewView.setOnMatrixChangedListener(mMosaicLayout);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.edit_step, menu);
        return super.onCreateOptionsMenu(inflater, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent, and the item is always passed on to the superclass,
        // whose return value is what this method reports.
        if (item.getItemId() == R.id.edit_previous) {
            mMosaicPresenter.previous();
        }

        if (item.getItemId() == R.id.edit_next) {
            mMosaicPresenter.next();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    int getContentView() {
        return R.layout.fragment_mosaic;
    }

    @Override
    public void updatePreviewBitmap(Bitmap bitmap) {
        super.updatePreviewBitmap(bitmap);
        if (mMosaicLayout != null) {
            // The bitmap shown in the preview is also handed to the layout as its mosaic bitmap,
            // so both use the same image.
            mMosaicLayout.setMosaicBitmap(bitmap);
        }
    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mMosaicPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mMosaicPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        return mRecyclerBottomBar;
    }

    @Override
    public void onDestroyViewImpl() {
        if (mPreviewView != null) {
            //释放之前特效对预览图的手势操作
            mPreviewView.setOnMatrixChangedListener(null);
            //支持预览图片拖拽
            mPreviewView.setSupportDrag(true);
        }

        if (mRecyclerBottomBar != null) {
            // The listeners set in onCreateViewImpl and initMosaicLayout are removed before the
            // superclass tears the view down.
            mRecyclerBottomBar.setOnRecyclerBottomBarActionListener(null);
        }

        if (mMosaicLayout != null) {
            mMosaicLayout.setPreviewLayout(null);
            mMosaicLayout.setOnMosaicListener(null);
        }

        super.onDestroyViewImpl();
    }

    @Override
    public void selectItem(int position) {
        // The presenter records the chosen position first. The bean for that same position then
        // supplies the brush radius range; for example, picking position 2 sets the min and max
        // from type 2 before the brush view is reset.
        mMosaicPresenter.applyPosition(position);
        MosaicTypeBean mosaicTypeBean = mMosaicPresenter.getMosaicProvider()
                .getMosaicTypeBean(getActivity(), position);

        if (mMosaicLayout != null) {
            mMosaicLayout.setBrushRadiusMax(mosaicTypeBean.getBrushRadiusMax());
            mMosaicLayout.setBrushRadiusMin(mosaicTypeBean.getBrushRadiusMin());
            mMosaicLayout.resetBrushView();
        }
    }

    @Override
    public void enablePrevious(boolean enable) {
        // findItem returns null when the menu lacks the item, for example before edit_step has
        // been inflated, and the call is then skipped.
        MenuItem item = mToolbar.getMenu().findItem(R.id.edit_previous);
        if (item != null) {
            item.setEnabled(enable);
        }
    }

    @Override
    public void enableNext(boolean enable) {
        MenuItem item = mToolbar.getMenu().findItem(R.id.edit_next);
        if (item != null) {
            item.setEnabled(enable);
        }
    }

    @Override
    public void showPreviousNext(boolean visible) {
        // Both step items follow one visibility flag, and each is looked up and skipped separately
        // if missing.
        MenuItem item = mToolbar.getMenu().findItem(R.id.edit_previous);
        if (item != null) {
            item.setVisible(visible);
        }

        MenuItem item2 = mToolbar.getMenu().findItem(R.id.edit_next);
        if (item2 != null) {
            item2.setVisible(visible);
        }
    }

    @Override
    public void setBrushThickness(float brushThickness) {
        mMosaicLayout.setBrushThickness(brushThickness);
    }

    @Override
    public void setMosaicImageWH(int[] mosaicImageWH) {
        if (mMosaicLayout != null) {
            // The array is passed on unchanged as the mosaic's real width and height.
            mMosaicLayout.setMosaicRealWH(mosaicImageWH);
        }
    }

    @Override
    public void enableMosaic(boolean enable) {
        if (mMosaicLayout != null) mMosaicLayout.enableMosaic(enable);
    }

    @Override
    public void previewInvalidate() {
        mPreviewView.previewInvalidate();
    }

    @Override
    public void onBrushThicknessChange(int value) {
        // The layout reports brush size as an int, and the presenter receives it unchanged;
        // setBrushThickness above is the float path back to the layout.
        mMosaicPresenter.applyBrushThickness(value);
    }

    @Override
    public void onDrag(float currentX, float currentY, IMosaicView.DragState dragState) {
        // Each touch step from the layout reaches the presenter with its coordinates and the drag
        // state that the layout supplied.
        mMosaicPresenter.applyEffect(currentX, currentY, dragState);
    }

}
