/*
 * Logs a user in with a phone number and an SMS code. Requesting a code stores the request time in
 * shared preferences, calls the SMS endpoint and starts a Handler countdown whose message what is
 * the seconds left, re-posting itself each second until zero re-enables the button. Login posts
 * the number and code through the shared MapParms map, and both requests report to the
 * BaseLoadListener callbacks under the "smscode" and "login" tags. A successful login stores the
 * user in UserInfo and preferences, posts a LoginStateChangedEvent and opens the personal center.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.loginBean;
import cn.org.beldavio.mobile.desktop.databinding.DesktopSmsloginLayoutBinding;
import cn.org.beldavio.mobile.desktop.event.LoginStateChangedEvent;
import cn.org.beldavio.utils.DateFormatUtil;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.StringUtils;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SmsLoginActivity extends BaseActivity implements BaseLoadListener<String>{
    private DesktopSmsloginLayoutBinding smsloginLayoutBinding;
    /**
     * Preference key for the time of the last code request, stored as yyyy-MM-dd HH:mm:ss.
     */
    final String GET_VERCODE_LASTTIME = "getVerCodeLastTime_smslogin";
    /**
     * Countdown length in seconds.
     */
    final int VERCODE_TOTALTIME = 60;
    /**
     * Set when a code is requested and cleared only when the countdown reaches zero, so taps in
     * between are rejected.
     */
    private boolean issendcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not touch the binding after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init(){
        smsloginLayoutBinding= DataBindingUtil.setContentView(this, R.layout.desktop_smslogin_layout);
        smsloginLayoutBinding.setSms(this);
        smsloginLayoutBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * Dispatches by view id; the password-login view stops the countdown and closes this screen.
     */
    public void onClick(View view){
        if (view.getId() == R.id.getsmscode){
            if(issendcode){
                RxToast.showToastShort("点击过快请稍后再尝试");
                return;
            }else{
                if(TextUtils.isEmpty(smsloginLayoutBinding.name.getText().toString())){
                    RxToast.showToastShort("手机号不能为空");
                    return;
                }
                getSmsCode();
            }
        }else if(view.getId() == R.id.login){
            // Passing an empty string means checkNull always checks the code field as well as the
            // phone number.
            checkNull("");
        }else if(view.getId()==R.id.passlogin){
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * A non-empty verCode skips the code-field check, though login still reads the code from the
     * field.
     */
    private void checkNull(String verCode){
        if(TextUtils.isEmpty(smsloginLayoutBinding.name.getText().toString())){
            RxToast.showToastShort("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(verCode)){
            if(TextUtils.isEmpty(smsloginLayoutBinding.smscode.getText().toString())){
                RxToast.showToastShort("验证码不能为空");
                return;
            }
        }
        login();
    }

    private void getSmsCode(){
        // Set before the request so a second tap while it is running is rejected.
        issendcode=true;
        SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType,"正在获取验证码...", false, null);
        // Records the request time before the countdown starts, since startVerCodeCountdown
        // measures the remaining seconds from it.
        RxSPTool.putString(BaseApplication.getContext(), GET_VERCODE_LASTTIME,
                DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        OKGoHttpRequest.OKGet(this,"https://api.service.example/sms/sendCode?"
                ,"receiver="+smsloginLayoutBinding.name.getText().toString(),"smscode");
        // The countdown starts at once, without waiting for the server reply.
        startVerCodeCountdown();
    }

    private void login(){
        SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType,"正在登录...", false, null);
        // Clears the shared singleton map so keys from other screens' requests are not sent along.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("loginName",smsloginLayoutBinding.name.getText().toString());
        MapParms.getInstance().put("code",smsloginLayoutBinding.smscode.getText().toString());
        OKGoHttpRequest.OKPostJson(this,"https://api.service.example/user4App/login4Code?"
                ,MapParms.getInstance().getMap(),"login");
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what > 0)// 开始倒计时
            {
                smsloginLayoutBinding.getsmscode.setText(msg.what+ "秒再获取");
                handler.sendEmptyMessageDelayed(msg.what-1, 1000);
            }else{
                issendcode = false;
                smsloginLayoutBinding.getsmscode.setEnabled(true);
                smsloginLayoutBinding.getsmscode.setText("获取验证码");
            }
        }};

    /**
     * Derives the seconds since the stored request time; a request 12 s ago gives second = 12, so
     * the countdown starts at 48. At 60 s or more nothing is scheduled, and parse errors are only
     * logged.
     */
    public void startVerCodeCountdown()
    {
        try
        {
            String lasttime = RxSPTool.getString(BaseApplication.getContext(), GET_VERCODE_LASTTIME);
            if (!StringUtils.isEmpty(lasttime))
            {
                Date now = new Date();
                long timediff = now.getTime()
                        - DateFormatUtil.formatDate(lasttime, "yyyy-MM-dd HH:mm:ss").getTime();
                int second = (int) (timediff / 1000);// 秒
                if (second < VERCODE_TOTALTIME)
                {
                    smsloginLayoutBinding.getsmscode.setEnabled(false);
                    handler.sendEmptyMessage(VERCODE_TOTALTIME - second);
                }
            }
        }
        catch (Exception e)
        {
            RxLogTool.d("倒计时异常" + e);
            e.printStackTrace();
        }
    }

    /**
     * Persists the mobile and user id under the "mobile" and "userid" preference keys.
     */
    private void saveUser(String mobile,String userid)
    {
        RxSPTool.putString(BaseApplication.getContext(), "mobile", mobile);
        RxSPTool.putString(BaseApplication.getContext(), "userid", userid);
    }

    @Override
    public void loadStart() {

    }

    @Override
    public void loadSuccess(String data, String flag) {
        SYSDiaLogUtils.dismissProgress();
        // Any tag other than "smscode" is handled as the login reply.
        if (flag.equals("smscode")){
            StateMessage smscode = JSON.parseObject(data, StateMessage.class);
            if (smscode.getCode().equals("0")){
                RxToast.showToastShort("验证码已发送,请留意查收");
            }else {
                RxToast.showToastShort("验证码发送失败,"+JSON.parseObject(data, StateMessage.class).getMsg());
            }
        }else {
            loginBean loginBean = JSON.parseObject(data, loginBean.class);
            if (loginBean.getCode().equals("0")){
                RxToast.showToastShort("登录成功");
                loginBean.DataBean user = JSON.parseObject(data,loginBean.class).getData();
                UserInfo.getInstance().setUserInfo(user);
                saveUser(user.getMobile(),user.getId());
                // Stops the countdown before leaving so no pending message updates the button
                // afterwards.
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new LoginStateChangedEvent(LoginStateChangedEvent.LOGIN));
                RxActivityTool.skipActivityAndFinish(this, PersonCenterActivity.class);
            }else {
                RxToast.showToastShort("登录失败,"+JSON.parseObject(data,loginBean.class).getMsg());
            }
        }
    }

    @Override
    public void loadComplete() {
        // Dismisses the progress dialog here as well as in loadSuccess and loadFailure.
        SYSDiaLogUtils.dismissProgress();
    }

    @Override
    public void loadFailure(String data) {
        SYSDiaLogUtils.dismissProgress();
        RxToast.showToastShort(data);
    }
}
