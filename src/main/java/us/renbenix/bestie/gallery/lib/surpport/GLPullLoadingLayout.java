/*
 * Draws the header or footer of a pull-to-refresh view on a GL canvas: a text label and an icon,
 * both picked from the current refresh state. The owning view calls setState when the state
 * changes and calls inLoadingAnimation each frame to advance the spinner angle, then calls render.
 * Pull-down and pull-up types swap which of the pull and release states shows the arrow turned 180
 * degrees.
 */
package us.renbenix.bestie.gallery.lib.surpport;

import android.content.Context;
import android.text.TextPaint;

import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.StringTexture;
import us.renbenix.bestie.gallery.lib.opengles.Texture;
import us.renbenix.bestie.gallery.lib.surpport.GLPullToRefreshView.State;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;

public class GLPullLoadingLayout {
    public static final int TYPE_PULL_DOWN = 0;
    public static final int TYPE_PULL_UP = 1;
    /**
     * These sizes are converted from dp to pixels once, when the class loads.
     */
    private static final int DEFAULT_IMG_LENGTH = PGAlbumUtils.dpToPixel(25);
    private static final int DEFAULT_LENGTH = PGAlbumUtils.dpToPixel(55);
    private static final int DEFAULT_TEXT_COLOR = 0xffcbcfd2;
    private static final int DEFAULT_TEXT_SIZE = PGAlbumUtils.dpToPixel(14);
    private Texture mIconDown;
    private Texture mIconLoading;
    /**
     * Set once to DEFAULT_LENGTH; render draws nothing while this is zero or negative.
     */
    private int mHeight;
    private State mState = State.RESET;
    private StringTexture mLoadingTexture;
    private StringTexture mPullTexture;
    private StringTexture mReleaseTexture;
    private int mRotateLoading;
    private int mType = TYPE_PULL_DOWN;

    public GLPullLoadingLayout(Context context, String loadingText, String pullText, String releaseText, int type) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setAntiAlias(true);
        textPaint.setColor(DEFAULT_TEXT_COLOR);

        mType = type;

        mLoadingTexture = StringTexture.newInstance(loadingText, textPaint);
        mPullTexture = StringTexture.newInstance(pullText, textPaint);
        mReleaseTexture = StringTexture.newInstance(releaseText, textPaint);
        mHeight = DEFAULT_LENGTH;
    }

    public GLPullLoadingLayout(Context context, int idLoading, int idPull, int idRelease, int type) {
        this(context, context.getString(idLoading), context.getString(idPull),
                context.getString(idRelease), type);
    }

    /**
     * While refreshing, this turns the spinner 5 degrees per call, wrapping at 360, so 72 calls
     * make one full turn. A true result tells the caller to keep redrawing.
     */
    public boolean inLoadingAnimation() {
        boolean flag = false;
        if (GLPullToRefreshView.State.isRefreshingState(mState)) {
            mRotateLoading = (mRotateLoading + 5) % 360;
            flag = true;
        }
        return flag;
    }

    /**
     * Any state that is not refreshing resets the angle, so the next refresh starts from 0
     * degrees.
     */
    public void setState(State state) {
        mState = state;
        if (!GLPullToRefreshView.State.isRefreshingState(mState)) {
            mRotateLoading = 0;
        }
    }

    public void render(GLESCanvas canvas, int paddingTop, int paddingBottom, int width, int height) {
        if (mHeight <= 0) {
            return;
        }
        Texture icon;
        float rotate = 0f;
        StringTexture text;
        switch (mState) {
            case HEAD_REFRESHING:
            case TAIL_REFRESHING:
            case MANUAL_REFRESHING:
                text = mLoadingTexture;
                icon = mIconLoading;
                break;
            case RELEASE_TO_REFRESH:
                text = mReleaseTexture;
                icon = mIconDown;
                // A pull-down arrow flips when it is time to release, and a pull-up arrow flips
                // back, so each arrow points toward the release direction.
                rotate = mType == TYPE_PULL_DOWN ? 180f : 0f;
                break;
            case RESET:
            default:
                text = mPullTexture;
                icon = mIconDown;
                rotate = mType == TYPE_PULL_DOWN ? 0f : 180f;
                break;
        }

        //render text
        canvas.save(2);
        int textWidth = text.getWidth();
        int textHeight = text.getHeight();

        // When paddingBottom is 0, the bar sits at the bottom of height. For example, with height
        // 800, mHeight 110 and textHeight 30, y = 800 - (110 - 40) = 730, which puts the text in
        // the middle of the last 110 pixels.
        canvas.translate((width - paddingTop - textWidth) / 2f,
                paddingBottom == 0 ?
                        height - (mHeight - (mHeight - textHeight) / 2f) : paddingBottom + (mHeight - textHeight) / 2f);
        text.draw(canvas, 0, 0);
        canvas.restore();

        //render icon
        canvas.save(2);
        int imageHeight = icon.getHeight();
        float translateY = (paddingBottom) == 0 ? height - (mHeight - (mHeight - DEFAULT_IMG_LENGTH) / 2f) : paddingBottom + (mHeight - DEFAULT_IMG_LENGTH) / 2f;
        float translateX = PGAlbumUtils.dpToPixel(30);
        canvas.translate(translateX, translateY);
        // Moving to the icon's centre, rotating about z and moving back makes the spin pivot on
        // the centre of the square.
        canvas.translate(DEFAULT_IMG_LENGTH / 2, DEFAULT_IMG_LENGTH / 2);
        canvas.rotate(mRotateLoading + rotate % 360, 0, 0, 1);
        canvas.translate(-DEFAULT_IMG_LENGTH / 2, -DEFAULT_IMG_LENGTH / 2);
        // The scale comes from the icon's height and is used on both axes, so the aspect ratio is
        // kept. For example, a 100-pixel icon drawn into a 50-pixel square gets a scale of 0.5.
        float scaleX = (1f * DEFAULT_IMG_LENGTH) / imageHeight;
        canvas.scale(scaleX, scaleX, 1);
        icon.draw(canvas, 0, 0);
        canvas.restore();
    }
}
