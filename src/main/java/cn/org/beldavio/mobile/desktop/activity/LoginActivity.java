/*
 * Validates the two fields, posts the login name and password as JSON, and treats a reply with
 * code "0" as a login. On success it stores the user in UserInfo and the mobile and user id in
 * shared preferences, then posts a LOGIN event on EventBus. The activity is both the layout's
 * click handler and the HTTP listener, so onClick, login and loadSuccess form one path. The
 * progress dialog opened in login is dismissed in loadSuccess and in loadFailure. The screen
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.loginBean;
import cn.org.beldavio.mobile.desktop.databinding.DesktopLoginLayoutBinding;
import cn.org.beldavio.mobile.desktop.event.LoginStateChangedEvent;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Password login, with the ways to the SMS-code login, the password reset, registration and the
 * agreement. After a login the screen opens the intent given as the extra "jumpIntent", if any, and closes;
 * it also closes when a login succeeds on another screen (the SMS-code login).
 */
@Route(path = "/launcher/loginActivity")
public class LoginActivity extends BaseActivity implements BaseLoadListener<String> {
    private DesktopLoginLayoutBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_login_layout);
        binding.setLogin(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from holding and calling a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateChanged(LoginStateChangedEvent event) {
        // Other states are ignored. A LOGIN event closes this screen whether the login happened
        // here or on another screen.
        if (event.getState() == LoginStateChangedEvent.LOGIN) {
            finish();
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login) {
            // Only emptiness is checked on this screen; the toasts read "phone number cannot be
            // empty" and "password cannot be empty".
            if (TextUtils.isEmpty(binding.name.getText().toString())) {
                RxToast.showToastShort("手机号不能为空");
            } else if (TextUtils.isEmpty(binding.pass.getText().toString())) {
                RxToast.showToastShort("密码不能为空");
            } else {
                login();
            }
        } else if (id == R.id.smslogin) {
            RxActivityTool.skipActivity(this, SmsLoginActivity.class);
        } else if (id == R.id.forgetpass) {
            RxActivityTool.skipActivity(this, ForgetPassActivity.class);
        } else if (id == R.id.register) {
            RxActivityTool.skipActivity(this, RegisterActivity.class);
        } else if (id == R.id.agreement) {
            RxActivityTool.skipActivity(this, AgreementActivity.class);
        }
    }

    private void login() {
        SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在登录...", false, null);
        // MapParms is a shared instance, so it is cleared first to drop keys from an earlier
        // request. For example, RegisterActivity puts a code key into the same map.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("loginName", binding.name.getText().toString());
        MapParms.getInstance().put("psw", binding.pass.getText().toString());
        // The tag "login" is passed back to loadSuccess. This screen makes only this request, so
        // loadSuccess never checks the tag.
        OKGoHttpRequest.OKPostJson(this, "https://api.service.example/user4App/login?", MapParms.getInstance().getMap(), "login");
    }

    @Override
    public void loadSuccess(String data, String tag) {
        SYSDiaLogUtils.dismissProgress();
        loginBean bean = JSON.parseObject(data, loginBean.class);
        // Any code other than "0", including a missing one, is a failure. The toast then appends
        // the server's msg.
        if (!"0".equals(bean.getCode())) {
            RxToast.showToastShort("登录失败," + bean.getMsg());
            return;
        }
        RxToast.showToastShort("登录成功");
        UserInfo.getInstance().setUserInfo(bean.getData());
        RxSPTool.putString(BaseApplication.getContext(), "mobile", bean.getData().getMobile());
        RxSPTool.putString(BaseApplication.getContext(), "userid", bean.getData().getId());
        // With ThreadMode.MAIN and a post from the main thread, loginStateChanged runs before this
        // method continues, so it calls finish here as well.
        EventBus.getDefault().post(new LoginStateChangedEvent(LoginStateChangedEvent.LOGIN));
        // A caller can pass an Intent under "jumpIntent" to go on there after login. Without one,
        // the screen just closes.
        Intent jumpIntent = getIntent().getParcelableExtra("jumpIntent");
        if (jumpIntent != null) {
            startActivity(jumpIntent);
        }
        finish();
    }

    @Override
    public void loadFailure(String error) {
        // The dialog shown in login has to be dismissed on this path too, or it stays on screen.
        SYSDiaLogUtils.dismissProgress();
        RxToast.showToastShort(error);
    }

    /**
     * Start and complete do nothing; the dialog is handled in login and in the two result
     * callbacks.
     */
    @Override
    public void loadStart() {
    }

    @Override
    public void loadComplete() {
    }
}
