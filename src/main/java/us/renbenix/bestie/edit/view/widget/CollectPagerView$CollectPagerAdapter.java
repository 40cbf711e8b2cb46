package us.renbenix.bestie.edit.view.widget;

import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import us.renbenix.resource.bean.DecalsCollect;
import us.renbenix.resource.bean.DecalsLibrary;

/**
 * One DecalsRecyclerView page per collection. mLoopArray holds the live view for each position so
 * destroyItem can remove exactly that view.
 */
public class CollectPagerView$CollectPagerAdapter extends PagerAdapter {

    final CollectPagerView pagerView;

    View[] mLoopArray;

    List<DecalsCollect> mCollectArray;

    public CollectPagerView$CollectPagerAdapter(CollectPagerView pagerView) {
        super();
        this.pagerView = pagerView;
    }

    /**
     * A null or empty library is ignored, and the previous list and cache stay in place.
     */
    public void init(DecalsLibrary decalsLibrary) {
        if (decalsLibrary == null) {
            return;
        }

        List<DecalsCollect> library = decalsLibrary.getLibrary();
        if (library == null || library.isEmpty()) {
            return;
        }

        mCollectArray = library;
        // getCount reads mCollectArray, so the list must be assigned before this line. The new
        // array forgets earlier page views.
        mLoopArray = new View[getCount()];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        DecalsCollect decalsCollect = mCollectArray.get(position);
        if (decalsCollect == null) {
            // Placeholder title used when the entry or the resources are missing.
            pageTitle = "null";
        } else {
            Resources resources = pagerView.getContext().getResources();
            if (resources == null) {
                pageTitle = "null";
            } else {
                // getNameResId holds a string resource name, which is resolved by name in the app
                // package.
                pageTitle = resources.getString(resources.getIdentifier(
                        decalsCollect.getNameResId(),
                        "string",
                        pagerView.getContext().getPackageName()
                ));
            }
        }

        return pageTitle;
    }

    @Override
    public int getCount() {
        return null == mCollectArray ? 0 : mCollectArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, as returned from instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mLoopArray[position] != null) {
            container.removeView(mLoopArray[position]);
            mLoopArray[position] = null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = createItem(position);
        // The view is stored by position so the matching destroyItem can remove it.
        mLoopArray[position] = item;

        container.addView(item, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        return item;
    }

    /**
     * Builds the decal grid for one collection and routes its picks through the owning view.
     */
    protected View createItem(int position) {
        if (null == mCollectArray || mCollectArray.isEmpty()) {
            return null;
        }

        DecalsCollect model = mCollectArray.get(position);
        if (model == null) {
            return null;
        }

        DecalsRecyclerView recyclerView = new DecalsRecyclerView(pagerView.getContext());
        recyclerView.setDecalsCollect(model);
        recyclerView.setOnSelectItemListener(pagerView.mOnSelectItemListener);
        return recyclerView;
    }
}
