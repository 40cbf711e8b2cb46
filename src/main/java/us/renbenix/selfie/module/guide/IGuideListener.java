/*
 * Callback through which GuideFragment reports that the guide is done.
 */
package us.renbenix.selfie.module.guide;

public interface IGuideListener {

	void onGuideFinish();
	
}
