/*
 * Activity version of the flashlight screen at its own router path, working the torch through
 * views found by id instead of data binding. onClick switches on the view id between a steady
 * light and blinking, clearing the other mode's flag first, with ifopen and ifflash tracking the
 * two modes. Blinking is a Handler loop that alternates messages 0 and 1 every 800 ms. Every lamp
 * change goes through setOpenflash, which requests the camera permission first.
 */
package cn.org.beldavio.flashlight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.org.beldavio.common.CommonUtils.FlashLightManager;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/fla/flashlight")
public class FlashLightMainActivity extends AppCompatActivity {
    public FlashLightManager flashLightManager;
    private ImageView openorcloseflash;
    private boolean ifopen;
    private boolean ifflash;
    private ImageView flashimg;
    private RelativeLayout btn;
    private static final int REQUEST_CODE_SETTING = 100;



    /**
     * Unlike the fragment's loop, this one never checks ifflash, so it keeps toggling until both
     * message types are removed; each tick queues the other type after 800 ms.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 0:
                    setOpenflash(true);
                    handler.sendEmptyMessageDelayed(1,800);
                    break;
                case 1:
                    setOpenflash(false);
                    handler.sendEmptyMessageDelayed(0,800);
                    break;
                   }
              super.handleMessage(msg);
             }
            };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen layout under a fully transparent status bar (alpha 00).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#00000000"));
        }
        setContentView(R.layout.activity_flash_light_main);
        Init();

    }

    /**
     * Must run after setContentView, since findViewById finds nothing before the layout is set;
     * the manager gets this activity as its context.
     */
    public void Init(){
        btn = (RelativeLayout)findViewById(R.id.btn_booktag);
        openorcloseflash=(ImageView)findViewById(R.id.openorcloseflash);
        flashimg = (ImageView) findViewById(R.id.flashimg);
        flashLightManager = new FlashLightManager(this);
        flashLightManager.init();

    }

    public void onClick(View view) {
        int i = view.getId();
        if(i==R.id.openorcloseflash){
            // Steady button: ends blink mode first, removing both message types so the loop cannot
            // turn the lamp back on.
            if(ifflash){
                setOpenflash(false);
                ifflash=false;
                flashimg.setImageResource(R.mipmap.shanguan_shut);
                handler.removeMessages(0);
                handler.removeMessages(1);
            }
            if(ifopen) {
                ifopen=false;
                btn.setBackgroundResource(R.mipmap.shut);
                openorcloseflash.setImageResource(R.mipmap.flashlight_shut);
                setOpenflash(false);
            }else {
                ifopen=true;
                btn.setBackgroundResource(R.mipmap.open);
                openorcloseflash.setImageResource(R.mipmap.flashlight_open);
                setOpenflash(true);
            }
        }else if(R.id.flashimg==i){
            // Tapping the blink button always resets the steady-light visuals and clears ifopen
            // to match them.
            btn.setBackgroundResource(R.mipmap.shut);
            openorcloseflash.setImageResource(R.mipmap.flashlight_shut);
            ifopen=false;
            // A second tap stops blinking; both message types are removed because one is always
            // queued while the loop runs.
            if(ifflash){
                ifflash=false;
                setOpenflash(false);
                flashimg.setImageResource(R.mipmap.shanguan_shut);
                handler.removeMessages(0);
                handler.removeMessages(1);
            }else {
                ifflash=true;
                flashimg.setImageResource(R.mipmap.shanguan_open);
                // Message 0 starts the loop at once with the lamp on.
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Unlike the fragment, this makes no isSupportFlash check and always uses the activity for the
     * permission request. The lamp changes only inside the callback, so asynchronously, and a
     * refusal shows a toast.
     */
    public void setOpenflash(final boolean on){
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if(on)
                            flashLightManager.turnOn();
                            else
                            flashLightManager.turnOff();
                        } else {
                            RxToast.showToastShort("您没有授权相机权限，请在设置中打开权限");
                        }
                    }
                });

    }

    /**
     * Closes the torch manager, requests it off, resets the icon and clears both message types so
     * the loop stops calling setOpenflash after the activity ends.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(flashLightManager!=null){
        flashLightManager.onClose();
        setOpenflash(false);
        flashimg.setImageResource(R.mipmap.shanguan_shut);
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    }
}
