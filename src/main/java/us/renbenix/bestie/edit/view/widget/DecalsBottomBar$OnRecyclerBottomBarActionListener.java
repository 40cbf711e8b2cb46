package us.renbenix.bestie.edit.view.widget;

import us.renbenix.resource.bean.DecalsBean;

/**
 * Receives the bar's page switches and decal picks.
 */
public interface DecalsBottomBar$OnRecyclerBottomBarActionListener {
    void selectDecalsPage(int position);

    void selectDecalsItem(DecalsBean element);
}
