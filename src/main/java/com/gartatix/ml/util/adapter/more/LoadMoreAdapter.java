/*
 * Wraps another adapter and adds one extra row, at index innerAdapter.getItemCount(), that holds a
 * LoadingFooter. Item count, view type, holder creation and binding each go either to the footer
 * branch or straight to the wrapped adapter. The footer's state, shown flag and click listener are
 * kept here and applied on every bind. setFooterState stores all three together and rebinds only
 * the last row. The constructor registers the observer, so changes the wrapped adapter makes after
 * construction are forwarded.
 */
package com.gartatix.ml.util.adapter.more;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and adds a LoadingFooter as the last row. The wrapped adapter's positions are
 * the same here, so its notifications are passed on as they are.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wrapped adapter must never use this value as a view type, or that row would be handled
     * as the footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;
    /**
     * The footer starts blank (Normal) but shown. setFooterState replaces this field and the next
     * two together.
     */
    private LoadingFooter.State footerState = LoadingFooter.State.Normal;
    private boolean footerShown = true;
    private View.OnClickListener footerListener;

    public LoadMoreAdapter(RecyclerView.Adapter<?> adapter) {
        innerAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        });
    }

    public RecyclerView.Adapter<?> getInnerAdapter() {
        return innerAdapter;
    }

    public LoadingFooter.State getFooterState() {
        return footerState;
    }

    public void setFooterState(LoadingFooter.State state, boolean shown, View.OnClickListener listener) {
        footerState = state;
        footerShown = shown;
        footerListener = listener;
        // getItemCount() - 1 is always the footer's index, so only the footer is rebound. With 20
        // wrapped items, position 20 is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * In a grid the footer takes a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The lookup is installed only at attach time and only if the manager is already a
        // GridLayoutManager. It replaces any lookup set on that manager before.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 2 spans, every wrapped row takes 1 span and the footer takes 2, so the
                    // footer sits alone on the last line. Wrapped rows always get one span,
                    // whatever their own type.
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to the wrapped count is the footer. With 20 wrapped items, positions
        // 0–19 go to the wrapped adapter and 20 is the footer.
        return position == innerAdapter.getItemCount() ? TYPE_FOOTER : innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // An anonymous subclass is needed because ViewHolder is abstract. It holds nothing
            // beyond the view.
            return new RecyclerView.ViewHolder(new LoadingFooter(parent.getContext())) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is recognised by its view class rather than its position. Its state and
        // listener are reapplied on every rebind.
        if (holder.itemView instanceof LoadingFooter) {
            ((LoadingFooter) holder.itemView).setState(footerState, footerShown);
            // A null listener removes any earlier tap handler.
            holder.itemView.setOnClickListener(footerListener);
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so even an empty wrapped list yields one row.
        return innerAdapter.getItemCount() + 1;
    }
}
