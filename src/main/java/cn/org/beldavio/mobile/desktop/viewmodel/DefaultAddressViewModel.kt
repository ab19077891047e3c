/*
 * Fetches the current user's address list on an IO thread, chooses one address from it, and
 * publishes the result on the main thread as a LoadResult with status Content, Empty or Error.
 * Results are set on addressLiveData, and mObservableAddresses relays them, so observers may watch
 * either one.
 */
package cn.org.beldavio.mobile.desktop.viewmodel

import android.app.Application
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData

import cn.org.beldavio.base.BaseViewModel
import cn.org.beldavio.launcher.net.request.UserPageReq
import cn.org.beldavio.launcher.net.response.RespCode
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity
import cn.org.beldavio.mobile.desktop.net.ApiHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultAddressViewModel(application: Application) : BaseViewModel(application) {

    var mObservableAddresses = MediatorLiveData<LoadResult<AddressEntity>>()
    var addressLiveData = MutableLiveData<LoadResult<AddressEntity>>()

    private var pageIndex = 1

    init {
        // A MediatorLiveData only listens to its sources while it has active observers, so values
        // reach mObservableAddresses only during that time.
        mObservableAddresses.addSource(addressLiveData, mObservableAddresses::setValue)
    }


    fun loadDefaultAddresses() {

         // The callbacks must run on the main thread because LiveData.setValue is only allowed
         // there.
         ApiHelper.instance
                .userApi.getAddressList(UserPageReq(LHHelper.getInstance().getUserId(), 1, 100).getQueryMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ resp ->
                    if (resp.code == RespCode.SUCCESS.code && resp.data != null) {
                        val rows = resp.data!!.rows
                        if (rows != null && rows.isNotEmpty()) {
                            // Falls back to the first address when none is marked as default
                            var res  = rows[0]
                            // The loop has no break, so the last row with isDefault == 1 wins. For
                            // rows A(0), B(1), C(1) the result is C.
                            rows.forEach { row ->
                                if(row.isDefault ==1){
                                    res =row
                                }
                            }
                            addressLiveData.value = LoadResult.content(res)
                        } else {
                            addressLiveData.value = LoadResult.empty()
                        }
                    } else {
                        // Both a non-success code and null data end here, with resp.msg as the
                        // error message.
                        addressLiveData.value = LoadResult.error(Throwable(resp.msg))
                    }
                }, {
                    it.printStackTrace()
                    addressLiveData.value = LoadResult.error(it)

                })

    }
}
