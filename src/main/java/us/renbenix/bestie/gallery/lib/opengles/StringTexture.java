/*
 * Renders one or more runs of text, each with its own paint, side by side into a single bitmap
 * sized to fit them. StringArray collects the runs and compares them by text, size and colour.
 * newInstance measures every run, then draws each on a shared baseline.
 */
package us.renbenix.bestie.gallery.lib.opengles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;

/**
 * A line of text drawn into a bitmap of its own size.
 */
public class StringTexture extends Texture {

    private StringTexture(Bitmap bitmap) {
        super(bitmap);
    }

    /** Runs of text, each in its own size and colour, set side by side on one line. */
    public static class StringArray {
        private final ArrayList<String> mTexts = new ArrayList<String>();
        private final ArrayList<TextPaint> mPaints = new ArrayList<TextPaint>();

        public void add(String text, int textSize, int color) {
            mTexts.add(text == null ? "" : text);
            mPaints.add(getPaintNoShadow(textSize, color));
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof StringArray)) {
                return false;
            }
            StringArray other = (StringArray) o;
            // Every run adds a text and a paint together, so equal text lists mean equal paint
            // counts and the loop below stays inside the other's list.
            if (!mTexts.equals(other.mTexts)) {
                return false;
            }
            for (int i = 0; i < mPaints.size(); i++) {
                TextPaint a = mPaints.get(i);
                TextPaint b = other.mPaints.get(i);
                if (a.getTextSize() != b.getTextSize() || a.getColor() != b.getColor()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes texts only; arrays that are equal have equal texts, so this agrees with
            // equals.
            return mTexts.hashCode();
        }
    }

    public static TextPaint getPaintNoShadow(int textSize, int color) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }

    public static StringTexture newInstance(String text, TextPaint paint) {
        StringArray array = new StringArray();
        // Takes the caller's paint as it is, unlike add, which builds one without shadow.
        array.mTexts.add(text == null ? "" : text);
        array.mPaints.add(paint);
        return newInstance(array);
    }

    public static StringTexture newInstance(StringArray text) {
        float width = 0;
        float ascent = 0;
        float descent = 0;
        for (int i = 0; i < text.mTexts.size(); i++) {
            Paint.FontMetrics metrics = text.mPaints.get(i).getFontMetrics();
            width += text.mPaints.get(i).measureText(text.mTexts.get(i));
            // Ascent is negative above the baseline, so the minimum is the tallest run's top and
            // the maximum descent is the lowest bottom.
            ascent = Math.min(ascent, metrics.ascent);
            descent = Math.max(descent, metrics.descent);
        }
        // Empty text still gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(width)),
                Math.max(1, (int) Math.ceil(descent - ascent)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float x = 0;
        for (int i = 0; i < text.mTexts.size(); i++) {
            // The baseline sits at -ascent: with ascent -20 and descent 5 the bitmap is 25 high
            // and the text is drawn at y 20.
            canvas.drawText(text.mTexts.get(i), x, -ascent, text.mPaints.get(i));
            x += text.mPaints.get(i).measureText(text.mTexts.get(i));
        }
        return new StringTexture(bitmap);
    }
}
