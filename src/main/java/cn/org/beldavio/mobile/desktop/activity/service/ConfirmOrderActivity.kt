/*
 * Shows a checkout screen for the cart groups carried in an OrderShoppingCartDetails. It lets the
 * user pick a receipt address, change quantities, submit the order and then pay. onCreate gets
 * details through ARouter injection or the intent extras, then builds the list with the address
 * layout as its header. The default address comes from DefaultAddressViewModel, and
 * ManageReceiptAddressActivity can replace it. A quantity edit asks the server to recompute that
 * group's sum, then patches details.totalAmount and the local ServiceInfo table. Submitting sends
 * one request per group, removes those items from the local cart and opens PaymentDialogFragment,
 * whose result decides the next screen.
 */
package cn.org.beldavio.mobile.desktop.activity.service

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.MyDeskTopApplication
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity
import cn.org.beldavio.mobile.desktop.adapter.service.ConfirmOrderGroupAdapter
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.bean.mine.OrderServiceInfo
import cn.org.beldavio.mobile.desktop.bean.mine.OrderShoppingCartDetails
import cn.org.beldavio.mobile.desktop.bean.mine.SubmitOrderResp
import cn.org.beldavio.mobile.desktop.databinding.ActivityConfirmOrderBinding
import cn.org.beldavio.mobile.desktop.databinding.LayoutConfirmOrderSelectAddressBinding
import cn.org.beldavio.mobile.desktop.db.bean.ServiceInfo
import cn.org.beldavio.mobile.desktop.event.ShoppingCartChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.AlipayReq
import cn.org.beldavio.mobile.desktop.net.request.ClacCartAmountReq
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderReq
import cn.org.beldavio.mobile.desktop.net.request.SubmitOrderService
import cn.org.beldavio.mobile.desktop.net.request.UpdateGoodQuantityReq
import cn.org.beldavio.mobile.desktop.utils.pay.OrderInfoUtil2_0
import cn.org.beldavio.mobile.desktop.viewmodel.DefaultAddressViewModel
import cn.org.beldavio.mobile.desktop.viewmodel.LoadStatus
import cn.org.beldavio.mobile.desktop.viewmodel.ViewModelProviders
import cn.org.beldavio.mobile.desktop.weight.NumberEditText
import cn.org.beldavio.pay.PaymentDialogFragment
import cn.org.beldavio.pay.interfaces.OnPayTypeSelectedListener
import cn.org.beldavio.pay.interfaces.PayResultListener
import cn.org.beldavio.utils.rxutils.RxToast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fingerth.supdialogutils.SYSDiaLogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

/**
 * Routed by AROUTER_PATH, so both open() and path-based ARouter navigation reach this screen; it
 * also serves as the adapter's item-number listener.
 */
@Route(path = ConfirmOrderActivity.AROUTER_PATH)
class ConfirmOrderActivity : BaseActivity()
        ,View.OnClickListener
        ,ConfirmOrderGroupAdapter.OnItemItemNumChangedListener {

    companion object {
        const val AROUTER_PATH = "/launcher/confirmOrderActivity"
        const val EXTRA_SERVICE_LIST = "serviceList"
        const val EXTRA_ORDER_SHOPPING_CART_DETAILS = "orderShoppingCartDetails"

        /**
         * String.format template with two arguments: the first is wrapped in the first color and
         * the second in the second, for use as HTML.
         */
        const val HTML_FORMAT_PRICE = "<font color=\"#515151\">%1\$s</font><font color=\"#e62f2f\">%2\$s</font>"

        @SuppressLint("WrongConstant")
        fun open(context: Context, shoppingCartDetails: OrderShoppingCartDetails){
            // NEW_TASK lets a non-Activity context start this screen, and CLEAR_TASK removes the
            // task's existing activities so this one becomes its root.
            ARouter.getInstance().build(AROUTER_PATH)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withParcelable(EXTRA_ORDER_SHOPPING_CART_DETAILS, shoppingCartDetails)
                    .navigation(context)
        }
    }

    private lateinit var binding: ActivityConfirmOrderBinding
    private lateinit var addressBinding: LayoutConfirmOrderSelectAddressBinding

    // Null until the default address loads or the user picks one; submitting is refused while it
    // is null.
    private var addressEntity: AddressEntity? = null

    // Set by the generated ARouter syringe; every later use goes through details!!, which relies
    // on onCreate finishing when it stays null.
    @Autowired(name = EXTRA_ORDER_SHOPPING_CART_DETAILS)
    @JvmField
    var details: OrderShoppingCartDetails? = null

    private lateinit var adapter: ConfirmOrderGroupAdapter

    // Assigned only in showPaymentDialog, so the pay callbacks that read it only run after it
    // exists.
    private lateinit var payment: PaymentDialogFragment

    // App id given to OrderInfoUtil2_0 when getAliPayOrderInfo builds its parameter map.
    var ALI_PAY_APP_ID: String = "YOUR_ALIPAY_APP_ID"

    // Key given to OrderInfoUtil2_0.getSign to sign those parameters.
    var ALI_PAY_RSA2_PRIVATE: String = "YOUR_ALIPAY_RSA2_PRIVATE_KEY"

    private lateinit var defaultAddressViewModel: DefaultAddressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order)
        // Injection must run before details is read below.
        ARouter.getInstance().inject(this)
        if (details == null) {
            // Fallback read from the extras bundle; without details there is nothing to show, so
            // the screen closes.
            details = intent.extras?.getParcelable(EXTRA_ORDER_SHOPPING_CART_DETAILS)
            if (details == null){
                finish()
                return
            }
        }
        // Order matters: initView inflates addressBinding, which setListener wires and setAdapter
        // adds as the list header.
        initView()
        setListener()
        setAdapter()
        refreshTotalPlanUI()
    }

    private fun initView(){
        binding.titleBar.setBackVisible(true, View.OnClickListener { finish() })
        binding.titleBar.setTitle(getString(R.string.str_confirm_order))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Inflated against the RecyclerView for layout params but not attached; the adapter adds
        // it as a header instead.
        addressBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_confirm_order_select_address, binding.recyclerView, false)
        addressBinding.addressEntity = addressEntity

        // Observing before loading ensures the first result reaches subscribeUI.
        defaultAddressViewModel = ViewModelProviders.instance.of(this, DefaultAddressViewModel::class.java)
        subscribeUI(defaultAddressViewModel)
        defaultAddressViewModel.loadDefaultAddresses()
    }

    private fun subscribeUI(viewModel: DefaultAddressViewModel){
        viewModel.addressLiveData.observe(this, Observer { result ->
            when(result?.loadStatus){
                // Only a Content result with non-null data replaces the address; every other
                // status leaves the current one in place.
                LoadStatus.Content -> {
                    result.data?.let {
                        addressEntity = it
                        addressBinding.addressEntity = addressEntity
                    }
                }
                else -> {}
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the one used in onClick when opening ManageReceiptAddressActivity; a
        // missing "addressEntity" extra sets the address back to null.
        if (Activity.RESULT_OK == resultCode && requestCode == 2 && data != null){
            this.addressEntity = data.extras?.getParcelable("addressEntity")
            addressBinding.addressEntity = addressEntity
        }
    }

    private fun setListener(){
        binding.btnSubmitOrder.setOnClickListener(this)
        addressBinding.layoutSelectAddress.setOnClickListener(this)

        // Making the list focusable in touch mode gives it a place to hold focus after an edit
        // field gives it up.
        binding.recyclerView.isFocusable = true
        binding.recyclerView.isFocusableInTouchMode = true

        // Any touch on the list drops focus and hides the keyboard; returning false lets the
        // RecyclerView still handle the touch, so scrolling keeps working.
        binding.recyclerView.setOnTouchListener { v, event ->
            clearCurrentFocus()
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            false
        }
    }

    private fun clearCurrentFocus(){
        currentFocus?.clearFocus()
    }

    /**
     * create the order info. 创建支付宝订单信息
     */
    private fun getAliPayOrderInfo(): String {
        // The flag true is passed to both the map builder and getSign, and the result has the form
        // "<orderParam>&<sign>".
        val params = OrderInfoUtil2_0.buildOrderParamMap(ALI_PAY_APP_ID, true)
        val orderParam = OrderInfoUtil2_0.buildOrderParam(params)
        val sign = OrderInfoUtil2_0.getSign(params, ALI_PAY_RSA2_PRIVATE, true)
        return "$orderParam&$sign"
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.layout_select_address -> {
                val intent = Intent(this, ManageReceiptAddressActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("operation", ManageReceiptAddressActivity.OPERATION_SELECT_ADDRESS)
                intent.putExtras(bundle)
                // startActivityForResult delivers the chosen address to onActivityResult.
                startActivityForResult(intent, 2)
            }
            R.id.btnSubmitOrder -> {
                // Submitting needs an address because submitOrder dereferences addressEntity!!.id.
                if (addressEntity == null){
                    RxToast.showToastShort(getString(R.string.hint_please_select_receipt_address))
                    return
                }
                // Clears focus so that no quantity field keeps the keyboard open while the order
                // is sent.
                clearCurrentFocus()
                submitOrder()
            }
        }
    }

    // Removes the given entities from the local cart in one transaction, then tells listeners the
    // cart changed.
    private fun delAlreadyBuyService(services: List<ServiceInfo>){
        MyDeskTopApplication.getInstance().daoSession.serviceInfoDao.deleteInTx(services)
        EventBus.getDefault().post(ShoppingCartChangedEvent())
    }

    private fun setAdapter(){
        // The first call builds the adapter and attaches the header, and later calls only redraw
        // the existing data.
        if (this::adapter.isInitialized){
            adapter.notifyDataSetChanged()
        } else {
            adapter = ConfirmOrderGroupAdapter(details!!.orderInfoList, this@ConfirmOrderActivity)
            // The header shifts every group's adapter position by headerLayoutCount, which
            // onItemItemNumChanged subtracts.
            adapter.addHeaderView(addressBinding.root)
            adapter.setHeaderAndEmpty(true)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onItemItemNumChanged(numberEditText: NumberEditText, num: Int, parentPosition: Int, position: Int) {
        //修改
        val index = parentPosition- adapter.headerLayoutCount
        // parentPosition counts the header, so with one header, position 1 maps to
        // orderInfoList[0].
        val orderInfo = details!!.orderInfoList[index]
        val editServiceInfo = orderInfo.details[position]

        val reqList = mutableListOf<ClacCartAmountReq>()

        // The request lists every service in the group with its current quantity, except that the
        // edited one (matched by serviceId) carries the new num.
        orderInfo.details.forEach {
            if (editServiceInfo.serviceId == it.serviceId){
                reqList.add(ClacCartAmountReq(it.serviceId, num))
            } else {
                reqList.add(ClacCartAmountReq(it.serviceId, it.orderQuantity))
            }
        }

        // The server prices the whole group and returns its new sum as a Double.
        ApiHelper.instance.orderApi.clacCartAmount(reqList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_loading)) }
                .subscribe({ resp: BaseResp<Double> ->
                    SYSDiaLogUtils.dismissProgress()
                    if (resp.code == 0 && resp.data != null){
                        // Swaps the old group sum for the new one; e.g. total 300, old sum 100,
                        // new sum 150 gives total 350.
                        details!!.totalAmount = (details!!.totalAmount - orderInfo.orderSum) + resp.data!!
                        orderInfo.orderSum = resp.data!!
                        // The new quantity is stored only after the server accepts the price.
                        editServiceInfo.orderQuantity = num
                        setAdapter()
                        refreshTotalPlanUI()

                        // Mirrors the accepted quantity into the local ServiceInfo row.
                        updateDB(editServiceInfo.serviceId, editServiceInfo.orderQuantity)
                    } else {
                        // On a non-zero code or missing data, the edit field gets reductionLast,
                        // and the model and total are left unchanged.
                        numberEditText.reductionLast()
                    }
                }, { e ->
                    SYSDiaLogUtils.dismissProgress()
                    numberEditText.reductionLast()
                    e.printStackTrace()
                })
    }

    private fun refreshTotalPlanUI(){
        // The layout binds totalPlan, so assigning it redraws the total.
        binding.totalPlan = details!!.totalAmount
    }

    // Recomputes a group's sum from the quantities already stored in orderInfo, with no edit
    // override.
    private fun refreshTotalPlan(orderInfo: OrderInfo){
        val reqList = mutableListOf<ClacCartAmountReq>()
        orderInfo.details.forEach {
            reqList.add(ClacCartAmountReq(it.serviceId, it.orderQuantity))
        }

        ApiHelper.instance.orderApi.clacCartAmount(reqList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_loading)) }
                .subscribe({ resp: BaseResp<Double> ->
                    SYSDiaLogUtils.dismissProgress()
                    if (resp.code == 0 && resp.data != null){
                        // Applies the same swap as onItemItemNumChanged: the old group sum is
                        // subtracted and the new one added.
                        details!!.totalAmount = (details!!.totalAmount - orderInfo.orderSum) + resp.data!!
                        orderInfo.orderSum = resp.data!!
                        setAdapter()
                    }
                }, { e ->
                    SYSDiaLogUtils.dismissProgress()
                    e.printStackTrace()
                })
    }

    // Updates the server-side cart line first; only on success does it store the quantity and
    // reprice the group through refreshTotalPlan.
    private fun updateQuantity(orderServiceInfo: OrderServiceInfo, quantity: Int, numberEditText: NumberEditText, orderInfo: OrderInfo){
        ApiHelper.instance.shoppingCartApi.updateGoodQuantity(UpdateGoodQuantityReq(orderServiceInfo.serviceId, orderServiceInfo.orderId, quantity, LHHelper.getInstance().getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this, "正在修改...") }
                .subscribe({ resp: BaseResp<Any> ->
                    SYSDiaLogUtils.dismissProgress()
                    if (resp.isSuccess){
                        orderServiceInfo.orderQuantity = quantity
                        refreshTotalPlan(orderInfo)
                    } else if (!TextUtils.isEmpty(resp.msg)){
                        // The server's message is shown when present, and a generic failure text
                        // is shown otherwise.
                        numberEditText.reductionLast()
                        RxToast.showToastShort(resp.msg)
                    } else {
                        numberEditText.reductionLast()
                        RxToast.showToastShort("操作失败")
                    }
                }, { e ->
                    e.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    numberEditText.reductionLast()
                    // A network error also reverts the field through reductionLast.
                    RxToast.showToastShort("操作失败")
                })
    }

    // Runs off the main thread, loading the ServiceInfo row by primary key s and writing num into
    // its quantity.
    private fun updateDB(s: String, num: Int){
        Observable.create<Int> {
            val daoSession = MyDeskTopApplication.getInstance().daoSession
            val serviceInfoDao = daoSession.serviceInfoDao
            val query = serviceInfoDao.load(s)
            if (query != null){
                query.quantity = num
                serviceInfoDao.update(query)
                it.onNext(1)
            } else {
                // The emitted value is 1 when a row was updated and 0 when no row has that key.
                it.onNext(0)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
         .subscribe({
             if (it.compareTo(1) == 0){

             } else {

             }
         }, {
             // Errors from the DAO are only printed.
             it.printStackTrace()
         })

    }

    private fun submitOrder(){
        // Builds one SubmitOrderReq per cart group, each with that group's services, the chosen
        // address id and the current user id.
        val list = mutableListOf<SubmitOrderReq>()
        // Collects every submitted serviceId across all groups, so the local cart can be pruned
        // once the submit succeeds.
        val ids = mutableListOf<String>()
        details!!.orderInfoList.forEach{
            val submitServices = mutableListOf<SubmitOrderService>()
            it.details.forEach { s ->
                ids.add(s.serviceId)
                Log.i("COA", "--------->$s")
                submitServices.add(SubmitOrderService(s.serviceId, s.orderQuantity, s.remark))
            }
            list.add(SubmitOrderReq(submitServices, addressEntity!!.id, LHHelper.getInstance().getUserId()))
        }

        ApiHelper.instance.orderApi.submitOrder(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_data_submit_ing)) }
                .subscribe({ resp: BaseResp<SubmitOrderResp> ->
                    SYSDiaLogUtils.dismissProgress()
                    if (resp.isSuccess && resp.dataNotNull()){
                        // Deletes the submitted items by key in one transaction and posts
                        // ShoppingCartChangedEvent, so other cart views refresh.
                        MyDeskTopApplication.getInstance().daoSession.serviceInfoDao.deleteByKeyInTx(ids)
                        EventBus.getDefault().post(ShoppingCartChangedEvent())

                        // Payment uses the server-issued payment number and total from the
                        // response, not the locally computed total.
                        showPaymentDialog(resp.data!!)
                    } else if (!TextUtils.isEmpty(resp.msg)){
                        RxToast.showToastShort(resp.msg)
                    } else {
                        // The same generic failure text covers an empty message and a thrown
                        // error.
                        RxToast.showToastShort(getString(R.string.error_submit_failed))
                    }
                }, { e ->
                    e.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    RxToast.showToastShort(getString(R.string.error_submit_failed))
                })
    }

    private fun showPaymentDialog(order: SubmitOrderResp){
        // The pay-type listener fetches the payment info only after the user has chosen a method.
        payment = PaymentDialogFragment()
                .setOnPayTypeSelectedListener(object : OnPayTypeSelectedListener {
                    override fun onPayTypeSelected(payMode: Int) {
                        when(payMode){
                            PaymentDialogFragment.PAY_MODE_ALI_PAY -> {
                                // The server returns a ready order string for this payment number
                                // and amount, and showAliPay receives it unchanged.
                                ApiHelper.instance.orderApi.getAliPayOrderInfo(AlipayReq(order.orderPaymentNo, order.totalAmount, "APP"))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ resp: BaseResp<String> ->
                                            if (resp.isSuccess && resp.dataNotNull()){
                                                payment.showAliPay(resp.data!!)
                                            } else if (!TextUtils.isEmpty(resp.msg)){
                                                RxToast.showToastShort(resp.msg)
                                            } else {
                                                RxToast.showToastShort(getString(R.string.error_submit_failed))
                                            }
                                        }, {e ->
                                            e.printStackTrace()
                                            RxToast.showToastShort(getString(R.string.error_submit_failed))
                                        })
                            }
                            PaymentDialogFragment.PAY_MODE_WX_PAY -> {
                                ApiHelper.instance.orderApi.getWxPayOrderInfo(AlipayReq(order.orderPaymentNo, order.totalAmount, "APP"))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ resp: BaseResp<String> ->
                                            if (resp.isSuccess && resp.dataNotNull()){
                                                // The WeChat response data is a JSON object, which
                                                // is parsed into a String-to-String map for
                                                // showWXPay.
                                                val dataMap = Gson().fromJson<Map<String, String>>(resp.data,
                                                        object : TypeToken<Map<String, String>>(){}.type)
                                                payment.showWXPay(dataMap)
                                            } else if (!TextUtils.isEmpty(resp.msg)){
                                                RxToast.showToastShort(resp.msg)
                                            } else {
                                                RxToast.showToastShort(getString(R.string.error_submit_failed))
                                            }
                                        }, {e ->
                                            e.printStackTrace()
                                            RxToast.showToastShort(getString(R.string.error_submit_failed))
                                        })
                            }
                        }
                    }
                })
                .setPayResultListener(object : PayResultListener {
                    // On success, the payment-success screen opens with the service buy type, and
                    // this screen closes.
                    override fun onPaySuccess(msg: String?, payType: Int) {
                        ARouter.getInstance()
                                .build("/launcher/paySuccessActivity")
                                .withInt("BuyType", PaySuccessActivity.BUY_TYPE_SERVICE)
                                .navigation(this@ConfirmOrderActivity)
                        finish()
                    }

                    // A failed payment leaves the order created, so the user is sent to the order
                    // tabs with defaultItem 1.
                    override fun onPayFailed(msg: String?, payType: Int) {
                        RxToast.showToastShort("支付失败，请稍后再试")
                        ARouter.getInstance()
                                .build("/launcher/orderTabActivity")
                                .withInt("defaultItem", 1)
                                .navigation(this@ConfirmOrderActivity)
                        finish()
                    }

                    // A cancelled payment follows the same route as a failed one, with a different
                    // toast.
                    override fun onPayCancel(msg: String?, payType: Int) {
                        RxToast.showToastShort("支付已取消")
                        ARouter.getInstance()
                                .build("/launcher/orderTabActivity")
                                .withInt("defaultItem", 1)
                                .navigation(this@ConfirmOrderActivity)
                        finish()
                    }
                })
        // Shown under the tag "paymentDialog" through the support fragment manager.
        payment.show(supportFragmentManager, "paymentDialog")
    }

}
