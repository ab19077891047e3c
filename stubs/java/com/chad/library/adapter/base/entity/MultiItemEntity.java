/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves. Only the
 * members the app calls, on RecyclerView.
 */
package com.chad.library.adapter.base.entity;

/** A list item that says which of the adapter's layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
