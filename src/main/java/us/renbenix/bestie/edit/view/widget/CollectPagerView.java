package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import us.renbenix.bestie.edit.R$id;
import us.renbenix.bestie.edit.R$layout;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.resource.bean.DecalsLibrary;

/**
 * Tab strip plus a pager of decal collections. Both adapters read the same DecalsLibrary, so tab
 * index N and page index N are the same collection.
 */
public class CollectPagerView extends GlobalLayout {

    ViewPager mCollectPager;

    RecyclerView mCollectTab;

    LinearLayoutManager mLinearLayoutManager;

    CollectPagerView$CollectPagerAdapter mCollectPagerAdapter;

    CollectPagerView$CollectTabAdapter mCollectTabAdapter;

    DecalsLibrary mDecalsLibrary;

    /**
     * Both listeners are created with this view so that tab taps and decal picks reach this view's
     * fields and its page listener.
     */
    CollectPagerView$CollectTabAdapter$OnItemClickListener mOnItemClickListener = new CollectPagerView$TabClickListener(this);

    CollectPagerView$OnDecalsPageListener mOnDecalsPageListener;

    DecalsRecyclerView$OnSelectItemListener mOnSelectItemListener = new CollectPagerView$DecalsItemListener(this);

    public CollectPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated first because the lookups in initFindViewById need its children.
        inflate(context, R$layout.view_collect_pager, this);
        initFindViewById();
        // The adapters are created in the constructor so notifyDataSetChanged finds them set when
        // it runs from layout or size callbacks.
        initPagerView();
    }

    private void initFindViewById() {
        mCollectPager = (ViewPager) FindViewById.findViewById(this, R$id.edit_collect_pager);
        mCollectTab = (RecyclerView) FindViewById.findViewById(this, R$id.edit_collect_tab);
    }

    private void initPagerView() {
        mCollectPagerAdapter = new CollectPagerView$CollectPagerAdapter(this);
        mCollectPager.setAdapter(mCollectPagerAdapter);

        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);

        mCollectTab.setHasFixedSize(true);
        mCollectTab.setLayoutManager(mLinearLayoutManager);

        mCollectTabAdapter = new CollectPagerView$CollectTabAdapter(getContext());
        mCollectTabAdapter.setOnItemClickListener(mOnItemClickListener);
        mCollectTab.setAdapter(mCollectTabAdapter);
    }

    @Override
    void onFinishLayout() {
        // The current library is pushed to both adapters again after every finished layout.
        notifyDataSetChanged();
    }

    public void setDecalsCollect(DecalsLibrary decalsLibrary) {
        mDecalsLibrary = decalsLibrary;

        notifyDataSetChanged();
    }

    public void setOnDecalsPageListener(CollectPagerView$OnDecalsPageListener listener) {
        mOnDecalsPageListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // After a size change both adapters are rebuilt from the current library.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // The pager adapter goes first. Its init keeps the old list and page cache when the
        // library is null or empty.
        mCollectPagerAdapter.init(mDecalsLibrary);
        mCollectTabAdapter.setDecalsLibrary(mDecalsLibrary);

        // Both adapters are refreshed together so tabs and pages stay index-aligned.
        mCollectTabAdapter.notifyDataSetChanged();
        mCollectPagerAdapter.notifyDataSetChanged();
    }
}
