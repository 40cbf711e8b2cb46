/*
 * Guide page layout that plays a frame-animated image and then wobbles a final view into sight.
 */
package us.renbenix.selfie.module.guide;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class VideoRelativeLayout extends RelativeLayout {
	public VideoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void init() {

	}

	/**
	 * The image's drawable must be an AnimationDrawable, or the cast throws ClassCastException.
	 * Starting it and then showing the view plays its frames.
	 */
	protected void startLastAnim(ImageView video, View lastShowView) {
		AnimationDrawable animationDrawable = (AnimationDrawable) video.getDrawable();
		animationDrawable.start();
		video.setVisibility(VISIBLE);

		// Rocks lastShowView from 5 to -5 degrees around a pivot 70% across and down itself, at
		// 200 ms per run. A repeat count of 2 gives three runs in all, and fill-before holds the
		// starting angle.
		RotateAnimation rotateAnimation = new RotateAnimation(5, -5, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0.7f);
		rotateAnimation.setDuration(200);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setRepeatCount(2);
		rotateAnimation.setFillEnabled(true);
		rotateAnimation.setFillBefore(true);

		lastShowView.startAnimation(rotateAnimation);
		lastShowView.setVisibility(VISIBLE);
	}

}
