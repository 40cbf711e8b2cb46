/*
 * Packs a scale setting into one int: a type flag (bg, face, self or grid) in the low four bits
 * and a mode flag (at_most, exactly or unspecified) in bits 8 to 10. configToCode builds the int
 * by substring search, and getType and getMode pull the two parts back out with their masks.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.text.TextUtils;

public class ScaleType {

    public static int getType(int code) {
        // The mask 0xF keeps only the type bits; for example, 514 gives 2 (FACE).
        return code & ScaleTypeCode.TYPE_MASK;
    }

    public static int getMode(int code) {
        // The mask 0x7 << 8 (0x700) keeps only the mode bits; for example, 514 gives 512
        // (EXACTLY).
        return code & ScaleModeCode.MODE_MASK;
    }

    /**
     * Example: "face_exactly" contains "face" and "exactly", so the result is 2 | 512 = 514. A
     * null or empty string returns 0.
     */
    public static int configToCode(String scale) {
        int code = ScaleTypeCode.NONE;
        if (!TextUtils.isEmpty(scale)) {
            // Matching uses contains, not equals, and the first hit wins in the order bg, face,
            // self, grid; so "self_bg" gives BG (1).
            if (scale.contains(ScaleTypeConfig.BG)) {
                code |= ScaleTypeCode.BG;
            } else if (scale.contains(ScaleTypeConfig.FACE)) {
                code |= ScaleTypeCode.FACE;
            } else if (scale.contains(ScaleTypeConfig.SELF)) {
                code |= ScaleTypeCode.SELF;
            } else if (scale.contains(ScaleTypeConfig.GRID)) {
                code |= ScaleTypeCode.GRID;
            }
            // The mode is searched for separately in the order at_most, exactly, unspecified, so
            // at most one mode bit is added, and a string with no mode word keeps mode 0.
            if (scale.contains(ScaleModeConfig.AT_MOST)) {
                code |= ScaleModeCode.AT_MOST;
            } else if (scale.contains(ScaleModeConfig.EXACTLY)) {
                code |= ScaleModeCode.EXACTLY;
            } else if (scale.contains(ScaleModeConfig.UNSPECIFIED)) {
                code |= ScaleModeCode.UNSPECIFIED;
            }
        }

        return code;
    }

    private static class ScaleTypeConfig {
        public static final String NONE = "none";
        public static final String BG = "bg";
        public static final String FACE = "face";
        public static final String GRID = "grid";
        public static final String SELF = "self";

        private ScaleTypeConfig() {

        }
    }

    public static class ScaleTypeCode {
        public static final int NONE = 0x0;
        public static final int TYPE_MASK = 0xF;

        public static final int BG = 0x1;
        public static final int FACE = 0x1 << 1;
        public static final int SELF = 0x1 << 2;
        public static final int GRID = 0x1 << 3;
    }

    private static class ScaleModeConfig {
        public static final String NONE = "none";
        public static final String AT_MOST = "at_most";
        public static final String EXACTLY = "exactly";
        public static final String UNSPECIFIED = "unspecified";

        private ScaleModeConfig() {

        }
    }

    public static class ScaleModeCode {
        public static final int NONE = 0x0;
        public static final int MODE_MASK = 0x7 << 8;

        public static final int AT_MOST = 0x1 << 8;
        public static final int EXACTLY = 0x1 << 9;
        public static final int UNSPECIFIED = 0x1 << 10;
    }
}
