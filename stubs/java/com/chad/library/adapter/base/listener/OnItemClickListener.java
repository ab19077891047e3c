/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves. Only the
 * members the app calls, on RecyclerView.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Told of a click on a row; onItemClick hands it to onSimpleItemClick. */
public abstract class OnItemClickListener {

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
