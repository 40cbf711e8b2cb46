/*
 * Shows a loading indicator in a dialog that uses the transparent_dialog theme and the
 * dialog_loading layout, whose loading_circle image spins while the dialog is up. showLoading
 * shows the dialog and starts a new rotation on each call, and hideLoading dismisses it and
 * cancels the rotation. setColorMode swaps both images between dark and white drawables.
 */
package us.renbenix.bestie.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LoadingNewDialog extends Dialog {

    private ImageView mLoadingView;
    private ImageView mLoadingCrown;
    public static final int COLOR_MODE_DARK = 0;
    public static final int COLOR_MODE_LIGHT = 1;

    private static final int THEME_DIALOG = R.style.transparent_dialog;


    public LoadingNewDialog(Context context) {
        super(context, THEME_DIALOG);
        initView(context);

    }

    private void initView(Context context) {
        View content = View.inflate(context, R.layout.dialog_loading, null);
        setContentView(content);
        mLoadingView = (ImageView) findViewById(R.id.loading_circle);
        mLoadingCrown = (ImageView)findViewById(R.id.loading_crown);
    }

    public void showLoading() {
        this.show();
        // Turns from 90 to 450 degrees, one full turn starting a quarter turn in, around the
        // image's center every 800 ms, restarting for Integer.MAX_VALUE repeats.
        RotateAnimation ani = new RotateAnimation(90, 450, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ani.setDuration(800);
        ani.setRepeatMode(Animation.RESTART);
        ani.setRepeatCount(Integer.MAX_VALUE);
        mLoadingView.startAnimation(ani);
    }

    public void showLoading(int mode) {
        setColorMode(mode);
        showLoading();
    }

    /**
     * Any mode other than COLOR_MODE_DARK picks the white images.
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
        dismiss();
        Animation anim = mLoadingView.getAnimation();
        if (anim != null) {
            anim.cancel();
        }
    }

}
