/*
 * Fades two views, a wheel control and an effect-name label, in and out by changing their alpha,
 * and resumes an optional face overlay after a hide. Each view sits in a ViewVisibleWrapper with
 * its own Handler and a pending ViewHideTask. Showing the name plays an in-animation, and when
 * that ends it schedules the hide 150 ms later. The hide fades alpha to 0 over 600 ms and posts a
 * task that resumes the face overlay 1500 ms after the fade starts. Every wheel operation checks
 * for a null wrapper, because the wheel view is optional.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.adapter.AnimationAdapter;

public class ViewVisibleAnimController {
    Context mContext;
    EffectNameViewWrapper mEffectNameWrapper;
    private FaceOverlayView mFaceOverlayView;
    private Typeface mFont;
    /**
     * Null when the constructor gets no wheel view, so each wheel method below checks it first.
     */
    private ViewVisibleWrapper mWheelViewWrapper;

    public ViewVisibleAnimController(Context context, View wheelView, TextView effectName) {
        mContext = context;
        mFont = ApplicationAdapter.getInstance().getEnFont();
        if (wheelView != null) {
            mWheelViewWrapper = new ViewVisibleWrapper<View>(this, wheelView);
        }
        // The name wrapper is created whatever the argument is, while the wheel wrapper is only
        // created for a non-null view.
        mEffectNameWrapper = new EffectNameViewWrapper(this, effectName);
        if (effectName != null) {
            effectName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            effectName.setTypeface(mFont);
        }
    }

    /**
     * Hiding first sets a visible label's alpha to 0, so showOrientationView takes its fade-in
     * branch and replays the in-animation. If the label were left at alpha 1, that call would only
     * push back the hide timer.
     */
    public void changeEffectNameView(String name) {
        mEffectNameWrapper.hideView();
        mEffectNameWrapper.setText(name);
        mEffectNameWrapper.showOrientationView();
        if (mWheelViewWrapper != null) {
            mWheelViewWrapper.hideView();
        }
    }

    /**
     * 特效seekbar收起
     */
    public void resetWeelViewTimer() {
        if (mWheelViewWrapper != null) {
            mWheelViewWrapper.resetController();
        }
    }

    /**
     * The wheel is set to alpha 1 and its pending hide is dropped, so it stays shown until
     * resetWeelViewTimer or a hide call.
     */
    public void showWeelView() {
        mEffectNameWrapper.hideView();
        if (mWheelViewWrapper != null) {
            mWheelViewWrapper.showView();
        }
    }

    /**
     * Changes only visibility, not alpha, so a wheel faded to alpha 0 stays transparent after
     * this.
     */
    public void setWeelViewVsb() {
        if (mWheelViewWrapper != null) {
            mWheelViewWrapper.setVisibility(View.VISIBLE);
        }
    }

    public void setWeelViewGone() {
        if (mWheelViewWrapper != null) {
            mWheelViewWrapper.setVisibility(View.GONE);
        }
    }

    public void hideAllView() {
        mEffectNameWrapper.hideView();
        if (mWheelViewWrapper != null) {
            mWheelViewWrapper.hideView();
        }
    }

    public void setFaceOverlayView(FaceOverlayView faceOverlayView) {
        mFaceOverlayView = faceOverlayView;
    }

    public void showFaceOverlayView() {
        if (mFaceOverlayView != null) {
            mFaceOverlayView.resumeView();
        }
    }

    /**
     * Resumes the overlay and also puts it back to state 0, unlike showFaceOverlayView.
     */
    public void resetFaceOverlayView() {
        if (mFaceOverlayView != null) {
            mFaceOverlayView.resumeView();
            mFaceOverlayView.setState(0);
        }
    }

    class EffectNameViewWrapper extends ViewVisibleWrapper<TextView> {

        final ViewVisibleAnimController controller;

        EffectNameViewWrapper(ViewVisibleAnimController viewvisibleanimcontroller, TextView textview) {
            super(viewvisibleanimcontroller, textview);
            controller = viewvisibleanimcontroller;
        }

        public void setText(String name) {
            mTragetView.setText(name);
        }
    }


    /**
     * A view counts as shown when its alpha is above 0; visibility is left to the caller. The
     * Handler is created with the constructing thread's Looper, so wrappers must be built on a
     * thread that has one.
     */
    class ViewVisibleWrapper<T extends View> {
        /**
         * Length of the fade to alpha 0 that ViewHideTask runs.
         */
        private static final int DURING_ALPHA_ANIM_MS = 600;
        private static final int DURING_SHOW_MS = 150;
        /**
         * Delay between the start of a fade-out and the face overlay being resumed.
         */
        private static final int SHOW_FACE_MS = 1500;
        final ViewVisibleAnimController controller;
        FaceShowTask mFaceShowTask;
        Handler mHandler;
        protected T mTragetView;
        private ViewHideTask mAnimTask;
        private ViewPropertyAnimator mShowAnimator;

        ViewVisibleWrapper(ViewVisibleAnimController viewvisibleanimcontroller, View view) {
            controller = viewvisibleanimcontroller;
            mTragetView = (T) view;
            mHandler = new Handler();
            mAnimTask = new ViewHideTask(this);
            // Wrappers start transparent, so the first showOrientationView goes through the
            // fade-in branch.
            mTragetView.setAlpha(0F);
            mFaceShowTask = new FaceShowTask(this);
        }

        /**
         * Cancels any fade in progress and any pending hide, then posts a new hide. Example: a
         * call at 0 ms starts the fade at 150 ms, reaches alpha 0 at 750 ms and resumes the face
         * overlay at 1650 ms. When the view is not VISIBLE nothing is scheduled and its alpha
         * stays as it is.
         */
        public void resetController() {
            if (mTragetView.getVisibility() == View.VISIBLE) {
                mAnimTask.cancelAnim();
                mHandler.removeCallbacks(mAnimTask);
                mHandler.postDelayed(mAnimTask, 150);
            }
        }

        public void showView() {
            if (mTragetView.getAlpha() > 0f) {
            }
            AppLog.debug(" wheel showView, alpha= " + mTragetView.getAlpha());
            // Cancelling the animator stops the fade at whatever alpha it had reached, and setting
            // alpha to 1 then restores full opacity.
            mAnimTask.cancelAnimNew();
            mHandler.removeCallbacks(mAnimTask);
            mTragetView.setAlpha(1f);
        }

        public void setVisibility(final int visibility) {
            mTragetView.setVisibility(visibility);
        }

        /**
         * An already shown view only has its hide timer restarted. Otherwise any view animation is
         * cleared, alpha is set to 1 so the in-animation is not drawn over a transparent view, and
         * effect_in is played.
         */
        public void showOrientationView() {
            if (mTragetView.getAlpha() > 0f) {
                resetController();
            } else {
                mAnimTask.cancelAnim();
                mTragetView.clearAnimation();
                mTragetView.setAlpha(1f);
                Animation inAnim = AnimationUtils.loadAnimation(controller.mContext, R.anim.effect_in);
                inAnim.setAnimationListener(new AnimationAdapter() {

                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        // The end listener always reschedules the effect-name wrapper's hide,
                        // whichever wrapper started the animation.
                        controller.mEffectNameWrapper.resetController();
                    }
                });
                mTragetView.startAnimation(inAnim);
            }
        }

        /**
         * Hides at once with no fade. It does nothing when the view is not VISIBLE or already at
         * alpha 0, and it leaves any pending FaceShowTask in place.
         */
        public void hideView() {
            if (mTragetView.getVisibility() == View.VISIBLE && mTragetView.getAlpha() > 0f) {
                mTragetView.clearAnimation();
                mTragetView.setAlpha(0f);
                mAnimTask.cancelAnim();
                mHandler.removeCallbacks(mAnimTask);
            }
        }

        public boolean isShowing() {
            return mTragetView.getAlpha() > 0f;
        }

        class FaceShowTask implements Runnable {
            final ViewVisibleWrapper wrapper;

            FaceShowTask(ViewVisibleWrapper viewvisiblewrapper) {
                wrapper = viewvisiblewrapper;
            }

            public void run() {
                wrapper.controller.showFaceOverlayView();
            }
        }

        /**
         * Keeps the animator it starts so that cancelAnim or cancelAnimNew can stop a fade that is
         * still running.
         */
        class ViewHideTask implements Runnable {
            private ViewPropertyAnimator animator;
            final ViewVisibleWrapper wrapper;

            ViewHideTask(ViewVisibleWrapper viewvisiblewrapper) {
                wrapper = viewvisiblewrapper;
            }

            final void cancelAnim() {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            }

            final void cancelAnimNew() {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            }

            public void run() {
                animator = wrapper.mTragetView.animate().setDuration(DURING_ALPHA_ANIM_MS).alpha(0f);
                // 根据面板的显示和隐藏同步处理人脸识别界面的绘制和冻结
                wrapper.mHandler.removeCallbacks(wrapper.mFaceShowTask);
                // The earlier pending face task is removed before this post, so a run of hides
                // leaves one face task, due 1500 ms after the latest fade began.
                wrapper.mHandler.postDelayed(wrapper.mFaceShowTask, SHOW_FACE_MS);
            }
        }


    }
}
