/*
 * Collects an event sign-up or a service order from a form and submits it, branching on the "flag"
 * extra: "activity" applies for an event, while "personservice" and any other value create a
 * service order against different endpoints. Each branch fills the shared MapParms singleton map
 * and posts it with OKGoHttpRequest, which reports back through the BaseLoadListener callbacks
 * tagged "ambitussingup" or "servicesingup". An accepted activity application whose response data
 * carries a true flag opens a payment dialog for the returned order id. The chosen pay type
 * requests payment parameters from the activity API, and the dialog's result listener moves to a
 * success or activity-tab screen and closes this one.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.launcher.net.response.BaseResp;
import cn.org.beldavio.mobile.desktop.LHHelper;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.activity.service.PaySuccessActivity;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.bean.singupBean;
import cn.org.beldavio.mobile.desktop.databinding.DesktopSingupLayoutBinding;
import cn.org.beldavio.mobile.desktop.net.ApiHelper;
import cn.org.beldavio.mobile.desktop.net.request.ActivityPayReq;
import cn.org.beldavio.mobile.desktop.net.request.Extra;
import cn.org.beldavio.mobile.desktop.utils.MathUtil;
import cn.org.beldavio.pay.PaymentDialogFragment;
import cn.org.beldavio.pay.interfaces.OnPayTypeSelectedListener;
import cn.org.beldavio.pay.interfaces.PayResultListener;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.bean.notifUI;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SingUpActivity extends BaseActivity implements BaseLoadListener<String> {
    /**
     * Binding for desktop_singup_layout, created in init and read by every handler that validates
     * or reads form fields.
     */
    private DesktopSingupLayoutBinding singupLayoutBinding;
    /**
     * Intent extras read once in init; flag selects the branch in both init and signup, and id is
     * sent as activityId or serviceId depending on that branch.
     */
    private String title, id, flag;
    private String sprice,stitle,sunit,surl,stag;

    /**
     * Held as a field so the pay-type callbacks can call showAliPay or showWXPay on this same
     * dialog once the network reply arrives.
     */
    private PaymentDialogFragment payment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    /**
     * Binds the layout, then reads the extras before initCustomTitleBar runs, since the title bar
     * needs the title extra.
     */
    private void init(){
        singupLayoutBinding= DataBindingUtil.setContentView(this,R.layout.desktop_singup_layout);
        Intent intent=getIntent();
        title=intent.getStringExtra("title");
        id=intent.getStringExtra("id");
        flag=intent.getStringExtra("flag");
        // Only the activity branch pre-fills the phone field with the logged-in user's mobile and
        // shows the fee; the other branches leave the phone field for the user to fill in.
        if(flag.equals("activity")){
            singupLayoutBinding.phone.setText(UserInfo.getInstance().getMobile());
            // Bundle.getDouble yields 0.0 when the key is absent, so a missing fee is shown as
            // zero through format_price after MathUtil m2.
            double activityFee = intent.getExtras().getDouble("activityFee");
            singupLayoutBinding.tvActivityAmount.setText(String.format(getString(R.string.format_price),
                    MathUtil.Companion.m2(activityFee)));
        }
        initCustomTitleBar(singupLayoutBinding.customtitle);
        singupLayoutBinding.btnSingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signup();
            }
        });
    }
    /**
     * The title comes from the intent extra, and the back button just finishes the activity.
     */
    private void initCustomTitleBar(CustomTitleBar customTitleBar) {
        customTitleBar.setTitle(title);
        customTitleBar.setBackVisible(true,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Checks the required fields for the current flag, then posts the form; an empty required
     * field shows a toast and returns without any request. The activity branch checks only the
     * name because its mobile comes from UserInfo, not the form.
     */
    private void signup(){
        if(flag.equals("activity")){
          //report activity
            if(TextUtils.isEmpty(singupLayoutBinding.name.getText().toString())){
                RxToast.showToast("请输入真实姓名");
                return;
            }
            // MapParms is a process-wide singleton map, so it is cleared first to drop keys left
            // by an earlier request, such as loginName from the SMS login screen.
            MapParms.getInstance().getMap().clear();
            MapParms.getInstance().put("activityId",id);
            MapParms.getInstance().put("remark",singupLayoutBinding.remake.getText().toString());
            MapParms.getInstance().put("userId", UserInfo.getInstance().getUserid());
            MapParms.getInstance().put("name",singupLayoutBinding.name.getText().toString());
            MapParms.getInstance().put("mobile",UserInfo.getInstance().getMobile());
            // The last argument is the tag handed back as loadSuccess's flag; "ambitussingup"
            // sends this reply through the payment check.
            OKGoHttpRequest.OKPostJson(this,"https://api.service.example/activity4App/applyActivity?"
                    ,MapParms.getInstance().getMap(),"ambitussingup");
        }else if(flag.equals("personservice")){
            //report person
            if(TextUtils.isEmpty(singupLayoutBinding.name.getText().toString())){
                RxToast.showToast("请输入联系人姓名");
                return;
            }
            if(TextUtils.isEmpty(singupLayoutBinding.phone.getText().toString())){
                RxToast.showToast("请输入联系人号码");
                return;
            }
            // This endpoint takes the name as "name" and the phone as "contact", while the
            // fallback branch below sends the same fields as "contacts" and "mobile".
            MapParms.getInstance().getMap().clear();
            MapParms.getInstance().put("serviceId",id);
            MapParms.getInstance().put("remark",singupLayoutBinding.remake.getText().toString());
            MapParms.getInstance().put("name",singupLayoutBinding.name.getText().toString());
            MapParms.getInstance().put("contact",singupLayoutBinding.phone.getText().toString());
            MapParms.getInstance().put("userId",UserInfo.getInstance().getUserid());
            OKGoHttpRequest.OKPostJson(this,"https://api.service.example/userServiceOrder4App/create?"
                    ,MapParms.getInstance().getMap(),"servicesingup");
        }else{
            // Fallback for any flag other than "activity" or "personservice"; it shares the
            // "servicesingup" tag, so its reply is handled like the person-service one.
            if(TextUtils.isEmpty(singupLayoutBinding.name.getText().toString())){
                RxToast.showToast("请输入联系人姓名");
                return;
            }
            if(TextUtils.isEmpty(singupLayoutBinding.phone.getText().toString())){
                RxToast.showToast("请输入联系人号码");
                return;
            }
            MapParms.getInstance().getMap().clear();
            MapParms.getInstance().put("serviceId",id);
            MapParms.getInstance().put("remark",singupLayoutBinding.remake.getText().toString());
            MapParms.getInstance().put("contacts",singupLayoutBinding.name.getText().toString());
            MapParms.getInstance().put("mobile",singupLayoutBinding.phone.getText().toString());
            MapParms.getInstance().put("userId",UserInfo.getInstance().getUserid());
            OKGoHttpRequest.OKPostJson(this,"https://api.service.example/orgServiceOrderInfo4App/create?"
                    ,MapParms.getInstance().getMap(),"servicesingup");
        }
    }

    @Override
    public void loadStart() {

    }

    /**
     * Dispatches on the tag given to OKPostJson, where response code "0" means success; an unknown
     * tag matches no case and nothing happens.
     */
    @Override
    public void loadSuccess(String data, String flag) {
        RxLogTool.d(" 报名 "+data);
        switch (flag){
            case "ambitussingup":
                singupBean singupBean=JSON.parseObject(data,singupBean.class);
                if(singupBean.getCode().equals("0")){
                    // Posted before the payment decision, so subscribers hear of the sign-up even
                    // if payment later fails or is cancelled.
                    EventBus.getDefault().post(new notifUI(true));
                    // When the response data flag is true the screen stays open for the payment
                    // dialog; otherwise the sign-up is complete and the screen closes.
                    if (singupBean.getData().isFlag())
                    {
                        showPaymentDialog(singupBean.getData().getOrderId());
                    }else{
                        finish();
                    }
                }else {
                    // The body is parsed a second time only to read msg for the failure toast.
                    RxToast.showToastShort("报名失败,"+JSON.parseObject(data, singupBean.class).getMsg());
                }
                break;
            case "servicesingup":
                singupBean person=JSON.parseObject(data, singupBean.class);
                if(person.getCode().equals("0")){
                    RxToast.showToastShort("购买成功");
                    // notifUI(false) here, against notifUI(true) for the activity sign-up above,
                    // lets subscribers tell the two results apart.
                    EventBus.getDefault().post(new notifUI(false));
                    finish();
                }else {
                    RxToast.showToastShort("购买失败,"+JSON.parseObject(data,singupBean.class).getMsg());
                }
                break;
        }
    }

    @Override
    public void loadComplete() {

    }

    /**
     * Shows the request layer's failure text as-is; the form stays open, so the user can tap the
     * button again.
     */
    @Override
    public void loadFailure(String data) {
        RxToast.showToast(data);
    }

    /**
     * Builds and shows the payment dialog for orderId; orderId is final so the anonymous listeners
     * can capture it.
     */
    private void showPaymentDialog(final String orderId) {
        payment = new PaymentDialogFragment()
                .setOnPayTypeSelectedListener(new OnPayTypeSelectedListener() {
                    @Override
                    public void onPayTypeSelected(int payType) {
                        switch(payType){
                            // Alipay
                            case PaymentDialogFragment.PAY_MODE_ALI_PAY:{
                                // Requests ALI_PAY parameters for the order on the io scheduler
                                // and handles the reply on the main thread, because the handler
                                // touches the dialog and shows toasts.
                                ApiHelper.Companion.getInstance().getActivityApi().activityPay(new ActivityPayReq(new Extra("APP"),
                                                orderId, "ALI_PAY", LHHelper.Companion.getInstance().getUserId()))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<BaseResp<String>>() {
                                            @Override
                                            public void accept(BaseResp<String> resp) throws Exception {
                                                // Success needs both the success flag and non-null
                                                // data, whose string goes straight to showAliPay;
                                                // otherwise the server msg is shown, or
                                                // error_submit_failed when msg is empty.
                                                if (resp.isSuccess() && resp.dataNotNull()) {
                                                    payment.showAliPay(resp.getData());
                                                } else {
                                                    if (!TextUtils.isEmpty(resp.getMsg())) {
                                                        RxToast.showToastShort(resp.getMsg());
                                                    } else {
                                                        RxToast.showToastShort(getString(R.string.error_submit_failed));
                                                    }
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // Network or conversion errors end here and only
                                                // show the generic failure text.
                                                throwable.printStackTrace();
                                                RxToast.showToastShort(getString(R.string.error_submit_failed));
                                            }
                                        });
                            }
                                break;
                            // WeChat Pay
                            case PaymentDialogFragment.PAY_MODE_WX_PAY:{
                                // Same request as the ALI_PAY case, sent with the WX_PAY mode.
                                ApiHelper.Companion.getInstance().getActivityApi().activityPay(new ActivityPayReq(new Extra("APP"),
                                                orderId, "WX_PAY", LHHelper.Companion.getInstance().getUserId()))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<BaseResp<String>>() {
                                            @Override
                                            public void accept(BaseResp<String> resp) throws Exception {
                                                if (resp.isSuccess() && resp.dataNotNull()) {
                                                    Gson gson = new Gson();
                                                    // For WX_PAY the data is a JSON object string that
                                                    // Gson turns into a string-to-string map for
                                                    // showWXPay; for example {"k":"v"} becomes a map
                                                    // with key k and value "v".
                                                    Map<String, String> map = gson.fromJson(resp.getData(), new TypeToken<Map<String, String>>() {
                                                    }.getType());
                                                    payment.showWXPay(map);
                                                } else {
                                                    if (!TextUtils.isEmpty(resp.getMsg())) {
                                                        RxToast.showToastShort(resp.getMsg());
                                                    } else {
                                                        RxToast.showToastShort(getString(R.string.error_submit_failed));
                                                    }
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                throwable.printStackTrace();
                                                RxToast.showToastShort(getString(R.string.error_submit_failed));
                                            }
                                        });
                            }
                            break;
                        }
                    }
                })
                .setPayResultListener(new PayResultListener() {
                    @Override
                    public void onPaySuccess(@org.jetbrains.annotations.Nullable String outTradeNo, int payType) {
                        // Navigates by ARouter path to the pay-success screen with BuyType set to
                        // the activity buy type, then closes the form.
                        ARouter.getInstance().build("/launcher/paySuccessActivity")
                                .withInt("BuyType",PaySuccessActivity.BUY_TYPE_ACTIVITY).navigation(SingUpActivity.this);
                        finish();
                    }

                    @Override
                    public void onPayFailed(@org.jetbrains.annotations.Nullable String outTradeNo, int payType) {
                        // Failure and cancel both show a toast, return to the activity tab screen
                        // with defaultItem 0 and close the form.
                        RxToast.showToastShort("支付失败，请稍后再试");
                        ARouter.getInstance().build("/launcher/activityTabActivity")
                                .withInt("defaultItem",0).navigation(SingUpActivity.this);
                        finish();
                    }

                    @Override
                    public void onPayCancel(@org.jetbrains.annotations.Nullable String outTradeNo, int payType) {
                        RxToast.showToastShort("支付已取消");
                        ARouter.getInstance().build("/launcher/activityTabActivity")
                                .withInt("defaultItem",0).navigation(SingUpActivity.this);
                        finish();
                    }
                });
        // Shown through the support fragment manager under the tag "paymentDialog".
        payment.show(getSupportFragmentManager(), "paymentDialog");
    }
}
