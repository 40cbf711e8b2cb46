/*
 * Loads an Android Bitmap into index 0 of the render method as a packed ARGB pixel array, then
 * optionally applies one adjustImage call chosen from the input params. A null bitmap throws. A
 * recycled bitmap or any failed render-method step returns false so the render pass can stop.
 */
package us.renbenix.edit.sdk.core.strategy.input;

import android.graphics.Bitmap;
import android.os.Bundle;

import us.renbenix.androidsdk.PGRect;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 设置Bitmap输入图片
 */
public class PGRenderBitmapInputStrategy implements IPGRenderInputStrategy<Bitmap> {
    @Override
    public boolean setInputImage(PGRendererMethod renderMethod,final Bitmap inputImage, Bundle inputParams) {
        if (inputImage == null) {
            throw new IllegalArgumentException("Bitmap cannot be NULL!");
        }
        boolean bSuccess = true;
        if (inputImage.isRecycled()) {
            SdkLog.w("", "Bitmap already recycled!");
            bSuccess = false;
        } else {
            // Copies every pixel into memory first: a 1000x800 bitmap needs 800,000 ints, about
            // 3.2 MB.
            int[] inputRgbas = getARGBArray(inputImage);
            bSuccess = renderMethod.setImageFromARGB(0, inputRgbas, inputImage.getWidth(), inputImage.getHeight());
            SdkLog.w("","Render size:"+inputRgbas.length+"/"+inputImage.getWidth()+"/"+inputImage.getHeight());
            if (!bSuccess) {
                SdkLog.e("", "Set argb image failed, image:" + inputImage.getWidth() + ", " + inputImage.getHeight());
            }

            if (bSuccess && inputParams != null) {
                // Missing keys read as 0 or false; the mirror-only branch is enabled by a mirror
                // key being present, not by its value.
                int orientation = inputParams.getInt("orientation", 0);
                int maxSide = inputParams.getInt("max_length", 0);
                boolean hasMirror = false;
                if(inputParams.containsKey("input_mirror_x")||inputParams.containsKey("input_mirror_y")){
                    hasMirror = true;
                }
                boolean mirrorx = inputParams.getBoolean("input_mirror_x", false);
                boolean mirrory = inputParams.getBoolean("input_mirror_y",false);
                PGRect rect = (PGRect) inputParams.getSerializable("input_adjust_rect");
                // Only the first matching branch runs: orientation, then max_length, then the
                // rect, then the mirror keys. The second argument is true for quarter turns, so 90
                // or 270 gives true and 180 gives false. max_length is not passed on this branch.
                if (orientation != 0) {
                    bSuccess = renderMethod.adjustImage(0, (orientation%180 !=0), orientation, rect, mirrorx, mirrory, 0, true);
                    if (!bSuccess) {
                        SdkLog.e("", "Adjust image failed:" + orientation);
                    }
                } else if (maxSide != 0) {
                    bSuccess = renderMethod.adjustImage(0, false, 0, rect, mirrorx, mirrory, maxSide, true);
                    if (!bSuccess) {
                        SdkLog.e("", "Adjust image failed:" + orientation);
                    }
                }else if(rect !=null)
                {
                    bSuccess = renderMethod.adjustImage(0,false,0,rect,mirrorx,mirrory,maxSide,true);
                    if(!bSuccess)
                    {
                        SdkLog.e("", "Adjust image failed:" + orientation);
                    }
                }else if(hasMirror){
                    // With no rect this branch passes null and whatever max_length holds, which is
                    // 0 here because an earlier branch would otherwise have run.
                    bSuccess = renderMethod.adjustImage(0,false,0,null,mirrorx,mirrory,maxSide,true);
                    if(!bSuccess)
                    {
                        SdkLog.e("", "Adjust image failed:" + orientation);
                    }
                }
            }
        }

        return bSuccess;
    }

    private int[] getARGBArray(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();

        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed back to back with no padding.
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);

        return pixels;
    }
}
