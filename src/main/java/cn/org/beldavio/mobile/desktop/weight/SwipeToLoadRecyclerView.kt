package cn.org.beldavio.mobile.desktop.weight

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.org.beldavio.base.LoadingView
import cn.org.beldavio.mobile.desktop.R

import com.jcodecraeer.xrecyclerview.XRecyclerView

/**
 * 下拉刷新 上拉加载的RecyclerView
 */
class SwipeToLoadRecyclerView : FrameLayout {
    private val recyclerView: XRecyclerView
    private val loadingView: LoadingView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_swipe_to_load_recyclerview, this, true)
        // The layout must hold these ids with these exact types, or the casts throw during
        // construction.
        recyclerView = findViewById<View>(R.id.xRecyclerView) as XRecyclerView
        loadingView = findViewById<View>(R.id.loadView) as LoadingView
    }

    /**
     * Set the layout manager to the recycler
     *
     * @param layoutManager [RecyclerView.LayoutManager]
     */
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Add a new decoration to the recycler
     *
     * @param itemDecoration [RecyclerView.ItemDecoration]
     */
    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Set the required adapter to the recycler
     *
     * @param adapter [RecyclerView.Adapter]
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    /**
     * Set loading more enable to the recycler
     *
     * @param enable 是否添加上拉向上加载更多
     */
    fun setLoadingMoreEnabled(enable: Boolean) {
        recyclerView.setLoadingMoreEnabled(enable)
    }

    /**
     * Set no more to the recycler
     *
     * @param noMore 设置是否已没有更多数据
     */
    fun noMore(noMore: Boolean) {
        // Does the same as setNoMore.
        recyclerView.setNoMore(noMore)
    }

    /**
     * Set loading listener to the recycler
     * [XRecyclerView.LoadingListener]
     *
     * @param listener Listener
     */
    fun setLoadingListener(listener: XRecyclerView.LoadingListener) {
        recyclerView.setLoadingListener(listener)
    }

    /**
     * Auto Refresh
     */
    fun refresh() {
        recyclerView.refresh()
    }

    /**
     * Refresh completed success
     */
    fun refreshComplete() {
        recyclerView.refreshComplete()
    }

    /**
     * Sets if there is no more data
     *
     * @param noMore 是否已没有更多数据
     */
    fun setNoMore(noMore: Boolean) {
        recyclerView.setNoMore(noMore)
    }

    /**
     * Load more completed
     */
    fun loadMoreComplete() {
        recyclerView.loadMoreComplete()
    }

    /**
     * 显示网络请求的状态窗口
     * @param resId 将显示文字的资源id
     */
    fun showLoading(resId: Int) {
        // resId must name a string resource, or getString throws.
        loadingView.showLoading(context.getString(resId))
    }

    /**
     * Shows the error state with the text of the given string resource.
     */
    fun showError(resId: Int) {
        loadingView.showError(context.getString(resId))
    }

    // 显示内容界面
    fun showContent() {
        (findViewById<View>(R.id.loadView) as LoadingView).showContent()
    }

    /**
     * 设置重新连接点击事件
     * @param l  事件监听器
     */
    fun setOnErrorClickListener(l: View.OnClickListener) {
        // The listener is set on the whole loading view, so a tap anywhere on it fires the retry.
        loadingView.setOnClickListener(l)
    }
}
