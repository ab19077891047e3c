/*
 * Shows the signed-in user's profile screen, with the phone number, the real-name verification
 * status, and entry points to orders, activities, address management, an insurance page and
 * logout. On creation it binds the layout, requests the verification status, and re-syncs user
 * data by device serial through an Rx call that ends at DESTROY. Status and logout replies both
 * arrive in loadSuccess, where the tag string given to OKGoHttpRequest ("checkstate" or
 * "loginout") picks the branch. The state field filled there decides whether the verification
 * entry opens anything, and restate makes the status be asked again after the screen is paused and
 * shown again.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.launcher.net.response.BaseResp;
import cn.org.beldavio.mobile.desktop.LHHelper;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.mine.ManageReceiptAddressActivity;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.loginBean;
import cn.org.beldavio.mobile.desktop.bean.mine.AddressEntity;
import cn.org.beldavio.mobile.desktop.databinding.DesktopUserinfoLayoutBinding;
import cn.org.beldavio.mobile.desktop.event.LoginStateChangedEvent;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.LoginWithDeviceSnReq;
import cn.org.beldavio.mobile.desktop.utils.AppUtils;
import cn.org.beldavio.utils.AppManger;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.configUtil;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers that navigate through the AROUTER_PATH constant rely on it holding the same string as
 * this annotation.
 */
@Route(path = "/launcher/personCenterActivity")
public class PersonCenterActivity extends BaseActivity implements BaseLoadListener<String> {

    public static final String AROUTER_PATH = "/launcher/personCenterActivity";

    private DesktopUserinfoLayoutBinding userinfoLayoutBinding;//布局文件的绑定
    /**
     * Holds the status code from the last "checkstate" reply: "1" under review, "2" verified, "3"
     * rejected, and "0" is also accepted by authentication; it stays null until the first reply,
     * so clicks before then do nothing.
     */
    private String state;//实名认证的的种状态。
    /**
     * Set only in onPause, so the onStart that follows onCreate skips a second status request,
     * since init has already sent one.
     */
    private boolean restate;//是否重新请求。

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置视图
        init();
        refreshUserInfo();
    }

    /**
     * 数据初始化以及事件初始化等
     */
    private void init() {
        userinfoLayoutBinding = DataBindingUtil.setContentView(this, R.layout.desktop_userinfo_layout);
        // The insurance row stays visible only when configUtil.isPlatform() returns true.
        if (!configUtil.isPlatform()) {
            userinfoLayoutBinding.layoutInsurance.setVisibility(View.GONE);
        }
        // Shows the mobile held in UserInfo when the screen is built; refreshUserInfo later
        // updates UserInfo but does not rewrite this text.
        userinfoLayoutBinding.name.setText(UserInfo.getInstance().getMobile());
        userinfoLayoutBinding.imgBack.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request reads UserInfo's userid at call time, so it uses whatever id is stored
        // before refreshUserInfo's reply arrives.
        checkrealnamestate();
        try {
            // Any exception is printed and ignored so the rest of init, including the long-press
            // listener, still runs.
            AppManger.getAppManager().finishActivity();
        } catch (Exception E) {
            E.printStackTrace();
        }

        /*长按进入收货地址管理*/
        userinfoLayoutBinding.systemPush.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent mangerReceiptIntent = new Intent(PersonCenterActivity.this, ManageReceiptAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("operation", ManageReceiptAddressActivity.OPERATION_SELECT_ADDRESS);
                mangerReceiptIntent.putExtras(bundle);
                // Request code 2 is the one onActivityResult checks before reading the chosen
                // address.
                startActivityForResult(mangerReceiptIntent, 2);
                return true;
            }
        });
    }

    public void onInsuranceClick(android.view.View view) {
        startActivity(PubWebViewActivity.getIntent(this, "保险", "https://cps.qixin18.com/m/szh1032642/media-7328.html"));
    }

    /*实名认证的业务逻辑*/
    public void authentication(View v) {
        // Only "3" (rejected) and "0" open the verification screen; "1", "2" or a still-null state
        // do nothing, and the constant-first equals keeps a null state from throwing.
        if ("3".equals(state) || "0".equals(state)) {
            RxActivityTool.skipActivity(this, AuthenticationActivity.class);
        }

    }

    /*健康设备*/
    public void healthDevice(View v) {
    }


    /*我的订单*/
    public void myOrder(View v) {
        // Acts only when the clicked view is the myOrder item, so this handler does nothing if
        // bound to another view.
        if (v.getId() == R.id.myOrder) {
            ARouter.getInstance().build("/launcher/orderTabActivity").navigation(this);
        }

    }


    /*我的活动*/
    public void myActivities(View v) {
        ARouter.getInstance().build("/launcher/activityTabActivity").navigation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the address pick launched with code 2 and a RESULT_OK with non-null data
            // reaches the parcelable read.
            if (requestCode == 2 && null != data) {
                AddressEntity addressEntity = data.getExtras().getParcelable("addressEntity");
            }
        }
    }

    /*地址管理*/
    public void onSystemPushClick(android.view.View view) {
        ARouter.getInstance().build("/launcher/managerReceiptAddress").navigation(PersonCenterActivity.this);
    }


    private void showChangedServiceDialog() {
    }

    /*退出登录*/
    public void logout(View v) {
        // Only the OK button logs the "LogOut" analytics event and starts the logout request;
        // cancel or back press leaves the user signed in.
        SYSDiaLogUtils.showConfirmDialog(PersonCenterActivity.this, true, SYSDiaLogUtils.SYSConfirmType.Tip, "提示", "是否退出登录!", new SYSDiaLogUtils.ConfirmDialogListener() {
            @Override
            public void onClickButton(boolean isBackPressed, boolean isOkButton) {
                if (isOkButton) {
                    MobclickAgent.onEvent(PersonCenterActivity.this, "LogOut");
                    logoutbtn();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        restate = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (restate) {
            restate = false;
            checkrealnamestate();
        }
    }

    private void refreshUserInfo() {
        // The device serial from AppUtils is the login key; the request runs on the io scheduler,
        // the reply is handled on the main thread, and bindUntilEvent drops it if the activity is
        // destroyed first.
        ApiHelper.Companion.getInstance().getUserApi().loginWithDeviceSn(new LoginWithDeviceSnReq(AppUtils.getDeviceSn(getApplicationContext()))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BaseResp<loginBean.DataBean>>() {

                    @Override
                    public void accept(BaseResp<loginBean.DataBean> dataBeanBaseResp) throws Exception {
                        // Only a successful reply with non-null data updates the UserInfo
                        // singleton and LHHelper's stored copy; a failed reply or an error changes
                        // nothing beyond a printed stack trace.
                        if(dataBeanBaseResp.isSuccess() && dataBeanBaseResp.dataNotNull()){
                            UserInfo.getInstance().setUserInfo(dataBeanBaseResp.getData());
                            LHHelper.Companion.getInstance().saveUserInfo(dataBeanBaseResp.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /*退出登陆之后 每次都去删除缓存信息*/
    private void removeCache() {
        // Posts LOGIN_OUT before clearing, then empties the in-memory mobile and userid, blanks
        // the stored "mobile", "userid" and "regid_key", removes "userInfo", and closes the
        // progress dialog that logoutbtn opened before finishing.
        EventBus.getDefault().post(new LoginStateChangedEvent(LoginStateChangedEvent.LOGIN_OUT));
        UserInfo.getInstance().setMobile("");
        UserInfo.getInstance().setUserid("");
        RxSPTool.putString(BaseApplication.getContext(), "mobile", "");
        RxSPTool.putString(BaseApplication.getContext(), "userid", "");
        RxSPTool.putString(BaseApplication.getContext(), "regid_key", "");
        RxSPTool.remove(getApplicationContext(), "userInfo");
        RxToast.showToastShort("退出成功");
        SYSDiaLogUtils.dismissProgress();
        finish();

    }


    /*退出登陆的请求*/
    private void logoutbtn() {
        SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在退出登录...", false, null);
        // MapParms hands back one shared map, so it is cleared first to keep keys left by earlier
        // requests out of this body.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("code", "leheyun");
        MapParms.getInstance().put("deviceSn", Build.SERIAL);
        // regid_key and userid must be read here, before removeCache blanks them when the reply
        // comes back.
        MapParms.getInstance().put("registrationId", RxSPTool.getString(PersonCenterActivity.this, "regid_key"));
        MapParms.getInstance().put("userId", UserInfo.getInstance().getUserid());
        // The "loginout" tag is what routes the reply to the logout branch of loadSuccess.
        OKGoHttpRequest.OKPostJson(PersonCenterActivity.this, "https://api.service.example/user4App/logout", MapParms.getInstance().getMap(), "loginout");
    }


    private void checkrealnamestate() {//检验实名认证的状态
        // The userid is appended to the query as is, so an empty id sends "userId=" with no value.
        OKGoHttpRequest.OKGet(this, "https://api.service.example/userRealInfo4App/status?", "userId=" + UserInfo.getInstance().getUserid(), "checkstate");
    }

    @Override
    public void loadSuccess(String result, String params) {
        RxLogTool.d(" checkstate " + result);
        if (params.equals("checkstate")) {
            //实名认证的结果
            StateMessage stateMessage = JSON.parseObject(result, StateMessage.class);
            // The data field is turned into a string and saved; for example data 2 gives "2" and
            // the "已认证" label, while "0" or any other value leaves the label unchanged.
            state = stateMessage.getData().toString();
            RxSPTool.putString(BaseApplication.getContext(), " realname", state);
            if (state.equals("2")) {//实名认证成功
                userinfoLayoutBinding.state.setText("已认证");
            } else if (state.equals("1")) {//审核中
                userinfoLayoutBinding.state.setText("审核中");
            } else if (state.equals("3")) {//申请被拒绝
                userinfoLayoutBinding.state.setText("申请被拒绝,请重新提交实名信息");
            }
        } else if ("loginout".equals(params)) {
            StateMessage stateMessage = JSON.parseObject(result, StateMessage.class);
            // Both branches call removeCache, so the local sign-out happens whether or not the
            // server returns code "0"; a non-zero code only adds a log line.
            if (stateMessage.getCode().equals("0")) {
                removeCache();
            } else {
                removeCache();
                Log.i("PersonCenterActivity", "login out failed:" + stateMessage.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(String error) {
        // A failed request only closes the progress dialog; for a logout this leaves the cached
        // user data and the screen in place.
        SYSDiaLogUtils.dismissProgress();
    }

    @Override
    public void loadStart() {
    }

    @Override
    public void loadComplete() {
        SYSDiaLogUtils.dismissProgress();
    }
}
