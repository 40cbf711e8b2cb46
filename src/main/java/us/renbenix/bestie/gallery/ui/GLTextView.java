/*
 * Draws one row on a GL canvas: a filled background, an optional left icon that can spin, a text
 * label, and an optional right icon with a pressed image. Setters swap textures, recycle the ones
 * they replace, and set FLAG_INVALIDATE in mFlag. needRender reports that flag or an active
 * rotation, and render clears the flag after drawing. onLayout builds the icon hit rectangles.
 * onTouch uses them to switch the right icon between its normal and pressed textures, and the
 * gesture detector turns a single tap inside a rectangle into the matching click listener call
 * with a null view. render reads the text texture without a check, so setText must run first.
 */
package us.renbenix.bestie.gallery.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import us.renbenix.bestie.gallery.lib.animations.AnimationTime;
import us.renbenix.bestie.gallery.lib.animations.FloatAnim;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.ResourceTexture;
import us.renbenix.bestie.gallery.lib.opengles.StringTexture;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;
import us.renbenix.bestie.gallery.lib.views.GLBaseView;
import us.renbenix.bestie.utils.Util;
import us.renbenix.common.log.AppLog;

/**
 * 可带图标，带文字的元素
 */
public class GLTextView extends GLBaseView {

    private static final String TAG = "GLTextView";
    /**
     * Default label size and colour used for every text texture that setText creates.
     */
    private static final int DEF_TEXT_SIZE = Util.dpToPixel(15.0f);
    private static final int DEF_TEXT_COLOR = 0xff888888;
    /**
     * Bit in mFlag meaning the view needs redrawing; setters and touch handling set it, and the
     * end of render clears it.
     */
    private static final int FLAG_INVALIDATE = 1;
    protected Context mContext;
    ResourceTexture mIconLeft;
    ResourceTexture mIconRightNormal;
    private ResourceTexture mIconRightPressed;
    /**
     * Texture actually drawn on the right: mIconRightNormal normally, or mIconRightPressed while a
     * press is held inside the right rectangle.
     */
    private ResourceTexture mIconRightShowing;
    /**
     * Gap in pixels between the left icon and the text, and between the right icon and the right
     * edge.
     */
    private int mIconPadding;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mBackGroundColor;
    private String mText;
    private StringTexture mTextTexture;
    /**
     * Hit rectangles built in onLayout; each stays null until a layout pass runs with its icon
     * set.
     */
    Rect mIconLeftRect;
    Rect mIconRightRect;
    View.OnClickListener mIconLeftClickListener;
    View.OnClickListener mIconRightClickListener;
    private GestureDetector mGestureDetector;
    private int mFlag;
    private boolean mIconLeftRotate = false;
    /**
     * Angle animation from 0 to 360 over 1000 time units; it exists only while rotation is
     * enabled.
     */
    private FloatAnim mIconLeftAnimation;

    /**
     * The caller supplies the measured size, which getWidth and getHeight return until the base
     * view reports a positive size. Padding defaults to 10 dp on every side and icon padding to 8
     * dp.
     */
    public GLTextView(Context context, int measuredWidth, int measuredHeight) {
        mContext = context;
        mMeasuredWidth = measuredWidth;
        mMeasuredHeight = measuredHeight;
        mIconPadding = PGAlbumUtils.dpToPixel(context,8);
        setPadding(10);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int x = ((int) e.getX());
                int y = ((int) e.getY());
                // The left icon is tested first, so where both rectangles overlap only the left
                // listener fires. A tap outside both falls through to the default handler.
                if (mIconLeft != null && mIconLeftRect != null && mIconLeftClickListener != null && mIconLeftRect
                        .contains(x, y)) {
                    mIconLeftClickListener.onClick(null);
                } else if (mIconRightNormal != null && mIconRightRect != null && mIconRightClickListener != null
                        && mIconRightRect.contains(x, y)) {
                    mIconRightClickListener.onClick(null);
                } else {
                    return super.onSingleTapUp(e);
                }
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppLog.debug(TAG, "onLayout");
        if (mIconLeft != null) {
            // The left hit area spans the icon width plus twice the left padding at full height;
            // for example, a 48 px icon with 10 px padding gives a 68 px wide area.
            mIconLeftRect = new Rect(left, top, mIconLeft.getWidth() + 2 * mPaddingLeft, bottom);
        }
        if (mIconRightNormal != null) {
            // The right hit area is measured back from the right edge in the same way, using the
            // right padding.
            mIconRightRect = new Rect(right - mIconRightNormal.getWidth() - 2 * mPaddingRight, top, right, bottom);
        }
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        // Every event reaches the gesture detector first so taps still reach the click listeners;
        // the switch below only changes which right texture is shown.
        mGestureDetector.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mIconRightNormal != null && mIconRightRect != null && mIconRightClickListener != null
                        && mIconRightRect.contains(x, y)) {
                    // The pressed texture may be null when none was given; render then draws no
                    // right icon while the press lasts.
                    mIconRightShowing = mIconRightPressed;
                    mFlag |= FLAG_INVALIDATE;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIconRightNormal != null && mIconRightRect != null && mIconRightClickListener != null
                        && mIconRightRect.contains(x, y)) {
                    // The normal texture comes back only when the release lands inside the
                    // rectangle; a release elsewhere leaves the current texture in place.
                    if (mIconRightShowing != mIconRightNormal) {
                        mIconRightShowing = mIconRightNormal;
                        mFlag |= FLAG_INVALIDATE;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setBackGroundColor(int backGroundColor) {
        mBackGroundColor = backGroundColor;
    }

    public void setLeftIconClickListener(View.OnClickListener clickListener) {
        mIconLeftClickListener = clickListener;
    }

    public void setRightIconClickListener(View.OnClickListener clickListener) {
        mIconRightClickListener = clickListener;
    }

    /**
     * Also sets the view height to the text height plus top and bottom padding. This height is
     * recomputed from the existing texture even when the text is unchanged.
     */
    public void setTextAndHeightWrap(String text) {
        setText(text);
        if (mTextTexture != null) {
            mMeasuredHeight = mTextTexture.getHeight() + mPaddingTop + mPaddingBottom;
        }
    }

    public void setText(String text) {
        // Equal text, including null to null, keeps the current texture. Otherwise the new texture
        // is created before the old one is recycled, so mTextTexture never refers to a recycled
        // texture.
        if (!TextUtils.equals(text, mText)) {
            StringTexture oldTextTexture = mTextTexture;
            mTextTexture = StringTexture.newInstance(text, StringTexture.getPaintNoShadow(DEF_TEXT_SIZE, DEF_TEXT_COLOR));
            mText = text;
            if (oldTextTexture != null) {
                oldTextTexture.recycle();
            }
        }
    }

    public void setIconLeft(int resId) {
        // A negative id clears the left icon. A non-negative id equal to the current icon's id
        // changes nothing.
        if (resId < 0) {
            mIconLeft = null;
            mFlag |= FLAG_INVALIDATE;
        } else if (mIconLeft == null || mIconLeft.getResId() != resId) {
            ResourceTexture oldIconLeft = mIconLeft;
            mIconLeft = new ResourceTexture(mContext, resId);
            if (oldIconLeft != null) {
                oldIconLeft.recycle();
            }
            mFlag |= FLAG_INVALIDATE;
        }
    }

    public void setIconRight(int iconRightResId, int iconRightResIdPressed) {
        // Here zero, not a negative value, means no right icon. The pressed texture is rebuilt
        // only when the normal id changes, so a new non-zero pressed id with the same normal id
        // has no effect.
        if (iconRightResId == 0) {
            mIconRightNormal = null;
            mIconRightShowing = null;
            mFlag |= FLAG_INVALIDATE;
        } else {
            if (iconRightResIdPressed == 0) {
                mIconRightPressed = null;
            }
            if (mIconRightNormal == null || mIconRightNormal.getResId() != iconRightResId) {
                ResourceTexture oldIconRightNormal = mIconRightNormal;
                mIconRightNormal = new ResourceTexture(mContext, iconRightResId);
                if (oldIconRightNormal != null) {
                    oldIconRightNormal.recycle();
                }
                ResourceTexture oldIconRightPressed = mIconRightPressed;
                mIconRightPressed = iconRightResIdPressed == 0 ? null
                        : new ResourceTexture(mContext, iconRightResIdPressed);
                if (oldIconRightPressed != null) {
                    oldIconRightPressed.recycle();
                }
                // Whenever the icons are replaced, the shown texture resets to the normal one.
                mIconRightShowing = mIconRightNormal;
                mFlag |= FLAG_INVALIDATE;
            }
        }
    }

    public void setIconLeftRotate(boolean iconLeftRotate) {
        // Only a real change does anything. Turning rotation on creates a fresh animation, which
        // render starts lazily; turning it off drops the animation, so the icon is drawn upright.
        if (mIconLeftRotate != iconLeftRotate) {
            if (!mIconLeftRotate) {
                mIconLeftAnimation = new FloatAnim(0, 360, 1000);
            } else {
                mIconLeftAnimation = null;
            }
            mIconLeftRotate = iconLeftRotate;
        }
    }

    public void setIconPadding(int iconPadding) {
        mIconPadding = iconPadding;
    }

    public void setPadding(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // Arguments are in dp and are stored as pixels, which requires mContext to be set already,
        // as the constructor ensures.
        mPaddingLeft = PGAlbumUtils.dpToPixel(mContext, paddingLeft);
        mPaddingRight = PGAlbumUtils.dpToPixel(mContext, paddingRight);
        mPaddingTop = PGAlbumUtils.dpToPixel(mContext, paddingTop);
        mPaddingBottom = PGAlbumUtils.dpToPixel(mContext, paddingBottom);
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public int getHeight() {
        // Falls back to the measured height until the base view has a positive height.
        return super.getHeight() <= 0 ? mMeasuredHeight : super.getHeight();
    }

    @Override
    public int getWidth() {
        return super.getWidth() <= 0 ? mMeasuredWidth : super.getWidth();
    }

    public boolean needRender() {
        // While rotation is on, every frame needs a render because the angle changes with time.
        return mIconLeftRotate || ((mFlag & FLAG_INVALIDATE) == FLAG_INVALIDATE);
    }

    @Override
    public void render(GLESCanvas canvas) {
        //计算起点坐标, view的paddings
        int heightPadding = getHeight() - mPaddingTop - mPaddingBottom;
        canvas.save();
        // The background is filled before the padding translation, so its coordinates are relative
        // to the view origin.
        canvas.fillRect(getWidth() * (-0.5f), 0, getWidth() * 2f, getHeight(), mBackGroundColor);
        // From here on, coordinates are relative to the top-left padding corner.
        canvas.translate(mPaddingLeft, mPaddingTop);
        //计算文字的Y坐标
        int xText = 0;
        // Each item is centred vertically in the height left after padding. For example, a 60 px
        // height, 10 px top and bottom padding and 20 px text give yText = (40 - 20) / 2 = 10.
        int yText = (heightPadding - mTextTexture.getHeight()) / 2;
        AppLog.debug(TAG, "render");
        if (mIconLeft != null) {
            int yIcon = (heightPadding - mIconLeft.getHeight()) / 2;
            FloatAnim iconLeftAnimation = mIconLeftAnimation;
            // The icon rotates about its centre: move to the centre, rotate about the z axis, then
            // move back so the icon draws at 0,0. The inner save and restore keep this transform
            // away from the text and the right icon.
            if (mIconLeftRotate && iconLeftAnimation != null) {
                if (!iconLeftAnimation.isActive()) {
                    iconLeftAnimation.start();
                }
                canvas.save();
                canvas.translate(0, yIcon);
                canvas.translate(mIconLeft.getWidth() / 2, mIconLeft.getHeight() / 2);
                // The angle is sampled from the shared animation clock on each frame.
                iconLeftAnimation.calculate(AnimationTime.get());
                float angel = iconLeftAnimation.get();
                AppLog.debug(TAG, "render angel = " + angel);
                canvas.rotate(angel, 0, 0, 1);
                canvas.translate(-mIconLeft.getWidth() / 2, -mIconLeft.getHeight() / 2);
                mIconLeft.draw(canvas, 0, 0);
                canvas.restore();
            } else {
                mIconLeft.draw(canvas, 0, yIcon);
            }
            // The text starts after the left icon plus the icon gap.
            xText = mIconPadding + mIconLeft.getWidth();
        }

        if (mIconRightShowing != null) {
            // x is computed from the full view width, inside a canvas already shifted by the left
            // padding.
            int xRight = getWidth() - mIconRightShowing.getWidth() - mIconPadding;
            int yRight = (heightPadding - mIconRightShowing.getHeight()) / 2;
            mIconRightShowing.draw(canvas, xRight, yRight);
        }
        mTextTexture.draw(canvas, xText, yText);
        canvas.restore();
        // Clearing the flag makes needRender return false until the next change, unless rotation
        // is on.
        if ((mFlag & FLAG_INVALIDATE) == FLAG_INVALIDATE) {
            mFlag &= ~FLAG_INVALIDATE;
        }
    }
}
