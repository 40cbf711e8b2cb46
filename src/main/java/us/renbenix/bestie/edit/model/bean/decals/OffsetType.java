/*
 * Maps an offset binding string to one OffsetCode bit by exact match, so "back_ground", "face" or
 * "self" give 1, 2 or 4.
 */
package us.renbenix.bestie.edit.model.bean.decals;

public class OffsetType {

    /**
     * Anything else, including null, "none" or text with extra spaces, returns NONE (0), because
     * equals is called on each constant with the argument.
     */
    public static int configToCode(String bind) {
        int offset = OffsetCode.NONE;
        if (OffsetConfig.BACKGROUND.equals(bind)) {
            offset = OffsetCode.BACKGROUND;
        } else if (OffsetConfig.FACE.equals(bind)) {
            offset = OffsetCode.FACE;
        } else if (OffsetConfig.SELF.equals(bind)) {
            offset = OffsetCode.SELF;
        }

        return offset;
    }

    private static class OffsetConfig {
        public static final String NONE = "none";
        public static final String BACKGROUND = "back_ground";
        public static final String FACE = "face";
        public static final String SELF = "self";

        private OffsetConfig() {

        }
    }

    public static class OffsetCode {
        public static final int NONE = 0x0;
        public static final int BACKGROUND = 0x1 << 0;
        public static final int FACE = 0x1 << 1;
        public static final int SELF = 0x1 << 2;
    }
}
