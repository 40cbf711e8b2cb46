/*
 * A bottom bar for the video preview with no-save, save and share buttons inside a first layout.
 * The inflated children are looked up once and share one internal click listener, which forwards
 * those clicks to an operation listener set from outside. simulatorClickEvent fakes a tap on the
 * no-save button by posting a touch down and then a touch up through a Handler.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import us.renbenix.selfie.camera.R;

/**
 * Description 底部栏
 */
public class VideoPreviewBottomBar extends RelativeLayout {

    /**
     * Handler message codes. Down is sent at once and up 10 ms later.
     */
    private final static int MSG_SIMULATOR_DOWN_EVENT = 1;
    private final static int MSG_SIMULATOR_UP_EVENT = 2;

    ImageButton mSaveImg;
    ImageButton mNoSaveImg;
    View mShareView;
    View mFirstLayout;
    View.OnClickListener mOperationClickListener;

    public VideoPreviewBottomBar(Context context) {
        super(context);

    }
    public VideoPreviewBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public VideoPreviewBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // initView has to run first, because initListener attaches to the views it finds.
        initView();
        initListener();
    }

    private void initListener() {
        mNoSaveImg.setOnClickListener(mClickListener);
        mShareView.setOnClickListener(mClickListener);
        mSaveImg.setOnClickListener(mClickListener);
        if(mFirstLayout!=null){
            // Clicks on the first layout itself are forwarded too.
            mFirstLayout.setOnClickListener(mClickListener);
        }
    }

    private void initView() {
        mFirstLayout = findViewById(R.id.preview_first_layout);
        // The children are searched only inside mFirstLayout, so they must be its descendants.
        mNoSaveImg = (ImageButton) mFirstLayout.findViewById(R.id.preview_nosave_btn);
        mShareView = mFirstLayout.findViewById(R.id.preview_share_btn);
        mSaveImg = (ImageButton) mFirstLayout.findViewById(R.id.preview_save_btn);
    }

    public void setOperationClickListener(OnClickListener operationClickListener) {
        mOperationClickListener = operationClickListener;
    }

    /**
     * Field initializers run at construction, before onFinishInflate, so initListener never sees
     * this as null. Only the four known ids are forwarded, and nothing happens until
     * setOperationClickListener is called.
     */
    final OnClickListener mClickListener = new OnClickListener(){
        @Override
        public void onClick(View v) {
            int  id = v.getId();
            if(id ==R.id.preview_nosave_btn
                    || id == R.id.preview_save_btn || id == R.id.preview_share_btn || id == R.id.preview_first_layout){
                if (mOperationClickListener != null) {
                    mOperationClickListener.onClick(v);
                }
            }
        }
    };
    /**
     * A Handler built with no Looper argument is bound to the thread that constructs this view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SIMULATOR_DOWN_EVENT: {
                    // The synthetic events use the button's getX and getY as coordinates, with
                    // meta state 0.
                    mNoSaveImg.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, mNoSaveImg.getX() , mNoSaveImg.getY(), 0));
                    break;
                }
                case MSG_SIMULATOR_UP_EVENT: {
                    mNoSaveImg.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, mNoSaveImg.getX() , mNoSaveImg.getY(), 0));
                    break;
                }
            }
        }
    };

    public void setShareEnabled(boolean enable){
        mShareView.setEnabled(enable);
    }
    public void simulatorClickEvent() {
        mHandler.sendEmptyMessage(MSG_SIMULATOR_DOWN_EVENT);
        // The 10 ms delay puts the up event after the down event, so the two together form a tap
        // on mNoSaveImg.
        mHandler.sendEmptyMessageDelayed(MSG_SIMULATOR_UP_EVENT, 10);
    }
}
