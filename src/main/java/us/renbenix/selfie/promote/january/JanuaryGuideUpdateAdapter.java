/*
 * Supplies the pages of a guide pager from one inflated layout with a camera button and a large
 * background image. The page for position 0 is built on demand and its two child views are kept in
 * fields. clearContent, startLoading and stopLoading act on those fields and do nothing before
 * that page exists.
 */
package us.renbenix.selfie.promote.january;

import android.content.Context;
import android.view.View;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.guide.GuideAdapter;
import us.renbenix.selfie.module.guide.GuideCameraButton;
import us.renbenix.selfie.widget.TransImageView;

public class JanuaryGuideUpdateAdapter extends GuideAdapter {

    /**
     * Views of the most recently built page; later builds replace them.
     */
    private TransImageView mLargeImageView;
    private GuideCameraButton mGuideCameraBtn;
    /**
     * Static, so every instance shares it and each constructor call overwrites it with the current
     * preference value.
     */
    public static boolean isNewUser=false;

    public JanuaryGuideUpdateAdapter(Context context) {
        super(context);
        isNewUser =BestieAppPreference.isNewUser(context);
    }

    /**
     * 获取View个数
     * @return 返回引导页图片个数
     */
    @Override
    public int getCount() {
        return GUIDE_COUNT;
    }

    /**
     * 判断指定的需要显示内容的View对象是否和当前的View关联
     * @param view 需要显示内容的View对象
     * @param o 当前view
     * @return 返回true关联，否则不关联
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * 创建item
     * @param position 获取显示内容的位置
     * @return 显示内容的View对象
     */
    @Override
    protected View createItem(int position) {
        View view=instantiateGuide(position);
        return view;
    }

    @Override
    protected void instantiateGuide(View view, int position) {

    }


    /**
     * 返回创建的item
     * @param position 引导页的位置
     * @return 引导页View，位置无效时返回null
     */
    private View instantiateGuide(int position) {
        View guideView = null;
        switch (position) {
            case 0:
                // Only position 0 builds a page; any other position leaves guideView null.
                guideView = View.inflate(getContext(), R.layout.layout_guide_320, null);
                mGuideCameraBtn = (GuideCameraButton) guideView.findViewById(R.id.guide_camera_btn);
                mLargeImageView=(TransImageView) guideView.findViewById(R.id.guide_bg_view);
                // initData is called on the background image before the button gets the superclass
                // click listener.
                mLargeImageView.initData();
                mGuideCameraBtn.setOnClickListener(getClickListener());
                break;
        }

        return guideView;
    }

    @Override
    protected void clearContent() {
        // Releases the image resources and detaches the click listener, each only if the page was
        // built.
        if (mLargeImageView != null) {
            mLargeImageView.clearResource();
        }
        if (mGuideCameraBtn != null) {
            mGuideCameraBtn.setOnClickListener(null);
        }
    }

    @Override
    public void startLoading() {
        // Loading state is shown on the camera button.
        if (mGuideCameraBtn != null) {
            mGuideCameraBtn.startLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (mGuideCameraBtn != null) {
            mGuideCameraBtn.stopLoading();
        }
    }
}
