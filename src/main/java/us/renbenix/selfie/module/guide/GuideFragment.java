/*
 * Shows the first-run guide pager and decides when the guide is finished. onCreate starts resource
 * installation. onCreateView binds the views, sets up the auto-scroll pager with a single guide
 * adapter, and runs a PGEditCoreAPI preference check that may record a phone preference. Page
 * changes are broadcast so BaseGuideLayout pages can animate, and new users lose the skip button
 * on the last page. Tapping the camera or skip button finishes the guide through IGuideListener,
 * unless item 8 is still installing. In that case the fragment registers for install callbacks,
 * shows loading, and finishes when onInstallFinish reports that item.
 */
package us.renbenix.selfie.module.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.widget.loopViewPager.AutoScrollViewPager;
import us.renbenix.bestie.widget.loopViewPager.CirclePageIndicator;
import us.renbenix.bestie.widget.loopViewPager.IconPageIndicator;
import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.selfie.promote.january.JanuaryGuideUpdateAdapter;
import us.renbenix.selfie.resource.IResourceInstallCallback;
import us.renbenix.selfie.resource.ResourceService;

public class GuideFragment extends Fragment implements IView, IResourceInstallCallback {
    public static final String TAG = "GuideFragment";
    private static final int DEFAULT_CURRENT_PAGE = 0;
    /**
     * Auto-scroll interval in ms: 4000 for an upgrade and 1500 otherwise. mUpgradeVersion is never
     * set to true here, so 1500 is used.
     */
    private static final long ANIM_INTERVAL_TIME_UPDATE = 4000;
    private static final long ANIM_INTERVAL_TIME = 1500;

    /**
     * Factor passed to the pager's setAutoScrollDurationFactor for automatic page changes.
     */
    private static final double ANIM_SCROLL_FACTOR = 4;
    @InjectView(R.id.ipi_guide_indicator)
    IconPageIndicator mIconPageIndicator;
    @InjectView(R.id.btn_guide_skip)
    TextView mBtnGuideSkip;
    @InjectView(R.id.asvp_guide_pager)
    AutoScrollViewPager mAsvpGuidePager;
    @InjectView(R.id.cpi_guide_indicator)
    CirclePageIndicator mCpiGuideIndicator;
    /**
     * Created in initPager. The click listener and onInstallFinish both call it, so they rely on
     * onCreateView having run.
     */
    GuideAdapter mGuideAdapter;
    IGuideListener mGuideListener;
    private boolean mUpgradeVersion = false;
    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks from guide_camera_btn and the skip button act; other views sharing this
            // listener fall through.
            if (v.getId() == R.id.guide_camera_btn || v.getId() == R.id.btn_guide_skip) {
                // resource item 8 still installing: wait for it before finishing the guide
                if (ResourceService.getInstance().checkInstallResult(8) == 2) {
                    ResourceService.getInstance().registerCallback(GuideFragment.this);
                    mGuideAdapter.startLoading();
                } else {
                    // Without a listener the tap does nothing, so setGuideListener must be called
                    // before the user can tap.
                    if (mGuideListener != null
                            ) {
                        mGuideListener.onGuideFinish();
                    }
                }
            }
        }
    };
    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            AppLog.log(" onPageScrolled " + position + "," + positionOffset + "," + positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            AppLog.log(" onPageScrolled  onPageSelected , " + position);
            // Each attached BaseGuideLayout receives this broadcast and passes the position to
            // onGuideAnim.
            Intent intent = new Intent(BaseGuideLayout.ACTION_ANIM);
            intent.putExtra(BaseGuideLayout.KEY_POSITION, position);
            getActivity().sendBroadcast(intent);
            // Only new users get the skip button toggled: it is hidden on the last page and shown
            // on the others. With one page, the last page is page 0.
            if (BestieAppPreference.isNewUser(getContext())) {
                if (mGuideAdapter != null
                        && position == mGuideAdapter.getCount() - 1) {
                    mBtnGuideSkip.setVisibility(View.GONE);
                } else {
                    mBtnGuideSkip.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            AppLog.log(" onPageScrolled  onPageScrollStateChanged , " + state);
        }
    };

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void handleBluetoothEvent(int event_code) {
    }

    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onUserInteraction() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // check 310UpgradeUser
        if (is310UpgradeUser()) {
            // Upgrade users have both camera-bar red-point flags turned on.
            CameraPreference.setCamerabarSecondLevelRedPointState(getActivity(), true);
            CameraPreference.setShowWideAngleRedPointState(getActivity(), true);
        }
        // Installation starts when the fragment is created, before any tap reaches the install
        // check in mOnClickListener.
        ResourceService.getInstance().startInstall();
    }

    private boolean is310UpgradeUser() {
        // True when a stored version exists and is below 310. A stored 300 gives true; 0 or 320
        // gives false.
        int oldVersion = BestieAppPreference.getAppVersion(getActivity());
        if (oldVersion != 0 && BestieAppPreference.getAppVersion(getContext()) < 310) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter first lets the pager drop its pages before the adapter's content
        // is cleared.
        if (mAsvpGuidePager != null) {
            mAsvpGuidePager.setAdapter(null);
        }
        if (mGuideAdapter != null) {
            mGuideAdapter.clearContent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ButterKnife.inject(this, view);
        initPager();
        // The API object is destroyed inside its own callback, after the result has been handled.
        final PGEditCoreAPI api = new PGEditCoreAPI(getActivity());
        api.startPrefCheck(getActivity(), container, new PGEditCoreAPI.IGLPrefCheckCallback() {
            @Override
            public void onCheckFinish(int result) {
                Activity activity = getActivity();
                // Skips the preference write if the fragment has left its activity or the activity
                // is finishing; api.onDestroy still runs.
                if (activity != null && !activity.isFinishing()) {
                    // A non-zero result marks the phone. The two device families flagged in
                    // GAdapter are marked even when the result is 0.
                    if (0 != result) {
                        BestieAppPreference.setPhoneInPoolPref(getActivity());
                    } else if (GAdapter.IS_MEITU_KISS || GAdapter.IS_ASUS_SERIES) {
                        BestieAppPreference.setPhoneInPoolPref(getActivity());
                    }
                }

                api.onDestroy();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the install callback on pause means an install that finishes while paused does
        // not end the guide. The next tap then sees the changed install result and finishes
        // directly.
        ResourceService.getInstance().unregisterCallback();
    }

    /**
     * Needs the injected views, so it runs after ButterKnife.inject in onCreateView.
     */
    private void initPager() {
        if (BestieAppPreference.isNewUser(getContext())) {
            mBtnGuideSkip.setVisibility(View.VISIBLE);
        }

        mBtnGuideSkip.setOnClickListener(mOnClickListener);
        mGuideAdapter = getGuideAdapter();
        mGuideAdapter.setOnClickListener(mOnClickListener);
        long animIntervalTime = mUpgradeVersion ? ANIM_INTERVAL_TIME_UPDATE : ANIM_INTERVAL_TIME;
        mAsvpGuidePager.setAdapter(mGuideAdapter);
        mAsvpGuidePager.setInterval(animIntervalTime);
        mAsvpGuidePager.setCurrentItem(DEFAULT_CURRENT_PAGE);
        mAsvpGuidePager.setCycle(false);
        mAsvpGuidePager.setAutoScrollDurationFactor(ANIM_SCROLL_FACTOR);
        // With a single page, the skip button and indicator are made invisible, which overrides
        // the new-user visibility set above.
        if (1 == mGuideAdapter.getCount()) {
            mBtnGuideSkip.setVisibility(View.INVISIBLE);
            mIconPageIndicator.setVisibility(View.INVISIBLE);
        }
        mIconPageIndicator.setViewPager(mAsvpGuidePager);
        // The page-change listener goes on the indicator rather than directly on the pager.
        mIconPageIndicator.setLinkage(false);
        mIconPageIndicator.setCurrentItem(DEFAULT_CURRENT_PAGE);
        mIconPageIndicator.setOnPageChangeListener(mOnPageChangeListener);
    }

    private GuideAdapter getGuideAdapter() {
        // Always supplies a JanuaryGuideUpdateAdapter for the current activity.
        return new JanuaryGuideUpdateAdapter(getActivity());
    }

    public void setGuideListener(IGuideListener listener) {
        this.mGuideListener = listener;
    }

    @Override
    public void onInstallStart(int item) {

    }

    @Override
    public void onInstallFinish(int item, boolean isSuccess) {
        // Reacts only to item 8, the one the click listener waited for. isSuccess is not checked,
        // so a failed install also finishes the guide.
        if (item == 8) {
            mGuideAdapter.stopLoading();
            if (mGuideListener != null) {
                mGuideListener.onGuideFinish();
            }
        }
    }
}
