/*
 * Lays out the watermark and random-button children of this FixRateGestureContainer and sizes its
 * top and bottom mask strips. While measuring, when both masks show, the height beyond a square of
 * the width is split between them. While laying out, the watermark rect is built from its
 * on-screen position, shifted for horizontal centring and, in letterboxed cases, pinned just above
 * the picture's bottom edge; the random button is then aligned to that bottom. Layout relies on
 * setDisplaySize and setMultiGridView having been called first.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.widget.FixRateGestureContainer;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.view.multigrid.PartMaskView;
import us.renbenix.selfie.camera.view.multigrid.PreviewMultiGridView;

/**
 * 处理子 View 布局和显示
 */
public class PreviewFixRateGestContainer extends FixRateGestureContainer {

    private View mMarkView;
    private View mRandowView;
    /**
     * Picture width and height from setDisplaySize; only their ratio and the width-at-least-height
     * test are used.
     */
    private int mRatioWidth;
    private int mRatioHeight;
    /**
     * Gap kept between the watermark and the picture's bottom edge; the initial 5 is replaced by 5
     * dp in pixels at inflate.
     */
    private int markMargin = 5;
    private int mScreenWidth;
    private PreviewMultiGridView multiGridView;
    private View mEffectView;
    private PartMaskView mTopMask;
    private PartMaskView mBottomMask;
    public PreviewFixRateGestContainer(Context context) {
        super(context);
    }

    public PreviewFixRateGestContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewFixRateGestContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMarkView = findViewById(R.id.preview_watermark);
        mRandowView = findViewById(R.id.preview_random_btn);
        markMargin = (int) (5 * UIUtils.getUtil().getDensity());
        mScreenWidth = UIUtils.getUtil().getScreenWidth();
        mTopMask = (PartMaskView) findViewById(R.id.preview_mask_top);
        mBottomMask = (PartMaskView) findViewById(R.id.preview_mask_bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        AppLog.log(" CameraFix "+w+","+h);
        if( mTopMask != null && mBottomMask != null && mTopMask.isShow() && mBottomMask.isShow()){
            initMaskMeasureSize(w, h);
        }
    }

    private void initMaskMeasureSize(int width , int height){
        //  处理上下 mask 显示问题
        int left = height - width;
        int top = left / 2;
        int bottom = left / 2;
        if(left % 2 != 0){
            bottom = (height - width + 1) / 2;
        }

        mTopMask.setMeasureWidthAndHeight(width,top);

        mBottomMask.setMeasureWidthAndHeight(width,bottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        AppLog.log(" onLayout "+changed+","+l+","+t+","+r+","+b);
        if(mMarkView != null){
            // Without a positive ratio the watermark rect cannot be computed, so layout stops here
            // and the random button is not repositioned either.
            if(mRatioWidth <= 0 || mRatioHeight <= 0){
                return ;
            }
            Rect rect = getMarkRect();
            mMarkView.layout(rect.left,rect.top,rect.right,rect.bottom);
            AppLog.log(" onLayout  "+rect.left + "," + rect.top+","+rect.right+","+rect.bottom);
        }
        if(mRandowView != null){
            Rect rect = getRandomRect();
            mRandowView.layout(rect.left, rect.top, rect.right, rect.bottom);
            AppLog.log(" mRandowView onLayout  "+rect);
        }
    }

    private Rect getRandomRect(){
        Rect rect = new Rect();
        // Only the size of the button's current on-screen rect is kept; it is placed 10 dp from
        // the left with its bottom level with the watermark's bottom.
        mRandowView.getGlobalVisibleRect(rect);
        Rect markRect = getMarkRect();
        Rect randomRect = new Rect();
        randomRect.left = UIUtils.getUtil().dpToPixel(10);
        randomRect.right = randomRect.left + rect.width();
        randomRect.top = markRect.bottom - rect.height();
        randomRect.bottom = randomRect.top + rect.height();
        return randomRect;
    }

    /**
     *  获取水印矩形的位置  ---- 生成图片坐标
     */
    private Rect getMarkRect(){
        Rect rect = new Rect();
        Rect markRect = new Rect();
        mMarkView.getGlobalVisibleRect(markRect);
        int w = mRatioWidth;
        int h = mRatioHeight;

        int selfW = getWidth();
        int selfH = getHeight();

        // x becomes local by subtracting a centring offset; y stays in screen coordinates unless a
        // branch below recomputes it.
        int left = markRect.left;
        int top = markRect.top;
        int right = markRect.right;
        int bottom = markRect.bottom;

        if(isShowMultiGrid()){
            Rect multiRect = new Rect();
            multiGridView.getGlobalVisibleRect(multiRect);
            AppLog.log(" onLayout multiGridView rect"+multiRect);
            int markRectWidth = markRect.width();
            // Example: a 1080 screen and a 960 wide grid give an offset of 60.
            int offSetW = (mScreenWidth - multiRect.width())/2;
            left = left - offSetW;
            right = left + markRectWidth;
            int multiW = multiRect.width();
            int multiH = multiRect.height();

            // A grid shorter than this container is taken as letterboxed. Example: a 960 x 720
            // grid in a 1080 x 1440 container gives rate 0.75, realH 810, marginTop 315 and a
            // watermark bottom of 1125 minus the margin.
            if(multiH < selfH){// 高度有间距
                float rate = multiH * 1.0f / multiW * 1.0f;
                int realH = (int) (selfW * rate);    //  编辑后图片实际高
                int marginTop = (selfH - realH ) / 2 ;
                int realBottom = marginTop + realH;
                bottom = realBottom - markMargin;
                top = bottom - markRect.height();
            }

            int markW = right - left;
            int markH = bottom - top;
            // Only left and top move, by the watermark's own size times the grid's scale value, so
            // a positive scale also shrinks the rect.
            float scaleValue = getScaleValue();
            left = (int) (markW * scaleValue) + left;
            top += (int) (markH * scaleValue);

        }else{// 非 多表情 绘制
            int offSetW = (mScreenWidth - selfW)/2;
            left = left - offSetW;
            right = left + markRect.width();
            // Only pictures at least as wide as tall are pinned to the letterboxed bottom; for
            // taller ones the on-screen top and bottom are kept.
            if(w >= h){
                float rate = h * 1.0f / w * 1.0f;
                int realH = (int) (selfW * rate);    //  编辑后图片实际高
                int marginTop = (selfH - realH ) / 2 ;
                int realBottom = marginTop + realH;
                bottom = realBottom - markMargin;
                top = bottom - markRect.height();
            }
        }
        rect.set(left,top,right,bottom);
        return rect;
    }

    private float getScaleValue(){
        // Both helpers dereference multiGridView, so it must be set before getMarkRect runs.
        return multiGridView.getScaleValue();
    }

    private boolean isShowMultiGrid(){
        return multiGridView.getVisibility() == View.VISIBLE;
    }

    public void setDisplaySize(int w , int h){
        this.mRatioWidth = w;
        this.mRatioHeight = h;
    }

    public void setMultiGridView(PreviewMultiGridView multiGridView) {
        this.multiGridView = multiGridView;
    }


    public void setEffectView(View effectView) {
        mEffectView = effectView;

    }

    public void showTopAndBottomMask() {
        mTopMask.setVisibility(VISIBLE);
        mBottomMask.setVisibility(VISIBLE);
    }

    public void hideTopAndBottomMask() {
        mTopMask.setVisibility(GONE);
        mBottomMask.setVisibility(GONE);
    }

}
