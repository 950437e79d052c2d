// Stand-in for com.marshalchen.ultimaterecyclerview.UltimateRecyclerView (UltimateRecyclerView
// library, not served by the registry). Own code written from the app's calls: a FrameLayout that
// holds an androidx RecyclerView plus an optional empty view, and calls an OnLoadMoreListener when
// the list is scrolled to its end while load-more is on.
//
// The empty view comes from the layout XML: an attribute named "urvEmptyView" (any
// namespace, e.g. app:urvEmptyView="@layout/scan_empty_page") names the layout to
// inflate. It is shown while the adapter holds no data item.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class UltimateRecyclerView extends FrameLayout {

    /** Called when the user has scrolled to the end of the list while load-more is enabled. */
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    private static final String EMPTY_VIEW_ATTRIBUTE = "urvEmptyView";

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private int mEmptyLayoutId;
    private UltimateViewAdapter<?> mAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled = false;
    // item count for which loadMore was last called; -1 when the end is not being shown
    private int mRequestedAtCount = -1;
    private int[] mRefreshColors;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (EMPTY_VIEW_ATTRIBUTE.equals(attrs.getAttributeName(i))) {
                mEmptyLayoutId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        init();
    }

    /**
     * Builds the inner RecyclerView and the empty view. Safe to call again: views that already
     * exist are kept.
     */
    public void init() {
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore();
                }
            });
            addView(mRecyclerView);
        }
        if (mEmptyView == null && mEmptyLayoutId != 0) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, this, false);
            addView(mEmptyView);
        }
        updateEmptyView();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setLoadMoreShown(mLoadMoreEnabled);
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        mRecyclerView.setAdapter(adapter);
        mRequestedAtCount = -1;
        updateEmptyView();
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    /** Colour resources for a pull-to-refresh indicator; kept as resolved colours. */
    public void setDefaultSwipeToRefreshColorScheme(int... colorResIds) {
        // Nothing here reads these colours and this stub shows no pull-to-refresh indicator,
        // unlike the library, whose view wraps its list in a swipe-to-refresh layout that takes
        // this colour scheme.
        mRefreshColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mRefreshColors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** The view inflated from the layout's empty-view attribute, or null when it names none. */
    public View getEmptyView() {
        return mEmptyView;
    }

    public void enableLoadmore() {
        setLoadMoreEnabled(true);
    }

    public void disableLoadmore() {
        setLoadMoreEnabled(false);
    }

    public void scrollVerticallyToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    private void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mAdapter != null) {
            mAdapter.setLoadMoreShown(enabled);
        }
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        boolean empty = mAdapter == null || mAdapter.getAdapterItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || mAdapter == null || layoutManager == null) {
            return;
        }
        int total = layoutManager.getItemCount();
        int lastVisible = findLastVisiblePosition(layoutManager);
        if (total == 0 || lastVisible < total - 1) {
            // away from the end: the next arrival at the end asks again
            mRequestedAtCount = -1;
            return;
        }
        if (mRequestedAtCount != total) {
            mRequestedAtCount = total;
            mOnLoadMoreListener.loadMore(mAdapter.getAdapterItemCount(), lastVisible);
        }
    }

    private static int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
