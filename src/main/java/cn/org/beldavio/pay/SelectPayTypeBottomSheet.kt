/*
 * A bottom-sheet dialog with Alipay, WeChat and cancel entries that turns each tap into a call on
 * its OnPayTypeSelectListener. Picking a pay type leaves the sheet open, and only the cancel
 * button dismisses it.
 */
package cn.org.beldavio.pay

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.widget.RelativeLayout

/**
 * 选择支付方式的底部弹窗
 */
class SelectPayTypeBottomSheet(context: Context, theme: Int, var onPayTypeSelectListener: OnPayTypeSelectListener)
    : BottomSheetDialog(context, theme), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment)
        setListener()
    }

    private fun setListener() {
        findViewById<RelativeLayout>(R.id.layoutWXPay)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.layoutAliPay)!!.setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btnCancel)!!.setOnClickListener(this)

    }


    /**
     * Ids other than the three registered views are ignored. On cancel, onPayCancel runs before
     * dismiss, and dismissing does not raise a second cancel.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutAliPay -> {
                onPayTypeSelectListener.onPayTypeSelect(this, PaymentDialogFragment.PAY_MODE_ALI_PAY)
            }
            R.id.layoutWXPay -> {
                onPayTypeSelectListener.onPayTypeSelect(this, PaymentDialogFragment.PAY_MODE_WX_PAY)
            }
            R.id.btnCancel -> {
                onPayTypeSelectListener.onPayCancel(this)
                dismiss()
            }

        }


    }


    /**
     * The dialog passed to each callback is this sheet.
     */
    interface OnPayTypeSelectListener {
        fun onPayTypeSelect(dialog: DialogInterface, type: Int)
        fun onPayCancel(dialog: DialogInterface)
    }

}
