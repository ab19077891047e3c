/*
 * A card view that inflates the cart layout and shows a quantity badge. refreshQuantity asks
 * LHHelper for the cart count only when logged in, keeping the one pending request in disposable
 * so that onDestroy can cancel it.
 */
package cn.org.beldavio.mobile.desktop.weight

import android.content.Context
import android.os.Build
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 购物车View 显示购物车数量
 */
class ShoppingCartView : CardView {
    /**
     * The pending count request; each refresh replaces it.
     */
    private var disposable: Disposable? = null
    private val tvQuantity: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Children are no longer clipped to the card's outline.
            clipToOutline = false
        }

        LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart, this, true)

        tvQuantity = findViewById<View>(R.id.tvShoppingCartQuantity) as TextView
    }

    /**
     * 刷新数量显示
     */
    fun refreshQuantity() {
        if (LHHelper.getInstance().isLogin()) {

            if (disposable != null) {
                // Cancelling the earlier request keeps a late result from overwriting a newer one.
                disposable!!.dispose()
            }
            disposable = LHHelper.getInstance().refreshShoppingCartCount(Consumer<Int> { integer ->
                if (integer > 0) {
                    tvQuantity.visibility = View.VISIBLE
                    // A count of 150 shows "99+" and 7 shows "7"; zero or less hides the badge.
                    tvQuantity.text = if (integer > 99) "99+" else integer.toString()
                } else {
                    tvQuantity.visibility = View.GONE
                }
            }) { throwable -> throwable.printStackTrace() }
        } else {
            // When logged out, the badge is hidden and no request is made.
            tvQuantity.visibility = View.GONE
        }
    }

    /**
     * 在界面销毁时调用 取消订阅
     */
    fun onDestroy() {
        if (disposable != null) {
            disposable!!.dispose()
        }
    }
}
