package us.renbenix.bestie.edit.view.widget;

/**
 * Receives the adapter position of the tapped filter item.
 */
public interface FilterBottomBar$OnRecyclerBottomBarActionListener {
        /**
         * 选择item回调
         * @param position item位置
         */
        void selectItem(int position);
    }
