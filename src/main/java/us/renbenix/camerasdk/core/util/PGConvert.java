package us.renbenix.camerasdk.core.util;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import us.renbenix.camerasdk.core.params.PGBlackLevelPattern;
import us.renbenix.camerasdk.core.params.PGColorSpaceTransform;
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
        PGRange<T>[] result = new PGRange[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            result[i] = convert(ranges[i]);
        }
        return result;
    }

    public static PGStreamConfigurationMap convert(StreamConfigurationMap map) {
        return map == null ? null : new PGStreamConfigurationMap(map);
    }

    public static PGColorSpaceTransform convert(ColorSpaceTransform transform) {
        if (transform == null) {
            return null;
        }
        PGRational[] elements = new PGRational[9];
        for (int i = 0; i < 9; i++) {
            elements[i] = convert(transform.getElement(i % 3, i / 3));
        }
        return new PGColorSpaceTransform(elements);
    }

    public static PGBlackLevelPattern convert(BlackLevelPattern pattern) {
        if (pattern == null) {
            return null;
        }
        int[] offsets = new int[BlackLevelPattern.COUNT];
        pattern.copyTo(offsets, 0);
        return new PGBlackLevelPattern(offsets);
    }
}
