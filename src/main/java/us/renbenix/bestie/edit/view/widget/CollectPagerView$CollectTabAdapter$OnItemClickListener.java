package us.renbenix.bestie.edit.view.widget;

import android.view.View;

/**
 * Called with the tapped tab view and its adapter position.
 */
public interface CollectPagerView$CollectTabAdapter$OnItemClickListener {
    void onItemClick(View view, int position);
}
