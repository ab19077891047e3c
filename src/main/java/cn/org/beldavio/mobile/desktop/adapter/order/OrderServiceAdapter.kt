/*
 * Binds each OrderServiceInfo to a service row, giving every row the same organisation name. Only
 * the first row shows a section title above the list.
 */
package cn.org.beldavio.mobile.desktop.adapter.order

import android.view.View

import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingAdapter
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingViewHolder
import cn.org.beldavio.mobile.desktop.bean.mine.OrderServiceInfo
import cn.org.beldavio.mobile.desktop.databinding.ItemOrderServiceBinding

import java.util.ArrayList

/**
 * orgName is shared by all rows rather than read from each item.
 */
class OrderServiceAdapter(var orgName:String,data: ArrayList<OrderServiceInfo>) : BaseBindingAdapter<OrderServiceInfo, ItemOrderServiceBinding>(data) {
   override fun getLayoutResId(): Int = R.layout.item_order_service

    override fun onBindItem(binding: ItemOrderServiceBinding, viewHolder: BaseBindingViewHolder, item: OrderServiceInfo, position: Int) {
        binding.orgName = orgName
        binding.serviceInfo = item
        binding.executePendingBindings()
        // Only the first item shows the section title
        if (position == 0){
            binding.tvTitle.visibility = View.VISIBLE
        }else{
            // Holders are recycled, so the title must be hidden on every other row. Otherwise a
            // view that first showed position 0 would keep its title when reused at position 3.
            binding.tvTitle.visibility = View.GONE
        }
    }

}
