package us.renbenix.bestie.edit.view.widget;

import us.renbenix.resource.bean.DecalsBean;

/**
 * Events raised by the collection pager: page switches and decal picks.
 */
public interface CollectPagerView$OnDecalsPageListener {
    void selectDecalsPage(int position);

    void selectDecalsItem(DecalsBean decalsBean);
}
