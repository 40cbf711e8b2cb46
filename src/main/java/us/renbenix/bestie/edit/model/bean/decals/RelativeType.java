/*
 * Turns a face-anchor string such as "left_eye|right_eye" into one int of RelativeCode bit flags.
 * RelativeParse strips the spaces and walks the string with a shared Index cursor.
 * RelativeCode.getCode reads one anchor token and RelativeOperator.getOperator reads one "&" or
 * "|", and the two alternate until neither matches. The codes collected are then folded from left
 * to right into one value, each combined with the operator read just before it. Parsing stops
 * without error at unknown text, so a string with a bad token yields only the flags read before
 * that token.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RelativeType {

    /**
     * Returns RelativeCode.NONE (0) for a null or empty string, and otherwise the folded flags
     * from RelativeParse.
     */
    public static int configToCode(String center) {
        return RelativeParse.configToCode(center);
    }

    /**
     * These are the anchor tokens that RelativeCode.getCode recognises, each paired with the
     * RelativeCode constant of the same name. "none" has no branch there, so it parses to 0 and
     * stops the parse.
     */
    private static class RelativeConfig {
        public static final String NONE = "none";
        public static final String FACE_LEFT_TOP = "face_left_top";
        public static final String FACE_LEFT_BOTTOM = "face_left_bottom";
        public static final String FACE_RIGHT_TOP = "face_right_top";
        public static final String FACE_RIGHT_BOTTOM = "face_right_bottom";
        public static final String HEAD_CENTER = "head_center";
        public static final String HEAD_TOP = "head_top";
        public static final String HEAD_BOTTOM = "head_bottom";
        public static final String LEFT_EYE = "left_eye";
        public static final String RIGHT_EYE = "right_eye";
        public static final String LEFT_RIGHT_EYE = "left_right_eye";
        public static final String NOSE_CENTER = "nose_center";
        public static final String NOSE_TOP = "nose_top";
        public static final String NOSE_BOTTOM = "nose_bottom";
        public static final String LEFT_CHEEK = "left_cheek";
        public static final String RIGHT_CHEEK = "right_cheek";
        public static final String MOUTH_CENTER = "mouth_center";
        public static final String MOUTH_LEFT = "mouth_left";
        public static final String MOUTH_RIGHT = "mouth_right";
        public static final String CONTOUR_CHIN = "contour_chin";

        private RelativeConfig() {

        }
    }

    /**
     * Each anchor is a single bit, from 1 (FACE_LEFT_TOP) up to 1<<18 (CONTOUR_CHIN), so any set
     * of anchors fits in one int without overlap. For example, LEFT_EYE is 128 and RIGHT_EYE is
     * 256, so both together are 384.
     */
    public static class RelativeCode {
        public static final int NONE = 0x0;
        public static final int FACE_LEFT_TOP = 0x1;
        public static final int FACE_LEFT_BOTTOM = 0x1 << 1;
        public static final int FACE_RIGHT_TOP = 0x1 << 2;
        public static final int FACE_RIGHT_BOTTOM = 0x1 << 3;
        public static final int HEAD_CENTER = 0x1 << 4;
        public static final int HEAD_TOP = 0x1 << 5;
        public static final int HEAD_BOTTOM = 0x1 << 6;
        public static final int LEFT_EYE = 0x1 << 7;
        public static final int RIGHT_EYE = 0x1 << 8;
        public static final int LEFT_RIGHT_EYE = 0x1 << 9;
        public static final int NOSE_CENTER = 0x1 << 10;
        public static final int NOSE_TOP = 0x1 << 11;
        public static final int NOSE_BOTTOM = 0x1 << 12;
        public static final int LEFT_CHEEK = 0x1 << 13;
        public static final int RIGHT_CHEEK = 0x1 << 14;
        public static final int MOUTH_CENTER = 0x1 << 15;
        public static final int MOUTH_LEFT = 0x1 << 16;
        public static final int MOUTH_RIGHT = 0x1 << 17;
        public static final int CONTOUR_CHIN = 0x1 << 18;

        /**
         * indexOf(token, from) == from checks that the token starts exactly at the cursor; a token
         * that appears only later returns a larger index and is not taken. On a match the cursor
         * moves past the token. Otherwise NONE is returned and the cursor is unchanged, which lets
         * getOperator try the same position next. No token is a prefix of another ("left_eye" and
         * "left_right_eye" differ at their sixth character), so the order of the branches does not
         * change which one matches.
         */
        static int getCode(String center, RelativeParse.Index index) {
            int code = NONE;
            if (center.indexOf(RelativeConfig.FACE_LEFT_TOP, index.index) == index.index) {
                code = FACE_LEFT_TOP;
                index.index += RelativeConfig.FACE_LEFT_TOP.length();
            } else if (center.indexOf(RelativeConfig.FACE_LEFT_BOTTOM, index.index) == index.index) {
                code = FACE_LEFT_BOTTOM;
                index.index += RelativeConfig.FACE_LEFT_BOTTOM.length();
            } else if (center.indexOf(RelativeConfig.FACE_RIGHT_TOP, index.index) == index.index) {
                code = FACE_RIGHT_TOP;
                index.index += RelativeConfig.FACE_RIGHT_TOP.length();
            } else if (center.indexOf(RelativeConfig.FACE_RIGHT_BOTTOM, index.index) == index.index) {
                code = FACE_RIGHT_BOTTOM;
                index.index += RelativeConfig.FACE_RIGHT_BOTTOM.length();
            } else if (center.indexOf(RelativeConfig.HEAD_CENTER, index.index) == index.index) {
                code = HEAD_CENTER;
                index.index += RelativeConfig.HEAD_CENTER.length();
            } else if (center.indexOf(RelativeConfig.HEAD_TOP, index.index) == index.index) {
                code = HEAD_TOP;
                index.index += RelativeConfig.HEAD_TOP.length();
            } else if (center.indexOf(RelativeConfig.HEAD_BOTTOM, index.index) == index.index) {
                code = HEAD_BOTTOM;
                index.index += RelativeConfig.HEAD_BOTTOM.length();
            } else if (center.indexOf(RelativeConfig.LEFT_EYE, index.index) == index.index) {
                code = LEFT_EYE;
                index.index += RelativeConfig.LEFT_EYE.length();
            } else if (center.indexOf(RelativeConfig.RIGHT_EYE, index.index) == index.index) {
                code = RIGHT_EYE;
                index.index += RelativeConfig.RIGHT_EYE.length();
            } else if (center.indexOf(RelativeConfig.LEFT_RIGHT_EYE, index.index) == index.index) {
                code = LEFT_RIGHT_EYE;
                index.index += RelativeConfig.LEFT_RIGHT_EYE.length();
            } else if (center.indexOf(RelativeConfig.NOSE_CENTER, index.index) == index.index) {
                code = NOSE_CENTER;
                index.index += RelativeConfig.NOSE_CENTER.length();
            } else if (center.indexOf(RelativeConfig.NOSE_TOP, index.index) == index.index) {
                code = NOSE_TOP;
                index.index += RelativeConfig.NOSE_TOP.length();
            } else if (center.indexOf(RelativeConfig.NOSE_BOTTOM, index.index) == index.index) {
                code = NOSE_BOTTOM;
                index.index += RelativeConfig.NOSE_BOTTOM.length();
            } else if (center.indexOf(RelativeConfig.LEFT_CHEEK, index.index) == index.index) {
                code = LEFT_CHEEK;
                index.index += RelativeConfig.LEFT_CHEEK.length();
            } else if (center.indexOf(RelativeConfig.RIGHT_CHEEK, index.index) == index.index) {
                code = RIGHT_CHEEK;
                index.index += RelativeConfig.RIGHT_CHEEK.length();
            } else if (center.indexOf(RelativeConfig.MOUTH_CENTER, index.index) == index.index) {
                code = MOUTH_CENTER;
                index.index += RelativeConfig.MOUTH_CENTER.length();
            } else if (center.indexOf(RelativeConfig.MOUTH_LEFT, index.index) == index.index) {
                code = MOUTH_LEFT;
                index.index += RelativeConfig.MOUTH_LEFT.length();
            } else if (center.indexOf(RelativeConfig.MOUTH_RIGHT, index.index) == index.index) {
                code = MOUTH_RIGHT;
                index.index += RelativeConfig.MOUTH_RIGHT.length();
            } else if (center.indexOf(RelativeConfig.CONTOUR_CHIN, index.index) == index.index) {
                code = CONTOUR_CHIN;
                index.index += RelativeConfig.CONTOUR_CHIN.length();
            }

            return code;
        }
    }

    public static class RelativeOperator {
        public static final int NONE = 0x0;
        public static final int OR = 0x1;
        public static final int AND = 0x1 << 1;

        /**
         * "&" is tried before "|", and either one moves the cursor on by one character; with no
         * separator at the cursor it returns NONE and does not move it.
         */
        static int getOperator(String center, RelativeParse.Index index) {
            int operator = NONE;
            if (center.indexOf(RelativeParse.CENTER_SEPARATOR_AND, index.index) == index.index) {
                operator = AND;
                index.index += 1;
            } else if (center.indexOf(RelativeParse.CENTER_SEPARATOR_OR, index.index) == index.index) {
                operator = OR;
                index.index += 1;
            }

            return operator;
        }
    }

    private static class RelativeParse {
        private static final String CENTER_SEPARATOR_OR = "|";
        private static final String CENTER_SEPARATOR_AND = "&";

        public static int configToCode(String center) {
            int finalCode = RelativeCode.NONE;
            // TextUtils.isEmpty covers both null and "", so either returns 0 at once.
            if (!TextUtils.isEmpty(center)) {
                // Only spaces are stripped, so "left_eye | right_eye" becomes
                // "left_eye|right_eye"; other whitespace stays and would stop the parse.
                center = center.replaceAll(" ", "");
                List<Integer> codes = new ArrayList<Integer>();
                List<Integer> operators = new ArrayList<Integer>();
                // Seeding with OR lines operators[i] up as the operator before codes[i], so the
                // first anchor is ORed into the starting 0.
                operators.add(RelativeOperator.OR);
                Index index = new Index();
                // Each pass reads at most one anchor and then at most one separator. Example:
                // "left_eye|right_eye" gives 128 on the first pass (cursor 0 to 8) and then "|"
                // (cursor 9), and on the second pass 256 (cursor 18). On the third pass nothing
                // matches at the end of the string, so the loop ends.
                while (index.index != -1) {
                    //先处理代码
                    final int code = RelativeCode.getCode(center, index);
                    // An unmatched position adds no code but may still add an operator, so
                    // "|left_eye" gives operators [OR, OR] and codes [128].
                    if (code != RelativeCode.NONE) {
                        codes.add(code);
                    }
                    final int operator = RelativeOperator.getOperator(center, index);
                    if (operator != RelativeOperator.NONE) {
                        operators.add(operator);
                    }
                    // This is the only exit: the sentinel is set once a pass reads neither an
                    // anchor nor a separator.
                    if (code == RelativeCode.NONE && operator == RelativeOperator.NONE) {
                        index.index = -1;
                    }
                }

                final int size = codes.size();
                // The fold walks codes and applies operators.get(i) to each one. For
                // "head_top|head_bottom&head_bottom", codes [32, 64, 64] with operators [OR, OR,
                // AND] give 0|32=32, then 32|64=96, then 96&64=64. AND keeps only the bits that
                // the running value shares with that code.
                for (int i = 0; i < size; ++i) {
                    final int code = codes.get(i);
                    switch (operators.get(i)) {
                        case RelativeOperator.OR:
                            finalCode |= code;
                            break;

                        case RelativeOperator.AND:
                            finalCode &= code;
                            break;

                        default:
                            break;
                    }
                }
            }

            return finalCode;
        }

        /**
         * A mutable holder, so that the code and operator readers advance one shared position; -1
         * tells the loop to stop.
         */
        private static class Index {
            public int index = 0;
        }

        private RelativeParse() {
        }
    }
}
