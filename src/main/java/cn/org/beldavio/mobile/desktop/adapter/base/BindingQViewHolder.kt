/*
 * Subclasses the library's BaseViewHolder around one item view and adds no members.
 */
package cn.org.beldavio.mobile.desktop.adapter.base

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

class BindingQViewHolder(view: View) : BaseViewHolder(view) {


}
