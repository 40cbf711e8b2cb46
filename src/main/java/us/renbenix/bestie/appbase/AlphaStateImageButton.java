/*
 * ImageButton that dims itself to 70% opacity while pressed and returns to full opacity on any
 * other drawable state change.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 按下时降低透明度的ImageButton
 */
public class AlphaStateImageButton extends ImageButton {

    public AlphaStateImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (isPressed()) {
            setAlpha(0.7f);
        } else {
            setAlpha(1.0f);
        }
    }
}
