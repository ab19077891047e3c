/*
 * Callback contract that reports a click on a child view together with the item's adapter
 * position.
 */
package cn.org.beldavio.launcher.adapter

import android.view.View

interface OnItemChildClickListener {
    fun onItemChildClick(view: View, position: Int)
}
