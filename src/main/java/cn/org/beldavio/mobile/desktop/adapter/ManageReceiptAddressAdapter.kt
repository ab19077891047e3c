/*
 * Binds each receipt address into its item layout and forwards two user actions: toggling the
 * default-address radio button goes to the adapter's checked-change listener, and taps on the edit
 * view go to its child-click listener.
 */
package cn.org.beldavio.mobile.desktop.adapter

import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingAdapter
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingViewHolder
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity
import cn.org.beldavio.mobile.desktop.databinding.ItemProductReceiptAddressBinding

class ManageReceiptAddressAdapter : BaseBindingAdapter<AddressEntity, ItemProductReceiptAddressBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.item_product_receipt_address
    }

    override fun onBindItem(binding: ItemProductReceiptAddressBinding, viewHolder: BaseBindingViewHolder, item: AddressEntity, position: Int) {
        binding.address = item
        binding.executePendingBindings()

        // Only report changes made by the user, not programmatic ones from binding
        binding.rbDefaultAddress.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // layoutPosition is read when the callback fires, so the reported index stays
                // correct after rows move, unlike the captured position.
                onItemCheckedChangeListener?.onItemCheckedChanged(buttonView, isChecked, viewHolder.layoutPosition)
            }
        }

        viewHolder.addOnClickListener(R.id.tv_edit)
    }
}
