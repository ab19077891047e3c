/*
 * Wraps the text in a speech event and posts it on the default speech bus; any exception from
 * posting is printed rather than rethrown.
 */
package cn.org.beldavio.calculator;

import cn.org.beldavio.speech.rxbus.SpeechRxBus;
import cn.org.beldavio.speech.rxbus.event.SpeechEvent;

public class CSpeechHelper {
    public static void speak(String text) {
        try {
            SpeechRxBus.getDefault().post(new SpeechEvent(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
