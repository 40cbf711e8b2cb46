package us.renbenix.selfie.camera.adapter;

import android.view.animation.Animation;

/**
 * An animation listener whose methods do nothing, so a caller overrides only the ones it needs.
 */
public class AnimationAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
