/*
 * A camera screen's bottom control bar, inflated from XML, that turns taps on its buttons into
 * callbacks on one ICameraBottomBarActionListener and keeps only the look of those buttons
 * (selected, enabled, dimmed, icon). It has a first-level bar with the shutter and entry buttons,
 * and three panels: the filter list, a third tool layout and a sticker layout. A panel is opened
 * by sliding the first bar down and then sliding the panel up, and disappearUpBottomBar reverses
 * this. onFinishInflate must run before the other methods, since it finds the views and builds the
 * filter adapter that setFilterData, setCurrentFilter and the scroll methods use.
 */
package us.renbenix.selfie.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterAdapter;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.utils.ViewUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.adapter.CameraFilterAdapter;
import us.renbenix.selfie.camera.presenter.TimerCameraHandle;
import us.renbenix.selfie.camera.view.multigrid.MultiGridGlobal;
import us.renbenix.selfie.camera.widget.StickersLayout;
import us.renbenix.selfie.camera.widget.TakePhotoButton;

public class CameraBottomBar extends RelativeLayout implements FilterAdapter.OnItemClickListener {
    /**
     * Maximum of the recording progress bar; updateRecordProgress maps a 0..1 fraction onto it, so
     * 0.25 becomes 250.
     */
    private static final int MAX_PROGRESS = 1000;
    ViewGroup mFirstLayout;
    ViewGroup mFirstLayoutBg;

    RecyclerView mEffectRecycler;
    RelativeLayout mEffectLayout;

    TextView mMultiGridBtn;
    ImageButton mStickerBtn;
    TextView mTimerBtn;

    View mLightBtn;

    StickersLayout mStickerLayout;
    TakePhotoButton mTakePhotoButton;

    ViewGroup mThirdLayout;

    ImageButton mGalleryEntryBtn;

    View mBlurBtn;

    View mVignetteBtn;
    View mTouchTakePicBtn;

    //分层参数
    private LinearLayoutManager mLinearLayoutManager;//第二层滤镜列表扩展可拖动
    private ImageButton mToolEntryBtn;// 第二层扩展入口
    private ImageButton mEffectEntryBtn;//第二层滤镜入口
    private ImageButton mRandomBtn;
    private TextView mSettingBtn;
    View mEffectEntryRedPoint;

    ICameraBottomBarActionListener mActionListener;
    private CameraFilterAdapter mFilterAdapter;

    /**
     * Computed lazily as screen height minus a 4:3 preview height; 0 means not yet computed. For a
     * 1080x1920 screen, the preview is 1440 and this is 480.
     */
    private int mBottomHeight;
    private int mPreviewHeight;

    /**
     * Duration in ms of the panel slide-in and of the first bar's layout animation; the slide-down
     * in animateHideBottomBar sets no duration of its own.
     */
    private static final long ANIMATOR_TIME = 300;
    //防快速点击
    private long mPrevClickTime;
    /**
     * Last filter position that setCurrentFilter scrolled to; it is compared with the new position
     * to spot a wrap between the first and last items.
     */
    private int mLastPosition = 0;
    /**
     * Cached in setFilterData; until then it is 0, so mFilterItemCount - 1 is -1 in the wrap
     * checks.
     */
    private int mFilterItemCount;

    /**
     * Both support flags start true; initCapabilities overwrites them, and onFinishInflate
     * disables a button only if its flag is already false.
     */
    private boolean mIsSupportBlur = true;
    private boolean mIsSupportVignette = true;


    /**
     * Width of one filter item (66dp) in pixels; twice this value is the offset used when the
     * target item has no view yet.
     */
    private int mFilterItemWidth = 0;
    /**
     * Reset in onFinishInflate to 20dp in pixels, for example 40 at a density of 2.
     */
    private int maxScrollX = 20;
    ProgressBar mRecordProgress;

    public CameraBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, a density of 3 gives 66 * 3 = 198 px.
        mFilterItemWidth = (int) (66 * UIUtils.getUtil().getDensity());
    }

    /**
     * A long press on the shutter starts video through recordVideo; returning true consumes the
     * event, so no click follows it.
     */
    final OnLongClickListener mLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == R.id.takepic_btn) {
                recordVideo();
            }
            return true;
        }
    };
    /**
     * A tap on the shutter takes a photo; recordFinish goes through the same longClickTakePic
     * callback that started recording.
     */
    final TakePhotoButton.OnSinglePressListener mSinglePressListener = new TakePhotoButton.OnSinglePressListener() {
        @Override
        public void takePhoto() {
            takePic();
        }

        @Override
        public void recordFinish() {
            recordVideo();
        }
    };

    /**
     * Ends up calling longClickTakePic, both to start recording and when the button reports
     * recordFinish; nothing happens without a listener.
     */
    public void recordVideo() {
        if (mActionListener != null)
            mActionListener.longClickTakePic();
    }

    /**
     * Shared handler for most bar buttons. Every click first builds a TimerCameraHandle, and when
     * it reports a timer, processCancelDelayCapture runs before the button's own action, so a tap
     * on any button can cancel a pending delayed shot.
     */
    final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // 是否是延时拍照
            TimerCameraHandle handle = new TimerCameraHandle(view.getContext());
            if (handle.isTimer()) {
                mActionListener.processCancelDelayCapture();
            }
            if (id == R.id.gallery_entry_btn) {
                enterGallery();
            } else if (id == R.id.tools_entry_img) {
                // Guarded by isFastQuick, so a second tap within a second, even on the effect or
                // sticker button, is dropped while a panel is still sliding.
                if (!isFastQuick()) {
                    secondLevelEntryExpand();
                }
            } else if (id == R.id.takepic_btn) {
                // 拍照按钮由单击和长按监听处理
            } else if (id == R.id.effect_entry_btn) {
                // Ignored while the filter panel is already showing, as well as during the
                // fast-click window.
                if (!isFastQuick() && !isShowEffectLayout() && mActionListener != null) {
                    mActionListener.enterEffectSelect();
                }
            } else if (id == R.id.light_btn) {
                toggleLight();
            } else if (id == R.id.timer_btn) {
                clickTimer();
            } else if (id == R.id.multigrid_btn) {
                clickMultiGrid();
            } else if (id == R.id.touch_takepic_btn) {
                toggleTouchTakePic();
            } else if (id == R.id.blur_btn) {
                toggleBlur();
            } else if (id == R.id.vignette_btn) {
                toggleVignette();
            } else if (id == R.id.sticker_btn) {
                if (!isFastQuick())
                    clickSticker();
            } else if (id == R.id.random_btn) {
                // The random button calls the listener directly and does not go through
                // randomEffect, so that method's stat event is not sent on this path.
                if (mActionListener != null)
                    mActionListener.randomEffect();
            } else if (id == R.id.setting_btn) {
                // Needs the view's context to be an Activity whose Application implements
                // BestieNavigator; it runs only when a listener is set.
                if (mActionListener != null)
                    ((BestieNavigator) ((Activity) getContext()).getApplication()).startSetting(getContext(), 0);
            }
        }
    };

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click. For example,
     * clicks at t=0 (accepted), t=900 (rejected) and t=1100 (accepted, measured from 0, not 900).
     * The timestamp is shared by the tools, effect and sticker buttons.
     */
    final boolean isFastQuick() {
        boolean isFastQuick = false;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mPrevClickTime < 1000) {
            isFastQuick = true;
            AppLog.log(" CameraTag, fast quick ");
        } else {
            mPrevClickTime = currentTimeMillis;
        }
        return isFastQuick;
    }

    /**
     * Sends two stat events before forwarding, so they are logged even when no listener is set.
     */
    void takePic() {
        SelfieStatis.event(getContext(), "Selfie_1_22");
        SelfieStatis.event(getContext(), "Selfie_2_10", "按钮");
        if (mActionListener != null)
            mActionListener.clickTakePic();
    }

    void randomEffect() {
        SelfieStatis.event(getContext(), "Selfie_1_10");
        if (mActionListener != null) {
            mActionListener.randomEffect();
        }
    }

    void clickSticker() {
        if (mActionListener != null)
            mActionListener.clickSticker();
    }

    void enterGallery() {
        if (mActionListener != null) {
            mActionListener.enterGallery();
        }
    }

    /**
     * Asks for the second-level entry only when the third layout is not already visible.
     */
    void secondLevelEntryExpand() {
        if (mThirdLayout.getVisibility() != View.VISIBLE) {
            if (mActionListener != null) {
                mActionListener.enterSecondLevelEntry();
            }
        }
    }

    /**
     * Flips the selected state locally before telling the listener; updateLightState can later set
     * the real state.
     */
    void toggleLight() {
        mLightBtn.setSelected(!mLightBtn.isSelected());
        if (mActionListener != null) {
            mActionListener.toggleLight();
        }
    }

    void clickTimer() {
        if (mActionListener != null) {
            mActionListener.clickTimer();
        }
    }

    void clickMultiGrid() {
        SelfieStatis.event(getContext(), "Selfie_2_7");
        if (mActionListener != null) {
            mActionListener.clickMultiGrid();
        }
    }

    /**
     * Returns true so the long press consumes the event and the click handler does not also run
     * clickMultiGrid.
     */
    boolean longClickMultiGrid() {
        SelfieStatis.event(getContext(), "Selfie_2_9");
        if (mActionListener != null) {
            mActionListener.longClickMultiGrid();
        }
        return true;
    }

    void toggleBlur() {
        if (mActionListener != null) {
            mActionListener.toggleBlur();
        }
    }

    void toggleVignette() {
        if (mActionListener != null) {
            mActionListener.toggleVignette();
        }
    }

    /**
     * Flips the selection optimistically, like toggleLight; updateTouchTakePicState sets the
     * confirmed state.
     */
    void toggleTouchTakePic() {
        mTouchTakePicBtn.setSelected(!mTouchTakePicBtn.isSelected());
        if (mActionListener != null) {
            mActionListener.toggleTouchTakePic();
        }
    }

    private void toggleWideAngle() {
        if (mActionListener != null) {
            mActionListener.toggleWideAngle();
        }
    }

    public void setCameraBottomBarActionListener(ICameraBottomBarActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Child views exist only after inflation, so initView must come first. Applying the support
     * flags here covers initCapabilities having been called before inflation, when its null checks
     * skipped the buttons; on this path the buttons are disabled but not dimmed.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        if (!mIsSupportBlur) {
            mBlurBtn.setEnabled(false);
        }
        if (!mIsSupportVignette) {
            mVignetteBtn.setEnabled(false);
        }

        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);
        mEffectRecycler.setHasFixedSize(true);
        mEffectRecycler.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with null data until setFilterData, and registers this bar so item
        // taps reach onItemClick.
        mFilterAdapter = new CameraFilterAdapter(getContext(), null);
        mFilterAdapter.setOnItemClickListener(CameraBottomBar.this);
        mFilterAdapter.setShowConver(false);
        mEffectRecycler.setAdapter(mFilterAdapter);
        // Same density scaling as the item width; for example, 20 * 3 = 60 px.
        maxScrollX = (int) (20 * UIUtils.getUtil().getDensity());
    }

    /**
     * Casts each view to the type the layout must provide. The sticker button's drawable must be
     * an AnimationDrawable; it is started here and stopped in onDetachedFromWindow.
     */
    private void initView() {
        // 第一层入口
        mFirstLayout = (ViewGroup) findViewById(R.id.first_level_bar);
        mFirstLayoutBg = (ViewGroup) findViewById(R.id.first_level_bg_bar);
        // 进度条
        mRecordProgress = (ProgressBar) findViewById(R.id.record_progress);
        // Fixes the progress range so that updateRecordProgress can scale a fraction against it.
        mRecordProgress.setMax(MAX_PROGRESS);
        mGalleryEntryBtn = (ImageButton) findViewById(R.id.gallery_entry_btn);
        mEffectEntryRedPoint = findViewById(R.id.effect_entry_new);
        // 第二层滤镜入口
        mEffectLayout = (RelativeLayout) findViewById(R.id.effect_layout);
        mBlurBtn = findViewById(R.id.blur_btn);
        mVignetteBtn = findViewById(R.id.vignette_btn);
        mEffectRecycler = (RecyclerView) findViewById(R.id.effect_recycler);

        // 第三层扩展
        mThirdLayout = (ViewGroup) findViewById(R.id.third_layout);
        mLightBtn = findViewById(R.id.light_btn);
        mRandomBtn = (ImageButton) findViewById(R.id.random_btn);
        mRandomBtn.setOnClickListener(mClickListener);

        mTimerBtn = (TextView) findViewById(R.id.timer_btn);
        mMultiGridBtn = (TextView) findViewById(R.id.multigrid_btn);

        mTouchTakePicBtn = findViewById(R.id.touch_takepic_btn);

        mSettingBtn = (TextView) findViewById(R.id.setting_btn);
        mSettingBtn.setOnClickListener(mClickListener);

        mGalleryEntryBtn.setOnClickListener(mClickListener);

        mStickerBtn = (ImageButton) findViewById(R.id.sticker_btn);
        mStickerLayout = (StickersLayout) findViewById(R.id.sticker_layout);
        ((AnimationDrawable) mStickerBtn.getDrawable()).start();
        mTakePhotoButton = (TakePhotoButton) findViewById(R.id.takepic_btn);
        mTakePhotoButton.setOnSinglepressListener(mSinglePressListener);
        mTakePhotoButton.setOnLongClickListener(mLongClickListener);

        mToolEntryBtn = (ImageButton) findViewById(R.id.tools_entry_img);
        mToolEntryBtn.setOnClickListener(mClickListener);
        mEffectEntryBtn = (ImageButton) findViewById(R.id.effect_entry_btn);
        mEffectEntryBtn.setOnClickListener(mClickListener);

        mStickerBtn.setOnClickListener(mClickListener);

        mLightBtn.setOnClickListener(mClickListener);
        mTimerBtn.setOnClickListener(mClickListener);
        mMultiGridBtn.setOnClickListener(mClickListener);
        mTouchTakePicBtn.setOnClickListener(mClickListener);
        mBlurBtn.setOnClickListener(mClickListener);
        mVignetteBtn.setOnClickListener(mClickListener);
        mMultiGridBtn.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return longClickMultiGrid();
            }
        });
    }

    /**
     * Installs a layout animation that slides each child of the first bar up from mBottomHeight
     * pixels below; it does not call startLayoutAnimation itself.
     */
    public void showFirstBottomBar() {
        if (mBottomHeight == 0) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;

            // Rounds the 4:3 preview height; for width 1080, 1080 * 4/3 + 0.5 = 1440.5, which
            // truncates to 1440.
            mPreviewHeight = (int) ((width) * (4.0F / 3.0F) + 0.5F);
            mBottomHeight = heightPixels - mPreviewHeight;
        }
        Animation anim = new TranslateAnimation(0, 0, mBottomHeight, 0);
        anim.setDuration(ANIMATOR_TIME);
        // A delay of 0.1 is a fraction of the 300 ms duration, so children start 30 ms apart, in
        // order 0 (normal order).
        LayoutAnimationController controller = new LayoutAnimationController(anim, 0.1f);
        controller.setOrder(0);
        mFirstLayout.setLayoutAnimation(controller);
    }

    /**
     * The filter panel slides in only from the first bar's end callback, so the two never move at
     * the same time.
     */
    public void showSecondBottomBar() {
        animateHideBottomBar(mFirstLayout, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateShowBottomBar(mEffectLayout);
            }
        });
    }

    public void showOrHideTakePhotoButtom(boolean isShow) {
        if (isShow) {
            mTakePhotoButton.showTakePhotoButtonAnim();
        } else {
            mTakePhotoButton.hideTakePhotoBUttomAnim();
        }
    }

    /**
     * Same sequence as showSecondBottomBar, but with the third tool layout.
     */
    public void showThirdBottomBar() {
        animateHideBottomBar(mFirstLayout, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateShowBottomBar(mThirdLayout);
            }
        });
    }

    /**
     * Slides the view down by the bar's own height, using the default duration, sets it GONE when
     * done, then runs the caller's callback. The view keeps that translation; animateShowBottomBar
     * resets it before the next slide-in. setListener replaces any listener set earlier on this
     * view's animator.
     */
    private void animateHideBottomBar(final View view, final AnimatorListenerAdapter listener) {
        view.animate().translationYBy(getHeight()).setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(GONE);
                        if (listener != null)
                            listener.onAnimationEnd(animation);
                    }
                });
    }

    /**
     * Places the view one bar height below its spot before making it visible, then animates the
     * translation back to 0 over ANIMATOR_TIME.
     */
    final void animateShowBottomBar(final View view) {
        view.setTranslationY(getHeight());
        view.setVisibility(VISIBLE);
        view.animate().translationYBy(-getHeight())
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(VISIBLE);
                    }
                }).setDuration(ANIMATOR_TIME);
    }


    /**
     * Hides at most one panel per call, without animation, checked in the order third, filter,
     * sticker. Only the filter case clears the adapter's animator positions. It does not show the
     * first bar; disappearUpBottomBar does that.
     */
    public void resetBottomBar() {
        if (mThirdLayout.getVisibility() == VISIBLE) {
            ViewUtil.createViewHolder().append(mThirdLayout).setGone();
        } else if (mEffectLayout.getVisibility() == VISIBLE) {
            ViewUtil.createViewHolder().append(mEffectLayout).setGone();
            mFilterAdapter.clearAnimatorPositions();
        } else if (isShowingStickers()) {
            ViewUtil.createViewHolder().append(mStickerLayout).setGone();
        }
    }

    /**
     * Slides whichever panel is visible (same priority as resetBottomBar) down out of the bar,
     * then resets and slides the first bar back in. It does nothing when no panel is open.
     */
    public void disappearUpBottomBar() {
        ViewGroup targetView = null;
        if (mThirdLayout.getVisibility() == VISIBLE) {
            targetView = mThirdLayout;
        } else if (mEffectLayout.getVisibility() == VISIBLE) {
            targetView = mEffectLayout;
        } else if (isShowingStickers()) {
            targetView = mStickerLayout;
        }
        if (targetView != null) {
            animateHideBottomBar(targetView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    resetBottomBar();
                    animateShowBottomBar(mFirstLayout);
                }
            });
        }
    }

    /**
     * Only reports whether a panel is open; it changes no view state.
     */
    public boolean handleBackPressed() {
        return mThirdLayout.getVisibility() == VISIBLE || mEffectLayout.getVisibility() == VISIBLE
                || isShowingStickers();
    }

    final boolean isShowEffectLayout() {
        return mEffectLayout.getVisibility() == VISIBLE;
    }


    /**
     * 相机能力初始化
     */
    public void initCapabilities(int defaultEDTimer, boolean isSupportBlur, boolean isSupportVignette) {
        // The null checks allow a call before inflation; the stored flags then make
        // onFinishInflate disable the buttons. Unsupported buttons are disabled and dimmed to 30%
        // alpha; a true flag never re-enables a button.
        if (mBlurBtn != null) {
            if (!isSupportBlur) {
                mBlurBtn.setEnabled(false);
                mBlurBtn.setAlpha(.3f);
            }
        }
        this.mIsSupportBlur = isSupportBlur;
        if (mVignetteBtn != null) {
            if (!isSupportVignette) {
                mVignetteBtn.setEnabled(false);
                mVignetteBtn.setAlpha(.3f);
            }
        }
        this.mIsSupportVignette = isSupportVignette;//暗角

        // Uses mTimerBtn without a check, so this part needs the view to be inflated.
        setTimerDrawable(defaultEDTimer);

    }


    /**
     * Only swaps the icon; taps still reach enterGallery.
     */
    public void disableGalleryEntry() {
        mGalleryEntryBtn.setImageResource(R.drawable.intent_camera_close_btn);
    }

    // 选中项中心相对列表中心的横向滚动距离
    private int computeEffectItemScrollX(View targetView) {
        Rect selectedRect = new Rect();
        targetView.getGlobalVisibleRect(selectedRect);
        Rect rect = new Rect();
        mEffectRecycler.getGlobalVisibleRect(rect);
        // The plus rect.left / 2 term adds half of the list's left offset on screen. For an item
        // centred at x=500 in a list from 0 to 1080 (centre 540), the result is -40, a 40 px
        // scroll left.
        return selectedRect.centerX() - rect.centerX() + rect.left / 2;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the adapter position unchanged to the listener.
        mActionListener.selectEffect(position);
    }

    /**
     * Must run before setCurrentFilter, whose wrap checks rely on the cached count.
     */
    public void setFilterData(List<Filter> filters) {
        mFilterAdapter.setFilterData(filters);
        mFilterItemCount = mFilterAdapter.getItemCount();
    }

    /**
     * Marks the item selected and redraws every item, then scrolls. With 10 filters: going from 9
     * to 0 jumps to the start, going from 0 to 9 jumps to the end, and any other move centres the
     * item.
     */
    public void setCurrentFilter(int position) {
        if (mFilterAdapter != null) {
            mFilterAdapter.setSelectItemPosition(position);
            mFilterAdapter.notifyDataSetChanged();
        }
        // The wrap cases jump straight to an end without a smooth scroll, since the item may be
        // far off screen.
        if (position == 0 && mLastPosition == mFilterItemCount - 1) {
            mEffectRecycler.scrollToPosition(0);
            mLastPosition = 0;
        } else if (mLastPosition == 0 && position == mFilterItemCount - 1) {
            mEffectRecycler.scrollToPosition(mFilterItemCount - 1);
            mLastPosition = mFilterItemCount - 1;
        } else {
            RecyclerView.ViewHolder viewHolder = mEffectRecycler.findViewHolderForPosition(position);
            if (viewHolder != null) {
                View targetView = viewHolder.itemView;
                int scrollX = computeEffectItemScrollX(targetView);
                // When the list is visible, it snaps and then eases toward centre; when it is
                // hidden, it scrolls at once so the list is already in place when shown.
                if (mEffectRecycler.getVisibility() == VISIBLE) {
                    mEffectRecycler.scrollToPosition(position);
                    mEffectRecycler.smoothScrollBy(scrollX, 0);
                } else {
                    mEffectRecycler.scrollBy(scrollX, 0);
                }
            } else {
                // The item has no view yet, so it is placed two item widths from the list's left
                // edge (396 px at a density of 3).
                mLinearLayoutManager.scrollToPositionWithOffset(position, mFilterItemWidth * 2);
            }
            // Recorded only in the centring case; the wrap branches set it themselves.
            mLastPosition = position;
        }
    }

    /**
     * Same scrolling as setCurrentFilter's general case, but it leaves the selection and
     * mLastPosition unchanged.
     */
    public void onlyScrollToFilterPosition(int position) {
        RecyclerView.ViewHolder viewHolder = mEffectRecycler.findViewHolderForPosition(position);
        if (viewHolder != null) {
            View targetView = viewHolder.itemView;
            int scrollX = computeEffectItemScrollX(targetView);
            if (mEffectRecycler.getVisibility() == VISIBLE) {
                mEffectRecycler.scrollToPosition(position);
                mEffectRecycler.smoothScrollBy(scrollX, 0);
            } else {
                mEffectRecycler.scrollBy(scrollX, 0);
            }
        } else {
            mLinearLayoutManager.scrollToPositionWithOffset(position, mFilterItemWidth * 2);
        }
    }

    public int getLastPosition() {
        return mLastPosition;
    }


    /**
     * Ignored for unsupported features, so a disabled button never shows as selected.
     */
    public void updateVignetteState(boolean isVignetteON) {
        if (mIsSupportVignette) {
            mVignetteBtn.setSelected(isVignetteON);
        }
    }

    public void updateBlurState(boolean isBlurON) {
        if (mIsSupportBlur) {
            mBlurBtn.setSelected(isBlurON);
        }
    }

    /**
     * isLightON sets enabled and alpha, and isOpened sets selected; (false, true) gives a selected
     * button that is disabled and dimmed to 0.4.
     */
    public void updateLightState(boolean isLightON, boolean isOpened) {
        mLightBtn.setSelected(isOpened);
        mLightBtn.setEnabled(isLightON);
        mLightBtn.setAlpha(isLightON ? 1.0f : 0.4f);
    }

    public void updateWideAngleState(boolean isOpened) {

    }

    public void setLightBtnEnableState(boolean enabled) {
        mLightBtn.setEnabled(enabled);
        mLightBtn.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /**
     * Always re-enables the button along with setting its state.
     */
    public void updateTouchTakePicState(boolean isON) {
        mTouchTakePicBtn.setSelected(isON);
        mTouchTakePicBtn.setEnabled(true);
    }

    public void setMultiGridHotShowState(boolean isShow) {
    }

    public void setSecondLevelNew(boolean isShow) {
    }

    public void setEffectEntryNew(boolean isShow) {
        mEffectEntryRedPoint.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setWideAngleNew(boolean isShow) {

    }

    /**
     * Looks the badge view up on every call instead of caching it.
     */
    public void setStickerNew(boolean isShow) {
        findViewById(R.id.sticker_btn_new).setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * setCompoundDrawables draws with the bounds set on the drawable, so they are set here from
     * its minimum size; the icon goes above the text.
     */
    public void setSelectedMultiGridIcon(int ratio) {
        int resId = MultiGridGlobal.getBarIcon(ratio);

        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMultiGridBtn.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Refreshes the badges from preferences; the effect-entry dot is never shown to a new user. It
     * computes mBottomHeight lazily, the same way showFirstBottomBar does.
     */
    public void resume() {
        setMultiGridHotShowState(CameraPreference.isShowMultiGridHot(getContext()));
        setSecondLevelNew(CameraPreference.isShowCamerabarSecondLevelRedPoint(getContext()));
        setEffectEntryNew(!BestieAppPreference.isNewUser(getContext()) && BestieAppPreference.isShowEffectEntryRedPoint(getContext()));
        setWideAngleNew(CameraPreference.isShowWideAngleRedPoint(getContext()));

        if (mBottomHeight == 0) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;

            mPreviewHeight = (int) ((width) * (4.0F / 3.0F) + 0.5F);
            mBottomHeight = heightPixels - mPreviewHeight;
        }
    }

    public void pause() {
    }

    /**
     * 0 gives the default icon, unselected; 3 and 5 give their icons and a selected button; any
     * other value, such as 10, falls back to the default icon, unselected.
     */
    public void setTimerDrawable(int type) {
        int resId = R.drawable.camera_timer_btn;
        boolean isSelect = true;
        switch (type) {
            case 0: {
                resId = R.drawable.camera_timer_btn;
                isSelect = false;
                break;
            }
            case 3: {
                resId = R.drawable.camera_timer_3s_normal;
                break;
            }
            case 5: {
                resId = R.drawable.camera_timer_5s_normal;
                break;
            }
            default: {
                isSelect = false;
                break;
            }
        }
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTimerBtn.setCompoundDrawables(null, drawable, null, null);
        mTimerBtn.setSelected(isSelect);
    }

    /**
     * Shows the progress from 0 and fades it in, blocks the gallery, effect, tool and sticker
     * entries, and fades the first bar's background out; the shutter stays usable.
     */
    public void enterRecordMode() {
        mRecordProgress.setVisibility(View.VISIBLE);
        mRecordProgress.setProgress(0);
        mRecordProgress.animate().alpha(1).setDuration(200).start();

        mGalleryEntryBtn.setClickable(false);
        mEffectEntryBtn.setClickable(false);
        mToolEntryBtn.setClickable(false);

        mStickerBtn.setClickable(false);
        mFirstLayoutBg.animate().alpha(0).setDuration(200).start();
    }

    /**
     * The progress bar is set GONE straight after its fade starts, and the fade leaves its alpha
     * at 0; enterRecordMode fades it back to 1.
     */
    public void exitRecordMode() {
        mFirstLayoutBg.animate().alpha(1).setDuration(200).start();
        mRecordProgress.animate().alpha(0).setDuration(200).start();
        mRecordProgress.setVisibility(View.GONE);
        mGalleryEntryBtn.setClickable(true);
        mEffectEntryBtn.setClickable(true);
        mToolEntryBtn.setClickable(true);
        mStickerBtn.setClickable(true);
        mTakePhotoButton.longFinishUpdateAnim();
    }

    public void updateFilterLockState(int position, boolean isLocked) {
        mFilterAdapter.updateFilterLockState(position, isLocked);
    }

    /**
     * Scales the fraction against the maximum, so 0.4 becomes 400; ProgressBar clamps values
     * outside 0..max.
     */
    public void updateRecordProgress(float progress) {
        int max = mRecordProgress.getMax();
        int value = Math.round(max * progress);
        mRecordProgress.setProgress(value);
    }


    public StickersLayout getStickersLayout() {
        return mStickerLayout;
    }

    /**
     * Same hide-then-show sequence as the other panels, using the sticker layout.
     */
    public void showStickers() {
        animateHideBottomBar(mFirstLayout, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateShowBottomBar(mStickerLayout);
            }
        });
    }

    public boolean isShowingStickers() {
        return mStickerLayout.getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any exception, such as a drawable that is not an AnimationDrawable, is swallowed so
        // detaching goes on.
        try {
            ((AnimationDrawable) mStickerBtn.getDrawable()).stop();
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks that the bar fires on user actions; the implementer does the camera work. The
     * boolean from processCancelDelayCapture is not read by the click handler.
     */
    public interface ICameraBottomBarActionListener {
        void clickSecondLevelEntryCollapse();

        void clickTakePic();

        void longClickTakePic();

        void enterGallery();

        void toggleLight();

        void clickTimer();

        void switchCamera();

        void enterEffectSelect();

        void clickMultiGrid();

        void longClickMultiGrid();

        void toggleBlur();

        void toggleVignette();

        void toggleTouchTakePic();

        void toggleWideAngle();

        void selectEffect(int position);

        void enterSecondLevelEntry();

        void randomEffect();

        void clickSticker();

        boolean processCancelDelayCapture();

    }
}
