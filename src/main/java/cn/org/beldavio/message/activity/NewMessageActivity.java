/*
 * Composes and sends a text message to one number, taken from the "phone" and "name" extras or
 * picked from the address-book route. A send tap checks both fields, sets isSendingSms, shows a
 * progress dialog, asks for SEND_SMS and sends the text in parts, attaching pendingSend to the
 * last part. The receiver registered in onCreate for SENT_SMS_ACTION then dismisses the dialog,
 * clears the flag, toasts the outcome and, on success, posts message 0 to handler. The handler
 * stores the sent copy when this app is the default SMS app, clears the body and finishes.
 * initBroadcastReceiver must run before any send, since it creates pendingSend.
 */
package cn.org.beldavio.message.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.message.R;
import cn.org.beldavio.message.databinding.ActivityNewMessageBinding;
import cn.org.beldavio.utils.SmsUtil;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.functions.Action1;

/**
 * 发送短信页
 */
@Route(path = "/mes/send")
public class NewMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created by setContentView in onCreate; every view access goes through it, so initView and
     * setTitle must run after it is set.
     */
    private ActivityNewMessageBinding messageBinding;
    /**
     * Chosen once in initView; a contact picked later retitles the bar directly without updating
     * this field.
     */
    private String title;
    private String name;
    private String number;
    /**
     * Set before a send and cleared by the sent-result receiver, or when the permission is
     * refused.
     */
    boolean isSendingSms = false;
    private PendingIntent pendingdeliver;
    private PendingIntent pendingSend;

    /**
     * Action of the sent-result broadcast; pendingSend and the receiver's IntentFilter both use
     * it, so the two must stay identical.
     */
    String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
    private BroadcastReceiver sendBroadcastReceiver;
    private BroadcastReceiver deliverBroadcastReceiver;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * activity; the sent receiver posts what 0 here after a successful send.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only when this package is the default SMS app is the sent message written to
                    // the provider here, as MESSAGE_TYPE_SENT stamped with the current time.
                    if (Telephony.Sms.getDefaultSmsPackage(NewMessageActivity.this.getApplicationContext()).equals(NewMessageActivity.this.getPackageName())) {
                        // Number and body are read from the fields at this moment, so this insert
                        // has to come before the body is cleared on the next line.
                        SmsUtil.insertSms(BaseApplication.getContext(), messageBinding.etPhoneNumber.getText().toString(), messageBinding.etSend.getText().toString(), System.currentTimeMillis(), Telephony.Sms.MESSAGE_TYPE_SENT, 1);
                    }
                    messageBinding.etSend.setText("");
                    NewMessageActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_message);
        // The binding must exist before initView fills it, and initView must run before setTitle
        // because it chooses title.
        initView();
        setTitle(messageBinding.customtitle, title);
        SmsUtil.checkDefaultSmsApp(this);
        // Creates pendingSend and registers its receiver; sendSMS relies on both.
        initBroadcastReceiver();
    }

    private void initView() {
        Intent intent = getIntent();
        // Either extra may be absent; TextUtils.isEmpty treats null like an empty string, so a
        // missing extra takes the fallback path.
        number = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            title = name;
        } else {
            title = "写短信";//默认标题
        }
        if (!TextUtils.isEmpty(number)) {
            messageBinding.etPhoneNumber.setText(number);
        }
    }

    /**
     * 设置标题
     *
     * @param customTitleBar
     * @param title
     */
    private void setTitle(CustomTitleBar customTitleBar, String title) {
        customTitleBar.setTitle(title);
        // The title bar's back arrow ends the screen the same way doBack does.
        customTitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //复写系统返回按键的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // doBack finishes the activity, and the event is still passed to super, whose
                // result is returned.
                doBack();
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 单击事件点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id: back closes, the contact icon opens the address-book route with
        // code "1" under REQUESTCODE_ADD_MEMBERS, and send validates and sends.
        if (v.getId() == R.id.iv_back) {
            doBack();
        } else if (v.getId() == R.id.iv_contact) {
            //通讯录
            ARouter.getInstance().build("/add/addressbook").withString("code", "1").navigation(this, RequestCodeForResult.REQUESTCODE_ADD_MEMBERS);
        } else if (v.getId() == R.id.iv_send) {
            //发送
            if (TextUtils.isEmpty(messageBinding.etPhoneNumber.getText().toString())) {
                // An empty number stops the send before the body is checked, so only one hint
                // appears per tap.
                RxToast.showToastShort("请选择联系人");
                return;
            }
            if (TextUtils.isEmpty(messageBinding.etSend.getText().toString())) {
                RxToast.showToastShort("请输入短信内容");
                return;
            }
            // A second tap while a send is pending does nothing; the flag is cleared only by the
            // sent receiver or a refused permission.
            if (!isSendingSms) {
                isSendingSms = true;
                sendSMS(messageBinding.etPhoneNumber.getText().toString(), messageBinding.etSend.getText().toString());
            }
        }
    }

    /**
     * 点击返回按钮,回退返回
     */
    private void doBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving both fields and the title as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeForResult.REQUESTCODE_ADD_MEMBERS:
                    //获取通讯录传回来的参数
                    String phone = data.getStringExtra("phone");
                    String name = data.getStringExtra("name");
                    // An empty phone discards the whole result, including any name; otherwise the
                    // title shows the name, or the number when no name came back.
                    if (!TextUtils.isEmpty(phone)) {
                        messageBinding.etPhoneNumber.setText(phone);
                        messageBinding.etPhoneNumber.setSelection(messageBinding.etPhoneNumber.getText().toString().length());//将光标移至文字末尾
                        if (!TextUtils.isEmpty(name)) {
                            setTitle(messageBinding.customtitle, name);
                        } else {
                            setTitle(messageBinding.customtitle, phone);
                        }

                    }
                    break;
            }
        }
    }


    /**
     * 发送短信
     *
     * @param phoneNumber
     * @param message
     */
    public void sendSMS(final String phoneNumber, final String message) {
        //发送中...
        SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType, "正在发送...", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        final SmsManager smsManager = SmsManager.getDefault();
        // On refusal nothing is sent, the progress dialog is dismissed and isSendingSms is cleared.
        RxPermissions.getInstance(NewMessageActivity.this)
                .request(Manifest.permission.SEND_SMS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // divideMessage splits long text into single-SMS parts. Only the last
                            // part fires pendingSend, so the receiver runs once per message.
                            List<String> divideContents = smsManager.divideMessage(message);
                            for (int i = 0; i < divideContents.size(); i++) {
                                // Each part carries pendingdeliver as its delivery intent, while
                                // the sent intent goes only to the last index, size minus one.
                                smsManager.sendTextMessage(phoneNumber, null, divideContents.get(i), i == divideContents.size() - 1 ? pendingSend : null, pendingdeliver);//传sendIntent
                            }
                        } else {
                            SYSDiaLogUtils.dismissProgress();
                            isSendingSms = false;
                        }
                    }
                });
    }

    private void initBroadcastReceiver() {
        Intent sentIntent = new Intent(SENT_SMS_ACTION);
        // With request code 0 and flags 0, another instance of this screen building the same
        // action gets an equal PendingIntent, which is why the receiver checks isSendingSms.
        pendingSend = PendingIntent.getBroadcast(BaseApplication.getContext(), 0, sentIntent, 0);
        sendBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Another SMS screen's report (they share the action): kept by the screen that sent it.
                if (!isSendingSms) {
                    return;
                }
                try {
                    SYSDiaLogUtils.dismissProgress();
                    isSendingSms = false;
                    // Result codes not listed here still dismiss the dialog and clear the flag,
                    // but show no toast.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            RxToast.showToast(context.getApplicationContext(), "短信发送成功", false);
                            // Storing the copy, clearing the body and finishing are left to
                            // handler.
                            handler.sendEmptyMessage(0);
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:                       //普通错误
                        case SmsManager.RESULT_ERROR_RADIO_OFF:                             //无线广播被明确地关闭
                        case SmsManager.RESULT_ERROR_NULL_PDU:                              //没有提供PDU
                            RxToast.showToast(context.getApplicationContext(), "发送失败", false);
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            RxToast.showToast(context.getApplicationContext(), "服务不可用", false);
                            break;                    //服务当前不可用
                    }
                } catch (Exception e) {
                    // Exceptions in the result handling are logged and not rethrown.
                    e.printStackTrace();
                    RxLogTool.d(" 发送短信" + e);
                }
            }

        };
        //注册发送的广播监听信息
        registerReceiver(sendBroadcastReceiver, new IntentFilter(SENT_SMS_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initBroadcastReceiver; after this, sent results
        // no longer reach this screen.
        unregisterReceiver(sendBroadcastReceiver);
    }
}
