/*
 * Shows a splash image chosen by distribution channel and tells a listener when 1.5 seconds have
 * passed. Each resume shows the image and posts a delayed message; pause removes the pending
 * message, so the listener is called only while the fragment stays resumed. onCreateViewImpl must
 * run before onResume, since showSplash reads the image view.
 */
package us.renbenix.selfie.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import us.renbenix.bestie.appbase.moduleview.BaseModuleView;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.camera360.selfie.R;

public class SplashFragment extends BaseModuleView {
    private ImageView mChannelImg;
    /**
     * May be null; the timer still runs and simply notifies nobody.
     */
    ISplashListener mSplashListener;
    Handler mHandler;
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the full delay on every resume, including after a pause.
        showSplash();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending finish and drops the handler so a later resume creates a fresh one.
        if(mHandler!=null){
            mHandler.removeMessages(0);
            mHandler=null;
        }
    }

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView=inflater.inflate(R.layout.fragment_splash,container,false);
        mChannelImg=(ImageView)rootView.findViewById(R.id.splash_channel);
        return rootView;
    }

    private void showSplash(){
        // Checks run in this order and the first matching channel wins; with no match the image is
        // cleared.
        if(AppUtils.is360Channel(mChannelImg.getContext())) {
            mChannelImg.setImageResource(R.drawable.splash_360);
        }else if(AppUtils.isHuaWeiChannel(mChannelImg.getContext()))mChannelImg.setImageResource(R.drawable.splash_huawei);
        else if(AppUtils.isPTUChannel(mChannelImg.getContext())) mChannelImg.setImageResource(R.drawable.splash_pp_tb_uc);
        else mChannelImg.setImageBitmap(null);
        // Created in onResume, so it is bound to the main thread's looper and handleMessage runs
        // there.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(mSplashListener!=null) {
                    mSplashListener.onSplashFinish();
                }
                // Clearing the field after firing leaves onPause nothing to cancel.
                mHandler.removeMessages(0);
                mHandler=null;
            }
        };
        Message message=mHandler.obtainMessage(0);
        mHandler.sendMessageDelayed(message,1500);
    }

    public void setSplashListener(ISplashListener listener){
        mSplashListener=listener;
    }

    public interface ISplashListener {
        void onSplashFinish();
    }
}
