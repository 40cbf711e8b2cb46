/*
 * Scales a view from sizes laid out against a fixed 720x1280 design screen. XML attributes give
 * the view's design width, height and margins; onMeasure asks getMeasureSize for a size scaled to
 * the space the parent offers, then forces that size with exact specs. The margins are only stored
 * and returned through getters for callers to apply.
 */
package us.renbenix.selfie.promote.january;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import us.renbenix.bestie.widget.OptimizeImageView;
import us.renbenix.camera360.selfie.R;

public class DesignImageView extends OptimizeImageView {
    /**
     * Reference screen for the design values; getMeasureSize compares the parent's aspect ratio
     * against 720/1280 = 0.5625.
     */
    private int mDesignScreenWidth = 720;
    private int mDesignScreenHeight = 1280;
    private int mDesignWidth;
    private int mDesignHeight;
    private int mDesignMarginLeft;
    private int mDesignMarginTop;

    public DesignImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DesignImageView, defStyleAttr, 0);
        // Only attributes actually set in XML are visited, so unset fields keep 0.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            // Cases are indices into the DesignImageView styleable array, as returned by getIndex.
            switch (attr) {
                case 0:
                    mDesignMarginLeft = a.getInt(attr, 0);
                    break;
                case 1:
                    mDesignMarginTop = a.getInt(attr, 0);
                    break;
                case 2:
                    mDesignWidth = a.getInt(attr, 720);
                    break;
                case 3:
                    mDesignHeight = a.getInt(attr, 720);
                    break;
            }
        }
        // Recycling returns the TypedArray to the framework; it must not be read afterwards.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes of the incoming specs are used; their modes are ignored.
        Size size = getMeasureSize(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY makes the superclass accept the computed size as is.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Size getMeasureSize(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Size size = new Size();

        // Example: a 360x180 design gives proportion 2, widthScale 0.5 and heightScale 180/1280 =
        // 0.140625.
        float designProportion = mDesignWidth * 1f / mDesignHeight;
        float widthScale = mDesignWidth * 1f / mDesignScreenWidth;
        float heightScale = mDesignHeight * 1f / mDesignScreenHeight;

        // Wider than the design screen: scale by height, otherwise by width
        boolean isFitHeight = (mDesignScreenWidth * 1f / mDesignScreenHeight)
                < (widthSize * 1f / heightSize);

        float width, height;

        // Continuing the example, a 1080x1920 parent has ratio 0.5625, which is not wider than the
        // design screen, so the width path gives height 1080*0.5/2 = 270 and width 540. A
        // 1920x1080 parent is wider, so height is 1080*0.140625 = 151.875 and width 303.75.
        height = isFitHeight ? heightSize * heightScale : widthSize * widthScale / designProportion;
        width = isFitHeight ? heightSize * heightScale * designProportion : widthSize * widthScale;

        // Casting truncates, so 151.875 by 303.75 becomes 151 by 303.
        size.width = (int) width;
        size.height = (int) height;

        return size;
    }

    public int getDesignMarginTop() {
        return mDesignMarginTop;
    }

    public int getDesignMarginLeft() {
        return mDesignMarginLeft;
    }

    public static class Size {
        public int height;
        public int width;
    }
}
