/*
 * Asks the server for the total amount of an order's services and publishes it as a
 * LoadResult<Double>. Each order detail becomes one request item of service id and quantity, and
 * all items go out in a single list. The call runs on the IO scheduler and delivers on the main
 * thread into liveData, which mObservable mirrors.
 */
package cn.org.beldavio.mobile.desktop.viewmodel

import android.app.Application
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData

import cn.org.beldavio.base.BaseViewModel
import cn.org.beldavio.mobile.desktop.bean.mine.OrderInfo
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.ClacCartAmountReq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClacServicesAmountVM(application: Application) : BaseViewModel(application) {
    var mObservable: MediatorLiveData<LoadResult<Double>> = MediatorLiveData()
    var liveData = MutableLiveData<LoadResult<Double>>()
   private var pageIndex = 1

    init {
        mObservable.addSource(liveData, mObservable::setValue)
    }
    fun clacAmount(orderInfo: OrderInfo) {
       var mutableList    = mutableListOf<ClacCartAmountReq>()
        // Builds one item per detail line, in the order the details are listed. An order with no
        // details sends an empty list.
        for (info in  orderInfo.details) {
            mutableList.add(ClacCartAmountReq(info.serviceId, info.orderQuantity))
        }
        ApiHelper.instance.orderApi.clacCartAmount(mutableList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 0 && response.data != null) {
                    liveData.value = LoadResult.content(response.data!!)
                }
            }) {
                it.printStackTrace()
                // A stream or transport error replaces the last published value with an error
                // result.
                liveData.value = LoadResult.error(it)
            }
    }
}
