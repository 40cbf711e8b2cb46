/*
 * Chooses the render strategy for a model. A PGEft is matched first on eft_pkg_key and then on
 * eft_key, and falls back to a filter strategy; a List gets a batch strategy. The preview flag
 * only changes the result for the batch and fallback filter cases. Any other model type, including
 * null, returns null.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEft;

/**
 * 根据传入的参数获取相关处理类，该类会根据传入的不同model的不同，来返回不同的实现对象
 */
public class PGRenderProcessStrategyFactory {

    public static IPGRenderProcessStrategy create(Object model, boolean preview) {

        IPGRenderProcessStrategy ret = null;

        if(model instanceof PGEft) {
            PGEft eft = (PGEft)model;

            // Package keys are tested before eft_key, so a TiltShift or WaterMark package wins
            // even if its eft_key matches a later branch.
            if (eft.eft_pkg_key != null && eft.eft_pkg_key.equals("TiltShift_All")) {
                if(preview) {
                    ret = new PGRenderTiltShiftPreviewStrategy();
                } else {
                    ret = new PGRenderTiltShiftPreviewStrategy();
                }
            }else if (eft.eft_pkg_key != null && eft.eft_pkg_key.equals("TiltShift_Line")) {

                if(preview) {
                    ret = new PGRenderTiltShiftLinePreviewStrategy();
                } else {
                    ret = new PGRenderTiltShiftLinePreviewStrategy();
                }
            } else if (eft.eft_pkg_key != null && eft.eft_pkg_key.equals("WaterMark")) {
                ret = new PGRenderWaterMarkProcessStrategy();
            } else if (eft.eft_key != null && eft.eft_key.equals("C360_Mix_Image")){
                ret = new PGRenderMixImageProcessStrategy();
            } else if (eft.eft_key != null && eft.eft_key.equals("CPUSkinSoften")){
                ret = new PGRenderFaceAutoBeautyProcessStrategy();
            } else if (eft.eft_key != null && (eft.eft_key.equals("C360_Selfie_RainDrop") || eft.eft_key.equals("C360_Selfie_Bathroom") )){
                ret = new PGRenderMosaicProcessStrategy();
            } else {
                if(preview) {
                    ret = new PGRenderFilterPreviewStrategy();
                } else {
                    ret = new PGRenderFilterProcessStrategy();
                }
            }

        } else if (model instanceof List) {
            if(preview) {
                ret = new PGRenderBatchPreviewStrategy();
            } else {
                ret = new PGRenderBatchProcessStrategy();
            }
        }  else {
            ret = null;
        }

        return ret;
    }

}
