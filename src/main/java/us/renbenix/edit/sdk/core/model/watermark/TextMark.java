package us.renbenix.edit.sdk.core.model.watermark;

import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Text laid out in lines (direction 0) or in columns read top to bottom, right to left
 * (direction 1). Sizes are in pixels: lineSpace is the gap between lines or columns, columnSpace
 * the gap between characters. commit() lays the text out and sets the mark's size.
 */
public class TextMark extends Mark {
    public static final int DIRECTION_HORIZONTAL = 0;
    public static final int DIRECTION_VERTICAL = 1;

    private String mFontName;
    private float mFontSize;
    private int mTextColor = Color.WHITE;
    private String mContent = "";
    private int mDirection;
    private int mLineSpace;
    private int mColumnSpace;

    public TextMark() {
        mType = "text";
    }

    public String getFontName() {
        return mFontName;
    }

    public void setFontName(String fontName) {
        mFontName = fontName;
    }

    public float getFontSize() {
        return mFontSize;
    }

    public void setFontSize(float fontSize) {
        mFontSize = fontSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int direction) {
        mDirection = direction;
    }

    public int getLineSpace() {
        return mLineSpace;
    }

    public void setLineSpace(int lineSpace) {
        mLineSpace = lineSpace;
    }

    public int getColumnSpace() {
        return mColumnSpace;
    }

    public void setColumnSpace(int columnSpace) {
        mColumnSpace = columnSpace;
    }

    /**
     * Lays the text out with the current font size and spacing; the mark's width and height
     * become those of the text.
     */
    public void commit() {
        mPaint.setTextSize(mFontSize);
        mPaint.setAntiAlias(true);
        layout(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(mMatrix);
        mPaint.setColor(mTextColor);
        mPaint.setAlpha((int) (mAlpha * 255));
        if (mShadow) {
            mPaint.setShadowLayer(mFontSize / 10f, 1f, 1f, Color.argb(128, 0, 0, 0));
        } else {
            mPaint.clearShadowLayer();
        }
        layout(canvas);
        canvas.restore();
    }

    /**
     * Walks the characters in reading order, drawing each on canvas when one is given, and sets
     * the size of the laid-out text.
     */
    private void layout(Canvas canvas) {
        String[] lines = mContent.split("\n");
        float lineExtent = 0;
        for (int i = 0; i < lines.length; i++) {
            float along = 0;
            for (int c = 0; c < lines[i].length(); c++) {
                String ch = lines[i].substring(c, c + 1);
                float advance = mDirection == DIRECTION_VERTICAL ? mFontSize : mPaint.measureText(ch);
                if (canvas != null) {
                    float across = i * (mFontSize + mLineSpace);
                    if (mDirection == DIRECTION_VERTICAL) {
                        float x = (lines.length - 1 - i) * (mFontSize + mLineSpace);
                        canvas.drawText(ch, x, along + mFontSize, mPaint);
                    } else {
                        canvas.drawText(ch, along, across + mFontSize, mPaint);
                    }
                }
                along += advance + (c < lines[i].length() - 1 ? mColumnSpace : 0);
            }
            lineExtent = Math.max(lineExtent, along);
        }
        float stacked = lines.length * mFontSize + (lines.length - 1) * mLineSpace;
        if (mDirection == DIRECTION_VERTICAL) {
            mWidth = stacked;
            mHeight = lineExtent;
        } else {
            mWidth = lineExtent;
            mHeight = stacked;
        }
    }
}
