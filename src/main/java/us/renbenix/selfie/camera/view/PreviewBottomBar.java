/*
 * Runs the bottom bar of a photo preview. A two-page ViewPager holds the save, discard, share and
 * filter buttons on one page and the face-effect toggles on the other. Two other panels can
 * replace the first page: a horizontal watermark list and a filter list. Panels swap by sliding
 * one down out of view and then sliding the other up. Clicks either go to a plain
 * View.OnClickListener or become IBottomBarActionListener callbacks. Button selected states change
 * only through the update methods, and each toggle click sends the negation of the button's
 * current state.
 */
package us.renbenix.selfie.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterAdapter;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.adapter.CameraFilterAdapter;
import us.renbenix.selfie.camera.adapter.WatermarkGalleryAdapter;
import us.renbenix.selfie.camera.domain.Watermark;
import us.renbenix.selfie.camera.domain.Watermark.Restrict;
import us.renbenix.selfie.camera.domain.Watermark.Type;

public class PreviewBottomBar extends RelativeLayout {

    /**
     * Watermark index selected at start and fallback for the saved index; position 1 is the first
     * entry after the NONE-type entry at 0 in prepareWatermarkData.
     */
    private static final int DEFAULT_MARKINDEX = 1;

    /**
     * Every callback is sent only while a listener is set. The toggle*State callbacks receive the
     * opposite of the button's current selected state, but the bar does not flip that state
     * itself.
     */
    public interface IBottomBarActionListener {
        void onFilterListShowState(boolean isShow);

        void onWatermarkListShowState(boolean isShow);

        void onWatermark(int position, Watermark watermark);

        void selectFilter(int position);

        void toggleBeautyFaceState(boolean state);

        void toggleEyeBagState(boolean state);

        void toggleQuDouState(boolean state);

        void toggleExposure();

        void toggleBlur();

        void toggleVignette();
    }

    ImageButton mNoSaveImg;
    View mShareView;
    ImageButton mSaveImg;
    /**
     * The first two pages are inflated separately and handed to the pager through viewList; the
     * third-layout panel, which holds the filter list, is found in this view's own hierarchy.
     */
    View mFirstLayout;
    View mSecondLayout;
    View mThirdLayout;
    ImageButton mExposureImage;
    ImageButton mBeautyFaceImage;
    ImageButton mEyeBagsImage;
    ImageButton mQuDouImage;
    ImageButton mFiltersImg;
    View mVignetteBtn;
    View mBlurBtn;
    RecyclerView mRecyclerView;
    ViewPager mPreviewBtmBarPager;
    PreviewBtmIndicator mPreviewBtmIndicator;
    /**
     * Pages the pager adapter serves, in order; updateBottomBarUI adds or removes the second page
     * here.
     */
    List<View> viewList;
    RecyclerView mEffectRecycler;
    IBottomBarActionListener mActionListener;

    private LinearLayoutManager mLayoutManager;
    private WatermarkGalleryAdapter mMarkAdapter;

    private List<Watermark> mMarks;
    /**
     * Index into mMarks of the highlighted watermark, written through setSelectPosition by
     * selectWatermark and randowMark.
     */
    int mMarkSelectPosition = DEFAULT_MARKINDEX;
    /**
     * Overwritten with mMarks.size() by initWatermarks during construction, which is 18 with the
     * default list, so the starting 12 is not the value in use.
     */
    private int maxWaterSize = 12;
    /**
     * When false, randowMark will not return the last watermark, which is the filter-type one.
     */
    private boolean mHasFilterMark = true;
    private boolean mIsSupportBlur = true;
    private boolean mIsSupportVignette = true;
    View.OnClickListener mOperationClickListener;
    private Rect mBottomRect;
    private CameraFilterAdapter mFilterAdapter;
    private LinearLayoutManager mEffectLayoutManager;
    /**
     * Filter position setCurrentFilter last scrolled to, used to detect a wrap from the last item
     * to the first or back.
     */
    private int mLastPosition;
    private int mFilterSelectPosition = 0;
    /**
     * Picture resource of the first filter passed to setFilterData.
     */
    private int mFilterPicture;
    private float mDensity = 1.0f;
    /**
     * Filter item width of 66 dp in pixels; at density 3 this is 198 px. setCurrentFilter uses it
     * when the target item has no bound view.
     */
    private int mFilterItemWidth = 0;

    public PreviewBottomBar(Context context) {
        super(context);
        init();
    }

    public PreviewBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreviewBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, before inflation, so only data is prepared here and no child
     * view is touched. Building mMarks now lets randowMark and getWatermark work before
     * onFinishInflate.
     */
    private void init() {
        initWatermarks();
        mDensity = UIUtils.getUtil().getDensity();
        mFilterItemWidth = (int) (66 * mDensity);
    }

    /**
     * Clears the offset that animateHideBottomBar leaves on the first page and shows it, without
     * touching the other panels.
     */
    public void showFirstLayout() {
        mFirstLayout.setTranslationY(0);
        mFirstLayout.setVisibility(View.VISIBLE);
    }

    /**
     * initView must run before initListener because the listener setup reads the fields it fills.
     * initWatermarks returns the list already built in init, so the adapter and this class share
     * one list. The filter adapter starts with null data until setFilterData supplies filters.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        initListener();
        if (mRecyclerView != null) {
            Context context = getContext();
            mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mMarks = initWatermarks();

            mMarkAdapter = new WatermarkGalleryAdapter(context, mMarks);
            mRecyclerView.setAdapter(mMarkAdapter);
            mMarkAdapter.setItemClickListener(mItemClickListener);
        }
        if (mEffectRecycler != null) {
            mEffectLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mEffectLayoutManager.setSmoothScrollbarEnabled(false);
            mEffectRecycler.setHasFixedSize(true);
            mEffectRecycler.setLayoutManager(mEffectLayoutManager);
            mFilterAdapter = new CameraFilterAdapter(getContext(), null);
            mFilterAdapter.setOnItemClickListener(mFilterItemClickListener);
            mFilterAdapter.setShowConver(true);
            mEffectRecycler.setAdapter(mFilterAdapter);
        }
    }

    /**
     * The first three buttons are set without null checks, so preview_btm_layout1 must contain
     * them. All buttons share mClickListener, which dispatches by view id. The first page's root
     * is clickable too, and that listener matches it by the preview_first_layout id.
     */
    private void initListener() {
        mNoSaveImg.setOnClickListener(mClickListener);
        mShareView.setOnClickListener(mClickListener);
        mSaveImg.setOnClickListener(mClickListener);

        if (mExposureImage != null) {
            mExposureImage.setOnClickListener(mClickListener);
        }
        if (mBeautyFaceImage != null) {
            mBeautyFaceImage.setOnClickListener(mClickListener);
        }
        if (mEyeBagsImage != null) {
            mEyeBagsImage.setOnClickListener(mClickListener);
        }
        if (mQuDouImage != null) {
            mQuDouImage.setOnClickListener(mClickListener);
        }
        if (mFirstLayout != null) {
            mFirstLayout.setOnClickListener(mClickListener);
        }
        if (mFiltersImg != null) {
            mFiltersImg.setOnClickListener(mClickListener);
        }
        if (mBlurBtn != null) {
            mBlurBtn.setOnClickListener(mClickListener);
        }
        if (mVignetteBtn != null) {
            mVignetteBtn.setOnClickListener(mClickListener);
        }
    }

    /**
     * Pages are inflated with a null parent, so they stay detached until the pager adapter adds
     * them. The indicator is looked up before initBtmViewPager, which sets its count. The button
     * lookups come after the pager setup but only read the page views, which already exist.
     */
    private void initView() {
        mPreviewBtmBarPager = (ViewPager) findViewById(R.id.viewpager);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        mFirstLayout = inflater.inflate(R.layout.preview_btm_layout1, null);
        mSecondLayout = inflater.inflate(R.layout.preview_btm_layout2, null);

        mPreviewBtmIndicator = (PreviewBtmIndicator) findViewById(R.id.banner_indicator);
        initBtmViewPager();

        mNoSaveImg = (ImageButton) mFirstLayout.findViewById(R.id.preview_nosave_btn);
        mShareView = mFirstLayout.findViewById(R.id.preview_share_btn);
        mSaveImg = (ImageButton) mFirstLayout.findViewById(R.id.preview_save_btn);
        mFiltersImg = (ImageButton) mFirstLayout.findViewById(R.id.preview_filterlist_btn);
        mExposureImage = (ImageButton) mSecondLayout.findViewById(R.id.preview_exposure_btn);
        mBeautyFaceImage = (ImageButton) mSecondLayout.findViewById(R.id.preview_beauty_face_btn);
        mEyeBagsImage = (ImageButton) mSecondLayout.findViewById(R.id.preview_eye_bags_btn);
        mQuDouImage = (ImageButton) mSecondLayout.findViewById(R.id.preview_qudou_btn);
        mRecyclerView = (RecyclerView) findViewById(R.id.preview_second_recyclerview);
        mThirdLayout = findViewById(R.id.preview_third_layout);
        mEffectRecycler = (RecyclerView) findViewById(R.id.preview_effect_recycler);
        mBlurBtn = findViewById(R.id.blur_btn);
        mVignetteBtn = findViewById(R.id.vignette_btn);
    }

    /**
     * The adapter reads viewList on every call, so getCount follows later changes to the list.
     * Pages are the views themselves, which is why isViewFromObject compares by identity. The
     * indicator count is set once here, to 2 when both pages were inflated.
     */
    private void initBtmViewPager() {
        if (mPreviewBtmBarPager != null) {
            viewList = new ArrayList<>();
            if (mFirstLayout != null) {
                viewList.add(mFirstLayout);
            }
            if (mSecondLayout != null) {
                viewList.add(mSecondLayout);
            }
            if (mPreviewBtmIndicator != null) {
                int infoCount = viewList.size();
                mPreviewBtmIndicator.setCount(infoCount);
                mPreviewBtmIndicator.setCurrentItem(0);
            }
            PagerAdapter mPagerAdapter = new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

                @Override
                public int getCount() {
                    return viewList.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                        Object object) {
                    // Removes the view stored at this position. updateBottomBarUI removes and adds
                    // the second page on the pager itself and then notifies, rather than relying
                    // on this method.
                    container.removeView(viewList.get(position));
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    AppLog.log("instantiateItem position = " + position);
                    container.addView(viewList.get(position));
                    return viewList.get(position);
                }
            };
            mPreviewBtmBarPager.setAdapter(mPagerAdapter);
            mPreviewBtmBarPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    if (mPreviewBtmIndicator != null) {
                        mPreviewBtmIndicator.setCurrentItem(i);
                    }
                }
            });
        }
    }

    /**
     * The stored flag also gates updateBlurState, so an unsupported blur button never shows as
     * selected. mBlurBtn must exist here, because it is used without a null check.
     */
    public void initCapabilities(boolean isSupportBlur) {
        mIsSupportBlur = isSupportBlur;
        setBlurBtnEnabled(mIsSupportBlur);
    }

    private void setBlurBtnEnabled(boolean enable) {
        mBlurBtn.setEnabled(enable);
        // A disabled button is dimmed to 40% opacity instead of being hidden.
        mBlurBtn.setAlpha(enable ? 1.0f : 0.4f);
    }

    /**
     * List order defines watermark positions. Index 0 is the NONE-type entry and the last index
     * (17 of 18 entries) is the FILTER-type entry, which changeFilterWatermark and randowMark
     * reach by taking the last index. An override must keep the filter entry last for those
     * methods to keep working.
     */
    protected List<Watermark> prepareWatermarkData() {
        List<Watermark> list = new ArrayList<Watermark>();
        list.add(new Watermark("watermark_1", R.drawable.watermark_1).setType(Type.NONE));
        list.add(new Watermark("watermark_14", R.drawable.watermark_14).setRestrict(getRestrict("watermark_14")));
        list.add(new Watermark("watermark_13", R.drawable.watermark_13).setRestrict(getRestrict("watermark_13")));
        list.add(new Watermark("watermark_15", R.drawable.watermark_15).setRestrict(getRestrict("watermark_15")));
        list.add(new Watermark("watermark_16", R.drawable.watermark_16).setRestrict(getRestrict("watermark_16")));
        list.add(new Watermark("watermark_17", R.drawable.watermark_17).setRestrict(getRestrict("watermark_17")));
        list.add(new Watermark("watermark_18", R.drawable.watermark_18).setRestrict(getRestrict("watermark_18")));
        list.add(new Watermark("watermark_2", R.drawable.watermark_2));
        list.add(new Watermark("watermark_3", R.drawable.watermark_3));
        list.add(new Watermark("watermark_4", R.drawable.watermark_4));
        list.add(new Watermark("watermark_5", R.drawable.watermark_5));
        list.add(new Watermark("watermark_6", R.drawable.watermark_6));
        list.add(new Watermark("watermark_7", R.drawable.watermark_7));
        list.add(new Watermark("watermark_8", R.drawable.watermark_8));
        list.add(new Watermark("watermark_9", R.drawable.watermark_9));
        list.add(new Watermark("watermark_10", R.drawable.watermark_10));
        list.add(new Watermark("watermark_11", R.drawable.watermark_11));
        list.add(new Watermark("watermark_12_0", R.drawable.watermark_12_0).setType(Type.FILTER));
        return list;
    }

    private Restrict getRestrict(String key) {
        Context context = getContext();
        boolean isNew = BestieAppPreference.isNewUser(context);
        if (!isNew) {
            return Restrict.NONE_LIMIT;
        }
        return Restrict.NONE_LIMIT;
    }

    /**
     * Builds the list only once, so the calls from init and onFinishInflate return the same list.
     * maxWaterSize is refreshed on each call.
     */
    private List<Watermark> initWatermarks() {
        if (mMarks == null) {
            mMarks = prepareWatermarkData();
        }
        maxWaterSize = mMarks.size();
        return mMarks;
    }

    /**
     * hideWaterView returns at once when the watermark list is already gone, so this is only a
     * swap when that list is open.
     */
    public void showFiltersClick() {
        showFilters();
        hideWaterView();
    }

    /**
     * The bar's on-screen rectangle; its height is the slide distance for panel swaps. For
     * example, top 1700 and bottom 1920 give an offset of 220 px, enough to move a panel fully
     * below the visible bar.
     */
    private Rect getBottomRect() {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * The list only slides up once the first page has finished sliding out, through the chained
     * end listener. The selection, the watermark callback and the list-shown callback run
     * immediately, without waiting for the animation. The null child is allowed because the
     * non-animated branch of selectWatermark never reads it.
     */
    public void showWaterView() {
        final Rect rect = getBottomRect();
        final int offset = rect.bottom - rect.top;
        final View fview = mFirstLayout;
        animateHideBottomBar(fview, offset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateShowBottomBar(mRecyclerView, offset);
            }
        });

        // 选中水印
        int pos = mMarkSelectPosition;
        selectWatermark(null, pos, false);
        Watermark watermark = getWatermark(pos);
        performWatermarkCallback(pos, watermark);
        performChangeWatermarkListState(true);
    }

    /**
     * Only GONE counts as hidden, so a list in any other state is animated out. The list-hidden
     * callback fires before the slide ends.
     */
    public void hideWaterView() {
        if (mRecyclerView.getVisibility() == View.GONE) {
            return;
        }
        final Rect rect = getBottomRect();
        final int offset = rect.bottom - rect.top;
        final View rview = mRecyclerView;
        animateHideBottomBar(rview, offset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateShowBottomBar(mFirstLayout, offset);
            }
        });
        performChangeWatermarkListState(false);
    }

    /**
     * Slides the view down by the given offset with acceleration, marks it GONE, and only then
     * runs the caller's listener, which is how the two-step swaps are ordered. No duration is set
     * here, so the run uses whatever duration the view's animator already holds, which is 300 ms
     * after a show. The listener is set on every run because ViewPropertyAnimator keeps its
     * listener between runs.
     */
    private void animateHideBottomBar(final View view, int top, final AnimatorListenerAdapter listener) {
        view.setTranslationY(0);
        view.animate().translationY(top)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                    }
                });
    }

    /**
     * Sets the view off-screen by the offset before making it visible, so it does not flash at its
     * resting place, then decelerates it back to 0 over 300 ms. Setting a fresh listener replaces
     * the hide listener that would otherwise mark the view GONE again at the end.
     */
    final void animateShowBottomBar(final View view, int top) {
        view.setTranslationY(top);
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                }).setDuration(300);
    }

    /**
     * Hides the watermark list instantly, with no animation and no callback, and leaves its
     * translation as it was.
     */
    public void resetWaterViewState() {
        mRecyclerView.setVisibility(View.GONE);
    }

    public boolean isShowingWaterMark() {
        return (mRecyclerView.getVisibility() == View.VISIBLE);
    }

    /**
     * The filter panel counts as shown only when it is exactly VISIBLE.
     */
    public boolean isShowingFilters() {
        return mThirdLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isShowingMenu() {
        return isShowingWaterMark() || isShowingFilters();
    }

    /**
     * Each hide slides the first page back in, so after this call the first page is the one shown.
     */
    public void hideMenu() {
        if (isShowingWaterMark()) {
            hideWaterView();
        }
        if (isShowingFilters()) {
            hideFilters();
        }
    }

    private Animation getAnimation(int start, int end) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Returns its argument unchanged. randowMark passes its clamped index through here, so an
     * override must return a valid index into mMarks.
     */
    protected int randomMarkPosition(int pos) {
        return pos;
    }

    /**
     * The saved index, 1 by default, is clamped to the range 0 to maxWaterSize - 1; for example, a
     * saved 25 with 18 marks becomes 17. The filter-slot check comes after the clamp, so without a
     * filter mark an out-of-range index also ends at 1. The chosen index is stored both on the
     * watermark and as the current selection.
     */
    public Watermark randowMark() {
        int current = CameraPreference.getWatermarkIndex(getContext(), DEFAULT_MARKINDEX);
        if (current > maxWaterSize - 1) {
            current = maxWaterSize - 1;
        }
        if (current < 0) {
            current = 0;
        }
        // 如果没有滤镜水印，滤镜水印所在的水印应无法在随机水印中选中
        if (!mHasFilterMark && current == (maxWaterSize - 1)) {
            current = DEFAULT_MARKINDEX;
        }
        int select = randomMarkPosition(current);
        Watermark water = getWatermark(select);
        water.setPosition(select);//保存随机的位置
        setSelectPosition(select);
        return water;
    }

    /**
     * No bounds check; an index outside mMarks throws IndexOutOfBoundsException from List.get.
     */
    public Watermark getWatermark(int position) {
        return mMarks.get(position);
    }

    /**
     * Swaps the drawable of the last, filter-type watermark in place. The list is redrawn only
     * when that entry is the last visible item; otherwise the new drawable shows up when the item
     * is next bound. mLayoutManager exists only if onFinishInflate found the watermark list.
     */
    public void changeFilterWatermark(int drawableResid) {
        int position = mMarks.size() - 1;
        Watermark water = getWatermark(position);
        water.setDrawableResid(drawableResid);

        int lastVsbPos = mLayoutManager.findLastVisibleItemPosition();
        AppLog.log(" changeFilterWatermark lastVsbPos = " + lastVsbPos);
        if (position == lastVsbPos) {
            mMarkAdapter.notifyDataSetChanged();
        }
    }

    public void setOperationClickListener(View.OnClickListener operationClickListener) {
        this.mOperationClickListener = operationClickListener;
    }

    /**
     * Only one listener is held; a later call replaces it, and null silences all callbacks.
     */
    public void setBarActionListener(IBottomBarActionListener operationClickListener) {
        this.mActionListener = operationClickListener;
    }

    private void setSelectPosition(int select) {
        mMarkSelectPosition = select;
    }

    public int getWatermarkPosition() {
        return mMarkSelectPosition;
    }

    public void setShareEnabled(boolean enabled) {
        mShareView.setEnabled(enabled);
    }

    /**
     * Records the selection and redraws the whole list so the highlight moves. When animating,
     * both branches work out to itemLeft + halfWidth - centerX. With a 1080 px bar, item left 100
     * and width 200: -(540 - 100 - 100) = -340, so the list scrolls until that item's center lands
     * at 540. Without animation, child is never read and the position is laid out directly.
     */
    final void selectWatermark(View child, int position, boolean anim) {
        setSelectPosition(position);

        mMarkAdapter.setSelectWatermark(position);
        mMarkAdapter.notifyDataSetChanged();

        // 中心位置
        if (anim) {
            int centerX = getWidth() / 2;
            int itemLeftX = mLayoutManager.getDecoratedLeft(child);
            int itemCenterX = getViewWidth(child) / 2;

            int scrollX = 0;
            if (itemLeftX < centerX) {
                scrollX = -(centerX - itemCenterX - itemLeftX);
            } else {
                scrollX = itemLeftX - centerX + itemCenterX;
            }

            mRecyclerView.smoothScrollBy(scrollX, 0);
        } else {
            int markWidth = getMarkWidth(position);
            // Left offset that centers an item as wide as the mark image; a 1080 px bar and a 240
            // px mark give 420.
            int scrollX = (getWidth() - markWidth) / 2;

            mLayoutManager.scrollToPositionWithOffset(position, scrollX);
        }
    }

    /**
     * Measures only the on-screen part of the view, so an item clipped at the list edge reports a
     * smaller width.
     */
    private int getViewWidth(View v) {
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return rect.width();
    }

    /**
     * The first element of the image bound array is halved with integer division before scaling by
     * density; 301 becomes 150, and 450 at density 3.
     */
    private int getMarkWidth(int position) {
        Watermark water = getWatermark(position);
        int[] bound = BitmapUtil.getImgBound(getContext(), water.getDrawableResid());
        int markWidth = (int) (bound[0] / 2 * mDensity);
        return markWidth;
    }


    /**
     * This and the other perform methods forward to the action listener only while one is set.
     */
    final void performWatermarkCallback(int position, Watermark watermark) {
        if (mActionListener != null) {
            mActionListener.onWatermark(position, watermark);
        }
    }

    final void perforSelectFilter(int position) {
        if (mActionListener != null) {
            mActionListener.selectFilter(position);
        }
    }

    final void performChangeFilterListState(boolean isShow) {
        if (mActionListener != null) {
            mActionListener.onFilterListShowState(isShow);
        }
    }

    private void performChangeWatermarkListState(boolean isShow) {
        if (mActionListener != null) {
            mActionListener.onWatermarkListShowState(isShow);
        }
    }

    /**
     * Removes the share button from layout entirely, whereas setShareEnabled only disables it.
     */
    public void disableShare() {
        mShareView.setVisibility(View.GONE);
    }


    /**
     * Only reports the tapped position; the highlight moves when setCurrentFilter is called.
     */
    final FilterAdapter.OnItemClickListener mFilterItemClickListener = new FilterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            AppLog.log(" mFilterItemClickListener " + view + "," + position);
            perforSelectFilter(position);
        }
    };

    /**
     * The adapter must tag each clicked view with its Watermark under R.id.watermark_item_img, and
     * that watermark's position must match its index in mMarks. Tapping the selected item does
     * nothing. Otherwise the item is centered with animation, reported, saved so randowMark
     * restores it later, and its new-user restriction is cleared.
     */
    final OnClickListener mItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Watermark watermark = (Watermark) view.getTag(R.id.watermark_item_img);
            int position = watermark.getPosition();
            AppLog.log(" mItemClickListener pos = " + position);
            if (position == mMarkSelectPosition) {
                AppLog.log(" mItemClickListener position == mMarkSelectPosition ");
            } else {
                selectWatermark(view, position, true);
                performWatermarkCallback(position, watermark);
                CameraPreference.setWatermarkIndex(getContext(), position);

                if (watermark.isNewLimit()) {
                    watermark.setRestrict(Restrict.NONE_LIMIT);
                }
            }
        }
    };

    /**
     * filters must be non-empty, since the first entry is read, and the filter list must have been
     * found during inflation.
     */
    public void setFilterData(List<Filter> filters) {
        mFilterAdapter.setFilterData(filters);
        Filter f = filters.get(0);
        mFilterPicture = f.getPicture();
    }

    /**
     * Ids in the first group go to the operation listener and stop there. Without that listener
     * they fall through, but no id in the second group matches them, so nothing happens. The
     * effect ids need the action listener. The eye-bag and spot buttons send the opposite of their
     * current selected state.
     */
    final OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == R.id.preview_nosave_btn || id == R.id.preview_save_btn || id == R.id.preview_share_btn
                    || id == R.id.preview_first_layout || id == R.id.preview_filterlist_btn) {
                if (mOperationClickListener != null) {
                    mOperationClickListener.onClick(view);
                    return;
                }
            }

            if (mActionListener != null) {
                if (id == R.id.blur_btn) {
                    blurClick();
                } else if (id == R.id.vignette_btn) {
                    vignetteClick();
                } else if (id == R.id.preview_beauty_face_btn) {
                    beautyFaceClick();
                } else if (id == R.id.preview_exposure_btn) {
                    exposureClick();
                } else if (id == R.id.preview_eye_bags_btn) {
                    mActionListener.toggleEyeBagState(!mEyeBagsImage.isSelected());
                } else if (id == R.id.preview_qudou_btn) {
                    mActionListener.toggleQuDouState(!mQuDouImage.isSelected());
                }
            }
        }
    };

    /**
     * Does nothing if the filter panel is already VISIBLE. The list-shown callback waits for the
     * slide to finish, unlike showWaterView. The stored filter is reselected right away, while the
     * panel may still be hidden, so setCurrentFilter may take its non-smooth scroll paths.
     */
    public void showFilters() {
        if (mThirdLayout.getVisibility() != View.VISIBLE) {
            final Rect rect = getBottomRect();
            final int offset = rect.bottom - rect.top;
            final View fview = mFirstLayout;
            animateHideBottomBar(fview, offset, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animateShowBottomBar(mThirdLayout, offset);
                    performChangeFilterListState(true);
                }
            });
            setCurrentFilter(mFilterSelectPosition);
        }
    }

    /**
     * Unlike showFilters, the list-hidden callback fires at once instead of after the slide.
     */
    public void hideFilters() {
        if (mThirdLayout.getVisibility() != View.GONE) {
            final Rect rect = getBottomRect();
            final int offset = rect.bottom - rect.top;
            final View fview = mThirdLayout;
            animateHideBottomBar(fview, offset, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animateShowBottomBar(mFirstLayout, offset);
                }
            });
            performChangeFilterListState(false);
        }
    }

    private void blurClick() {
        if (mActionListener != null) {
            mActionListener.toggleBlur();
        }
    }

    /**
     * Sends the opposite of the button's current state; updateBeautyFaceState sets the new state.
     */
    private void beautyFaceClick() {
        if (mActionListener != null) {
            mActionListener.toggleBeautyFaceState(!mBeautyFaceImage.isSelected());
        }
    }

    final void exposureClick() {
        if (mActionListener != null) {
            mActionListener.toggleExposure();
        }
    }

    private void vignetteClick() {
        if (mActionListener != null) {
            mActionListener.toggleVignette();
        }
    }

    /**
     * Returns to the first page and closes the filter panel instantly before any page change, so a
     * removed page is never the current one. For the front camera, the filter button, the second
     * page and the indicator are hidden. Otherwise a single remaining page is taken to mean the
     * second was removed, and it is added back. Pages are added or removed on the pager itself as
     * well as in viewList, then the adapter is notified.
     */
    public void updateBottomBarUI(boolean isFront) {
        mFiltersImg.setVisibility(isFront ? View.GONE : View.VISIBLE);
        mThirdLayout.setVisibility(View.GONE);
        mPreviewBtmBarPager.setCurrentItem(0);

        if (isFront) {
            if (viewList.contains(mSecondLayout)) {
                mPreviewBtmIndicator.setVisibility(View.GONE);
                viewList.remove(mSecondLayout);
                mPreviewBtmBarPager.removeView(mSecondLayout);
                mPreviewBtmBarPager.getAdapter().notifyDataSetChanged();
            }
        } else {
            mPreviewBtmIndicator.setVisibility(View.VISIBLE);
            if (viewList.size() == 1) {
                if (mSecondLayout != null) {
                    viewList.add(mSecondLayout);
                    mPreviewBtmBarPager.addView(mSecondLayout);
                    mPreviewBtmBarPager.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Wrapping from the last item to the first, or from the first to the last, jumps straight to
     * that end; with 10 items, going from 9 to 0 scrolls to 0. Otherwise a bound item is centered,
     * with a smooth scroll only while the list is VISIBLE. An unbound item is placed two item
     * widths from the left, 396 px at density 3.
     */
    public void setCurrentFilter(int select) {
        if (mFilterAdapter != null) {
            mFilterAdapter.setSelectItemPosition(select);
            mFilterAdapter.notifyDataSetChanged();
        }
        mFilterSelectPosition = select;
        int itemCount = mFilterAdapter.getItemCount();
        if (select == 0 && mLastPosition == itemCount - 1) { //从尾到头
            mEffectRecycler.scrollToPosition(0);
            mLastPosition = 0;
        } else if (mLastPosition == 0 && select == itemCount - 1) { //从头到尾
            mEffectRecycler.scrollToPosition(itemCount - 1);
            mLastPosition = itemCount - 1;
        } else {
            RecyclerView.ViewHolder childview = mEffectRecycler.findViewHolderForPosition(select);
            if (childview != null) {
                View view = childview.itemView;
                int scrollX = computeEffectItemScrollX(view);
                AppLog.log("123123123, scrollX = " + scrollX);
                if (mEffectRecycler.getVisibility() == View.VISIBLE) {
                    mEffectRecycler.scrollToPosition(select);
                    mEffectRecycler.smoothScrollBy(scrollX, 0);
                } else {
                    mEffectRecycler.scrollBy(scrollX, 0);
                }
            } else {
                int itemWidth = mFilterItemWidth;
                int scrollX = itemWidth * 2;
                mEffectLayoutManager.scrollToPositionWithOffset(select, scrollX);
            }
            mLastPosition = select;
        }
    }

    /**
     * Distance to scroll so the item sits near the list center. An item centered at 700 px in a
     * list centered at 540 px with left edge 0 gives 160.
     */
    private int computeEffectItemScrollX(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Rect recyclerRect = new Rect();
        mEffectRecycler.getGlobalVisibleRect(recyclerRect);
        AppLog.log("123123123 " + rect.centerX() + "/" + recyclerRect.centerX() + "/" + recyclerRect.left);
        return rect.centerX() - recyclerRect.centerX() + recyclerRect.left / 2;
    }

    private int getFilterWidth(int position) {
        int[] bound = BitmapUtil.getImgBound(getContext(), mFilterPicture);
        int markWidth = (int) ((bound[0] / 2 + 5) * mDensity);
        return markWidth;
    }

    public int getFilterSelectPosition() {
        return mFilterSelectPosition;
    }

    /**
     * Stores the opacity for the currently selected filter in the adapter, then passes it as text
     * for display; 75 becomes "75".
     */
    public void updateFilterOpacity(int opacity) {
        mFilterAdapter.updateFilterValue2Array(mFilterSelectPosition, opacity);
        mFilterAdapter.updateFilterValue(String.valueOf(opacity));
    }

    public void updateFilterLockState(int position, boolean isLock) {
        mFilterAdapter.updateFilterLockState(position, isLock);
    }

    /**
     * Selection changes only while vignette is supported; for blur the flag comes from
     * initCapabilities.
     */
    public void updateVignetteState(boolean isEnable) {
        if (mIsSupportVignette) {
            mVignetteBtn.setSelected(isEnable);
        }
    }

    public void updateBlurState(boolean isEnable) {
        if (mIsSupportBlur) {
            mBlurBtn.setSelected(isEnable);
        }
    }

    /**
     * The selected state set here is what the next click negates before sending it to
     * toggleBeautyFaceState; the eye-bag and spot setters below work the same way.
     */
    public void updateBeautyFaceState(boolean isEnable) {
        mBeautyFaceImage.setSelected(isEnable);
    }

    public void updateEyeBagState(boolean isEnable) {
        mEyeBagsImage.setSelected(isEnable);
    }

    public void updateQuDouState(boolean isEnable) {
        mQuDouImage.setSelected(isEnable);
    }

    public void updateExposureBtnState(boolean isSelected) {
        mExposureImage.setSelected(isSelected);
    }
}
