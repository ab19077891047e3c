/*
 * Shows one call-record or contact entry and offers dialing, messaging, adding, editing, deleting
 * and favourite toggling for it. getIntentData reads name, phone, flag and contactId from the
 * launching intent and then removes the three string extras. initView opens the local database,
 * fills the name and number views, splits numbers joined by "&iktp" into phone1 to phone3, checks
 * the favourites table and starts a number lookup whose reply is parsed in loadSuccess. onClick
 * routes every button. When the entry holds several numbers, editContact shows a bottom dialog,
 * and the ISEDIT mode set before it (0 edit or delete, 1 message, 2 call) decides what the
 * dialog's buttons do.
 */
package cn.org.beldavio.speeddial.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.speeddial.R;
import cn.org.beldavio.speeddial.databinding.SpeeddialContentBinding;
import cn.org.beldavio.speeddial.databinding.SpeeddialinsertordeletephoneBinding;
import cn.org.beldavio.speeddial.util.CallRecordUtil;
import cn.org.beldavio.utils.PhoneUtils;
import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fingerth.supdialogutils.SYSDiaLogUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/spe/speeddialdetails")
public class CallRecordsDetails extends BaseActivity implements View.OnClickListener ,BaseLoadListener<String>{
    private SpeeddialContentBinding speeddialContentBinding;
    public static final String EXTRA_PHONE_DATA_LIST = "phoneDataList";
    /**
     * phone may hold up to three numbers joined by "&iktp"; phone1, phone2 and phone3 keep the
     * split parts, and flag is forwarded to the update page.
     */
    private String name, phone, phone1, phone2, phone3,flag;
    private long contactId;
    /**
     * Mode read by onClick for the dialog buttons: 0 means edit or delete the contact, 1 means
     * pick a number to message, 2 means pick a number to call. It must be set before editContact
     * runs.
     */
    private int ISEDIT = 0;
    private StuDBHelper dbHelper;
    private Cursor cursor;
    private List<String> listphone = null;
    /**
     * IFSAVE is true once the name is found in the local table or toggled on. reStart is set in
     * onPause so that the next onStart rebuilds the screen.
     */
    private boolean IFSAVE,reStart;
    /**
     * Holds the dialog last built by editContact; the dialog-button branches and Delete dismiss
     * it, so editContact has to have run first.
     */
    private Dialog mDialog;
    /**
     * Assigned by ARouter.inject in getIntentData and used only by the favourite toggle.
     */
    @Autowired(name = "/phone/phonebokkfrag")
    IService iService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which writes into its views.
        speeddialContentBinding = DataBindingUtil.setContentView(this,
                R.layout.speeddial_content);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // Injection runs before any use of iService. On a restart initView reads the name and
        // phone fields, not the intent.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        flag = intent.getStringExtra("flag");
        contactId = intent.getLongExtra("contactId", 0);
        // contactId stays in the intent; only the three string extras are stripped.
        getIntent().removeExtra("name");
        getIntent().removeExtra("phone");
        getIntent().removeExtra("flag");
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        //初始化数据库
        try {
            // initView runs again on every restart, so the null check keeps one helper opened
            // once. An open failure is only logged.
            if (dbHelper == null) {
                dbHelper = new StuDBHelper(BaseApplication.getContext());
                dbHelper.open();
            }
        } catch (Exception e) {
            RxLogTool.d(" 打开数据库异常" + e);
        }
        // With no incoming name or number, the pair last stored in preferences is reused and flag
        // is cleared. Otherwise the incoming pair is stored to serve as that fallback later.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            flag="";
            name = RxSPTool.getString(BaseApplication.getContext(), "name");
            phone = RxSPTool.getString(BaseApplication.getContext(), "phone");
        } else {
            RxSPTool.putString(BaseApplication.getContext(), "name", name);
            RxSPTool.putString(BaseApplication.getContext(), "phone", phone);
        }
        // "陌生人" marks an unknown caller. A known name hides the add button, gets the edit title
        // action and is checked against favourites. An unknown one is normalised to the marker and
        // its favourite icon is hidden.
        if (!TextUtils.isEmpty(name) && !name.equals("陌生人")) {
            speeddialContentBinding.speeddialAddphone.setVisibility(View.GONE);
            speeddialContentBinding.speeddialGx.setText(name);
            initTitleBar(speeddialContentBinding.customTitleBar, true);
            checkPhoneBookIsSave(name);
        } else {
            name = "陌生人";
            speeddialContentBinding.collection.setVisibility(View.INVISIBLE);
            speeddialContentBinding.speeddialGx.setText("陌生号码");
            initTitleBar(speeddialContentBinding.customTitleBar, false);

        }
        // phone must be non-null here. Spaces are removed before both the split and the lookup.
        phone = phone.replace(" ", "");
        RxLogTool.d(" callre " + phone);
        // Example: "111&iktp222" splits into 2 parts, giving phone1 "111" and phone2
        // PhoneUtils.Pattern("222"). Only the last part goes through Pattern. Four or more parts
        // leave the number view's text unchanged.
        if (phone.indexOf("&iktp") != -1) {
            if(phone.split("&iktp").length==2){
                phone1 = phone.split("&iktp")[0];
                phone2 = PhoneUtils.Pattern(phone.split("&iktp")[1]);
                speeddialContentBinding.speeddialPhone.setText(phone1 + "\n" + phone2);
            }else if (phone.split("&iktp").length==3){
                phone1 = phone.split("&iktp")[0];
                phone2 = phone.split("&iktp")[1];
                phone3 = PhoneUtils.Pattern(phone.split("&iktp")[2]);
                speeddialContentBinding.speeddialPhone.setText(phone1 + "\n" + phone2 + "\n" + phone3);
            }
        } else {
            speeddialContentBinding.speeddialPhone.setText(phone);
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // This activity is passed along with the tag "phonequery"; as a BaseLoadListener it
        // receives the reply in loadSuccess.
        OKGoHttpRequest.OKGet(this, "https://tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel=", phone, "phonequery");
    }

    //设置标题栏
    private void initTitleBar(CustomTitleBar titleBar, boolean isShow) {
        titleBar.setTitle("查看详情");
        titleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only known contacts get the "编辑" action. It sets mode 0 so the dialog acts as edit and
        // delete.
        if (isShow) {
            titleBar.setRightTextViewColor(Color.WHITE);
            titleBar.setRightTextViewStr("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ISEDIT = 0;
                    editContact();
                }
            });
        }
    }

    //监听界面更新数据
    @Override
    protected void onStart() {
        super.onStart();
        // Because onPause sets the flag, coming back from the update or message page rebuilds the
        // view from the current fields. The first onStart after onCreate skips this because
        // initView has just run.
        if (reStart) {
            reStart = false;
            initView();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        reStart = true;
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in initView.
        if (dbHelper != null) dbHelper.close();
        super.onDestroy();
    }

    //检查电话簿是否有记录
    private void checkPhoneBookIsSave(String name) {
        // Collects every non-empty "name" column value. A match marks the entry as favourite and
        // makes the icon unclickable. This method only sets IFSAVE to true; it never resets it.
        cursor = dbHelper.fetchAllData();
        listphone = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String naMe = cursor.getString(cursor.getColumnIndex("name"));
                if (!TextUtils.isEmpty(naMe))
                    listphone.add(naMe);
            }
            cursor.close();
        }
        for (int a = 0; a < listphone.size(); a++) {
            if (name.equals(listphone.get(a))) {
                IFSAVE = true;
                speeddialContentBinding.collection.setImageResource(R.mipmap.shoucangmobiley);
                speeddialContentBinding.collection.setClickable(false);
            }
        }
    }

    //删除联系人
    private void Delete() {
        // On a positive answer the contact is deleted by name, a "changeState" broadcast lets
        // other screens refresh, and both the edit dialog and this screen close.
        SYSDiaLogUtils.showConfirmDialog(
                this,
                true,
                SYSDiaLogUtils.SYSConfirmType.Tip,
                "提示",
                "确定删除?",
                new SYSDiaLogUtils.ConfirmDialogListener() {
                    @Override
                    public void onClickButton(boolean fromHeader, boolean positive) {
                        if (positive) {
                            //删除号码
                            PhoneUtils.DeletePhone(BaseApplication.getContext(), name);
                            Intent intent = new Intent();
                            intent.setAction("changeState");
                            sendBroadcast(intent);
                            mDialog.dismiss();
                            finish();
                        }
                    }
                });

    }

    @Override
    @SuppressLint("MissingPermission")
    public void onClick(View v) {
        // Forwards the displayed number text, which holds newlines when there are several numbers.
        // flag defaults to "callrecords" when empty.
        if (v.getId() == R.id.speeddial_addphone) {
            if(TextUtils.isEmpty(flag))
                flag="callrecords";
            ARouter.getInstance()
                    .build("/add/updatephonebook")
                    .withString("phone",speeddialContentBinding.speeddialPhone.getText().toString())
                    .withString("flag",flag)
                    .navigation(this);
        } else if (v.getId() == R.id.speeddial_sendsms || v.getId() == R.id.speeddial_sendsmsbtn) {
            // A single number opens messaging directly. Several numbers open the chooser in mode
            // 1.
            if (!phone.contains("&iktp")) {
                ARouter.getInstance()
                        .build("/mes/send")
                        .withString("phone", phone)
                        .withString("name", name)
                        .navigation(this);
            } else {
                ISEDIT = 1;
                editContact();
            }
        } else if (v.getId() == R.id.speeddial_callphone || v.getId() == R.id.speeddial_callphonebtn) {
            //拨打电话
            if (!phone.contains("&iktp")) {
                // The direct CALL intent needs the CALL_PHONE permission, and the lint check for
                // it is suppressed above.
                startActivity(new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + phone)));
            } else {
                ISEDIT = 2;
                editContact();
            }
        } else if (v.getId() == R.id.insert) {
            // First dialog button. In mode 0, flag defaults to "1" and the update page opens with
            // contactId. Mode 2 calls phone1, and mode 1 messages phone1.
            if (ISEDIT == 0) {
                if(TextUtils.isEmpty(flag))
                    flag="1";
                mDialog.dismiss();
                ARouter.getInstance()
                        .build("/add/updatephonebook")
                        .withString("name", name)
                        .withString("phone", phone)
                        .withLong("contactId", contactId)
                        .withString("flag",flag)
                        .navigation(this);
            } else if (ISEDIT == 2) {
                CallRecordUtil.Call(phone1);
            } else {
                ARouter.getInstance()
                        .build("/mes/send")
                        .withString("phone", phone1)
                        .withString("name", name)
                        .navigation(this);
            }

            mDialog.dismiss();
        } else if (v.getId() == R.id.cancle) {
            mDialog.dismiss();
        } else if (v.getId() == R.id.delete) {
            // Second dialog button. Mode 0 asks to confirm deletion; the other modes act on
            // phone2.
            if (ISEDIT == 0) {
               Delete();
            } else if (ISEDIT == 2) {
                CallRecordUtil.Call(phone2);
            } else {
                ARouter.getInstance()
                        .build("/mes/send")
                        .withString("phone", phone2)
                        .withString("name", name)
                        .navigation(this);
            }
            mDialog.dismiss();
        } else if (v.getId() == R.id.other) {
            // Third dialog button. It acts on phone3 only in modes 1 and 2; mode 0 just closes the
            // dialog.
            if (ISEDIT == 2) {
                CallRecordUtil.Call(phone3);
            } else if (ISEDIT == 1) {
                ARouter.getInstance()
                        .build("/mes/send")
                        .withString("phone", phone3)
                        .withString("name", name)
                        .navigation(this);
            }
            mDialog.dismiss();
        } else if (v.getId() == R.id.collection) {
            if (TextUtils.isEmpty(phone)) {
                RxToast.showToastShort("手机号不能为空");
                return;
            }
            // Flips the favourite state and sends an encoded string to iService. Example: name
            // "A", phone "123", currently saved gives "A&record123&recordtrue", and IFSAVE becomes
            // false.
            if (IFSAVE) {
                speeddialContentBinding.collection.setImageResource(R.mipmap.shoucangmobilen);
                iService.IData(name+"&record"+phone+"&recordtrue");
                IFSAVE=false;
            } else {
                speeddialContentBinding.collection.setImageResource(R.mipmap.shoucangmobiley);
                iService.IData(name+"&record"+phone+"&recordfalse");
                IFSAVE=true;
            }
        }
    }

    //显示编辑页面
    private void editContact() {
        // A new binding and Dialog are built on every call. In modes 1 and 2 the buttons are
        // relabelled with the parsed numbers: three numbers also reveal the third row, and a lone
        // phone1 goes on the third button. Mode 0 keeps the layout's own labels.
        SpeeddialinsertordeletephoneBinding speeddialinsertordeletephoneBinding =
                DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.speeddialinsertordeletephone, null, false);
        mDialog = new Dialog(this, R.style.BottomDialog);
        if (ISEDIT == 1 || ISEDIT == 2) {
            if (!TextUtils.isEmpty(phone1)&&!TextUtils.isEmpty(phone2)&&!TextUtils.isEmpty(phone3)) {
                speeddialinsertordeletephoneBinding.other.setVisibility(View.VISIBLE);
                speeddialinsertordeletephoneBinding.insert.setText(phone1);
                speeddialinsertordeletephoneBinding.delete.setText(phone2);
                speeddialinsertordeletephoneBinding.other.setText(phone3);
                speeddialinsertordeletephoneBinding.otherid.setVisibility(View.VISIBLE);
            }else if (!TextUtils.isEmpty(phone1)&&!TextUtils.isEmpty(phone2)){
                speeddialinsertordeletephoneBinding.insert.setText(phone1);
                speeddialinsertordeletephoneBinding.delete.setText(phone2);
            } else if (!TextUtils.isEmpty(phone1)) {
                speeddialinsertordeletephoneBinding.other.setText(phone1);
            }
        }
        mDialog.setContentView(speeddialinsertordeletephoneBinding.getRoot());
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        DisplayMetrics d = getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height. That height becomes the window height, and the width spans the full screen.
        speeddialinsertordeletephoneBinding.getRoot().measure(0, 0);
        lp.height = speeddialinsertordeletephoneBinding.getRoot().getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    @Override
    public void loadSuccess(String string, String url) {
        // Keeps the text from the first "{" and shows what follows the first "carrier:", with
        // quotes and "}" removed. Example: "x{carrier:'Y'}" shows "Y". A reply without "{" or
        // "carrier:" leaves the field as it was.
        if (string.indexOf("{") < 0) {
            return;
        }
        String a = string.substring(string.indexOf("{"));
        RxLogTool.d(" 归属地" + a);
        if (!a.contains("carrier:")) {
            return;
        }
        speeddialContentBinding.speeddialGsd.setText(a.split("carrier:", -1)[1].replaceAll("'", "").replace("}", ""));
    }

    /**
     * Start, failure and completion are ignored, so a failed lookup leaves the carrier field
     * untouched.
     */
    @Override
    public void loadStart() {

    }
    @Override
    public void loadFailure(String error) {

    }
    @Override
    public void loadComplete() {

    }



}
