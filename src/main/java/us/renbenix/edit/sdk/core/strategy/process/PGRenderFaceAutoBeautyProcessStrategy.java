/*
 * Drives the CPU skin soften engine from one effect's string parameters. It sets the engine's
 * strength settings and initializes the engine with picture size, face rectangle and eye and mouth
 * points when isInit is 1. It then runs the soften step, and destroys the engine after a
 * successful run when isDestroy is 1. Every value is parsed from the parameter map, so a missing
 * key or a non-numeric value throws instead of returning false.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.os.Bundle;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.strategy.RendererMethodImpl;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * 基于cpu引擎处理人脸美颜中的皮肤磨皮部分特效.
 */
public class PGRenderFaceAutoBeautyProcessStrategy implements IPGRenderProcessStrategy {
    @Override
    public boolean processImage(RendererMethodImpl pgRenderer, Object param, Bundle extras) {
        PGEft pgEft = (PGEft) param;
        boolean result = false;
        int saveMiddleResult = 0;
        float bigEyeStrength = 0.0f;
        int flwStrength = 0;
        int eyeBagStrength = 0;
        float faceUpStrength = 0.0f;
        float faceDownStrength = 0.0f;
        int sparkEyeStrength = 0;
        float lightStrength = 0.0f;
        int isAutoCleanAcne = 0;
        saveMiddleResult = Integer.parseInt(pgEft.eft_param_map.get("saveMiddleResult").val);
        bigEyeStrength = Float.parseFloat(pgEft.eft_param_map.get("bigEyeStrength").val);
        flwStrength = Integer.parseInt(pgEft.eft_param_map.get("flwStrength").val);
        eyeBagStrength = Integer.parseInt(pgEft.eft_param_map.get("eyeBagStrength").val);
        faceUpStrength = Float.parseFloat(pgEft.eft_param_map.get("faceUpStrength").val);
        faceDownStrength = Float.parseFloat(pgEft.eft_param_map.get("faceDownStrength").val);
        sparkEyeStrength = Integer.parseInt(pgEft.eft_param_map.get("sparkEyeStrength").val);
        lightStrength = Float.parseFloat(pgEft.eft_param_map.get("lightStrength").val);
        isAutoCleanAcne = Integer.parseInt(pgEft.eft_param_map.get("isAutoCleanAcne").val);
        // Settings are sent on every call, before any init and before the run.
        pgRenderer.setCpuSkinSoftenEngineParam(saveMiddleResult, bigEyeStrength, flwStrength, eyeBagStrength,
                faceUpStrength, faceDownStrength, sparkEyeStrength, lightStrength, isAutoCleanAcne);
        boolean isValid = (1 == Integer.parseInt(pgEft.eft_param_map.get("isInit").val));
        // When isInit is not 1 no init happens here, and the run below uses whatever engine state
        // earlier calls left.
        if (isValid) {
            int pictureWidth = Integer.parseInt(pgEft.eft_param_map.get("PictureWidth").val.trim());
            int pictureHeight = Integer.parseInt(pgEft.eft_param_map.get("PictureHeight").val.trim());
            String faceAreaStr = pgEft.eft_param_map.get("faceArea").val.trim();
            // The first four comma separated values are passed in order after width and height.
            // Fewer than four values throws ArrayIndexOutOfBoundsException.
            String[] faceAreas = faceAreaStr.split(",");
            String leyeStr = pgEft.eft_param_map.get("faceLeftEyePoints").val.trim();
            String[] strArr = leyeStr.split(",");
            // Each eye array starts as zeros and is filled only when the string has at least 16
            // values. A string with 10 values leaves all 16 at zero, and values beyond the 16th
            // are ignored.
            int[] leyePoints = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            if (strArr.length >= 16) {
                for (int i = 0; i < leyePoints.length; i++) {
                    leyePoints[i] = Integer.parseInt(strArr[i]);
                }
            }
            String reyeStr = pgEft.eft_param_map.get("faceRightEyePoints").val.trim();
            strArr = reyeStr.split(",");
            int[] reyePoints = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            if (strArr.length >= 16) {
                for (int i = 0; i < reyePoints.length; i++) {
                    reyePoints[i] = Integer.parseInt(strArr[i]);
                }
            }
            String mouthStr = pgEft.eft_param_map.get("faceMouthPoints").val.trim();
            strArr = mouthStr.split(",");
            // The mouth array holds 24 values and follows the same rule with a threshold of 24.
            int[] mouthPoints = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            if (strArr.length >= 24) {
                for (int i = 0; i < mouthPoints.length; i++) {
                    mouthPoints[i] = Integer.parseInt(strArr[i]);
                }
            }
            // Init time is measured and logged. A failed init returns false at once, without
            // running the soften step.
            long start = System.currentTimeMillis();
            result = pgRenderer.initCpuSkinSoftenEngine(pictureWidth, pictureHeight, Integer.parseInt(faceAreas[0].trim
                    ()), Integer.parseInt(faceAreas[1].trim()), Integer.parseInt(faceAreas[2].trim()), Integer.parseInt
                    (faceAreas[3].trim()), leyePoints, reyePoints, mouthPoints);
            long end = System.currentTimeMillis();
            SdkLog.i("FaceAutoBeauty", "Init cpu skin soft engine takes time:" + (end - start));
            if (!result) {
                SdkLog.e("FaceAutoBeauty", "Init cpu skin engine failed!");
                return result;
            }
        }

        PGParam softenParam = pgEft.eft_param_map.get("SoftenStrength");
        PGParam optionsParam = pgEft.eft_param_map.get("options");
        // SoftenStrength and options are read on every call, whether or not init ran.
        int percent = Integer.parseInt(softenParam.val);
        int options = Integer.parseInt(optionsParam.val);
        long start = System.currentTimeMillis();
        result = pgRenderer.runCpuSkinSoftenEngine(percent, options);
        long end = System.currentTimeMillis();
        SdkLog.i("FaceAutoBeauty", "Run cpu skin soft engine takes time:" + (end - start));
        // The engine is destroyed only after a successful run with isDestroy set to 1; after a
        // failed run it is kept.
        if (!result) {
            SdkLog.e("FaceAutoBeauty", "Run cpu skin engine failed!");
        } else if (1 == Integer.parseInt(pgEft.eft_param_map.get("isDestroy").val)) {
            pgRenderer.destroyCpuSkinSoftenEngine();
        }

        return result;
    }
}
