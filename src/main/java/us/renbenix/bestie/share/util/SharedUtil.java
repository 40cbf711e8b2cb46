/*
 * Helpers for the share feature: bitmap composition and scaling, thumbnail sizing, file deletion,
 * and the app-share flow. shareApp fills a SharedInfo from online config, falling back to built-in
 * values, then picks WX, Facebook or a generic ACTION_SEND intent depending on which apps are
 * installed. The WX and newer Facebook helpers each register a one-shot handler on a singleton
 * provider; the handler unregisters itself and forwards the outcome to IShareAppCallback with a
 * source tag. getVideoBitmap and getPhotoBitmap recycle the bitmaps passed in, so callers must not
 * reuse them afterwards.
 */
package us.renbenix.bestie.share.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;
import java.util.Locale;

import us.renbenix.bestie.appbase.UmengOnlineConfig;
import us.renbenix.bestie.share.AbroadShared;
import us.renbenix.bestie.share.R;
import us.renbenix.bestie.share.SharedInfo;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;

public class SharedUtil {
    public static Bitmap drawableToBitmap(Drawable pDrawable, int pWidth, int pHeight, int DefaultResId) {
        // -1 is PixelFormat.OPAQUE. Opaque drawables get the 16-bit RGB_565 config, which uses
        // half the memory; anything with transparency keeps its alpha in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, pDrawable.getOpacity() != -1?
                Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        pDrawable.setBounds(0, 0, pHeight, pHeight);
        pDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * A null or empty path, or a file that does not exist, is ignored. The result of delete is not
     * checked, so a failed delete is silent.
     */
    public static void deleteThunbnails(String pPath) {
        if (pPath != null && !"".equals(pPath)) {
            File video = new File(pPath);
            if (video.exists()) {
                video.delete();
            }
        }

    }

    // 将 logo 居中绘制到视频图上
    public static Bitmap getVideoBitmap(Bitmap videoBitmap, Bitmap logoBitmap) {
        // Returns null when videoBitmap is null. logoBitmap is not null-checked, so it must be
        // non-null whenever videoBitmap is.
        Bitmap bitmap = null;
        if (videoBitmap != null) {
            int videoWidth = videoBitmap.getWidth();
            int videoHeight = videoBitmap.getHeight();
            bitmap = Bitmap
                    .createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(bitmap);
            float left = (float) -1.0;
            float top = (float) 0.0;
            mCanvas.drawBitmap(videoBitmap, left, top, null);
            // videoBitmap is recycled right after it is drawn. The caller's reference is dead
            // after this call; the result is a new ARGB_8888 bitmap of the same size.
            BitmapUtil.recyle(videoBitmap);

            // Centre offsets. Example: a 720x1280 frame and a 200x200 logo give (260, 540). A logo
            // larger than the frame gets negative offsets and is cropped evenly on both sides.
            float logoLeft = (videoWidth - logoBitmap.getWidth()) / 2f;
            float logoTop = (videoHeight - logoBitmap.getHeight()) / 2f;
            mCanvas.drawBitmap(logoBitmap, logoLeft, logoTop, null);
            // The logo is also recycled, so the caller must pass a bitmap it no longer needs.
            BitmapUtil.recyle(logoBitmap);

            mCanvas.save(Canvas.ALL_SAVE_FLAG);
            mCanvas.restore();
        }
        return bitmap;
    }

    public static Bitmap getPhotoBitmap(Bitmap photoBitmap, float logoWidth) {
        // Scales uniformly so the width becomes logoWidth and the aspect ratio is kept. Example: a
        // 1000x500 photo with logoWidth 250 gives scale 0.25 and a 250x125 result.
        float scale = logoWidth / photoBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // The last argument turns on filtering, which smooths the scaled pixels.
        Bitmap resizeBmp = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
        // createBitmap can hand back the source itself when nothing changes, for example at scale
        // 1. Recycling only when a new bitmap was made keeps the returned bitmap usable.
        if (resizeBmp != photoBitmap) {
            BitmapUtil.recyle(photoBitmap);
        }
        return resizeBmp;
    }

    public static int[] getThumbSize(int pMaxWidth, int pMaxHeight, String pPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the image header is read and no pixel memory is
        // allocated. If the file cannot be decoded, outWidth and outHeight stay -1, and the
        // overload below returns the full max box.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pPath, opts);
        return getThumbSize(pMaxWidth, pMaxHeight, opts.outWidth, opts.outHeight);
    }
    /**
     * 获取缩略图大小
     */
    public static int[] getThumbSize(double pMaxWidth, double pMaxHeight, double pWidth, double pHeight) {
        // Starts from the max box, then replaces only the side opposite the limiting one. Casts
        // truncate toward zero.
        int[] thumbSize = new int[2];
        thumbSize[0] = (int) pMaxWidth;
        thumbSize[1] = (int) pMaxHeight;
        double scale = 1;
        AppLog.d("   SharedUtil  : width :" + pMaxWidth + " " + " --- height : "
        + pMaxHeight +"  --- " + " curWidth :" + pWidth + " " + "---- curHeight : "
        + pHeight );

        // Only the longer side is checked against its own limit. Example: max 640x480 and a
        // 1280x720 image give scale 0.5 and [640, 360]. A 600x500 image returns [640, 480] even
        // though 500 exceeds 480.
        if (pWidth >= pHeight && pWidth > pMaxWidth) {
            scale = pMaxWidth / pWidth;
            thumbSize[1] = (int) (pHeight * scale);
        } else if (pHeight > pWidth && pMaxHeight < pHeight) {
            scale = pMaxHeight / pHeight;
            thumbSize[0] = (int) (pWidth * scale);
        }
        AppLog.d("   SharedUtil  : scale:" + scale);
        AppLog.d("   SharedUtil  : scale:" + pWidth * scale);
        AppLog.d("   SharedUtil  : scale:" + scale * pHeight);
        AppLog.d("   SharedUtil  : size[0] :" + thumbSize[0] + " " + " --- size[1] : " + thumbSize[1]);
        return thumbSize;
    }

    public static void shareApp(Context context, final IShareAppCallback callback) {
        SharedInfo info = new SharedInfo();

        String shareUri = UmengOnlineConfig.getAppShareUrl(context);
        // A null or empty online value falls back to the built-in page URL.
        if (shareUri == null || "".equals(shareUri)) {
            shareUri = "http://activity.photoapp.example/BestieFilter/index.html";
        }
        String shareText = UmengOnlineConfig.getAppShareContent(context);

        if (shareText == null || "".equals(shareText)) {
            // A missing online text falls back to the string resource.
            shareText = context.getString(R.string.share_app_desc);
        }
        info.url = shareUri;
        info.title = shareText;
        info.logoResId = R.drawable.share_app_h5_icon;

        WXSharedProvider mWxShareProvider = WXSharedProvider.getInstance(context);
        boolean wxInstalled = mWxShareProvider.hasWXInstalled();
        boolean fbInstalled = AbroadShared.isFacebookInstalled(context);

        if (wxInstalled && fbInstalled) {
            // When both apps are present, the choice depends on the default locale's
            // language_country tag, for example en_US.
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String mLocaleTag = language + "_" + country;
            boolean isWxLocale = mLocaleTag.toLowerCase().equals("");
            if (isWxLocale) {
                shareTextToWX(info, context, callback);
            } else {
                // Devices below API 14 use AbroadShared's path, which returns its result at once.
                // Newer devices use FBSharedProvider, which reports back through a registered
                // handler.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    shareTextToFBLow(info, context, callback);
                } else {
                    shareTextToFB(info, context, callback);
                }
            }
        } else if (wxInstalled) {
            shareTextToWX(info, context, callback);
        } else if (fbInstalled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                shareTextToFBLow(info, context, callback);
            } else {
                shareTextToFB(info, context, callback);
            }
        } else {
            // With neither app installed, a plain-text ACTION_SEND carries only the URL, not the
            // title. NEW_TASK is needed because the context may not be an Activity.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, info.url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (callback != null) {
                // Success is reported as soon as the intent is launched, with SOURCE_OTHER; no
                // result from the target app is awaited.
                callback.onShareSuccess(IShareAppCallback.SOURCE_OTHER);
            }
        }

    }

    private static void shareTextToFBLow(SharedInfo info, Context context, final IShareAppCallback callback) {
        // The outcome is known from the returned boolean, so this path can report success or
        // failure but never cancel.
        if (AbroadShared.sharedTextFacebook(info, context, null)) {
            if (callback != null) {
                callback.onShareSuccess(IShareAppCallback.SOURCE_FACEBOOK);
            }
        } else {
            if (callback != null) {
                callback.onShareFail();
            }
        }
    }

    private static void shareTextToFB(SharedInfo info, Context context, final IShareAppCallback shareAppCallback) {
        // The share starts before the handler is registered. Each handler method unregisters
        // first, so this callback is dropped from the singleton provider whichever of success,
        // fail or cancel arrives.
        final FBSharedProvider provider = FBSharedProvider.getInstance();
        provider.shareTextTo(context, info);
        provider.registerCallback(new FBSharedProvider.IFBShareCallbackHandler() {
            @Override
            public void handleSuccess() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareSuccess(IShareAppCallback.SOURCE_FACEBOOK);
                }
            }

            @Override
            public void handleFail() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareFail();
                }
            }

            @Override
            public void handleCancel() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareCancel();
                }
            }
        });
    }

    public static void sharePhotoOrVideoFacebook(Context context, String path, boolean isVideo, final IShareAppCallback shareAppCallback) {
        final FBSharedProvider provider = FBSharedProvider.getInstance();

        // isVideo alone decides whether path is sent as a video or a photo. No SharedInfo text is
        // attached.
        if(isVideo) {
            provider.shareVideoTo(context, path);
        } else {
            provider.sharePhotoTo(context, path);
        }
        provider.registerCallback(new FBSharedProvider.IFBShareCallbackHandler() {
            @Override
            public void handleSuccess() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareSuccess(IShareAppCallback.SOURCE_FACEBOOK);
                }
            }

            @Override
            public void handleFail() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareFail();
                }
            }

            @Override
            public void handleCancel() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareCancel();
                }
            }
        });
    }

    private static void shareTextToWX(SharedInfo info, Context context, final IShareAppCallback shareAppCallback) {
        // Same register-then-unregister pattern as the Facebook helpers. Success is tagged
        // SOURCE_MOMENT.
        final WXSharedProvider provider = WXSharedProvider.getInstance(context);
        // 1: 分享到朋友圈
        provider.shareTextTo(context, 1, info);
        provider.registerCallback(new WXSharedProvider.IWXShareCallbackHandler() {

            @Override
            public void handleSuccess() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareSuccess(IShareAppCallback.SOURCE_MOMENT);
                }
            }

            @Override
            public void handleFail() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareFail();
                }
            }

            @Override
            public void handleCancel() {
                provider.unregisterCallback();
                if (shareAppCallback != null) {
                    shareAppCallback.onShareCancel();
                }
            }
        });
    }

    /**
     * Source tags passed to onShareSuccess: Moment from the WX path, Facebook from both Facebook
     * paths, and Other from the ACTION_SEND fallback. onShareCancel is reached only through the WX
     * and FBSharedProvider handlers.
     */
    public static interface IShareAppCallback {

        public static final String SOURCE_MOMENT = "Moment";

        public static final String SOURCE_FACEBOOK = "Facebook";

        public static final String SOURCE_OTHER = "Other";

        public void onShareSuccess(String source);

        public void onShareFail();

        public void onShareCancel();
    }
}
