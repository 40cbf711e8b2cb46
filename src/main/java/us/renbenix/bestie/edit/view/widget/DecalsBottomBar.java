/*
 * Bottom bar that hosts a CollectPagerView and relays its events outward. Once a library is set,
 * the pager's page clicks and decal picks go through PageListener to
 * OnRecyclerBottomBarActionListener. The outer listener is read when each event fires, so it may
 * be set before or after the library.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.resource.bean.DecalsLibrary;
import us.renbenix.resource.bean.DecalsBean;

public class DecalsBottomBar extends BaseBottomBar {

    CollectPagerView mEditPagerView;

    CollectPagerView.OnDecalsPageListener mOnDecalsPageListener = new DecalsBottomBar.PageListener(this);

    DecalsBottomBar.OnRecyclerBottomBarActionListener mOnRecyclerBottomBarActionListener;

    public DecalsBottomBar(Context context) {
        this(context, null);
    }

    public DecalsBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout has to be inflated before initFindViewById can find the pager view inside it.
        inflate(context, R.layout.view_edit_decals_bottom_bar, this);
        initFindViewById();
    }

    @Override
    protected void initFindViewById() {
        super.initFindViewById();
        mEditPagerView = (CollectPagerView) FindViewById.findViewById(this, R.id.edit_decals_pager);
    }

    public void setDecalsLibrary(DecalsLibrary decalsLibrary) {
        // A null library leaves both the pager data and its listener untouched, so no events are
        // relayed before the first non-null library.
        if (decalsLibrary != null) {
            mEditPagerView.setDecalsCollect(decalsLibrary);
            mEditPagerView.setOnDecalsPageListener(mOnDecalsPageListener);
        }
    }

    public void setOnRecyclerBottomBarActionListener(DecalsBottomBar.OnRecyclerBottomBarActionListener listener) {
        mOnRecyclerBottomBarActionListener = listener;
    }

    /**
     * Each callback checks the outer listener at call time and drops the event when none is set.
     */
    static class PageListener implements CollectPagerView.OnDecalsPageListener {
        final DecalsBottomBar bottomBar;

        PageListener(DecalsBottomBar decalsBottomBar)
        {
            super();
            bottomBar = decalsBottomBar;
        }

        @Override
        public void selectDecalsPage(int position) {
            if (bottomBar.mOnRecyclerBottomBarActionListener != null) {
                bottomBar.mOnRecyclerBottomBarActionListener.selectDecalsPage(position);
            }
        }

        @Override
        public void selectDecalsItem(DecalsBean decalsBean) {
            if (bottomBar.mOnRecyclerBottomBarActionListener != null) {
                bottomBar.mOnRecyclerBottomBarActionListener.selectDecalsItem(decalsBean);
            }
        }
    }

    public interface OnRecyclerBottomBarActionListener {
        void selectDecalsPage(int position);

        void selectDecalsItem(DecalsBean element);
    }
}
