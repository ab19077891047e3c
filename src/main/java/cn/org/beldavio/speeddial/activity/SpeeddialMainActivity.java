/*
 * Dial pad screen: digit buttons append to a display field, the delete button removes the
 * character before the cursor, a long press on it clears the field, and the call button dials or
 * opens call records when the field is empty. An optional "phonenumber" extra pre-fills the field.
 * The OCR button asks for camera permission and starts OcrMain with request code 1, and
 * onActivityResult copies the returned "ocrphone" text into the field. The add button opens the
 * update page with the typed number.
 */
package cn.org.beldavio.speeddial.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.speeddial.R;
import cn.org.beldavio.utils.AutofitTextView;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/spe/speeddialmain")
public class SpeeddialMainActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    AutofitTextView editText;
    private ImageView delete;
    private Button one, two, three, four, five, six, seven, eight, nine;
    private LinearLayout call;
    private String phonenumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speeddial_activity_main);
        initview();
    }

    private void initview() {
        phonenumber = getIntent().getStringExtra("phonenumber");
        editText = $(R.id.edtext);
        delete = $(R.id.delete);
        one = $(R.id.one);
        two = $(R.id.two);
        three = $(R.id.three);
        four = $(R.id.four);
        five = $(R.id.five);
        six = $(R.id.six);
        seven = $(R.id.seven);
        eight = $(R.id.eight);
        nine = $(R.id.nine);
        call = $(R.id.call);
        editText.setOnClickListener(this);
        delete.setOnLongClickListener(this);
        if(!TextUtils.isEmpty(phonenumber)){
            editText.setText(phonenumber);
        }
        // Consuming every touch keeps the field from taking focus, and the keyboard is hidden on
        // each touch. As a result the text changes only through the buttons and the OCR result.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        if (v.getId() == R.id.delete) {
            // Deletes the character before the cursor and does nothing at position 0 or on empty
            // text. Example: "1234" with the cursor at 2 becomes "134".
            int index = editText.getSelectionStart();
            if(text.equals("")||index==0) {//光标最前时不删除
            }else {
                editText.getText().delete(index - 1, index);
            }

        } else if (v.getId() == R.id.call) {//有号码时拨打电话，没号码时返回通话记录
            // An empty field opens call records. Otherwise CALL_PHONE is requested, and the number
            // is re-read from the field when permission is granted. A denial does nothing.
            if (text.length() == 0) {
                startActivity(new Intent(this, CallRecords.class));
            } else {
                RxPermissions.getInstance(this).request(Manifest.permission.CALL_PHONE ).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + editText.getText().toString()));
                            startActivity(intent);
                        }
                    }
                });


            }
        } else if (v.getId() == R.id.one || v.getId() == R.id.two || v.getId() == R.id.three || v.getId() == R.id.four || v.getId() == R.id.five
                || v.getId() == R.id.six || v.getId() == R.id.seven || v.getId() == R.id.eight || v.getId() == R.id.nine||v.getId() == R.id.xin||v.getId() == R.id.zero||v.getId() == R.id.jin) {
            // Appends the pressed button's label at the end regardless of the cursor, then moves
            // the cursor to the end. Example: "12" plus "3" gives "123" with the cursor at 3.
            editText.setText(text + ((Button) v).getText());
            editText.setSelection(editText.getText().length());
        }else if (v.getId()==R.id.ocr){
            OcrInitetn();
        }else if (v.getId()==R.id.addcall){
            // Passes the typed text with an empty flag.
            ARouter.getInstance()
                    .build("/add/updatephonebook")
                    .withString("phone",text)
                    .withString("flag","")
                    .navigation(this);
        }
    }
    //OCR识别
    private void OcrInitetn()
    {
        // Without camera permission, OcrMain is not started and a toast explains how to grant it.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Intent intent=new Intent(SpeeddialMainActivity.this,OcrMain.class);
                    startActivityForResult(intent,1);
                } else {
                    RxToast.showToastShort("您没有授权相机权限，请在设置中打开授权");
                }
            }
        });
    }
    //获取广播数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked. When OcrMain closes without a result, data is null;
        // the read throws, the exception is swallowed, and OCR stays "", so the field is kept.
        if(requestCode==1){
            String OCR="";
            try {
                OCR= data.getStringExtra("ocrphone");
            }catch (Exception e){}
            RxLogTool.d(" onActivityResult"+data);
            if(!TextUtils.isEmpty(OCR)) {
                // Replaces the field with the recognised text and puts the cursor at its end.
                editText.setText("");
                editText.setText(OCR);
                editText.setSelection(OCR.length());
            }


        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows and the field is only
        // cleared.
        editText.setText("");
        return true;
    }
}
