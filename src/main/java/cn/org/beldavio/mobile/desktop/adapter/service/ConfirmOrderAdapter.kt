/*
 * Lists the services of an order on a confirmation screen, one data-bound row per
 * OrderServiceInfo. Each row has a remark field whose text is copied back into its item when the
 * field loses focus. Rows are created in onCreateDefViewHolder, and convert reads back the binding
 * attached there.
 */
package cn.org.beldavio.mobile.desktop.adapter.service

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.base.BindingQViewHolder
import cn.org.beldavio.mobile.desktop.bean.mine.OrderServiceInfo
import cn.org.beldavio.mobile.desktop.databinding.ItemConfirmOrderBinding

import com.chad.library.adapter.base.BaseQuickAdapter

class ConfirmOrderAdapter(data: List<OrderServiceInfo>, var onItemItemNumChangedListener: ConfirmOrderGroupAdapter.OnItemItemNumChangedListener) :
        BaseQuickAdapter<OrderServiceInfo, BindingQViewHolder>(R.layout.item_confirm_order, data) {

    var parentPosition:Int = 0

    lateinit var inflater: LayoutInflater


    /**
     * The inflater is taken from the first parent's context and reused for later rows.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BindingQViewHolder {
        if (!::inflater.isInitialized){
            inflater = LayoutInflater.from(parent!!.context)
        }
        // Inflating through DataBindingUtil attaches the binding to the root view, which lets
        // getBinding in convert find it.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,mLayoutResId,parent,false)
        val root = binding.root
        return BindingQViewHolder(root)
    }

    override fun convert(helper: BindingQViewHolder?, item: OrderServiceInfo) {
        // This works only for holders created by onCreateDefViewHolder above.
        val binding = DataBindingUtil.getBinding<ItemConfirmOrderBinding>(helper!!.itemView)
        binding!!.serviceInfo = item
        binding.executePendingBindings()
        binding.etRemark.isFocusableInTouchMode = true

        // Store the remark once the input loses focus
        binding.etRemark.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (!hasFocus){
                    item.remark = binding.etRemark.text.toString()
                    Log.i("COA","$item--------->${item.remark}")
                }
            }

        }
    }
}
