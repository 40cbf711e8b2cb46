/*
 * Scrolls a horizontal strip of up to 18 asset images, each scaled to screen height, back and
 * forth by translating the canvas with a reversing animator that repeats forever. A background
 * HandlerThread decodes the first batch of images and then tells the main-thread handler to start
 * the animation. After that, each draw pass drops strips that have scrolled out of view into a
 * one-slot bitmap pool. It also asks the background thread to decode the next image in the scroll
 * direction, reusing the pooled bitmap as the decode target. The strip list, the reload index and
 * the direction flag are shared by the UI and background threads. Call initData after
 * construction; clearResource stops the animation, frees the bitmaps and quits the thread.
 */
package us.renbenix.selfie.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.utils.Util;
import us.renbenix.common.log.AppLog;
import us.renbenix.common.utils.CompatUtil;

public class TransImageView extends ImageView {

    private static final String TAG = "LargeImageView";
    /**
     * Milliseconds for one sweep in a single direction.
     */
    private static final int ANIMATION_DURING = 20000;
    private static final int TOTAL_BITMAP_COUNT = 18;
    private static final int INIT_BITMAP_MSG = 4;
    private static final int RELOAD_ONE_BITMAP_MSG = 5;
    private static final int RELOAD_BITMAP_DONE_MSG = 6;
    /**
     * Shared by every decode in reloadBitmap; decodeUsingPool changes inMutable, inSampleSize and
     * inBitmap on it, and those decodes run on the background looper.
     */
    private static final BitmapFactory.Options options = new BitmapFactory.Options();

    static {
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    /**
     * Full leftward travel is all strips' width minus the screen width; with a 1080x1920 screen
     * and 720x1280 images, each strip is 1080 wide, so 18*1080-1080 = 18360.
     */
    int mAllNeedTransDistance = 0;
    int mReloadBitmapCount;
    /**
     * Asset index to decode next; it counts up while moving left to right and down otherwise.
     */
    int mCurNeedReloadIndex = 0;
    /**
     * Current canvas x offset from the animator, ranging from 0 down to -mAllNeedTransDistance.
     */
    int mTranslateDis = 0;
    CopyOnWriteArrayList<TransBitmap> mTransBitmaps = new CopyOnWriteArrayList<TransBitmap>();
    boolean mAnimLeft_To_Right = true;

    private int mImageWidth;
    private int mImageHeight;

    private volatile Rect mRect = new Rect();

    private int mBmpScaleWidth;

    /**
     * Holds at most one bitmap, because putBitmapToPool evicts the older entry first.
     */
    private ArrayList<Bitmap> mPool = new ArrayList<Bitmap>(1);

    private ValueAnimator mValueAnimator;

    private HandlerThread mHandlerThread = new HandlerThread("ReloadBitmap");
    private MyHandler myHandler;
    /**
     * Uses the looper of the thread that constructs the view; the done message from the initial
     * decode starts the sweep here.
     */
    Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RELOAD_BITMAP_DONE_MSG:
                    startTranAnimation(0, -mAllNeedTransDistance);
                    break;
            }
        }
    };

    public TransImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thread must be started before getLooper, which waits until the looper exists.
        mHandlerThread.start();
        myHandler = new MyHandler(mHandlerThread.getLooper());
    }

    public void initData() {
        AppLog.log(TAG, "init start");
        mAnimLeft_To_Right = true;
        initBitmapWH();
        // initBitmapWH runs first and synchronously, so sizes and counts are set before the
        // background handler reads them.
        myHandler.sendEmptyMessage(INIT_BITMAP_MSG);
        AppLog.log(TAG, "init end");
    }

    final TransBitmap reloadBitmap(int transIndex) {
        AppLog.log(TAG, "start decode bitmap");
        // Index 3 gives "guide/bg_03.jpg".
        String bitmapName = "guide/bg_0" + transIndex + ".jpg";
        TransBitmap transBitmap = new TransBitmap();
        transBitmap.bitmap = decodeUsingPool(options, bitmapName);
        // Strip i spans [w*(i-1), w*i) in canvas x at full screen height; with w=1080, index 3
        // covers 2160 to 3240.
        transBitmap.drawRect = new Rect(mBmpScaleWidth * (transIndex - 1), 0, mBmpScaleWidth
                * transIndex, Util.SCREEN_HEIGHT);
        transBitmap.transIndex = transIndex;
        return transBitmap;
    }

    private void initBitmapWH() {
        AppLog.log(TAG, "initBitmapWH start");
        InputStream inputStream;
        try {
            // Only this first image's bounds are read; its size is used for every strip.
            inputStream = getContext().getAssets().open("guide/bg_01.jpg");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header dimensions without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            mImageWidth = options.outWidth;
            mImageHeight = options.outHeight;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Width of one strip after scaling to screen height with the aspect ratio kept.
        mBmpScaleWidth = (int) (((float) Util.SCREEN_HEIGHT) * mImageWidth / mImageHeight);
        mAllNeedTransDistance = mBmpScaleWidth * TOTAL_BITMAP_COUNT - Util.SCREEN_WIDTH;

        // The divisor uses integer math: 1920*720/1280 = 1080, and 1080/1080 = 1, so the count
        // becomes 5 after adding 4, and index 5 is the first to load after the initial batch.
        mReloadBitmapCount = (int) (((float) Util.SCREEN_WIDTH) / (Util.SCREEN_HEIGHT * mImageWidth / mImageHeight));
        mReloadBitmapCount += 4;
        mCurNeedReloadIndex = mReloadBitmapCount;
        AppLog.log(TAG, "initBitmapWH end mAllNeedTransDistance="
                + mAllNeedTransDistance
                + " mReloadBitmapCount =" + mReloadBitmapCount
                + "mImageWidth ="+mImageWidth+"mImageHeight="+mImageHeight
        );
    }

    final void startTranAnimation(int start, int end) {
        // When this GAdapter flag is set, no animator runs and the view only redraws at its
        // current offset.
        if (GAdapter.IS_COOLPAD_5892) {
            invalidate();
        } else {
            AppLog.log(TAG, "startTranAnimation mRect.right = " + mRect.right + " mImageWidth =" + mImageWidth);
            mValueAnimator = ValueAnimator.ofInt(start, end);
            mValueAnimator.setDuration(ANIMATION_DURING);
            // REVERSE with INFINITE sweeps from start to end over 20 s, then back, forever.
            mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTranslateDis = ((Integer) animation.getAnimatedValue()).intValue();
                    AppLog.log(TAG, "onAnimationUpdate mTranslateDis = " + mTranslateDis);
                    invalidate();
                }
            });
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Each repeat flips direction and resets the next index past the strips held
                    // on the side now ahead; with 5 strips held this gives 6 going right, or 18-5
                    // = 13 going back.
                    mAnimLeft_To_Right = !mAnimLeft_To_Right;
                    mCurNeedReloadIndex = (mAnimLeft_To_Right ? mTransBitmaps.size() + 1 : TOTAL_BITMAP_COUNT - mTransBitmaps.size());
                }
            });
            mValueAnimator.start();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A negative offset shifts every strip left, so a decreasing mTranslateDis scrolls the
        // content leftward.
        canvas.translate(mTranslateDis, 0);

        if (mAnimLeft_To_Right) {
            for (TransBitmap transBitmap : mTransBitmaps) {
                drawBitmapItem(transBitmap, canvas);
            }
        } else {
            // When moving backward, the list is walked from its end.
            for (int i = mTransBitmaps.size() - 1; i >= 0; i--) {
                drawBitmapItem(mTransBitmaps.get(i), canvas);
            }
        }
    }

    private void drawBitmapItem(TransBitmap transBitmap, Canvas canvas) {
        boolean isReload = false;
        if (mAnimLeft_To_Right) {
            // Moving left to right, a strip is gone once its right edge is at or below |offset|;
            // at offset -2200, strip 2 (right edge 2160) is reloaded.
            if ((Math.abs(mTranslateDis) < transBitmap.drawRect.right)) {
                isReload = false;
            } else {
                isReload = true;
            }
        } else {
            // Moving back, a strip is gone once its left edge is at or beyond |offset| plus the
            // screen width.
            if ((Math.abs(mTranslateDis) + Util.SCREEN_WIDTH > transBitmap.drawRect.left)) {
                isReload = false;
            } else {
                isReload = true;
            }
        }
        if (isReload) {
            // Each off-screen strip seen in a draw pass queues one decode; the background handler
            // ignores indices outside 1..18.
            myHandler.sendEmptyMessage(RELOAD_ONE_BITMAP_MSG);
            // A strip is dropped only while more than mReloadBitmapCount are held. Its bitmap goes
            // to the pool for reuse instead of being freed. CopyOnWriteArrayList iterators walk a
            // snapshot, so removing during onDraw's loop does not disturb it.
            if (mTransBitmaps.size() > mReloadBitmapCount) {
                transBitmap.recycle(false);
                mTransBitmaps.remove(transBitmap);
            }
        } else {
            canvas.drawBitmap(transBitmap.bitmap, null, transBitmap.drawRect, null);
        }
    }

    /**
     * Synchronized because the background thread takes from the pool while the UI thread puts into
     * it.
     */
    public synchronized Bitmap getBitmap() {
        if (mPool.size() > 0) {
            return mPool.remove(mPool.size() - 1);
        }
        return null;
    }

    public void putBitmapToPool(Bitmap bitmap){
        if(bitmap != null){
            synchronized (TransImageView.this){
                if(mPool.size() >= 1){
                    mPool.remove(0);
                }
                mPool.add(bitmap);
            }
        }
    }

    private Bitmap decodeUsingPool(BitmapFactory.Options opt, String bitmapName) {
        InputStream is = null;
        try {
            if (opt == null) {
                opt = new BitmapFactory.Options();
            }
            // A reuse target must be mutable; pooled reuse is only tried at sample size 1.
            opt.inMutable = true;
            if (opt.inSampleSize < 1) {
                opt.inSampleSize = 1;
            }
            // Try to get bitmap from pool
            opt.inBitmap = opt.inSampleSize == 1 ? getBitmap() : null;
            try {
                // Decode stream
                is = getContext().getAssets().open(bitmapName);
                Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
                // If the decoder returned a different bitmap, the supplied one was not used, so it
                // goes back to the pool.
                if ((opt.inBitmap != null) && (opt.inBitmap != bitmap)) {
                    putBitmapToPool(opt.inBitmap);
                    opt.inBitmap = null;
                }
                return bitmap;
            } catch (IllegalArgumentException ex) {
                // Without a reuse target, the failure is not a reuse rejection, so it is rethrown.
                if (opt.inBitmap == null) {
                    throw ex;
                }
                Log.w(TAG, "decode fail with a given bitmap, try decode to a new bitmap");
                putBitmapToPool(opt.inBitmap);
                opt.inBitmap = null;

                // The failed decode has read the stream, so the asset is opened again.
                try {
                    is.close();
                    is = getContext().getAssets().open(bitmapName);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } finally {
            // Closes whichever stream is still open, including one reopened for the retry.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @TargetApi(18)
    public void clearResource() {
        AppLog.log(TAG, "clearResource");
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }

        // recycle(true) frees the pixels at once instead of pooling them.
        if (mTransBitmaps != null && mTransBitmaps.size() > 0) {
            for (TransBitmap transBitmap : mTransBitmaps) {
                transBitmap.recycle(true);
                mTransBitmaps.remove(transBitmap);
            }
        }

        if (mPool != null) {
            mPool.clear();
        }

        if (mHandlerThread != null) {
            // quitSafely, available from API 18, lets already-due messages finish; quit drops
            // pending ones.
            if (CompatUtil.IS_JELLY_BEAN_MR2_OR_ABOVE) {
                mHandlerThread.quitSafely();
            } else {
                mHandlerThread.quit();
            }

        }
    }

    /**
     * Runs on the background looper; every decode and every list addition in this class happens
     * here.
     */
    class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_BITMAP_MSG:
                    // Loads indices 1 through mReloadBitmapCount-1, for example 1 to 4 when the
                    // count is 5.
                    for (int i = 1; i < mReloadBitmapCount; i++) {
                        TransBitmap TransBitmap = reloadBitmap(i);
                        mTransBitmaps.add(TransBitmap);
                    }
                    mMainHandler.sendEmptyMessage(RELOAD_BITMAP_DONE_MSG);
                    break;
                case RELOAD_ONE_BITMAP_MSG:
                    int curIndex = 0;
                    if (mAnimLeft_To_Right) {
                        // Post-increment uses the current index and then advances it; past 18
                        // nothing loads, though the counter keeps rising until a repeat resets it.
                        curIndex = mCurNeedReloadIndex++;
                        if (curIndex > TOTAL_BITMAP_COUNT) {
                            return;
                        }
                    } else {
                        // Mirror of the forward case: the index counts down and stops loading
                        // below 1.
                        curIndex = mCurNeedReloadIndex--;
                        if (curIndex < 1) {
                            return;
                        }
                    }
                    AppLog.log(TAG, "curIndex = " + curIndex);
                    TransBitmap TransBitmap = reloadBitmap(curIndex);
                    mTransBitmaps.add(TransBitmap);
                    break;
            }
        }
    }

    class TransBitmap {
        public Bitmap bitmap;
        public Rect drawRect;
        public int transIndex;

        /**
         * recycleNow frees the pixels at once; otherwise the bitmap is handed to the pool for the
         * next decode. The draw rect is cleared in both cases.
         */
        public void recycle(boolean recycleNow) {
            if (recycleNow) {
                bitmap.recycle();
                bitmap = null;
            } else {
                if (bitmap != null) {
                    putBitmapToPool(bitmap);
                }
            }
            drawRect = null;
        }
    }

}
