/*
 * Turns grid layout expressions such as "grid_0_0|grid_1_1" into a bitmask of cell codes, and maps
 * a single cell code back to its column and row index. LayoutParse strips spaces, then walks the
 * string with a shared Index cursor. At each step it asks GridCode for a cell name and
 * GridOperator for an & or | at the cursor, and each advances the cursor on a match. The collected
 * codes are then folded left to right with their operators into one int.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GridType {
    //获取列
    public static int getColumn(int type){
        switch (type){
            case GridCode.GRID_0_0: //2
            case GridCode.GRID_0_1: //4
            case GridCode.GRID_0_2: //8
                return 0;

            case GridCode.GRID_1_0: //16
            case GridCode.GRID_1_1: //32
            case GridCode.GRID_1_2: //64
                return 1;

            case GridCode.GRID_2_0: //128
            case GridCode.GRID_2_1: //256
            case GridCode.GRID_2_2: //512
                return 2;
        }

        return 0;
    }

    //获取行
    public static int getRow(int type){
        // Reads the second number in the cell name, where getColumn reads the first; unmatched
        // input again yields 0.
        switch (type){
            case GridCode.GRID_0_0:
            case GridCode.GRID_1_0:
            case GridCode.GRID_2_0:
                return 0;

            case GridCode.GRID_0_1:
            case GridCode.GRID_1_1:
            case GridCode.GRID_2_1:
                return 1;

            case GridCode.GRID_0_2:
            case GridCode.GRID_1_2:
            case GridCode.GRID_2_2:
                return 2;
        }

        return 0;
    }

    public static int configToCode(String config){
        return LayoutParse.configToCode(config);
    }

    public static class GridCode {
        /**
         * Each cell owns one bit from 1<<1 to 1<<9, so cells can be OR-ed into one mask without
         * overlap.
         */
        public static final int NONE = 0;
        public static final int GRID_0_0 = 1 << 1;
        public static final int GRID_0_1 = 1 << 2;
        public static final int GRID_0_2 = 1 << 3;
        public static final int GRID_1_0 = 1 << 4;
        public static final int GRID_1_1 = 1 << 5;
        public static final int GRID_1_2 = 1 << 6;
        public static final int GRID_2_0 = 1 << 7;
        public static final int GRID_2_1 = 1 << 8;
        public static final int GRID_2_2 = 1 << 9;

        static int getCode(String transfer, LayoutParse.Index index){
            int code = NONE;
            // An indexOf result equal to the cursor means the name starts exactly at the cursor.
            // On a match the cursor moves past the name; otherwise NONE is returned and the cursor
            // stays where it was.
            if(transfer.indexOf(GridConfig.GRID_0_0, index.index) == index.index){
                code = GRID_0_0;
                index.index += GridConfig.GRID_0_0.length();
            }else if(transfer.indexOf(GridConfig.GRID_0_1, index.index) == index.index){
                code = GRID_0_1;
                index.index += GridConfig.GRID_0_1.length();
            }else if(transfer.indexOf(GridConfig.GRID_0_2, index.index) == index.index){
                code = GRID_0_2;
                index.index += GridConfig.GRID_0_2.length();
            }else if(transfer.indexOf(GridConfig.GRID_1_0, index.index) == index.index){
                code = GRID_1_0;
                index.index += GridConfig.GRID_1_0.length();
            }else if(transfer.indexOf(GridConfig.GRID_1_1, index.index) == index.index){
                code = GRID_1_1;
                index.index += GridConfig.GRID_1_1.length();
            }else if(transfer.indexOf(GridConfig.GRID_1_2, index.index) == index.index){
                code = GRID_1_2;
                index.index += GridConfig.GRID_1_2.length();
            }else if(transfer.indexOf(GridConfig.GRID_2_0, index.index) == index.index){
                code = GRID_2_0;
                index.index += GridConfig.GRID_2_0.length();
            }else if(transfer.indexOf(GridConfig.GRID_2_1, index.index) == index.index){
                code = GRID_2_1;
                index.index += GridConfig.GRID_2_1.length();
            }else if(transfer.indexOf(GridConfig.GRID_2_2, index.index) == index.index){
                code = GRID_2_2;
                index.index += GridConfig.GRID_2_2.length();
            }else{
                code = NONE;
            }
            return code;
        }
    }

    static class GridConfig {
        public static final String NONE = "none";
        public static final String GRID_0_0 = "grid_0_0";
        public static final String GRID_0_1 = "grid_0_1";
        public static final String GRID_0_2 = "grid_0_2";
        public static final String GRID_1_0 = "grid_1_0";
        public static final String GRID_1_1 = "grid_1_1";
        public static final String GRID_1_2 = "grid_1_2";
        public static final String GRID_2_0 = "grid_2_0";
        public static final String GRID_2_1 = "grid_2_1";
        public static final String GRID_2_2 = "grid_2_2";

        private GridConfig(){}
    }

    public static class GridOperator {
        public static final int NONE = 0;
        public static final int AND = 2;
        public static final int OR = 1;

        /**
         * 将当前字符串转换成OPT
         * @param transfer 字符串
         * @param index 当前index
         * @return 返回转换到的OPT码; 如果非opt, 返回0, index不变
         */
         static int getOperator(String transfer, LayoutParse.Index index) {
            int opt = NONE;
            // The same starts-at-cursor test as GridCode.getCode, for a single character,
            // advancing the cursor by one on a match.
            if(transfer.indexOf("&", index.index) == index.index){
                opt = AND;
                index.index ++;
            }else if(transfer.indexOf("|",index.index) == index.index){
                opt = OR;
                index.index ++;
            }else{
                opt = NONE;
            }

            return opt;
        }
    }

    static class LayoutParse {
        private LayoutParse(){}

        public static int configToCode(String config) {
            // A null or empty config gives 0, the empty mask.
            if(TextUtils.isEmpty(config)) return 0;

            String _config = config.replaceAll(" ", "");
            List<Integer> list = new ArrayList<Integer>();
            List<Integer> opts = new ArrayList<Integer>();
            // Seeding the list with OR pairs the first code with OR against the starting value 0,
            // so the first cell always enters the result; each later code pairs with the operator
            // that came before it.
            opts.add(GridOperator.OR);

            Index index = new Index();
            // Stops when neither a cell name nor an operator is found at the cursor. This happens
            // at the end of the string and also at any unrecognized text, leaving the rest unread.
            while(index.index != -1){
                int code = GridCode.getCode(_config, index);
                if(code != GridCode.NONE) list.add(code);

                int opt = GridOperator.getOperator(_config, index);
                if(opt != GridOperator.NONE) opts.add(opt);

                //无代码, 无操作符, 结束
                if(code == 0 && opt == 0) index.index = -1;
            }

            int retCode = 0;
            int len = list.size();
            for(int i = 0; i < len; i++){
                int code = list.get(i);
                int opt = opts.get(i);

                // Folding runs strictly left to right with no precedence. Every code is a distinct
                // single bit, so AND of two different cells is 0: "grid_0_0|grid_1_1" gives 2|32 =
                // 34, while "grid_0_0&grid_1_1" gives 2&32 = 0.
                switch (opt){
                    case GridOperator.OR : retCode |= code; break;
                    case GridOperator.AND: retCode &= code; break;
                }
            }

            return retCode;
        }

        /**
         * Mutable cursor object, so getCode and getOperator can advance the position the caller
         * sees, which an int parameter could not do.
         */
        static class Index {
            public int index = 0;
        }
    }
}
