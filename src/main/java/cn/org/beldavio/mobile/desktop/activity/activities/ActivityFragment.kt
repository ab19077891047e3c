/*
 * Shows a paged list of activities, filtered by the status argument, in a pull-to-refresh
 * XRecyclerView covered by a loading view. onActivityCreated injects status, sets up the list and
 * loads page 1 with the full loading screen. A pull-down reloads page 1, scrolling to the end asks
 * for the next page, and an ActivityStateChangedEvent triggers a refresh. Every load goes through
 * loadActivityList, which merges rows into the list the adapter holds and then ends the matching
 * refresh or load-more indicator.
 */
package cn.org.beldavio.mobile.desktop.activity.activities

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
import cn.org.beldavio.mobile.desktop.adapter.activity.ActivityAdapter
import cn.org.beldavio.mobile.desktop.bean.activity.ActivityInfo
import cn.org.beldavio.mobile.desktop.event.ActivityStateChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.GetJoinActivityListReq
import cn.org.beldavio.mobile.desktop.weight.SpaceItemDecorationV2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.fragment_recyclerview.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityFragment : BaseFragment(), OnItemClickListener {

    /**
     * Kept across view recreation, so a fragment returning from the back stack reuses the first
     * inflated view.
     */
    private var contentView: View? = null
    @Autowired(name = "status")
    @JvmField
    var status = 0
    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    private var pageIndex = 1
    private var activityList = arrayListOf<ActivityInfo>()
    internal lateinit var mAdapter: ActivityAdapter
    /**
     * initView runs again on each onActivityCreated against the same reused view, so this keeps
     * the spacing decoration from being added twice.
     */
    private var spaceDecorationAdded = false

    companion object {
        private const val EXTRA_STATUS = "status"
        fun getActivityFragment(status: Int): ActivityFragment {
            val fragment = ActivityFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_STATUS, status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_recyclerview, container, false)
        }
        // Paired with the unregister in onDestroyView, so registration stays balanced when the
        // view is destroyed and created again.
        EventBus.getDefault().register(this)
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ARouter.getInstance().inject(this)
        initView()
        loadActivityList(1, isRefresh = true, showLoading = true)
    }

    private fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        if (!spaceDecorationAdded) {
            recyclerView.addItemDecoration(SpaceItemDecorationV2(0, resources.getDimensionPixelOffset(R.dimen.dp_1), 0, 0))
            spaceDecorationAdded = true
        }
        recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                loadActivityList(1, isRefresh = true, showLoading = false)
            }

            override fun onLoadMore() {
                loadActivityList((pageIndex + 1), isRefresh = false, showLoading = false)
            }
        })
        loadingView.setErrorToReLoadListener {
            loadActivityList(1, isRefresh = true, showLoading = true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderStatusChanged(event: ActivityStateChangedEvent) {
        recyclerView.refresh()
    }

    private fun setAdapter() {
        // The first successful load creates the adapter over activityList, and later loads only
        // notify it, because activityList is changed in place and never replaced.
        if (::mAdapter.isInitialized) {
            mAdapter.notifyDataSetChanged()
        } else {
            mAdapter = ActivityAdapter(activityList)
            mAdapter.onItemClickListener = this
            recyclerView.adapter = mAdapter
        }
    }

    @SuppressLint("WrongConstant")
    override fun onItemClick(v: View?, position: Int) {
        // Position is one past the list index, so position 1 opens activityList[0]. The flags
        // clear the current task so that the detail screen starts in a new one.
        ARouter.getInstance().build("/launcher/activityDetailActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withParcelable("activityInfo", activityList[position - 1])
                .navigation(context)
    }

    private fun loadActivityList(tempPageIndex: Int, isRefresh: Boolean, showLoading: Boolean) {
        // Requests one page of 20 rows, and bindUntilEvent drops the result once the view is
        // destroyed, so no callback reaches views that are gone.
        ApiHelper.instance.activityApi.getJoinActivityList(GetJoinActivityListReq(status, LHHelper.getInstance().getOrgId(), 0, LHHelper.getInstance().getUserId(), tempPageIndex, 20).getQueryMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe {
                    if (showLoading) {
                        loadingView.showLoading(getString(R.string.str_loading))
                    }
                }.subscribe({ resp ->
                    if (resp.isSuccess && resp.dataNotNull()) {
                        // Only a successful response moves pageIndex. For example, with total 45,
                        // pages 1 and 2 give 40 rows and loading more stays on; page 3 reaches 45
                        // and sets no more.
                        pageIndex = tempPageIndex
                        if (isRefresh) {
                            activityList.clear()
                        }
                        activityList.addAll(resp.data?.rows!!)
                        recyclerView.setNoMore(activityList.size >= resp.data!!.total)
                        setAdapter()
                        if (activityList.isEmpty()) {
                            // An empty result reuses the error state to show the empty message.
                            loadingView.showError(getString(R.string.str_empty_msg))
                        } else {
                            loadingView.showContent()
                        }
                    } else {
                        if (!TextUtils.isEmpty(resp.msg)) {
                            // Error text is shown only for loads that showed the loading screen,
                            // so a failed pull-down or load-more keeps the current rows visible.
                            if (showLoading) {
                                loadingView.showError(resp.msg!!)
                            }
                        } else {
                            if (showLoading) {
                                loadingView.showError(getString(R.string.error_data_loading_failed_and_click_retry))
                            }
                        }
                    }
                    // Ends the indicator that this load started, on success or failure, so the
                    // list does not stay in its refreshing or loading state.
                    if (isRefresh) {
                        recyclerView.refreshComplete()
                    } else {
                        recyclerView.loadMoreComplete()
                    }
                }, {
                    it.printStackTrace()
                    if (showLoading) {
                        loadingView.showError(getString(R.string.error_data_loading_failed_and_click_retry))
                    }
                    if (isRefresh) {
                        recyclerView.refreshComplete()
                    } else {
                        recyclerView.loadMoreComplete()
                    }
                })
    }
}
