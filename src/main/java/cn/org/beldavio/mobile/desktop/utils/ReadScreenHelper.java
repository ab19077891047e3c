/*
 * Singleton that sends speech requests over SpeechRxBus and gates them on a cached read-screen
 * setting. init stores the context and reads the setting. refreshStatus must be called again after
 * the "lehe_readscreen" preference changes, because the speak methods only check the cached flag.
 */
package cn.org.beldavio.mobile.desktop.utils;

import android.content.Context;

import cn.org.beldavio.launcher.speech.DisposableMSpeechListener;
import cn.org.beldavio.speech.rxbus.SpeechRxBus;
import cn.org.beldavio.speech.rxbus.event.SpeechEvent;
import cn.org.beldavio.utils.rxutils.RxSPTool;

/**
 * 读屏操作类
 */

public class ReadScreenHelper {

    private static ReadScreenHelper instance;
    private Context context;

    private boolean isReadScreenOpen = false;// 默认关闭读屏

    private ReadScreenHelper() {
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static ReadScreenHelper getInstance() {
        if (instance == null) {
            instance = new ReadScreenHelper();
        }

        return instance;
    }

    public void init(Context context){
        this.context = context;
        refreshStatus();
    }

    public void refreshStatus(){
        // Only the exact string "true" turns reading on. A missing value or any other string
        // leaves it off.
        isReadScreenOpen = "true".equals(RxSPTool.getString(context, "lehe_readscreen"));
    }

    /**
     * Passes false, so this overload always speaks and ignores the read-screen setting.
     */
    public void speak(String content){
        speak(content, false);
    }

    /**
     * With screenCheck true, the text is posted only while the cached flag is on. With false, it
     * is posted unconditionally.
     */
    public void speak(String content, boolean screenCheck){
        if (screenCheck){
            if (isReadScreenOpen){
                SpeechRxBus.getDefault().post(new SpeechEvent(content));
            }
        }else {
            SpeechRxBus.getDefault().post(new SpeechEvent(content));
        }
    }

    /**
     * Same gating as the two-argument overload. The listener travels inside the SpeechEvent to
     * whoever handles it.
     */
    public void speak(String content, boolean screenCheck, DisposableMSpeechListener listener){
        if (screenCheck){
            if (isReadScreenOpen){
                SpeechRxBus.getDefault().post(new SpeechEvent(content, listener));
            }
        }else {
            SpeechRxBus.getDefault().post(new SpeechEvent(content, listener));
        }
    }

    /**
     * 暂停读屏
     */
    public void stopSpeak(){
        // Stop requests bypass the read-screen flag and are always posted.
        SpeechRxBus.getDefault().post(new SpeechEvent(SpeechEvent.OPERATION_STOP));
    }

}
