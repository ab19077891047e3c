/*
 * Holds one row view and connects its clicks to the owning adapter's listeners, passing the row's
 * current layout position.
 */
package cn.org.beldavio.mobile.desktop.adapter.base

import android.support.v7.widget.RecyclerView
import android.view.View
import cn.org.beldavio.launcher.adapter.OnItemChildClickListener
import cn.org.beldavio.mobile.desktop.adapter.OnItemClickListener

class BaseBindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var adapter: BaseBindingAdapter<*, *>? = null

    constructor(view: View, adapter: BaseBindingAdapter<*, *>) : this(view) {
        this.adapter = adapter;

        // The listener is checked only once, at creation, so an item-click listener set on the
        // adapter later does not reach this holder.
        if(adapter.onItemClickListener != null) {
            itemView!!.setOnClickListener(View.OnClickListener { v ->
                adapter.onItemClickListener?.onItemClick(v, layoutPosition)
            })
        }
    }

    fun addOnClickListener(resId: Int) {
        itemView.findViewById<View>(resId)!!.setOnClickListener { v -> adapter?.onItemChildClickListener?.onItemChildClick(v, layoutPosition) }
    }
}
