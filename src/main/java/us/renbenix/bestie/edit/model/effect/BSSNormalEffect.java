/*
 * Plain-effect pipeline with a Bitmap preview and a path-to-path render. The prepare methods throw
 * on a null bitmap or an empty input or output path, and both render paths hand the core's error
 * code and output to handleCallBack.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.Bitmap;
import android.text.TextUtils;

import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.utils.Exif;

public class BSSNormalEffect extends NormalEffect<Bitmap, String, String> {

    public BSSNormalEffect(PGEditCoreAPI editCoreApi) {
        super(editCoreApi);
    }

    @Override
    void prepareSmallImage(Bitmap inBmp) throws Exception {
        if (inBmp == null) {
            throw new Exception("input bitmap is null");
        }
    }

    @Override
    void prepareBigImage(String inPath, String outPath) throws Exception {
        if (TextUtils.isEmpty(inPath)) {
            throw new Exception("input path is null");
        }


        if (TextUtils.isEmpty(outPath)) {
            throw new Exception("output path is null");
        }
    }

    @Override
    <T> void realMakeSmallImage(Bitmap input, final IMakeCallBack<T> back) {
        mEditCoreApi.preview(input, 0, new IPGEditCallback() {
            @Override
            public void onEditFinish(int errorCode, Object outBmp) {
                handleCallBack(errorCode, outBmp, back);
            }
        });
    }

    @Override
    <T> void realMakeBigImage(String inputPath, String outputPath, final IMakeCallBack<T> back) {
        // Rotation is read from the source file's EXIF data and passed to make along with both
        // paths; the result object goes to handleCallBack as delivered.
        int rotation = Exif.getPhotoOrientation(inputPath);
        mEditCoreApi.make(inputPath, outputPath, rotation, new IPGEditCallback() {
            @Override
            public void onEditFinish(int errorCode, Object outObj) {
                handleCallBack(errorCode, outObj, back);
            }
        });

    }
}
