/*
 * Passes adapter work through to a wrapped RecyclerView adapter. View creation, binding, item
 * counts, view types, ids, recycling and attach and detach events all go straight to the inner
 * adapter. The constructor subscribes to the inner adapter's change events and re-issues each one
 * from the wrapper. Observers registered on the wrapper are placed on the inner adapter instead. A
 * subclass can override single methods, and every other call keeps forwarding.
 */
package us.renbenix.selfie.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.ViewGroup;

public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter {

    /**
     * Receives each forwarded call; set once in the constructor and never replaced.
     */
    protected final RecyclerView.Adapter mWrappedAdapter;

    public RecyclerViewAdapterWrapper(Adapter adapter) {
        mWrappedAdapter = adapter;
        // Registered at construction, so the wrapper's notify methods mirror the inner adapter's
        // changes from then on; this observer keeps a reference to the wrapper for as long as the
        // inner adapter holds it.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                RecyclerViewAdapterWrapper.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                RecyclerViewAdapterWrapper.this.notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mWrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mWrappedAdapter.getItemViewType(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The stable-id flag is set on the wrapper only, not on the inner adapter, while getItemId
        // below still takes ids from the inner adapter.
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return mWrappedAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return mWrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers, including the one RecyclerView registers when this wrapper is set as its
        // adapter, go onto the inner adapter, so they receive its notifications directly.
        mWrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Removal must also go to the inner adapter, because that is where registration placed the
        // observer.
        mWrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inner adapter is told which RecyclerView it now serves, just as if it had been set
        // on that view directly.
        mWrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mWrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Returns the same instance that was passed to the constructor.
     */
    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrappedAdapter;
    }
}
