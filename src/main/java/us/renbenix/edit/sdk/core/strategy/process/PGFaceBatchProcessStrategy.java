/*
 * Applies one face's beautification steps to the renderer in a fixed order. It first registers the
 * face rectangle and the eye and mouth points when the effect is freshly initialized. Next it runs
 * each adjustment whose strength is nonzero, then the acne, nose and pupil steps when their data
 * is present. The returned flag is true when a step succeeded, with the big eye step resetting it
 * as noted below. When nothing succeeded and the effect is marked for destroy, the portrait editor
 * state is cleaned.
 */
package us.renbenix.edit.sdk.core.strategy.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import us.renbenix.androidsdk.PGFaceMakeUp;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.effect.face.PGFaceCleanAcneEffect;
import us.renbenix.edit.sdk.core.effect.face.PGFaceEffect;
import us.renbenix.edit.sdk.core.utils.SdkLog;

/**
 * Use single engine / method to process image.
 */
public class PGFaceBatchProcessStrategy implements IPGRenderProcessStrategyV2<PGFaceEffect> {

    @Override
    public boolean processImage(PGRendererMethod pgRenderer, PGFaceEffect pgFaceEffect) {
        // Stays false when nothing runs. For example, an effect that is not freshly initialized,
        // has all strengths at zero and has no acne, nose or pupil data returns false.
        boolean result = false;
        boolean tmpResult;
        // Points are sent only when the effect reports it was just initialized. A failed
        // registration returns false at once, skipping every later step and the cleanup.
        if (pgFaceEffect.isInit()) {
            Rect faceRc = pgFaceEffect.getFaceArea();
            int[] leyePoints = convertPointListToArray(pgFaceEffect.getLeftEyePointList());
            int[] reyePoints = convertPointListToArray(pgFaceEffect.getRightEyePointList());
            int[] mouthPoints = convertPointListToArray(pgFaceEffect.getMouthPointList());
            tmpResult = pgRenderer.PortraitEditorSetPoints(faceRc.left, faceRc.top, faceRc.right, faceRc.bottom,
                    leyePoints, reyePoints, mouthPoints);
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorSetPoints failed!");
                return result;
            }
            result = true;
        }

        float value = pgFaceEffect.getBigEyeStrength();
        if (0 != value) {
            pgRenderer.clearImage(0);
            tmpResult = pgRenderer.PortraitEditorBigEye(value);
            // The big eye result replaces the result collected so far
            result = tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorBigEye failed!");
            }
        }

        value = pgFaceEffect.getEyeBagStrength();
        // From here on each step ORs its outcome into the result, so one success is enough for
        // true even if later steps fail.
        if (0 != value) {
            tmpResult = pgRenderer.PortraitEditorEyeBagRemoval(pgFaceEffect.getEyeBagStrength());
            result |= tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorBigEye failed!");
            }
        }

        value = pgFaceEffect.getSkinSoftenStrength();
        if (0 != value) {
            tmpResult = pgRenderer.PortraitEditorSkinSoften(pgFaceEffect.getSkinSoftenStrength());
            result |= tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorSkinSoften failed!");
            }
        }

        value = pgFaceEffect.getSparkingEyeStrength();
        if (0 != value) {
            tmpResult = pgRenderer.PortraitEditorSparkingEye(pgFaceEffect.getSparkingEyeStrength());
            result |= tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorSparkingEye failed!");
            }
        }

        // Thin face runs when either the upper or the lower strength is nonzero, and both branches
        // pass both strengths. So up 0 and down 0.5 still makes the call with (0, 0.5).
        value = pgFaceEffect.getThinFaceUpStrength();
        if (0 != value) {
            tmpResult = pgRenderer.PortraitEditorThinFace(pgFaceEffect.getThinFaceUpStrength(),
                    pgFaceEffect.getThinFaceDownStrength());
            result |= tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorThinFace failed!");
            }
        } else if (0 != pgFaceEffect.getThinFaceDownStrength()) {
            tmpResult = pgRenderer.PortraitEditorThinFace(pgFaceEffect.getThinFaceUpStrength(),
                    pgFaceEffect.getThinFaceDownStrength());
            result |= tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorThinFace failed!");
            }
        }

        PGFaceCleanAcneEffect.PGFaceAcnePoint acnePoint = pgFaceEffect.getAcnePoint();
        // Acne cleaning works on a single spot given by its center and radius, and runs only when
        // the effect holds such a point.
        if (null != acnePoint) {
            tmpResult = pgRenderer.PortraitEditorCleanAcne(acnePoint.getX(), acnePoint.getY(), acnePoint.getRadius());
            result |= tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorCleanAcne failed!");
            }
        }

        float noseLightValue = pgFaceEffect.getNoseLightStrength();
        float noseShadowValue = pgFaceEffect.getNoseShadowStrength();
        // Unlike the other steps, nose shaping needs both the light and the shadow strength to be
        // nonzero, plus at least one nose point and both texture paths. The same point array
        // serves the shadow layer and the light layer.
        if (0 != noseLightValue && 0 != noseShadowValue) {
            int[] nosePoints = convertPointListToArray(pgFaceEffect.getNosePointList());
            String nosShadowTexture = pgFaceEffect.getNoseShadowTexturePath();
            String noseLightTexture = pgFaceEffect.getNoseLightTexturePath();
            if (nosePoints.length > 0 && null != nosShadowTexture && null != noseLightTexture) {
                tmpResult = pgRenderer.PortraitEditorImproveNose(nosShadowTexture, nosePoints, noseShadowValue,
                        noseLightTexture, nosePoints, noseLightValue);
                result |= tmpResult;
                if (!tmpResult) {
                    SdkLog.w("", "PortraitEditorImproveNose failed!");
                }
            }
        }

        PGFaceEffect.PupilParams pupilParams = pgFaceEffect.getPupilParams();
        if (null != pupilParams) {
            // Each image is decoded only when its path is set. A missing or undecodable file
            // yields null, which is passed on to the renderer as is.
            Bitmap material = null != pupilParams.materialImagePath ?
                    decodePupilBitmap(pupilParams.materialImagePath) : null;
            Bitmap mask = null != pupilParams.maskImagePath ? decodePupilBitmap(pupilParams.maskImagePath) : null;
            tmpResult = pgRenderer.PortraitEditorBeautifyPupil(pupilParams.strength, material, mask,
                    pupilParams.outRadius, pupilParams.innerRadius, pupilParams.initialOpacity, pupilParams.blendType,
                    pupilParams.rotateChange);
            result |= tmpResult;
            if (!tmpResult) {
                SdkLog.w("", "PortraitEditorBeautifyPupil failed!");
            }
        }

        // Cleanup happens only when no step succeeded and the effect asks to be destroyed; a run
        // with any success leaves the portrait editor state in place.
        if ((!result) && pgFaceEffect.isDestroy()) {
            pgRenderer.PortraitEditorClean();
        }

        return result;
    }

    /**
     * Flattens points into x,y pairs, so a list of 4 points becomes an int array of 8: x0, y0, x1,
     * y1 and so on. A null list gives an empty array, and so does a list with an odd number of
     * points: 3 points yield length 0.
     */
    private int[] convertPointListToArray(List<PGFaceMakeUp.PGMakeUpPoint> list) {
        int[] result;
        if (null == list) {
            result = new int[0];
        } else if (list.size() % 2 != 0) {
            result = new int[0];
        } else {
            result = new int[list.size() * 2];
            // i walks the array in steps of two, so point i/2 fills slots i and i+1.
            for (int i = 0; i < result.length; i += 2) {
                PGFaceMakeUp.PGMakeUpPoint point = list.get(i / 2);
                result[i] = point.x;
                result[i + 1] = point.y;
            }
        }
        return result;
    }

    /**
     * Reads the file at path as a Bitmap. A missing file, or running out of memory while decoding,
     * prints the stack trace and returns null. The stream is closed in every case.
     */
    private Bitmap decodePupilBitmap(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
