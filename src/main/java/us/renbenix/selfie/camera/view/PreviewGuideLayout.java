/*
 * A GuideLayout for the preview's up-and-down guide: showGuide makes it visible and starts the
 * switch animation, hiding also clears the animation and writes false to the preview up-guide
 * preference, and startUp sets the guide text. Clicks do nothing.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.widget.GuideLayout;

public class PreviewGuideLayout extends GuideLayout {
    public PreviewGuideLayout(Context context) {
        super(context);
    }

    public PreviewGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewGuideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showGuide() {
        setVisibility(VISIBLE);
        switchAnim();
    }

    @Override
    public void hideGuide() {
        super.hideGuide();
        clearAnim();
        CameraPreference.setPreviewUpGuide(getContext(), false);
    }

    @Override
    public void flingUpDown(boolean isUp) {
        // mStatus works as a latch: only a fling while it is 0 hides the guide and passes the
        // direction on, and it becomes 1 first so later flings are ignored while it stays 1.
        if (mStatus == 0) {
            mStatus = 1;
            hideGuide();
            callbackOnUpDown(isUp);
        }
    }

    @Override
    protected void startUp() {
        super.startUp();
        mGuideText.setText(R.string.priviewguide_up_and_down);
    }

    @Override
    public void onClick(View v) {

    }
}
