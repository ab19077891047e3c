/*
 * Drives the shopping cart screen: each operation runs a model call, reports start, success,
 * failure or completion to iBaseView under an event code, and keeps a local copy of the cart that
 * is handed to shoppingCartAdapter. Loading replaces that copy wholesale, while a quantity change
 * edits one entity in place. Deleting sends the keys of the adapter's editSelectMap and then
 * reloads without a loading dialog.
 */
package cn.org.beldavio.mobile.desktop.mvvm.viewmodel

import cn.org.beldavio.mobile.desktop.MyDeskTopApplication
import cn.org.beldavio.mobile.desktop.adapter.service.ServiceShoppingCartAdapter
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity
import cn.org.beldavio.mobile.desktop.mvvm.IBaseViewV2
import cn.org.beldavio.mobile.desktop.mvvm.model.ShoppingCartModel
import cn.org.beldavio.mobile.desktop.mvvm.model.ShoppingCartModelImpl
import cn.org.beldavio.mobile.desktop.utils.AppUtils

class ShoppingCartVM(
        var iBaseView: IBaseViewV2,
        var shoppingCartAdapter: ServiceShoppingCartAdapter
) {
    private var shoppingCartModel: ShoppingCartModel = ShoppingCartModelImpl()
    /**
     * Replaced only when a load returns success with non-null data; the adapter receives this same
     * list instance.
     */
    private var serviceList: ArrayList<SCGoodEntity> = arrayListOf()

    companion object {
        // Passed to every iBaseView callback so the view can tell which operation a callback
        // belongs to.
        const val EVENT_LOAD_SHOPPING_CART = 1
        const val EVENT_UPDATE_QUANTITY = 2
        const val EVENT_DELETE_SERVICE = 3
        const val EVENT_LOAD_SHOPPING_CART_NO_LOADING=4
    }

    fun loadShoppingCart(userId:String,deviceSn:String) {
        loadShoppingCart(true,userId,deviceSn)
    }

    /**
     * The start callback runs on subscription, before any result arrives.
     */
    fun loadShoppingCart(showLoadingDialog: Boolean,userId:String,deviceSn:String) {
        shoppingCartModel.loadShoppingCartServices(userId,deviceSn)
                .doOnSubscribe {
                    iBaseView.onLoadStart(EVENT_LOAD_SHOPPING_CART, showLoadingDialog)
                }
                .subscribe(
                        {
                            // Success with null data goes to the else branch, which reports
                            // completion rather than failure and leaves the previous list and
                            // adapter contents as they were.
                            if (it.isSuccess && it.dataNotNull()) {
                                // Clearing before addAll keeps the list equal to the response
                                // instead of appending duplicates.
                                serviceList.clear()
                                serviceList.addAll(it.data!!)
                                shoppingCartAdapter.resetData(serviceList)
                                iBaseView.onLoadSuccess(EVENT_LOAD_SHOPPING_CART, true)
                            } else {
                                iBaseView.onLoadComplete(EVENT_LOAD_SHOPPING_CART)
                            }
                        }, {
                    it.printStackTrace()
                    iBaseView.onLoadFailure(EVENT_LOAD_SHOPPING_CART, it)
                }
                )
    }

    /**
     * The entity's quantity changes only after the server confirms, so a failed request leaves the
     * shown value unchanged.
     */
    fun updateQuantity(goodEntity: SCGoodEntity, quantity: Int,userId: String) {
        shoppingCartModel.updateQuantity(goodEntity.goodsId, goodEntity.id, quantity,userId)
                .doOnSubscribe {
                    iBaseView.onLoadStart(EVENT_UPDATE_QUANTITY, true)
                }
                .subscribe(
                        {
                            if (it.isSuccess) {
                                goodEntity.quantity = quantity
                                iBaseView.onLoadSuccess(EVENT_UPDATE_QUANTITY, false)
                            } else {
                                // Wraps the server message in a Throwable so the view handles it
                                // like a transport error.
                                iBaseView.onLoadFailure(EVENT_UPDATE_QUANTITY, Throwable(it.msg))
                            }
                        },
                        {
                            iBaseView.onLoadFailure(EVENT_UPDATE_QUANTITY, it)
                        }
                )
    }

    fun isEmpty(): Boolean {
        return serviceList.isEmpty()
    }

    /**
     * The request is sent with whatever keys the map holds, even none.
     */
    fun delSelectEditMap(userId: String) {
        shoppingCartAdapter.editSelectMap.run {
            shoppingCartModel.batchDelete(this.keys)
                    .doOnSubscribe {
                        iBaseView.onLoadStart(EVENT_DELETE_SERVICE, true)
                    }
                    .subscribe(
                            {
                                if (it.isSuccess) {
                                    iBaseView.onLoadSuccess(EVENT_DELETE_SERVICE, false)
                                    // A silent reload, with the device serial read from the
                                    // application context, drops the deleted entries from the list
                                    // and adapter.
                                    loadShoppingCart(false,userId, AppUtils.getDeviceSn(MyDeskTopApplication.getInstance().applicationContext))
                                } else {
                                    iBaseView.onLoadFailure(EVENT_DELETE_SERVICE, Throwable(it.msg))
                                }
                            },
                            {
                                it.printStackTrace()
                                iBaseView.onLoadFailure(EVENT_DELETE_SERVICE,it)
                            }
                    )
        }
    }
}
