/*
 * Callback contract that reports a change in checked state together with the item's adapter
 * position.
 */
package cn.org.beldavio.launcher.adapter

import android.widget.CompoundButton

interface OnItemCheckedChangeListener {
    fun onItemCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, position: Int)
}
