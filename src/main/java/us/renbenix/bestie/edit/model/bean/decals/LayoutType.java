/*
 * Turns a layout string such as "align_left|center_vertical" into one int of LayoutCode bit flags.
 * LayoutParse strips the spaces and walks the string with a shared Index cursor.
 * LayoutCode.getCode reads one layout token and LayoutOperator.getOperator reads one "&" or "|",
 * and the two alternate until neither matches. The codes collected are then folded from left to
 * right into one value, each combined with the operator read just before it.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LayoutType {

    /**
     * Returns LayoutCode.NONE (0) for a null or empty string, and otherwise the folded flags from
     * LayoutParse.
     */
    public static int configToCode(String layout) {
        return LayoutParse.configToCode(layout);
    }

    /**
     * These are the text tokens LayoutCode.getCode recognises, each paired with the LayoutCode
     * constant of the same name; "none" has no branch there, so a string of "none" parses to 0.
     */
    private static class LayoutConfig {
        public static final String NONE = "none";
        public static final String ALIGN_LEFT = "align_left";
        public static final String ALIGN_TOP = "align_top";
        public static final String ALIGN_RIGHT = "align_right";
        public static final String ALIGN_BOTTOM = "align_bottom";
        public static final String CENTER_VERTICAL = "center_vertical";
        public static final String CENTER_HORIZONTAL = "center_horizontal";
        public static final String RANDOM_VERTICAL = "random_vertical";
        public static final String RANDOM_HORIZONTAL = "random_horizontal";
        public static final String IGNORE_BTN = "ignore_btn";

        private LayoutConfig() {

        }
    }

    /**
     * Each flag is a single bit from 2 up to 512, so several can be ORed into one int without
     * overlap; no flag here uses the lowest bit.
     */
    public static class LayoutCode {
        public static final int NONE = 0x0;
        public static final int ALIGN_LEFT = 0x1 << 1;
        public static final int ALIGN_TOP = 0x1 << 2;
        public static final int ALIGN_RIGHT = 0x1 << 3;
        public static final int ALIGN_BOTTOM = 0x1 << 4;
        public static final int CENTER_VERTICAL = 0x1 << 5;
        public static final int CENTER_HORIZONTAL = 0x1 << 6;
        public static final int RANDOM_VERTICAL = 0x1 << 7;
        public static final int RANDOM_HORIZONTAL = 0x1 << 8;
        public static final int IGNORE_BTN = 0x1 << 9;

        /**
         * indexOf(token, from) == from is a prefix test at the cursor: a token found only further
         * along returns a larger index and does not count. On a match the cursor moves past the
         * token; on no match the result is NONE and the cursor stays where it was. No token is a
         * prefix of another, so the order of the checks does not change the result.
         */
        static int getCode(String layout, LayoutParse.Index index) {
            int code = NONE;
            if (layout.indexOf(LayoutConfig.ALIGN_LEFT, index.index) == index.index) {
                code = ALIGN_LEFT;
                index.index += LayoutConfig.ALIGN_LEFT.length();
            } else if (layout.indexOf(LayoutConfig.ALIGN_TOP, index.index) == index.index) {
                code = ALIGN_TOP;
                index.index += LayoutConfig.ALIGN_TOP.length();
            } else if (layout.indexOf(LayoutConfig.ALIGN_RIGHT, index.index) == index.index) {
                code = ALIGN_RIGHT;
                index.index += LayoutConfig.ALIGN_RIGHT.length();
            } else if (layout.indexOf(LayoutConfig.ALIGN_BOTTOM, index.index) == index.index) {
                code = ALIGN_BOTTOM;
                index.index += LayoutConfig.ALIGN_BOTTOM.length();
            } else if (layout.indexOf(LayoutConfig.CENTER_VERTICAL, index.index) == index.index) {
                code = CENTER_VERTICAL;
                index.index += LayoutConfig.CENTER_VERTICAL.length();
            } else if (layout.indexOf(LayoutConfig.CENTER_HORIZONTAL, index.index) == index.index) {
                code = CENTER_HORIZONTAL;
                index.index += LayoutConfig.CENTER_HORIZONTAL.length();
            } else if (layout.indexOf(LayoutConfig.RANDOM_VERTICAL, index.index) == index.index) {
                code = RANDOM_VERTICAL;
                index.index += LayoutConfig.RANDOM_VERTICAL.length();
            } else if (layout.indexOf(LayoutConfig.RANDOM_HORIZONTAL, index.index) == index.index) {
                code = RANDOM_HORIZONTAL;
                index.index += LayoutConfig.RANDOM_HORIZONTAL.length();
            } else if (layout.indexOf(LayoutConfig.IGNORE_BTN, index.index) == index.index) {
                code = IGNORE_BTN;
                index.index += LayoutConfig.IGNORE_BTN.length();
            }

            return code;
        }
    }

    public static class LayoutOperator {
        public static final int NONE = 0x0;
        public static final int OR = 0x1;
        public static final int AND = 0x1 << 1;

        /**
         * "&" is checked before "|", and a match moves the cursor on by one character, the length
         * of either separator; with no match the cursor is left alone.
         */
        static int getOperator(String layout, LayoutParse.Index index) {
            int operator = NONE;
            if (layout.indexOf(LayoutParse.LAYOUT_SEPARATOR_AND, index.index) == index.index) {
                operator = AND;
                index.index += 1;
            } else if (layout.indexOf(LayoutParse.LAYOUT_SEPARATOR_OR, index.index) == index.index) {
                operator = OR;
                index.index += 1;
            }

            return operator;
        }
    }

    private static class LayoutParse {
        private static final String LAYOUT_SEPARATOR_OR = "|";
        private static final String LAYOUT_SEPARATOR_AND = "&";

        public static int configToCode(String layout) {
            int finalCode = LayoutCode.NONE;
            // TextUtils.isEmpty is true for both null and "", so either input returns 0.
            if (!TextUtils.isEmpty(layout)) {
                // Only space characters are removed, so "align_left | align_top" parses the same
                // as "align_left|align_top".
                layout = layout.replaceAll(" ", "");
                List<Integer> codes = new ArrayList<Integer>();
                List<Integer> operators = new ArrayList<Integer>();
                // The seed OR means operators[i] is the operator in front of codes[i], and the
                // first code is ORed into the starting 0.
                operators.add(LayoutOperator.OR);
                Index index = new Index();
                // Parsing stops at the first position where neither a token nor a separator
                // matches: the end of the string, or unknown text, whose remainder is ignored. For
                // example "align_left|foo" yields codes [2] and then stops at "foo".
                while (index.index != -1) {
                    //先处理代码
                    final int code = LayoutCode.getCode(layout, index);
                    if (code != LayoutCode.NONE) {
                        codes.add(code);
                    }
                    final int operator = LayoutOperator.getOperator(layout, index);
                    if (operator != LayoutOperator.NONE) {
                        operators.add(operator);
                    }
                    // Setting -1 is the only way the loop ends.
                    if (code == LayoutCode.NONE && operator == LayoutOperator.NONE) {
                        index.index = -1;
                    }
                }

                final int size = codes.size();
                // Worked example for "align_left|align_top&align_top": codes [2, 4, 4] and
                // operators [OR, OR, AND] give 0|2=2, then 2|4=6, then 6&4=4. AND keeps only those
                // bits that the running value and the code share.
                for (int i = 0; i < size; ++i) {
                    final int code = codes.get(i);
                    switch (operators.get(i)) {
                        case LayoutOperator.OR:
                            finalCode |= code;
                            break;

                        case LayoutOperator.AND:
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
         * A mutable holder, so that getCode and getOperator can both advance the one cursor that
         * the loop in configToCode checks; -1 marks the end of parsing.
         */
        private static class Index {
            public int index = 0;
        }

        private LayoutParse() {
        }
    }
}
