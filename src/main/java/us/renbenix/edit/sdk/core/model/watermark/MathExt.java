package us.renbenix.edit.sdk.core.model.watermark;

/**
 * Plane geometry for dragging and turning marks.
 */
public class MathExt {

    /**
     * The direction from (x1, y1) to (x2, y2) in degrees, from -180 to 180, counted from the
     * positive x axis towards positive y.
     */
    public static float calculate_degree(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public static float calculate_distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
