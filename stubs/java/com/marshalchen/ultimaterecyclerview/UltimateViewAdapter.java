// Stand-in for com.marshalchen.ultimaterecyclerview.UltimateViewAdapter (UltimateRecyclerView
// library, not served by the registry). Own code written from the app's adapters: a
// RecyclerView.Adapter whose data rows come from onCreateViewHolder(ViewGroup), with an optional
// custom header row on top (customHeaderView) and a load-more footer row (customLoadMoreView) at
// the bottom while the owning UltimateRecyclerView has load-more on.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    /** Row shown above the data rows when not null; it takes adapter position 0. */
    protected View customHeaderView = null;

    /** Row shown below the data rows while load-more is on. */
    protected View customLoadMoreView = null;

    private boolean loadMoreShown = false;

    /** Wraps a header or footer view in a holder. */
    public abstract VH getViewHolder(View view);

    /** Creates the holder of a data row. */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** Number of data rows, without header and footer. */
    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setCustomLoadMoreView(View customLoadMoreView) {
        this.customLoadMoreView = customLoadMoreView;
        notifyDataSetChanged();
    }

    /** Called by UltimateRecyclerView when load-more is switched on or off. */
    void setLoadMoreShown(boolean shown) {
        if (loadMoreShown != shown) {
            loadMoreShown = shown;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return loadMoreShown && customLoadMoreView != null;
    }

    private int headerCount() {
        return customHeaderView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + headerCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (customHeaderView != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getViewHolder(detach(customHeaderView));
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return getViewHolder(detach(customLoadMoreView));
        }
        return onCreateViewHolder(parent);
    }

    // a header/footer view is a single instance; a new holder for it takes it from its old parent
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Adds the item to the list at the given list index and shows the new row. */
    public <T> void insert(List<T> list, T object, int position) {
        list.add(position, object);
        notifyItemInserted(position + headerCount());
    }

    /** Removes the item at the given list index and its row. */
    public void remove(List<?> list, int position) {
        list.remove(position);
        notifyItemRemoved(position + headerCount());
    }
}
