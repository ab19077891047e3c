/*
 * Runs a screen for creating, editing or deleting one receipt address. onCreate builds the
 * data-bound layout, lets ARouter inject the addressEntity passed by the caller, and showAddress
 * falls back to a blank entity when none was passed. The location dialog fills province, city and
 * area. Save runs checkFrom, copies the form into the entity and then creates or updates it
 * depending on whether it has an id. Every network call shows a progress dialog, and on success it
 * posts AddressChangedEvent and finishes the activity.
 */
package cn.org.beldavio.mobile.desktop.activity.mine

import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View

import cn.org.beldavio.base.BaseActivity
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.launcher.net.response.RespCode
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.bean.common.AreaEntity
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity
import cn.org.beldavio.mobile.desktop.databinding.ActivityEditAddressBinding
import cn.org.beldavio.mobile.desktop.event.AddressChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.weight.addressselector.AddressSelectDialog
import cn.org.beldavio.utils.rxutils.RxToast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fingerth.supdialogutils.SYSDiaLogUtils
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

@Route(path = EditAddressActivity.ROUTE_EDIT_RECEIPT_ADDRESS)
class EditAddressActivity : BaseActivity() {
    private lateinit var mBinding: ActivityEditAddressBinding

    @Autowired(name = "addressEntity")
    @JvmField
    var addressEntity: AddressEntity? = null
    /**
     * These are set only by the location dialog. If any of the three is null at save time, the
     * areaId already on the entity is kept unchanged.
     */
    private var province: AreaEntity? = null
    private var city: AreaEntity? = null
    private var area: AreaEntity? = null

    companion object {
        /**
         * Callers navigate to this path and pass the entity under the key "addressEntity".
         */
        const val ROUTE_EDIT_RECEIPT_ADDRESS = "/launcher/editReceiptAddress"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_address)
        mBinding.presenter = Presenter()
        mBinding.titleBar?.setTitle(getString(R.string.str_edit))
        mBinding.titleBar?.setBackVisible(true, View.OnClickListener { finish() })
        // Injection must come before showAddress, which reads addressEntity. If the order were
        // swapped, an entity passed by the caller would be replaced by a blank one.
        ARouter.getInstance().inject(this)
        showAddress()
    }

    private fun showAddress() {
        if (addressEntity == null) {
            addressEntity = AddressEntity()
        }
        mBinding.addressEntity = addressEntity
        // An id means the address already exists on the server, so this is the only place the
        // delete button is made visible.
        if (addressEntity!!.id != null) {
            mBinding.btnDel.visibility = View.VISIBLE
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failing one, so each tap shows at
     * most one toast.
     */
    fun checkFrom(): Boolean {
        if (TextUtils.isEmpty(mBinding.etGoodsReceiptPerson.text)) {
            RxToast.showToastShort(getString(R.string.str_please_input_name))
            return false
        }
        if (TextUtils.isEmpty(mBinding.etPhoneNum.text)) {
            RxToast.showToastShort(getString(R.string.str_please_input_mobile))
            return false
        }
        // A new address (id null) needs province, city and area all picked in this session. An
        // existing one passes on its old location text alone. For example, with id null and area
        // still null, the check fails even though tvLocation shows the province and city.
        if (TextUtils.isEmpty(mBinding.tvLocation.text) || (addressEntity!!.id == null && (province == null || city == null || area == null))) {
            RxToast.showToastShort(getString(R.string.hint_please_select_location))
            return false
        }
        if (TextUtils.isEmpty(mBinding.etAddressDetail.text)) {
            RxToast.showToastShort(getString(R.string.str_please_input_address_detail))
            return false
        }
        return true
    }

    private fun addAddressEntity() {
        // Stamps the current user's id before creating, since a new entity built by showAddress
        // starts without one.
        addressEntity?.userId = LHHelper.getInstance().getUserId()
        // The request runs on the io scheduler and is handled on the main thread. It is bound to
        // DESTROY, so results arriving after the activity is destroyed are dropped. The progress
        // dialog opens on subscribe and is dismissed on both the success and the error path.
        ApiHelper.instance.userApi.createAddress(addressEntity!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_data_submit_ing)) }
                .subscribe({ resp: BaseResp<Any> ->
                    SYSDiaLogUtils.dismissProgress()
                    // For a non-success code, the server's message is shown if it has one, and the
                    // generic failure string otherwise.
                    if (resp.code == RespCode.SUCCESS.code) {
                        RxToast.showToastShort(getString(R.string.str_add_success))
                        // The event is posted before finish, so EventBus subscribers can refresh
                        // as this screen closes.
                        EventBus.getDefault().post(AddressChangedEvent())
                        finish()

                    } else if (!TextUtils.isEmpty(resp.msg)) {
                        RxToast.showToastShort(resp.msg)
                    } else {
                        RxToast.showToastShort(getString(R.string.error_add_failed))
                    }
                }) { throwable: Throwable ->
                    throwable.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    RxToast.showToastShort(getString(R.string.error_add_failed))
                }
    }

    private fun updateAddressEntity() {
        // This follows the same flow as addAddressEntity, calling updateAddress and leaving userId
        // as it came in.
        ApiHelper.instance.userApi.updateAddress(addressEntity!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_data_submit_ing)) }
                .subscribe({ resp: BaseResp<Any> ->
                    SYSDiaLogUtils.dismissProgress()
                    if (resp.code == RespCode.SUCCESS.code) {
                        RxToast.showToastShort(getString(R.string.str_update_success))
                        EventBus.getDefault().post(AddressChangedEvent())
                        finish()
                    } else if (!TextUtils.isEmpty(resp.msg)) {
                        RxToast.showToastShort(resp.msg)
                    } else {
                        RxToast.showToastShort(getString(R.string.error_update_failed))
                    }
                }) { throwable: Throwable ->
                    throwable.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    RxToast.showToastShort(getString(R.string.error_update_failed))
                }
    }

    private fun deleteAddressById(id: String) {
        // This sends only the id and follows the same toast, event and finish pattern as the save
        // calls.
        ApiHelper.instance.userApi.deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe { SYSDiaLogUtils.showIOSProgressDialog(this, getString(R.string.str_delete_ing)) }
                .subscribe({ resp: BaseResp<Any> ->
                    SYSDiaLogUtils.dismissProgress()
                    if (resp.code == RespCode.SUCCESS.code) {
                        RxToast.showToastShort(getString(R.string.str_delete_success))
                        EventBus.getDefault().post(AddressChangedEvent())
                        finish()
                    } else if (!TextUtils.isEmpty(resp.msg)) {
                        RxToast.showToastShort(resp.msg)
                    } else {
                        RxToast.showToastShort(getString(R.string.error_delete_failed))
                    }
                }) { throwable: Throwable ->
                    throwable.printStackTrace()
                    SYSDiaLogUtils.dismissProgress()
                    RxToast.showToastShort(getString(R.string.error_delete_failed))
                }
    }


    private fun showSelectAddressDialog() {
        // Turns the stored comma-separated areaId into numbers that the dialog uses as its
        // starting selection. For example, "1,2,3" becomes [1, 2, 3].
        var ls: Array<Long?> = arrayOfNulls(0)
        try {
            var index = 0
            if (this.addressEntity != null && this.addressEntity!!.areaId != null) {
                val split = addressEntity!!.areaId!!.split(",").toTypedArray()
                ls = arrayOfNulls(split.size)
                for (id in split) {
                    ls[index++] = java.lang.Long.parseLong(id)
                }
            }
        } catch (e: Exception) {
            // If a piece is not a number, filling stops there and the array keeps its length with
            // the rest left null. For example, "1,x,3" gives [1, null, null]. A missing areaId
            // leaves the array empty.
            e.printStackTrace()
        }
        AddressSelectDialog(this, ls)
                .setOnAddressSelectedListener(object : AddressSelectDialog.OnDialogAddressSelectListener {
                    // Any level may be null. The label joins the non-null names with single
                    // spaces, while town is only displayed and never kept for saving.
                    override fun onAddressSelected(di: DialogInterface, province: AreaEntity?, city: AreaEntity?, area: AreaEntity?, town: AreaEntity?) {
                        this@EditAddressActivity.province = province
                        this@EditAddressActivity.city = city
                        this@EditAddressActivity.area = area

                        val address = StringBuffer()
                        if (province != null) {
                            address.append(province.areaName)
                        }
                        if (city != null) {
                            address.append(" ").append(city.areaName)
                        }
                        if (area != null) {
                            address.append(" ").append(area.areaName)
                        }
                        if (town != null) {
                            address.append(" ").append(town.areaName)
                        }

                        mBinding.tvLocation.text = address.toString()
                        di.dismiss()
                    }
                }).show()
    }

    /**
     * These are click handlers that the layout reaches through mBinding.presenter.
     */
    inner class Presenter {
        fun onSelectLocationClick(v: View) {
            showSelectAddressDialog()
        }

        fun onSaveClick(v: View) {
            if (!checkFrom()) return
            if (addressEntity != null) addressEntity!!.contact = mBinding.etGoodsReceiptPerson.text.toString()
            if (addressEntity != null) addressEntity!!.mobile = mBinding.etPhoneNum.text.toString()

            // 重新选择了地区时更新地区编号
            if (province != null && city != null && area != null) {
                // For example, ids 1, 2 and 3 give "1,2,3", the same format that
                // showSelectAddressDialog splits back apart.
                if (addressEntity != null) addressEntity!!.areaId = "${province!!.id},${city!!.id},${area!!.id}"
            }
            if (addressEntity != null) addressEntity!!.address = mBinding.etAddressDetail.text.toString()

            // Whether the entity has an id decides between creating and updating.
            if (addressEntity!!.id == null) {
                addAddressEntity()
            } else {
                updateAddressEntity()
            }
        }

        fun onDelClick(v: View) {
            // Deletion runs only after the positive button is pressed, and only when the entity
            // has an id.
            AlertDialog.Builder(this@EditAddressActivity).setTitle(getString(R.string.str_tips))
                    .setMessage(getString(R.string.str_confirm_delete_this_address))
                    .setPositiveButton(getString(R.string.str_sure)) { di, which ->
                        di.dismiss()
                        val id = addressEntity!!.id
                        if (id != null) {
                            deleteAddressById(id)
                        }
                    }.setNegativeButton(getString(R.string.str_cancel)) { di, which -> di.dismiss() }.show()
        }
    }
}
