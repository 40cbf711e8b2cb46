/*
 * Shows decal collections as a horizontal tab strip above a ViewPager with one page per
 * collection, both fed from the same DecalsLibrary. notifyDataSetChanged pushes the library into
 * the pager adapter and the tab adapter, then refreshes both. It runs when a library is set, when
 * the size changes and on the onFinishLayout hook. A tab click is handled by TabClickListener: it
 * centers the tab, clears the collection's "new" flag, switches the pager page, re-binds the tabs
 * and reports the page. Decal picks inside a page reach OnDecalsPageListener through
 * DecalsItemListener.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.resource.bean.DecalsLibrary;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import java.util.List;
import us.renbenix.resource.bean.DecalsCollect;
import android.view.LayoutInflater;
import us.renbenix.bestie.appbase.BestieAppPreference;
import android.widget.TextView;
import us.renbenix.bestie.widget.ImageLoaderView;
import us.renbenix.resource.bean.DecalsBean;
import android.graphics.Rect;

public class CollectPagerView extends GlobalLayout {

    ViewPager mCollectPager;

    RecyclerView mCollectTab;

    LinearLayoutManager mLinearLayoutManager;

    CollectPagerView.CollectPagerAdapter mCollectPagerAdapter;

    CollectPagerView.CollectTabAdapter mCollectTabAdapter;

    /**
     * Shared source for both adapters; it stays null until setDecalsCollect, and until then both
     * adapters report zero items.
     */
    DecalsLibrary mDecalsLibrary;

    /**
     * Field initializers run before the constructor body, so both listeners exist when
     * initPagerView and createItem hand them out.
     */
    CollectPagerView.CollectTabAdapter.OnItemClickListener mOnItemClickListener = new CollectPagerView.TabClickListener(this);

    CollectPagerView.OnDecalsPageListener mOnDecalsPageListener;

    DecalsRecyclerView.OnSelectItemListener mOnSelectItemListener = new CollectPagerView.DecalsItemListener(this);

    public CollectPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated before initFindViewById looks up the pager and tab strip,
        // and initPagerView needs both views.
        inflate(context, R.layout.view_collect_pager, this);
        initFindViewById();
        initPagerView();
    }

    private void initFindViewById() {
        mCollectPager = (ViewPager) FindViewById.findViewById(this, R.id.edit_collect_pager);
        mCollectTab = (RecyclerView) FindViewById.findViewById(this, R.id.edit_collect_tab);
    }

    private void initPagerView() {
        mCollectPagerAdapter = new CollectPagerView.CollectPagerAdapter(this);
        mCollectPager.setAdapter(mCollectPagerAdapter);

        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Tabs are laid out left to right and are not reversed.
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);

        mCollectTab.setHasFixedSize(true);
        mCollectTab.setLayoutManager(mLinearLayoutManager);

        mCollectTabAdapter = new CollectPagerView.CollectTabAdapter(getContext());
        mCollectTabAdapter.setOnItemClickListener(mOnItemClickListener);
        mCollectTab.setAdapter(mCollectTabAdapter);
    }

    @Override
    void onFinishLayout() {
        // A layout pass rebuilds both adapters from the current library, which is a no-op refresh
        // while it is still null.
        notifyDataSetChanged();
    }

    public void setDecalsCollect(DecalsLibrary decalsLibrary) {
        mDecalsLibrary = decalsLibrary;

        notifyDataSetChanged();
    }

    public void setOnDecalsPageListener(CollectPagerView.OnDecalsPageListener listener) {
        mOnDecalsPageListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Re-running init allocates a fresh mLoopArray sized to the current list, so pages are
        // rebuilt for the new size.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // The pager adapter goes first. Its init keeps the old list and page cache when the
        // library is null.
        mCollectPagerAdapter.init(mDecalsLibrary);
        // Both adapters get the new list before either is notified, so each one counts items from
        // the same list when it re-binds.
        mCollectTabAdapter.setDecalsLibrary(mDecalsLibrary);

        mCollectTabAdapter.notifyDataSetChanged();
        mCollectPagerAdapter.notifyDataSetChanged();
    }

    /**
     * One DecalsRecyclerView page per collection. mLoopArray holds the live view for each position, and
     * destroyItem removes the view it is handed.
     */
    public static class CollectPagerAdapter extends PagerAdapter {

        /**
         * Gives pages the host's Context and its shared mOnSelectItemListener, so every page
         * reports picks to the same place.
         */
        final CollectPagerView pagerView;

        /**
         * Indexed by page position and sized to getCount at init time; a slot is null while that
         * page is not instantiated.
         */
        View[] mLoopArray;

        List<DecalsCollect> mCollectArray;

        public CollectPagerAdapter(CollectPagerView pagerView) {
            super();
            this.pagerView = pagerView;
        }

        /**
         * A null library is ignored, and the previous list and cache stay in place.
         */
        public void init(DecalsLibrary decalsLibrary) {
            if (decalsLibrary == null) {
                return;
            }

            List<DecalsCollect> library = decalsLibrary.getLibrary();

            mCollectArray = library;
            // Must come after the list is assigned, because getCount reads mCollectArray; a 4-item
            // library gives a 4-slot array.
            mLoopArray = new View[getCount()];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            DecalsCollect decalsCollect = mCollectArray.get(position);
            if (decalsCollect == null) {
                pageTitle = "null";
            } else {
                Resources resources = pagerView.getContext().getResources();
                if (resources == null) {
                    pageTitle = "null";
                } else {
                    // getNameResId is a resource name rather than an id, so it is resolved to a
                    // string id through getIdentifier in the app's package.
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
            // A null list counts as zero pages, which is what the pager sees before any library
            // arrives.
            return null == mCollectArray ? 0 : mCollectArray.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The bound check covers an array re-created smaller by init: shrinking from 5 pages
            // to 3 and then destroying page 4 skips the slot. The identity check leaves a slot
            // alone if it already holds a newer view.
            if (position < mLoopArray.length && mLoopArray[position] == object) {
                mLoopArray[position] = null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same object is returned as the page key, which is why isViewFromObject compares
            // by identity.
            View item = createItem(position);
            // The view is stored by position and is cleared again by the matching destroyItem.
            mLoopArray[position] = item;

            container.addView(item, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            return item;
        }

        protected View createItem(int position) {
            // Returns null for a missing list or a null entry at that position.
            if (null == mCollectArray || mCollectArray.isEmpty()) {
                return null;
            }

            DecalsCollect model = mCollectArray.get(position);
            if (model == null) {
                return null;
            }

            // Each page is a new DecalsRecyclerView bound to one collection; pages are not reused
            // across positions.
            DecalsRecyclerView recyclerView = new DecalsRecyclerView(pagerView.getContext());
            recyclerView.setDecalsCollect(model);
            recyclerView.setOnSelectItemListener(pagerView.mOnSelectItemListener);
            return recyclerView;
        }
    }

    public static class CollectTabAdapter extends
            RecyclerView.Adapter<CollectTabAdapter.ViewHolder> {

        private List<DecalsCollect> mCollectArray;

        private Context mContext;

        /**
         * Position drawn as selected; it starts at the first tab and changes only when a tab is
         * clicked, not when the pager is swiped.
         */
        int mSelectItem = 0;

        CollectTabAdapter.OnItemClickListener mOnItemClickListener;

        public CollectTabAdapter(Context context) {
            mContext = context;
        }

        public void setDecalsLibrary(DecalsLibrary decalsLibrary) {
            if (decalsLibrary == null) {
                return;
            }
            mCollectArray = decalsLibrary.getLibrary();
        }

        @Override
        public CollectTabAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_decals_tab_item, viewGroup, false);
            return new CollectTabAdapter.ViewHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(CollectTabAdapter.ViewHolder viewHolder, int i) {

            // Called only for positions below getItemCount, so the list is non-null here.
            DecalsCollect model = mCollectArray.get(i);

            String logoUrl = model.getLogoUrl();
            // As for page titles, the tab title is looked up by resource name and then passed to
            // setText as a string resource id.
            int titleId = mContext.getResources().getIdentifier(model.getNameResId(), "string", mContext.getPackageName());

            // Every bind recomputes the highlight from mSelectItem, so a full notifyDataSetChanged
            // is enough to move the selection.
            viewHolder.setSelected(mSelectItem == i);
            viewHolder.mTabIcon.setImageUrl(logoUrl);
            viewHolder.mTabTitle.setText(titleId);
            viewHolder.mTabNew.setVisibility(isTabNew(i) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return null == mCollectArray ? 0 : mCollectArray.size();
        }

        // The "new" badge is only shown to users who are not new to the app.
        private boolean isTabNew(int position) {
            boolean isNew = false;
            // Both checks read BestieAppPreference on every bind, so a flag cleared by a tab click
            // shows up at the next re-bind.
            boolean isOldUser = !BestieAppPreference.isNewUser(mContext);
            if (isOldUser) {
                DecalsCollect model = mCollectArray.get(position);
                isNew = BestieAppPreference.isDecalsCollectNew(mContext, model.getNameResId());
            }
            return isNew;
        }

        public void setOnItemClickListener(CollectTabAdapter.OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }


        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            final CollectTabAdapter tabAdapter;

            public ImageLoaderView mTabIcon;
            public TextView mTabTitle;
            public View mTabNew;
            public View mTabLine;

            public ViewHolder(CollectTabAdapter tabAdapter, View itemView) {
                super(itemView);
                this.tabAdapter = tabAdapter;
                initFindViewById(itemView);
                itemView.setOnClickListener(this);
            }

            private void initFindViewById(View itemView) {
                mTabIcon = (ImageLoaderView) FindViewById.findViewById(itemView, R.id.tab_icon);
                mTabTitle = (TextView) FindViewById.findViewById(itemView, R.id.tab_title);
                mTabNew = FindViewById.findViewById(itemView, R.id.tab_new);
                mTabLine = FindViewById.findViewById(itemView, R.id.tab_line);
            }

            @Override
            public void onClick(View v) {
                // The adapter position is stored before the listener runs, so the re-bind the
                // listener triggers highlights this tab.
                tabAdapter.mSelectItem = getPosition();

                if (tabAdapter.mOnItemClickListener != null) {
                    tabAdapter.mOnItemClickListener.onItemClick(v, tabAdapter.mSelectItem);
                }
            }

            /**
             * Selects the root and the underline view together so their selector drawables switch
             * as one.
             */
            public void setSelected(boolean selected) {
                itemView.setSelected(selected);
                mTabLine.setSelected(selected);
            }
        }
    }

    static class DecalsItemListener implements DecalsRecyclerView.OnSelectItemListener {

        final CollectPagerView pagerView;

        DecalsItemListener(CollectPagerView cPagerView) {
            pagerView = cPagerView;
        }

        @Override
        public void selectDecalsItem(DecalsBean decalsBean) {
            // Decal picks from any page go straight to the outer listener; with none set they are
            // dropped.
            if (pagerView.mOnDecalsPageListener != null) {
                pagerView.mOnDecalsPageListener.selectDecalsItem(decalsBean);
            }
        }
    }

    public interface OnDecalsPageListener {
        /**
         * Called after a tab click with the clicked position, which is also the pager page index.
         */
        void selectDecalsPage(int position);

        void selectDecalsItem(DecalsBean decalsBean);
    }

    static class TabClickListener implements CollectPagerView.CollectTabAdapter.OnItemClickListener {

        final CollectPagerView pagerView;

        TabClickListener(CollectPagerView collectPagerView) {
            super();
            pagerView = collectPagerView;
        }

        @Override
        public void onItemClick(View view, int position) {
            // Scrolls the tab strip, then persists the read flag, then switches page, re-binds the
            // tabs and notifies the listener.
            smoothScrollToCenter(view);
            handleTabClick(position);

            pagerView.mCollectPager.setCurrentItem(position);

            // A full re-bind both moves the highlight and hides the "new" badge that
            // handleTabClick has just cleared.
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
            // Both rects are in screen coordinates, so the difference of their centers is the
            // scroll distance: a tab centered at x=300 in a strip centered at x=180 scrolls 120 px
            // right, and a tab left of center gives a negative value and scrolls left.
            pagerView.mCollectTab.smoothScrollBy(lhsViewRect.centerX() - rhsViewRect.centerX(), 0);
        }

        private void handleTabClick(int position) {
            // Reads the library set by setDecalsCollect, not the adapters' copies, and returns
            // early for an empty or null list.
            List<DecalsCollect> library = pagerView.mDecalsLibrary.getLibrary();
            if ((null == library || library.isEmpty())) {
                return;
            }

            DecalsCollect model = library.get(position);
            // Stores false for this collection's name key, so isTabNew returns false for it from
            // now on.
            BestieAppPreference
                    .setDecalsCollectNew(pagerView.getContext(), model.getNameResId(), false);
        }
    }
}
