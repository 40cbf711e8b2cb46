/*
 * Sizes the home gallery grid and builds its placeholder. init must run before the other methods:
 * until then ItemHeight is 0, so measureMinGridNum throws ArithmeticException.
 */
package us.renbenix.selfie.module.newhome.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.camera360.selfie.R;

public class GalleryUtil {

    public static final int Colums = 3;
    // 间距
    public static int Padding = 0;
    // item 高度
    public static int ItemHeight = 0;
    // 占位图颜色
    public static int PlaceHolderColor = 0;

    public static void init(Context context){
        Padding = UIUtils.getUtil().dpToPixel(6);
        ItemHeight = UIUtils.getUtil().dpToPixel(104);
        PlaceHolderColor = context.getResources().getColor(R.color.gallery_placeholder);
    }

    public static Drawable getPlaceHolder() {
        // The screen width, less two Padding per column, is split into three columns. For example,
        // a 1080 px screen with Padding 18 gives (1080 - 108) / 3 = 324 px.
        int width = (UIUtils.getUtil().getScreenWidth() - Padding * 2 * 3) / Colums;
        int height = ItemHeight - Padding * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(PlaceHolderColor);
        canvas.drawRect(0, 0, width, height, paint);
        return new BitmapDrawable(bitmap);
    }

    /**
     * 一页显示多少格子
     */
    public static int measureMinGridNum(int screenHeight) {
        // The number of rows is a ceiling division. For example, a height of 1000 with ItemHeight
        // 300 gives 3 rows plus a partial one, so 4 rows and 12 cells.
        int num = screenHeight / ItemHeight;
        if ((screenHeight % ItemHeight) != 0) {
            num += 1;
        }
        return num * Colums;
    }
}
