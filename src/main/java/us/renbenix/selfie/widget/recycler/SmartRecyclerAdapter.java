/*
 * Gives position 0 to the header when there is one and the last position to the footer when there
 * is one, shifting every wrapped position by headerCount in item type, id and bind calls. Header
 * and footer get their own view types, a plain holder around the given view and, under a
 * GridLayoutManager, a span lookup that gives them the full span count. Setting or removing either
 * view announces a full data change.
 */
package us.renbenix.selfie.widget.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds a header view before and a footer view after the wrapped adapter's items; in a grid they
 * take a whole row. Positions handed to the wrapped adapter are its own. Changes are announced
 * through the wrapped adapter, where the recycler view observes.
 */
public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {

    /**
     * Extreme int values keep these types apart from normal ones; a wrapped adapter returning
     * either value would have its items treated as header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View mHeaderView;
    private View mFooterView;

    public SmartRecyclerAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        mWrappedAdapter.notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        mFooterView = view;
        mWrappedAdapter.notifyDataSetChanged();
    }

    public void removeFooterView() {
        mFooterView = null;
        mWrappedAdapter.notifyDataSetChanged();
    }

    public boolean hasFooter() {
        return mFooterView != null;
    }

    public View getFooterView() {
        return mFooterView;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example a header, 10 wrapped items and a footer give 12 positions: header at 0,
        // positions 1 to 10 map to wrapped 0 to 9, footer at 11.
        return headerCount() + super.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position >= headerCount() + super.getItemCount()) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);
        // Header and footer report NO_ID; other ids come from the wrapped adapter at its own
        // position.
        return type == TYPE_HEADER || type == TYPE_FOOTER ? RecyclerView.NO_ID
                : super.getItemId(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = viewType == TYPE_HEADER ? mHeaderView : mFooterView;
            // A View can have only one parent, so it is detached from any earlier holder or layout
            // first; adding it while still attached would throw IllegalStateException.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Replaces any layout params the view had, giving it full width and its own height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header and footer have nothing to bind, since their holder wraps a fixed view.
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            super.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a grid gets a span lookup, and it replaces any lookup set on it before; other
        // layout managers are left as they are.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Every wrapped item takes exactly one span, whatever the wrapped adapter
                    // would want.
                    return type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
