package us.renbenix.edit.sdk.core.strategy.input;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import us.renbenix.androidsdk.PGRendererMethod;

/**
 * 设置文件路径输入图片: decodes the file and sets it as PGRenderBitmapInputStrategy does.
 */
public class PGRenderPathInputStrategy implements IPGRenderInputStrategy<String> {

    /**
     * False when the file is no image.
     */
    @Override
    public boolean setInputImage(PGRendererMethod renderMethod, String inputImage, Bundle inputParams) {
        Bitmap bitmap = BitmapFactory.decodeFile(inputImage);
        if (bitmap == null) {
            return false;
        }
        return new PGRenderBitmapInputStrategy().setInputImage(renderMethod, bitmap, inputParams);
    }
}
