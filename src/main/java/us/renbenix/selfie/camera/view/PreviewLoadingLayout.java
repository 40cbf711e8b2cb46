/*
 * A loading overlay: showLoading makes it visible and starts the loading animation on its circle
 * image, and hideLoading cancels any running animation before hiding the layout.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;

/**
 * PreviewLoading
 */
public class PreviewLoadingLayout extends RelativeLayout {
    private ImageView mLoadingView;

    public PreviewLoadingLayout(Context context) {
        super(context);
    }

    public PreviewLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // showLoading and hideLoading both use mLoadingView, so the layout must contain a view
        // with this id before either is called.
        mLoadingView = (ImageView) findViewById(R.id.loading_circle);

        // 拦截点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.log(" loading view ");
            }
        });
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        // A fresh animation is loaded on each call and replaces whatever animation the image had.
        Animation loading = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        mLoadingView.startAnimation(loading);
    }

    public void hideLoading() {
        // getAnimation returns null when nothing was started, for example hideLoading before any
        // showLoading, hence the check.
        Animation loading = mLoadingView.getAnimation();
        if (loading != null) {
            loading.cancel();
        }
        setVisibility(View.GONE);
    }

    public boolean isShowing(){
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return getVisibility() == VISIBLE;
    }
}
