/*
 * Stamps a watermark described by a JSON string onto a full-size image by running three edit-core
 * passes in a fixed order and waiting for each to finish. applyWaterMark must supply the JSON
 * first, because prepareBigImage throws when it is empty. makeWaterMark renders src into dst with
 * a plain effect, previews dst into a bitmap, draws the watermark onto a mutable copy, and then
 * renders that copy back over dst. Each asynchronous callback stores its outcome in a small
 * Callable holder and runs a FutureTask. The calling thread blocks on get(), so the passes run
 * strictly one after another.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import us.renbenix.bestie.edit.model.bean.decals.DecalsWaterMark;
import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGNormalEffect;
import us.renbenix.edit.sdk.core.utils.Exif;

public class DecalsEffect extends BSSNormalEffect {
    /**
     * Watermark description that DecalsWaterMark.makeWaterMark consumes; it stays null until
     * applyWaterMark sets it.
     */
    String mWaterMarkJson;

    public DecalsEffect(PGEditCoreAPI editCoreApi) {
        super(editCoreApi);
    }

    public void applyWaterMark(String waterMarkJson) {
        mWaterMarkJson = waterMarkJson;
    }

    @Override
    void prepareBigImage(String input, String output) throws Exception {
        super.prepareBigImage(input, output);
        if (TextUtils.isEmpty(mWaterMarkJson)) {
            throw new Exception("mWaterMarkJson is null");
        }
    }

    /**
     * Runs makeWaterMark on a ThreadManager worker because it blocks on three get() calls. Any
     * exception is reported as STATUS_FAIL, and the output path becomes the message object.
     */
    @Override
    <T> void realMakeBigImage(final String input, final String output, final IMakeCallBack<T> callBack) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int result = makeWaterMark(input, output);
                    handleCallBack(result, output, callBack);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleCallBack(EditEffect.STATUS_FAIL, output, callBack);
                }
            }
        });
    }

    /**
     * Returns STATUS_FAIL as soon as a pass fails; otherwise returns the status of the final pass.
     * Each holder is filled by setCall inside a callback before its task runs, so get() returns
     * that value.
     */
    final int makeWaterMark(String src, String dst) throws InterruptedException, ExecutionException {
        final ThumbnailCallable thumbnailCallable = new ThumbnailCallable();
        final FutureTask<Boolean> thumbnailTask = new FutureTask<>(thumbnailCallable);

        final BitmapCallable bitmapCallable = new BitmapCallable();
        final FutureTask<Bitmap> bitmapTask = new FutureTask<>(bitmapCallable);

        final MakeCallable makeCallable = new MakeCallable();
        final FutureTask<Integer> makeTask = new FutureTask<>(makeCallable);

        // The EXIF orientation and the screen-diagonal limit apply to the first render and the
        // preview; the final render passes 0 for orientation.
        final int orientation = Exif.getPhotoOrientation(src);
        final int limitSize = UIUtils.getUtil().getScreenDiagonal();

        // Clearing before adding leaves exactly one plain effect in the pipeline, and every pass
        // repeats this.
        mEditCoreApi.clearEffect();
        mEditCoreApi.addEffect(new PGNormalEffect());
        mEditCoreApi.make(src, dst, orientation, limitSize, new IPGEditCallback() {
            @Override
            public void onEditFinish(int i, Object o) {
                // A callback code of 0 counts as success. The value must be set before run(),
                // because FutureTask calls call() once and keeps that result.
                thumbnailCallable.setCall(i == 0);
                thumbnailTask.run();
            }
        });

        boolean result = thumbnailTask.get();
        if (!result) {
            return EditEffect.STATUS_FAIL;
        }

        mEditCoreApi.clearEffect();
        mEditCoreApi.addEffect(new PGNormalEffect());
        mEditCoreApi.preview(dst, orientation, new IPGEditCallback() {
            @Override
            public void onEditFinish(int i, Object o) {
                // A nonzero status becomes a null bitmap, which the check below treats as failure.
                bitmapCallable.setCall(i == 0 ? (Bitmap) o : null);
                bitmapTask.run();
            }
        });

        Bitmap bitmap = bitmapTask.get();
        if (bitmap == null) {
            return EditEffect.STATUS_FAIL;
        } else {
            // Drawing needs a mutable bitmap, so a mutable copy is made and the preview bitmap is
            // recycled at once.
            Bitmap dstBitmap = bitmap.copy(bitmap.getConfig(), true);
            BitmapUtil.recyle(bitmap);
            DecalsWaterMark.makeWaterMark(dstBitmap, mWaterMarkJson);

            // 贴图要重新处理一次
            mEditCoreApi.clearEffect();
            mEditCoreApi.addEffect(new PGNormalEffect());
            // Writes the watermarked bitmap over the file that the first pass produced.
            mEditCoreApi.make(dstBitmap, dst, 0, new IPGEditCallback() {
                @Override
                public void onEditFinish(int i, Object o) {
                    makeCallable.setCall(i == 0 ? EditEffect.STATUS_SUCCESS : EditEffect.STATUS_FAIL);
                    makeTask.run();
                }
            });
            int value = makeTask.get();
            // The bitmap is recycled only after the third pass has reported back through makeTask.
            BitmapUtil.recyle(dstBitmap);
            return value;
        }
    }

    /**
     * Holder whose call() returns whatever setCall stored last, or null if nothing was stored.
     */
    public class BitmapCallable implements Callable<Bitmap> {
        private Bitmap mThumbnailBitmap;

        public void setCall(Bitmap thumbnailBitmap) {
            mThumbnailBitmap = thumbnailBitmap;
        }

        @Override
        public Bitmap call() {
            return mThumbnailBitmap;
        }
    }

    /**
     * Holder for the final pass status; it is null until setCall runs.
     */
    public class MakeCallable implements Callable<Integer> {
        private Integer mResultStatus;

        public void setCall(int status) {
            mResultStatus = status;
        }

        @Override
        public Integer call() {
            return mResultStatus;
        }
    }

    /**
     * Holder for the first pass outcome; it defaults to false.
     */
    public class ThumbnailCallable implements Callable<Boolean> {
        private boolean mThumbnailBoolean;

        public void setCall(boolean thumbnailBoolean) {
            mThumbnailBoolean = thumbnailBoolean;
        }

        @Override
        public Boolean call() {
            return mThumbnailBoolean;
        }
    }
}
