/*
 * Drives the unlock dialog. showDialog reads the stored diamond count from DiamondModel, registers
 * this object as the dialog's click and cancel listener, and shows the dialog. A gain tap starts
 * an app share when the network is available. A successful share adds diamonds through
 * DiamondModel, re-reads the count and passes it to the dialog's animation. Results go to an
 * optional OnUnlockFilterListener, and show, gain, unlock and cancel events go to an optional
 * UnlockStatisticsAdapter.
 */
package us.renbenix.bestie.appbase.widget;

import android.content.Context;
import android.content.DialogInterface;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.network.NetworkUtils;

public class UnlockFilterDialogControl implements DialogInterface.OnCancelListener, UnlockFilterDialog.IUnlockClickListener {

    private UnlockFilterDialog mUnlockFilterDialog;
    private Context mContext;
    private OnUnlockFilterListener mOnUnlockFilterListener; 
    private UnlockStatisticsAdapter mUnlockStatisticsAdapter;

    /**
     * The dialog is built once here and reused by every showDialog call.
     */
    public UnlockFilterDialogControl(Context context) {
        mContext = context;
        mUnlockFilterDialog = new UnlockFilterDialog(context);
    }

    /**
     * The listeners are set again on each call so the dialog always routes back here; the show
     * event is counted after the dialog is shown.
     */
    public void showDialog(String unlockFilterName) {
        int diamondNum = DiamondModel.getDiamond(mContext);
        mUnlockFilterDialog.setUnlockClickListener(this);
        mUnlockFilterDialog.setOnCancelListener(this);
        mUnlockFilterDialog.showDialog(unlockFilterName, diamondNum);
        if (mUnlockStatisticsAdapter != null) {
            mUnlockStatisticsAdapter.showStatistics();
        }
    }

    @Override
    public void onGainClick() {
        // When NetworkUtils.isNetworkAvailable(mContext) is false, no share starts and only onNetworkBlock is reported.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Share results arrive through this adapter; failure and cancellation are both
            // reported as onGainFail.
            ApplicationAdapter.getInstance().shareApp(mContext, new IShareResultAdapter() {

                @Override
                public void onShareSuccess(String platname) {
                    preformGainSuccess();
                }

                @Override
                public void onShareFail() {
                    preformGainFail();
                }

                @Override
                public void onShareCancel() {
                    preformGainFail();
                }
            });
        } else {
            preformNetworkBlock();
        }
        // Counted on every gain tap, whether or not the network was available.
        if(mUnlockStatisticsAdapter != null) {
            mUnlockStatisticsAdapter.gainStatistics();
        }
    }

    @Override
    public void onUnlockClick() {
        preformUnlockClick();
    }

    public void setOnUnlockFilterListener(OnUnlockFilterListener onUnlockFilterListener) {
        mOnUnlockFilterListener = onUnlockFilterListener;
    }

    public void setUnlockStatisticsAdapter(UnlockStatisticsAdapter unlockStatisticsAdapter) {
        mUnlockStatisticsAdapter = unlockStatisticsAdapter;
    }

    private void preformNetworkBlock() {
        if (mOnUnlockFilterListener != null) {
            mOnUnlockFilterListener.onNetworkBlock();
        }
    }

    /**
     * Notifies the listener before counting the event; the dialog has already dismissed itself by
     * the time this runs.
     */
    private void preformUnlockClick() {
        if (mOnUnlockFilterListener != null) {
            mOnUnlockFilterListener.onUnlockClick();
        }
        if (mUnlockStatisticsAdapter != null) {
            mUnlockStatisticsAdapter.unlockStatistics();
        }
    }

    /**
     * The count is read after shareGainDiamond, so the animation and unlock state use the new
     * total rather than the one shown when the dialog opened.
     */
    final void preformGainSuccess() {
        // 分享成功，获得钻石
        DiamondModel.shareGainDiamond(mContext);
        int diamondNum = DiamondModel.getDiamond(mContext);
        mUnlockFilterDialog.hideGainContainer(diamondNum);
        if (mOnUnlockFilterListener != null) {
            mOnUnlockFilterListener.onGainSuccess();
        }
    }

    final void preformGainFail() {
        if (mOnUnlockFilterListener != null) {
            mOnUnlockFilterListener.onGainFail();
        }
    }

    /**
     * Fires only when the dialog is cancelled, such as by an outside touch. The cancel button and
     * the unlock tap call dismiss(), so they record no cancel event.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (mUnlockStatisticsAdapter != null) {
            mUnlockStatisticsAdapter.cancelStatistics();
        }
    }

    public interface IShareResultAdapter {

        /**
         * 分享成功回调。
         * @param platName 当前分享的平台。
         */
        void onShareSuccess(String platName);

        void onShareFail();

        void onShareCancel();

    }

    /**
     * Callers can extend UnlockFilterAdapter and override only the callbacks they need.
     */
    public interface OnUnlockFilterListener {

        void onUnlockClick();   // 解锁

        void onGainSuccess();
        void onGainFail();
        void onNetworkBlock();
    }

    public interface UnlockStatisticsAdapter {

        void showStatistics();
        void gainStatistics();
        void unlockStatistics();
        void cancelStatistics();
    }

    /**
     * Sends one fixed event name for each dialog action through SelfieStatis.
     */
    public static class StatisticsAdapter implements UnlockStatisticsAdapter {

        private Context mContext;

        public StatisticsAdapter(Context context) {
            mContext = context;
        }

        @Override
        public void showStatistics() {
            SelfieStatis.event(mContext, "Selfie_14_0");
        }

        @Override
        public void gainStatistics() {
            SelfieStatis.event(mContext, "Selfie_14_2");
        }

        @Override
        public void unlockStatistics() {
            SelfieStatis.event(mContext, "Selfie_14_3");
        }

        @Override
        public void cancelStatistics() {
            SelfieStatis.event(mContext, "Selfie_14_1");
        }
    }

    /**
     * Every callback is a no-op.
     */
    public static class UnlockFilterAdapter implements OnUnlockFilterListener {
        @Override
        public void onUnlockClick() {

        }

        @Override
        public void onGainSuccess() {

        }

        @Override
        public void onGainFail() {

        }

        @Override
        public void onNetworkBlock() {

        }
    }
}
