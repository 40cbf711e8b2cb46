/*
 * Sends a link, a photo or a video to Facebook by opening a new share dialog for each call,
 * passing the content as a URI: a link comes from SharedInfo.url, a photo or video from a local
 * file path. One shared instance holds the result handler. Each dialog's callback reads that field
 * only when the outcome arrives, so whichever handler is registered at that moment gets it, and
 * with none registered the outcome is dropped.
 */
package us.renbenix.bestie.share.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

import us.renbenix.bestie.share.SharedInfo;

/**
 * Shares a link, a photo or a video to Facebook through the Facebook share dialog. The outcome
 * arrives after the share call returns and goes to the handler registered by then.
 */
public class FBSharedProvider {

    /**
     * Made on first use by the synchronized getInstance, so every caller shares the same handler
     * field.
     */
    private static FBSharedProvider sInstance;

    /**
     * Replaced by each registerCallback; after unregisterCallback it is null and outcomes are
     * silently ignored.
     */
    private IFBShareCallbackHandler mCallbackHandler;

    public static synchronized FBSharedProvider getInstance() {
        if (sInstance == null) {
            sInstance = new FBSharedProvider();
        }
        return sInstance;
    }

    public void registerCallback(IFBShareCallbackHandler handler) {
        mCallbackHandler = handler;
    }

    public void unregisterCallback() {
        mCallbackHandler = null;
    }

    /**
     * Only info's URL is sent; its title, description, image and logo are not used here.
     */
    public void shareTextTo(Context context, SharedInfo info) {
        share(context, "link", Uri.parse(info.url));
    }

    public void sharePhotoTo(Context context, String path) {
        share(context, "photo", Uri.fromFile(new File(path)));
    }

    public void shareVideoTo(Context context, String path) {
        share(context, "video", Uri.fromFile(new File(path)));
    }

    private void share(Context context, String type, Uri content) {
        new ShareDialog(context).show(type, content, new FacebookCallback<ShareDialog.Result>() {
            @Override
            public void onSuccess(ShareDialog.Result result) {
                if (mCallbackHandler != null) {
                    mCallbackHandler.handleSuccess();
                }
            }

            @Override
            public void onCancel() {
                if (mCallbackHandler != null) {
                    mCallbackHandler.handleCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                // Any Facebook error becomes handleFail; the exception itself is not passed on.
                if (mCallbackHandler != null) {
                    mCallbackHandler.handleFail();
                }
            }
        });
    }

    public interface IFBShareCallbackHandler {
        void handleSuccess();

        void handleFail();

        void handleCancel();
    }
}
