/*
 * Process-wide event bus: post feeds any object into one PublishSubject, and ofType filters that
 * stream to one class; subscribers receive only events posted after they subscribe.
 */
package cn.org.beldavio.speech.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * <pre>
 *     @desc : 基于 PublishSubject 的事件总线
 * </pre>
 */
public class SpeechRxBus {

    private static class RxBusHolder {
        /**
         * Created when getDefault first loads this holder; class initialization makes it
         * thread-safe.
         */
        private static final SpeechRxBus sInstance = new SpeechRxBus();
    }



    //单例
    public static SpeechRxBus getDefault() {
       return RxBusHolder.sInstance;
    }

    private final Subject<Object> bus = PublishSubject.create();
    private static volatile SpeechRxBus defaultInstance;

    public void post(Object o) {
        bus.onNext(o);
    }

    public final <T> Observable<T> ofType(Class<T> eventType){
        return bus.ofType(eventType);
    }
}
