/*
 * Converts between Android camera values and the SDK's own parameter types. The convert overloads
 * wrap single platform objects and arrays. toPlatform turns SDK request values into camera2
 * values, and fromPlatform does the reverse for request and result values, dispatching on the
 * value's runtime type. Values of any type not handled pass through unchanged.
 */
package us.renbenix.camerasdk.core.util;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Pair;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import us.renbenix.camerasdk.core.params.PGBlackLevelPattern;
import us.renbenix.camerasdk.core.params.PGColorSpaceTransform;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.params.PGStreamConfigurationMap;

/**
 * Turns Camera1 and camera2 platform values into the SDK's own types. A null value gives null.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class PGConvert {
    private PGConvert() {
    }

    public static PGSize convert(Camera.Size size) {
        return size == null ? null : new PGSize(size.width, size.height);
    }

    public static PGSize convert(Size size) {
        return size == null ? null : new PGSize(size.getWidth(), size.getHeight());
    }

    /**
     * Converts element by element, so a null element stays null in the result.
     */
    public static PGSize[] convert(Size[] sizes) {
        if (sizes == null) {
            return null;
        }
        PGSize[] result = new PGSize[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            result[i] = convert(sizes[i]);
        }
        return result;
    }

    public static PGSizeF convert(SizeF size) {
        return size == null ? null : new PGSizeF(size.getWidth(), size.getHeight());
    }

    public static PGRational convert(Rational rational) {
        return rational == null ? null : new PGRational(rational.getNumerator(), rational.getDenominator());
    }

    public static <T extends Comparable<? super T>> PGRange<T> convert(Range<T> range) {
        return range == null ? null : new PGRange<>(range.getLower(), range.getUpper());
    }

    public static <T extends Comparable<? super T>> PGRange<T>[] convert(Range<T>[] ranges) {
        if (ranges == null) {
            return null;
        }
        // Java cannot create a generic array directly, so a raw PGRange array is created and
        // filled.
        PGRange<T>[] result = new PGRange[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            result[i] = convert(ranges[i]);
        }
        return result;
    }

    /**
     * The wrapper keeps the platform map, so its getOutputSizes answers come from camera2, not
     * from Camera1 size lists.
     */
    public static PGStreamConfigurationMap convert(StreamConfigurationMap map) {
        return map == null ? null : new PGStreamConfigurationMap(map);
    }

    public static PGColorSpaceTransform convert(ColorSpaceTransform transform) {
        if (transform == null) {
            return null;
        }
        PGRational[] elements = new PGRational[9];
        for (int i = 0; i < 9; i++) {
            // ColorSpaceTransform.getElement takes column then row, so i % 3 is the column and i /
            // 3 the row. This fills the array row by row; for example, i = 5 reads column 2, row
            // 1.
            elements[i] = convert(transform.getElement(i % 3, i / 3));
        }
        return new PGColorSpaceTransform(elements);
    }

    public static PGBlackLevelPattern convert(BlackLevelPattern pattern) {
        if (pattern == null) {
            return null;
        }
        // BlackLevelPattern.COUNT is the four channel offsets, which copyTo writes starting at
        // index 0.
        int[] offsets = new int[BlackLevelPattern.COUNT];
        pattern.copyTo(offsets, 0);
        return new PGBlackLevelPattern(offsets);
    }

    /**
     * A capture request value as camera2 takes it: ranges, sizes and metering rectangles become
     * the platform's; other values (numbers, booleans, Rect, arrays of them) are the same.
     */
    public static Object toPlatform(Object value) {
        if (value instanceof PGRange) {
            // The platform Range constructor throws on a null bound or when lower exceeds upper.
            return new Range(((PGRange) value).getLower(), ((PGRange) value).getUpper());
        } else if (value instanceof PGSize) {
            return new Size(((PGSize) value).getWidth(), ((PGSize) value).getHeight());
        } else if (value instanceof PGMeteringRectangle[]) {
            PGMeteringRectangle[] rectangles = (PGMeteringRectangle[]) value;
            MeteringRectangle[] result = new MeteringRectangle[rectangles.length];
            for (int i = 0; i < rectangles.length; i++) {
                // getRect turns origin and size back into edges, which MeteringRectangle takes
                // together with the weight.
                result[i] = new MeteringRectangle(rectangles[i].getRect(), rectangles[i].getMeteringWeight());
            }
            return result;
        }
        // Anything not matched above, null included, is returned unchanged.
        return value;
    }

    /**
     * A camera2 request or result value as the SDK's own type, the reverse of toPlatform.
     */
    public static Object fromPlatform(Object value) {
        // Single values and arrays are tested separately because a Range[] is not an instance of
        // Range.
        if (value instanceof Range) {
            return convert((Range) value);
        } else if (value instanceof Range[]) {
            return convert((Range[]) value);
        } else if (value instanceof Size) {
            return convert((Size) value);
        } else if (value instanceof Rational) {
            return convert((Rational) value);
        } else if (value instanceof Rational[]) {
            Rational[] rationals = (Rational[]) value;
            PGRational[] result = new PGRational[rationals.length];
            for (int i = 0; i < rationals.length; i++) {
                result[i] = convert(rationals[i]);
            }
            return result;
        } else if (value instanceof ColorSpaceTransform) {
            return convert((ColorSpaceTransform) value);
        } else if (value instanceof MeteringRectangle[]) {
            MeteringRectangle[] rectangles = (MeteringRectangle[]) value;
            PGMeteringRectangle[] result = new PGMeteringRectangle[rectangles.length];
            for (int i = 0; i < rectangles.length; i++) {
                result[i] = new PGMeteringRectangle(rectangles[i].getRect(), rectangles[i].getMeteringWeight());
            }
            return result;
        } else if (value instanceof Pair) {
            // The pair's members are copied as they are, without converting them.
            return new PGPair<>(((Pair) value).first, ((Pair) value).second);
        } else if (value instanceof Pair[]) {
            Pair[] pairs = (Pair[]) value;
            PGPair[] result = new PGPair[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                result[i] = new PGPair<>(pairs[i].first, pairs[i].second);
            }
            return result;
        }
        // Numbers, primitive arrays, Rect and null fall through unchanged.
        return value;
    }
}
