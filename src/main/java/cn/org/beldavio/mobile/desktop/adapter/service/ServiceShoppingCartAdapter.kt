/*
 * Shows shopping-cart entries with checkboxes, and keeps two separate selections keyed by item id:
 * one for normal mode and one for edit mode. isEdit picks which map the checkboxes reflect and
 * update. Each user toggle updates the active map, then tells the listener whether everything,
 * nothing or a single item is now selected, by comparing the map's size with the data size. The
 * bulk methods rewrite the active map, rebind all rows and notify. deleteSelectMapFromEditMap
 * carries edit-mode choices over into the normal selection.
 */
package cn.org.beldavio.mobile.desktop.adapter.service

import android.view.View

import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingAdapter
import cn.org.beldavio.mobile.desktop.adapter.base.BaseBindingViewHolder
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity
import cn.org.beldavio.mobile.desktop.databinding.ItemShoppingCartBinding
import cn.org.beldavio.mobile.desktop.weight.NumberEditText

/**
 * 购物车-服务适配器
 */
class ServiceShoppingCartAdapter(
        data: ArrayList<SCGoodEntity>,
        onSelectChangedListener: OnSelectChangedListener,
        onShoppingCartItemClickListener: OnShoppingCartItemClickListener,
        onItemNumChangedListener: OnItemNumChangedListener

) : BaseBindingAdapter<SCGoodEntity, ItemShoppingCartBinding>(data) {

    //是否处于编辑状态
    var isEdit = false
        set(value) {
            // Rebinding every row makes the checkboxes show the other mode's map.
            field = value
            notifyDataSetChanged()
        }


    var onSelectChangedListener: OnSelectChangedListener
    var onShoppingCartItemClickListener: OnShoppingCartItemClickListener
    var onItemNumChangedListener: OnItemNumChangedListener

    //编辑状态中选中的列表
    var editSelectMap: HashMap<String, SCGoodEntity> = hashMapOf()
        private set

    //普通状态的选中列表
    var selectMap: HashMap<String, SCGoodEntity> = hashMapOf()


    init {
        this.onSelectChangedListener = onSelectChangedListener
        this.onShoppingCartItemClickListener = onShoppingCartItemClickListener
        this.onItemNumChangedListener = onItemNumChangedListener
    }

    override fun getLayoutResId(): Int = R.layout.item_shopping_cart

    override fun onBindItem(binding: ItemShoppingCartBinding, viewHolder: BaseBindingViewHolder, item: SCGoodEntity, position: Int) {
        binding.serviceInfo = item
        android.util.Log.i("SSCA", "price:  " + item.price)
        binding.executePendingBindings()
        val isSelect: Boolean
        val selected: SCGoodEntity?
        if (isEdit) {
            // The checked state is membership of the item's id, so items sharing an id share one
            // selection entry.
            selected = editSelectMap.get(item.id)
            isSelect = selected != null
        } else {
            selected = selectMap.get(item.id)
            isSelect = selected != null

        }
        // On a recycled view this can fire the listener left from an earlier bind; the isPressed
        // check below ignores such programmatic changes.
        binding.cbSelect.isChecked = isSelect

        binding.cbSelectContainer.setOnClickListener {
            // Marking the box as pressed makes the listener treat the programmatic click as a user
            // change.
            binding.cbSelect.isPressed = true
            binding.cbSelect.performClick()

        }

        binding.cbSelect.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                if (isEdit) {
                    if (b) {
                        editSelectMap.put(item.id, item)
                    } else {
                        editSelectMap.remove(item.id)
                    }
                    // With 3 items in the data: 3 selected calls onSelectAll, 0 calls
                    // onClearSelect, and 1 or 2 call onItemSelect. This relies on the map holding
                    // only ids that are present in the data.
                    if (editSelectMap.size == getData().size) {
                        onSelectChangedListener.onSelectAll(isEdit)
                    } else {
                        if (editSelectMap.size == 0) {
                            onSelectChangedListener.onClearSelect(isEdit)
                        } else {
                            onSelectChangedListener.onItemSelect(isEdit, position, item)
                        }
                    }
                } else {
                    if (b) {
                        selectMap.put(item.id, item)

                    } else {
                        selectMap.remove(item.id)
                    }
                    if (selectMap.size == getData().size) {
                        onSelectChangedListener.onSelectAll(isEdit)
                    } else {
                        if (selectMap.size == 0) {
                            onSelectChangedListener.onClearSelect(isEdit)
                        } else {
                            onSelectChangedListener.onItemSelect(isEdit, position, item)
                        }
                    }

                }
            }


        }
        binding.itemContainer.setOnClickListener {
            // The position passed here is the one captured when the row was bound.
            onShoppingCartItemClickListener.onItemClick(this, binding.root, item, position)

        }

        binding.etGoodQuantity.setOnNumChangedListener { mNumberEditText, num ->
            onItemNumChangedListener.onItemNumChanged(mNumberEditText, num, position)
        }
    }

    /**
     * 清楚全选
     */
    fun clearSelectAll() {

        // Only the map for the current mode is emptied; the other mode's selection is kept.
        if (isEdit) {
            editSelectMap.clear()
        } else {

            selectMap.clear()
        }

        // Rows are rebound before the listener hears of the change.
        notifyDataSetChanged()
        onSelectChangedListener.onClearSelect(isEdit)
    }

    /**
     * 全选
     */
    fun selectAll() {
        // Items are keyed by id, so duplicate ids collapse to one entry and the size check may
        // then not reach the data size.
        if (isEdit) {
            for (good in getData()) {
                editSelectMap.put(good.id, good)
            }

        } else {

            for (good in getData()) {
                selectMap.put(good.id, good)
            }
        }
        notifyDataSetChanged()
        onSelectChangedListener.onSelectAll(isEdit)

    }


    /**
     * Checks against the map for the current mode.
     */
    fun isSelectAll(): Boolean = isSelectAll(isEdit)

    /**
     * 将编辑状态下选择的列表中的数据删除，同时将这些数据从选择列表中删除
     */

    fun deleteSelectMapFromEditMap() {
        // Every id chosen in edit mode is dropped from the normal selection, and then the edit
        // selection is emptied; the data list itself is left unchanged here.
        for ((key) in editSelectMap) {
            selectMap.remove(key)
        }
        editSelectMap.clear()
        // Compares the remaining normal selection with the current data size, so the result
        // depends on whether the chosen items are still in the data.
        if (isSelectAll(false)) {
            onSelectChangedListener.onSelectAll(false)
        }

    }
    /**
     * This is only a size comparison; it does not check which ids are present.
     */
    fun isSelectAll(inIsEdit: Boolean): Boolean {

        if (inIsEdit) {

            return editSelectMap.size == getData().size
        } else {
            return selectMap.size == getData().size
        }
    }

    /**
     * 选中状态监听器
     */

    interface OnSelectChangedListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        fun onItemSelect(isEdit: Boolean, position: Int, item: SCGoodEntity)
        fun onSelectAll(isEdit: Boolean)
        fun onClearSelect(isEdit: Boolean)
    }

    interface OnShoppingCartItemClickListener {
        fun onItemClick(shoppingCartAdapter: ServiceShoppingCartAdapter, view: View, item: SCGoodEntity, position: Int)
    }

    interface OnItemNumChangedListener {
        fun onItemNumChanged(numberEditText: NumberEditText, num: Int, position: Int)
    }

}
