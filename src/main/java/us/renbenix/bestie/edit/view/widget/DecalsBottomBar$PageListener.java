package us.renbenix.bestie.edit.view.widget;

import us.renbenix.resource.bean.DecalsBean;

/**
 * The bar's action listener is read when each event arrives, so a listener set after the library
 * still receives events.
 */
class DecalsBottomBar$PageListener implements CollectPagerView$OnDecalsPageListener {
    final DecalsBottomBar bottomBar;

    DecalsBottomBar$PageListener(DecalsBottomBar decalsBottomBar)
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
