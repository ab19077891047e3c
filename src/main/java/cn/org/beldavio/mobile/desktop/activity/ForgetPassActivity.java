/*
 * Password-recovery screen: the user enters a phone number, requests an SMS code and submits a new
 * password. onClick checks fields through checkNull before either request is sent. This activity
 * is the listener for both requests and tells them apart by tag in loadSuccess. The time of the
 * last code request is saved to preferences, and a Handler counts down the seconds left of a
 * 60-second window while the code button stays disabled.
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
import cn.org.beldavio.mobile.desktop.databinding.DesktopForgetpassLayoutBinding;
import cn.org.beldavio.utils.DateFormatUtil;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.StringUtils;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import java.util.Date;

public class ForgetPassActivity extends BaseActivity implements BaseLoadListener<String> {
    /**
     * startVerCodeCountdown parses this value with the same yyyy-MM-dd HH:mm:ss pattern used when
     * saving it, so the two patterns must stay identical.
     */
    final String GET_VERCODE_LASTTIME = "getVerCodeLastTime_forgetpass";//上次获取验证码的时间

    /**
     * True from a code request until the countdown reaches 0. While it is set, taps on the code
     * button only show a toast.
     */
    private boolean issendcode;

    /**
     * 验证码获取时长
     */
    final int VERCODE_TOTALTIME = 60;
    private DesktopForgetpassLayoutBinding forgetpassLayoutBinding;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what > 0) {
                forgetpassLayoutBinding.getsmscode.setText(msg.what + "秒再获取");
                this.sendEmptyMessageDelayed(msg.what - 1, 1000);
            } else {
                //倒计时结束
                issendcode = false;
                forgetpassLayoutBinding.getsmscode.setEnabled(true);
                forgetpassLayoutBinding.getsmscode.setText("获取验证码");
            }
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not update the binding after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void init() {
        forgetpassLayoutBinding = DataBindingUtil.setContentView(this, R.layout.desktop_forgetpass_layout);
        forgetpassLayoutBinding.setForget(this);
        forgetpassLayoutBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * For the code button, a non-empty exc limits checkNull to the phone number. The confirm
     * button checks all fields.
     */
    public void onClick(View v){
        if (v.getId() == R.id.getsmscode){
            if (issendcode){
                RxToast.showToastShort("点击过快请稍后再尝试");
            }else {
                if (!checkNull("smscode")) {
                    return;
                }
                getSmsCode();
            }
        }else if (v.getId() == R.id.yes){
            if (!checkNull("")) {
                return;
            }
            forgetpass();
        }
    }

    private void forgetpass() {
        SYSDiaLogUtils.showProgressDialog(ForgetPassActivity.this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在找回...", false, null);
        // Uses the shared parameter map and tag login. Since the tag is not smscode, loadSuccess
        // treats the response as the recovery result.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("loginName",forgetpassLayoutBinding.name.getText().toString());
        MapParms.getInstance().put("code",forgetpassLayoutBinding.smscode.getText().toString());
        MapParms.getInstance().put("psw",forgetpassLayoutBinding.pass.getText().toString());
        OKGoHttpRequest.OKPostJson(ForgetPassActivity.this, "https://api.service.example/user4App/retrievePassword?",MapParms.getInstance().getMap(), "login");
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // The flag is set before the request, and only the countdown clears it, so a failed
        // request still blocks taps until the countdown ends.
        issendcode = true;
        SYSDiaLogUtils.showProgressDialog(ForgetPassActivity.this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在获取验证码...", false, null);
        //格式化成相同的日期格式
        RxSPTool.putString(BaseApplication.getContext(), GET_VERCODE_LASTTIME, DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        OKGoHttpRequest.OKGet(ForgetPassActivity.this,"https://api.service.example/sms/sendCode?","receiver=" + forgetpassLayoutBinding.name.getText().toString(),"smscode");
        // Called right after saving the current time, so the elapsed time is about 0 and the
        // countdown starts at 60.
        startVerCodeCountdown();
    }

    /**
     * 根据上次获取验证码的时间开始倒计时
     */
    public void startVerCodeCountdown() {
        try {
            String lastgettime = RxSPTool.getString(BaseApplication.getContext(),GET_VERCODE_LASTTIME);
            if (!StringUtils.isEmpty(lastgettime)) {
                //上次获取的验证码的时间
                Date getVerCodeDate = DateFormatUtil.formatDate(lastgettime, "yyyy-MM-dd HH:mm:ss");
                //计算验证码获取剩余时长
                Date currentDate = new Date();
                // Example: saved at 10:00:00 and checked at 10:00:45 gives totalS 45, so the
                // handler starts at 15. At 60 seconds or more, no countdown starts.
                long elapsedMillis = currentDate.getTime() - getVerCodeDate.getTime();
                int totalS = (int) (elapsedMillis / 1000);

                if (totalS < VERCODE_TOTALTIME) {
                    forgetpassLayoutBinding.getsmscode.setEnabled(false);
                    handler.sendEmptyMessage(VERCODE_TOTALTIME - totalS);
                }
            }
        } catch (Exception e) {
            // If parsing fails, the error is logged and no countdown starts.
            RxLogTool.d("倒计时异常" + e);
            e.printStackTrace();
        }
    }

    /**
     * @param exc 非空时只校验手机号
     * @return 校验是否通过
     */
    private boolean checkNull(String exc) {
        // Fields are checked in the order phone, code, password. The first failure shows a toast
        // and returns false. For the password only the minimum length of 6 is enforced here.
        if (TextUtils.isEmpty(forgetpassLayoutBinding.name.getText().toString())) {
            RxToast.showToastShort("手机号不能为空");
            return false;
        } else {
            if (!TextUtils.isEmpty(exc)) {
                return true;
            }
        }

        if (TextUtils.isEmpty(forgetpassLayoutBinding.smscode.getText().toString())) {
            RxToast.showToastShort("验证码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(forgetpassLayoutBinding.pass.getText().toString())) {
            RxToast.showToastShort("密码不能为空");
            return false;
        } else {
            if (forgetpassLayoutBinding.pass.getText().toString().length() < 6) {
                RxToast.showToastShort("密码长度必须是6~16位的数字或字母");
                return false;
            }
        }
        return true;
    }

    @Override
    public void loadSuccess(String response, String tag) {
        SYSDiaLogUtils.dismissProgress();

        // The response is parsed as StateMessage, and code "0" means success. Any tag other than
        // smscode counts as the recovery response, which closes the screen on success and
        // otherwise shows the server's msg.
        if (tag.equals("smscode")) {
            if (JSON.parseObject(response, StateMessage.class).getCode().equals("0")) {
                RxToast.showToastShort("获取验证码成功");
            } else {
                RxToast.showToastShort("获取验证码失败," + JSON.parseObject(response, StateMessage.class).getMsg());
            }
        }else {
            if (JSON.parseObject(response, StateMessage.class).getCode().equals("0")) {
                RxToast.showToastShort("找回成功,请使用新密码登录");
                finish();
            } else {
                RxToast.showToastShort("找回失败," + JSON.parseObject(response, StateMessage.class).getMsg());
            }
        }
    }

    @Override
    public void loadFailure(String response) {
        // The progress dialog is also dismissed in loadSuccess and loadComplete, so whichever
        // callback runs closes it.
        SYSDiaLogUtils.dismissProgress();
        RxToast.showToastShort(response);
    }

    @Override
    public void loadComplete() {
        SYSDiaLogUtils.dismissProgress();
    }

    @Override
    public void loadStart() {

    }
}
