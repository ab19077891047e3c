/*
 * A fragment that logs in automatically with the device serial number once its activity is
 * created, showing a progress dialog while the request runs. The host context must implement
 * LoginCallBack, because onAttach casts it, and every outcome is reported through that callback.
 * On success the returned user data goes into the UserInfo singleton, is saved through LHHelper,
 * and a LOGIN event is posted on the default EventBus before the callback fires. Failures become a
 * Throwable: InvalidSNException for the user-not-found code, otherwise the server message or a
 * default string.
 */
package cn.org.beldavio.mobile.desktop.activity.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.org.beldavio.base.BaseFragment
import cn.org.beldavio.base.CustomTitleBar
import cn.org.beldavio.launcher.net.response.BaseResp
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.mobile.desktop.R
import cn.org.beldavio.mobile.desktop.bean.UserInfo
import cn.org.beldavio.mobile.desktop.bean.loginBean
import cn.org.beldavio.mobile.desktop.event.LoginStateChangedEvent
import cn.org.beldavio.mobile.desktop.net.ApiHelper
import cn.org.beldavio.mobile.desktop.net.request.LoginWithDeviceSnReq
import cn.org.beldavio.mobile.desktop.utils.AppUtils

import com.fingerth.supdialogutils.SYSDiaLogUtils
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class LoginWithDeviceSnFragment : BaseFragment() {

    /**
     * Set in onAttach, so the subscriber callbacks below can rely on it being initialised.
     */
    private lateinit var loginCallBack: LoginCallBack

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_with_device_sn, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement LoginCallBack makes this cast throw at attach time.
        loginCallBack = context as LoginCallBack
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view must already exist here, hence the non-null assertions on view and titleBar.
        view!!.findViewById<CustomTitleBar>(R.id.titleBar)!!.setTitle(getString(R.string.title_login))
        view!!.findViewById<CustomTitleBar>(R.id.titleBar)!!.setBackVisible(false)
        // The login starts as soon as the fragment is ready, with no user input.
        loginWithDeviceSn()
    }

    fun loginWithDeviceSn() {
        SYSDiaLogUtils.showIOSProgressDialog(activity, getString(R.string.str_login_ing));
        // The response is held back one second, and bindUntilEvent disposes the stream on DESTROY,
        // so no callback reaches a destroyed fragment.
        ApiHelper.instance.userApi.loginWithDeviceSn(LoginWithDeviceSnReq(AppUtils.getDeviceSn(context!!.applicationContext)))
                .delay(1,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : Consumer<BaseResp<loginBean.DataBean>> {
                    override fun accept(resp: BaseResp<loginBean.DataBean>) {
                        SYSDiaLogUtils.dismissProgress()
                        // Both checks are needed; a successful response with null data falls
                        // through to the error branches.
                        if (resp.isSuccess && resp.dataNotNull()) {
                            UserInfo.getInstance().userInfo = resp.data
                            LHHelper.getInstance().saveUserInfo(resp.data!!)
                            EventBus.getDefault().post(LoginStateChangedEvent(LoginStateChangedEvent.LOGIN))
                            loginCallBack.onLoginWithDeviceSnSuccess()
                        } else if (resp.code == BaseResp.ERROR_USER_NOT_FOUND) {
                            // server rejected the device serial number
                            loginCallBack.onLoginWithDeviceSnFailed(InvalidSNException(resp.msg!!))
                        } else if (!TextUtils.isEmpty(resp.msg)) {
                            // A null or empty message skips this branch and falls back to the
                            // default error string.
                            loginCallBack.onLoginWithDeviceSnFailed(Throwable(resp.msg!!))
                        } else {
                            loginCallBack.onLoginWithDeviceSnFailed(Throwable(getString(R.string.error_login_failed)))
                        }
                    }
                },
                        object : Consumer<Throwable> {
                            // Transport or parsing errors arrive here; the dialog is dismissed
                            // before the failure is reported.
                            override fun accept(throwable: Throwable) {
                                throwable.printStackTrace()
                                SYSDiaLogUtils.dismissProgress()
                                loginCallBack.onLoginWithDeviceSnFailed(throwable)
                            }
                        })
    }

    public interface LoginCallBack {
        fun onLoginWithDeviceSnSuccess()
        fun onLoginWithDeviceSnFailed(e:Throwable)
    }

    /**
     * Distinct type so the callback can tell a rejected serial number apart from other failures.
     */
    class InvalidSNException : Throwable {
        constructor(msg: String) : super(msg)
        constructor() : super()
    }
}
