/*
 * Shows the user's service shopping cart as a list, with an edit mode for deleting selected
 * entries and a running price total for the current selection. The activity creates a
 * ServiceShoppingCartAdapter and passes it to ShoppingCartVM. The view model loads, updates and
 * deletes cart data and reports back through the IBaseViewV2 callbacks onLoadStart, onLoadSuccess
 * and onLoadFailure. The adapter reports selection changes through the three listener interfaces;
 * outside edit mode, each change asks the server for the total and falls back to a local sum.
 * Checkout turns the adapter's selectMap into an order request, and the cart reloads on resume and
 * on every ShoppingCartChangedEvent from the EventBus.
 */
package cn.org.beldavio.mobile.desktop.activity.service

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.activity.ServiceContentActivity
import cn.org.beldavio.mobile.desktop.adapter.service.ServiceShoppingCartAdapter
import cn.org.beldavio.mobile.desktop.bean.UserInfo
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity
import cn.org.beldavio.mobile.desktop.databinding.ActivityShoppingCartBinding
import cn.org.beldavio.mobile.desktop.event.ShoppingCartChangedEvent
import cn.org.beldavio.mobile.desktop.mvvm.IBaseViewV2
import cn.org.beldavio.mobile.desktop.mvvm.viewmodel.ShoppingCartVM
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.ClacCartAmountReq
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService
import cn.org.beldavio.mobile.desktop.utils.AppUtils
import cn.org.beldavio.mobile.desktop.utils.MathUtil
import cn.org.beldavio.mobile.desktop.weight.NumberEditText
import cn.org.beldavio.utils.rxutils.RxToast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.fingerth.supdialogutils.SYSDiaLogUtils
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under AROUTER_PATH so other screens can open it by route string through ARouter.
 */
@Route(path = ShoppingCartActivity.AROUTER_PATH)
class ShoppingCartActivity : BaseActivity(), IBaseViewV2, ServiceShoppingCartAdapter.OnSelectChangedListener, ServiceShoppingCartAdapter.OnShoppingCartItemClickListener, ServiceShoppingCartAdapter.OnItemNumChangedListener {

    companion object {
        const val AROUTER_PATH = "/launcher/shoppingCartActivity"
    }

    /**
     * Created in loadData, which onCreate runs before any adapter callback or button can fire.
     */
    private var serviceShoppingCartAdapter: ServiceShoppingCartAdapter? = null
    private lateinit var binding: ActivityShoppingCartBinding
    /**
     * Set only in loadData, so onResume, refreshData and the listeners depend on onCreate having
     * run it first.
     */
    private lateinit var shoppingCartVM: ShoppingCartVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView wires views, and loadData must run before
        // onResume uses shoppingCartVM. As a result the cart is requested twice on first start:
        // once here and once in onResume.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_cart)
        initView()
        loadData()
        // Unregistered in onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.titleBar.setTitle(R.string.title_shopping_cart)
        binding.titleBar.setBackVisible(true, View.OnClickListener { finish() })
        // Toggles edit mode on both the adapter and the binding and swaps the button label between
        // edit and cancel; it does nothing while the adapter is null.
        binding.titleBar.setRightButton(getString(R.string.str_edit), View.OnClickListener {
            serviceShoppingCartAdapter?.let {

                if (serviceShoppingCartAdapter!!.isEdit) {
                    serviceShoppingCartAdapter!!.isEdit = false
                    binding.setIsEdit(false)
                    binding.titleBar.setRightButton(getString(R.string.str_edit))
                } else {
                    serviceShoppingCartAdapter!!.isEdit = true
                    binding.setIsEdit(true)
                    binding.titleBar.setRightButton(getString(R.string.str_cancel))
                }
                // Re-reads isSelectAll from the adapter after the mode switch so the checkbox
                // matches the adapter's state.
                refreshSelectAllStatus()
            }
        })
        // Marks the checkbox as pressed before clicking it, so the change listener below treats a
        // tap on the container as a user action.
        binding.cbSelectAllContainer.setOnClickListener {
            binding.cbSelectAll.isPressed = true
            binding.cbSelectAll.performClick()
        }
        // Only checks made while the box is pressed reach the adapter. Checks changed without the
        // pressed flag, such as those set through binding.setIsSelectAll, are ignored, so they
        // cannot loop back into selectAll or clearSelectAll.
        binding.cbSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                serviceShoppingCartAdapter?.let {
                    if (isChecked) {
                        serviceShoppingCartAdapter!!.selectAll()
                    } else {
                        serviceShoppingCartAdapter!!.clearSelectAll()
                    }
                }
            }
        }


        // Retry runs the whole of loadData, which builds a new adapter and view model instead of
        // reusing the old ones.
        binding.loadingView.setErrorToReLoadListener(View.OnClickListener { v ->
            loadData()
        })
    }

    /**
     * In edit mode only the checkbox changes; the price total is recalculated only outside edit
     * mode, and the same rule holds in onItemSelect and onClearSelect.
     */
    override fun onSelectAll(isEdit: Boolean) {
        binding.setIsSelectAll(true)
        if (!isEdit) {
            refreshTotalPlan()
        }
    }

    override fun onItemSelect(isEdit: Boolean, position: Int, item: SCGoodEntity) {
        // A single-item toggle always clears the select-all box, even when that toggle completes
        // the selection.
        binding.setIsSelectAll(false)

        if (!isEdit) {
            refreshTotalPlan()
        }
    }

    override fun onClearSelect(isEdit: Boolean) {
        binding.setIsSelectAll(false)
        if (!isEdit) {
            refreshTotalPlan()
        }
    }

    private fun refreshSelectAllStatus() {
        // Passes null to the binding while no adapter exists.
        binding.setIsSelectAll(if (serviceShoppingCartAdapter == null) null else serviceShoppingCartAdapter!!.isSelectAll())
    }

    override fun onItemClick(shoppingCartAdapter: ServiceShoppingCartAdapter, view: View, item: SCGoodEntity, position: Int) {
        // Opens the detail screen for the tapped entry from its goods type, title and goods id.
        startActivity(ServiceContentActivity.buildIntent(this, item.goodsType, item.title, item.goodsId))
    }

    override fun onItemNumChanged(numberEditText: NumberEditText, num: Int, position: Int) {
        // position indexes the adapter's current data list; the view model sends the new quantity
        // for that entry with the current user id.
        val scGoodEntity = serviceShoppingCartAdapter!!.getData()[position]

        shoppingCartVM.updateQuantity(scGoodEntity, num, LHHelper.getInstance().getUserId())
    }


    /**
     * Dispatches on view id to checkout or delete; any other id is ignored.
     */
    fun onClick(v: View) {

        val id = v.id
        if (id == R.id.btnBuy) {//结算

            val userInfo = UserInfo.getInstance()

            Log.i("SCA", "登录状态: " + userInfo.isLogin)
            Log.i("SCA", "userInfo json :  " + JSON.toJSONString(UserInfo.getInstance()))
            Log.i("SCA", "select map :  " + JSON.toJSONString(if (serviceShoppingCartAdapter == null) null else serviceShoppingCartAdapter!!.selectMap))

            //判断是否登录
            if (LHHelper.getInstance().isLogin()) {
                // Checkout needs a logged-in user and at least one selected entry; otherwise it
                // shows a toast or routes to login.
                if (serviceShoppingCartAdapter?.selectMap!!.size > 0) {
                    submitCart()
                } else {
                    RxToast.showToastShort("请至少选择一项服务")
                }
            } else {
                // Leaves the cart as it is; onResume reloads it when the user comes back.
                ARouter.getInstance().build("/launcher/loginActivity").navigation(this)
            }


        } else if (id == R.id.btnDelete) {//删除
            SYSDiaLogUtils.showConfirmDialog(this, true, SYSDiaLogUtils.SYSConfirmType.Tip, getString(R.string.str_tips_shopping_cart), getString(R.string.str_sure_delete_this), object : SYSDiaLogUtils.ConfirmDialogListener {
                override fun onClickButton(isCancelButton: Boolean, isConfirmButton: Boolean) {
                    if (isConfirmButton) {
                        // Deletes the entries selected in edit mode for the current user;
                        // onLoadSuccess then clears them from the adapter's edit selection.
                        shoppingCartVM.delSelectEditMap(LHHelper.getInstance().getUserId())
                    }
                }
            })
        }
    }

    private fun submitCart() {
        val list = ArrayList<SubmitOrderService>()


        // Each selected value becomes one SubmitOrderService of goods id and quantity, and the map
        // keys are not used. For example, two selected entries give a two-item order list.
        for ((_, value) in serviceShoppingCartAdapter!!.selectMap!!) {
            list.add(SubmitOrderService(value.goodsId, value.quantity))
        }

        Log.i("SCA", "service list:" + list.size)

        // Runs on the IO scheduler and delivers on the main thread; the subscription ends at
        // DESTROY so no callback touches a destroyed activity. The dialog shown on subscribe is
        // dismissed on both the success and the error path.
        ApiHelper.instance.orderApi.cartCommit(SubmitOrderReq(list, LHHelper.getInstance().getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(Consumer {
                    SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_submit_ing))
                })
                .subscribe(Consumer {
                    SYSDiaLogUtils.dismissProgress()
                    // Success needs code 0 and non-null data. Otherwise the server's msg is shown
                    // if present, else a generic failure text.
                    if (it.code == 0 && it.data != null) {

                        ConfirmOrderActivity.open(this, it.data!!)
                    } else if (!TextUtils.isEmpty(it.msg)) {
                        RxToast.showToastShort(it.msg)
                    } else {

                        RxToast.showToastShort(getString(R.string.error_submit_failed))
                    }
                }, Consumer {
                    SYSDiaLogUtils.dismissProgress()
                    it.printStackTrace()
                    RxToast.showToastShort(getString(R.string.error_submit_failed))
                })


    }

    /**
     * Reloads on every resume so changes made on other screens, such as logging in, appear here.
     */
    override fun onResume() {
        super.onResume()
        val userId = LHHelper.getInstance().getUserId()
        val deviceSn = AppUtils.getDeviceSn(applicationContext)
        shoppingCartVM.loadShoppingCart(userId, deviceSn)
    }

    private fun loadData() {

        // Starts with an empty list and registers this activity as the select, click and quantity
        // listener.
        serviceShoppingCartAdapter = ServiceShoppingCartAdapter(ArrayList<SCGoodEntity>(), this, this, this)
        binding.recyclerView.adapter = serviceShoppingCartAdapter
        shoppingCartVM = ShoppingCartVM(this, serviceShoppingCartAdapter!!)
        val userId = LHHelper.getInstance().getUserId()
        val deviceSn = AppUtils.getDeviceSn(applicationContext)
        shoppingCartVM.loadShoppingCart(userId, deviceSn)
    }


    /**
     * Delivered on the main thread, so refreshData can safely call the view model and update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ShoppingCartChanged(shoppingCartChangedEvent: ShoppingCartChangedEvent) {
        refreshData()
    }

    private fun refreshData() {
        val userId = LHHelper.getInstance().getUserId()
        val deviceSn = AppUtils.getDeviceSn(applicationContext)
        shoppingCartVM.loadShoppingCart(userId, deviceSn)
    }

    /**
     * Outside the empty case, sends each selected entry's goods id and quantity to the server. If
     * the reply has a non-zero code or null data, or the request errors, the local mathTotalPlan
     * sum is shown instead.
     */
    private fun refreshTotalPlan() {
        // With no adapter or an empty selection no request is sent, and the total shown is 0.
        if (serviceShoppingCartAdapter == null || serviceShoppingCartAdapter!!.selectMap!!.isEmpty()) {
            binding.setTotalPlan(0.0)
            return
        }
        val list = ArrayList<ClacCartAmountReq>()
        for ((_, value) in serviceShoppingCartAdapter!!.selectMap!!) {
            list.add(ClacCartAmountReq(value.goodsId, value.quantity))
        }

        ApiHelper.instance.orderApi.clacCartAmount(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(Consumer { resp ->
                    if (resp.code == 0 && resp.data != null) {
                        binding.setTotalPlan(resp.data)
                    } else {
                        binding.setTotalPlan(mathTotalPlan())
                    }
                }, Consumer { throwable ->
                    throwable.printStackTrace()
                    binding.setTotalPlan(mathTotalPlan())
                })


    }

    /**
     * Starts at 0.0 and adds MathUtil.math(price, quantity) for each selected entry.
     */
    private fun mathTotalPlan(): Double {
        var mPlan = 0.0
        for (planGoods in serviceShoppingCartAdapter!!.selectMap!!.values) {
            mPlan += MathUtil.math(planGoods.price, planGoods.quantity)
        }
        return mPlan
    }


    /**
     * Quantity updates and deletions show a modal progress dialog, and every other event uses the
     * in-page loading view. Nothing is shown when showLoading is false.
     */
    override fun onLoadStart(event: Int, showLoading: Boolean) {
        if (showLoading) {
            if (event == ShoppingCartVM.EVENT_UPDATE_QUANTITY) {
                SYSDiaLogUtils.showIOSProgressDialog(this, "正在修改...")

            } else if (event == ShoppingCartVM.EVENT_DELETE_SERVICE) {

                SYSDiaLogUtils.showIOSProgressDialog(this, "正在删除...")
            } else {
                binding.loadingView.showLoading(getString(R.string.loading))
            }

        }
    }

    override fun onLoadSuccess(event: Int, isRefresh: Boolean) {

        // An empty cart shows the error view with the empty-cart text and hides the edit button,
        // so edit mode cannot be entered with nothing listed.
        if (shoppingCartVM.isEmpty()) {
            binding.loadingView.showError(getString(R.string.str_shopping_cart_is_empty))
            binding.titleBar.setRightButtonVisibility(View.GONE)
        } else {
            binding.loadingView.showContent()
            binding.titleBar.setRightButtonVisibility(View.VISIBLE)
        }

        // After a successful delete, the adapter drops the deleted entries from its edit
        // selection.
        if (event == ShoppingCartVM.EVENT_DELETE_SERVICE) {
            serviceShoppingCartAdapter?.deleteSelectMapFromEditMap()
        }
        // Dismisses any open dialog, then recalculates the total after every successful event,
        // including the first load.
        SYSDiaLogUtils.dismissProgress()
        refreshTotalPlan()
    }

    override fun onLoadFailure(event: Int, t: Throwable) {
        // A failed cart load replaces the page with a retryable error view. A failed update or
        // delete keeps the list and only dismisses the dialog and shows a toast.
        if (event == ShoppingCartVM.EVENT_LOAD_SHOPPING_CART || event == ShoppingCartVM.EVENT_LOAD_SHOPPING_CART_NO_LOADING) {
            binding.loadingView.showError(getString(R.string.load_error_resume))
        } else {
            SYSDiaLogUtils.dismissProgress()
            RxToast.showToastShort("操作失败")
        }
    }

    /**
     * All work happens in the success and failure callbacks, so completion needs no handling.
     */
    override fun onLoadComplete(event: Int) {

    }


}
