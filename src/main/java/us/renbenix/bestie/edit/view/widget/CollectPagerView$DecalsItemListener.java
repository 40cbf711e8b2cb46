package us.renbenix.bestie.edit.view.widget;

import us.renbenix.resource.bean.DecalsBean;

/**
 * Forwards a decal picked on any page to the page listener. The pick is dropped while no listener
 * is set.
 */
class CollectPagerView$DecalsItemListener implements DecalsRecyclerView$OnSelectItemListener {

    final CollectPagerView pagerView;

    CollectPagerView$DecalsItemListener(CollectPagerView cPagerView) {
        pagerView = cPagerView;
    }

    @Override
    public void selectDecalsItem(DecalsBean decalsBean) {
        if (pagerView.mOnDecalsPageListener != null) {
            pagerView.mOnDecalsPageListener.selectDecalsItem(decalsBean);
        }
    }
}
