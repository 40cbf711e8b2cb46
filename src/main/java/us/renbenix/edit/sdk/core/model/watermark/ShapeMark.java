/*
 * A watermark drawn from an SVG asset. setKey derives the asset path, loadSVG parses it with the
 * current color and alpha into a PictureDrawable, and initOriginSize copies that drawable's
 * intrinsic size into the mark. translateXY keeps mRect in step with mX, mY and the size. onDraw
 * draws the picture into mRect after scaling and rotating the canvas about the mark's mapped
 * center. The order needed is setKey, loadSVG, initOriginSize, then translateXY before drawing.
 */
package us.renbenix.edit.sdk.core.model.watermark;

import android.graphics.Canvas;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;

import java.io.InputStream;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

public class ShapeMark extends Mark{

    static final String TAG = "ShapeMark";

    private String mKey;
    private PictureDrawable mDrawable;
    private String mSvgPath;

    private String iconName;// icon name in the group

    private int subclass;// item's type in the group

    private int color = 0xFFFFFFFF;

    public ShapeMark() {
        mType = "Shape";
    }

    public void setKey(String key) {
        mKey = key;
        // Key "k1" gives "watermark/svg/k1.svg"; a later setSvgPath overrides it.
        mSvgPath = "watermark/svg/" + key + ".svg";
    }

    public String getKey() {
        return mKey;
    }

    public PictureDrawable getDrawable() {
        return mDrawable;
    }

    public String getSvgPath() {
        return mSvgPath;
    }

    public void setSvgPath(String svgPath) {
        mSvgPath = svgPath;
    }

    public boolean loadSVG(){
        InputStream is = null;
        try {
            is = getClass().getResourceAsStream("/assets/" + mSvgPath);
            SVG svg = SVGParser.getSVGFromInputStream(
                    is,
                    color, this.mAlpha);
            mDrawable = svg.createPictureDrawable();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Failed parse svg file:" + mSvgPath + "," + e.getMessage());
            // On failure mDrawable keeps its previous value, which is null if no load has
            // succeeded.
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }

    public void initOriginSize(){
        if (mDrawable != null){
            mWidth = mDrawable.getIntrinsicWidth();
            mHeight = mDrawable.getIntrinsicHeight();
        }else{
            // Without a loaded drawable the mark has no size.
            mWidth = 0;
            mHeight = 0;
        }
    }

    @Override
    public void translateXY(float dx, float dy) {
        super.translateXY(dx, dy);
        // Only translateXY refreshes mRect; setXY moves the matrix without touching it.
        mRect.left = (int) mX;
        mRect.right = (int) (mX + mWidth);
        mRect.top = (int) mY;
        mRect.bottom = (int) (mY + mHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        float [] pts = {mWidth/2, mHeight/2};
        mMatrix.mapPoints(pts);
        canvas.scale(mZoomFactor, mZoomFactor, pts[0], pts[1]);
        canvas.rotate(mAngle, pts[0], pts[1]);
        // An alpha of 0.5 becomes 127 after the int cast. A null mDrawable, left by a missing or
        // failed loadSVG, throws NullPointerException here.
        mDrawable.setAlpha((int) (mAlpha*255));
        canvas.drawPicture(mDrawable.getPicture(), mRect);
        canvas.restore();
    }

    public void setSubclass(int subclass){
        this.subclass = subclass;
    }

    public int getSubclass(){
        return subclass;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;

    }

    @Override
    public ShapeMark clone() throws CloneNotSupportedException {
        ShapeMark o = (ShapeMark)super.clone();
        // The new PictureDrawable wraps the same Picture object, and a null mDrawable throws
        // NullPointerException here.
        o.mDrawable = new PictureDrawable(mDrawable.getPicture());
        o.color = this.color;
        o.subclass = this.subclass;
        o.mKey = this.mKey;
        o.mSvgPath = this.mSvgPath;
        return o;
    }
}
