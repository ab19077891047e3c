/*
 * Stand-in for the colorfuline SwipeToLoadLayout library, which no registry serves. Only the members
 * the app calls: pull to refresh is the support library's SwipeRefreshLayout; the load-more state is
 * kept beside it.
 */
package com.colorfuline.library_swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeToLoadLayout extends SwipeRefreshLayout {
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loadingMore &= enabled;
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading && loadMoreEnabled;
    }
}
