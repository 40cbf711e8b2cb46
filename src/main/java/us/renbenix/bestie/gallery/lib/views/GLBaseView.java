package us.renbenix.bestie.gallery.lib.views;

import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;

/**
 * A view of the album's drawing tree: it is laid out by its parent, draws itself and its
 * components on the {@link GLController}'s canvas and gets the touches that fall on it.
 */
public class GLBaseView {
    protected int mMeasuredWidth;
    protected int mMeasuredHeight;
    /** The component that got the current gesture's down. */
    protected GLBaseView mMotionTarget;
    private final Rect mBounds = new Rect();
    private GLBaseView mParent;
    private GLController mRoot;
    private ArrayList<GLBaseView> mComponents;

    public void addComponent(GLBaseView component) {
        if (mComponents == null) {
            mComponents = new ArrayList<GLBaseView>();
        }
        mComponents.add(component);
        component.mParent = this;
    }

    public void removeAllComponents() {
        if (mComponents != null) {
            for (GLBaseView component : mComponents) {
                component.mParent = null;
            }
            mComponents.clear();
        }
        mMotionTarget = null;
    }

    public int getComponentCount() {
        return mComponents == null ? 0 : mComponents.size();
    }

    public GLBaseView getComponent(int index) {
        return mComponents.get(index);
    }

    /** Set on the content pane when it is shown. */
    public void attachToRoot(GLController root) {
        mRoot = root;
    }

    public GLController getGLRoot() {
        return mParent != null ? mParent.getGLRoot() : mRoot;
    }

    public void invalidate() {
        GLController root = getGLRoot();
        if (root != null) {
            root.requestRender();
        }
    }

    /** Bounds are in the parent's coordinates. */
    public void layout(int left, int top, int right, int bottom) {
        boolean changed = mBounds.left != left || mBounds.top != top
                || mBounds.right != right || mBounds.bottom != bottom;
        mBounds.set(left, top, right, bottom);
        onLayout(changed, left, top, right, bottom);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public int getWidth() {
        return mBounds.width();
    }

    public int getHeight() {
        return mBounds.height();
    }

    public void render(GLESCanvas canvas) {
        renderBackground(canvas);
        for (int i = 0, n = getComponentCount(); i < n; i++) {
            renderChild(canvas, getComponent(i));
        }
    }

    protected void renderBackground(GLESCanvas canvas) {
    }

    protected void renderChild(GLESCanvas canvas, GLBaseView component) {
        canvas.save(2);
        canvas.translate(component.mBounds.left, component.mBounds.top);
        component.render(canvas);
        canvas.restore();
    }

    /** At the start of its content: nothing above to scroll to. */
    public boolean isBegin() {
        return true;
    }

    /** At the end of its content: nothing below to scroll to. */
    public boolean isEnd() {
        return true;
    }

    protected boolean onTouch(MotionEvent event) {
        return false;
    }

    /**
     * The component that takes a down gets the rest of the gesture; a down no component takes
     * goes to this view's own {@link #onTouch}.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        if (mMotionTarget != null) {
            if (action != MotionEvent.ACTION_DOWN) {
                dispatchTouchEvent(event, x, y, mMotionTarget, false);
                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    mMotionTarget = null;
                }
                return true;
            }
            mMotionTarget = null;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = getComponentCount() - 1; i >= 0; --i) {
                GLBaseView component = getComponent(i);
                if (dispatchTouchEvent(event, x, y, component, true)) {
                    mMotionTarget = component;
                    return true;
                }
            }
        }
        return onTouch(event);
    }

    /** Hands the event to the component in its own coordinates. */
    protected boolean dispatchTouchEvent(MotionEvent event, int x, int y, GLBaseView component,
                                         boolean checkBounds) {
        Rect rect = component.mBounds;
        if (checkBounds && !rect.contains(x, y)) {
            return false;
        }
        event.offsetLocation(-rect.left, -rect.top);
        boolean handled = component.dispatchTouchEvent(event);
        event.offsetLocation(rect.left, rect.top);
        return handled;
    }
}
