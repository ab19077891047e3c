/*
 * Provides one process-wide session helper that reads user, org and cms ids from the UserInfo
 * singleton, with a stored org id as fallback. It also saves the user to preferences and runs two
 * network refreshes. init must run first, because saveUserInfo and both refresh methods read the
 * lateinit context and would throw before it is set. refreshUserInfo copies the server response
 * into UserInfo before saveUserInfo serializes UserInfo.
 */
package cn.org.beldavio.mobile.desktop

import android.content.Context
import android.text.TextUtils

import cn.org.beldavio.base.BaseApplication
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.bean.UserInfo
import cn.org.beldavio.mobile.desktop.bean.loginBean
import cn.org.beldavio.mobile.desktop.bean.shoppingcart.SCGoodEntity
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.LoginWithDeviceSnReq
import cn.org.beldavio.mobile.desktop.utils.AppUtils
import cn.org.beldavio.utils.SPUtil
import cn.org.beldavio.utils.configUtil
import cn.org.beldavio.utils.rxutils.RxSPTool

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LHHelper private constructor() {

    private lateinit var context: Context
    /**
     * Cart size from the last successful refreshShoppingCartCount; a failed refresh leaves the old
     * value in place.
     */
    var shoppingCartCount = 0
    /**
     * Set by callers; disposeSpeech disposes it but keeps the reference.
     */
    var speechDisposable: Disposable? = null

    companion object {
        private val TAG = "LHHelper"
        private var lhHelper: LHHelper? = null

        fun getInstance(): LHHelper {
            if (lhHelper == null) {
                lhHelper = LHHelper()
            }

            return lhHelper!!
        }

    }

    fun init(context: Context) {
        this.context = context
        // Only overwrites configUtil.orgId when a value was stored; otherwise it keeps what it
        // already held.
        if (SPUtil.contains(context, "orgId")) {
            configUtil.orgId = SPUtil.getString(context, "orgId", "")
        }
    }


    //是否登录
    fun isLogin(): Boolean {
        return UserInfo.getInstance().isLogin
    }

    fun getUserId(): String {
        return UserInfo.getInstance().userid
    }

    fun getOrgId(): String {
        // Falls back to configUtil.orgId when logged out, when userDetail is null, or when its
        // orgId is empty.
        return if (isLogin() && UserInfo.getInstance().userDetail != null && !TextUtils.isEmpty(
                UserInfo.getInstance().userDetail.orgId
            )
        ) {
            UserInfo.getInstance().userDetail.orgId
        } else configUtil.orgId
    }

    fun getCmsId(): String {
        // Returns an empty string when logged out or without userDetail; unlike getOrgId, an empty
        // cmsId is returned as is.
        return if (isLogin() && UserInfo.getInstance().userDetail != null) {
            UserInfo.getInstance().userDetail.cmsId
        } else ""
    }

    fun saveUserInfo(data : loginBean.DataBean) {
        val gson = Gson()
        RxSPTool.putString(BaseApplication.getContext(), "mobile", data.mobile)
        RxSPTool.putString(BaseApplication.getContext(), "userid", data.id)
        // Serializes the whole UserInfo singleton, not data, so UserInfo must already hold the new
        // values.
        RxSPTool.putString(context, "userInfo", gson.toJson(UserInfo.getInstance()))
    }


    /**
     * 刷新购物车数量
     */
    fun refreshShoppingCartCount(
        onNext: Consumer<Int>?,
        onError: Consumer<Throwable>?
    ): Disposable {
        // The request runs on the io scheduler and the callbacks on the main thread; the caller
        // owns and must dispose the returned Disposable.
        return ApiHelper.instance.shoppingCartApi.getShoppingCartList(getUserId(), AppUtils.getDeviceSn(context.applicationContext), getInstance().getOrgId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp: BaseResp<List<SCGoodEntity>> ->
                if (resp.isSuccess && resp.dataNotNull()) {
                    // Example: a successful response with 3 items sets shoppingCartCount to 3 and
                    // passes 3 to onNext.
                    shoppingCartCount = resp.data!!.size
                    onNext?.accept(shoppingCartCount)
                } else {
                    // A non-success or empty response becomes a Throwable carrying resp.msg, so
                    // onError receives server and transport failures alike.
                    onError?.accept(Throwable(resp.msg))
                }
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                onError?.accept(throwable)
            }
    }

    /**
     * 刷新用户数据
     */
    fun refreshUserInfo() {
        // Does nothing when logged out; network errors are only printed and leave UserInfo
        // unchanged.
        if (isLogin()) {
            ApiHelper.instance.userApi.loginWithDeviceSn(LoginWithDeviceSnReq(AppUtils.getDeviceSn(
                context
            ))
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp: BaseResp<loginBean.DataBean> ->
                    if (resp.isSuccess && resp.dataNotNull()) {
                        UserInfo.getInstance().setUserInfo(resp.data)

                        LHHelper.getInstance().saveUserInfo(resp.data!!)
                    }
                },{ throwable: Throwable ->
                    throwable.printStackTrace()
                })
        }
    }


    /**
     * 销毁语音
     */
    fun disposeSpeech() {
        if (speechDisposable != null) {
            speechDisposable!!.dispose()
        }
    }

}
