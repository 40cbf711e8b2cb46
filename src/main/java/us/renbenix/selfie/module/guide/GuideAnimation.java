/*
 * Template for guide animations: createAnimation builds the Animation and fireOnView applies it to
 * a view. doAnimation runs the two steps in order. The protected duration and startOffset are
 * meant to be set before doAnimation, for createAnimation to read.
 */
package us.renbenix.selfie.module.guide;

import android.view.View;
import android.view.animation.Animation;

public abstract class GuideAnimation {

	protected int duration;
	protected int startOffset;

	public void doAnimation(View view) {
		fireOnView(view, createAnimation());
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	protected abstract void fireOnView(View view, Animation animation);

	protected abstract Animation createAnimation();

}
