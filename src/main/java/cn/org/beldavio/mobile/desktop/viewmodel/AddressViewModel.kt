/*
 * Loads a user's address list page by page and publishes each outcome as a LoadResult tagged as a
 * refresh or a load-more. Both public entry points read the current user id from LHHelper and call
 * one loader with a page size of 20. The request runs on the IO scheduler, and results are set on
 * the main thread. Values set on addressLiveData are forwarded into mObservableAddresses, the
 * stream observers watch. pageIndex moves only when a page returns rows, so a failed or empty
 * load-more asks for the same page again next time.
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

class AddressViewModel(application: Application) : BaseViewModel(application) {
    var mObservableAddresses: MediatorLiveData<LoadResult<ArrayList<AddressEntity>>>  = MediatorLiveData()
    var addressLiveData = MutableLiveData<LoadResult<ArrayList<AddressEntity>>>()
   private  var pageIndex = 1

    init {
        // Mirrors every value set on addressLiveData into the mediator, so the UI observes a
        // single stream.
        mObservableAddresses.addSource(addressLiveData, mObservableAddresses::setValue)
    }

    fun refreshAddress() {
        // Always asks for page 1. pageIndex drops back to 1 only after that page comes back with
        // rows.
        loadAddresses(LHHelper.getInstance().getUserId(), 1, 20, LoadOperation.Refreshing)
    }

    fun loadMoreAddress() {
        // Asks for the page after the last one that returned rows. For example, after pages 1 and
        // 2 have loaded, this requests page 3.
        loadAddresses(LHHelper.getInstance().getUserId(), pageIndex + 1, 20, LoadOperation.LoadingMore)
    }

    private fun loadAddresses(userId: String?, tempPageIndex: Int, pageSize: Int, loadOperation: LoadOperation) {
        ApiHelper.instance.userApi.getAddressList(UserPageReq(userId, tempPageIndex, pageSize).getQueryMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (resp.code == RespCode.SUCCESS.code && resp.data != null) {
                    if (resp.data!!.rows != null) {
                        pageIndex = tempPageIndex
                        addressLiveData.value = LoadResult.content(resp.data!!.rows!!, loadOperation)
                    } else {
                        // A successful response without rows gives an empty result and leaves
                        // pageIndex as it was.
                        addressLiveData.value = LoadResult.empty(loadOperation)
                    }
                } else {
                    // A non-success code or a missing data body is reported with the whole
                    // response attached.
                    addressLiveData.value = LoadResult.error(resp, loadOperation)
                }
            }) { throwable ->
                throwable.printStackTrace()
                // Transport errors are posted with the load operation that failed.
                addressLiveData.value = LoadResult.error(throwable, loadOperation)
            }
    }

}
