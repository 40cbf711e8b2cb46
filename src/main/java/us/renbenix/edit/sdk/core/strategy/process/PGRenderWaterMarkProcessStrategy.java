/*
 * Composites a watermark. Mark items parsed from cpu_cmd are drawn onto a new bitmap whose size
 * comes from the numbers in gpu_cmd and preview_cmd. The bitmap is PNG-encoded into support image
 * slot 7, and a DrawObject effect is then set and made. The bitmap is recycled once its bytes are
 * handed over, and the elapsed time is logged.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.watermark.Mark;
import us.renbenix.edit.sdk.core.model.watermark.WaterMark;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 水印的处理
 */
public class PGRenderWaterMarkProcessStrategy implements IPGRenderProcessStrategy<PGEft> {
    private Paint mPaint;
    static final String TAG = "WaterMarkProcessStrategy";

    public PGRenderWaterMarkProcessStrategy() {
        mPaint = new Paint();
    }

    /**
     * Returns null when marks is null or bitmap creation fails; an empty list gives a blank
     * bitmap. Marks are drawn in list order, so later marks paint over earlier ones.
     */
    private Bitmap genWaterMark(List<Mark> marks, int width, int height) {
        if (marks == null) {
            SdkLog.e(TAG, "Arguments 0 marks = null");
            return null;
        }
        Bitmap finalBm = null;
        try {
            finalBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            SdkLog.e(TAG, "Failed createBitmap for WaterMark");
            return finalBm;
        }
        if (finalBm == null) {
            SdkLog.d(TAG, "Bitmap.createBitmap() return null");
            return finalBm;
        }
        Canvas canvas = new Canvas(finalBm);
        for (int i = 0; i < marks.size(); i++) {
            marks.get(i).onDraw(canvas);
        }
        return finalBm;
    }

    /**
     * Writes bmp as a PNG to picFileName and returns true only when no exception was thrown.
     */
    private boolean saveBitmap2Png(Bitmap bmp, String picFileName) {
        boolean bSave = false;
        try {
            FileOutputStream stream = new FileOutputStream(new File(picFileName));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            bSave = true;
        } catch (Exception e) {
            SdkLog.e(TAG, "Failed saveBitmap2Png:" + e.getMessage());
        }
        return bSave;
    }

    /**
     * PNG is lossless, so the encoder ignores the quality value 100.
     */
    public byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public boolean processImage(RendererMethodImpl rendererMethodImpl, PGEft entity, Bundle args) {
        boolean ret = false;
        long startTime = System.currentTimeMillis();
        String cpu_cmd = entity.cpu_cmd;

        // gpu_cmd and preview_cmd carry the width and height as decimal text; Integer.valueOf
        // throws NumberFormatException for anything else.
        int width = Integer.valueOf(entity.gpu_cmd);
        int height = Integer.valueOf(entity.preview_cmd);

        List<Mark> marks = WaterMark.extractMarkItems(width, height, cpu_cmd);

        Bitmap watermark = genWaterMark(marks, width, height);
        if (watermark == null) {
            SdkLog.d(TAG, "Failed genWaterMark()");
            return false;
        }

        // toByteArray returns a separate copy of the PNG data, which is why the bitmap can be
        // recycled right after.
        rendererMethodImpl.setSupportImageFromPNG(7, bitmap2Bytes(watermark));

        watermark.recycle();

        //set object
        ret = rendererMethodImpl.setEffect("Effect=DrawObject;objectPosition=0.5,0.5,1;objectBlendParam=1,1");
        if(!ret) {
            SdkLog.e(TAG, "Set effect failed, gpu cmd:" + "Effect=DrawObject;objectPosition=0.5,0.5,1;objectBlendParam=1,1");
            return ret;
        }
        ret = rendererMethodImpl.make();
        if (!ret) {
            SdkLog.e(TAG, "Make failed, gpu cmd:" + entity.gpu_cmd);
        }
        long stopTime = System.currentTimeMillis();
        // The logged time covers parsing, drawing, encoding and rendering.
        SdkLog.d(TAG, "processImage cost " + (stopTime - startTime) + " ms");
        return ret;
    }
}
