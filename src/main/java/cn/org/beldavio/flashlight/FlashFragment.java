/*
 * Drives the device torch from a data-bound screen in two modes, tracked by ifopen and ifflash: a
 * steady light toggled by one button and blinking toggled by another. Blinking is a
 * self-rescheduling Handler loop that alternates messages 0 and 1 every 800 ms. Every lamp change
 * goes through setOpenflash, which requests the camera permission before calling
 * FlashLightManager. IData lets other code switch the steady light from outside.
 */
package cn.org.beldavio.flashlight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.common.CommonService.IOnclickInterface;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.common.CommonUtils.FlashLightManager;
import cn.org.beldavio.flashlight.databinding.ActivityFlashLightMainBinding;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

@Route(path = "/flash/flashfrag")
public class FlashFragment extends Fragment implements IOnclickInterface,IService {
    private boolean ifopen;
    private boolean ifflash;

    private static final int REQUEST_CODE_SETTING = 100;

    ActivityFlashLightMainBinding binding;
    public FlashLightManager flashLightManager =null;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        public void handleMessage(Message msg){
            if(ifflash){
            switch (msg.what){
                case 0:
                    setOpenflash(true);
                    sendEmptyMessageDelayed(1,800);
                    break;
                case 1:
                     setOpenflash(false);
                     sendEmptyMessageDelayed(0,800);
                     break;
                    }
               }
            }
        };




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Replaces the hosting activity's translucent status bar with a fully transparent one
            // (alpha 00).
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#00000000"));
        }
        binding=DataBindingUtil.inflate(inflater,R.layout.activity_flash_light_main,container,false);
        init();
        return binding.getRoot();
    }

    /**
     * IService entry left empty; setup happens in the no-argument init.
     */
    @Override
    public void init(Context context) {

    }
    /**
     * Registers this fragment as the layout's click handler so taps reach onClick, then creates
     * the torch manager with the activity context.
     */
    public void init(){
        binding.setIonClick(this);
        flashLightManager = new FlashLightManager(getActivity());
        flashLightManager.init();
    }




    /**
     * Steady-light toggle: it first stops blink mode, clearing both message types because one is
     * always queued while blinking, then flips ifopen and swaps the images. Example: blinking with
     * ifopen false ends with blinking stopped and the lamp on.
     */
    private void open() {
        if(ifflash){
            binding.flashimg.setImageResource(R.mipmap.shanguan_shut);

            setOpenflash(false);

            ifflash=false;

            handler.removeMessages(1);
            handler.removeMessages(0);
        }

        if(ifopen) {
            ifopen=false;
            binding.btnBooktag.setBackgroundResource(R.mipmap.shut);
            binding.openorcloseflash.setImageResource(R.mipmap.flashlight_shut);
            setOpenflash(false);
        }else {
            ifopen=true;
            binding.btnBooktag.setBackgroundResource(R.mipmap.open);
            binding.openorcloseflash.setImageResource(R.mipmap.flashlight_open);
            setOpenflash(true);
        }
    }



    /**
     * Each call requests CAMERA and changes the lamp only inside the callback, so the change is
     * asynchronous; a refusal shows a toast and leaves the lamp unchanged.
     */
    public void setOpenflash(final boolean on){
        // Falls back to the application context when the fragment is detached and getActivity
        // returns null.
        RxPermissions.getInstance(getActivity() != null ? getActivity() : BaseApplication.getContext())
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if(flashLightManager.isSupportFlash()){
                                if(on)
                                    flashLightManager.turnOn();
                                else
                                    flashLightManager.turnOff();
                            }else {
                                // Only an on request shows the toast, so off calls stay silent;
                                // either way the blink state is reset so the loop stops.
                                if(on)
                                RxToast.showToastShort("设备不支持闪光灯！");
                                cancelFlash();
                            }
                        } else {
                            RxToast.showToastShort("您没有授权相机权限，请在设置中打开权限");
                        }
                    }
                });

    }

    /**
     * Resets the blink state and, if a view exists, the icon without touching the lamp itself.
     */
    private void cancelFlash(){
        handler.removeMessages(0);
        handler.removeMessages(1);
        // binding is still null when IData runs before any view has been created.
        if (binding != null) binding.flashimg.setImageResource(R.mipmap.shanguan_shut);
        ifflash=false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i==R.id.openorcloseflash){
            open();
        }else if(R.id.flashimg==i){
            // Blink button: shows the steady switch as off and, if the steady light was on, turns
            // it off first.
            binding.btnBooktag.setBackgroundResource(R.mipmap.shut);
            if(ifopen) {
                binding.openorcloseflash.setImageResource(R.mipmap.flashlight_shut);
                ifopen=false;
                setOpenflash(false);
            }
            if(!ifflash) {
                ifflash=true;
                binding.flashimg.setImageResource(R.mipmap.shanguan_open);
                // Message 0 starts the loop at once with the lamp on.
                handler.sendEmptyMessage(0);
            }else{
                ifflash=false;
                binding.flashimg.setImageResource(R.mipmap.shanguan_shut);
                handler.removeMessages(1);
                handler.removeMessages(0);
                setOpenflash(false);
            }
        }
    }

    /**
     * Releases the torch, requests it off and clears both message types so no tick runs after the
     * view is gone.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(flashLightManager!=null) {
            flashLightManager.onClose();
            setOpenflash(false);
            binding.flashimg.setImageResource(R.mipmap.shanguan_shut);
            handler.removeMessages(0);
            handler.removeMessages(1);
        }

    }

    /**
     * A value whose toString is exactly "false" turns the steady light off, anything else turns it
     * on, and null throws at toString. Only ifopen changes; the images and the blink state stay as
     * they were.
     */
    @Override
    public void IData(Object object) {
        RxLogTool.d(" flash");
        if(flashLightManager == null) {
            flashLightManager = new FlashLightManager(BaseApplication.getContext());
            flashLightManager.init();
        }
        if(object.toString().equals("false")) {
            ifopen = false;
            setOpenflash(false);
        }else {
            ifopen =true;
            setOpenflash(true);
        }
    }
}
