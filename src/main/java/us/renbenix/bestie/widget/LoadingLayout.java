/*
 * Hosts a loading indicator, looking up its children loading_circle and loading_crown once
 * inflation ends. showLoading puts the loading_anim animation on the circle and makes the layout
 * visible; hideLoading cancels that animation and sets the layout to GONE. Both act only when
 * visibility actually changes, so repeated calls do nothing, and the image methods need
 * onFinishInflate to have run first.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LoadingLayout extends RelativeLayout {

    private ImageView mLoadingView;
    private ImageView mLoadingCrown;
    public static final int COLOR_MODE_DARK = 0;
    public static final int COLOR_MODE_LIGHT = 1;

    private static final int THEME_DIALOG = R.style.transparent_dialog;


    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingView = (ImageView) findViewById(R.id.loading_circle);
        mLoadingCrown = (ImageView)findViewById(R.id.loading_crown);

    }

    public void showLoading() {
        // Skips when already visible so the running animation is not replaced.
        if (getVisibility() != VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
            mLoadingView.setAnimation(anim);
            setVisibility(VISIBLE);
        }
    }

    public void showLoading(int mode) {
        setColorMode(mode);
        showLoading();
    }

    /**
     * Any mode other than COLOR_MODE_DARK, not just COLOR_MODE_LIGHT, picks the white images.
     */
    public void setColorMode(int mode) {
        if (mode == COLOR_MODE_DARK) {
            mLoadingView.setImageResource(R.drawable.loading_cirle);
            mLoadingCrown.setImageResource(R.drawable.loading_crown);
        } else {
            mLoadingView.setImageResource(R.drawable.loading_cicle_white);
            mLoadingCrown.setImageResource(R.drawable.loading_crown_white);
        }
    }
    public void hideLoading() {
        if (getVisibility() == VISIBLE) {
            Animation anim = mLoadingView.getAnimation();
            if (anim != null) {
                anim.cancel();
            }
            setVisibility(GONE);
        }
    }

}
