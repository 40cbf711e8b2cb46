/*
 * A frame layout that calls the subclass's initPagerView only once both its data and its layout
 * are ready, tracked as two bits in mOp. finishData sets the data bit and, if the view already has
 * a non-zero size, also the layout bit. Otherwise a handler checks again every 100 ms until the
 * view has a size and then calls finishAdd. After every change, checkFinish compares mOp against
 * both bits combined.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BasePagerView extends FrameLayout {
    public static final int MSG_INFLATE = 0;
    public static final int OP_ADD_FINISH = 0x1;
    public static final int OP_DATA_FINISH = 0x10;
    /**
     * The two flags combine to 0x11.
     */
    public static final int OP_ALL_FINISH = OP_ADD_FINISH|OP_DATA_FINISH;
    public static final int OP_NONE_FINISH = 0x0;

    int mOp = OP_NONE_FINISH;

    public BasePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void finishData() {
        mOp |= OP_DATA_FINISH;

        if (isInflateFinish()) {
            mOp |= OP_ADD_FINISH;
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_INFLATE, 100);
        }

        checkFinish();
    }

    private void checkFinish() {
        // Equality with 0x11 needs both bits set. For example, finishData on a view that is
        // already sized takes mOp from 0x0 to 0x10 and then to 0x11, so initPagerView runs.
        if (mOp == OP_ALL_FINISH) {
            initPagerView();
        }
    }

    final void finishAdd() {
        mOp |= OP_ADD_FINISH;
        checkFinish();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INFLATE) {
                if (isInflateFinish()) {
                    finishAdd();
                } else {
                    sendEmptyMessageDelayed(MSG_INFLATE, 100);
                }
            }
        }

        private boolean isInflateFinish() {
            // The view counts as laid out once either its width or its height is non-zero.
            return getWidth() != 0 || getHeight() != 0;
        }
    };

    private boolean isInflateFinish() {
        return getWidth() != 0 || getHeight() != 0;
    }

    abstract void initPagerView();
}
