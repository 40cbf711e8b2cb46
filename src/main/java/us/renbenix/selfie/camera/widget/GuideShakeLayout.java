/*
 * Shows a frame-animated shake hint as an overlay. showShake makes it visible and starts the
 * AnimationDrawable; a click or hideShake stops the frames, fades the layout out over 4000 ms and
 * marks the shake guide done in GuideConfig, while hideShakeImmediately does the same without the
 * fade. The fade's end also drops the drawable, which clearAnim copes with through its null check.
 */
package us.renbenix.selfie.camera.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.util.GuideConfig;

public class GuideShakeLayout extends RelativeLayout implements View.OnClickListener {

    ImageView mShakeImage;
    private static final int ANIM_DURATION = 4000;

    public GuideShakeLayout(Context context) {
        super(context);
    }

    public GuideShakeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideShakeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mShakeImage = (ImageView) findViewById(R.id.camera_guide_shakeimg);
        // Any click on the layout dismisses the hint through shakeClick.
        setOnClickListener(this);
    }

    public void showShake()
    {
        setVisibility(View.VISIBLE);
        startShake();
    }
    private void startShake()
    {
        mShakeImage.setImageResource(R.drawable.camera_shake);
        // camera_shake must be an animation-list for this cast; an OutOfMemoryError while starting
        // is printed and swallowed, leaving the layout visible without running frames.
        try{
            ((AnimationDrawable)mShakeImage.getDrawable()).start();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }

    }

    private void clearAnim(){
        // After hideGuide's fade ends the drawable is null, so a later call stops nothing.
        AnimationDrawable ad = (AnimationDrawable)mShakeImage.getDrawable();
        if(ad != null){
            ad.stop();
        }

    }

    public void hideShake()
    {
        shakeClick();
    }
    public void hideShakeImmediately(){
        clearAnim();
        GuideConfig.setCameraShakeDisable(getContext());
        setVisibility(View.GONE);
    }
    /**
     * Visibility becomes GONE and the drawable is released only when the 4000 ms fade from 0.7
     * alpha ends.
     */
    private void hideGuide() {
        AlphaAnimation alpha = new AlphaAnimation(0.7f, 0.0f);
        alpha.setDuration(ANIM_DURATION);

        alpha.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                mShakeImage.setImageDrawable(null);
            }
        });
        this.startAnimation(alpha);
    }

    @Override
    public void onClick(View v) {
        shakeClick();
    }

    /**
     * The shake guide is recorded as done at once, not when the fade ends.
     */
    private void shakeClick()
    {
        clearAnim();
        hideGuide();
        GuideConfig.setCameraShakeDisable(getContext());
    }
}
