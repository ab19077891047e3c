/*
 * Stand-in for HeaderAndFooterRecyclerView (com.cundong.recyclerview), which no registry serves: calls
 * onLoadNextPage when the user's scroll comes to rest with the last row in view.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lm instanceof LinearLayoutManager && lm.getChildCount() > 0
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /** The hook that subclasses fill: load the next page. */
    public void onLoadNextPage(View view) {
    }
}
