/*
 * Builds the settings screen: it reads camera preferences into toggle rows, writes each change
 * back with a statistics event, and sends the other rows to feedback, update checks, store pages,
 * app sharing and a diamond screen. onCreateViewImpl wires the rows through initView, then creates
 * the presenter and attaches this fragment as its ISettingView, so the presenter drives the badge,
 * dialog, loading and version callbacks. A toggle can change through a row click, which flips the
 * stored value, or through the toggle's own checked-change callback, which takes the value it is
 * given; both paths end in the same per-setting helper. onResume and onPause pair the presenter's
 * resume and pause with EventBus registration, so quality-change events arrive only while the
 * fragment is resumed.
 */
package us.renbenix.bestie.setting.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieFragment;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.ResUtils;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.bean.UpdatePojo;
import us.renbenix.bestie.setting.R;
import us.renbenix.bestie.setting.event.ChangePhotoQualityRequest;
import us.renbenix.bestie.setting.presenter.ISettingPresenter;
import us.renbenix.bestie.setting.presenter.SettingPresenterImpl;
import us.renbenix.bestie.setting.view.widget.PhotoQualityDialog;
import us.renbenix.bestie.setting.view.widget.SettingMoreView;
import us.renbenix.bestie.setting.view.widget.SettingToggleView;
import us.renbenix.bestie.share.AbroadShared;
import us.renbenix.bestie.share.util.SharedUtil;
import us.renbenix.bestie.share.util.WXSharedProvider;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.widget.NewTitleLayout;
import us.renbenix.bestie.widget.dialog.MDCommonDialog;
import us.renbenix.network.NetworkUtils;

public class SettingFragment extends BestieFragment implements View.OnClickListener,
		ISettingView, SettingToggleView.OnCheckedChangeListener, NewTitleLayout.IOnTitleListener {
	/**
	 * Created in onCreateViewImpl and destroyed in onDestroyViewImpl, so it is only usable between
	 * those two calls.
	 */
	ISettingPresenter mSettingPresenter;

	NewTitleLayout mTitleView;
	SettingMoreView mSettingXiaoC;
	SettingMoreView mSettingUpdate;
	TextView mSettingVersion;
	SettingMoreView mSettingEncourage;
	SettingMoreView mSettingTest;

	/**
	 * A plain View rather than a SettingMoreView; it is hidden when no sharing target is
	 * installed.
	 */
	View mShareAppView;

	SettingToggleView mSettingSaveOriginal;

	SettingToggleView mSettingMuteState;

	SettingToggleView mSettingFrontMirror;

	SettingToggleView mSettingWatermark;

	SettingToggleView mSettingExposure;

	SettingToggleView mSwitchCamera;

	SettingMoreView mSettingPhotoQuality;

	SettingMoreView mSettingDiamond;
	/**
	 * Each dialog field is non-null only while its dialog is showing, and the show methods use
	 * that to avoid stacking a second copy.
	 */
	MDCommonDialog mLatestDialog;
	MDCommonDialog mUpdateDialog;

	/**
	 * Anchor for the network-error snackbars.
	 */
	View mRootView;

	@Override
	public View
			onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_setting, container, false);
		// initView must run first, because every field used below is assigned there.
		initView(root);
		ButterKnife.inject(this, root);
		FragmentActivity mActivity = getActivity();
		// The presenter is attached before any view callback can be needed, because its calls land
		// on this fragment.
		mSettingPresenter = new SettingPresenterImpl(mActivity);
		mSettingPresenter.attachView(this);
		// A stored grid position is read with -1 as the default and converted; for any non-single
		// layout, save-original and front-mirror are dimmed to 30% alpha and disabled, but they
		// still show their stored values.
		MultiGridType type = MultiGridType.convert(CameraPreference.getMultiGridPosition(mActivity,
				-1));
		if (!type.isSingle()) {
			mSettingSaveOriginal.setAlpha(0.3f);
			mSettingSaveOriginal.setEnabled(false);
			mSettingFrontMirror.setAlpha(0.3f);
			mSettingFrontMirror.setEnabled(false);
		}
		// Toggles are seeded from stored preferences before this fragment's checked-change
		// listener is attached further down, so that listener never sees these initial values.
		mSettingSaveOriginal.setToggle(CameraPreference.isAutoSaveOriginal(mActivity));
		mSettingMuteState.setToggle(CameraPreference.isTakePicMute(mActivity));
		mSettingFrontMirror.setToggle(CameraPreference.isFrontMirrorEnable(mActivity));
		mSettingWatermark.setToggle(CameraPreference.isWatermarkEnable(mActivity));
		mSettingExposure.setToggle(CameraPreference.isAdjustExposure(mActivity));
		mSwitchCamera.setToggle(CameraPreference.isSensorSwitchCamera(mActivity));

		// True when the camera count is 0 or 1, which hides the front-mirror row.
		boolean isNeedHide = (ApplicationAdapter.getInstance().getCameraNum() > 1) ? false : true;
		if (AppUtils.isGooglePlayChannel(mActivity) && AppUtils.isInstallGooglePlay(mActivity)) {
		}
		if (isNeedHide) {
			mSettingFrontMirror.setVisibility(View.GONE);
		}
		if (GAdapter.IS_NOT_SUPPORT_EXPOSURE) {
			mSettingExposure.setVisibility(View.GONE);
		}
		// The share row stays visible if either check finds an installed target; the second check
		// runs only when the first one fails.
		WXSharedProvider wxSharedProvider = WXSharedProvider.getInstance(getContext());
		boolean isInstalled = wxSharedProvider.hasWXInstalled();
		if (!isInstalled) {
			isInstalled = AbroadShared.isFacebookInstalled(getContext());
		}
		if (!isInstalled) {
			mShareAppView.setVisibility(View.GONE);
		}
		mSettingSaveOriginal.setOnCheckedChangeListener(this);
		mSettingMuteState.setOnCheckedChangeListener(this);
		mSettingFrontMirror.setOnCheckedChangeListener(this);
		mSettingWatermark.setOnCheckedChangeListener(this);
		mSettingExposure.setOnCheckedChangeListener(this);
		mSwitchCamera.setOnCheckedChangeListener(this);
		return root;
	}

	/**
	 * Looks up each row by id and makes this fragment its click listener, so onClick can dispatch
	 * on the view id.
	 */
	private void initView(View root) {
		mTitleView = (NewTitleLayout) root.findViewById(R.id.setting_title_layout);
		mTitleView.setOnTitleListener(this);
		mSettingXiaoC = (SettingMoreView) root.findViewById(R.id.setting_xiaoc);
		mSettingXiaoC.setOnClickListener(this);
		mSettingUpdate = (SettingMoreView) root.findViewById(R.id.setting_update);
		mSettingUpdate.setOnClickListener(this);
		mSettingVersion = (TextView) root.findViewById(R.id.setting_version);
		mSettingTest = (SettingMoreView) root.findViewById(R.id.setting_test);
		mSettingTest.setOnClickListener(this);
		mSettingPhotoQuality = (SettingMoreView) root.findViewById(R.id.setting_photo_quality);
		mSettingPhotoQuality.setOnClickListener(this);
		// Must follow the photo-quality lookup just above, because changeQualitySubText writes to
		// that row.
		changeQualitySubText();
		mShareAppView = root.findViewById(R.id.setting_share_app);
		mShareAppView.setOnClickListener(this);
		mSettingSaveOriginal = (SettingToggleView) root.findViewById(R.id.setting_saveoriginal);
		mSettingSaveOriginal.setOnClickListener(this);
		mSettingMuteState = (SettingToggleView) root.findViewById(R.id.setting_mutestate);
		mSettingMuteState.setOnClickListener(this);
		mSettingFrontMirror = (SettingToggleView) root.findViewById(R.id.setting_front_mirror);
		mSettingFrontMirror.setOnClickListener(this);
		mSettingWatermark = (SettingToggleView) root.findViewById(R.id.setting_enable_watermark);
		mSettingWatermark.setOnClickListener(this);
		mSettingEncourage = (SettingMoreView) root.findViewById(R.id.setting_encourage);
		mSettingEncourage.setOnClickListener(this);
		mSettingExposure = (SettingToggleView) root.findViewById(R.id.setting_enable_exposure);
		mSettingExposure.setOnClickListener(this);
		mSwitchCamera = (SettingToggleView) root.findViewById(R.id.setting_enable_switchcamera_state);
		mSwitchCamera.setOnClickListener(this);
		mRootView = root.findViewById(R.id.setting_root);
		initQualityView(root);
		mSettingDiamond = (SettingMoreView) root.findViewById(R.id.setting_diamond);
		mSettingDiamond.setOnClickListener(this);
	}

	/**
	 * Caps the displayed count, for example 12000 shows "9999+" while 9999 shows "9999". It runs
	 * on every resume, so a count changed on another screen or by a share reward appears on
	 * return.
	 */
	private void initDiamond() {
		int count = DiamondModel.getDiamond(getContext());
		if (count > 9999) {
			mSettingDiamond.setSubText("9999+");
		} else {
			mSettingDiamond.setSubText("" + count);
		}
	}

	private void initQualityView(View root) {
		mSettingPhotoQuality.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any id not matched below is ignored.
		int id = v.getId();
		if (id == R.id.setting_xiaoc) {
			onXiaoCClick();
		} else if (id == R.id.setting_update) {
			onUpdateClick();
		} else if (id == R.id.setting_share_app) {
			onShareAppClick();
		} else if (id == R.id.setting_saveoriginal) {
			onSaveOriginalClick();
		} else if (id == R.id.setting_mutestate) {
			// Passes the fragment's root view, not the clicked row.
			onMuteStateClick(getView());
		} else if (id == R.id.setting_front_mirror) {
			onFrontMirrorClick();
		} else if (id == R.id.setting_enable_watermark) {
			onWatermarkClick();
		} else if (id == R.id.setting_enable_exposure) {
			onAdjustExposure();
		} else if (id == R.id.setting_enable_switchcamera_state) {
			onSwitchCameraClick();
		} else if (id == R.id.setting_encourage) {
			onEncourageClick();
		} else if (id == R.id.setting_test) {
			onTestClick();
		} else if (id == R.id.setting_photo_quality) {
			onPhotoQualityClick();
		} else if (id == R.id.setting_diamond) {
			onDiamondClick();
		}
	}

	private void onDiamondClick() {
		((BestieNavigator) getActivity().getApplication()).startDiamond(getActivity(), 67141632, 1);
	}

	/**
	 * Logs the click and notifies the presenter before opening the screen.
	 */
	public void onXiaoCClick() {
		statistics("Selfie_3_1");
		mSettingPresenter.readFeedback();
		((BestieNavigator) getActivity().getApplication()).startXiaoC(getActivity(), 67141632);
	}

	public void onUpdateClick() {
		statistics("Selfie_3_3");
		mSettingPresenter.readUpdate();
	}

	public void onEncourageClick() {
		statistics("Selfie_3_2");
		encourageWe(getActivity());
	}

	public void onShareAppClick() {
		statistics("Selfie_3_12");
		shareApp();
	}

	public void onTestClick() {
		statistics("Selfie_3_14");
		// Uses the store app's own launch intent, so the page below opens inside that app and not
		// in a browser.
		Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.android.vending");
		// no Play Store installed
		if (intent == null) {
			return;
		}
		// The launch intent's data and action are replaced so it views the testing page; the
		// new-task flag replaces any flags it had.
		intent.setData(Uri.parse("https://play.google.com/apps/testing/us.renbenix.selfie"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		getActivity().startActivity(intent);
	}

	private void onPhotoQualityClick() {
		PhotoQualityDialog dialog = new PhotoQualityDialog(getContext());
		dialog.show();
	}

	/**
	 * The new state is the inverse of the stored preference, not of what the toggle shows. For
	 * example, stored true gives newState false, logs "disable", saves false and then sets the
	 * toggle off. The other five toggle rows follow the same order: store first, then update the
	 * display.
	 */
	public void onSaveOriginalClick() {
		FragmentActivity activity = getActivity();
		boolean newState = !CameraPreference.isAutoSaveOriginal(activity);
		saveOriginalClickInner(activity, newState);
		mSettingSaveOriginal.setToggle(newState);
	}

	/**
	 * Shared by the row-click path and onCheckedChanged; it logs enable or disable under the
	 * setting's event name, then persists the value.
	 */
	private void saveOriginalClickInner(Context ctx, boolean toggle) {
		if (toggle) {
			statistics("Selfie_3_8", "enable");
		} else {
			statistics("Selfie_3_8", "disable");
		}
		CameraPreference.setAutoSaveOriginal(ctx, toggle);
	}

	public void onMuteStateClick(View v) {
		FragmentActivity activity = getActivity();
		boolean newState = !CameraPreference.isTakePicMute(activity);
		muteStateClickInner(v, activity, newState);
		mSettingMuteState.setToggle(newState);
	}

	private void muteStateClickInner(View v, Context ctx, boolean toggle) {
		if (toggle) {
			statistics("Selfie_3_9", "enable");
		} else {
			statistics("Selfie_3_9", "disable");
		}
		CameraPreference.setTakePicMuteState(ctx, toggle);
	}

	/**
	 * Same flip, persist, then display order as save-original, using the front-mirror preference.
	 */
	public void onFrontMirrorClick() {
		FragmentActivity activity = getActivity();
		boolean newState = !CameraPreference.isFrontMirrorEnable(activity);
		frontMirrorClickInner(activity, newState);
		mSettingFrontMirror.setToggle(newState);
	}

	private void frontMirrorClickInner(Context ctx, boolean toggle) {
		if (toggle) {
			statistics("Selfie_3_6", "enable");
		} else {
			statistics("Selfie_3_6", "disable");
		}
		CameraPreference.setFrontMirror(ctx, toggle);
	}

	public void onWatermarkClick() {
		FragmentActivity activity = getActivity();
		boolean newState = !CameraPreference.isWatermarkEnable(activity);
		watermarkClickInner(activity, newState);
		mSettingWatermark.setToggle(newState);
	}

	private void watermarkClickInner(Context ctx, boolean toggle) {
		if (toggle) {
			statistics("Selfie_3_10", "enable");
		} else {
			statistics("Selfie_3_10", "disable");
		}
		CameraPreference.setEnableWatermark(ctx, toggle);
	}

	/**
	 * Same flip, persist, then display order, using the sensor camera-switch preference.
	 */
	public void onSwitchCameraClick() {
		FragmentActivity activity = getActivity();
		boolean newState = !CameraPreference.isSensorSwitchCamera(activity);
		switchCameraClickInner(activity, newState);
		mSwitchCamera.setToggle(newState);
	}

	private void switchCameraClickInner(Context ctx, boolean toggle) {
		if (toggle) {
			statistics("Selfie_3_15", "enable");
		} else {
			statistics("Selfie_3_15", "disable");
		}
		CameraPreference.setSensorSwitchCamera(ctx, toggle);
	}

	/**
	 * Same flip, persist, then display order, using the exposure preference.
	 */
	public void onAdjustExposure() {
		FragmentActivity activity = getActivity();
		boolean newState = !CameraPreference.isAdjustExposure(activity);
		adjustExposureClickInner(activity, newState);
		mSettingExposure.setToggle(newState);
	}

	private void adjustExposureClickInner(Context ctx, boolean toggle) {
		if (toggle) {
			statistics("Selfie_3_13", "enable");
		} else {
			statistics("Selfie_3_13", "disable");
		}
		CameraPreference.setExposureEnable(ctx, toggle);
	}

	@Override
	public void showXiaoCNew() {
		mSettingXiaoC.setNewVisibility(View.VISIBLE);
	}

	@Override
	public void hideXiaoCNew() {
		mSettingXiaoC.setNewVisibility(View.GONE);
	}

	@Override
	public void showUpdateNew() {
		mSettingUpdate.setNewVisibility(View.VISIBLE);
	}

	@Override
	public void hideUpdateNew() {
		mSettingUpdate.setNewVisibility(View.GONE);
	}

	@Override
	public void showLatestDialog() {
		// Shows nothing, silently, if a latest-version dialog is already up, the activity is gone
		// or finishing, or the fragment is not resumed.
		if (mLatestDialog == null && getActivity() != null && !getActivity().isFinishing() && isResumed()) {
			mLatestDialog = new MDCommonDialog(getActivity());
			mLatestDialog.setSingleBtn();
			mLatestDialog.hideTitle();
			mLatestDialog.setContent(ResUtils.getStringRes(getActivity(), R.string.dialog_setting_latest_title));
			mLatestDialog.setSingleBtn(getString(R.string.dialog_setting_update_determine), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLatestDialog.hideDialog();
					// Clearing the field lets a later call show the dialog again.
					mLatestDialog = null;
				}
			});
			mLatestDialog.showDialog();
		}
	}

	@Override
	public void showUpdateDialog(final UpdatePojo pojo) {
		// Uses the same guard as showLatestDialog. This dialog cannot be dismissed by touching
		// outside, so one of its two buttons closes it.
		if (mUpdateDialog == null && getActivity() != null && !getActivity().isFinishing() && isResumed()) {
			mUpdateDialog = new MDCommonDialog(getActivity());
			mUpdateDialog.setCanceledOnTouchOutside(false);
			mUpdateDialog.setTitle(pojo.getData().getTitle());
			mUpdateDialog.setContent(pojo.getData().getDescription());
			mUpdateDialog.setLeftBtn(getString(R.string.dialog_setting_update_ignore_version), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mUpdateDialog.hideDialog();
					// The field is cleared before the presenter call. The version code is parsed
					// with Integer.valueOf, so a non-numeric code throws NumberFormatException
					// here.
					mUpdateDialog = null;
					// 点击忽略版本
					mSettingPresenter.ignoreVersion(Integer.valueOf(pojo.getData().getVersionCode()));
				}
			});
			mUpdateDialog.setRightBtn(getString(R.string.dialog_setting_update_now_update), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Updating now also records the version as ignored before opening the package
					// URL, so both buttons store the same value.
					mUpdateDialog.hideDialog();
					mUpdateDialog = null;
					// 点击立即更新
					mSettingPresenter.ignoreVersion(Integer.valueOf(pojo.getData().getVersionCode()));
					nowUpdate(pojo.getData().getPackageUrl());
				}
			});
			mUpdateDialog.showDialog();
		}
	}

	@Override
	public void showLoadingDialog() {
		showLoadingInner();
	}

	@Override
	public void hideLoadingDialog() {
		hideLoadingInner();
	}

	@Override
	public void onNetWorkError() {
		// Anchored to the root view and shown at 80% alpha.
		Snackbar noNet = Snackbar.make(mRootView, R.string.setting_net_error, Snackbar.LENGTH_SHORT);
		SnackbarUtil.alphaSnackBar(noNet, 0.8f).show();
	}

	@Override
	public void setAppVersion(String version) {
		mSettingVersion.setText(version);
	}

	@Override
	public void onResume() {
		super.onResume();
		mSettingPresenter.resume();
		// Must stay paired with the unregister in onPause; greenrobot EventBus throws if the same
		// subscriber registers twice.
		EventBus.getDefault().register(this);
		initDiamond();
	}

	/**
	 * EventBus finds this handler by its onEvent name and parameter type; it refreshes the quality
	 * text when a ChangePhotoQualityRequest is posted while the fragment is resumed.
	 */
	public void onEvent(ChangePhotoQualityRequest event) {
		changeQualitySubText();
	}

	public void changeQualitySubText() {
		// Maps the stored quality: 0 shows the super text, 2 shows the clear text, and any other
		// value, including 1, shows the high text.
		if (CameraPreference.getPhotoQuality(getContext()) == 0) {
			mSettingPhotoQuality.setSubText(getString(R.string.quality_super));
		} else if (CameraPreference.getPhotoQuality(getContext()) == 2) {
			mSettingPhotoQuality.setSubText(getString(R.string.quality_clear));
		} else {
			mSettingPhotoQuality.setSubText(getString(R.string.quality_high));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mSettingPresenter.pause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyViewImpl() {
		// The presenter is rebuilt by the next onCreateViewImpl.
		mSettingPresenter.destroy();
	}

	@Override
	public boolean handleBackPressed() {
		// Goes to the main screen and finishes the hosting activity, the same as the title's left
		// button.
		toHome();
		getActivity().finish();
		return false;
	}

	private void encourageWe(Activity activity) {
		// Two routes. On the store channel with the store app present, the store's launch intent
		// views an http details URL for this package. Otherwise a market URI is tried first, and
		// if no activity handles it, the same intent is retried with an https details URL; a
		// second failure is only logged.
		boolean hasEmptyPlayer = AppUtils.checkApkExist(activity, "com.android.vending");
		boolean googleChannel = AppUtils.isGooglePlayChannel(activity);
		// The application context starts the activity, which is why the new-task flag is set on
		// every intent here.
		Context ctx = activity.getApplicationContext();
		String packageName = activity.getPackageName();
		// 使用Google电子市场
		if (googleChannel && hasEmptyPlayer) {
			PackageManager packageManager = ctx.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage("com.android.vending");
			String url = "http://play.google.com/store/apps/details?id=" + packageName;
			intent.setData(Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			ctx.startActivity(intent);
		} else {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				ctx.startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				anfe.printStackTrace();
				// market not exist
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
				try {
					ctx.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private void shareApp() {
		// Without a network, a network-error snackbar is shown instead of sharing.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// A reward is checked only on success; fail and cancel do nothing.
			SharedUtil.shareApp(getActivity(), new SharedUtil.IShareAppCallback() {
				@Override
				public void onShareSuccess(String packageName) {
					shareAfter();
				}

				@Override
				public void onShareFail() {
				}

				@Override
				public void onShareCancel() {
				}
			});
		} else {
			Snackbar notShare = Snackbar.make(mRootView, getString(R.string.setting_net_error), 0);
			SnackbarUtil.alphaSnackBar(notShare, 0.8f).show();
		}
	}

	final void nowUpdate(String url) {
		// Started from the activity with no fallback handler, so the URL needs an app that can
		// view it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		getActivity().startActivity(intent);
	}

	@Override
	public void onCheckedChanged(SettingToggleView checkbox, boolean curState) {
		Context ctx = getContext();
		int id = checkbox.getId();
		if (id == R.id.setting_saveoriginal) {
			saveOriginalClickInner(ctx, curState);
		} else if (id == R.id.setting_mutestate) {
			muteStateClickInner(checkbox, ctx, curState);
		} else if (id == R.id.setting_front_mirror) {
			frontMirrorClickInner(ctx, curState);
		} else if (id == R.id.setting_enable_watermark) {
			watermarkClickInner(ctx, curState);
		} else if (id == R.id.setting_enable_exposure) {
			adjustExposureClickInner(ctx, curState);
		} else if (id == R.id.setting_enable_switchcamera_state) {
			switchCameraClickInner(ctx, curState);
		}
	}

	private void toHome() {
		ApplicationAdapter.getInstance().startMain(getActivity(), 67141632, null);
	}

	final void shareAfter() {
		// The last reward time is compared with the current wall-clock time. For example, a share
		// 13 hours later gives 46800000, which is over the limit and grants a reward; exactly 12
		// hours later gives 43200000, which is not greater, so no reward is given.
		final long lastTime = DiamondModel.getDiamondShare(getActivity());
		final long time = System.currentTimeMillis();
		// at most one share reward every 12 hours
		if (time - lastTime > 43200000L) {
			DiamondModel.shareDiamond(getActivity());
		}
	}

	@Override
	public void leftClick(View v) {
		toHome();
		getActivity().finish();
	}

	@Override
	public void rightClick(View v) {
	}
}
