/*
 * Delivers captured images through one interface for both camera back ends. With Camera2 it wraps
 * an android.media.ImageReader whose surface the camera fills. With the legacy API it keeps a
 * bounded queue of byte arrays that the caller fills through enqueuePreparedImage. In both modes a
 * new image triggers callOnImageAvailable, which posts the listener call to the chosen handler,
 * and acquireNextImage returns one image as a PGImage. The mode is fixed at construction while
 * later methods re-check PGCameraManager.couldUseCamera2, so that switch must not change while the
 * reader is in use.
 */
package us.renbenix.camerasdk.core.support;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import us.renbenix.camerasdk.core.impl.PGCameraManager;

/**
 * 图片获取控制类
 */
public class PGImageReader {

    private final int mWidth;

    private final int mHeight;

    private final PGSurface mSurface;

    private final ImageReader mImageReader;

    /**
     * Used in legacy mode only; it is null in Camera2 mode, just as mImageReader is null in legacy
     * mode.
     */
    private final Queue<byte[]> mImageQueue;

    private final int mMaxImages;

    private final int mPGFormat;

    OnImageAvailableListener mListener;

    private Handler mHandler;

    /**
     * Extra queue slots on top of maxImages: with maxImages 2 the queue holds 4 arrays.
     */
    private static final int ACQUIRE_MAX_IMAGES = 2;

    public static PGImageReader newInstance(int width, int height, int format,
                                            int maxImages) {
        return new PGImageReader(width, height, format, maxImages);
    }

    protected PGImageReader(int width, int height, int format, int maxImages) {
        mWidth = width;
        mHeight = height;
        mMaxImages = maxImages;
        // Width and height are assigned first because the PGSurface constructor reads them through
        // getWidth and getHeight.
        mSurface = new PGSurface(this);
        if (PGCameraManager.couldUseCamera2()) {
            mImageReader = createImageReader(width, height, format, maxImages);
            mImageQueue = null;
            mPGFormat = format;
        } else {
            mImageReader = null;
            mImageQueue = new LinkedBlockingDeque<>(mMaxImages + ACQUIRE_MAX_IMAGES);
            mPGFormat = format;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public PGImage acquireNextImage() {
        if (PGCameraManager.couldUseCamera2()) {
            Image image = mImageReader.acquireNextImage();
            return new PGImage(image);
        } else {
            // poll returns null on an empty queue, so the PGImage then wraps no data.
            return new PGImage(mImageQueue.poll(), mPGFormat);
        }
    }

    /**
     * 设置图片监听器
     *
     * @param listener 为null时清除监听
     * @param handler 为null时使用当前线程的Looper
     */
    public void setOnImageAvailableListener(OnImageAvailableListener listener,
                                            Handler handler) {
        if (listener != null) {
            this.mListener = listener;
            // Listener and handler are set together, so mHandler is non-null whenever
            // callOnImageAvailable finds a listener.
            this.mHandler = checkHandler(handler);
            if (PGCameraManager.couldUseCamera2()) {
                setImageReaderListener();
            }
        } else {
            this.mListener = null;
            this.mHandler = null;
            if (PGCameraManager.couldUseCamera2()) {
                clearImageReaderListener();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void clearImageReaderListener() {
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(null, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private ImageReader createImageReader(int width, int height, int format,
                                          int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setImageReaderListener() {
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(
                    new ImageReader.OnImageAvailableListener() {

                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onImageAvailable(ImageReader reader) {
                            callOnImageAvailable();
                        }

                    }, mHandler);
        }
    }

    public ImageReader getRawReader() {
        return mImageReader;
    }

    final void callOnImageAvailable() {
        if (mListener != null) {
            // The listener is read again when the task runs, so clearing it after the post
            // suppresses that delivery. In Camera2 mode this is a second hop on the same handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OnImageAvailableListener listener = mListener;
                    if (listener != null) {
                        listener.onImageAvailable(PGImageReader.this);
                    }
                }
            });
        }
    }

    public void enqueuePreparedImage(byte[] data) {
        // offer drops the array without blocking when the queue is full, yet the listener is still
        // notified.
        mImageQueue.offer(data);
        callOnImageAvailable();
    }

    public PGSurface getSurface() {
        return mSurface;
    }

    public int getWidth() {
        return mWidth;
    }


    public int getHeight() {
        return mHeight;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void close() {
        // Only the Camera2 ImageReader is closed; queued byte arrays stay in the queue.
        if (mImageReader != null && PGCameraManager.couldUseCamera2()) {
            mImageReader.close();
        }
        mListener = null;
    }

    public interface OnImageAvailableListener {
        public void onImageAvailable(PGImageReader reader);
    }

    private Handler checkHandler(Handler handler) {
        // A null handler binds to the calling thread's Looper, so a thread without one fails with
        // IllegalArgumentException.
        if (handler == null) {
            if (Looper.myLooper() != null) {
                handler = new Handler(Looper.myLooper());
            } else {
                throw new IllegalArgumentException(
                        "handler is null but the current thread is not a looper");
            }
        }
        return handler;
    }

    public int getMaxImages() {
        return mMaxImages;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getPGImageFormat() {
        return mPGFormat;
    }
}
