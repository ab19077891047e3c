/*
 * Shows a list of activity entries by binding each ActivityInfo into the item layout and then
 * writing its apply status text onto the status view.
 */
package cn.org.beldavio.mobile.desktop.adapter.activity

import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingAdapter
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingViewHolder
import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo
import cn.org.beldavio.mobile.desktop.databinding.ItemActivityBinding

class ActivityAdapter(data : ArrayList<ActivityInfo>) : BaseBindingAdapter<ActivityInfo, ItemActivityBinding>(data) {
    override fun getLayoutResId(): Int {
        return R.layout.item_activity;
    }

    override fun onBindItem(binding: ItemActivityBinding, viewHolder: BaseBindingViewHolder, item: ActivityInfo, position: Int) {
        binding.activityInfo = item;
        binding.executePendingBindings();

        // This runs after executePendingBindings, so the hand-set text comes after the binding
        // pass for this item.
        binding.tvApplyStatus.text = item.applyStatusStr;
    }
}
