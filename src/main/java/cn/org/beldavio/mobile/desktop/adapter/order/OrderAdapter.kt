/*
 * Binds each OrderInfo to an order row through data binding, then writes the status label by hand
 * from the item.
 */
package cn.org.beldavio.mobile.desktop.adapter.order

import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingAdapter
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingViewHolder
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.databinding.ItemOrderBinding

import java.util.ArrayList

class OrderAdapter(data: ArrayList<OrderInfo>) : BaseBindingAdapter<OrderInfo, ItemOrderBinding>(data) {

    override fun getLayoutResId(): Int = R.layout.item_order

    override fun onBindItem(binding: ItemOrderBinding, viewHolder: BaseBindingViewHolder, item: OrderInfo, position: Int) {
        binding.orderInfo = item
        // The new orderInfo is applied right away, so the hand-written status text below comes
        // after the binding's own update.
        binding.executePendingBindings()
        binding.tvOrderStatus.text = item.getOrderStatusStr()
    }
}
