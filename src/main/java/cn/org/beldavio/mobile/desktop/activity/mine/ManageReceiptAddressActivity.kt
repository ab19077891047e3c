/*
 * Shows the user's receipt addresses in a pull-to-refresh, load-more list, and lets the user
 * return a tapped address to the caller, edit or add one, or mark one as default. onCreate sets up
 * the binding, injects the routed operation extra, prepares the list and EventBus, then observes
 * AddressViewModel's address LiveData before the first refresh. Refresh and load-more requests go
 * to the view model, and each LoadResult it emits decides whether the adapter's list is replaced
 * or appended and which list spinner stops. Making an address default calls the user API directly
 * and, on success, clears the default flag on every other loaded entry.
 */
package cn.org.beldavio.mobile.desktop.activity.mine

import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.launcher.adapter.OnItemCheckedChangeListener
import cn.org.beldavio.launcher.adapter.OnItemChildClickListener
import cn.org.beldavio.launcher.net.response.RespCode
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.adapter.ManageReceiptAddressAdapter
import cn.org.beldavio.mobile.desktop.adapter.OnItemClickListener
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity
import cn.org.beldavio.mobile.desktop.databinding.ActivityManageReceiptAddressBinding
import cn.org.beldavio.mobile.desktop.event.AddressChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.viewmodel.AddressViewModel
import cn.org.beldavio.mobile.desktop.viewmodel.LoadOperation
import cn.org.beldavio.mobile.desktop.viewmodel.LoadResult
import cn.org.beldavio.mobile.desktop.viewmodel.LoadStatus
import cn.org.beldavio.mobile.desktop.viewmodel.ViewModelProviders
import cn.org.beldavio.mobile.desktop.weight.SpaceItemDecorationV2
import cn.org.beldavio.utils.rxutils.RxToast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fingerth.supdialogutils.SYSDiaLogUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = ManageReceiptAddressActivity.ROUTE_MANAGER_RECEIPT_ADDRESS)
class ManageReceiptAddressActivity : BaseActivity(), OnItemCheckedChangeListener, OnItemChildClickListener, OnItemClickListener {
    private lateinit var mAdapter: ManageReceiptAddressAdapter

    private lateinit var mBinding: ActivityManageReceiptAddressBinding
    private lateinit var addressViewModel: AddressViewModel

    /**
     * Filled by ARouter.inject from the "operation" extra; only OPERATION_SELECT_ADDRESS makes a
     * row tap return the address to the caller.
     */
    @Autowired(name = "operation")
    @JvmField
    var operation = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_receipt_address)
        mBinding.presenter = Presenter()
        mBinding.titleBar?.setTitle(getString(R.string.title_manage_receipt_address))
        mBinding.titleBar?.setBackVisible(true) { finish() }
        // Injection reads the launching intent and must finish before any row tap checks
        // operation.
        ARouter.getInstance().inject(this)
        initView()
        setListener()
        // Registered here and unregistered in onDestroy, so AddressChangedEvent is handled only
        // while the activity is alive.
        EventBus.getDefault().register(this)
        // subscribeUI needs the view model, and refresh needs both the view model and its
        // observer; refresh(true) shows the full loading view for the first load.
        addressViewModel = ViewModelProviders.instance.of(this, AddressViewModel::class.java)
        subscribeUI(addressViewModel)
        refresh(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // The spacing uses the default line size for just one of its four offsets.
        mBinding.recyclerView.addItemDecoration(SpaceItemDecorationV2(0, resources.getDimensionPixelOffset(R.dimen.default_line_size), 0, 0))
        mAdapter = ManageReceiptAddressAdapter()
        mAdapter.onItemCheckedChangeListener = this
        mAdapter.onItemChildClickListener = this
        mAdapter.onItemClickListener = this
        mBinding.recyclerView.setAdapter(mAdapter)
        mBinding.recyclerView.setLoadingMoreEnabled(true)
    }

    private fun setListener() {
        // A pull passes false, so the list's own pull indicator is shown instead of the full
        // loading view; load-more asks the view model for the next batch.
        mBinding.recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                loadMore()
            }

            override fun onRefresh() {
                refresh(false)
            }
        })
        // Retrying from the error view shows the full loading view again.
        mBinding.recyclerView.setOnErrorClickListener { refresh(true) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerRxBus(event: AddressChangedEvent) {
        // Starts the list's refresh through the loading listener set in setListener, so addresses
        // changed on another screen are reloaded.
        mBinding.recyclerView.refresh()
    }

    override fun onItemChildClick(view: View, position: Int) {
        // The list reports positions one above the adapter's data index (position 1 is item 0), so
        // one is subtracted here and in the other item callbacks.
        val addressEntity = mAdapter.getItem(position-1)
        // Opens the edit screen with the chosen entity; Presenter uses the same route with no
        // entity to add a new address.
        ARouter.getInstance().build("/launcher/editReceiptAddress")
                .withParcelable("addressEntity", addressEntity)
                .navigation(this)
    }

    private fun refresh(showLoading: Boolean) {
        if (showLoading) {
            mBinding.recyclerView.showLoading(R.string.str_loading)
        }
        addressViewModel.refreshAddress()
    }

    private fun loadMore() {
        addressViewModel.loadMoreAddress()
    }

    private fun subscribeUI(viewModel: AddressViewModel) {
        viewModel.addressLiveData.observe(this, object : Observer<LoadResult<ArrayList<AddressEntity>>?> {
            // Each result carries a status and whether it came from a refresh or a load-more; the
            // latter decides which spinner stops.
            override fun onChanged(listLoadResult: LoadResult<ArrayList<AddressEntity>>?) {
                val loadStatus: LoadStatus? = listLoadResult?.loadStatus
                val data: ArrayList<AddressEntity>? = listLoadResult?.data
                when (loadStatus) {
                    LoadStatus.Content -> {
                        mBinding.recyclerView.showContent()
                        data?.let {
                            // A refresh replaces the list (a refresh returning 3 entries leaves
                            // exactly 3), while a load-more appends (10 shown plus 5 more gives
                            // 15).
                            if (listLoadResult?.loadOperation == LoadOperation.Refreshing) {
                                mBinding.recyclerView.refreshComplete()
                                mAdapter.setData(data)
                            } else {
                                mBinding.recyclerView.loadMoreComplete()
                                mAdapter.appendData(data)
                            }
                        }
                    }
                    // Empty keeps what is already shown and only stops the active spinner.
                    LoadStatus.Empty -> {
                        mBinding.recyclerView.showContent()
                        if (listLoadResult?.loadOperation == LoadOperation.Refreshing) {
                            mBinding.recyclerView.refreshComplete()
                        } else {
                            mBinding.recyclerView.loadMoreComplete()
                        }
                    }
                    LoadStatus.Error -> {
                        // The error view replaces the list; tapping it retries through
                        // refresh(true).
                        mBinding.recyclerView.showError(R.string.load_failed)
                        if (listLoadResult?.loadOperation == LoadOperation.Refreshing) {
                            mBinding.recyclerView.refreshComplete()
                        } else {
                            mBinding.recyclerView.loadMoreComplete()
                        }
                    }
                    else -> {}
                }
            }

        })
    }

    override fun onItemClick(v: View?, position: Int) {
        // A row tap returns a result only in select mode; in any other mode it does nothing here.
        if (operation == OPERATION_SELECT_ADDRESS) {
            val intent = Intent()
            val bundle = Bundle()
            // The caller reads the entity back from the "addressEntity" extra under RESULT_OK.
            bundle.putParcelable("addressEntity", mAdapter.getItem(position-1))
            intent.putExtras(bundle)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onItemCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, position: Int) {
        // Unchecking is ignored: an address stops being default only when another one is made
        // default.
        if (isChecked) {
            updateAddressEntity(mAdapter.getItem(position-1))
        }
    }

    private fun updateAddressEntity(addressEntity: AddressEntity) {
        // The flag is set to 1 only for the request body; the saved old value lets both callbacks
        // undo it before the final state is decided.
        val oldDefault = addressEntity.isDefault
        addressEntity.isDefault = 1
        ApiHelper.instance.userApi.updateAddress(addressEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this@ManageReceiptAddressActivity,getString(R.string.str_data_submit_ing)) }
                .subscribe({ t ->
                    SYSDiaLogUtils.dismissProgress()
                    // Restoring first means any response other than success leaves the entry as it
                    // was.
                    addressEntity.isDefault = oldDefault
                    if (t.code == RespCode.SUCCESS.code) {
                        RxToast.showToastShort(getString(R.string.str_update_success))
                        // Only one entry may be default: every loaded entry is cleared, then the
                        // chosen one is set, so A(default) with B chosen gives A=0, B=1.
                        for(entity in mAdapter.getData()){
                            entity.isDefault=0
                        }
                        addressEntity.isDefault = 1
                    } else if (!TextUtils.isEmpty(t.msg)) {
                        RxToast.showToastShort(t.msg)
                    } else {
                        RxToast.showToastShort(getString(R.string.error_update_failed))
                    }
                    // Redraws in all three outcomes, so the checkboxes show either the restored or
                    // the updated flags.
                    mAdapter.notifyDataSetChanged()
                },{
                    e->
                    e.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    // A network or parsing error restores the old flag in the same way before the
                    // redraw.
                    addressEntity.isDefault = oldDefault
                    mAdapter.notifyDataSetChanged()
                    RxToast.showToastShort(getString(R.string.error_update_failed))
                })
    }

    /**
     * Bound to the layout as presenter; its click opens the edit route with no entity, for adding
     * a new address.
     */
    inner class Presenter {
        fun onAddReceiptAddressClick(v: View) {
            ARouter.getInstance().build("/launcher/editReceiptAddress").navigation(this@ManageReceiptAddressActivity)
        }
    }

    companion object {
        /**
         * The value the "operation" extra must carry to turn on select mode.
         */
        const val OPERATION_SELECT_ADDRESS = 1
        const val ROUTE_MANAGER_RECEIPT_ADDRESS = "/launcher/managerReceiptAddress"
    }
}
