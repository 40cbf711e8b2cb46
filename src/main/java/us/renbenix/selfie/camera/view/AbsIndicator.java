/*
 * A custom view that paints a row of dots centred in its bounds. Subclasses supply the count and
 * both drawables, and setCurrentItem picks the index that gets the highlight and redraws.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots, centred: getCount() indicator drawables a gap apart, the current one drawn
 * with the highlight drawable.
 */
public abstract class AbsIndicator extends View {
    private int mGap;
    private int mCurrentItem;

    public AbsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getCount();

    public abstract Drawable getIndicator();

    public abstract Drawable getHighlight();

    public void setGap(int gap) {
        mGap = gap;
    }

    public void setCurrentItem(int item) {
        mCurrentItem = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable indicator = getIndicator();
        Drawable highlight = getHighlight();
        int count = getCount();
        if (indicator == null || highlight == null || count <= 0) {
            return;
        }
        // The dot width comes from the indicator's bounds, so its bounds must be set before
        // drawing; the highlight is drawn at the same offsets.
        int dot = indicator.getBounds().width();
        // Centres the row: a width of 200 with 3 dots of 20 and a gap of 10 gives (200 - 60 - 20)
        // / 2 = 60 as the first dot's left edge.
        int x = (getWidth() - count * dot - (count - 1) * mGap) / 2;
        int y = (getHeight() - indicator.getBounds().height()) / 2;
        for (int i = 0; i < count; i++) {
            Drawable d = i == mCurrentItem ? highlight : indicator;
            // save and restore keep each translate from adding to the next one.
            canvas.save();
            canvas.translate(x + i * (dot + mGap), y);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
