/*
 * Generic RecyclerView adapter that inflates one data-binding layout, chosen by subclasses through
 * getLayoutResId, and hands each row's binding, holder and item to onBindItem. Items live in a
 * single list reference: setData and resetData replace it, and appendData grows it in place.
 * BaseBindingViewHolder reads the listener properties, so the item-click listener must be set
 * before holders are created.
 */
package cn.org.beldavio.mobile.desktop.adapter.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.org.beldavio.launcher.adapter.OnItemCheckedChangeListener
import cn.org.beldavio.launcher.adapter.OnItemChildClickListener
import cn.org.beldavio.mobile.desktop.adapter.OnItemClickListener

abstract class BaseBindingAdapter<M, B : ViewDataBinding> : RecyclerView.Adapter<BaseBindingViewHolder> {

    private lateinit var data: ArrayList<M>
    private lateinit var inflater: LayoutInflater;

    var onItemCheckedChangeListener: OnItemCheckedChangeListener? = null
    var onItemChildClickListener: OnItemChildClickListener? = null
    var onItemClickListener: OnItemClickListener? = null

    constructor() {
        if(!::data.isInitialized) {
            data = ArrayList();
        }
    }

    constructor(data: ArrayList<M>) : this() {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder {
        if(!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context);
        }

        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), parent, false)
        val v = binding.root;
        return BaseBindingViewHolder(v, this);
    }

    override fun getItemCount(): Int {
        return data.size;
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder, position: Int) {
        // DataBindingUtil.inflate in onCreateViewHolder attached this binding to itemView, and the
        // cast to B holds only if getLayoutResId's layout generates B.
        val binding: B = DataBindingUtil.getBinding(holder.itemView)!!;
        onBindItem(binding, holder, data.get(position), position);
    }

    abstract fun getLayoutResId(): Int;
    abstract fun onBindItem(binding: B, viewHolder: BaseBindingViewHolder, item: M, position: Int);

    fun getData(): ArrayList<M> {
        return data;
    }

    fun getItem(position: Int): M {
        return data[position];
    }

    fun setData(data: ArrayList<M>) {
        // The caller's list is kept as is, so later appendData calls add to that same list.
        this.data = data;
        notifyDataSetChanged()
    }

    fun resetData(data: ArrayList<M>) {
        this.data = data;
        notifyDataSetChanged();
    }

    fun appendData(data: List<M>) {
        var insertPos = this.data.size;
        this.data.addAll(data);
        // Example: with 5 items and 3 appended, positions 5 to 7 are reported as inserted.
        notifyItemRangeInserted(insertPos, data.size);
    }
}
