/*
 * Draws a block of text from a StringTexture inside dp-based padding over a filled background,
 * with an optional resource icon on its left or right. setText builds the text texture and
 * recycles the previous one, and setIconLeft/setIconRight choose the side and load the icon
 * texture. render centres both vertically in the padded area. setText must run before the first
 * render, because render reads the text texture without a null check. getWidth and getHeight fall
 * back to the constructor sizes, or to the wrapped height, while the base view reports zero or
 * less.
 */
package us.renbenix.bestie.gallery.lib.surpport;

import android.content.Context;
import android.graphics.Color;

import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.ResourceTexture;
import us.renbenix.bestie.gallery.lib.opengles.StringTexture;
import us.renbenix.bestie.gallery.lib.opengles.StringTexture.StringArray;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;
import us.renbenix.bestie.gallery.lib.views.GLBaseView;

public class GLTextView extends GLBaseView {
    protected Context mContext;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;
    private ResourceTexture mIcon;
    private StringTexture mTextTexture;
    private StringArray mText;
    private int DEF_TEXT_SIZE;
    private int DEF_TEXT_COLOR = Color.BLACK;
    private int mIconPadding;
    /**
     * Which side render puts the icon on; any value other than ICON_TYPE_LEFT is drawn as right.
     */
    private int mIconType = ICON_TYPE_LEFT;
    protected static final int ICON_TYPE_LEFT = 1;
    protected static final int ICON_TYPE_RIGHT = 2;
    private int mBackGroundColor;

    public GLTextView(Context context,int measuredWidth,int measuredHeight) {
        mContext = context;
        mMeasuredWidth = measuredWidth;
        mMeasuredHeight = measuredHeight;
        // Defaults are converted from dp once here: text size 16 dp, icon gap 11 dp and padding 10
        // dp on all four sides.
        DEF_TEXT_SIZE = PGAlbumUtils.dpToPixel(mContext,16);
        mIconPadding = PGAlbumUtils.dpToPixel(context,11);
        setPadding(10);
    }

    public void setBackGroundColor(int backGroundColor){
        mBackGroundColor = backGroundColor;
    }

    public void setTextAndHeightWrap(String text){
        setText(text);
        if(mTextTexture != null){
            // The height wraps the text texture plus top and bottom padding; the width keeps its
            // measured value.
            mMeasuredHeight =mTextTexture.getHeight()+
                    mPaddingTop+mPaddingBottom;
        }
    }

    public void setTextAndHeightWrap(StringArray text){
        setText(text);
        if(mTextTexture != null){
            mMeasuredHeight =mTextTexture.getHeight()+
                    mPaddingTop+mPaddingBottom;
        }
    }

    public void setText(String text){
        StringArray stringArray = new StringArray();
        stringArray.add(text,DEF_TEXT_SIZE,DEF_TEXT_COLOR);
        setText(stringArray);
    }


    public void setText(StringArray text) {
        // Equal text skips rebuilding the texture; two nulls also count as equal, so no texture is
        // created.
        boolean equals = (mText == null && text == null) || (mText != null && mText.equals(text));
        if (!equals) {
            StringTexture old = mTextTexture;
            mTextTexture = StringTexture.newInstance(text);
            mText = text;
            // The old texture is recycled only after the new one is stored, so the field never
            // holds a recycled texture.
            if (old != null) {
                old.recycle();
            }
        }
    }

    public void setIconLeft(int icon){
        mIconType = ICON_TYPE_LEFT;
        setIcon(icon);
    }

    public void setIconRight(int icon){
        mIconType = ICON_TYPE_RIGHT;
        setIcon(icon);
    }

    private void setIcon(int icon) {
        ResourceTexture old = mIcon;
        mIcon = new ResourceTexture(mContext, icon);
        if (old != null) {
            old.recycle();
        }
    }

    public void setIconPadding(int padding){
        // Unlike setPadding, this value is used as pixels and is not converted from dp.
        mIconPadding = padding;
    }

    public void setPadding(int left,int right, int top, int bottom){
        mPaddingLeft = PGAlbumUtils.dpToPixel(mContext,left);
        mPaddingRight = PGAlbumUtils.dpToPixel(mContext,right);
        mPaddingTop = PGAlbumUtils.dpToPixel(mContext,top);
        mPaddingBottom = PGAlbumUtils.dpToPixel(mContext,bottom);
    }

    public void setPadding(int mPadding){
        setPadding(mPadding,mPadding,mPadding,mPadding);
    }

    @Override
    public int getHeight() {
        return super.getHeight() <= 0 ? mMeasuredHeight : super.getHeight();
    }

    @Override
    public int getWidth() {
        return super.getWidth() <= 0 ? mMeasuredWidth : super.getWidth();
    }

    @Override
    public void render(GLESCanvas canvas) {
        // Both icon and text are centred in the height left after vertical padding, e.g. a height
        // of 60 with 10 top and 10 bottom leaves 40, so a text 20 high gets offset 10.
        int mViewHeight = getHeight()-mPaddingBottom-mPaddingTop;
        canvas.save();
        // The fill starts half a width left of the view and spans two widths, covering -0.5 to 1.5
        // view widths, and is drawn before the padding translation.
        canvas.fillRect(getWidth() * -0.5f, 0, getWidth()*2f, getHeight(), mBackGroundColor);
        // Offsets below are relative to the padded top-left corner; save and restore keep this
        // translation from reaching later drawing.
        canvas.translate(mPaddingLeft, mPaddingTop);
        int mTextOffSetX = 0;
        int mTextOffSetY = (mViewHeight - mTextTexture.getHeight()) / 2;
        if (mIcon != null) {
            int mIconOffSetX = 0;
            int mIconOffSetY = (mViewHeight - mIcon.getHeight()) / 2;
            if(mIconType == ICON_TYPE_LEFT){
                mIconOffSetX = 0;
                // A left icon pushes the text right by the icon width plus the gap, e.g. 48 + 11 =
                // 59.
                mTextOffSetX = mIcon.getWidth()+mIconPadding;
            }else{
                // A right icon sits after the text width plus the gap, while the text stays at x
                // 0.
                mIconOffSetX = mTextTexture.getWidth()+mIconPadding;
                mTextOffSetX = 0;
            }
            mIcon.draw(canvas, mIconOffSetX, mIconOffSetY);
        }
        mTextTexture.draw(canvas, mTextOffSetX, mTextOffSetY);
        canvas.restore();
    }
}
