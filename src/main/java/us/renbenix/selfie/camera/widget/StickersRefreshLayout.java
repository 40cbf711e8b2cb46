/*
 * Turns SwipeRefreshLayout's pull gesture into calls on an IRefreshStickerListener and, when the
 * layout stops being shown while a refresh is running, stops the spinner and calls cancelRefresh.
 */
package us.renbenix.selfie.camera.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around the sticker list: pulling it down asks for the sticker list again; hiding
 * it while that runs cancels the request.
 */
public class StickersRefreshLayout extends SwipeRefreshLayout {

    public interface IRefreshStickerListener {
        void onRefresh();

        void cancelRefresh();
    }

    private IRefreshStickerListener mRefreshListener;

    public StickersRefreshLayout(Context context) {
        this(context, null);
    }

    public StickersRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform listener is registered once, here; the setter below only swaps the
        // IRefreshStickerListener it forwards to, so with none set a pull just spins.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(IRefreshStickerListener listener) {
        mRefreshListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so hiding any parent, such as the sticker panel,
        // cancels too; a refresh that already ended triggers nothing.
        if (!isShown() && isRefreshing()) {
            setRefreshing(false);
            if (mRefreshListener != null) {
                mRefreshListener.cancelRefresh();
            }
        }
    }
}
