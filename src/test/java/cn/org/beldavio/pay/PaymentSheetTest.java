/*
 * Robolectric tests for the payment sheet, shown as a dialog fragment over the main screen, and
 * for how a WeChat pay reply gets back to its caller. Before each test, openSheet shows the
 * fragment, idles the main looper so the dialog exists, and keeps that dialog in sheet for clicks.
 * Every callback the fragment fires appends a short string to heard, and the tests compare the
 * whole list, so both order and count are checked. weChatAnswers plays the WeChat side: it sends a
 * PayResp through the SDK and launches the entry activity with the intent that the SDK started.
 */
package cn.org.beldavio.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.org.beldavio.launcher.MobileMainActivity;
import cn.org.beldavio.launcher.wxapi.WXPayEntryActivity;
import cn.org.beldavio.pay.interfaces.PayResultListener;

@RunWith(RobolectricTestRunner.class)
public class PaymentSheetTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time. A
     * callback that fires twice, or one that fires and should not, makes the list comparison fail.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;
    private PaymentDialogFragment payment;
    private Dialog sheet;

    /** A screen of the app opens the sheet, as the order screens do. */
    @Before
    public void openSheet() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the sheet.
        MobileMainActivity screen = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        // Each callback records its own kind of value: the type listener records the chosen mode,
        // the result callbacks record payType, and cancel also records its message.
        payment = new PaymentDialogFragment()
                .setOnPayTypeSelectedListener(mode -> heard.add("type " + mode))
                .setPayResultListener(new PayResultListener() {
                    @Override
                    public void onPaySuccess(String msg, int payType) {
                        heard.add("success " + payType);
                    }

                    @Override
                    public void onPayFailed(String msg, int payType) {
                        heard.add("failed " + payType);
                    }

                    @Override
                    public void onPayCancel(String msg, int payType) {
                        heard.add("cancel " + payType + " " + msg);
                    }
                });
        payment.show(screen.getSupportFragmentManager(), "payment");
        // The show is committed asynchronously, so getLatestDialog only returns this sheet after
        // the looper has run that commit.
        ShadowLooper.idleMainLooper();
        sheet = ShadowDialog.getLatestDialog();
    }

    @Test
    public void weChatChoiceIsToldAndWeChatsResultReachesTheCaller() {
        // Only the choice is reported at this point. No result is recorded until WeChat answers.
        sheet.findViewById(R.id.layoutWXPay).performClick();
        assertEquals(List.of("type 2"), heard);

        // The success entry carries payType 2, the same number the choice reported. errCode 0 is
        // the paid case.
        weChatAnswers(0);
        assertEquals(List.of("type 2", "success 2"), heard);
    }

    /** WeChat answers a pay request (errCode 0: paid) by opening <applicationId>.wxapi.WXPayEntryActivity through its SDK. */
    public static void weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle result = new Bundle();
        // The response is written into a Bundle, because that is the form in which the SDK's send
        // passes it on.
        resp.toBundle(result);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The target class is built from the running package name, so it matches the entry
        // activity under the test's application id.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + Config.WX_PAY_APP_ID;
        args.bundle = result;
        // Robolectric records the activity start that send makes on the app context instead of
        // running it, and the next line pops that intent.
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // added by WeChat itself
        // Building the entry activity runs its creation with the reply intent. Idling afterwards
        // delivers any posted work, so the result listener has fired before the caller asserts.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cancelIsReportedAndWeChatMissingGivesNoResult() {
        // With an empty parameter map and no WeChat app in the sandbox, the sheet only shows a
        // toast asking the user to install WeChat first. The later list check proves that no type,
        // success or failure callback fired.
        payment.showWXPay(new HashMap<>());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.btnCancel).performClick();
        // Cancel reports payType -1 together with the cancel message from the string resources,
        // and it is the only entry.
        assertEquals(List.of("cancel -1 " + app.getString(R.string.str_pay_cancel_msg)), heard);
    }
}
