/*
 * Converts the per-face landmark arrays reported by a UlsMultiTracker into FaceInfoRate records
 * whose coordinates are fractions of the preview size. buildFaces walks the tracked face slots and
 * picks one of four coordinate conventions from the camera side and one of two static GAdapter
 * flags. It fills a face box from landmark entries chosen by rotation, normalizes the eye, nose
 * and mouth positions, and builds per-feature PointF values through toPoint for the front camera
 * or toPointMirrored for the rear camera, whose axis flips match the enclosing branch. It then
 * derives an eye-line angle and a mouth centre from the values just set.
 */
package us.renbenix.facedetector.refactor;

import android.graphics.PointF;

import com.uls.multifacetrackerlib.UlsMultiTracker;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.facedetector.EyeLandmarks;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.FaceLandmarks;

/**
 * Has no fields and only static methods, so calls share no state beyond the GAdapter flags they
 * read.
 */
public class FaceShapeMapper {
    /**
     * Returns faces in tracker slot order, or null in three cases: a null tracker, a loop that
     * runs zero times (maxFaces at most 0 or a tracker capacity of 0), or a null shape for any
     * slot. It never returns an empty list. Each shape must hold at least 132 entries, because the
     * highest index read is 131; a shorter array throws ArrayIndexOutOfBoundsException. Every
     * division is float by int, so a zero preview dimension yields Infinity or NaN rather than an
     * exception.
     */
    public static List<FaceInfoRate> buildFaces(int rotation, int previewHeight, int previewWidth,
                                                int maxFaces, UlsMultiTracker multiTracker, boolean isFrontCamera) {
        if (multiTracker == null) return null;
        List<FaceInfoRate> faceInfoRates = null;
        // Bounded by both the caller's limit and the tracker's capacity; for example, maxFaces 3
        // with a capacity of 2 visits slots 0 and 1 only.
        for (int i = 0; i < maxFaces && i < multiTracker.getMaxTrackFaceCount(); i++) {
            float[] shape = multiTracker.getShape(i);
            // A null shape for any slot ends the whole call with null, even when earlier slots
            // already produced faces, so callers see the same result as for a missing tracker.
            if (shape == null) {
                return null;
            }
            FaceInfoRate faceInfoRate = new FaceInfoRate();
            // The record keeps a copy, so later writes to the array returned by getShape do not
            // reach faceInfoRate.landmarks.
            faceInfoRate.landmarks = shape.clone();
            // Each face gets fresh feature holders, which both camera branches below fill with
            // PointF values.
            faceInfoRate.leftEye = new EyeLandmarks();
            faceInfoRate.rightEye = new EyeLandmarks();
            faceInfoRate.mouth = new FaceLandmarks();
            // The eye centres are kept in pixel scale outside the branches because the angle
            // computed after them needs preview proportions, not fractions. Each of the four
            // sub-branches assigns all four of them before that use.
            float leftEyeX;
            float leftEyeY;
            float rightEyeX;
            float rightEyeY;
            // Throughout, even shape entries are divided by previewHeight and odd ones by
            // previewWidth, and toPoint also takes the even entry as y.
            if (isFrontCamera) {
                // With this flag set, no axis is flipped: every stored value is a plain fraction
                // of the preview size.
                if (GAdapter.IS_NEXUS_6) {
                    // Rotation is matched as an exact value and is not reduced modulo 360. Only
                    // the 180, 270, 360 and 450 cases assign the box here; any other value leaves
                    // the four box fields as they were when the record was created.
                    switch (rotation) {
                        case 0:
                            break;
                        case 90:
                            break;
                        case 180:
                            faceInfoRate.faceLeft = shape[17] / previewWidth;
                            faceInfoRate.faceTop = shape[32] / previewHeight;
                            // faceRight takes the larger of two x fractions; for example, entries
                            // 480 and 400 over a width of 640 give max(0.75, 0.625) = 0.75.
                            faceInfoRate.faceRight = Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceBottom = shape[0] / previewHeight;
                            break;
                        case 270:
                            faceInfoRate.faceLeft = shape[1] / previewWidth;
                            faceInfoRate.faceTop = shape[16] / previewHeight;
                            faceInfoRate.faceRight = shape[33] / previewWidth;
                            faceInfoRate.faceBottom = Math.max(shape[50] / previewHeight, shape[36] / previewHeight);
                            break;
                        // Uses the same entries as case 180 with the left/right and top/bottom
                        // sources swapped; case 450 relates to case 270 the same way.
                        case 360:
                            faceInfoRate.faceLeft = Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceTop = shape[0] / previewHeight;
                            faceInfoRate.faceRight = shape[17] / previewWidth;
                            faceInfoRate.faceBottom = shape[32] / previewHeight;
                            break;
                        case 450:
                            faceInfoRate.faceLeft = shape[33] / previewWidth;
                            faceInfoRate.faceTop = Math.max(shape[50] / previewHeight, shape[36] / previewHeight);
                            faceInfoRate.faceRight = shape[1] / previewWidth;
                            faceInfoRate.faceBottom = shape[16] / previewHeight;
                            break;
                    }
                    // The margin is added in fraction units without clamping, so a faceRight of
                    // 0.95 gives 1.05.
                    faceInfoRate.faceRightWithMargin = faceInfoRate.faceRight + 0.1f;
                    // Each eye centre coordinate is the mean of four lid entries: odd entries for
                    // x and even entries for y. For example, x entries 200, 210, 204 and 206 give
                    // 205.
                    leftEyeX = (shape[89] + shape[87] + shape[93] + shape[95]) / 4;
                    leftEyeY = (shape[88] + shape[86] + shape[92] + shape[94]) / 4;
                    rightEyeX = (shape[77] + shape[75] + shape[81] + shape[83]) / 4;
                    rightEyeY = (shape[76] + shape[74] + shape[80] + shape[82]) / 4;

                    // Eye centres are normalized from the pixel values above. Nose and mouth
                    // corners come from single entry pairs: 60/61, 96/97 and 108/109.
                    faceInfoRate.rightEyeY = rightEyeY / previewHeight;
                    faceInfoRate.leftEyeY = leftEyeY / previewHeight;
                    faceInfoRate.noseY = shape[60] / previewHeight;
                    faceInfoRate.mouthLeftY = shape[96] / previewHeight;
                    faceInfoRate.mouthRightY = shape[108] / previewHeight;
                    faceInfoRate.rightEyeX = rightEyeX / previewWidth;
                    faceInfoRate.leftEyeX = leftEyeX / previewWidth;
                    faceInfoRate.noseX = shape[61] / previewWidth;
                    faceInfoRate.mouthLeftX = shape[97] / previewWidth;
                    faceInfoRate.mouthRightX = shape[109] / previewWidth;


                } else {
                    // Front camera without the flag: both axes are flipped, each value being 1
                    // minus its fraction. For rotation 0, shape[17] = 160 over 640 gives faceLeft
                    // 0.75, and entries 480 and 400 give faceRight 1 - 0.75 = 0.25, so faceLeft
                    // can exceed faceRight; the code does not reorder them.
                    switch (rotation) {
                        case 0:
                            faceInfoRate.faceLeft = 1 - (shape[17]) / previewWidth;
                            faceInfoRate.faceTop = 1 - (shape[32]) / previewHeight;
                            faceInfoRate.faceRight = 1 - Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceBottom = 1 - shape[0] / previewHeight;
                            break;
                        case 90:
                            faceInfoRate.faceLeft = 1 - (shape[1]) / previewWidth;
                            faceInfoRate.faceTop = 1 - (shape[16]) / previewHeight;
                            faceInfoRate.faceRight = 1 - (shape[33]) / previewWidth;
                            faceInfoRate.faceBottom = 1 - Math.max(shape[50] / previewHeight, shape[36] / previewHeight);
                            break;
                        case 180:
                            faceInfoRate.faceLeft = 1 - Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceTop = 1 - shape[0] / previewHeight;
                            faceInfoRate.faceRight = 1 - (shape[17]) / previewWidth;
                            faceInfoRate.faceBottom = 1 - (shape[32]) / previewHeight;
                            break;
                        case 270:
                            faceInfoRate.faceLeft = 1 - (shape[33]) / previewWidth;
                            faceInfoRate.faceTop = 1 - Math.max(shape[50] / previewHeight, shape[36] / previewHeight);
                            faceInfoRate.faceRight = 1 - (shape[1]) / previewWidth;
                            faceInfoRate.faceBottom = 1 - (shape[16]) / previewHeight;
                            break;
                    }


                    // The mirror is applied in pixels (preview size minus the mean), so dividing
                    // below gives 1 minus the fraction, matching the other values. For example,
                    // width 640 and mean x 205 give 435, which divides to about 0.68. The pixel
                    // differences used for the angle keep the preview's proportions.
                    leftEyeX = previewWidth - (shape[89] + shape[87] + shape[93] + shape[95]) / 4;
                    leftEyeY = previewHeight - (shape[88] + shape[86] + shape[92] + shape[94]) / 4;
                    rightEyeX = previewWidth - (shape[77] + shape[75] + shape[81] + shape[83]) / 4;
                    rightEyeY = previewHeight - (shape[76] + shape[74] + shape[80] + shape[82]) / 4;
                    faceInfoRate.faceRightWithMargin = faceInfoRate.faceRight + 0.1f;
                    faceInfoRate.rightEyeY = rightEyeY / previewHeight;
                    faceInfoRate.leftEyeY = leftEyeY / previewHeight;


                    // Nose and mouth corners are flipped directly in fraction form, giving the
                    // same result as the pixel-level mirror used for the eyes.
                    faceInfoRate.noseY = 1 - shape[60] / previewHeight;
                    faceInfoRate.mouthLeftY = 1 - shape[96] / previewHeight;
                    faceInfoRate.mouthRightY = 1 - shape[108] / previewHeight;
                    faceInfoRate.rightEyeX = rightEyeX / previewWidth;
                    faceInfoRate.leftEyeX = leftEyeX / previewWidth;
                    faceInfoRate.noseX = 1 - shape[61] / previewWidth;
                    faceInfoRate.mouthLeftX = 1 - shape[97] / previewWidth;
                    faceInfoRate.mouthRightX = 1 - shape[109] / previewWidth;
                }
                // toPoint tests the same flag as this branch, so every feature point follows the
                // same flip rule as the box and eye values above it.
                faceInfoRate.leftEye.innerCorner = toPoint(shape[84], shape[85],
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.outerCorner = toPoint(shape[90], shape[91],
                        previewHeight, previewWidth);
                // A lid point averages two landmark pairs: y comes from entries 88 and 86, and x
                // from entries 89 and 87.
                faceInfoRate.leftEye.upperLid = toPoint(
                        (shape[88] + shape[86]) / 2,
                        (shape[89] + shape[87]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.lowerLid = toPoint(
                        (shape[92] + shape[94]) / 2,
                        (shape[93] + shape[95]) / 2,
                        previewHeight, previewWidth);
                // Uses the same four entry pairs as leftEyeX/leftEyeY, but normalizes them through
                // toPoint instead of reusing those variables.
                faceInfoRate.leftEye.center = toPoint(
                        (shape[88] + shape[86] + shape[92] + shape[94]) / 4,
                        (shape[89] + shape[87] + shape[93] + shape[95]) / 4,
                        previewHeight, previewWidth);

                faceInfoRate.leftEye.browOuter = toPoint(shape[52], shape[53],
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.browInner = toPoint(shape[44], shape[45],
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.browCenter = toPoint(shape[48], shape[49],
                        previewHeight, previewWidth);

                // The mouth holder also collects nose points (entries 54 to 71) and the chin.
                faceInfoRate.mouth.noseTop = toPoint(shape[54], shape[55],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseTip = toPoint(shape[60], shape[61],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseBottom = toPoint(shape[66], shape[67],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseLeft = toPoint(shape[62], shape[63],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseRight = toPoint(shape[70], shape[71],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.upperLipTop = toPoint(shape[102], shape[103],
                        previewHeight, previewWidth);
                // Each inner lip edge is the midpoint of two landmark pairs, while the outer lip
                // edges use single pairs.
                faceInfoRate.mouth.upperLipBottom = toPoint((shape[124] + shape[122]) / 2,
                        (shape[125] + shape[123]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.mouth.lowerLipTop = toPoint((shape[128] + shape[130]) / 2,
                        (shape[129] + shape[131]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.mouth.lowerLipBottom = toPoint(shape[114], shape[115],
                        previewHeight, previewWidth);

                faceInfoRate.mouth.mouthRightCorner = toPoint(shape[108], shape[109],
                        previewHeight, previewWidth);

                faceInfoRate.mouth.mouthLeftCorner = toPoint(shape[96], shape[97],
                        previewHeight, previewWidth);

                // The chin reuses entries 16/17, which also feed face box edges for some
                // rotations.
                faceInfoRate.mouth.chin = toPoint(shape[16], shape[17],
                        previewHeight, previewWidth);

                // The right eye uses entries 72 to 83 and its brow uses 34 to 43, matching the
                // left-eye block's use of 84 to 95 and 44 to 53.
                faceInfoRate.rightEye.innerCorner = toPoint(shape[78], shape[79],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.outerCorner = toPoint(shape[72], shape[73],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.upperLid = toPoint(
                        (shape[76] + shape[74]) / 2,
                        (shape[77] + shape[75]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.lowerLid = toPoint(
                        (shape[80] + shape[82]) / 2,
                        (shape[81] + shape[83]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.center = toPoint(
                        (shape[76] + shape[74] + shape[80] + shape[82]) / 4,
                        (shape[77] + shape[75] + shape[81] + shape[83]) / 4,
                        previewHeight, previewWidth);

                faceInfoRate.rightEye.browCenter = toPoint(shape[42], shape[43],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.browInner = toPoint(shape[38], shape[39],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.browOuter = toPoint(shape[34], shape[35],
                        previewHeight, previewWidth);
            } else {
                // Rear camera with this flag: x stays a plain fraction and y is flipped to 1 minus
                // its fraction; toPointMirrored applies the same split under the same flag.
                if (GAdapter.IS_NEXUS_5X) {
                    // Here all four cases from 0 to 270 assign the box. For example, at rotation
                    // 0, shape[0] = 120 over a height of 480 gives faceTop = 1 - 0.25 = 0.75.
                    switch (rotation) {
                        case 0:
                            faceInfoRate.faceLeft = (shape[17]) / previewWidth;
                            faceInfoRate.faceTop = 1 - shape[0] / previewHeight;
                            faceInfoRate.faceRight = Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceBottom = 1 - (shape[32]) / previewHeight;

                            break;
                        case 90:
                            faceInfoRate.faceLeft = (shape[1]) / previewWidth;
                            faceInfoRate.faceTop = 1 - Math.max(shape[50] / previewHeight, shape[36] / previewHeight);
                            faceInfoRate.faceRight = (shape[33]) / previewWidth;
                            faceInfoRate.faceBottom = 1 - (shape[16]) / previewHeight;
                            break;
                        case 180:
                            faceInfoRate.faceLeft = Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceTop = 1 - (shape[32]) / previewHeight;
                            faceInfoRate.faceRight = (shape[17]) / previewWidth;
                            faceInfoRate.faceBottom = 1 - shape[0] / previewHeight;
                            break;
                        case 270:
                            faceInfoRate.faceLeft = (shape[33]) / previewWidth;
                            faceInfoRate.faceTop = 1 - (shape[16]) / previewHeight;
                            faceInfoRate.faceRight = (shape[1]) / previewWidth;
                            faceInfoRate.faceBottom = 1 - Math.max(shape[50] / previewHeight, shape[36] / previewHeight);

                            break;
                    }


                    // Only the y centres are mirrored in pixels (previewHeight minus the mean);
                    // the x centres stay as raw means.
                    leftEyeX = (shape[89] + shape[87] + shape[93] + shape[95]) / 4;
                    leftEyeY = previewHeight - (shape[88] + shape[86] + shape[92] + shape[94]) / 4;
                    rightEyeX = (shape[77] + shape[75] + shape[81] + shape[83]) / 4;
                    rightEyeY = previewHeight - (shape[76] + shape[74] + shape[80] + shape[82]) / 4;
                    faceInfoRate.faceRightWithMargin = faceInfoRate.faceRight + 0.1f;
                    faceInfoRate.rightEyeY = rightEyeY / previewHeight;
                    faceInfoRate.leftEyeY = leftEyeY / previewHeight;


                    faceInfoRate.noseY = 1 - shape[60] / previewHeight;
                    faceInfoRate.mouthLeftY = 1 - shape[96] / previewHeight;
                    faceInfoRate.mouthRightY = 1 - shape[108] / previewHeight;
                    faceInfoRate.rightEyeX = rightEyeX / previewWidth;
                    faceInfoRate.leftEyeX = leftEyeX / previewWidth;
                    faceInfoRate.noseX = shape[61] / previewWidth;
                    faceInfoRate.mouthLeftX = shape[97] / previewWidth;
                    faceInfoRate.mouthRightX = shape[109] / previewWidth;

                } else {
                    // Rear camera without the flag: x is flipped to 1 minus its fraction and y
                    // stays plain, the reverse of the flagged rear branch.
                    switch (rotation) {
                        case 0:
                            //上
                            faceInfoRate.faceLeft = 1 - (shape[17]) / previewWidth;
                            faceInfoRate.faceTop = (shape[0]) / previewHeight;
                            faceInfoRate.faceRight = 1 - Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceBottom = (shape[32]) / previewHeight;

                            break;
                        case 90:
                            faceInfoRate.faceLeft = 1 - (shape[1]) / previewWidth;
                            faceInfoRate.faceTop = (Math.max(shape[50] / previewHeight, shape[36] / previewHeight));
                            faceInfoRate.faceRight = 1 - (shape[33]) / previewWidth;
                            faceInfoRate.faceBottom = (shape[16]) / previewHeight;
                            break;
                        case 180:
                            faceInfoRate.faceLeft = 1 - Math.max(shape[51] / previewWidth, shape[37] / previewWidth);
                            faceInfoRate.faceTop = (shape[32]) / previewHeight;
                            faceInfoRate.faceRight = 1 - (shape[17]) / previewWidth;
                            faceInfoRate.faceBottom = (shape[0]) / previewHeight;
                            break;
                        case 270:
                            faceInfoRate.faceLeft = 1 - (shape[33]) / previewWidth;
                            faceInfoRate.faceTop = (shape[16]) / previewHeight;
                            faceInfoRate.faceRight = 1 - (shape[1]) / previewWidth;
                            faceInfoRate.faceBottom = (Math.max(shape[50] / previewHeight, shape[36] / previewHeight));

                            break;
                    }


                    // Only the x centres are mirrored in pixels (previewWidth minus the mean); the
                    // y centres stay as raw means.
                    leftEyeX = previewWidth - (shape[89] + shape[87] + shape[93] + shape[95]) / 4;
                    leftEyeY = (shape[88] + shape[86] + shape[92] + shape[94]) / 4;
                    rightEyeX = previewWidth - (shape[77] + shape[75] + shape[81] + shape[83]) / 4;
                    rightEyeY = (shape[76] + shape[74] + shape[80] + shape[82]) / 4;
                    faceInfoRate.faceRightWithMargin = faceInfoRate.faceRight + 0.1f;
                    faceInfoRate.rightEyeY = rightEyeY / previewHeight;
                    faceInfoRate.leftEyeY = leftEyeY / previewHeight;


                    faceInfoRate.noseY = shape[60] / previewHeight;
                    faceInfoRate.mouthLeftY = shape[96] / previewHeight;
                    faceInfoRate.mouthRightY = shape[108] / previewHeight;
                    faceInfoRate.rightEyeX = rightEyeX / previewWidth;
                    faceInfoRate.leftEyeX = leftEyeX / previewWidth;
                    faceInfoRate.noseX = 1 - shape[61] / previewWidth;
                    faceInfoRate.mouthLeftX = 1 - shape[97] / previewWidth;
                    faceInfoRate.mouthRightX = 1 - shape[109] / previewWidth;
                }
                // toPointMirrored tests the same flag as this branch, so its axis flips match the
                // box and eye values just computed.
                faceInfoRate.leftEye.innerCorner = toPointMirrored(shape[84], shape[85],
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.outerCorner = toPointMirrored(shape[90], shape[91],
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.upperLid = toPointMirrored(
                        (shape[88] + shape[86]) / 2,
                        (shape[89] + shape[87]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.lowerLid = toPointMirrored(
                        (shape[92] + shape[94]) / 2,
                        (shape[93] + shape[95]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.center = toPointMirrored(
                        (shape[88] + shape[86] + shape[92] + shape[94]) / 4,
                        (shape[89] + shape[87] + shape[93] + shape[95]) / 4,
                        previewHeight, previewWidth);

                faceInfoRate.leftEye.browOuter = toPointMirrored(shape[52], shape[53],
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.browInner = toPointMirrored(shape[44], shape[45],
                        previewHeight, previewWidth);
                faceInfoRate.leftEye.browCenter = toPointMirrored(shape[48], shape[49],
                        previewHeight, previewWidth);

                faceInfoRate.mouth.noseTop = toPointMirrored(shape[54], shape[55],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseTip = toPointMirrored(shape[60], shape[61],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseBottom = toPointMirrored(shape[66], shape[67],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseLeft = toPointMirrored(shape[62], shape[63],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.noseRight = toPointMirrored(shape[70], shape[71],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.upperLipTop = toPointMirrored(shape[102], shape[103],
                        previewHeight, previewWidth);
                faceInfoRate.mouth.upperLipBottom = toPointMirrored((shape[124] + shape[122]) / 2,
                        (shape[125] + shape[123]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.mouth.lowerLipTop = toPointMirrored((shape[128] + shape[130]) / 2,
                        (shape[129] + shape[131]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.mouth.lowerLipBottom = toPointMirrored(shape[114], shape[115],
                        previewHeight, previewWidth);

                faceInfoRate.mouth.mouthRightCorner = toPointMirrored(shape[108], shape[109],
                        previewHeight, previewWidth);

                faceInfoRate.mouth.mouthLeftCorner = toPointMirrored(shape[96], shape[97],
                        previewHeight, previewWidth);

                faceInfoRate.mouth.chin = toPointMirrored(shape[16], shape[17],
                        previewHeight, previewWidth);


                faceInfoRate.rightEye.innerCorner = toPointMirrored(shape[78], shape[79],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.outerCorner = toPointMirrored(shape[72], shape[73],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.upperLid = toPointMirrored(
                        (shape[76] + shape[74]) / 2,
                        (shape[77] + shape[75]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.lowerLid = toPointMirrored(
                        (shape[80] + shape[82]) / 2,
                        (shape[81] + shape[83]) / 2,
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.center = toPointMirrored(
                        (shape[76] + shape[74] + shape[80] + shape[82]) / 4,
                        (shape[77] + shape[75] + shape[81] + shape[83]) / 4,
                        previewHeight, previewWidth);

                faceInfoRate.rightEye.browCenter = toPointMirrored(shape[42], shape[43],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.browInner = toPointMirrored(shape[38], shape[39],
                        previewHeight, previewWidth);
                faceInfoRate.rightEye.browOuter = toPointMirrored(shape[34], shape[35],
                        previewHeight, previewWidth);
            }

            // tilt of the line between the two eye centres, in degrees
            if (rightEyeX - leftEyeX == 0) {
                // An exact zero x difference stores 0 instead of dividing. Float division would
                // give ±Infinity, and so ±90 degrees, or NaN if the y difference is also zero.
                faceInfoRate.noseLength = 0;
            } else {
                // The differences are in pixel scale, so the preview's aspect ratio is kept, and
                // atan limits the result to between -90 and 90 degrees. For example, a right eye
                // at (300, 210) and a left eye at (200, 200) give atan(10/100), about 5.71.
                // Mirroring one axis, as in either rear branch, negates the angle; mirroring both
                // axes or neither leaves it unchanged.
                faceInfoRate.noseLength = (float) Math.toDegrees((Math.atan((rightEyeY - leftEyeY) / (rightEyeX - leftEyeX))));
            }
            // The mouth centre averages the two normalized corners, so it carries the branch's
            // flips; corners at 0.4 and 0.6 give 0.5.
            faceInfoRate.mouthCenterY = (faceInfoRate.mouthRightY + faceInfoRate.mouthLeftY) / 2;
            faceInfoRate.mouthCenterX = (faceInfoRate.mouthRightX + faceInfoRate.mouthLeftX) / 2;
            // The list is created lazily, which is why a loop with zero iterations returns null
            // rather than an empty list.
            if (faceInfoRates == null) {
                faceInfoRates = new ArrayList<>();
            }
            faceInfoRates.add(faceInfoRate);
        }
        return faceInfoRates;
    }

    /**
     * Takes y before x, and callers pass the even shape entry first. For example, with height 480,
     * width 640, destY 120 and destX 480, the flag gives (x 0.75, y 0.25) and its absence flips
     * both to (0.25, 0.75). Each call returns a new PointF.
     */
    private static PointF toPoint(float destY, float destX, int previewHeight, int previewWidth) {
        PointF pointF = new PointF();
        if (GAdapter.IS_NEXUS_6) {
            pointF.x = destX / previewWidth;
            pointF.y = destY / previewHeight;
        } else {
            pointF.x = 1 - destX / previewWidth;
            pointF.y = 1 - destY / previewHeight;
        }
        return pointF;
    }

    /**
     * Also takes y before x. With the same example inputs, the flag gives x 0.75 and y 1 - 0.25 =
     * 0.75; without it, x is 1 - 0.75 = 0.25 and y is 0.25.
     */
    private static PointF toPointMirrored(float destY, float destX, int previewHeight, int previewWidth) {
        PointF pointF = new PointF();
        if (GAdapter.IS_NEXUS_5X) {
            pointF.x = destX / previewWidth;
            pointF.y = 1 - destY / previewHeight;
        } else {
            pointF.x = 1 - destX / previewWidth;
            pointF.y = destY / previewHeight;
        }
        return pointF;
    }
}
