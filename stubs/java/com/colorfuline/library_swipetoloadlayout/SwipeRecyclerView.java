/*
 * Stand-in for the colorfuline SwipeToLoadLayout library, which no registry serves. Only the members
 * the app calls: a RecyclerView inside a SwipeToLoadLayout.
 */
package com.colorfuline.library_swipetoloadlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Pull to refresh comes from the support library's SwipeRefreshLayout. setLoadMoreEnable only
 * stores a flag, so this stub never loads more when the list reaches its end, which is what the
 * library's load-more feature does.
 */
public class SwipeRecyclerView extends FrameLayout {
    private final SwipeToLoadLayout swipeToLoadLayout;
    private final RecyclerView recyclerView;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToLoadLayout = new SwipeToLoadLayout(context);
        recyclerView = new RecyclerView(context);
        swipeToLoadLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToLoadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        swipeToLoadLayout.setOnRefreshListener(new SwipeToLoadLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    public void setLoadMoreEnable(boolean enable) {
        swipeToLoadLayout.setLoadMoreEnabled(enable);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
