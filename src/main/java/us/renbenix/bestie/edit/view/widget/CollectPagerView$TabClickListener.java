package us.renbenix.bestie.edit.view.widget;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.resource.bean.DecalsCollect;

/**
 * A tab tap centers the tab, clears its "new" flag, switches the page, redraws the tabs and then
 * reports the position.
 */
class CollectPagerView$TabClickListener implements CollectPagerView$CollectTabAdapter$OnItemClickListener {

    final CollectPagerView pagerView;

    CollectPagerView$TabClickListener(CollectPagerView collectPagerView) {
        super();
        pagerView = collectPagerView;
    }

    @Override
    public void onItemClick(View view, int position) {
        smoothScrollToCenter(view);
        handleTabClick(position);

        pagerView.mCollectPager.setCurrentItem(position);

        // This is a full redraw, so the old tab loses its highlight and a cleared "new" badge is
        // hidden.
        pagerView.mCollectTabAdapter.notifyDataSetChanged();

        if (pagerView.mOnDecalsPageListener != null) {
            pagerView.mOnDecalsPageListener.selectDecalsPage(position);
        }

    }

    // Scrolls the tab strip so that the clicked tab ends up in its center.
    private void smoothScrollToCenter(View view) {
        Rect lhsViewRect = new Rect();
        view.getGlobalVisibleRect(lhsViewRect);
        Rect rhsViewRect = new Rect();
        pagerView.mCollectTab.getGlobalVisibleRect(rhsViewRect);
        // Example: a tab centered at x=300 in a strip centered at x=540 scrolls by -240, which
        // brings the tab to the middle.
        pagerView.mCollectTab.smoothScrollBy(lhsViewRect.centerX() - rhsViewRect.centerX(), 0);
    }

    /**
     * Marks the tapped collection as seen. An empty or null list skips this step, but the rest of
     * the click still runs.
     */
    private void handleTabClick(int position) {
        List<DecalsCollect> library = pagerView.mDecalsLibrary.getLibrary();
        if ((null == library || library.isEmpty())) {
            return;
        }

        DecalsCollect model = library.get(position);
        BestieAppPreference
                .setDecalsCollectNew(pagerView.getContext(), model.getNameResId(), false);
    }
}
