/*
 * Opens a chosen social app's share screen for an image, video, text or link, and reports the
 * outcome through IAbroadShareCallback. Each public share method first asks the package manager
 * whether the target package is installed; if it is not, the callback gets
 * SHARE_RESULT_NOT_INSTALL together with a localized message from resources. The private helpers
 * build ACTION_SEND intents locked to one package with setPackage and start them with
 * FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can launch them. A plain intent returns no
 * result, so these paths report SHARE_RESULT_UNKNOWN right after startActivity. Only the Facebook
 * image/video path on ICE_CREAM_SANDWICH and later hands off to SharedUtil, whose success, fail
 * and cancel callbacks map to real result codes.
 */
package us.renbenix.bestie.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import us.renbenix.bestie.share.util.SharedUtil;
import us.renbenix.common.log.AppLog;

public class AbroadShared {

    /**
     * Result codes delivered as resultCode to IAbroadShareCallback.shareFinished; the five values
     * 0 to 4 are distinct, so a receiver can switch on them.
     */
    public static final int SHARE_RESULT_SUCCEED = 0;// 分享成功
    public static final int SHARE_RESULT_CANCELLED = 1;// 用户取消
    public static final int SHARE_RESULT_FAILED = 2;// 分享失败
    public static final int SHARE_RESULT_UNKNOWN = 3;// 未知状态，适用于无反馈机制的分享渠道
    public static final int SHARE_RESULT_NOT_INSTALL = 4;// 目标分享渠道没有安装

    /**
     * Receives one result code and a message; in this class errMsg is an empty string for every
     * code except SHARE_RESULT_NOT_INSTALL, where it holds the resource string naming the missing
     * app. On the intent-based paths shareFinished runs before the share method returns.
     */
    public static interface IAbroadShareCallback {
        void shareFinished(int resultCode, String errMsg);
    }

    /**
     * Below ICE_CREAM_SANDWICH the isVideo flag is not used: the file always goes out as
     * image/jpeg through a plain intent and the result is UNKNOWN. From that level on SharedUtil
     * handles both media kinds, and its success, fail and cancel callbacks become SUCCEED, FAILED
     * and CANCELLED. A null callback is allowed on every branch.
     */
    public static void sharedImageOrVideoFacebook(String path, Context ctx, boolean isVideo,
            final IAbroadShareCallback callback) {
        // The install check comes before any intent, because startActivity on an intent locked to
        // an absent package throws ActivityNotFoundException.
        boolean isInstall = checkAppInstall(ctx, "com.facebook.katana");
        if (isInstall) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                sharedImage("com.facebook.katana", ctx, path);
                if (callback != null) {
                    callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
                }
            } else {
                // The anonymous listener captures the final callback parameter; when each outcome
                // is delivered depends on SharedUtil, not on this method.
                SharedUtil.sharePhotoOrVideoFacebook(ctx, path, isVideo,
                        new SharedUtil.IShareAppCallback() {
                            @Override
                            public void onShareSuccess(String shareTarget) {
                                if (callback != null) {
                                    callback.shareFinished(SHARE_RESULT_SUCCEED, "");
                                }
                            }

                            @Override
                            public void onShareFail() {
                                if (callback != null) {
                                    callback.shareFinished(SHARE_RESULT_FAILED, "");
                                }
                            }

                            @Override
                            public void onShareCancel() {
                                if (callback != null) {
                                    callback.shareFinished(SHARE_RESULT_CANCELLED, "");
                                }
                            }
                        });
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_facebook_error_msg));
            }
        }
    }

    /**
     * Answers only whether the package is present, without reporting through a callback or
     * starting an intent.
     */
    public static boolean isFacebookInstalled(Context ctx) {
        return isInstallApp(ctx, "com.facebook.katana");
    }

    /**
     * Unlike the other share methods this one returns isInstall, so a caller can tell from the
     * return value alone whether an intent was launched.
     */
    public static boolean sharedTextFacebook(SharedInfo sharedInfo, Context ctx,
            final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.facebook.katana");
        if (isInstall) {
            sharedText("com.facebook.katana", ctx, sharedInfo);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_facebook_error_msg));
            }
        }

        return isInstall;
    }

    /**
     * Only sharedInfo.url is put into EXTRA_TEXT; no other field of SharedInfo is read here.
     */
    private static void sharedText(String targetPlatform, Context ctx, SharedInfo sharedInfo) {
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.setPackage(targetPlatform);
        textIntent.putExtra(Intent.EXTRA_TEXT, sharedInfo.url);
        textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(textIntent);
    }

    /**
     * 分享图片到twitter
     */
    public static void sharedImageTwitter(String sharedPath, Context ctx,
            final IAbroadShareCallback callback) {
        // Twitter image share follows the common pattern: install check, plain image intent, then
        // UNKNOWN, or NOT_INSTALL with the Twitter message.
        boolean isInstall = checkAppInstall(ctx, "com.twitter.android");
        if (isInstall) {
            sharedImage("com.twitter.android", ctx, sharedPath);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_twitter_error_msg));
            }
        }
    }

    /**
     * 分享文字到twitter
     */
    public static void sharedTextTwitter(SharedInfo sharedInfo, Context ctx,
            final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.twitter.android");
        if (isInstall) {
            sharedText("com.twitter.android", ctx, sharedInfo);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_twitter_error_msg));
            }
        }
    }
    
    public static void shareVideoTwitter(String videoPath, Context ctx, final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.twitter.android");
        if (isInstall) {
        	shareVideo("com.twitter.android", ctx, videoPath);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_twitter_error_msg));
            }
        }
    }

    /**
     * Instagram image share uses the same image/jpeg intent as the other image methods, and its
     * failure message comes from the Instagram resource string.
     */
    public static void sharedImageInstagram(String sharedPath, Context ctx,
            final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.instagram.android");
        if (isInstall) {
            sharedImage("com.instagram.android", ctx, sharedPath);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_instagram_error_msg));
            }
        }
    }
    
    public static void shareVideoInstagram(final String videoPath, Context ctx, final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.instagram.android");
        if (isInstall) {
        	shareVideo("com.instagram.android", ctx, videoPath);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_instagram_error_msg));
            }
        }
    }

    public static void sharedImageLine(String path, Context ctx, final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "jp.naver.line.android");
        if (isInstall) {
            sharedImage("jp.naver.line.android", ctx, path);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_line_error_msg));
            }
        }
    }
    
    /**
     * With a null context this returns after logging and the callback is never called, so a caller
     * waiting on shareFinished gets no result at all.
     */
    public static void sharedVideoLine(final String videoPath, final Context ctx, final IAbroadShareCallback callback) {
        if(ctx == null) {
            AppLog.error(" share line,  ctx is null ");
            return;
        }
        boolean isInstall = checkAppInstall(ctx, "jp.naver.line.android");
        
        if (isInstall) {
        	// The video path is not attached as a file stream; sharedLinkLine sends it as plain
        	// text.
        	sharedLinkLine(videoPath, ctx, callback);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_line_error_msg));
            }
        }
    }

    public static void sharedTextLine(SharedInfo info, Context ctx, final IAbroadShareCallback callback) {
        // Same null-context guard as sharedVideoLine: nothing is launched and no callback fires.
        if(ctx == null) {
            AppLog.error(" share line,  ctx is null ");
            return;
        }
        boolean isInstall = checkAppInstall(ctx, "jp.naver.line.android");
        
        if (isInstall) {
            sharedText("jp.naver.line.android", ctx, info);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_line_error_msg));
            }
        }
    }
    
    /**
     * Shares the string as text/plain EXTRA_TEXT, so a URL reaches the target app as a message
     * body rather than as an attachment.
     */
    public static void sharedLinkLine(String url, Context ctx, final IAbroadShareCallback callback) {
    	boolean isInstall = checkAppInstall(ctx, "jp.naver.line.android");
    	if (isInstall) {
    		sharedLink("jp.naver.line.android", ctx, url);
    		if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_line_error_msg));
            }
        }
    }
    
    /**
     * Builds the same intent as sharedText, but takes a raw string instead of reading it from a
     * SharedInfo.
     */
    private static void sharedLink(String targetPlatform, Context ctx, String url) {
    	Intent linkIntent = new Intent(Intent.ACTION_SEND);
    	linkIntent.setType("text/plain");
    	linkIntent.setPackage(targetPlatform);
    	linkIntent.putExtra(Intent.EXTRA_TEXT, url);
    	linkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	ctx.startActivity(linkIntent);
    }

    /**
     * WhatsApp image share uses the common image intent; the callback gets UNKNOWN, or NOT_INSTALL
     * with the WhatsApp message.
     */
    public static void sharedImageWhatsapp(String path, Context ctx,
            final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.whatsapp");
        if (isInstall) {
            sharedImage("com.whatsapp", ctx, path);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_whatsapp_error_msg));
            }
        }
    }
    
    public static void shareVideoWhatsapp(String videoPath, Context ctx, final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.whatsapp");
        if (isInstall) {
        	shareVideo("com.whatsapp", ctx, videoPath);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_whatsapp_error_msg));
            }
        }
    }

    public static void sharedTextWhatsapp(SharedInfo info, Context ctx,
            final IAbroadShareCallback callback) {
        boolean isInstall = checkAppInstall(ctx, "com.whatsapp");
        if (isInstall) {
            sharedText("com.whatsapp", ctx, info);
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_UNKNOWN, "");
            }
        } else {
            if (callback != null) {
                callback.shareFinished(SHARE_RESULT_NOT_INSTALL,
                        getString(ctx, R.string.picture_share_item_whatsapp_error_msg));
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; flags 0 asks for no
     * extra package details, since only whether the call succeeds matters.
     */
    private static boolean isInstallApp(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * A single point that every share method calls before launching anything; it currently
     * forwards to isInstallApp unchanged.
     */
    private static boolean checkAppInstall(Context context, String packageName) {
        return isInstallApp(context, packageName);
    }

    private static void sharedImage(String targetPlatform, Context ctx, String sharedImagePath) {
        Intent imageIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is fixed at image/jpeg whatever the file's real format, and the receiving
        // app relies on this type.
        imageIntent.setType("image/jpeg");
        imageIntent.setPackage(targetPlatform);
        // The file travels as an EXTRA_STREAM Uri, so the receiving app must be able to read that
        // path itself.
        imageIntent.putExtra(Intent.EXTRA_STREAM, getSharedFileUri(sharedImagePath));
        imageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(imageIntent);
    }
    
    private static void shareVideo(String targetPlatform, Context ctx, String videoPath) {
    	Intent videoIntent = new Intent(Intent.ACTION_SEND);
    	videoIntent.setType("video/*");
    	videoIntent.setPackage(targetPlatform);
    	videoIntent.putExtra(Intent.EXTRA_STREAM, getSharedFileUri(videoPath));
    	videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	ctx.startActivity(videoIntent);
    }

    /**
     * Builds a file-scheme Uri straight from the path string; it does not check that the file
     * exists.
     */
    private static Uri getSharedFileUri(String filePath) {
        return Uri.fromFile(new File(filePath));
    }

    /**
     * Resolves the resource against the given context, so the message follows that context's
     * locale.
     */
    private static String getString(Context ctx, int resId) {
        return ctx.getResources().getString(resId);
    }
}
