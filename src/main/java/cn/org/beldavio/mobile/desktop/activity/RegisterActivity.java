/*
 * Handles both of the layout's buttons in one onClick. The code button sends the number in a GET
 * request. The confirm button checks the code and the password length before posting the number,
 * code and password as JSON. Both replies arrive in loadSuccess, which tells them apart by the tag
 * given with the request ("smscode" or "register") and treats code "0" as success.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.databinding.DesktopRegisterLayoutBinding;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

/**
 * Registration: a mobile number, the SMS code sent to it and a password of 6 to 16 characters. After a
 * registration the screen closes, back to where the user logs in.
 */
public class RegisterActivity extends BaseActivity implements BaseLoadListener<String> {
    private DesktopRegisterLayoutBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.desktop_register_layout);
        binding.setRegister(this);
    }

    public void onClick(View view) {
        String phone = binding.name.getText().toString();
        // The number is checked first on every click, so neither request goes out without one.
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToastShort("手机号不能为空");
        } else if (view.getId() == R.id.getsmscode) {
            SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在获取验证码...", false, null);
            // The tag "smscode" routes the reply to the toast branch in loadSuccess.
            OKGoHttpRequest.OKGet(this, "https://api.service.example/sms/sendCode?", "receiver=" + phone, "smscode");
        } else if (view.getId() == R.id.yes) {
            if (TextUtils.isEmpty(binding.smscode.getText().toString())) {
                RxToast.showToastShort("验证码不能为空");
            } else if (binding.pass.getText().length() < 6 || binding.pass.getText().length() > 16) {
                RxToast.showToastShort("密码长度必须是6~16位的数字或字母");
            } else {
                SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在注册...", false, null);
                // Cleared first because MapParms is shared; LoginActivity fills the same map with
                // loginName and psw.
                MapParms.getInstance().getMap().clear();
                MapParms.getInstance().put("loginName", phone);
                MapParms.getInstance().put("code", binding.smscode.getText().toString());
                MapParms.getInstance().put("psw", binding.pass.getText().toString());
                OKGoHttpRequest.OKPostJson(this, "https://api.service.example/user4App/register?", MapParms.getInstance().getMap(), "register");
            }
        }
    }

    @Override
    public void loadSuccess(String response, String tag) {
        SYSDiaLogUtils.dismissProgress();
        StateMessage message = JSON.parseObject(response, StateMessage.class);
        // Success means a code of exactly "0". A missing code counts as failure.
        boolean ok = "0".equals(message.getCode());
        // Any tag other than "smscode" is taken as the register reply.
        if (tag.equals("smscode")) {
            RxToast.showToastShort(ok ? "验证码已发送,请留意查收" : "验证码发送失败," + message.getMsg());
        } else if (ok) {
            RxToast.showToastShort("注册成功,请登录");
            // Only a successful registration closes the screen. A sent code keeps it open so the
            // user can type the code in.
            finish();
        } else {
            RxToast.showToastShort("注册失败," + message.getMsg());
        }
    }

    @Override
    public void loadFailure(String error) {
        // Failures from either request end up here, so the dialog is closed whichever request
        // failed.
        SYSDiaLogUtils.dismissProgress();
        RxToast.showToastShort(error);
    }

    @Override
    public void loadStart() {
    }

    @Override
    public void loadComplete() {
    }
}
