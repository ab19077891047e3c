/*
 * Binds each OrderInfo group as one row that shows the group's subtotal as two-colour HTML and
 * hosts a nested list of the group's details through a ConfirmOrderAdapter. Each nested adapter
 * receives the shared quantity listener and the row's layout position as parentPosition. This lets
 * a count change inside the nested list report which group row it came from.
 */
package cn.org.beldavio.mobile.desktop.adapter.service

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.base.BindingQViewHolder
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.databinding.ItemConfirmOrderGroupBinding
import cn.org.beldavio.mobile.desktop.utils.MathUtil
import cn.org.beldavio.mobile.desktop.weight.NumberEditText
import cn.org.beldavio.mobile.desktop.weight.SpaceItemDecorationV2

import com.chad.library.adapter.base.BaseQuickAdapter

class ConfirmOrderGroupAdapter(
        data: MutableList<OrderInfo>,
        var onItemNumChangedListener: OnItemItemNumChangedListener
) : BaseQuickAdapter<OrderInfo, BindingQViewHolder>(R.layout.item_confirm_order_group, data) {
    /**
     * Created from the first parent's context and then reused for every later view holder.
     */
    private lateinit var inflater: LayoutInflater

    companion object {
        /**
         * The first placeholder is the label, drawn in grey, and the second is the amount, drawn
         * in red.
         */
        const val HTML_FORMAT_PRICE = "<font color=\"#515151\">%1\$s</font><font color=\"#e62f2f\">%2\$s</font>"
    }


    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BindingQViewHolder {
        if (!this::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent!!.context)
        }
        // Inflating through DataBindingUtil attaches the binding to the root view, which lets
        // convert fetch it again with getBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, mLayoutResId, parent, false)
        return BindingQViewHolder(binding.root)
    }


    override fun convert(helper: BindingQViewHolder?, item: OrderInfo) {
        // This works only because onCreateDefViewHolder inflated the view through DataBindingUtil;
        // otherwise getBinding gives null and the !! throws.
        val binding = DataBindingUtil.getBinding<ItemConfirmOrderGroupBinding>(helper!!.itemView)!!
        binding.orderInfo = item
        binding.executePendingBindings()
        val formatPrice = String.format(HTML_FORMAT_PRICE, mContext.getString(R.string.str_small_plan), MathUtil.m2(item.orderSum))
        binding.tvSmallTotalAmount.text = Html.fromHtml(formatPrice)
        val mAdapter = binding.recyclerViewServices.adapter
        // A fresh row has no nested adapter yet, so its list is configured once here. A recycled
        // row keeps its adapter and only gets new data, so item decorations do not stack up on
        // each rebind.
        if (mAdapter == null) {
            binding.recyclerViewServices.isNestedScrollingEnabled = false
            binding.recyclerViewServices.layoutManager = LinearLayoutManager(mContext)
            binding.recyclerViewServices.addItemDecoration(SpaceItemDecorationV2(0, mContext.resources.getDimensionPixelOffset(R.dimen.dp_1), 0, 0))

            val adapter = ConfirmOrderAdapter(item.details, onItemNumChangedListener)
            // The group's layout position at bind time is what the nested adapter reports as
            // parentPosition.
            adapter.parentPosition = helper.layoutPosition
            binding.recyclerViewServices.adapter = adapter
        } else if (mAdapter is ConfirmOrderAdapter) {
            mAdapter.parentPosition = helper.layoutPosition
            mAdapter.setNewData(item.details)
        }
    }

    interface OnItemItemNumChangedListener {
        /**
         * parentPosition is the group row's layout position as set in convert.
         */
        fun onItemItemNumChanged(numberEditText: NumberEditText, num: Int, parentPosition: Int, position: Int)
    }
}
