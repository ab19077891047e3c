/*
 * Shows one contact's name and phone numbers, taken from intent extras, and offers calling,
 * messaging and an edit dialog. init reads the extras and splits the phone string on the "&iktp"
 * separator into array, passing the last part through PhoneUtils.Pattern. initAdapter must run
 * after init because it binds array to the list. onClick handles clicks by view id: it calls the
 * first number, opens the bottom dialog, forwards the original extras to UpdatePhoneActivity, or
 * routes to "/mes/send". setDialog creates mDialog, and the update and cancel branches dismiss it.
 */
package cn.org.beldavio.addressbook.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.utils.PhoneUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomePhoneActivity extends BaseActivity implements View.OnClickListener {

    TextView updates;
    TextView name;
    ListView phone;
    Button sms;
    Button call;

    /**
     * Numbers shown in the list, built in init from the separated phone extra.
     */
    private String[] array;
    private ArrayAdapter<String> arrayadapter;

    //所传值:
    private String nameex, phoneex, id_2;
    private Dialog mDialog;  //弹出框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homephone);
        init();
        initAdapter();

    }


    private void init() {
        updates = findViewById(R.id.updates);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        sms = findViewById(R.id.sms);
        call = findViewById(R.id.call);

        Bundle bt = getIntent().getExtras();
        if (bt != null) {
            nameex = bt.getString("name");
            phoneex = bt.getString("phone");
            id_2 = bt.getString("id");
            name.setText(nameex.replace(" ", ""));
            // Spaces are removed before splitting, so the parts and the text forwarded on update
            // carry no spaces.
            phoneex = phoneex.replace(" ", "");
            // With no separator, the whole string becomes the only entry and is not formatted.
            if (phoneex.indexOf("&iktp") == -1) {
                String[] ar = {phoneex};
                array = ar;
            } else if (phoneex.split("&iktp").length == 2) {
                String[] ar = {phoneex.split("&iktp")[0], PhoneUtils.Pattern(phoneex.split("&iktp")[1])};
                array = ar;
            } else if (phoneex.split("&iktp").length == 3) {
                String[] ar = {phoneex.split("&iktp")[0], phoneex.split("&iktp")[1], PhoneUtils.Pattern(phoneex.split("&iktp")[2])};
                array = ar;
            } else {
                // Four or more parts, or a single part left after split drops trailing empty
                // strings ("123&iktp" gives just "123"). In both cases only the last element is
                // formatted.
                String[] ar = phoneex.split("&iktp");
                if (ar.length > 0) {
                    ar[ar.length - 1] = PhoneUtils.Pattern(ar[ar.length - 1]);
                }
                array = ar;
            }
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.call) {
            // Dials the first list entry, or the raw phoneex when splitting left array empty.
            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (array.length != 0 ? array[0] : phoneex)));
            startActivity(i);
        } else if (view.getId() == R.id.updates) {
            setDialog();
        } else if (view.getId() == R.id.update) {
            // Sends the unsplit phoneex, so the edit screen receives every number with its
            // separators.
            Intent intent = new Intent();
            intent.putExtra("name", nameex);
            intent.putExtra("phone", phoneex);
            intent.putExtra("id", id_2);
            intent.putExtra("flag", "1");
            intent.setClass(this, UpdatePhoneActivity.class);
            startActivity(intent);
            mDialog.dismiss();
        } else if (view.getId() == R.id.cancle) {
            mDialog.dismiss();
        } else if (array.length != 0) {
            ARouter.getInstance().build("/mes/send")
                    .withString("phone", array[0])
                    .navigation(this);
        }
    }

    private void initAdapter() {
        // Relies on init having filled array, since the adapter wraps that array.
        arrayadapter = new ArrayAdapter<String>(this, R.layout.arrayadaptercontent, android.R.id.text1, array);
        phone.setAdapter(arrayadapter);
        phone.setDividerHeight(0);
    }

    private void setDialog() {
        // Each call builds a new dialog and replaces mDialog, and the update and cancel buttons
        // report back to onClick.
        mDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.updatedialogcontent, null);
        //初始化视图
        root.findViewById(R.id.update).setOnClickListener(this);
        root.findViewById(R.id.cancle).setOnClickListener(this);
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with unspecified specs makes the window height follow the content, while the
        // width fills the screen.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mDialog.show();

    }

}
