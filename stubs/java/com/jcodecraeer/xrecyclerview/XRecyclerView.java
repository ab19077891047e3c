/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves. Only the members the
 * app calls: a RecyclerView whose adapter is wrapped with a refresh header at position 0 and a load-more
 * footer at the end (so rows sit one position after their data index, as callers expect); pulling down at
 * the top refreshes, scrolling to the end loads more.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -101, TYPE_FOOTER = -102;
    private LoadingListener loadingListener;
    private Adapter inner;
    private final TextView header, footer;
    private boolean refreshing, loadingMore, noMore, loadingMoreEnabled = true;
    private float downY;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = text("正在刷新...");
        footer = text("正在加载...");
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == SCROLL_STATE_IDLE && !canScrollVertically(1)) loadMore();
            }
        });
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setVisibility(GONE);
        return view;
    }

    /** The stand-in's header and footer are text rows, so the progress styles change nothing. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The picture shown beside the refresh header's text. */
    public void setArrowImageView(int resId) {
        header.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Shows the refresh header and asks the listener for the first page. */
    public void refresh() {
        if (refreshing || loadingListener == null) return;
        refreshing = true;
        noMore = false;
        header.setVisibility(VISIBLE);
        footer.setVisibility(GONE);
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    void loadMore() {
        if (!loadingMoreEnabled || noMore || refreshing || loadingMore || loadingListener == null || inner == null
                || inner.getItemCount() == 0) return;
        loadingMore = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        loadingListener.onLoadMore();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) footer.setVisibility(GONE);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        footer.setText("没有更多了");
        footer.setVisibility(noMore && loadingMoreEnabled ? VISIBLE : GONE);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) footer.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        // A refresh starts only when a touch ends while the list is at its top and the finger has
        // moved more than 150 pixels down since it went down. The header does not follow the
        // finger during the drag, as XRecyclerView's does.
        if (e.getAction() == MotionEvent.ACTION_UP && !canScrollVertically(-1) && e.getY() - downY > 150) refresh();
        return super.onTouchEvent(e);
    }

    @Override
    public Adapter getAdapter() {
        return inner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(final Adapter adapter) {
        inner = adapter;
        final Adapter<ViewHolder> wrapped = adapter;
        Adapter<ViewHolder> wrap = new Adapter<ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                if (position == 0) return TYPE_HEADER;
                if (position == getItemCount() - 1) return TYPE_FOOTER;
                return wrapped.getItemViewType(position - 1);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                    View view = viewType == TYPE_HEADER ? header : footer;
                    if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                    return new ViewHolder(view) {
                    };
                }
                return wrapped.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                int type = getItemViewType(position);
                if (type != TYPE_HEADER && type != TYPE_FOOTER) wrapped.onBindViewHolder(holder, position - 1);
            }

            @Override
            public int getItemCount() {
                return wrapped.getItemCount() + 2;
            }
        };
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrap.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                wrap.notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                wrap.notifyItemRangeInserted(start + 1, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                wrap.notifyItemRangeRemoved(start + 1, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                wrap.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrap);
    }
}
