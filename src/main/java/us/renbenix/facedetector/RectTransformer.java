/*
 * Maps a rectangle given as 0 to 1 ratios to pixel coordinates in a width by height area, choosing
 * the mapping by rotation and mirroring. 90 flips both axes, 270 only scales, and 0 and 180 swap x
 * and y. The mirrored 0 case matches the unmirrored 180 case, and the unmirrored 0 case matches
 * the mirrored 180 case.
 */
package us.renbenix.facedetector;

import android.graphics.RectF;

/**
 * 不同预览模式下的坐标转换
 */

public class RectTransformer {

    // 正常左上角是0,0点。
    public RectF transformRect(int width, int height, RectF rect, int mode, int rotate, boolean needMirror) {
        float rectL = rect.left;
        float rectR = rect.right;
        float rectT = rect.top;
        float rectB = rect.bottom;

        RectF result = new RectF();

        switch (rotate) {
            case 90:
                // Flips both axes and uses the opposite edge, so left stays below right: with
                // width 1000, left 0.2 and right 0.4 give left 600 and right 800.
                result.left = width - rectR * width;
                result.top = height - rectB * height;
                result.right = width - rectL * width;
                result.bottom = height - rectT * height;
                break;

            case 180:
                if (needMirror) {
                    // The axes are swapped: the top ratio scaled by width gives left, and the left
                    // ratio scaled by height gives top.
                    result.left = rectT * width;
                    result.top = rectL * height;
                    result.right = rectB * width;
                    result.bottom = rectR * height;
                } else {
                    result.left = width - rectB * width;
                    result.top = height - rectR * height;
                    result.right = width - rectT * width;
                    result.bottom = height - rectL * height;
                }
                break;

            case 270:
                // Scales each edge directly, with no swap or flip.
                result.left = rectL * width;
                result.top = rectT * height;
                result.right = rectR * width;
                result.bottom = rectB * height;
                break;

            case 0:
                if (needMirror) {
                    // Swaps the axes and flips both, the same as 180 without mirroring.
                    result.left = width - rectB * width;
                    result.top = height - rectR * height;
                    result.right = width - rectT * width;
                    result.bottom = height - rectL * height;
                } else {
                    result.left = rectT * width;
                    result.top = rectL * height;
                    result.right = rectB * width;
                    result.bottom = rectR * height;
                }
                break;
            default:
                break;
        }
        return result;
    }
}
