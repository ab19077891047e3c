/*
 * Hands out Retrofit service proxies for the order, activity, common, user and shopping cart APIs
 * through one shared instance. Each getter builds its proxy from RetrofitHelper's retrofit on
 * first read, stores it in the matching backing field and returns the stored proxy afterwards.
 */
package cn.org.beldavio.mobile.desktop.net

import cn.org.beldavio.mobile.desktop.net.api.ActivityApi
import cn.org.beldavio.mobile.desktop.net.api.CommonApi
import cn.org.beldavio.mobile.desktop.net.api.OrderApi
import cn.org.beldavio.mobile.desktop.net.api.ShoppingCartApi
import cn.org.beldavio.mobile.desktop.net.api.UserApi

class ApiHelper{
    companion object {
        /**
         * Built lazily on first access of instance.
         */
        val instance:ApiHelper by lazy { ApiHelper() }
    }

    private var _orderApi:OrderApi?=null
    private var _activityApi:ActivityApi?=null
    private var _commonApi:CommonApi?=null
    private var _userApi:UserApi?=null
    private var _shoppingCartApi:ShoppingCartApi?=null

    val orderApi:OrderApi
    get() {
        // A cached proxy is returned directly; otherwise the new one is stored by also before
        // being returned, so create runs once per field.
        return _orderApi?:RetrofitHelper.getInstance().retrofit.create(OrderApi::class.java).also {
            _orderApi=it
        }
    }

    val activityApi:ActivityApi
    get() {
        return _activityApi?:RetrofitHelper.getInstance().retrofit.create(ActivityApi::class.java).also {
            _activityApi=it
        }
    }

    val commonApi:CommonApi
    get() {
        return _commonApi?:RetrofitHelper.getInstance().retrofit.create(CommonApi::class.java).also {
            _commonApi=it
        }
    }

    val userApi:UserApi
    get() {
        return _userApi?:RetrofitHelper.getInstance().retrofit.create(UserApi::class.java).also {
            _userApi=it
        }
    }

    val shoppingCartApi:ShoppingCartApi
    get() {
        return _shoppingCartApi?:RetrofitHelper.getInstance().retrofit.create(ShoppingCartApi::class.java).also {
            _shoppingCartApi=it
        }
    }

}
