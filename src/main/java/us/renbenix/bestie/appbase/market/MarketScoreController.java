/*
 * Decides when to ask for an app rating and shows two prompts through IMarketScoreDialog: a rating
 * prompt and an ignore prompt. Each prompt takes its texts from online config and falls back to
 * string resources when a value is empty. It uses either a dialog passed in by the caller or a
 * MarketScoreDialog created once and reused. The static checks gate prompting on picture counts
 * and on a per-version rule that stores the version when it passes. gotoMarket opens a store.
 */
package us.renbenix.bestie.appbase.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.ResUtils;
import us.renbenix.bestie.appbase.UmengOnlineConfig;
import us.renbenix.bestie.bappbase.R;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.DeviceUtils;
import us.renbenix.common.log.AppLog;

public class MarketScoreController { 

    private Context mContext;

    /**
     * The ignore prompt last shown, whether passed in or created here; isShowIgnore and
     * hideIgnoreDialog act on it.
     */
    private IMarketScoreDialog mIgnoreDialog;
    
    /**
     * The score prompt last shown, whether passed in or created here; isShowScore and
     * hideScoreDialog act on it.
     */
    private IMarketScoreDialog mScoreDialog;

    public MarketScoreController(Context context) {
        mContext = context;
    }

    public boolean isShowScore() {
        return mScoreDialog != null && mScoreDialog.isShowing();
    }

    public boolean isShowIgnore() {
        return mIgnoreDialog != null && mIgnoreDialog.isShowing();
    }

    /**
     * 显示评分提示
     */
    public void showScoreDialog(IMarketScoreDialog scoreDialog, View.OnClickListener clickListener) {
        // Returns early while the score prompt is visible, so repeated calls do not reset its
        // texts or listeners.
        if (isShowScore()) return;
        String scoreInfo = UmengOnlineConfig.getMarketScoreContent(mContext);
        String leftBtn = UmengOnlineConfig.getMarketScoreLeftBtn(mContext);
        String rightBtn = UmengOnlineConfig.getMarketScoreRightBtn(mContext);
        // Online config values take priority; null or empty values fall back to the bundled
        // strings.
        if(TextUtils.isEmpty(scoreInfo)) {
            scoreInfo = ResUtils.getStringRes(mContext, R.string.market_score_info);
        }
        if(TextUtils.isEmpty(leftBtn)) {
            leftBtn = ResUtils.getStringRes(mContext, R.string.market_score_hate);
        }
        if(TextUtils.isEmpty(rightBtn)) {
            rightBtn = ResUtils.getStringRes(mContext, R.string.market_score_love);
        }
        showScoreDialog(scoreDialog, R.drawable.score_app, scoreInfo, leftBtn, rightBtn, clickListener);
    }

    /**
     * A null dialog shows nothing and keeps the previously remembered dialog.
     */
    private void showScoreDialog(IMarketScoreDialog scoreDialog, int res, CharSequence content, CharSequence left, CharSequence right, View.OnClickListener clickListener) {
        if (scoreDialog != null) {
            mScoreDialog = scoreDialog;
            mScoreDialog.setScoreIcon(res);
            mScoreDialog.setMarketScoreText(content, left, right);
            mScoreDialog.showDialog(clickListener);
        }
    }

    /**
     * 显示评分提示
     */
    public void showScoreDialog(View.OnClickListener clickListener) {
        if (isShowScore()) return;
        String scoreInfo = UmengOnlineConfig.getMarketScoreContent(mContext);
        String leftBtn = UmengOnlineConfig.getMarketScoreLeftBtn(mContext);
        String rightBtn = UmengOnlineConfig.getMarketScoreRightBtn(mContext);
        if(TextUtils.isEmpty(scoreInfo)) {
            scoreInfo = ResUtils.getStringRes(mContext, R.string.market_score_info);
        }
        if(TextUtils.isEmpty(leftBtn)) {
            leftBtn = ResUtils.getStringRes(mContext, R.string.market_score_hate);
        }
        if(TextUtils.isEmpty(rightBtn)) {
            rightBtn = ResUtils.getStringRes(mContext, R.string.market_score_love);
        }
        showScoreDialog(R.drawable.score_app, scoreInfo, leftBtn, rightBtn, clickListener);

    }

    private void showScoreDialog(int res, CharSequence content, CharSequence left, CharSequence right, View.OnClickListener clickListener) {
        // Reuses whatever dialog is remembered, so after a caller-supplied dialog has been shown,
        // this overload shows that one instead of creating a MarketScoreDialog.
        if (mScoreDialog == null) {
            mScoreDialog = new MarketScoreDialog(mContext);
        }
        mScoreDialog.setScoreIcon(res);
        mScoreDialog.setMarketScoreText(content, left, right);
        mScoreDialog.showDialog(clickListener);

    }

    /**
     * 隐藏评分提示
     */
    public void hideScoreDialog() {
        // Does nothing if no score prompt was ever shown.
        if (mScoreDialog != null) {
            mScoreDialog.hideDialog();
        }
    }
    
    /**
     * 判断当前用户在编辑页是否满足条件,目前设置为编辑照片张数>=2,且满足版本条件
     */
    public static boolean isEditLimit(Context context) {
        // The picture count is checked first, so isVersionLimit and its preference write run only
        // when at least two pictures were edited.
        return BestieAppPreference.getEditPictureCount(context) >= 2 && isVersionLimit(context);

    }

    /**
     * 判断当前用户在相机下时否满足条件,目前设置为拍摄照片张数>2
     */
    public static boolean isCameraLimit(Context context) {
        // Requires at least three saved pictures; as with editing, the version check runs only
        // after the count passes.
        return BestieAppPreference.getSavePictureCount(context) >= 3 && isVersionLimit(context);
    }

    /**
     * 是否满足版本条件
     */
    private static boolean isVersionLimit(Context context) {
        // app升级到某个新版本
        // 版本号2种一样，不需要走这个流程
        boolean result = false;
        // For a positive version code, this returns true at most once. Every true result except
        // the versionCode -1 path stores the version, and the check below then returns false until
        // the version code changes.
        int versionCode = BestieAppPreference.getAppVersionCodeForge(context);
        int lastVersion = BestieAppPreference.getMarketScoreVersion(context);
        if (lastVersion > 0
                && lastVersion == versionCode) {
            return false;
        }

        // 第一次使用用户，都显示
        if (BestieAppPreference.isNewUser(context)) {
            BestieAppPreference.setMarketScoreVersion(context, versionCode);
            return true;
        }

        long imei = DeviceUtils.getSnrFromIMEI(context);
        // Splits existing users by parity: a user passes when the device number and the version
        // code are both even or both odd. For example, device number 7 fails on version 12 and
        // passes on version 13.
        if (versionCode != -1) {
            // 通过版本奇偶数等分用户
            if (imei % 2 == versionCode % 2) {
                AppLog.log("", " OK, you now can show grade tip UI .");
                BestieAppPreference.setMarketScoreVersion(context, versionCode);
                result = true;
            } else {
                AppLog.log("", " sorry, wait for next version to show grade UI");
            }
        } else {
            // Nothing is stored on this path, so without a version code every call returns true.
            AppLog.log("", " error occurs, show tip in every vision.");
            // versionCode 获取失败，每次都显示
            result = true;
        }

        return result;
    }

    /**
     * 显示忽略提示
     */
    public void showIgnoreDialog(View.OnClickListener clikcListener) {
        // Same flow as the score prompt, but with the ignore texts and the ignore_app icon.
        if (isShowIgnore()) return;
        String scoreInfo = UmengOnlineConfig.getMarketIgnoreContent(mContext);
        String leftBtn = UmengOnlineConfig.getMarketIgnoreLeftBtn(mContext);
        String rightBtn = UmengOnlineConfig.getMarketIgnoreRightBtn(mContext);
        if(TextUtils.isEmpty(scoreInfo)) {
            scoreInfo = ResUtils.getStringRes(mContext, R.string.market_ignore_info);
        }
        if(TextUtils.isEmpty(leftBtn)) {
            leftBtn = ResUtils.getStringRes(mContext, R.string.market_ignore_cancel);
        }
        if(TextUtils.isEmpty(rightBtn)) {
            rightBtn = ResUtils.getStringRes(mContext, R.string.market_ignore_shit);
        }

        showIgnoreDialog(R.drawable.ignore_app, scoreInfo, leftBtn, rightBtn, clikcListener);

    }

    private void showIgnoreDialog(int res, CharSequence content, CharSequence left, CharSequence right, View.OnClickListener clikcListener) {
        // Created once and reused; showing a dialog through the other overload replaces it.
        if (mIgnoreDialog == null) {
            mIgnoreDialog = new MarketScoreDialog(mContext);
        }
        mIgnoreDialog.setScoreIcon(res);
        mIgnoreDialog.setMarketScoreText(content, left, right);
        mIgnoreDialog.showDialog(clikcListener);


    }

    public void showIgnoreDialog(IMarketScoreDialog scoreDialog, View.OnClickListener clikcListener) {
        if (isShowIgnore()) return;
        String scoreInfo = UmengOnlineConfig.getMarketIgnoreContent(mContext);
        String leftBtn = UmengOnlineConfig.getMarketIgnoreLeftBtn(mContext);
        String rightBtn = UmengOnlineConfig.getMarketIgnoreRightBtn(mContext);
        if(TextUtils.isEmpty(scoreInfo)) {
            scoreInfo = ResUtils.getStringRes(mContext, R.string.market_ignore_info);
        }
        if(TextUtils.isEmpty(leftBtn)) {
            leftBtn = ResUtils.getStringRes(mContext, R.string.market_ignore_cancel);
        }
        if(TextUtils.isEmpty(rightBtn)) {
            rightBtn = ResUtils.getStringRes(mContext, R.string.market_ignore_shit);
        }

        showIgnoreDialog(scoreDialog, R.drawable.ignore_app, scoreInfo, leftBtn, rightBtn, clikcListener);
    }

    private void showIgnoreDialog(IMarketScoreDialog ignoreDialog, int res, CharSequence content, CharSequence left, CharSequence right, View.OnClickListener clikcListener) {
        // A null dialog shows nothing and keeps the remembered one.
        if (ignoreDialog != null) {
            mIgnoreDialog = ignoreDialog;
            mIgnoreDialog.setScoreIcon(res);
            mIgnoreDialog.setMarketScoreText(content, left, right);
            mIgnoreDialog.showDialog(clikcListener);
        }
    }

    /**
     * 隐藏忽略提示
     */
    public void hideIgnoreDialog() {
        if (mIgnoreDialog != null) {
            mIgnoreDialog.hideDialog();
        }
    }

    /**
     * 进入市场，选择对应的市场
     */
    public boolean gotoMarket() {
        // result is never reassigned, so this always returns true.
        boolean result = true;
        Context context = mContext;
        // Opens the Play app only on the Play channel with Play installed. Otherwise it tries
        // another market and falls back to the Play web page when no activity can handle that
        // request.
        if (AppUtils.isGooglePlayChannel(context) && AppUtils.isInstallGooglePlay(context)) {
            AppUtils.gotoGooglePlayMarket(context);
        } else {
            try {
                AppUtils.gotoOtherMarket(context);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                AppUtils.gotoGooglePlayWebMarket(context);
            }
        }
        return result;
    }

}
