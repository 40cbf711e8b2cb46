package us.renbenix.bestie.edit.view.widget;

import us.renbenix.resource.bean.DecalsBean;

/**
 * Called after a tapped decal starts scrolling to the centre. The bean may be null.
 */
public interface DecalsRecyclerView$OnSelectItemListener {
    public void selectDecalsItem(DecalsBean decalsBean);
}
