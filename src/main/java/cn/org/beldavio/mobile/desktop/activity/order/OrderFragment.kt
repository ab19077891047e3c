/*
 * Shows one order-status tab as a paged, pull-to-refresh list. The factory stores the status type
 * in the arguments. onActivityCreated reads that type, sets up the list and fetches page 1 with
 * the full-screen loading view. Every fetch goes through loadOrderList, which requests 20 rows on
 * an IO thread and applies the result on the main thread, either replacing the rows (refresh) or
 * appending to them (load more). An order-state event reloads the list, and tapping a row opens
 * the order detail route with that order and the tab's type.
 */
package cn.org.beldavio.mobile.desktop.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.org.beldavio.base.BaseFragment
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.OnItemClickListener
import cn.org.beldavio.mobile.desktop.adapter.order.OrderAdapter
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.event.OrderStateChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.GetOrderListReq
import cn.org.beldavio.mobile.desktop.weight.SpaceItemDecorationV2
import com.alibaba.android.arouter.launcher.ARouter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseFragment(), OnItemClickListener {

    companion object {
        private val EXTRA_TYPE = "type"
        /**
         * Puts type into the arguments Bundle rather than a field, since Android keeps a
         * fragment's arguments when it recreates the fragment.
         */
        fun getOrderFragment(type: Int): OrderFragment {
            val orderFragment = OrderFragment()
            orderFragment.arguments = Bundle().apply {
                putInt(EXTRA_TYPE, type)
            }
            return orderFragment
        }
    }

    /**
     * Kept across view destruction so a returning fragment reuses the same inflated view instead
     * of inflating it again.
     */
    private var contentView: View? = null
    /**
     * Stops a second space decoration from being added when initView runs again on the reused
     * contentView.
     */
    private var spaceDecorationAdded = false

    /**
     * 启动此 Fragment 需要的参数，订单状态
     */
    private var type: Int = 0

    /**
     * Last page that loaded successfully; load more asks for the page after it, so after page 2 it
     * requests page 3.
     */
    private var pageIndex = 1
    /**
     * This same list instance is handed to OrderAdapter, so it must be changed in place and never
     * reassigned.
     */
    private var orderList: ArrayList<OrderInfo> = ArrayList()
    private lateinit var mAdapter: OrderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_order, container, false)
        }
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this)
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getArgumentsData()
        initView()
        loadOrderList(1, true, true)
    }

    private fun getArgumentsData() {
        if (arguments != null) {
            // type stays 0 when the fragment was created without arguments.
            type = arguments!!.getInt(EXTRA_TYPE)
        }
    }

    private fun initView() {
        recyclerViewOrder.layoutManager = LinearLayoutManager(context)
        if (!spaceDecorationAdded) {
            recyclerViewOrder.addItemDecoration(SpaceItemDecorationV2(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.dp_1),
                    0,
                    0))
            spaceDecorationAdded = true
        }
        recyclerViewOrder.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                loadOrderList(1, true, false)
            }

            override fun onLoadMore() {
                // Passes pageIndex + 1 without changing pageIndex; only a successful response
                // advances it, so a failed load more retries the same page.
                loadOrderList(pageIndex + 1, false, false)
            }
        })
        // Retry repeats the initial load with the loading view shown.
        loadingView.setErrorToReLoadListener(View.OnClickListener {
            loadOrderList(1, true, true)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderStatusChanged(event: OrderStateChangedEvent) {
        // Any order state change triggers a refresh of the whole list, whichever order changed.
        recyclerViewOrder.refresh()
    }

    private fun setAdapter() {
        // The first successful load creates the adapter; later loads only notify it, because it
        // already holds orderList.
        if (this::mAdapter.isInitialized) {
            mAdapter.notifyDataSetChanged()
        } else {
            mAdapter = OrderAdapter(orderList)
            mAdapter.onItemClickListener = this
            recyclerViewOrder.adapter = mAdapter
        }
    }

    @SuppressLint("WrongConstant")
    override fun onItemClick(v: View?, position: Int) {
        // Rows are read one position ahead of the list: position 1 opens orderList[0].
        ARouter.getInstance().build("/launcher/orderDetailActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withParcelable("orderInfo", orderList[position - 1])
                .withInt("status", type)
                .navigation(context)
    }

    @SuppressLint("CheckResult")
    fun loadOrderList(tempPageIndex: Int, isRefresh: Boolean, showLoading: Boolean) {
        // Builds the query from the tab's type plus the current organisation and user, asking for
        // page tempPageIndex with 20 rows.
        ApiHelper.instance.orderApi.getOrderList(GetOrderListReq(
                type,
                LHHelper.getInstance().getOrgId(),
                LHHelper.getInstance().getUserId(),
                tempPageIndex,
                20).getQueryMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe {
                    // Only the initial load and the retry use the full-screen loading view;
                    // refresh and load more rely on the list's own indicators.
                    if (showLoading) loadingView.showLoading(getString(R.string.str_loading))
                }
                .subscribe({ orderListInfoBaseResp ->
                    if (orderListInfoBaseResp.isSuccess &&
                            orderListInfoBaseResp.dataNotNull()) {
                        // pageIndex and the list change only here, after a successful response
                        // with data.
                        pageIndex = tempPageIndex
                        if (isRefresh) orderList.clear()
                        orderList.addAll(orderListInfoBaseResp.data!!.rows!!)
                        // Ends paging once everything is fetched: with a total of 45, pages 1 and
                        // 2 give 40 rows and more remain; page 3 brings the count to 45 and stops
                        // load more.
                        recyclerViewOrder.setNoMore(
                                orderList.size >= orderListInfoBaseResp.data!!.total)
                        setAdapter()
                        if (orderList.isEmpty()) {
                            // An empty result is shown through the error state with the empty
                            // message.
                            loadingView.showError(getString(R.string.str_empty_msg))
                        } else {
                            loadingView.showContent()
                        }
                    } else {
                        // Failures show a message only when showLoading is set; a failed refresh
                        // or load more keeps the rows already shown.
                        if (!TextUtils.isEmpty(orderListInfoBaseResp.msg)) {
                            if (showLoading) {
                                loadingView.showError(orderListInfoBaseResp.msg)
                            }
                        } else {
                            if (showLoading) {
                                loadingView.showError(getString(
                                        R.string.error_data_loading_failed_and_click_retry))
                            }
                        }
                    }
                    // Both callbacks end the matching indicator so the list does not stay stuck
                    // refreshing or loading.
                    if (isRefresh) recyclerViewOrder.refreshComplete()
                    else recyclerViewOrder.loadMoreComplete()
                }, { throwable ->
                    throwable.printStackTrace()
                    if (showLoading) {
                        loadingView.showError(getString(
                                R.string.error_data_loading_failed_and_click_retry))
                    }
                    if (isRefresh) recyclerViewOrder.refreshComplete()
                    else recyclerViewOrder.loadMoreComplete()
                })
    }
}
