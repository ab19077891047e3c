/*
 * Stand-in for the colorfuline SwipeToLoadLayout library, which no registry serves. Only the members
 * the app calls: the pull-to-refresh callback.
 */
package com.colorfuline.library_swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
